/*
 * Gives Koin the track search endpoint, made by Networking against the shared base API URL rather
 * than a separate host.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointSearchTrack
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Changing BASE_API_URL moves this endpoint together with the other endpoints that use the shared
 * host.
 */
internal val SearchTrackEndpointProvider: Function2<Scope, ParametersHolder, EndpointSearchTrack> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointSearchTrack::class.java)
    }
