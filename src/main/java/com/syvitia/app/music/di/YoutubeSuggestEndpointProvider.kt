package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointYoutubeSuggest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses its own host instead of BASE_API_URL (set by syvitia.suggest.url, else Google's), so this
 * endpoint ignores changes to the shared base URL.
 */
internal val YoutubeSuggestEndpointProvider: Function2<Scope, ParametersHolder, EndpointYoutubeSuggest> =
    { scope: Scope, _: ParametersHolder ->
        Networking(
            scope.get(),
            scope.get(),
            System.getProperty("syvitia.suggest.url") ?: NetworkConstants.YOUTUBE_SEARCH_PATH
        ).create(EndpointYoutubeSuggest::class.java)
    }
