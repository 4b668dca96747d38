/*
 * Runs a party screen. It takes the party code, name, status and host flag from the launching
 * intent and builds a PartyViewModel with a camera-flash controller. Most of the work is drawing
 * that view model's LiveData (current track, countdown, play state, chat, members, strobe and
 * flash, playlist) into the bound views. User actions go back to the view model: transport
 * buttons, seek, strobe and flash toggles, chat text, GIF picks and report long-presses. An
 * embedded YouTube player is set up by hand and handed over once ready. For a host with tracks,
 * the transport controls hide themselves during playback and come back on touch, scheduled through
 * the shared job field.
 */
package com.syvitia.app.music.presentation.party

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.databinding.ActivityPartyBinding
import com.syvitia.app.music.databinding.VEmptyChatLayoutBinding
import com.syvitia.app.music.domain.chat.ReportType
import com.syvitia.app.music.presentation.party.PartyViewModel.State.PAUSE
import com.syvitia.app.music.presentation.party.PartyViewModel.State.PLAYING
import com.syvitia.app.music.presentation.party.PartyViewModel.State.PREPARING
import com.syvitia.app.music.presentation.party.chat.ChatAdapter
import com.syvitia.app.music.presentation.party.playlist.PlayListFragment
import com.syvitia.app.music.presentation.party.rename.RenamePartyActivity
import com.syvitia.app.music.presentation.tracks.SelectTrackActivity
import com.syvitia.app.music.utils.TimeFormatUtil
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.app.music.utils.extensions.invisible
import com.syvitia.app.music.utils.extensions.visible
import com.syvitia.app.music.utils.extensions.visibleOrGone
import com.syvitia.app.music.utils.extensions.visibleOrInvisible
import com.syvitia.app.music.utils.inviteFriends
import com.syvitia.sdk.common.FlashController
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.flash.CameraFlashDelegate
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.playerUiController
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Also serves as the playlist fragment's FragmentListener and as the Giphy dialog's GIF selection
 * listener.
 */
class PartyActivity : AppCompatActivity(), FragmentListener, GiphyDialogFragment.GifSelectionListener {

    companion object {
        const val PARTY_CODE = "PARTY_CODE"
        const val PARTY_NAME = "PARTY_NAME"
        const val PARTY_STATUS = "PARTY_STATUS"
        const val IS_HOST = "IS_HOST"
        const val TAG = "PartyActivity"
        /**
         * Keys into the fragments map; in this class only PLAYLIST_FRAGMENT is used as a key.
         */
        const val PLAYLIST_FRAGMENT = 123123
        const val MEMBERS_FRAGMENT = 123124
    }

    private lateinit var binding: ActivityPartyBinding
    private lateinit var emptyChatBinding: VEmptyChatLayoutBinding

    /**
     * Holds the latest pending coroutine that hides or shows the controls; stopDelayControlsHide
     * cancels it before scheduling a show, while startDelayControlsHide replaces the reference
     * without cancelling.
     */
    private var job: Job? = null

    /**
     * A single PlayListFragment instance made with the activity. initFragments adds it hidden, and
     * later it is only shown or hidden, so its state lasts across opening and closing.
     */
    private val fragments = mapOf<Int, PlayListFragment>(
        PLAYLIST_FRAGMENT to PlayListFragment()
    )

    /**
     * Read from the intent on every access; a missing extras bundle or key gives false.
     */
    private val isHost: Boolean
        get() = intent.extras?.getBoolean(IS_HOST) ?: false

    /**
     * Koin builds the view model lazily and passes parameters by position: host flag,
     * FlashController over the camera flash, party code, party name. Reordering them changes what
     * the view model receives.
     */
    private val viewModel: PartyViewModel by viewModel {
        parametersOf(
            isHost,
            FlashController(
                CameraFlashDelegate(applicationContext),
                TimeSyncManager.getTimeFormat(),
                null
            ),
            intent.extras?.getString(PARTY_CODE).toString(),
            intent.extras?.getString(PARTY_NAME).toString(),
        )
    }

    private val chatAdapter: ChatAdapter by inject()

