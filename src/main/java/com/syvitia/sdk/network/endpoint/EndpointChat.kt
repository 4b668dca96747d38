/*
 * Posts chat text or a Giphy id for an event as query parameters; Response<Any> lets callers read
 * the status, since a non-2xx reply does not raise an error.
 */
package com.syvitia.sdk.network.endpoint

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointChat {

    @POST("/android/music/setChatMsg")
    fun sendMessage(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("msg") message: String,
    ): Single<Response<Any>>

    @POST("/android/music/setGiphyMsg")
    fun sendGiphyMessage(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("giphyId") giphyId: String,
    ): Single<Response<Any>>
}
