/*
 * Tests the player screen reached through a created speech. It covers play and pause with their
 * icon, the back button, closing without an audio URL and one DownloadManager request per file.
 * Sharing either asks for storage permission or waits for the download, then opens a chooser with
 * a FileProvider URI. downloadCompletes sends the download-complete broadcast and runs the main
 * looper so that receivers see it.
 */
package com.solvavex.voicefy

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.Player
import com.solvavex.voicefy.constant.Constants
import com.solvavex.voicefy.ui.playAudio.PlayAudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayAudioTest {

    /**
     * The resource id the play/pause image came from, telling ic_play from ic_pause.
     */
    private fun icon(player: PlayAudioActivity) = shadowOf(player.viewDataBinding.ivPlayPause.drawable).createdFromResId

    private fun downloadCompletes() {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // The condition holds at once, so this runs the looper one round and delivers the
        // broadcast.
        StandIn.waitFor("the broadcast") { true }
    }

    @Test
    fun playsPausesAndGoesBack() {
        val controller = StandIn.player("play-device")
        val player = controller.get()
        // The user leaves the screen and comes back before playing.
        controller.pause().stop().restart().resume()
        val exoPlayer = player.viewDataBinding.exoPlayerView.player!!
        // Waits in 50 ms steps until ExoPlayer has the clip ready; shown also checks that the
        // button lies on screen.
        StandIn.waitFor("the audio to load", tickMillis = 50) { exoPlayer.playbackState == Player.STATE_READY }
        StandIn.shown(player.viewDataBinding.ivPlayPause).performClick()
        assertEquals(R.drawable.ic_pause, icon(player))
        // Checked before the looper runs on, since Robolectric plays the clip through in milliseconds.
        assertTrue(exoPlayer.isPlaying)
        player.viewDataBinding.ivPlayPause.performClick()
        assertEquals(R.drawable.ic_play, icon(player))
        assertTrue(!exoPlayer.playWhenReady)
        player.viewDataBinding.ivBack.performClick()
        assertTrue(player.isFinishing)
        controller.pause().stop().destroy()
        // After destroy no receiver for download completion remains, so the screen unregisters its
        // own.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty())
    }

    @Test
    fun withoutAudioUrlItCloses() {
        // Reading url starts the server and sets its properties; the intent carries no AUDIO_URL,
        // so the screen toasts and finishes during create.
        StandIn.url
        val player = Robolectric.buildActivity(PlayAudioActivity::class.java).create().get()
        assertEquals(player.getString(R.string.error_something_went_wrong_please_retry), ShadowToast.getTextOfLatestToast())
        assertTrue(player.isFinishing)
    }

    @Test
    fun downloadsOnceIntoDownloads() {
        val player = StandIn.player("download-device").get()
        val audioUrl = player.intent.getStringExtra(Constants.IntentConstant.AUDIO_URL)!!
        StandIn.shown(player.viewDataBinding.btnDownload).performClick()
        val downloads = shadowOf(player.getSystemService(DownloadManager::class.java))
        // One request for the audio URL, titled with its last path segment and saved under
        // Download with that name.
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals(Uri.parse(audioUrl), request.uri)
        assertEquals(Uri.parse(audioUrl).lastPathSegment, request.title)
        assertTrue(request.destination.path!!.endsWith("/Download/${request.title}"))
        player.viewDataBinding.btnDownload.performClick()
        // A second tap only toasts that the audio exists; no new request is made.
        assertEquals(player.getString(R.string.audio_already_exist_in_your_device), ShadowToast.getTextOfLatestToast())
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun shareWithoutStoragePermissionAsksForIt() {
        val player = StandIn.player("ask-device").get()
        StandIn.shown(player.viewDataBinding.btnShare).performClick()
        // The permission request is checked only after a download-complete broadcast has been
        // handled.
        downloadCompletes()
        assertTrue(shadowOf(player).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    @Test
    fun shareOpensAChooserOnceTheDownloadCompletes() {
        // As on a device, Downloads lies in external storage; Robolectric gives each test its
        // own storage, and FileProvider keeps the paths of the first it saw.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Makes the storage root the parent of Downloads, so the Downloads folder lies inside
        // external storage.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // Clears FileProvider's private path cache by reflection, so it reads this test's paths.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<String, Any>())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val player = StandIn.player("share-device").get()
        val fileName = Uri.parse(player.intent.getStringExtra(Constants.IntentConstant.AUDIO_URL)).lastPathSegment
        // Share, tapped while a download runs, waits for it.
        StandIn.shown(player.viewDataBinding.btnDownload).performClick()
        StandIn.shown(player.viewDataBinding.btnShare).performClick()
        // Nothing starts until the download ends; the chooser follows the broadcast.
        assertNull(shadowOf(player).nextStartedActivity)
        downloadCompletes()
        val chooser = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared URI names the file by its URL's last segment under the provider's downloads
        // path.
        assertEquals(Uri.parse("content://com.solvavex.voicefy.fileprovider/downloads/$fileName"),
            share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
