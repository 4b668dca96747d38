/*
 * Maps music-session actions (setting a track, lightshow polling, play, pause, resume, ping,
 * conversion and content reports) onto EndpointMusic calls. Every request starts with the device
 * id from UserInfo, and numeric arguments are turned into strings before they are passed on. The
 * private parse helpers derive the track path, name and artist from a Track, substituting
 * "unknown" where data is missing.
 */
package com.syvitia.sdk.network.wrapper

import android.util.Log

import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointMusic
import com.syvitia.sdk.network.entities.ConvertResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.PingResponse
import com.syvitia.sdk.network.entities.PlayPauseResumeResponse
import com.syvitia.sdk.network.entities.SetTrackResponse

import io.reactivex.Completable
import io.reactivex.Single

class WrapperMusic(
    private val music: EndpointMusic,
    private val userInfo: UserInfo
) {
    fun setTrack(
        track: Track,
        eventCode: String,
        playlist: String,
        trackDuration: Int
    ): Single<SetTrackResponse> {
        // The raw track.uri is sent unparsed here, while the name and artist go through the
        // fallbacks below. The fixed "0" and "1" literals are sent as given.
        return music.setTrack(
            userInfo.deviceId,
            eventCode,
            track.uri,
            "0",
            parseTrackName(track),
            parseArtist(track),
            "1",
            playlist,
            trackDuration.toString()
        )
    }

    fun getLightshow(
        eventCode: String,
        currentTime: Long,
        master: Int
    ): Single<List<GetLightshowResponse>> {
        return music.getLightshow(userInfo.deviceId, eventCode, currentTime.toString(), master.toString(), "1", "10800")
    }

    fun play(eventCode: String, currentTime: Int): Single<List<PlayPauseResumeResponse>> {
        return music.play(userInfo.deviceId, eventCode, currentTime.toString(), "0")
    }

    fun pause(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse> {
        return music.pause(userInfo.deviceId, eventCode, currentTime.toString(), "0")
    }


    fun resume(eventCode: String, currentTime: Int): Single<PlayPauseResumeResponse> {
        return music.resume(userInfo.deviceId, eventCode, currentTime.toString(), "0")
    }


    fun ping(eventCode: String): Single<PingResponse> {
        return music.ping(userInfo.deviceId, eventCode)
    }

    fun convert(
        track: Track,
        eventCode: String,
        duration: String
    ): Single<ConvertResponse> {
        // The fourth argument joins artist and name with "+". For example, artistName null and
        // songName "Song" give "unknown+Song".
        return music.convert(
            userInfo.deviceId,
            eventCode,
            parseTrackPath(track),
            "${parseArtist(track)}+${parseTrackName(track)}",
            duration
        )
    }

    fun report(
        eventCode: String,
        eventName: String,
        reportType: String,
        msg: String
    ): Completable {
        return music.reportContent(
            userInfo.deviceId,
            eventCode,
            eventName,
            reportType,
            msg
        )
    }

    /**
     * Takes the text after the last "/" and strips a leading "yt_". For example, ".../yt_abc"
     * gives "a_l_abc", ".../song.mp3" gives "a_l_song.mp3", and a uri with no "/" is used whole. A
     * segment that holds "yt_" later on, such as "x_yt_1", passes removePrefix unchanged.
     */
    private fun parseTrackPath(track: Track): String {
        val trackPath = if (track.uri.split("/").last().contains("yt_")) {
            track.uri.split("/").last().removePrefix("yt_")
        } else {
            track.uri.split("/").last()
        }
        Log.d("WrapperMusic","parseTrackPath, $track, path = $trackPath")
        return "a_l_$trackPath"
    }

    /**
     * A blank or null songName falls back to fileName, and to "unknown" when fileName is also
     * null.
     */
    private fun parseTrackName(track: Track): String {
        if (track.songName.isNullOrBlank())
            return track.fileName ?: "unknown"
        return track.songName
    }

    private fun parseArtist(track: Track): String {
        if (track.artistName.isNullOrBlank())
            return "unknown"
        return track.artistName
    }
}
