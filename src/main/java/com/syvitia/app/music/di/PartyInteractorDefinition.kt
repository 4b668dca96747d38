/*
 * Builds a PartyInteractorImpl for Koin from the Android context, the music and chat wrappers and
 * the Scheduler resolved in the given scope. Passed parameters are ignored.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.domain.party.PartyInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperMusic
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PartyInteractorDefinition : Function2<Scope, ParametersHolder, PartyInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PartyInteractor {
        // androidContext() throws unless Koin was started with an Android context. Here the music
        // wrapper comes before the chat wrapper, the reverse of the chat interactor's order.
        return PartyInteractorImpl(
            scope.androidContext(),
            scope.get<WrapperMusic>(),
            scope.get<WrapperChat>(),
            scope.get<Scheduler>()
        )
    }
}
