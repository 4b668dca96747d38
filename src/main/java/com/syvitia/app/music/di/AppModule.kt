/*
 * Koin modules that wire the app's dependency graph: view models, adapters and interactors are
 * built by factories, while the scheduler pair and a three-thread executor are singletons that
 * other definitions draw from. View models take caller-supplied values through parametersOf,
 * matched by position, and resolve anything else by type. The top-level lambdas typed
 * Scope.(ParametersHolder) -> T are Koin definitions that module declarations can pass to single
 * or factory. Definitions calling androidContext() need Koin started with an Android context.
 */
package com.syvitia.app.music.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.syvitia.app.music.data.database.AppDatabase
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.domain.UserInfo
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.model.TrackInteractorImpl
import com.syvitia.app.music.presentation.leaderboard.LeaderboardAdapter
import com.syvitia.app.music.presentation.party.PartyAdapter
import com.syvitia.app.music.presentation.party.chat.ChatAdapter
import com.syvitia.app.music.presentation.party.playlist.SearchSuggestAdapter
import com.syvitia.app.music.presentation.party.playlist.TrackListAdapter
import com.syvitia.app.music.presentation.streams.StreamsAdapter
import com.syvitia.app.music.presentation.tracks.SelectTrackListAdapter
import com.syvitia.app.music.presentation.home.HomeViewModel
import com.syvitia.app.music.presentation.leaderboard.LeaderboardViewModel
import com.syvitia.app.music.presentation.party.PartyViewModel
import com.syvitia.app.music.presentation.party.rename.RenamePartyActivity
import com.syvitia.app.music.presentation.party.rename.RenamePartyViewModel
import com.syvitia.app.music.presentation.purchase.PurchaseViewModel
import com.syvitia.app.music.presentation.streams.ExtendedStreamsViewModel
import com.syvitia.app.music.presentation.streams.StreamsViewModel
import com.syvitia.app.music.presentation.subscriptions.SubscriptionsViewModel
import com.syvitia.app.music.presentation.tracks.SelectTrackViewModel
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.app.music.utils.analytics.ScreenView
import com.syvitia.sdk.common.FlashController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Every definition here is a factory, so each injection builds a fresh view model; nothing is
 * shared between screens.
 */
val viewModelModule = module {
    factory { HomeViewModel() }
    // Built from the three interactors it takes; no parameters are read.
    factory(definition = SelectTrackViewModelFactory)
    // The caller must supply the FlashController in parametersOf, or resolution fails when the
    // factory runs.
    factory { (controller: FlashController) -> ExtendedStreamsViewModel(controller) }
    factory { StreamsViewModel() }
    factory { LeaderboardViewModel() }
    // Parameters are matched by position, so callers must pass isHost, controller, eventCode
    // and eventName in this exact order; a missing or mistyped value fails only when the
    // factory runs.
    factory { (isHost: Boolean, controller: FlashController, eventCode: String, eventName: String) ->
        PartyViewModel(isHost, controller, eventCode, eventName)
    }
    // Only screenView comes from the caller; inAppPurchaseManager and analytics are resolved by
    // type and must be declared in a loaded module.
    factory { ( screenView: ScreenView) ->
        PurchaseViewModel(
            inAppPurchaseManager = get(),
            analytics = get(),
            screenView = screenView
        )
    }    
    factory { 
        SubscriptionsViewModel(
            inAppPurchaseManager = get()
        )
    }
    // Launch arguments come from the caller, and the second constructor argument is resolved by
    // type from the graph.
    factory { (params: RenamePartyActivity.RenamePartyLaunchArguments) -> 
        RenamePartyViewModel(params, get())
    }
}

val workersModule = module {
    // A single instance, so all consumers share one io() background scheduler and the main-thread
    // scheduler for delivering results.
    single { Scheduler(Schedulers.io(), AndroidSchedulers.mainThread()) }
    // One fixed pool of three threads serves every adapter below; extra tasks wait in the pool's
    // queue until a thread frees up.
    single<Executor> { Executors.newFixedThreadPool(3) }
}

val appModule = module(moduleDeclaration = AppModuleDefinition)

/**
 * With fallbackToDestructiveMigration, a schema version change that has no migration makes Room
 * drop and recreate the tables, losing stored rows. The Context must be resolvable by type.
 */
internal val AppDatabaseDefinition: Scope.(ParametersHolder) -> AppDatabase = {
    Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "db")
        .fallbackToDestructiveMigration()
        .build()
}

internal val UserInfoDefinition: Scope.(ParametersHolder) -> UserInfo = { UserInfo(androidContext()) }

/**
 * Needs the Scheduler singleton and a PlaylistRepository in the graph; it is typed as
 * TrackInteractor, so consumers request the interface.
 */
internal val TrackInteractorDefinition: Scope.(ParametersHolder) -> TrackInteractor = {
    TrackInteractorImpl(
        androidContext(),
        get<Scheduler>(),
        get<PlaylistRepository>()
    )
}

/**
 * Every resolution opens the same private preferences file by name, so all consumers read and
 * write the same stored values.
 */
internal val SharedPreferencesDefinition: Scope.(ParametersHolder) -> SharedPreferences = {
    androidContext().getSharedPreferences("com.syvitia.preferences", Context.MODE_PRIVATE)
}

val interactorModule = module(moduleDeclaration = InteractorModule)

/**
 * Factories give each list its own adapter, but all of them run work on the one shared Executor.
 */
val adaptersModule = module {
    factory<PartyAdapter> { PartyAdapter(androidContext(), get<Executor>()) }
    factory<TrackListAdapter> { TrackListAdapter(androidContext(), get<Executor>()) }
    factory<SelectTrackListAdapter> { SelectTrackListAdapter(androidContext(), get<Executor>()) }
    factory<StreamsAdapter> { StreamsAdapter(get<Executor>()) }
    factory<ChatAdapter> { ChatAdapter(androidContext(), get<Executor>()) }
    factory<LeaderboardAdapter> { LeaderboardAdapter(get<Executor>()) }
    factory<SearchSuggestAdapter> { SearchSuggestAdapter(get<Executor>()) }
}

val repositoryModule = module(moduleDeclaration = RepositoryModuleDefinition)

val networkModule = module(moduleDeclaration = NetworkModuleDefinition)
