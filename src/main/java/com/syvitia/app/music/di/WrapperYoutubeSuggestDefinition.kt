package com.syvitia.app.music.di

import com.syvitia.sdk.network.wrapper.WrapperYoutubeSuggest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки подсказок YouTube. */
internal val WrapperYoutubeSuggestDefinition: Scope.(ParametersHolder) -> WrapperYoutubeSuggest = {
    WrapperYoutubeSuggest(get())
}
