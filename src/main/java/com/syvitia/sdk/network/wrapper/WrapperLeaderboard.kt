/*
 * Fetches the leaderboard list for the current device. It always passes the fixed literal "month"
 * as the second endpoint argument, so callers cannot choose another value.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointLeaderboard
import com.syvitia.sdk.network.entities.Leadboard

import io.reactivex.Single

class WrapperLeaderboard(
    private val leaderboard: EndpointLeaderboard,
    private val userInfo: UserInfo
) {

    fun getLeaderboard(): Single<List<Leadboard>> {
        return leaderboard.getLeaderboard(userInfo.deviceId, "month")
    }
}
