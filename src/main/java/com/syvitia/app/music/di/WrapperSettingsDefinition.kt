package com.syvitia.app.music.di

import com.syvitia.sdk.network.wrapper.WrapperSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки API Settings. */
internal val WrapperSettingsDefinition: Scope.(ParametersHolder) -> WrapperSettings = {
    WrapperSettings(get())
}
