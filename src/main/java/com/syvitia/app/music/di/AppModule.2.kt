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
import com.syvitia.app.music.utils.Scheduler

import java.util.concurrent.Executor

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {
    single<AppDatabase> {
        // Any schema version change without a registered migration wipes the "db" file and all
        // stored data instead of failing at open.
        Room.databaseBuilder(get<Context>(), AppDatabase::class.java, "db")
            .fallbackToDestructiveMigration()
            .build()
    }
    single<UserInfo> { UserInfo(androidContext()) }
    // Singleton, so every consumer shares one interactor; it resolves Scheduler and
    // PlaylistRepository from other modules, and startup fails at first lookup if none is
    // declared.
    single<TrackInteractor> {
        TrackInteractorImpl(
            androidContext(),
            get<Scheduler>(),
            get<PlaylistRepository>()
        )
    }
    // Private-mode file, readable only by this app; the name must stay fixed or saved settings are
    // lost.
    single<SharedPreferences> {
        androidContext().getSharedPreferences("com.syvitia.preferences", Context.MODE_PRIVATE)
    }
}

val workersModule = module {
}

val viewModelModule = module {
}

val interactorModule = module {
}

/**
 * Factories, not singles: each injection gets a fresh adapter, since one adapter instance cannot
 * back two lists at once. All resolve a shared Executor declared elsewhere.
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

val repositoryModule = module {
}

val networkModule = module {
}
