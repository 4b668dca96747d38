/*
 * Runs a shared listening session in which a host drives a YouTube player and members follow the
 * host's state by polling the server. The host's playlist comes from the repository; choosing a
 * track, playing, pausing and resuming are reported to the interactor along with the current
 * second. A member pings the server every 3 000 ms, rebuilds the playlist from the response and
 * loads the host's track when the reported status changes. While playing, a member's Timer derives
 * the position from the synchronized clock. Each state change passes through the isPlaying
 * mediator: PREPARING starts a 3-second countdown and requests a lightshow, and the countdown's
 * end switches to PLAYING.
 */
package com.syvitia.app.music.presentation.party

import android.content.SharedPreferences
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.domain.chat.ChatInteractor
import com.syvitia.app.music.domain.chat.ReportType
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.app.music.utils.listFromString
import com.syvitia.app.music.utils.playlistItemsToTracks
import com.syvitia.sdk.common.FlashController
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.network.entities.Chat
import com.syvitia.sdk.network.entities.ChatMember
import com.syvitia.sdk.network.entities.PingResponse
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.net.URLEncoder
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * _isHost fixes the role for the whole lifetime; each *HostLogic and *MemberLogic method returns
 * early for the other role, so shared entry points such as play and pause can call both.
 */
class PartyViewModel(private val _isHost: Boolean, private val flashController: FlashController, val eventCode: String, val eventName: String) : BaseViewModel(), KoinComponent {
    enum class State { PAUSE, PREPARING, PLAYING }

    companion object {
        const val TAG = "PartyModel"
        private const val KEY_SHOW_CATALOG_SCREEN = "key_show_catalog_screen"
    }

    private val playlistRepository: PlaylistRepository by inject()
    private val interactor: PartyInteractor by inject()
    private val chatInteractor: ChatInteractor by inject()
    private val preferences: SharedPreferences by inject()

    /**
     * Handler() binds to the looper of the constructing thread; it carries the repeating ping and
     * is cleared in leave and onCleared.
     */
    private val handler = Handler()
    /**
     * Host-only copy of the latest playlist emission, used by prev/next and sent with selectTrack;
     * it stays null for members.
     */
    private var _playList: List<Track>? = null
    private val hostPlayList = MutableLiveData<List<Track>>()
    val playList: LiveData<List<Track>> get() = if (_isHost) playlistRepository.getPlaylist() else hostPlayList
    val currentTrack = MutableLiveData<Track>()
    /**
     * Member-side timing from the last ping: hostCurTime is the reported position in ms,
     * hostStartTime is the parsed start instant, and hostTrackDuration is the reported track
     * length.
     */
    private var hostCurTime: Long? = null
    private var hostStartTime: Long? = null
    private var hostTrackDuration: Long? = null
    /**
     * Starts empty, so the first ping with a non-empty status always counts as a change.
     */
    private var lastHostStatus = ""
    val isHost = MutableLiveData<Boolean>()

    /**
     * A cancelled java.util.Timer cannot schedule again, so startTimer replaces this instance on
     * every start.
     */
    private var timer = Timer()

    private var restorePlaying = false
    private var _isPlaying = MutableLiveData(State.PAUSE)
    /**
     * Every write to _isPlaying runs its side effect before the value is republished. PREPARING
     * starts a countdown only if none is running, so repeated PREPARING writes do not restart it.
     * PAUSE and PLAYING route to pause() and play().
     */
    val isPlaying: LiveData<State> = MediatorLiveData<State>().apply {
        addSource(_isPlaying) {
            when (it) {
                State.PREPARING -> {
                    if (countDownTimer == null) {
                        startCountDownTimer()
                    }
                    getLightshowImpl(currentTime.value ?: 0L, _isHost)
                }
                State.PAUSE -> pause()
                State.PLAYING -> play()
                else -> {}
            }
            value = it
        }
    }
    val preparingPlayTimer = MutableLiveData<Int>()
    private var countDownTimer: CountDownTimer? = null

    val errorMessage = MutableLiveData<String>()

    val currentTime = MutableLiveData<Long>()
    val fullTime = MutableLiveData<Float>()
    val progress = MutableLiveData<Float>()

    val flashEnabled = MutableLiveData(true)
    val strobeEnabled = MutableLiveData(false)
    val colorStrobe = MutableLiveData<Int>()

