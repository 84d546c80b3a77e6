/*
 * Sends messages to Logcat's debug level under one fixed tag.
 */
package com.solvavex.voicefy.util

import android.util.Log
import com.solvavex.voicefy.BuildConfig

// Debug builds only.
fun logD(message: String) {
    if (BuildConfig.DEBUG) Log.d("Voicefy", message)
}
