/*
 * Typed properties over one private SharedPreferences file; each setter applies its edit
 * asynchronously.
 */
package com.solvavex.voicefy.util

import android.content.Context
import com.solvavex.voicefy.constant.Constants

/**
 * The app's preferences, kept in the file named by Constants.AppConstant.PREFERENCE_NAME.
 */
class SharedPreference(context: Context) {

    private val preferences = context.getSharedPreferences(Constants.AppConstant.PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * Missing or null reads give an empty string.
     */
    var cookie: String
        get() = preferences.getString("cookie", "") ?: ""
        set(value) = preferences.edit().putString("cookie", value).apply()

    /**
     * Null until a device id is stored.
     */
    var deviceId: String?
        get() = preferences.getString("deviceId", null)
        set(value) = preferences.edit().putString("deviceId", value).apply()

    /**
     * False until a login is stored.
     */
    var isLogin: Boolean
        get() = preferences.getBoolean("isLogin", false)
        set(value) = preferences.edit().putBoolean("isLogin", value).apply()
}