    val countMembers = MutableLiveData<String>()

    val openCatalogScreen = MutableLiveData<Unit>()

    /**
     * Attaching a player runs any cue that was requested while the player was null, and only once.
     */
    var youtubePlayer: YouTubePlayer? = null
        set(value) {
            field = value
            schedulePlayTrack?.let {
                it.invoke()
                schedulePlayTrack = null
            }
        }
    private var schedulePlayTrack: (() -> Unit)? = null

    /**
     * Host-only; each emission also starts conversion of the first unconverted track.
     */
    private val tracksObserver = Observer<List<Track>> { tracks ->
        if (_isHost) {
            _playList = tracks
            convertTracks(tracks)

            if (tracks.isNotEmpty()) {
                // Keeps the current track while it is still in the list, as the list's copy (its
                // ready value may have changed); otherwise falls back to the first track, or to
                // null when the list is empty.
                val current = tracks.firstOrNull { it.uri == currentTrack.value?.uri }
                if (current == null) {
                    selectTrackHostLogic(tracks.first())
                } else if (current != currentTrack.value) {
                    currentTrack.value = current
                }
            } else {
                selectTrackHostLogic(null)
            }
        }
    }

    /**
     * pingImpl fires once immediately, and ping() then repeats it every 3 000 ms. The host
     * observes forever with no owner, so removeObservers must detach tracksObserver explicitly.
     */
    init {
        isHost.value = _isHost
        pingImpl()
        ping()

        if (_isHost) {
            playList.observeForever(tracksObserver)
        }
    }

    override fun onCleared() {
        super.onCleared()
        flashController.release()
        handler.removeCallbacksAndMessages(null)
        stopTimer()
        stopCountDownTimer()
    }

    override fun removeObservers(owner: LifecycleOwner) {
        playList.removeObservers(owner)
        if (_isHost) {
            playList.removeObserver(tracksObserver)
        }
    }

    /**
     * Removes every "yt_" from the uri to get the video id; startTime is in seconds.
     */
    private fun cueVideo(track: Track, startTime: Int) {
        youtubePlayer?.cueVideo(track.uri.replace("yt_", ""), startTime.toFloat())
    }

    /**
     * Stops the ping loop and the flash only; the member Timer and the countdown keep their state.
     */
    fun leave() {
        handler.removeCallbacksAndMessages(null)
        flashController.pause()
    }

    /**
     * The position arrives in ms and is sent in whole seconds, for example 42 004 ms becomes 42.
     * master is 1 for the host. Only the first returned phone's triggers are activated.
     */
    private fun getLightshowImpl(time: Long, host: Boolean) {
        interactor.getLightshow(
            eventCode = eventCode,
            currentTime = time / 1000, // Sec
            master = if (host) 1 else 0)
            .subscribe({
                it.firstOrNull()?.let { phone ->
                    flashController.activate(phone.triggers).subscribe({}, { it.printStackTrace() }).track()
                }
            }, {
                errorMessage.value = it.message
            }).track()
    }

    /**
     * Reached through the mediator when the state becomes PLAYING. A member starts its position
     * Timer; the host reports play or resume.
     */
    fun play() {
        youtubePlayer?.play()
        flashController.resume()
        playMemberLogic()
        playHostLogic()
    }

    /**
     * Also cancels a pending countdown, so pausing during PREPARING never reaches PLAYING.
     */
    fun pause() {
        youtubePlayer?.pause()
        flashController.pause()
        stopCountDownTimer()
        pauseMemberLogic()
        pauseHostLogic()
    }

    fun report(type: ReportType) {
        // USER reports carry no track name; other types send the current song name when a track is
        // set.
        val trackName = if (type == ReportType.USER) null else currentTrack.value?.songName
        chatInteractor.report(type, eventCode, eventName, trackName).subscribe({
        }, {
            errorMessage.value = it.message
        }).track()
    }

    /**
     * Reschedules itself after each run, so the loop lasts until the handler's callbacks are
     * removed.
     */
    private fun ping() {
        handler.postDelayed({
            pingImpl()
            ping()
        }, 3_000)
    }

    val chat = MutableLiveData<List<Chat>>()
    val members = MutableLiveData<List<ChatMember>>()

