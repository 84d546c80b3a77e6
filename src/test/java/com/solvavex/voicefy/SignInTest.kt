/*
 * Tests the splash sign-in: the launcher opens SplashActivity with its binding and theme. A new
 * device registers, stores isLogin and its ANDROID_ID as deviceId, and opens the convert screen.
 * An existing account signs in and keeps the session cookie, a down server ends with the
 * connection message, and a stored login goes on at once.
 */
package com.solvavex.voicefy

import com.solvavex.voicefy.databinding.ActivitySplashBinding
import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import com.solvavex.voicefy.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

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

    @Test
    fun accountSignsInAndKeepsTheSessionCookie() {
        // Creates an account on the server before the device launches.
        StandIn.post("/create_account", """{"username": "demo", "email_address": "demo.account@mail.example",
            "password": "YOUR_PASSWORD", "password_confirmation": "YOUR_PASSWORD"}""")
        try {
            val splash = StandIn.launch("account-device").get()
            assertTrue(StandIn.next(splash).get() is ConvertTextActivity)
            assertTrue(Global.sharedPreference.isLogin)
            // The cookie is stored as text naming the session cookie.
            assertTrue(Global.sharedPreference.cookie, Global.sharedPreference.cookie.contains("\"name\":\"session\""))
        } finally {
            // A new stand-in forgets the account, so that other devices register.
            StandIn.down {}
        }
    }

    @Test
    fun unreachableServerEndsTheSplashLoaderWithAMessage() {
        StandIn.down {
            val splash = StandIn.launch("offline-splash-device").get() as SplashActivity
            val message = splash.getString(R.string.connect_exception_error)
            StandIn.waitFor("the connection message") { ShadowToast.getTextOfLatestToast() == message }
            // The loader is off once the connection message shows.
            assertFalse(splash.getViewModel().isLoading.value!!)
        }
    }

    @Test
    fun storedLoginGoesStraightOn() {
        // Getting the application runs Global.onCreate, so sharedPreference exists before it is
        // written.
        RuntimeEnvironment.getApplication()
        Global.sharedPreference.isLogin = true
        val splash = StandIn.launch("stored-device").get()
        // With isLogin set, the splash finishes at once and starts the convert screen.
        assertTrue(splash.isFinishing)
        assertEquals(ConvertTextActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
