/*
 * Plays one audio URL passed in the launching intent through an ExoPlayer shown in the layout's
 * player view and exposed through a media session, and lets the user download or share that same
 * URL. initViews builds the ads and the player only when the URL extra is present, then installs
 * the click handling and registers a receiver for DownloadManager completion broadcasts. Download
 * and share taps both go through downloadAudioFromUrl, which queues a system download into the
 * public Downloads folder and records where the file will land. The flags isAudioDownloaded,
 * isShareClick and isDownloadComplete decide whether a share opens the chooser at once or waits
 * for the completion broadcast.
 */
package com.solvavex.voicefy.ui.playAudio

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.support.v4.media.session.MediaSessionCompat
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.solvavex.voicefy.BR
import com.solvavex.voicefy.R
import com.solvavex.voicefy.base.BaseActivity
import com.solvavex.voicefy.constant.Constants
import com.solvavex.voicefy.databinding.ActivityPlayAudioBinding
import com.solvavex.voicefy.ui.convertText.ConvertTextViewModel
import java.io.File

class PlayAudioActivity : BaseActivity<ActivityPlayAudioBinding,ConvertTextViewModel>(R.layout.activity_play_audio) {
    /**
     * Same instance that getViewModel hands to the base class; the player listener drives its
     * loading indicator.
     */
    private val mViewModel: ConvertTextViewModel by viewModels()
    private var audioUrl :String?=null
    private var audioFileTitle :String = ""
    private lateinit var simpleExoPlayer: ExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    private var downloadedAudioFile: File? = null
    /**
     * Set true as soon as a download is queued; guards both buttons against queueing a second
     * download.
     */
    private var isAudioDownloaded: Boolean = false
    /**
     * Tells the receiver whether a completed download should be shared; a download tap clears it.
     */
    private var isShareClick: Boolean = false
    /**
     * Set true by the receiver on any ACTION_DOWNLOAD_COMPLETE broadcast it gets while registered.
     */
    private var isDownloadComplete: Boolean = false

    override fun initViews(viewBinding: ActivityPlayAudioBinding) {
        // Without the extra, neither ads nor player are created and finish() is called, but the
        // listener and receiver setup below still runs. That is why onDestroy checks isInitialized
        // before releasing.
        if (intent.hasExtra(Constants.IntentConstant.AUDIO_URL)){
            audioUrl = intent.getStringExtra(Constants.IntentConstant.AUDIO_URL)
            initializeAds()
            initializePlayer(viewBinding)
        }else{
            showToast(getString(R.string.error_something_went_wrong_please_retry))
            finish()
        }
        setupClickListener(viewBinding)
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }


    private fun initializeAds() {
        MobileAds.initialize(this)
        val adRequest = AdRequest.Builder().build()
        viewDataBinding.adView.loadAd(adRequest)
    }

