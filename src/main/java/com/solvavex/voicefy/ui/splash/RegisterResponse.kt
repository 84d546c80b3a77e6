/*
 * Holds the registration reply as a single success flag.
 */
package com.solvavex.voicefy.ui.splash

data class RegisterResponse(val success: Boolean)
