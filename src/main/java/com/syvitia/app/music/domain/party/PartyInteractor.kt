/*
 * Contract for controlling party playback by event code: choosing a track along with its playlist,
 * fetching lightshow data, playing, pausing, resuming, pinging and converting a track. The play
 * call yields a list of responses, while resume and pause yield one response each.
 */
package com.syvitia.app.music.domain.party

import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.sdk.network.entities.ConvertResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.PingResponse
import com.syvitia.sdk.network.entities.PlayPauseResumeResponse
import com.syvitia.sdk.network.entities.SetTrackResponse

import io.reactivex.Single

interface PartyInteractor {

    /**
     * The playlist may be null.
     */
    fun selectTrack(track: Track, eventCode: String, playlist: List<Track>?, trackDuration: Int): Single<SetTrackResponse>
    fun getLightshow(eventCode: String, currentTime: Long, master: Int): Single<List<GetLightshowResponse>>
    fun play(eventCode: String, currentTime: Int): Single<List<PlayPauseResumeResponse>>
    fun resume(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse>
    fun pause(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse>
    fun ping(eventCode: String): Single<PingResponse>
    fun convert(track: Track, eventCode: String, duration: String): Single<ConvertResponse>
}
