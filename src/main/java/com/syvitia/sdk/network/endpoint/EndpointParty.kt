/*
 * Creates, renames, lists and joins parties through POST query parameters, parsing replies with
 * Gson into response types; the Completable rename only reports success or failure.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.GetPartiesResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointParty {

    @POST("/android/music/createEvent")
    fun createParty(
        @Query("os") os: String,
        @Query("secret") secret: String,
        @Query("deviceId") deviceId: String,
        @Query("userName") userName: String,
        @Query("eventName") eventName: String,
        @Query("country") country: String
    ): Single<CreatePartyResponse>

    /**
     * Takes eventName before eventCode and sends no deviceId, unlike the other calls here.
     */
    @POST("/android/music/renameEvent")
    fun renameParty(@Query("eventName") eventName: String, @Query("eventCode") eventCode: String): Completable

    @POST("/android/music/getEvents")
    fun getParties(@Query("deviceId") deviceId: String): Single<GetPartiesResponse>

    /**
     * Hits the same path and returns the same type as EndpointStream.join.
     */
    @POST("/android/music/joinEvent")
    fun join(
        @Query("deviceId") deviceId: String,
        @Query("eventCode") eventCode: String,
        @Query("userName") userName: String,
        @Query("country") country: String
    ): Single<JoinToPartyResponse>
}
