package com.solvavex.voicefy

import android.app.Application
import com.solvavex.voicefy.base.BaseActivity
import com.solvavex.voicefy.util.SharedPreference

class Global : Application() {

    companion object {
        lateinit var sharedPreference: SharedPreference

        // The activity on screen, set by BaseActivity when it resumes.
        lateinit var baseActivity: BaseActivity<*, *>
    }

    override fun onCreate() {
        super.onCreate()
        sharedPreference = SharedPreference(this)
    }
}
