/*
 * Joins a live stream by its code, turns the stream's playlist string into Track objects, and then
 * polls the stream every three seconds. Each poll refreshes chat and members and tracks the
 * current track by path. When the host status or the track changes, it fetches the lightshow,
 * hands its triggers to the FlashController and publishes the track with its start time.
 * joinStream must run first, because eventCode and currentStream are lateinit and later calls read
 * them. release, called from leave or onCleared, stops polling and releases the flash controller.
 */
package com.syvitia.app.music.presentation.streams

import android.content.Context
import android.os.Handler
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.domain.chat.ChatInteractor
import com.syvitia.app.music.domain.chat.ReportType
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.utils.StrobeColors
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.listFromString
import com.syvitia.sdk.common.FlashController
import com.syvitia.sdk.common.TimeSyncManager
import com.syvitia.sdk.network.entities.Chat
import com.syvitia.sdk.network.entities.ChatMember
import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.Stream
import java.net.URLEncoder
import org.koin.core.component.inject

/**
 * Collaborators come from Koin through lazy inject; only the FlashController arrives through the
 * constructor.
 */
class ExtendedStreamsViewModel(private val flashController: FlashController) : StreamsViewModel() {

    private val context: Context by inject()
    private val trackInteractor: TrackInteractor by inject()
    private val commonInteractor: CommonPartyInteractor by inject()
    private val chatInteractor: ChatInteractor by inject()
    private val analytics: Analytics by inject()

    class CurrentTrack(
        val path: String,
        val artistName: String,
        val songName: String
    )

    /**
     * Set by joinStream; report reads it, and reading it before joinStream throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentStream: Stream
    private lateinit var eventCode: String

    /**
     * Holds a track the user tried to add while no party existed, so createParty can add it once
     * the party is created.
     */
    private var trackToAdd: Track? = null

    /**
     * Lags behind _currentTrack: it is only set once a lightshow for the same track path has
     * arrived.
     */
    val currentTrack = MutableLiveData<CurrentTrack>()
    val streamPlaylist = MutableLiveData<List<Track>>()
    val status = MutableLiveData<Boolean>()
    val chat = MutableLiveData<List<Chat>>()
    val members = MutableLiveData<List<ChatMember>>()

    val flashEnabled = MutableLiveData<Boolean>().apply { value = true }
    val strobeEnabled = MutableLiveData<Boolean>().apply { value = false }
    val colorStrobe = MutableLiveData<Int>()

    // One-shot events: the screen clears each after handling it, so a new view does not replay it.
    val trackSuccessAddedLiveData = MutableLiveData<Unit?>()
    val needCreatePartyLiveData = MutableLiveData<Unit?>()


    private fun parseStreamPlaylist() {
        // songPath fills both of the first two Track arguments.
        streamPlaylist.value =
            listFromString(currentStream.playlist).map {
                Track(
                    it.songPath,
                    it.songPath,
                    it.artistName,
                    it.songName,
                    it.albumArtwork,
                    it.songDuration,
                    it.ready
                )
            }
    }

    /**
     * Host playback position from the last poll, converted from seconds to milliseconds, e.g. 12.5
     * becomes 12500.
     */
    var currentTimeMillis = 0L
    var startTimeMillis = 0L

    private var _currentTrack: CurrentTrack? = null

    companion object {
        const val TAG = "StreamModel"
        const val PING_TIME_INTERVAL = 3000L
    }

    /**
     * Joining runs asynchronously and parsing runs synchronously, while getStream only schedules
     * the first poll, so the first stream state arrives about 3000 ms later.
     */
    fun joinStream(stream: Stream) {
        currentStream = stream
        eventCode = stream.code

        joinToStreamImpl(eventCode, stream.name)
        parseStreamPlaylist()
        getStream()
    }

    private fun joinToStreamImpl(eventCode: String, eventName: String) {
        return interactor.joinToStream(eventCode)
            .subscribe({
                analytics.trackJoinStream(eventCode, eventName)
                Log.d(TAG, "joinToStreamImpl: +join $it")
            }, {
                Log.d(TAG, "joinToStreamImpl: -join $it")
            }).track()
    }

    fun sendMessage(message: String) {
        // The text is URL-encoded as UTF-8 before sending, so a space becomes "+".
        chatInteractor.sendMessage(
            URLEncoder.encode(message, "utf-8"), eventCode
        )
            .subscribe({
                Log.d(TAG, "+sendMessage: $it")
            }, {
                Log.d(TAG, "-sendMessage: $it")
            })
            .track()
    }

    override fun removeObservers(owner: LifecycleOwner) {
        //stub
    }

    override fun onCleared() {
        Log.d(TAG, "onCleared")
        super.onCleared()
        release()
    }

    private val handler = Handler()

    fun leave() {
        release()
    }

    // Polls the stream state every PING_TIME_INTERVAL ms until released.
    private fun getStream() {
        // Each run posts the next one, so polling continues until release clears the handler.
        handler.postDelayed({
            getStreamImpl()
            getStream()
        }, PING_TIME_INTERVAL)
    }

    /**
     * Starts empty. On the first poll with a non-null trackPath, _currentTrack is still null, so
     * the track counts as changed and the status branch runs.
     */
    private var lastHostStatus = ""

