package com.solvavex.voicefy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the web API's stand-in (stubs/api_server.py) once for the JVM and points the app at it,
 * unless voicefy.api.base already names a server; then runs the app as its host would.
 */
object StandIn {
    val url: String by lazy {
        System.getProperty("voicefy.api.base") ?: start()
    }

    private fun start(): String {
        val process = ProcessBuilder("python3", File("stubs/api_server.py").absolutePath, "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = process.inputStream.bufferedReader().readLine().substringAfter("listening on ")
        System.setProperty("voicefy.api.base", url)
        System.setProperty("voicefy.audio.base", "$url/audio")
        return url
    }

    fun post(path: String, json: String): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.responseCode
    }

    /** Runs the main looper until the condition holds, while the stand-in answers. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** The launcher activity of the manifest, started on a device whose ANDROID_ID is [deviceId]. */
    fun launch(deviceId: String): ActivityController<Activity> {
        url
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    /** The activity that [from] started next, as the host starts it. */
    fun next(from: Activity): ActivityController<Activity> {
        var intent: Intent? = null
        waitFor("an activity to start") { intent = shadowOf(from).nextStartedActivity; intent != null }
        return start(intent!!)
    }
}
