/*
 * Holds fixed keys and values: preference file names, a device type code and an intent extra key.
 */
package com.solvavex.voicefy.constant

class Constants {

    object AppConstant {
        const val PREFERENCE_NAME = "PREFERENCE_NAME"
        const val PERSISTABLE_PREFERENCE_NAME = "PERSISTABLE_PREFERENCE_NAME"
        const val DEVICE_TYPE = "1"
    }

    object IntentConstant {
        const val AUDIO_URL = "audioUrl"
    }


}