    private fun initializePlayer(viewBinding: ActivityPlayAudioBinding) {
        val dataSourceFactory: DefaultDataSource.Factory = DefaultDataSource.Factory(this)
        val mediaSourceFactory: ProgressiveMediaSource.Factory = ProgressiveMediaSource.Factory(dataSourceFactory)
        // Relies on initViews having set audioUrl before this call.
        val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(audioUrl!!))
        val defaultMediaSourceFactory =  DefaultMediaSourceFactory(dataSourceFactory)
        // The media source built above is added directly. The DefaultMediaSourceFactory only
        // applies to items given to the player as plain MediaItems.
        simpleExoPlayer = ExoPlayer.Builder(this).setMediaSourceFactory(defaultMediaSourceFactory).build().apply {
            addMediaSource(mediaSource)
        }
        viewBinding.exoPlayerView.player = simpleExoPlayer
        viewBinding.exoPlayerView.requestFocus()
        // Loading starts here, but playWhenReady stays false, so sound waits for the play button.
        simpleExoPlayer.prepare()
        // The built-in controller is hidden, so ivPlayPause is the only on-screen play control.
        viewBinding.exoPlayerView.setUseController(false)
        mediaSession = MediaSessionCompat(this, packageName)
        val mediaSessionConnector = MediaSessionConnector(mediaSession)
        // Forwards media-session transport commands, such as headset or notification buttons, to
        // the player.
        mediaSessionConnector.setPlayer(simpleExoPlayer)
        mediaSession.isActive = true
        simpleExoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // BUFFERING shows the loader, READY and IDLE hide it, and ENDED rewinds.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        mViewModel.showLoading(isShowLoader = true)
                    }
                    Player.STATE_READY -> {
                        mViewModel.showLoading(isShowLoader = false)
                    }
                    Player.STATE_ENDED -> {
                        // Playback has ended
                        simpleExoPlayer.seekTo(0) // Seek to the beginning of the media
                        simpleExoPlayer.playWhenReady = false // Stop playing
                        // The click handler picks its action from isPlaying, not from the icon, so
                        // the icon is reset here to match the stopped player.
                        viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play)
                    }
                    Player.STATE_IDLE -> {
                        mViewModel.showLoading(isShowLoader = false)
                    }
                }
            }
        })
    }

    /**
     * Fires on every download-complete broadcast, but only shares once the share button was tapped,
     * so a plain download never opens the chooser.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Recorded even when no share is pending, so a later share tap can open the chooser at
            // once.
            isDownloadComplete = true
            if (isShareClick){
                shareAudio()
            }
        }
    }

    private fun setupClickListener(viewBinding: ActivityPlayAudioBinding){
        viewBinding.setOnItemClick {
            when(it.id){
                R.id.iv_back-> finish()
                R.id.iv_play_pause->{
                    // A tap while buffering sees isPlaying false and takes the else branch,
                    // setting playWhenReady true again.
                    if (simpleExoPlayer.isPlaying){
                        simpleExoPlayer.playWhenReady = false
                        viewBinding.ivPlayPause.setImageResource(R.drawable.ic_play)
                    }else{
                        viewBinding.ivPlayPause.setImageResource(R.drawable.ic_pause)
                        simpleExoPlayer.playWhenReady = true
                    }
                }
                R.id.btn_download->{
                    if (!isAudioDownloaded){
                        // Clears any share intent so the completion broadcast for this download
                        // does not open the chooser.
                        isShareClick = false
                        downloadAudioFromUrl()
                    }else{
                        showToast(getString(R.string.audio_already_exist_in_your_device))
                    }
                }
                R.id.btn_share->{
                    // Not yet queued means queue and share on completion. Queued and completed
                    // means share now. Queued but still pending means the receiver will share when
                    // the broadcast arrives.
                    if (!isAudioDownloaded){
                        isShareClick = true
                        downloadAudioFromUrl()
                    }else if (isDownloadComplete){ shareAudio() }else{ isShareClick = true }
                }
            }
        }
    }

    private fun downloadAudioFromUrl() {
        if (!isAudioDownloaded){
            val request = DownloadManager.Request(Uri.parse(audioUrl))
            val extension: String? =
                MimeTypeMap.getFileExtensionFromUrl(audioUrl)
            // The same name is used for the download destination and for downloadedAudioFile, so
            // shareAudio points at the file DownloadManager writes.
            audioFileTitle = URLUtil.guessFileName(audioUrl, null, extension)
            request.setTitle(audioFileTitle)
            request.setDescription(getString(R.string.downloading_audio_file_please_wait))
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, audioFileTitle)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Allows the download over mobile data as well as Wi-Fi.
            request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI
            )
            val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            showToast(getString(R.string.downloading_started))
            // Marked as downloaded as soon as the request is queued, not when it completes, so later
            // download taps only show a toast. A share tap before the completion broadcast waits
            // for it.
            isAudioDownloaded = true
            // Built from the same directory and title as the destination set above; the file
            // exists only after the download completes.
            downloadedAudioFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), audioFileTitle)
        }else{
            showToast(getString(R.string.already_downloaded))
        }
    }

    private fun shareAudio() {
        // When the check fails, storagePermission is called and nothing is shared; this method
        // does not retry the share afterwards.
        if (checkDeviceStoragePermission()) {
            // Null until a download has been queued, in which case nothing happens.
            downloadedAudioFile?.let { audioFile ->
                val audioFileUri: Uri = FileProvider.getUriForFile(this, "com.solvavex.voicefy.fileprovider", audioFile)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(Intent.EXTRA_STREAM, audioFileUri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.voice_generated_by_voice_fy_app_available_for_android_ios))
                // Lets the receiving app read the content URI without storage permission of its
                // own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setDataAndType(audioFileUri, "audio/*")
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_audio_file)))
            }
        }else{
            storagePermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        // Frees the player's decoders and network resources and its media session once the screen
        // is closed, then detaches it from the view. Without audioUrl neither was made.
        if (::simpleExoPlayer.isInitialized) simpleExoPlayer.release()
        if (::mediaSession.isInitialized) mediaSession.release()
        viewDataBinding.exoPlayerView.setPlayer(null)
    }

    /**
     * Gives the base class the instance created by viewModels().
     */
    override fun getViewModel(): ConvertTextViewModel {
        return mViewModel
    }

    override fun getBindingVariable(): Int {
        // Binding variable id the base class sets to the view model.
        return BR.viewModel
    }
}
