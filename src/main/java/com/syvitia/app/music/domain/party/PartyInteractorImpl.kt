/*
 * Forwards each party playback call to the music wrapper and logs most of them. Every call gets
 * the same threading: work runs on the scheduler's subscribe worker and results are delivered on
 * the observe worker. selectTrack is the only call that reshapes its input, turning the optional
 * playlist into a string first.
 */
package com.syvitia.app.music.domain.party

import android.content.Context
import android.net.Uri
import android.util.Log

import com.syvitia.app.music.R
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.utils.listToString
import com.syvitia.app.music.utils.tracksToPlaylistItems
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.entities.ConvertResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.PingResponse
import com.syvitia.sdk.network.entities.PlayPauseResumeResponse
import com.syvitia.sdk.network.entities.SetTrackResponse
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperMusic

import io.reactivex.Single

class PartyInteractorImpl(
    private val context: Context,
    private val music: WrapperMusic,
    private val chat: WrapperChat,
    private val scheduler: Scheduler
) : PartyInteractor {

    override fun selectTrack(
        track: Track,
        eventCode: String,
        playlist: List<Track>?,
        trackDuration: Int
    ): Single<SetTrackResponse> {
        Log.d(TAG, "selectTrack => $track, playlist = $playlist")
        // A null playlist is sent as an empty string rather than being omitted.
        return music.setTrack(track, eventCode, playlistToJsonString(playlist), trackDuration)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    /**
     * currentTime is a Long here, while play, pause and resume take an Int.
     */
    override fun getLightshow(eventCode: String, currentTime: Long, master: Int): Single<List<GetLightshowResponse>> {
        return music.getLightshow(eventCode, currentTime, master)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun play(eventCode: String, currentTime: Int): Single<List<PlayPauseResumeResponse>> {
        Log.d(TAG, "play => $eventCode")
        return music.play(eventCode, currentTime)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun resume(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse> {
        Log.d(TAG, "resume => $eventCode, current time = $currentTime")
        return music.resume(eventCode, currentTime)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun pause(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse> {
        Log.d(TAG, "pause => $eventCode")
        return music.pause(eventCode, currentTime)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun ping(eventCode: String): Single<PingResponse> {
        Log.d(TAG, "ping => $eventCode")
        return music.ping(eventCode)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun convert(track: Track, eventCode: String, duration: String): Single<ConvertResponse> {
        Log.d(TAG, "convert => $track")
        return music.convert(track, eventCode, duration)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    private fun playlistToJsonString(playlist: List<Track>?): String {
        // Maps the tracks to playlist items and then to a string. When playlist is null, let
        // yields null and orEmpty turns it into an empty string. An empty list still passes
        // through both helpers.
        return playlist?.let { listToString(tracksToPlaylistItems(it)) }.orEmpty()
    }

    private fun getDefaultSongs(): List<Track> {
        return listOf(
            Track(Uri.parse("android.resource://${context.packageName}/${R.raw.where_is_the_love}").toString(), "", "", "", "")
        )
    }

    companion object {
        /**
         * Log tag shared by every Log.d call in this class.
         */
        const val TAG = "PartyInteractor"
    }
}
