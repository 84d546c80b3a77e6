/*
 * Request body for account registration; the password goes in twice, as password and as
 * confirmation.
 */
package com.solvavex.voicefy.ui.splash

data class RegisterRequest(
    val email_address: String,
    val password: String,
    val password_confirmation: String,
    val username: String
)
