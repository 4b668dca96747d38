/*
 * Searches tracks by text and fetches the most popular ones for a country, both parsed into
 * SearchTrack lists.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.SearchTrack
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointSearchTrack {

    @POST("/android/music/getYSearch")
    fun searchTracks(@Query("q") query: String): Single<List<SearchTrack>>

    @POST("/android/music/getYMostPopular")
    fun getMostPopular(@Query("country") country: String): Single<List<SearchTrack>>
}
