/*
 * Lists active streams for a device, scope, language and region, fetches one stream, joins it and
 * reads its lightshow, all as POST calls with query parameters and Gson-parsed Single results.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.GetActiveStreamsResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.GetStreamResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointStream {

    @POST("/android/music/getActiveStreams")
    fun getActiveStreams(
        @Query("deviceId") deviceId: String,
        @Query("scope") scope: String,
        @Query("lang") lang: String,
        @Query("region") region: String,
    ): Single<GetActiveStreamsResponse>

    @POST("/android/music/getStream")
    fun getStream(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String
    ): Single<GetStreamResponse>

    /**
     * Same path, parameters and JoinToPartyResponse as EndpointParty.join, so both interfaces join
     * through one server call.
     */
    @POST("/android/music/joinEvent")
    fun join(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("userName") userName: String,
        @Query("country") country: String
    ): Single<JoinToPartyResponse>

    /**
     * Takes the same parameters as EndpointMusic.getLightshow but calls a separate stream path.
     */
    @POST("/android/music/getStreamLightshow")
    fun getStreamLightshow(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("current_time") currentTime: String,
        @Query("master") master: String,
        @Query("bundle_demo") bundleDemo: String,
        @Query("device_offset") deviceOffset: String
    ): Single<List<GetLightshowResponse>>
}
