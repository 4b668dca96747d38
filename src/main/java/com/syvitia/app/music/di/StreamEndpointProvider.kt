/*
 * Supplies the stream endpoint to Koin, created by Networking from two scope-resolved dependencies
 * and the shared base API URL.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointStream
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * If either dependency has no definition in the scope, scope.get() throws when this endpoint is
 * resolved.
 */
internal val StreamEndpointProvider: Function2<Scope, ParametersHolder, EndpointStream> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointStream::class.java)
    }
