package com.syvitia.app.music.di

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.wrapper.WrapperChat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки API Chat. */
internal val WrapperChatDefinition: Scope.(ParametersHolder) -> WrapperChat = {
    WrapperChat(get(), get<UserInfo>())
}
