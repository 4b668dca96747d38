/*
 * Declares the Retrofit HTTP API for events: each method issues one GET with query parameters and
 * returns an RxJava Single that emits a single parsed reply. Replies map through Gson onto the
 * data classes nested in this interface. Every typed reply except JoinResponse's success pair
 * carries an error flag and errorMsg in its body, so a failure reported by the server can arrive
 * as a normal emission rather than through the Single's error path. Ping, state and lightshow
 * replies also carry a checksum string.
 */
package com.syvitia.sdk.network.endpoint

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EndpointEvent {
    @GET("/event/search")
    fun search(
        @Query("deviceId") deviceId: String?,
        @Query("eventCode") eventCode: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<SearchResponse>

    /**
     * Every field is nullable because Gson leaves any key missing from the JSON as null; for
     * example, an error reply holding only error and errorMsg leaves the other fields null.
     */
    data class SearchResponse(
        @SerializedName("eventId") val eventId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("status") val status: Boolean?,
        @SerializedName("startAt") val startAt: String?,
        @SerializedName("isCountdown") val isCountdown: Boolean?,
        @SerializedName("joiningOpened") val joiningOpened: Boolean?,
        @SerializedName("error") val error: Boolean?,
        @SerializedName("errorMsg") val errorMsg: String?
    )

    /**
     * Sends the device OS and model alongside the location; any of them may be null and is then
     * omitted.
     */
    @GET("/event/join")
    fun join(
        @Query("deviceId") deviceId: String?,
        @Query("eventId") eventId: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("deviceOS") deviceOS: String?,
        @Query("deviceModel") deviceModel: String?
    ): Single<JoinResponse>

    data class JoinResponse(
        @SerializedName("success") val success: Boolean?,
        @SerializedName("successMsg") val successMsg: String?,
        @SerializedName("error") val error: Boolean?,
        @SerializedName("errorMsg") val errorMsg: String?
    )

    @GET("/event/ping")
    fun ping(
        @Query("deviceId") deviceId: String?,
        @Query("eventId") eventId: String?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?
    ): Single<PingResponse>

    /**
     * Shares startAt and isCountdown with SearchResponse and adds lightshowReady and checksum.
     */
    data class PingResponse(
        @SerializedName("status") val status: Boolean?,
        @SerializedName("startAt") val startAt: String?,
        @SerializedName("isCountdown") val isCountdown: Boolean?,
        @SerializedName("lightshowReady") val lightshowReady: Boolean?,
        @SerializedName("checksum") val checksum: String?,
        @SerializedName("error") val error: Boolean?,
        @SerializedName("errorMsg") val errorMsg: String?
    )

    /**
     * The Response<Any> wrapper hands back the HTTP status and headers even for non-2xx replies,
     * and the body is left untyped.
     */
    @GET("/event/lightshow_start")
    fun start(
        @Query("eventId") eventId: String?,
        @Query("deviceId") deviceId: String?
    ): Single<Response<Any>>

    @GET("/event/state")
    fun state(
        @Query("eventId") eventId: String?,
        @Query("deviceId") deviceId: String?
    ): Single<StateResponse>

    data class StateResponse(
        @SerializedName("isPaused") val isPaused: Boolean?,
        @SerializedName("pausedAt") val pausedAt: String?,
        @SerializedName("isCountdown") val isCountdown: Boolean?,
        @SerializedName("checksum") val checksum: String?,
        @SerializedName("isFinished") val isFinished: Boolean?,
        @SerializedName("error") val error: Boolean?,
        @SerializedName("errorMsg") val errorMsg: String?
    )

    @GET("/event/lightShow")
    fun lightshow(
        @Query("eventId") eventId: String?,
        @Query("deviceId") deviceId: String?
    ): Single<LightShowResponse>

    /**
     * Triggers may be null when the key is absent from the JSON.
     */
    data class LightShowResponse(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("success") val success: Boolean?,
        @SerializedName("startAt") val startAt: String?,
        @SerializedName("triggers") val triggers: List<Trigger>?,
        @SerializedName("checksum") val checksum: String?,
        @SerializedName("error") val error: Boolean?,
        @SerializedName("errorMsg") val errorMsg: String?
    )

    /**
     * Declared non-null, yet Gson sets fields by reflection, so Kotlin's null checks do not run
     * when it builds this class.
     */
    data class Trigger(
        @SerializedName("start") val start: String,
        @SerializedName("duration") val duration: Float,
        @SerializedName("level") val level: Float
    )
}
