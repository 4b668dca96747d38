/*
 * Supplies Koin with a PartyService built from two dependencies resolved from the scope by type,
 * ignoring parameters.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.wrapper.PartyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PartyServiceProvider: Function2<Scope, ParametersHolder, PartyService> =
    { scope: Scope, _: ParametersHolder ->
        PartyService(
            scope.get(),
            scope.get()
        )
    }
