/*
 * Supplies Koin with the leaderboard endpoint, created by a Networking client that points at the
 * shared base API URL.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointLeaderboard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every call constructs a new Networking from scope-resolved dependencies and discards the Koin
 * parameters.
 */
internal val LeaderboardEndpointProvider: Function2<Scope, ParametersHolder, EndpointLeaderboard> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointLeaderboard::class.java)
    }