    /**
     * Assigns only when the content differs, so repeated identical pings do not notify observers;
     * a null part keeps the previous value.
     */
    private fun handleChatData(chats: List<Chat>?, listMembers: List<ChatMember>?) {
        chats?.let {
            if (chat.value != it) chat.value = it
        }
        listMembers?.let {
            if (members.value != it) members.value = it
        }
    }

    private fun pingImpl() {
        interactor.ping(eventCode)
            .subscribe({ pingResponse ->
                handleChatData(pingResponse.chat, pingResponse.members)
                handlePingByMemberLogic(pingResponse)
            }, {
                it.printStackTrace()
            }).track()
    }

    private fun startCountDownTimer() {
        // 3 100 ms ticking every 100 ms: the first tick shows round(3.1) = 3, and ticks below 500
        // ms show 0. onFinish moves to PLAYING, which runs play().
        countDownTimer = object : CountDownTimer(3100, 100) {
            override fun onTick(millisUntilFinished: Long) {
                preparingPlayTimer.value = (millisUntilFinished / 1_000.0).roundToInt()
            }

            override fun onFinish() {
                _isPlaying.value = State.PLAYING
                stopCountDownTimer()
            }
        }.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
        // Resets the displayed countdown to 0 whenever the timer is cancelled or finishes.
        preparingPlayTimer.value = 0
    }

    fun sendMessage(message: String) {
        // The text is URL-encoded as UTF-8 before it is handed over; failures are only logged.
        chatInteractor.sendMessage(URLEncoder.encode(message, "utf-8"), eventCode)
            .subscribe({
                Log.d(TAG, "+sendMessage: $it")
            }, {
                Log.d(TAG, "-sendMessage: $it")
            }).track()
    }

    fun sendGiphy(id: String) {
        chatInteractor.sendGiphy(id, eventCode).subscribe({
            Log.d(TAG, "+sendGiphy")
        }, {
            Log.d(TAG, "-sendGiphy: $it")
        }).track()
    }

    /**
     * flashEnabled starts as true and is never set to null, so the !! below holds. The controller
     * is paused or resumed according to the old value before the flag flips.
     */
    fun flashToggle() {
        if (flashEnabled.value == true) {
            flashController.pause()
        } else {
            flashController.resume()
        }
        flashEnabled.value = !flashEnabled.value!!
    }

    /**
     * Only flips the flag; no controller call is made here.
     */
    fun strobeToggle() {
        strobeEnabled.value = !strobeEnabled.value!!
    }

    /**
     * With no player yet, the cue is stored until the youtubePlayer setter runs it. Otherwise the
     * video is loaded and then cued at the same second.
     */
    private fun selectTrackMemberLogic(track: Track, startTime: Int) {
        if (_isHost) return

        if (youtubePlayer == null) {
            schedulePlayTrack = {
                cueVideo(track, startTime)
            }
        } else {
            youtubePlayer?.loadVideo(track.uri.replace("yt_", ""), startTime.toFloat())
            cueVideo(track, startTime)
        }
    }

    private fun playMemberLogic() {
        if (_isHost) return
        startTimer()
    }

    private fun pauseMemberLogic() {
        if (_isHost) return
        stopTimer()
    }

    private fun handlePingByMemberLogic(pingResponse: PingResponse) {
        if (_isHost) return

        // The whole handler runs inside runCatching, so a malformed ping is logged and skipped
        // instead of thrown.
        kotlin.runCatching {
            val playListItems = listFromString(pingResponse.playlist)
            val tracks = playlistItemsToTracks(playListItems)
            hostPlayList.value = tracks

            val track = tracks.firstOrNull { it.uri == pingResponse.trackPath }
            currentTrack.value = track
            countMembers.value = pingResponse.count

            // A currentTime of "42" becomes 42 000 ms and then 42 004 ms after the +4; text that
            // does not parse counts as 0.
            hostCurTime = (pingResponse.currentTime.toIntOrNull() ?: 0) * 1_000L
            hostCurTime = hostCurTime!! + 4
            // The duration comes from the ping, falling back to the track's own duration and then
            // to 0.
            hostTrackDuration = (pingResponse.trackDuration.toFloatOrNull())?.toLong() ?: track?.duration?.toLong() ?: 0L

            // If parsing fails, the previous hostStartTime is kept.
            kotlin.runCatching {
                (TimeSyncManager.getTimeFormat().parse(pingResponse.startTime) ?: throw Exception()).time
            }.onSuccess {
                hostStartTime = it
            }

            // Acting only on a status change keeps the 3 000 ms ping from reloading the video on
            // every poll. Only "play" and "resume" lead to PREPARING; any other status pauses.
            if (pingResponse.status != lastHostStatus) {
                if (track != null) {
                    selectTrackMemberLogic(track, hostCurTime!!.toInt() / 1_000)
                }

                if (pingResponse.status == "play" || pingResponse.status == "resume") {
                    getLightshowImpl(currentTime.value ?: 0L, _isHost)
                    _isPlaying.value = State.PREPARING
                } else {
                    _isPlaying.value = State.PAUSE
                }

                lastHostStatus = pingResponse.status
            }
        }.onFailure { it.printStackTrace() }
    }

