package com.syvitia.app.music.di

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.wrapper.WrapperStream
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки API Stream. */
internal val WrapperStreamDefinition: Scope.(ParametersHolder) -> WrapperStream = {
    WrapperStream(get(), get<UserInfo>())
}
