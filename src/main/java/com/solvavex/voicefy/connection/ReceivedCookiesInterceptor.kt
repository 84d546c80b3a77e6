/*
 * Saves cookies from responses: when a response carries set-cookie headers, their raw values
 * joined with '#' replace the stored cookie string that AddCookiesInterceptor later splits.
 */
package com.solvavex.voicefy.connection

import com.solvavex.voicefy.Global
import com.solvavex.voicefy.util.logD

import okhttp3.Interceptor
import okhttp3.Response

class ReceivedCookiesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (!originalResponse.headers("set-cookie").isEmpty()) {
            val cookies = mutableListOf<String>()
            originalResponse.headers("set-cookie").forEach {
                cookies.add(it)
            }
            // Logs cookie names only, never values.
            logD(cookies.map { it.substringBefore('=') }.toString())
            Global.sharedPreference.cookie = cookies.joinToString("#")
            logD("Shared Cookie saved, count = ${cookies.size}")
        }
        return originalResponse
    }
}
