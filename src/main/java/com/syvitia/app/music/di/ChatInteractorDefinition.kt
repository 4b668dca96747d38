/*
 * Builds a ChatInteractorImpl for Koin by resolving its chat and music wrappers, Analytics and
 * Scheduler from the calling scope. The parameters holder is not read.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.chat.ChatInteractor
import com.syvitia.app.music.domain.chat.ChatInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperMusic
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatInteractorDefinition : Function2<Scope, ParametersHolder, ChatInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatInteractor {
        // The argument order must match the constructor. Each get throws if the scope has no
        // matching definition, so no interactor is built with a dependency missing.
        return ChatInteractorImpl(
            scope.get<WrapperChat>(),
            scope.get<WrapperMusic>(),
            scope.get<Analytics>(),
            scope.get<Scheduler>()
        )
    }
}
