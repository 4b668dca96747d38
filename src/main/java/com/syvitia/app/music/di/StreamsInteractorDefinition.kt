/*
 * Builds a StreamsInteractorImpl for Koin from the stream and chat wrappers and the Scheduler
 * resolved in the given scope. No call parameters are read.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.streams.StreamsInteractor
import com.syvitia.app.music.domain.streams.StreamsInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperStream
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StreamsInteractorDefinition : Function2<Scope, ParametersHolder, StreamsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamsInteractor {
        // Each get throws if its type has no definition visible from this scope, so the interactor
        // is never built with only some of its dependencies.
        return StreamsInteractorImpl(
            scope.get<WrapperStream>(),
            scope.get<WrapperChat>(),
            scope.get<Scheduler>()
        )
    }
}
