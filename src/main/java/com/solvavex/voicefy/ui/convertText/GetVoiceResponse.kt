/*
 * Pairs a success flag with a non-null ArrayList of Voice entries.
 */
package com.solvavex.voicefy.ui.convertText

data class GetVoiceResponse(val success: Boolean, val models: ArrayList<Voice>)
