/*
 * Application subclass whose onCreate starts Koin with this application as its Android context and
 * seven modules loaded. Only after that does it call TimeSyncManager.syncTime, so the modules are
 * registered by the time the sync call runs.
 */
package com.syvitia.app.music

import android.app.Application
import com.syvitia.app.music.di.adaptersModule
import com.syvitia.app.music.di.appModule
import com.syvitia.app.music.di.interactorModule
import com.syvitia.app.music.di.networkModule
import com.syvitia.app.music.di.repositoryModule
import com.syvitia.app.music.di.viewModelModule
import com.syvitia.app.music.di.workersModule
import com.syvitia.sdk.common.TimeSyncManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** Starts Koin with the app's modules, then the network time sync. */
class MusicApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MusicApplication)
            modules(appModule, workersModule, viewModelModule, interactorModule, adaptersModule, repositoryModule, networkModule)
        }
        TimeSyncManager.syncTime()
    }
}
