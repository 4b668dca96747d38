/*
 * Provides the music endpoint to Koin by creating it from Networking at the shared base API URL.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointMusic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both Networking arguments are looked up in the scope by their inferred parameter types.
 */
internal val MusicEndpointProvider: Function2<Scope, ParametersHolder, EndpointMusic> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointMusic::class.java)
    }
