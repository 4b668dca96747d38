/*
 * Joins a shared stream and plays its current track in an embedded YouTube player, starting at the
 * position given by the synchronized clock, next to a chat, a member count and strobe and flash
 * controls. onCreate binds the views and subscribes to the view model's LiveData, and each new
 * currentTrack goes through playMusic, which loads the video at the elapsed offset. The player
 * listener stores the player in onReady and marks each new video in onVideoId. On the next
 * onCurrentSecond tick it seeks once to the synchronized time, and it reports play and pause to
 * the view model. The playlist fragment is added hidden up front and then shown or hidden, and
 * onDestroy releases the player and leaves the stream.
 */
package com.syvitia.app.music.presentation.streams

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitia.app.music.R
import com.syvitia.app.music.databinding.ActivityYouTubeBinding
import com.syvitia.app.music.databinding.VEmptyChatLayoutBinding
import com.syvitia.app.music.domain.chat.ReportType
import com.syvitia.app.music.presentation.common.StartActivity
import com.syvitia.app.music.presentation.party.FragmentListener
import com.syvitia.app.music.presentation.party.chat.ChatAdapter
import com.syvitia.app.music.utils.TimeFormatUtil
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.app.music.utils.extensions.visibleOrGone
import com.syvitia.app.music.utils.extensions.visibleOrInvisible
import com.syvitia.app.music.utils.inviteFriends
import com.syvitia.sdk.common.FlashController
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.flash.CameraFlashDelegate
import com.syvitia.sdk.network.entities.Stream
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.playerUiController
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * FragmentListener lets the playlist fragment call onClosePlaylist, and GifSelectionListener
 * receives Giphy picks and sends them to the chat.
 */
