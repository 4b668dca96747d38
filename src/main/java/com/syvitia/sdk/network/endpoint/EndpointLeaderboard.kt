/*
 * Fetches leaderboard entries for a device and period through POST query parameters, parsed into a
 * Leadboard list.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.Leadboard
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointLeaderboard {

    @POST("/android/music/leaderboard")
    fun getLeaderboard(
        @Query("deviceId") deviceId: String,
        @Query("period") period: String
    ): Single<List<Leadboard>>
}
