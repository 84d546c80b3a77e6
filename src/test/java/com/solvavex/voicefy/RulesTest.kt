/*
 * Checks ConvertTextViewModel's rules without a screen, along with the session cookie jar and the
 * flag helpers. Private members are reached by reflection: onGetJobStatusSuccess is fed built job
 * states, and the nested SessionCookieJar is created directly. Tests that need Global's activity
 * or preferences launch the app first.
 */
package com.solvavex.voicefy

import android.os.Looper
import com.solvavex.voicefy.constant.ApiConstant
import com.solvavex.voicefy.ui.convertText.ConvertTextViewModel
import com.solvavex.voicefy.ui.convertText.GetJobStatusResponse
import com.solvavex.voicefy.ui.convertText.State
import com.solvavex.voicefy.util.flagEmoji
import com.solvavex.voicefy.util.getFlags
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RulesTest {

    /**
     * StandIn.url is read first, so the server runs and its system properties are set before the
     * view model builds its ApiServices. Both lists then load, and the wait ends once voices are
     * grouped by language.
     */
    private fun loadedViewModel() = StandIn.url.let { ConvertTextViewModel() }.apply {
        getCategoryApi()
        getVoiceApi()
        StandIn.waitFor("categories and voices") { voiceLangMap.isNotEmpty() }
    }

    @Test
    fun languageMapsGroupCategoriesAndVoicesByLanguage() {
        val viewModel = loadedViewModel()
        // langList maps each display name to its language code, with All Languages as its first
        // key.
        assertEquals(listOf("All Languages"), viewModel.langList.value!!.keys.take(1))
        assertEquals("de", viewModel.langList.value!!["Deutsch / German ${getFlags("DE")}"])
        // A sub-category brings its parent along.
        assertEquals(listOf("CAT:heroes", "CAT:characters"), viewModel.catLangMap["de"]!!.map { it.category_token })
        // A category with voices of several languages is listed under each.
        assertEquals(listOf("CAT:heroes", "CAT:characters", "CAT:narrators", "CAT:news"), viewModel.catLangMap["en"]!!.map { it.category_token })
        assertEquals(listOf("TM:en-hero", "TM:en-anchor"), viewModel.voiceLangMap["en"]!!.map { it.model_token })
    }

    @Test
    fun chooseLanguageListsTopLevelCategoriesAndThatLanguagesVoices() {
        val viewModel = loadedViewModel()
        viewModel.chooseLanguage("de")
        // Results arrive through the main looper, so it runs before each check.
        shadowOf(Looper.getMainLooper()).idle()
        // Only top-level categories are listed: the German sub-category is left out, though
        // catLangMap holds it.
        assertEquals(listOf("CAT:characters"), viewModel.categoryList.value!!.map { it.category_token })
        assertEquals(listOf("TM:de-held"), viewModel.voiceList.value!!.map { it.model_token })
        viewModel.chooseLanguage("all")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("CAT:characters", "CAT:news"), viewModel.categoryList.value!!.map { it.category_token })
        assertEquals(5, viewModel.voiceList.value!!.size)
        viewModel.chooseLanguage("xx")
        shadowOf(Looper.getMainLooper()).idle()
        // An unknown code gives empty lists, not null ones.
        assertTrue(viewModel.categoryList.value!!.isEmpty() && viewModel.voiceList.value!!.isEmpty())
    }

    private fun status(viewModel: ConvertTextViewModel, status: String, success: Boolean = true) {
        // A state with the given status plus a fixed job token and audio path; every other field
        // is blank or zero.
        val state = State(0, "", "JTINF:1", "", "/a.wav", "", "TM:en-hero", "", status, "", "", "")
        ConvertTextViewModel::class.java.getDeclaredMethod("onGetJobStatusSuccess", GetJobStatusResponse::class.java)
            .apply { isAccessible = true }.invoke(viewModel, GetJobStatusResponse(state, success))
    }

    @Test
    fun jobStatusBranches() {
        // Launching sets Global.baseActivity and the preferences; the failure message below is
        // read through that activity.
        StandIn.launch("status-device")
        val looper = shadowOf(Looper.getMainLooper())
        val polled = ConvertTextViewModel().apply {
            uuidIdempotencyToken.value = "status-job"
            selectedModelToken.value = "TM:en-hero"
            mTextToSpeechLiveData.value = "Status"
            convertTextApi()
            StandIn.waitFor("the job") { convertTextResponse.value != null }
        }
        for (waiting in listOf("pending", "started", "attempt_failed")) {
            polled.getJobStatusResponse.value = null
            status(polled, waiting)
            // 4900 ms stays short of the 5 s poll, so no status may have arrived yet.
            looper.idleFor(Duration.ofMillis(4900))
            assertNull(waiting, polled.getJobStatusResponse.value)
            // The next poll, 5 s later, finds the stand-in's job done.
            StandIn.waitFor("the next poll", tickMillis = 100) { polled.getJobStatusResponse.value != null }
        }
        val failed = Global.baseActivity.getString(R.string.something_went_wrong_with_audio_please_retry)
        for (ending in listOf("dead", "complete_failure")) {
            // Loading is switched on first, so the test shows that a failed ending switches it
            // off.
            val viewModel = ConvertTextViewModel().apply { showLoading(true) }
            status(viewModel, ending)
            assertEquals(failed, viewModel.message.value)
            assertFalse(viewModel.isLoading.value!!)
        }
        val viewModel = ConvertTextViewModel()
        status(viewModel, "complete_success", success = false)
        // With success false nothing is posted, even for a finished job.
        assertNull(viewModel.getJobStatusResponse.value)
        status(viewModel, "complete_success")
        looper.idle()
        // The response is wrapped in a LiveDataEvent; peekContent returns the state, here with its
        // audio path.
        assertEquals("/a.wav", viewModel.getJobStatusResponse.value!!.peekContent().state.maybe_public_bucket_wav_audio_path)
    }

    @Test
    fun cookieJarKeepsOnlyTheLoginCookiesAndSendsThemElsewhere() {
        StandIn.launch("cookie-device")
        // The private nested jar is built by reflection.
        val jar = Class.forName("com.solvavex.voicefy.connection.ApiServices\$SessionCookieJar")
            .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as CookieJar
        val login = ApiConstant.API_URL.toHttpUrl().resolve(ApiConstant.LOGIN)!!
        val voices = ApiConstant.API_URL.toHttpUrl().resolve(ApiConstant.GET_VOICE)!!
        Global.sharedPreference.cookie = ""
        // With no stored cookie nothing is sent.
        assertTrue(jar.loadForRequest(voices).isEmpty())
        jar.saveFromResponse(voices, listOf(Cookie.parse(voices, "other=1")!!))
        // A cookie from the voice URL is not stored.
        assertEquals("", Global.sharedPreference.cookie)
        val session = Cookie.parse(login, "session=abc; Path=/")!!
        jar.saveFromResponse(login, listOf(session))
        // The login session cookie is stored and sent with other requests, but not back to login.
        assertEquals(listOf(session), jar.loadForRequest(voices))
        assertTrue(jar.loadForRequest(login).isEmpty())
    }

    @Test
    fun flags() {
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA", getFlags("DE"))
        // A lower-case code gives a different result from the upper-case one.
        assertEquals("\uD83C\uDFF3", getFlags("de"))
        assertEquals(getFlags("FR"), Locale("", "FR").flagEmoji)
        assertEquals(getFlags("ZM"), Locale("en", "ZM").flagEmoji)
        try {
            // A locale without a country is expected to throw StringIndexOutOfBoundsException.
            Locale("en").flagEmoji
            throw AssertionError("a locale without a country has no flag")
        } catch (expected: StringIndexOutOfBoundsException) {
        }
    }
}