class StreamYouTubeActivity : AppCompatActivity(), FragmentListener,
    GiphyDialogFragment.GifSelectionListener {

    private lateinit var binding: ActivityYouTubeBinding
    /**
     * Binds against the already inflated root, so it must not be read before onCreate assigns
     * binding; the chat observer is its first reader.
     */
    private val emptyChatBinding: VEmptyChatLayoutBinding by lazy {
        VEmptyChatLayoutBinding.bind(binding.root)
    }

    private lateinit var stream: Stream
    /**
     * Stays null until the player's onReady, so every call on it uses a safe call.
     */
    private var youTubePlayer: YouTubePlayer? = null

    /**
     * The FlashController listener forwards each flash duration to onStrobeColorChanged; it reads
     * viewModel only when a flash fires, after the lazy delegate has finished.
     */
    private val viewModel: ExtendedStreamsViewModel by viewModel {
        parametersOf(
            FlashController(
                CameraFlashDelegate(applicationContext),
                TimeSyncManager.getTimeFormat(),
                object : FlashController.FlashControllerListener {
                    override fun onFlash(duration: Long) {
                        viewModel.onStrobeColorChanged(duration)
                    }
                }
            ),
        )
    }
    private val analytics: Analytics by inject()
    private lateinit var youTubePlayerView: YouTubePlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYouTubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra, onCreate returns here, so no player, observers or click handlers are
        // set up.
        stream = intent.getParcelableExtra(STREAM_KEY) ?: return
        binding.streamName.text = stream.name
        initPlayerView()
        viewModel.joinStream(stream)
        // Every emission reloads the player at the current synchronized offset.
        viewModel.currentTrack.observe(this) {
            playMusic(it)
        }
        viewModel.chat.observe(this) {
            emptyChatBinding.emptyChatGroup.visibleOrGone(it.isEmpty())
            chatAdapter.submitList(it)
            // The list size is one past the last index, so this scrolls to the newest message.
            binding.chatLayout.chatMessagesList.smoothScrollToPosition(it.size)
        }
        viewModel.members.observe(this) {
            binding.chatLayout.userCount.text = it.size.toString()
        }
        // The strobe icon and the full-screen color overlay follow the same flag; the overlay
        // becomes invisible rather than gone, so the layout keeps its space.
        viewModel.strobeEnabled.observe(this) {
            binding.strobe.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(
                    this,
                    if (it) {
                        R.drawable.ic_strobe_on
                    } else {
                        R.drawable.ic_strobe
                    }
                ),
                null,
                null
            )
            binding.strobeBackground.visibleOrInvisible(it)
        }
        viewModel.flashEnabled.observe(this) {
            binding.flash.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(
                    this,
                    if (it) {
                        R.drawable.ic_flash
                    } else {
                        R.drawable.ic_flash_off
                    }
                ),
                null,
                null
            )
        }
        // colorStrobe carries a color resource id, which getColor resolves.
        viewModel.colorStrobe.observe(this) {
            binding.strobeBackground.setBackgroundColor(
                getColor(it)
            )
        }
        // Tapping the overlay toggles the strobe, which turns it off while it is showing.
        binding.strobeBackground.setOnClickListener {
            viewModel.strobeToggle()
        }
        initFragments()
        // The progress bar only displays the position; user seeking is blocked
        binding.youtubePlayer.youtubePlayerProgress.setOnTouchListener { _, _ ->
            true
        }
        binding.close.setOnClickListener {
            openExitDialog()
        }
        // Strobe and flash stay disabled while the playlist is visible; onClosePlaylist enables
        // them again.
        binding.playList.setOnClickListener {
            fragments[PLAYLIST_FRAGMENT]?.let {
                showFragment(it)
                enableDisableButtons(false)
            }
        }
        binding.strobe.setOnClickListener {
            viewModel.strobeToggle()
        }
        binding.flash.setOnClickListener {
            viewModel.flashToggle()
        }
        // Only the IME send action is consumed; other editor actions fall through to the default
        // handling.
        binding.chatLayout.sendMessageLayout.messageEditText.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                true
            } else {
                false
            }
        }
        binding.chatLayout.chatMessagesList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // A long press on any chat message opens the report options.
        chatAdapter.onLongTouch = {
            showReportDialog()
        }
        binding.chatLayout.chatMessagesList.adapter = chatAdapter
        // Returning false hides the keyboard without consuming the touch, so the views underneath
        // still get it.
        binding.chatLayout.chatTouchArea.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        binding.chatTouchAreaExternal.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.ITEM_NAME, "Stream")
        }

        binding.chatLayout.sendMessageLayout.modeButton.setOnClickListener {
            GiphyDialogFragment.newInstance(GPHSettings(GPHTheme.Dark)).show(supportFragmentManager,null)
        }
        // The share is tracked before the invite is sent, both with the stream's code.
        binding.chatLayout.sendMessageLayout.inviteFriends.setOnClickListener {
            analytics.trackShareCode(
                stream.code,
                ScreenView.STREAM
            )
            inviteFriends(it.context, stream.code)
        }
    }

    private fun showReportDialog() {
        // Declared before it is assigned so that the button lambdas can refer to the dialog.
        var dialog: AlertDialog? = null
        dialog = AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setMessage(R.string.options)
            .setNegativeButton(R.string.report_user) { _, _ ->
                viewModel.report(ReportType.USER)
                dialog?.dismiss()
            }
            .setPositiveButton(R.string.report_message) { _, _ ->
                viewModel.report(ReportType.TRACK)
                dialog?.dismiss()
            }
            .setNeutralButton(R.string.cancel) { _, _ ->
                dialog?.dismiss()
            }
            .create()
        // The buttons exist only once the dialog is shown, so they are recolored in the show
        // listener.
        dialog?.setOnShowListener {
            dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(Color.RED)
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.RED)
        }
        dialog?.show()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view the token is null.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * Every fragment is added to viewContainer and hidden in a single committed transaction, so
     * showFragment and onClosePlaylist only toggle visibility. This relies on fragments, which is
     * initialized at construction, before onCreate.
     */
    private fun initFragments() {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEach {
                add(R.id.viewContainer, it.value).addToBackStack(null).hide(it.value)
            }
        }.commit()
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            show(fragment)
        }.commit()
    }

    /**
     * Keyed by PLAYLIST_FRAGMENT; both the show and hide paths look it up by that key.
     */
    private val fragments: Map<Int, StreamPlayListFragment> =
        mapOf(
            PLAYLIST_FRAGMENT to StreamPlayListFragment()
        )
    private val chatAdapter: ChatAdapter by inject()

    /**
     * Blank input is not sent, but the field is cleared in every case.
     */
    private fun sendMessage() {
        val message = binding.chatLayout.sendMessageLayout.messageEditText.text.toString()
        if (message.isNotBlank()) {
            viewModel.sendMessage(message)
        }
        binding.chatLayout.sendMessageLayout.messageEditText.text = null
    }

    private fun playMusic(track: ExtendedStreamsViewModel.CurrentTrack) {
        // replace removes every occurrence, so "yt_abc" becomes the video id "abc".
        val path = track.path.replace("yt_", "")
        val playTime = calculatePlayTime()
        binding.youtubePlayer.songName.text = track.songName
        binding.youtubePlayer.artistName.text = track.artistName
        // Before onReady assigns youTubePlayer, this call does nothing; onReady then plays the
        // current track, and onResume replays it once the activity comes back.
        youTubePlayer?.loadVideo(path, playTime)
    }

    /**
     * Called with false while the playlist is shown and with true when it closes.
     */
    private fun enableDisableButtons(enable: Boolean) {
        binding.strobe.isEnabled = enable
        binding.flash.isEnabled = enable
    }

    override fun onPause() {
        super.onPause()
        // Only the player is paused; the stream and its chat stay joined.
        youTubePlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        val track = viewModel.currentTrack.value
        // Resuming reloads the track at the current synchronized offset instead of continuing from
        // where it paused, so playback catches up with the stream.
        if (track?.path.isNullOrBlank().not()) {
            playMusic(track!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player view is set only by initPlayerView, which does not run when onCreate returned
        // early.
        if (::youTubePlayerView.isInitialized) youTubePlayerView.release()
        viewModel.leave()
    }

    /**
     * The negative button has an empty handler, so the dialog just closes; only the positive
     * button finishes the activity.
     */
    private fun openExitDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setMessage(R.string.leave_stream)
            .setNegativeButton(R.string.no) { _, _ -> }
            .setPositiveButton(R.string.leave) { _, _ ->
                finish()
            }
            .create().show()
    }

    override fun onBackPressed() {
        // Back never leaves directly; it always asks for confirmation first.
        openExitDialog()
    }

    companion object: StartActivity {
        const val STREAM_KEY: String = "STREAM_KEY"
        const val DEV_KEY: String = "YOUR_API_KEY"
        /**
         * The key of the playlist entry in fragments.
         */
        const val PLAYLIST_FRAGMENT = 123905
        const val TAG = "StreamYouTubeActivity"
    }

    /**
     * Example: a synchronized time 10,500 ms after startTimeMillis gives 10.5 seconds. If the
     * clock is still before the start, the negative difference is clamped to 0, so the video
     * starts at 0.
     */
    private fun calculatePlayTime(): Float {
        val time = TimeSyncManager.getCurrentTimeWithOffset()
        val startTime = TimeSyncManager.getTimeFormat().format(Date(viewModel.startTimeMillis))
        val playTime = time - viewModel.startTimeMillis
        Log.d(TAG, "playMusic, realTime = ${
            TimeSyncManager.getTimeFormat().format(time)
        }, start time = $startTime, playTime = $playTime")
        return playTime.coerceAtLeast(0) / 1000.0f
    }

    private fun initPlayerView() {
        youTubePlayerView = findViewById(R.id.youtubePlayerView)
        // Automatic initialization is switched off so that initialize can be called below with
        // these options; controls(0) hides YouTube's own controls.
        youTubePlayerView.enableAutomaticInitialization = false
        val options = IFramePlayerOptions.Builder()
            .controls(0)
            .ccLoadPolicy(0)
            .ivLoadPolicy(3)
            .rel(1)
            .build()
        // The false argument turns off the library's network event handling.
        youTubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
          // Stays 0 until onVideoDuration reports a value, which is why the progress divider is
          // clamped to at least 1.
          private var duration: Float = 0f
          // Set by onVideoId for each newly loaded video and cleared after the single catch-up
          // seek.
          private var justPlayed: Boolean = false

          override fun onReady(youTubePlayer: YouTubePlayer) {
            super.onReady(youTubePlayer)
            this@StreamYouTubeActivity.youTubePlayer = youTubePlayer
            // A track that arrived before the player was ready is loaded now.
            viewModel.currentTrack.value?.takeIf { it.path.isNotBlank() }?.let { playMusic(it) }
          }

          override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            // The stream's elapsed time in seconds, used only for the seek that follows a new
            // video.
            val newTime =
                (TimeSyncManager.getCurrentTimeWithOffset() - viewModel.startTimeMillis) / 1000f
            binding.youtubePlayer.youtubePlayerCurrentTime.text = TimeFormatUtil.getMinAndSecFromSeconds(second)
            val max = 100
            val divider = duration.coerceAtLeast(1f)
            // Progress out of 100; for example, second 30 of a 120-second video gives 25.
            binding.youtubePlayer.youtubePlayerProgress.progress = (second / divider * max).toInt()
            // After a new video starts, jump to the stream's synchronized position
            if (justPlayed) {
              // Seeks 0.3 s past the computed time, so 42.0 s of elapsed stream time seeks to
              // 42.3. Clearing the flag keeps later ticks from seeking again.
              youTubePlayer.seekTo(newTime + 0.3f)
              justPlayed = false
            }
          }

          override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
            this.duration = duration
            binding.youtubePlayer.youtubePlayerTotalTime.text = TimeFormatUtil.getMinAndSecFromSeconds(duration)
          }

          override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
            justPlayed = true
          }

          // Only PLAYING maps to play; buffering, paused, ended and every other state call pause.
          override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
              when (state) {
                  PlayerConstants.PlayerState.PLAYING -> {
                      viewModel.play()
                  }
                  else -> {
                      viewModel.pause()
                  }
              }
          }
        }, false, options)
        // Hides the library's built-in UI so that the activity's own song, time and progress views
        // are the only controls.
        val customUiController = youTubePlayerView.playerUiController
        customUiController.showMenuButton(false)
        customUiController.showVideoTitle(false)
        customUiController.showPlayPauseButton(false)
        customUiController.enableLiveVideoUi(false)
        customUiController.showYouTubeButton(false)
        customUiController.showUi(false)
        // Lets the player view follow this activity's lifecycle.
        lifecycle.addObserver(youTubePlayerView)
    }

    override fun onClosePlaylist() {
        // Hides the fragment that initFragments added and enables strobe and flash again.
        fragments[PLAYLIST_FRAGMENT]?.let {
            supportFragmentManager.beginTransaction().hide(it).commit()
            enableDisableButtons(true)
        }
    }

    override fun onGifSelected(
        media: Media,
        searchTerm: String?,
        selectedContentType: GPHContentType
    ) {
        // Only the media id is sent; the search term and content type are ignored.
        viewModel.sendGiphy(media.id)
    }

    /**
     * Search terms and dismissals need no handling here.
     */
    override fun didSearchTerm(term: String) {}
    override fun onDismissed(selectedContentType: GPHContentType) {}

}
