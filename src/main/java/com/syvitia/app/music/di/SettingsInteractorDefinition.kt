/*
 * Koin definition that creates a SettingsInteractorImpl from the settings wrapper, the Scheduler
 * and the Android context found in the scope. The parameters holder is unused.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.settings.SettingsInteractor
import com.syvitia.app.music.domain.settings.SettingsInteractorImpl
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsInteractorDefinition : Function2<Scope, ParametersHolder, SettingsInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsInteractor {
        // androidContext() fails if Koin was started without an Android context.
        return SettingsInteractorImpl(scope.get<WrapperSettings>(), scope.get<Scheduler>(), scope.androidContext())
    }
}
