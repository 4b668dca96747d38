package com.syvitia.app.music.di

import com.syvitia.sdk.network.wrapper.WrapperSearchTrack
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки поиска трека. */
internal val WrapperSearchTrackDefinition: Scope.(ParametersHolder) -> WrapperSearchTrack = {
    WrapperSearchTrack(get(), get())
}
