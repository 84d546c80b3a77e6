/*
 * Drives the convert screen end to end under Robolectric. Each test launches on its own device id,
 * reaches ConvertTextActivity through StandIn and picks popup entries with StandIn.pick. The tests
 * cover how language, category and sub-category narrow the voices, the order of the create checks
 * and the job that opens PlayAudioActivity. They also cover failure and offline messages, and
 * whether the form survives a return from an ad or from the player.
 */
package com.solvavex.voicefy

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.rewarded.RewardedAd
import com.solvavex.voicefy.constant.Constants
import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import com.solvavex.voicefy.ui.playAudio.PlayAudioActivity
import com.solvavex.voicefy.util.getFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConvertTextTest {

    /**
     * Opens the voice popup without picking anything and returns its entry titles.
     */
    private fun voices(screen: ConvertTextActivity) = StandIn.pick(screen.viewDataBinding.etChooseVoice)

    @Test
    fun loadsLanguagesAndVoices() {
        val screen = StandIn.convertScreen("load-device")
        val languages = StandIn.pick(screen.viewDataBinding.etChooseLanguage)
        assertEquals("All Languages", languages[0])
        // Five entries: All Languages first, then four languages named with getFlags of their
        // country code, as the German entry shows.
        assertEquals(5, languages.size)
        assertTrue(languages.contains("Deutsch / German ${getFlags("DE")}"))
        assertEquals("Voice(5 to choose from)", screen.viewDataBinding.tvVoiceSize.text.toString())
    }

    @Test
    fun languagePickClearsChoicesAndFiltersVoices() {
        val screen = StandIn.convertScreen("language-device")
        StandIn.pick(screen.viewDataBinding.etChooseVoice, "Journal")
        StandIn.pick(screen.viewDataBinding.etChooseLanguage, "Deutsch")
        val viewModel = screen.getViewModel()
        // Picking a language after a voice clears the chosen voice, its model token and the field,
        // and leaves one German voice.
        assertEquals("", viewModel.mVoiceLiveData.value)
        assertEquals("", viewModel.selectedModelToken.value)
        assertEquals("", screen.viewDataBinding.etChooseVoice.text.toString())
        assertEquals(listOf("Held(by Clara)"), voices(screen))
    }

    @Test
    fun categoriesAndSubCategoriesNarrowTheVoices() {
        val screen = StandIn.convertScreen("category-device")
        val binding = screen.viewDataBinding
        StandIn.pick(binding.etChooseCategory, "News")
        // For News the sub-category field hides and the list holds two voices.
        assertEquals(View.GONE, binding.etChooseSubCategory.visibility)
        assertEquals(listOf("Evening Anchor(by Ben)", "Journal(by Denis)"), voices(screen))

        StandIn.pick(binding.etChooseCategory, "Characters")
        assertEquals(View.VISIBLE, binding.etChooseSubCategory.visibility)
        assertEquals(listOf("Heroes", "Narrators"), StandIn.pick(binding.etChooseSubCategory))
        // Characters shows its two sub-categories and four voices before one is picked.
        assertEquals(4, voices(screen).size)

        StandIn.pick(binding.etChooseSubCategory, "Heroes")
        assertEquals(listOf("Captain Clear(by Ada)", "Held(by Clara)"), voices(screen))
        StandIn.pick(binding.etChooseVoice, "Held")
        // The voice entry is matched by title prefix; choosing it stores that voice's model token.
        assertEquals("TM:de-held", screen.getViewModel().selectedModelToken.value)

        // Another category clears the voice, so create asks for one again.
        StandIn.pick(binding.etChooseCategory, "News")
        binding.clCreateTts.performClick()
        assertEquals(screen.getString(R.string.please_select_voice), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun createSpeechNeedsVoiceAndTextThenOpensThePlayer() {
        val screen = StandIn.convertScreen("speech-device")
        screen.viewDataBinding.clCreateTts.performClick()
        // With neither voice nor text the voice toast comes first; once a voice is chosen, the
        // text toast follows.
        assertEquals(screen.getString(R.string.please_select_voice), ShadowToast.getTextOfLatestToast())
        StandIn.pick(screen.viewDataBinding.etChooseVoice, "Captain Clear")
        screen.viewDataBinding.clCreateTts.performClick()
        assertEquals(screen.getString(R.string.please_enter_text_for_speech), ShadowToast.getTextOfLatestToast())

        StandIn.createSpeech(screen, "Captain Clear", "Hello there")
        // Each wait round advances the main looper 250 ms, so the screen's delayed work, such as
        // status polls, runs until the player starts.
        val player = StandIn.next(screen, tickMillis = 250).get()
        assertTrue(player is PlayAudioActivity)
        val audioUrl = player.intent.getStringExtra(Constants.IntentConstant.AUDIO_URL)!!
        // The player receives an audio URL on the test server under the TTS output path; the URL
        // doubles as the failure message.
        assertTrue(audioUrl, audioUrl.startsWith(StandIn.url + "/audio/tts_inference_output/"))
    }

    @Test
    fun failedJobTellsTheUser() {
        val screen = StandIn.convertScreen("failure-device")
        StandIn.createSpeech(screen, "Umlandisi", "Sawubona")
        val message = screen.getString(R.string.something_went_wrong_with_audio_please_retry)
        // The test expects this voice's job to fail: the toast then carries the audio error and
        // the loader is off.
        StandIn.waitFor("the failure message", tickMillis = 250) { ShadowToast.getTextOfLatestToast() == message }
        assertFalse(screen.getViewModel().isLoading.value!!)
    }

    @Test
    fun rewardedAdPlaysFirstAndKeepsTheForm() {
        val splash = StandIn.launch("ad-device").get()
        // Runs before StandIn.next builds the convert screen.
        RewardedAd.fillNextLoad()
        val controller = StandIn.next(splash)
        val screen = controller.get() as ConvertTextActivity
        StandIn.waitFor("the voices") { screen.getViewModel().voiceList.value != null }
        StandIn.createSpeech(screen, "Captain Clear", "After the ad")
        // The ad's screen closes: the convert screen resumes with its form.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Model token and text survive the return, and create still reaches the player.
        assertEquals("TM:en-hero", screen.getViewModel().selectedModelToken.value)
        assertEquals("After the ad", screen.viewDataBinding.etText.text.toString())
        assertTrue(StandIn.next(screen, tickMillis = 250).get() is PlayAudioActivity)
    }

    @Test
    fun backFromThePlayerResetsTheForm() {
        val splash = StandIn.launch("reset-device").get()
        val controller = StandIn.next(splash)
        val screen = controller.get() as ConvertTextActivity
        StandIn.waitFor("the voices") { screen.getViewModel().voiceList.value != null }
        StandIn.createSpeech(screen, "Captain Clear", "Reset me")
        StandIn.next(screen, tickMillis = 250).get().finish()
        // The same pause and resume as after the ad, but back from the player the token, text and
        // voice field are expected empty.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", screen.getViewModel().selectedModelToken.value)
        assertEquals("", screen.viewDataBinding.etText.text.toString())
        assertEquals("", screen.viewDataBinding.etChooseVoice.text.toString())
    }

    @Test
    fun unreachableServerEndsTheLoaderWithAMessage() {
        val screen = StandIn.convertScreen("offline-device")
        // down stops the server for the block and starts it again on the same port afterwards.
        StandIn.down {
            StandIn.createSpeech(screen, "Captain Clear", "Nobody listens")
            val message = screen.getString(R.string.connect_exception_error)
            // This is the message BaseViewModel.onError picks for a ConnectException; onError also
            // turns isLoading off, which dismisses the loader dialog.
            StandIn.waitFor("the connection message") { ShadowToast.getTextOfLatestToast() == message }
            assertFalse(screen.getViewModel().isLoading.value!!)
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}