    private val analytics: Analytics by inject()

    /**
     * Starts true, so the auto-hide helpers do nothing until the playlist observer reports at
     * least one track.
     */
    private var isEmptyPlaylist = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Binds a second binding to the same root, so the empty-chat views are the ones inflated
        // with the activity layout.
        emptyChatBinding = VEmptyChatLayoutBinding.bind(binding.root)

        val partyCode = intent.extras?.getString(PARTY_CODE)
        val name = intent.extras?.getString(PARTY_NAME)
        val status = intent.extras?.getString(PARTY_STATUS)

        initYouTubePlayer()

        if (isHost) {
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                param(FirebaseAnalytics.Param.ITEM_NAME, "Own party")
            }
        }

        viewModel.currentTrack.observe(this) { onSelectedTrack(it) }
        viewModel.isHost.observe(this) { onHost(it) }
        viewModel.preparingPlayTimer.observe(this) { onPreparingPlayTimer(it) }
        viewModel.isPlaying.observe(this) { setPlayIcon(it) }
        viewModel.errorMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
        // currentTime is formatted as milliseconds while fullTime is formatted as seconds, so the
        // two observers rely on different units from the view model.
        viewModel.currentTime.observe(this) {
            binding.youtubePlayer.youtubePlayerCurrentTime.text =
                TimeFormatUtil.getMinAndSecFromMilliseconds(it)
        }
        viewModel.fullTime.observe(this) {
            binding.youtubePlayer.youtubePlayerTotalTime.text =
                TimeFormatUtil.getMinAndSecFromSeconds(it)
        }
        // progress is a fraction of the track mapped onto the seek bar's 0–100 scale; for example
        // 0.375 becomes 37, and onStopTrackingTouch maps 37 back to 0.37.
        viewModel.progress.observe(this) { value ->
            binding.youtubePlayer.youtubePlayerProgress.progress = (value * 100).toInt()
        }

        viewModel.countMembers.observe(this) {
            binding.chatLayout.userCount.text = it
        }

        // The empty-chat placeholder is visible only while the list is empty; each update also
        // scrolls toward the end so new messages come into view.
        viewModel.chat.observe(this) { chat ->
            emptyChatBinding.emptyChatGroup.visibleOrGone(chat.isEmpty())
            chatAdapter.submitList(chat)
            binding.chatLayout.chatMessagesList.smoothScrollToPosition(chat.size)
        }

        // Both countMembers and members write the same user count label, so whichever emits last
        // is what is shown.
        viewModel.members.observe(this) { members ->
            binding.chatLayout.userCount.text = members.size.toString()
        }

        viewModel.strobeEnabled.observe(this) { strobe ->
            binding.strobe.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(
                    this,
                    if (strobe) R.drawable.ic_strobe_on else R.drawable.ic_strobe
                ),
                null,
                null
            )

            // INVISIBLE rather than GONE keeps the overlay's layout slot while strobe is off.
            binding.strobeBackground.visibleOrInvisible(strobe)
        }

        viewModel.flashEnabled.observe(this) { flash ->
            binding.flash.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(
                    this,
                    if (flash) R.drawable.ic_flash else R.drawable.ic_flash_off
                ),
                null,
                null
            )
        }

        viewModel.colorStrobe.observe(this) {
            binding.strobeBackground.setBackgroundColor(getColor(it))
        }

        viewModel.openCatalogScreen.observe(this) {
            SelectTrackActivity.start(this)
        }

        // Guests only record whether the playlist is empty. For a host, an empty playlist hides
        // the player and transport buttons and shows the add-track prompt instead. The prompt's
        // click listener is set again on every emission.
        viewModel.playList.observe(this) {
            isEmptyPlaylist = it.isEmpty()
            if (isHost) {
                binding.youtubePlayer.root.visibility = when (it.isEmpty()) {
                    true -> View.INVISIBLE
                    false -> View.VISIBLE
                }
                binding.play.isVisible = it.isNotEmpty()
                binding.rewind.isVisible = it.isNotEmpty()
                binding.forward.isVisible = it.isNotEmpty()
                binding.addNewTrackTextView.visibility = when (it.isEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                binding.addNewTrackTextView.setOnClickListener {
                    SelectTrackActivity.start(this)
                }
            }
        }

        // Tapping the full-screen strobe overlay turns strobe off through the same toggle as the
        // strobe button.
        binding.strobeBackground.setOnClickListener { viewModel.strobeToggle() }

        initFragments()

        binding.rename.visibility = if (isHost) View.VISIBLE else View.GONE

        binding.rename.setOnClickListener {
            val partyName = name ?: ""
            val intent = Intent(this, RenamePartyActivity::class.java)
            intent.putExtra(
                RenamePartyActivity.KEY_LAUNCH_ARGUMENTS,
                RenamePartyActivity.RenamePartyLaunchArguments(partyName, partyCode ?: "")
            )
            // The same request code is checked in onActivityResult to pick up the new name.
            startActivityForResult(intent, RenamePartyActivity.REQUEST_CODE)
        }

        setPartyName(name)
        binding.partyStatus.text = status
        binding.partyCode.text = getString(R.string.party_code_format, partyCode)

        val chat = binding.chatLayout.chatMessagesList
        chat.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Any long-press on a chat row opens the report dialog; the callback takes no argument
        // identifying the message.
        chatAdapter.onLongTouch = {
            showReportDialog()
        }

        chat.adapter = chatAdapter

        // While the playlist overlay is open, strobe and flash are disabled; onClosePlaylist
        // enables them again.
        binding.playList.setOnClickListener {
            showFragment(fragments.getValue(PLAYLIST_FRAGMENT))
            enableDisableButtons(false)
        }

        binding.strobe.setOnClickListener { viewModel.strobeToggle() }

        binding.flash.setOnClickListener { viewModel.flashToggle() }

        binding.play.setOnClickListener { viewModel.playPauseClick() }

        binding.rewind.setOnClickListener { viewModel.prev() }

        binding.forward.setOnClickListener { viewModel.next() }

        binding.youtubePlayer.youtubePlayerProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // ignore
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // ignore
            }

            // Only the position at release is sent, so dragging does not trigger a seek on every
            // change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.seekTo(seekBar.progress / 100f)
            }
        })

        binding.close.setOnClickListener {
            openExitDialog()
        }

        // Returning true for the send action consumes it so the keyboard does not run its default
        // action; other actions fall through.
        binding.chatLayout.sendMessageLayout.messageEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    true
                }
                else -> false
            }
        }

        binding.chatLayout.chatTouchArea.setOnTouchListener { _, _ ->
            hideKeyboard()
            // Returning false lets the touch continue to the views underneath.
            false
        }

        // A touch outside the chat reveals the controls after 200 ms, then schedules a new hide
        // unless playback is paused. A null play state also counts as not paused.
        binding.chatTouchAreaExternal.setOnTouchListener { _, _ ->
            hideKeyboard()
            stopDelayControlsHide()
            if (viewModel.isPlaying.value != PAUSE)
                startDelayControlsHide()
            false
        }

        binding.chatLayout.sendMessageLayout.modeButton.setOnClickListener {
            // Selection results come back through onGifSelected, which this activity implements.
            val settings = GPHSettings(GPHTheme.Dark)
            val dialog = GiphyDialogFragment.newInstance(settings)
            dialog.show(supportFragmentManager, null)
        }

        binding.chatLayout.sendMessageLayout.inviteFriends.setOnClickListener {
            shareCode(partyCode, isHost)
        }
    }

    /**
     * Hides the controls five seconds after being called, and only for a host with a non-empty
     * playlist; the coroutine is tied to the activity lifecycle scope.
     */
    private fun startDelayControlsHide() {
        if (isHost && !isEmptyPlaylist) {
            job?.cancel()
            job = lifecycleScope.launch {
                delay(5000L)
                setControlsVisible(false)
            }
        }
    }

    /**
     * Cancels a pending hide and shows the controls again after a short 200 ms delay, under the
     * same host and playlist condition.
     */
    private fun stopDelayControlsHide() {
        if (isHost && !isEmptyPlaylist) {
            job?.cancel()
            job = lifecycleScope.launch {
                delay(200L)
                setControlsVisible(true)
            }
        }
    }

    private fun showReportDialog() {
        // dialog is declared before it is built so the button lambdas can dismiss it. Button
        // colours are set in the show listener because getButton returns the buttons only once the
        // dialog has been shown.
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
            .setNeutralButton(R.string.cancel) { _, _ -> dialog?.dismiss() }
            .create()
        dialog.setOnShowListener {
            dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(Color.RED)
            dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(Color.RED)
        }
        dialog.show()
    }

    /**
     * Uses INVISIBLE rather than GONE so the layout does not shift while the controls are hidden.
     */
    private fun setControlsVisible(isVisible: Boolean) {
        binding.play.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.rewind.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.forward.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        binding.close.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.rename.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        binding.youtubePlayer.artistName.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.youtubePlayer.songName.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.youtubePlayer.youtubePlayerCurrentTime.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.youtubePlayer.youtubePlayerTotalTime.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.youtubePlayer.youtubePlayerProgress.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun initYouTubePlayer() {
        // Automatic initialization is turned off so initialize can be called below with custom
        // IFrame options; background playback keeps the player running when the view is not
        // visible.
        binding.youtubePlayer.youtubePlayerView.enableAutomaticInitialization = false
        binding.youtubePlayer.youtubePlayerView.enableBackgroundPlayback(true)

        val iFramePlayerOptions = IFramePlayerOptions.Builder().apply {
            controls(0)
            ccLoadPolicy(0)
            ivLoadPolicy(3)
            rel(1)
        }.build()

        binding.youtubePlayer.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // The view model receives the player only once it is ready; before this callback
                // it has no player to command.
                viewModel.youtubePlayer = youTubePlayer
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                // ignore
            }

            // Forwards playback position in seconds; the view model turns it into currentTime and
            // progress.
            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                viewModel.onCurrentTimeChangedInPlayer(second)
            }

            override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {
                viewModel.onTotalTimeCalculated(duration)
            }

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                when (state) {
                    // ENDED is the only state forwarded to the view model; all other player states
                    // are ignored.
                    PlayerConstants.PlayerState.ENDED -> viewModel.onEndedVideo()
                    else -> {
                        // ignore
                    }
                }
            }

        }, false, iFramePlayerOptions)

        // Hides the library's built-in player UI so the activity's own buttons and seek bar are
        // the only controls.
        with(binding.youtubePlayer.youtubePlayerView.playerUiController) {
            showMenuButton(false)
            showVideoTitle(false)
            showPlayPauseButton(false)
            enableLiveVideoUi(false)
            showYouTubeButton(false)
            showUi(false)
        }
    }

    /**
     * With a null code nothing is tracked and no invite is shared; the analytics screen depends on
     * the host flag.
     */
    private fun shareCode(partyCode: String?, isHost: Boolean) {
        if (partyCode != null) {
            analytics.trackShareCode(partyCode, if (isHost) ScreenView.HOST_PARTY else ScreenView.GUEST_PARTY)
            inviteFriends(this, partyCode)
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    }

    /**
     * The input field is cleared even when the text is blank, so whitespace-only input is thrown
     * away without being sent.
     */
    private fun sendMessage() {
        val message = binding.chatLayout.sendMessageLayout.messageEditText.text.toString()
        if (message.isNotBlank())
            viewModel.sendMessage(message)

        binding.chatLayout.sendMessageLayout.messageEditText.text = null
    }

    /**
     * A null track clears both labels.
     */
    private fun onSelectedTrack(track: Track?) {
        if (track != null) {
            binding.youtubePlayer.songName.text = track.songName
            binding.youtubePlayer.artistName.text = track.artistName
        } else {
            binding.youtubePlayer.artistName.text = null
            binding.youtubePlayer.songName.text = null
        }
    }

    /**
     * Zero means no countdown is running and hides the label; any other value is shown as is, for
     * example 3 shows "3".
     */
    private fun onPreparingPlayTimer(time: Int) {
        if (time == 0) {
            binding.timerText.invisible()
            binding.timerText.text = null
        } else {
            binding.timerText.visible()
            binding.timerText.text = time.toString()
        }
    }

    /**
     * One transaction adds every fragment to the container hidden, with a back stack entry each,
     * so showFragment can later reveal them without re-adding.
     */
    private fun initFragments() {
        val ft = supportFragmentManager.beginTransaction()
        fragments.map {
            ft.add(R.id.viewContainer, it.value)
            ft.addToBackStack(null)
            ft.hide(it.value)
        }
        ft.commit()
    }

    /**
     * Only "Leave" exits: it releases the player, leaves the party and finishes; "No" just closes
     * the dialog.
     */
    private fun openExitDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogCustom)
            .setMessage(R.string.leave_party)
            .setNegativeButton(R.string.no) { _, _ -> }
            .setPositiveButton(R.string.leave) { _, _ ->
                exit()
                finish()
            }.create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The name is updated only for a successful result with the matching request code and
        // data; a missing name key leaves the current name unchanged.
        if (resultCode == RESULT_OK && requestCode == RenamePartyActivity.REQUEST_CODE && data != null) {
            data.extras?.getString(RenamePartyActivity.KEY_NEW_PARTY_NAME)?.let { setPartyName(it) }
        }
    }

    /**
     * Back never finishes the activity directly; it always goes through the leave dialog.
     */
    override fun onBackPressed() {
        openExitDialog()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also when the screen goes without the leave dialog; a second release does no harm.
        binding.youtubePlayer.youtubePlayerView.release()
    }

    /**
     * The player is released before the view model is told to leave.
     */
    private fun exit() {
        binding.youtubePlayer.youtubePlayerView.release()
        viewModel.leave()
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().show(fragment).commit()
    }

    private fun enableDisableButtons(enable: Boolean) {
        binding.strobe.isEnabled = enable
        binding.flash.isEnabled = enable
    }

    /**
     * Guests lose rewind and forward entirely, and play stays invisible but keeps its space. The
     * touch listener returns true for guests, which consumes touches so they cannot drag the seek
     * bar; hosts get false and normal seeking.
     */
    private fun onHost(isHost: Boolean) {
        binding.rewind.visibleOrGone(isHost)
        binding.play.visibleOrInvisible(isHost)
        binding.forward.visibleOrGone(isHost)
        binding.youtubePlayer.youtubePlayerProgress.setOnTouchListener { _, _ ->
            return@setOnTouchListener !isHost
        }
    }

    /**
     * PLAYING and PREPARING both show the pause icon and start the auto-hide timer; PAUSE shows
     * the play icon and brings the controls back.
     */
    private fun setPlayIcon(state: PartyViewModel.State) {
        when (state) {
            PLAYING, PREPARING -> {
                startDelayControlsHide()
                binding.play.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_pause_circle
                    )
                )
            }
            PAUSE -> {
                stopDelayControlsHide()
                binding.play.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_play_circle
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * Initials are at most the first two characters, upper-cased with Locale.ROOT; "party" gives
     * "PA", "x" gives "X", and a null name leaves the initials empty.
     */
    private fun setPartyName(name: String?) {
        binding.partyName.text = name
        binding.chatLayout.sendMessageLayout.initials.text =
            name?.substring(0, 2.coerceAtMost(name.length))?.uppercase(Locale.ROOT)
    }

    /**
     * Hides the shared playlist fragment and re-enables the strobe and flash buttons disabled when
     * it was opened.
     */
    override fun onClosePlaylist() {
        supportFragmentManager.beginTransaction().hide(fragments.getValue(PLAYLIST_FRAGMENT))
            .commit()
        enableDisableButtons(true)
    }

    override fun onGifSelected(
        media: Media,
        searchTerm: String?, selectedContentType: GPHContentType
    ) {
        // Only the media id is passed to the view model; the search term and content type are not
        // used.
        viewModel.sendGiphy(media.id)
    }

    override fun didSearchTerm(term: String) {
        // ignore
    }

    override fun onDismissed(selectedContentType: GPHContentType) {
        // ignore
    }
}