    private fun calculatePlayTime(): Float {
        val currentTime = TimeSyncManager.getCurrentTimeWithOffset()
        val duration = currentTime - (hostStartTime ?: 0)
        return duration.coerceAtLeast(0) / 1_000F
    }

    /**
     * Runs on the Timer's thread every 300 ms, hence postValue. The position is the elapsed synced
     * time since hostStartTime plus hostCurTime: 10 000 ms after a start reporting 42 004 ms gives
     * 52 004 ms. Ticks are skipped until a duration is known.
     */
    private fun startTimer() {
        if (_isHost) return
        timer.cancel()
        timer.purge()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val trackDuration = hostTrackDuration ?: return
                val startTime = if (hostStartTime != null) TimeSyncManager.getCurrentTimeWithOffset() - hostStartTime!! + (hostCurTime ?: 0) else 0

                val fullTimeF = trackDuration.toFloat()
                currentTime.postValue(startTime)
                fullTime.postValue(fullTimeF)
                // fullTimeF is taken as seconds and startTime is in ms, hence the *1000; 30 000
                // ms of a 120 s track gives 0.25.
                progress.postValue(startTime / (fullTimeF * 1000))
            }
        }, 0, 300)
    }

    private fun stopTimer() {
        timer.cancel()
    }

    fun removeTrack(track: Track) {
        if (!_isHost) return
        playlistRepository.removeTrack(track)
    }

    /**
     * Handles one track per call, the first with ready 0 or -1. A "done" reply stores ready 1 and
     * "not_found" stores ready 2; other replies leave the track unchanged.
     */
    private fun convertTracks(tracks: List<Track>) {
        if (!_isHost) return
        tracks.firstOrNull { it.ready == 0 || it.ready == -1 }?.let {
            interactor.convert(it, eventCode, it.duration.toString()).subscribe({ response ->
                if (response.success == "done") {
                    playlistRepository.update(it.copy(ready = 1))
                } else if (response.success == "not_found") {
                    playlistRepository.update(it.copy(ready = 2))
                }
            }, {
                it.printStackTrace()
            }).track()
        }
    }

    /**
     * The cue is both stored and attempted, and the direct attempt does nothing while the player
     * is null. The state always ends in PAUSE, and a null track clears the selection.
     */
    fun selectTrackHostLogic(track: Track?) {
        if (!_isHost) return

        if (track != null && youtubePlayer == null) {
            schedulePlayTrack = {
                cueVideo(track, 0)
            }
        }

        if (track != null) {
            cueVideo(track, 0)
            interactor.selectTrack(track, eventCode, _playList, track.duration).subscribe({
                Log.d(TAG, it.toString())
            }, {
                it.printStackTrace()
            }).track()
        }
        currentTrack.value = track
        _isPlaying.value = State.PAUSE
    }

    private fun playHostLogic() {
        if (!_isHost) return
        // The position is in ms. Anything under 1 000 ms counts as second 0, so the host sends
        // play from the start; otherwise it sends resume at that second.
        val ct = currentTime.value?.toInt() ?: 0
        val time = ct / 1_000
        (if (time == 0) {
            interactor.play(eventCode, 0)
        } else {
            interactor.resume(eventCode, time)
        }).subscribe({
            Log.d(TAG, "+play, play: $it")
        }, {
            Log.d(TAG, "-play, play: $it")
        }).track()
    }

    private fun pauseHostLogic() {
        if (!_isHost) return
        val ct = currentTime.value?.toInt() ?: 0
        // Reports the pause at the current whole second, for example 65 900 ms becomes 65.
        interactor.pause(eventCode, ct / 1_000).subscribe({
            Log.d(TAG, "+pause: $it")
        }, {
            Log.d(TAG, "+pause: $it")
        }).track()
    }

    /**
     * PAUSE moves to PREPARING, which starts the countdown; PLAYING or PREPARING moves to PAUSE.
     * Members and hosts with no track are ignored.
     */
    fun playPauseClick() {
        if (_isHost && currentTrack.value != null) {
            when (_isPlaying.value) {
                State.PAUSE -> _isPlaying.value = State.PREPARING
                State.PLAYING -> _isPlaying.value = State.PAUSE
                State.PREPARING -> _isPlaying.value = State.PAUSE
                else -> {}
            }
        }
    }

    /**
     * indexOf uses equality. A current track missing from the list gives index -1, and newIndex -2
     * is rejected. The playing flag is read first because selectTrackHostLogic forces PAUSE; a
     * playing session then goes back through PREPARING.
     */
    fun prev(): Boolean {
        if (!_isHost) return false
        val currentTrack = currentTrack.value
        val cp = _playList

        if (currentTrack == null || cp == null) {
            return false
        }
        val index = cp.indexOf(currentTrack)

        val newIndex = index - 1
        if (newIndex < 0 || newIndex >= cp.size) return false

        val playing = _isPlaying.value === State.PLAYING
        selectTrackHostLogic(cp[newIndex])
        if (playing) {
            _isPlaying.value = State.PREPARING
        }
        return true
    }

    /**
     * As with prev, except that a current track missing from the list gives newIndex 0 and jumps
     * to the first track.
     */
    fun next(): Boolean {
        if (!_isHost) return false
        val currentTrack = currentTrack.value
        val cp = _playList

        if (currentTrack == null || cp == null) {
            return false
        }
        val index = cp.indexOf(currentTrack)

        val newIndex = index + 1
        if (newIndex < 0 || newIndex >= cp.size) return false

        val playing = _isPlaying.value === State.PLAYING
        selectTrackHostLogic(cp[newIndex])
        if (playing) {
            _isPlaying.value = State.PREPARING
        }
        return true
    }

    /**
     * progress is a fraction of fullTime in seconds: 0.5 of 200 s seeks to second 100. During
     * playback the server is told about a pause at the old position. The state always ends in
     * PREPARING, which starts a new countdown.
     */
    fun seekTo(progress: Float) {
        if (!_isHost) return
        fullTime.value ?: return
        val time = progress * fullTime.value!!

        val newTime = time.toInt()

        youtubePlayer?.seekTo(newTime.toFloat())

        if (_isPlaying.value === State.PLAYING) {
            youtubePlayer?.pause()
            val ct = currentTime.value?.toInt() ?: 0
            interactor.pause(eventCode, ct / 1000).subscribe({
                Log.d(TAG, "+pause: $it")
            }, {
                Log.d(TAG, "+pause: $it")
            }).track()
        }
        _isPlaying.value = State.PREPARING
    }

    /**
     * The position is stored in whole-second ms, so 12.7 s becomes 12 000 ms. progress stays unset
     * until the total time is known.
     */
    fun onCurrentTimeChangedInPlayer(second: Float) {
        if (!_isHost) return
        val last = fullTime.value
        if (last != null) progress.postValue(second / last)
        currentTime.postValue(second.toLong() * 1_000)
    }

    fun onTotalTimeCalculated(duration: Float) {
        if (!_isHost) return
        fullTime.postValue(duration)
    }

    /**
     * After the last track next() returns false and the session stays paused. Otherwise the next
     * track is selected, and playPauseClick moves it from PAUSE to PREPARING.
     */
    fun onEndedVideo() {
        if (!_isHost) return
        progress.value = 1F
        _isPlaying.value = State.PAUSE
        if (next()) {
            playPauseClick()
        }
    }

    fun onResume() {
        // The preference defaults to true and is cleared on the first host resume, so the catalog
        // opens once per install for hosts.
        if (preferences.getBoolean(KEY_SHOW_CATALOG_SCREEN, true) && _isHost) {
            preferences.edit().putBoolean(KEY_SHOW_CATALOG_SCREEN, false).apply()
            openCatalogScreen.postValue(Unit)
        }
    }

    fun onPause() {
    }
}
