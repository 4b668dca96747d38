package com.syvitia.app.music.di

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.wrapper.WrapperLeaderboard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Определение обёртки API Leaderboard. */
internal val WrapperLeaderboardDefinition: Scope.(ParametersHolder) -> WrapperLeaderboard = {
    WrapperLeaderboard(get(), get<UserInfo>())
}
