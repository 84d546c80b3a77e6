/*
 * Body sent by convertTextApi; Gson writes each field under its own name.
 */
package com.solvavex.voicefy.ui.convertText

data class ConvertTextRequest(
    val uuid_idempotency_token: String,
    val tts_model_token: String,
    val inference_text: String
)
