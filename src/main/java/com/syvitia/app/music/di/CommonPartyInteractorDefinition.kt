/*
 * Koin definition that builds a CommonPartyInteractorImpl from the PartyService,
 * SharedPreferences, Analytics and Scheduler found in the given scope. Any passed parameters are
 * ignored.
 */
package com.syvitia.app.music.di

import android.content.SharedPreferences
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.party.CommonPartyInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.sdk.network.wrapper.PartyService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonPartyInteractorDefinition : Function2<Scope, ParametersHolder,
        CommonPartyInteractor> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonPartyInteractor {
        // Creation fails with an exception if any of these four types has no definition reachable
        // from the scope.
        return CommonPartyInteractorImpl(scope.get<PartyService>(), scope.get<SharedPreferences>(),
                scope.get<Analytics>(), scope.get<Scheduler>())
    }
}
