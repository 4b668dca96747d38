/*
 * Fetches Settings; the Kotlin parameter platform goes out as the os query key.
 */
package com.syvitia.sdk.network.endpoint

import com.syvitia.sdk.network.entities.Settings
import io.reactivex.Single
import retrofit2.http.POST
import retrofit2.http.Query

interface EndpointSettings {

    @POST("/android/music/getSettings")
    fun getSettings(@Query("os") platform: String): Single<Settings>
}
