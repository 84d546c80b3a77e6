/*
 * Pairs a success flag with one non-null State record for a job.
 */
package com.solvavex.voicefy.ui.convertText

data class GetJobStatusResponse(
    val state: State,
    val success: Boolean
)
