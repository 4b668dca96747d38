/*
 * Builds the settings endpoint for Koin through a Networking client rooted at the shared base API
 * URL.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the ParametersHolder is unused, callers cannot pass a different base URL at injection
 * time.
 */
internal val SettingsEndpointProvider: Function2<Scope, ParametersHolder, EndpointSettings> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            NetworkConstants.BASE_API_URL
        ).create(EndpointSettings::class.java)
    }
