package com.solvavex.voicefy.constant

interface ApiConstant {

    companion object {

        /**
         * Endpoint paths below have no leading slash, and Retrofit resolves them against the base
         * URL.
         */
        const val BASE_URL = "https://api.fakeyou.com"
        const val AUDIO_BASE_URL = "https://storage.googleapis.com/vocodes-public"
        const val CONVERT_TEXT = "tts/inference"
        const val LOGIN = "login"
        const val REGISTER = "create_account"
        const val SESSION = "session"
        const val GET_VOICE = "tts/list"
        const val GET_CATEGORY = "category/list/tts"
        const val GET_CATEGORY_MAP = "v1/category/computed_assignments/tts"
        const val CHECK_JOB = "tts/job/{id}"

        /**
         * The servers the app talks to, read once: the voicefy.api.base and voicefy.audio.base
         * system properties, or BASE_URL and AUDIO_BASE_URL when they are unset.
         */
        val API_URL: String = System.getProperty("voicefy.api.base") ?: BASE_URL
        val AUDIO_URL: String = System.getProperty("voicefy.audio.base") ?: AUDIO_BASE_URL

    }

}
