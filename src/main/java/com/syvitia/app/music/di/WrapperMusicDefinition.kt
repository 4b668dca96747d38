package com.syvitia.app.music.di

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.wrapper.WrapperMusic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки API Music. */
internal val WrapperMusicDefinition: Scope.(ParametersHolder) -> WrapperMusic = {
    WrapperMusic(get(), get<UserInfo>())
}
