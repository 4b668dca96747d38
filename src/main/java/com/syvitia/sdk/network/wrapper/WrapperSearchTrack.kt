/*
 * Runs track searches and a most-popular lookup. Only getMostPopular reads UserInfo, sending the
 * user's country, while searchTracks forwards the raw query alone.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointSearchTrack
import com.syvitia.sdk.network.entities.SearchTrack

import io.reactivex.Single

class WrapperSearchTrack(
    private val userInfo: UserInfo,
    private val endpointSearchTrack: EndpointSearchTrack
) {
    fun searchTracks(query: String): Single<List<SearchTrack>> {
        return endpointSearchTrack.searchTracks(query)
    }

    fun getMostPopular(): Single<List<SearchTrack>> {
        return endpointSearchTrack.getMostPopular(userInfo.country)
    }
}
