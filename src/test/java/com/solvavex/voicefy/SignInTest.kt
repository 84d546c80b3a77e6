package com.solvavex.voicefy

import com.solvavex.voicefy.databinding.ActivitySplashBinding
import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import com.solvavex.voicefy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun launcherStartsSplashWithItsLayoutAndTheme() {
        val splash = StandIn.launch("launcher-device").get() as SplashActivity
        assertTrue(splash.viewDataBinding is ActivitySplashBinding)
        assertEquals(R.style.Theme_VoiceController, splash.packageManager.getActivityInfo(splash.componentName, 0).themeResource)
    }

    @Test
    fun newDeviceRegistersAndOpensConvertScreen() {
        val splash = StandIn.launch("new-device").get()
        assertTrue(StandIn.next(splash).get() is ConvertTextActivity)
        assertTrue(Global.sharedPreference.isLogin)
        assertEquals("new-device", Global.sharedPreference.deviceId)
    }
}
