package com.solvavex.voicefy

import com.solvavex.voicefy.ui.convertText.ConvertTextActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command's host part (start.sh): runs the app from its launcher until it shows its
 * first screen after sign-in, and prints what that screen holds. Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val splash = StandIn.launch("start-device").get()
        println("Started ${splash.javaClass.simpleName} against ${StandIn.url}")
        val screen = StandIn.next(splash).get()
        val viewModel = (screen as ConvertTextActivity).getViewModel()
        StandIn.waitFor("voices and languages") { viewModel.voiceList.value != null && viewModel.langList.value != null }
        println("Reached ${screen.javaClass.simpleName}: ${viewModel.voiceList.value!!.size} voices, " +
            "${viewModel.langList.value!!.size - 1} languages (${screen.viewDataBinding.tvVoiceSize.text})")
    }
}
