package com.syvitia.app.music.di

import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.Networking
import com.syvitia.sdk.network.endpoint.EndpointParty
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение эндпоинта Party API. */
internal val EndpointPartyDefinition: Scope.(ParametersHolder) -> EndpointParty = {
    Networking(get(), get(), NetworkConstants.BASE_API_URL).create(EndpointParty::class.java)
}
