/*
 * Reads the device's ANDROID_ID at launch and saves it both to shared preferences and to the view
 * model. If a stored flag says the device is already logged in, it opens the text-conversion
 * screen right away. Otherwise it starts the login call. The view model falls back to registering
 * when login fails, and both outcomes reach the same observers. The id and mail must be set on the
 * view model before loginApi runs, because that fallback reads them with !!.
 */
package com.solvavex.voicefy.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import androidx.activity.viewModels
import com.solvavex.voicefy.BR
import com.solvavex.voicefy.R
import com.solvavex.voicefy.base.BaseActivity
import com.solvavex.voicefy.databinding.ActivitySplashBinding
import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import com.solvavex.voicefy.util.logD

class SplashActivity :
    BaseActivity<ActivitySplashBinding, SplashViewModel>(R.layout.activity_splash) {

    private val mViewModel: SplashViewModel by viewModels()

    override fun getViewModel() = mViewModel

    override fun getBindingVariable() = BR.viewModel

    @SuppressLint("HardwareIds")
    override fun initViews(viewBinding: ActivitySplashBinding) {
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        sharedPreference.deviceId = deviceId
        mViewModel.deviceId.value = deviceId
        // The mail address is the device id with a fixed domain appended, and registration uses it
        // as the account's email.
        mViewModel.deviceIdMail.value = "$deviceId@gmail.com"
        observer()
        logD("DeviceId = $deviceId")

        // The observers below set this flag, so later launches skip the network calls entirely.
        if (sharedPreference.isLogin) {
            startActivity(Intent(this@SplashActivity, ConvertTextActivity::class.java))
            // Finishing removes the splash screen from the back stack.
            finish()
        } else {
            mViewModel.loginApi()
        }

    }

    private fun observer() {
        // The event's payload is never read, so any emission counts as success.
        mViewModel.loginResponse.observe(this) { event ->
            sharedPreference.isLogin = true
            startActivity(Intent(this@SplashActivity, ConvertTextActivity::class.java))
            finish()

        }
        mViewModel.registerResponse.observe(this) { event ->
            sharedPreference.isLogin = true
            startActivity(Intent(this@SplashActivity, ConvertTextActivity::class.java))
            finish()

        }

    }

}
