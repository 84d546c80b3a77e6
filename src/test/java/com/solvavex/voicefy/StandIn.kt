package com.solvavex.voicefy

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import com.solvavex.voicefy.ui.playAudio.PlayAudioActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Starts the web API's stand-in (stubs/api_server.py) once for the JVM and points the app at it,
 * unless voicefy.api.base already names a server; then runs the app as its host would.
 */
object StandIn {
    val url: String by lazy {
        System.getProperty("voicefy.api.base") ?: start()
    }

    private var process: Process? = null

    private fun start(port: String = "0"): String {
        val process = ProcessBuilder("python3", File("stubs/api_server.py").absolutePath, port)
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        this.process = process
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = process.inputStream.bufferedReader().readLine().substringAfter("listening on ")
        System.setProperty("voicefy.api.base", url)
        System.setProperty("voicefy.audio.base", "$url/audio")
        return url
    }

    /** Runs [block] while the stand-in is down, then starts it again at the same address. */
    fun down(block: () -> Unit) {
        process!!.destroy()
        process!!.waitFor()
        try {
            block()
        } finally {
            start(url.substringAfterLast(':'))
        }
    }

    fun post(path: String, json: String): Int {
        val connection = URL(url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.responseCode
    }

    /** Runs the main looper until the condition holds, while the stand-in answers. */
    fun waitFor(what: String, tickMillis: Long = 0, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMillis))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** [view], once laid out, if it lies on the screen, where a user can reach it. */
    fun <T : View> shown(view: T): T {
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("${view.resources.getResourceEntryName(view.id)} lies off the screen", view.getGlobalVisibleRect(Rect()))
        return view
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
    fun next(from: Activity, tickMillis: Long = 0): ActivityController<Activity> {
        var intent: Intent? = null
        waitFor("an activity to start", tickMillis) { intent = shadowOf(from).nextStartedActivity; intent != null }
        return start(intent!!)
    }

    /** A new user's convert screen, its voices, categories and languages loaded. */
    fun convertScreen(deviceId: String): ConvertTextActivity {
        val screen = next(launch(deviceId).get()).get() as ConvertTextActivity
        val viewModel = screen.getViewModel()
        waitFor("the convert screen's data") {
            viewModel.langList.value != null && viewModel.categoryList.value != null && viewModel.categoryMapList.value != null
        }
        return screen
    }

    /** Taps [field] and picks the entry of its popup that starts with [title]; gives the entries. */
    fun pick(field: View, title: String? = null): List<String> {
        field.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val items = (0 until popup.menu.size()).map { popup.menu.getItem(it) }
        if (title != null) shadowOf(popup).onMenuItemClickListener.onMenuItemClick(items.first { it.title!!.startsWith(title) })
        return items.map { it.title.toString() }
    }

    /** Sends [text] in [voice] from the convert screen. */
    fun createSpeech(screen: ConvertTextActivity, voice: String, text: String) {
        pick(screen.viewDataBinding.etChooseVoice, voice)
        shown(screen.viewDataBinding.etText).setText(text)
        shown(screen.viewDataBinding.clCreateTts).performClick()
    }

    /** The player of a new user's speech. */
    @Suppress("UNCHECKED_CAST")
    fun player(deviceId: String): ActivityController<PlayAudioActivity> {
        val screen = convertScreen(deviceId)
        createSpeech(screen, "Captain Clear", "Hello from the player test")
        return next(screen, tickMillis = 250) as ActivityController<PlayAudioActivity>
    }
}
