/*
 * Declares playback, track, ping, lightshow, conversion and report calls for an event as Retrofit
 * POST methods whose data go only as query parameters, with numbers and flags passed as strings.
 * Networking.create builds the implementation; each Single emits the Gson-parsed body and fails on
 * a non-2xx status. Paths begin with a slash, so Retrofit resolves them from the host root,
 * ignoring any path in the base URL.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.ConvertResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.PingResponse
import com.syvitia.sdk.network.entities.PlayPauseResumeResponse
import com.syvitia.sdk.network.entities.SetTrackResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointMusic {

    /**
     * Unlike pause and resume, play expects a JSON array, so its reply is parsed as a list.
     */
    @POST("/android/music/play")
    fun play(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("current_time") currentTime: String,
        @Query("returnData") returnData: String
    ): Single<List<PlayPauseResumeResponse>>

    @POST("/android/music/pause")
    fun pause(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("current_time") currentTime: String,
        @Query("returnData") returnData: String
    ): Single<PlayPauseResumeResponse>

    @POST("/android/music/resume")
    fun resume(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("current_time") currentTime: String,
        @Query("returnData") returnData: String
    ): Single<PlayPauseResumeResponse>

    /**
     * Retrofit omits only null query values, so empty strings such as an unused trackPathCustom
     * are still sent as empty keys.
     */
    @POST("/android/music/setTrack")
    fun setTrack(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("trackPath") trackPath: String,
        @Query("trackPathCustom") trackPathCustom: String,
        @Query("trackName") trackName: String,
        @Query("trackArtist") trackArtist: String,
        @Query("returnData") returnData: String,
        @Query("playlist") playlist: String,
        @Query("trackDuration") trackDuration: String
    ): Single<SetTrackResponse>

    @POST("/android/music/ping")
    fun ping(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String
    ): Single<PingResponse>

    @POST("/android/music/getLightshow")
    fun getLightshow(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("current_time") currentTime: String,
        @Query("master") master: String,
        @Query("bundle_demo") bundleDemo: String,
        @Query("device_offset") deviceOffset: String
    ): Single<List<GetLightshowResponse>>

    /**
     * The Kotlin names differ from the query keys: trackPath goes out as path and trackName as q.
     */
    @POST("/android/music/convert")
    fun convert(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("path") trackPath: String,
        @Query("q") trackName: String,
        @Query(" duration") duration: String
    ): Single<ConvertResponse>

    /**
     * Completable drops the body and only signals success or failure; callers may omit message,
     * which is then sent as an empty msg.
     */
    @POST("/android/music/reportContent")
    fun reportContent(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("eventName") eventName: String,
        @Query("reportType") reportType: String,
        @Query("msg") message: String = ""
    ): Completable
}
