/*
 * Holds the reply to a text conversion request: a success flag plus the token of the job it
 * started.
 */
package com.solvavex.voicefy.ui.convertText

data class ConvertTextResponse(
        val success:Boolean,
        val inference_job_token:String
)
