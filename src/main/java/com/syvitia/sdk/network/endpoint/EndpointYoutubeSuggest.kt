/*
 * GETs suggestions with fixed query flags; encoded = true sends q unescaped, so callers must
 * URL-encode it first.
 */
package com.syvitia.sdk.network.endpoint

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface EndpointYoutubeSuggest {
    @GET("/complete/search?client=youtube&gs_ri=youtube&ds=yt&output=toolbar")
    fun search(@Query("q", encoded = true) request: String): Single<Any>
}
