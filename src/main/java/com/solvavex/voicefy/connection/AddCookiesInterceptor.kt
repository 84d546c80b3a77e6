/*
 * Adds the stored cookie string to each outgoing request, split on '#' into separate cookie
 * headers, the separator ReceivedCookiesInterceptor joins with.
 */
package com.solvavex.voicefy.connection

import com.solvavex.voicefy.Global
import com.solvavex.voicefy.util.logD

import okhttp3.Interceptor
import okhttp3.Response

class AddCookiesInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val mList = Global.sharedPreference.cookie
        if (mList.isNotEmpty()) {
            mList.split("#")?.forEach {
                builder.addHeader("cookie", it)
                // Logs only each cookie's name, the text before '='.
                logD("Cookie List = ${it.substringBefore('=')}")
            }
        }
        return chain.proceed(builder.build())
    }
}
