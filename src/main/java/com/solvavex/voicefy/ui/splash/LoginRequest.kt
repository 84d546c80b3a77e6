/*
 * Request body for the login call, holding one identifier and a password.
 */
package com.solvavex.voicefy.ui.splash

data class LoginRequest(
    val username_or_email: String,
    val password: String
)
