/*
 * Holds the login reply as a single success flag.
 */
package com.solvavex.voicefy.ui.splash

data class LoginResponse(val success: Boolean)
