/*
 * Creates a LeaderboardInteractorImpl for Koin from the leaderboard wrapper and the Scheduler held
 * in the scope. The ParametersHolder argument is not read.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.leaderboard.LeaderboardInteractor
import com.syvitia.app.music.domain.leaderboard.LeaderboardInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperLeaderboard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LeaderboardInteractorDefinition : Function2<Scope, ParametersHolder,
        LeaderboardInteractor> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LeaderboardInteractor {
        // Dependencies are resolved on every call, so whether instances are shared depends on how
        // this definition is registered.
        return LeaderboardInteractorImpl(scope.get<WrapperLeaderboard>(), scope.get<Scheduler>())
    }

}