    private fun getStreamImpl() {
        interactor.getStream(eventCode)
            .subscribe({
                Log.d(TAG, "+pingImpl: $it")
                // Poll results are used only when isStream is "1"; any other value leaves all
                // state unchanged.
                if (it.isStream == "1") {
                    // Chat is reassigned only when the list differs by equals, so observers are
                    // not notified for an unchanged chat.
                    if (chat.value != it.chat) chat.value = it.chat!!
                    members.value = it.members!!
                    val isTrackChanged = _currentTrack?.path != it.trackPath
                    currentTimeMillis = (it.currentTime * 1000).toLong()
                    if (isTrackChanged) {
                        _currentTrack =
                            CurrentTrack(it.trackPath, it.trackArtist, it.trackName)
                    }
                    // Example: poll 1 "play" fetches the lightshow and sets status true; poll 2
                    // "play" on the same path does nothing; poll 3 "pause" sets status false.
                    if (it.status != lastHostStatus || isTrackChanged) {
                        when (it.status) {
                            "play", "resume" -> {
                                getStreamLightshowImpl(0)
                                status.value = true
                            }
                            else -> status.value = false
                        }
                        lastHostStatus = it.status
                    }
                }
            }, {
                Log.d(TAG, "-pingImpl: $it")
            }).track()
    }

    private fun getStreamLightshowImpl(currentTime: Long) {
        // Only the first item of the response is used, and only if its track_path still matches
        // the current track, so a late response for a previous track is dropped.
        return interactor.getStreamLightshow(eventCode, currentTime, 0)
            .subscribe({ response ->
                response.firstOrNull()?.let { item ->
                    if (item.track_path == _currentTrack?.path) {
                        flashController?.activate(item.triggers)?.run {
                            subscribe(
                                {
                                    System.out.println("Thread subscribe = ${Thread.currentThread().name}")
                                },
                                { it.printStackTrace() }
                            )
                        }?.track()
                        // Any parse exception, or a null parse result, gives 0.
                        startTimeMillis = try {
                            TimeSyncManager.getTimeFormat().parse(item.start_time)?.time ?: 0L
                        } catch (e: Exception) {
                            0L
                        }
                        // Set after startTimeMillis, so an observer reacting to this change reads
                        // the new start time.
                        currentTrack.value = _currentTrack!!
                    }
                }
            }, {
                Log.d(TAG, "-getLightshowImpl: $it")
            }).track()
    }

    private fun release() {
        // Passing null removes every pending callback, which ends the polling loop.
        handler.removeCallbacksAndMessages(null)
        flashController.release()
    }

    private val strobeHandler = Handler()

    /**
     * When strobe is on, shows a colour chosen for the duration and switches back to black after
     * that duration, e.g. 200 ms.
     */
    fun onStrobeColorChanged(duration: Long) {
        if (strobeEnabled.value != true) return
        colorStrobe.value = StrobeColors.chooseStrobeColor(duration)
        strobeHandler.postDelayed({ colorStrobe.value = R.color.black }, duration)
    }

    fun play() {
        if (flashEnabled.value == true) {
            flashController?.resume()
        }
    }

    fun pause() {
        flashController?.pause()
    }

    fun flashToggle() {
        // The controller is paused or resumed according to the flag's old value, and then the flag
        // is flipped; play only resumes while the flag is true.
        if (flashEnabled.value == true) flashController?.pause()
        else flashController?.resume()
        flashEnabled.value = !flashEnabled.value!!
    }

    fun strobeToggle() {
        strobeEnabled.value = !strobeEnabled.value!!
    }

    fun addTrack(track: Track) {
        // With a party, the track is added, analytics record it and success is posted. Without
        // one, the track is kept and the screen is asked to create a party. postValue lets the
        // result arrive on any thread.
        commonInteractor.hasParty()
            .subscribe({
                if (it) {
                    trackToAdd = null
                    trackInteractor.addTrack(track)
                    analytics.trackTrackAdded(eventCode, "${track.artistName} - ${track.songName}")
                    trackSuccessAddedLiveData.postValue(Unit)
                } else {
                    trackToAdd = track
                    needCreatePartyLiveData.postValue(Unit)
                }
            }, { it.printStackTrace() })
            .track()
    }

    fun createParty(success: (CreatePartyResponse) -> Unit, error: (Throwable) -> Unit) {
        commonInteractor.createParty()
            .doOnSuccess {
                trackToAdd?.let {
                    addTrack(it)
                }
            }
            .subscribe({ success(it) }, { error(it) })
            .track()
    }

    fun sendGiphy(id: String) {
        chatInteractor.sendGiphy(id, eventCode)
            .subscribe({
                Log.d("PartyModel", "+sendGiphy")
            }, {
                Log.d("PartyModel", "-sendGiphy: $it")
            })
            .track()
    }

    fun report(type: ReportType) {
        // The song name is sent only for reports that are not USER reports.
        chatInteractor.report(
            type,
            currentStream.code,
            currentStream.name,
            _currentTrack?.songName.takeIf { type != ReportType.USER }
        )
            .subscribe({

            }, {

            })
            .track()
    }

}
