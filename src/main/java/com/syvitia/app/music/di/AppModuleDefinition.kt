/*
 * Registers app-wide singletons into a Koin module. The database, user info, track interactor and
 * preferences are built by separate definition objects, while the purchase manager, Amplitude
 * client and Analytics are built inline. Each single is created once per Koin container, when it
 * is first requested, so the order of registration inside invoke does not matter. Analytics takes
 * its AmplitudeClient from the same container.
 */
package com.syvitia.app.music.di

import android.content.SharedPreferences
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.syvitia.app.music.data.database.AppDatabase
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManagerImpl
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.AnalyticsImpl
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

internal object AppModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.single<AppDatabase> {
            AppDatabaseDefinition.invoke(this, it)
        }
        module.single<UserInfo> {
            UserInfoDefinition.invoke(this, it)
        }
        module.single<TrackInteractor> {
            TrackInteractorDefinition.invoke(this, it)
        }
        module.single<SharedPreferences> {
            SharedPreferencesDefinition.invoke(this, it)
        }
        module.single<InAppPurchaseManager> {
            InAppPurchaseManagerImpl(androidContext(), FirebaseCrashlytics.getInstance())
        }
        // The Amplitude client is set up here with foreground tracking and session events on.
        // Because it is a single, this setup runs only once per container, on the first request
        // for it.
        module.single<AmplitudeClient> {
            Amplitude.getInstance().initialize(androidApplication(), "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(androidApplication()).useAppSetIdForDeviceId()
                .trackSessionEvents(true)
        }
        module.single<Analytics> {
            AnalyticsImpl(get<AmplitudeClient>())
        }
    }
}
