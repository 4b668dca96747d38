/*
 * Builds the chat endpoint for Koin from a Networking client aimed at the shared base API URL.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointChat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin parameters are ignored, and both constructor arguments are resolved from the scope by type.
 */
internal val ChatEndpointProvider: Function2<Scope, ParametersHolder, EndpointChat> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointChat::class.java)
    }
