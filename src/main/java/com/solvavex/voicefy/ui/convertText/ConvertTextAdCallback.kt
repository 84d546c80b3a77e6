/*
 * Sends a dismissed or failed rewarded ad back to ConvertTextActivity, opening the player if
 * audioUrl is ready and otherwise letting the job-status observer do it.
 */
package com.solvavex.voicefy.ui.convertText

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class ConvertTextAdCallback(private val activity: ConvertTextActivity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        activity.addPlayingOnResume = true
        // An empty URL means the job status hasn't arrived yet.
        if (activity.audioUrl != "") {
            activity.goToPlayAudioScreen = false
            activity.audioScreen()
        } else {
            activity.goToPlayAudioScreen = true
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        activity.goToPlayAudioScreen = true
    }
}
