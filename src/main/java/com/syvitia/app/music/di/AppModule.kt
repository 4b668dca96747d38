package com.syvitia.app.music.di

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
import org.koin.dsl.module

/**
 * Every view model is a factory, so each injection builds a fresh instance with its own
 * parameters.
 */
val viewModelModule = module {
    factory { HomeViewModel() }
    // The caller supplies the FlashController at injection time; only its player reaches the view
    // model.
    factory { params ->
        val controller = params.get<FlashController>()
        SelectTrackViewModel(controller.player)
    }
    factory { (controller: FlashController) -> ExtendedStreamsViewModel(controller) }
    factory { StreamsViewModel() }
    factory { LeaderboardViewModel() }
    // Parameters are matched by position, so callers must pass isStars, controller, orderIdExtra
    // and eventIdExtra in this exact order; a missing or mistyped value fails only when the
    // factory runs.
    factory { (isStars: Boolean, controller: FlashController, orderIdExtra: String, eventIdExtra: String) ->
        PartyViewModel(isStars, controller, orderIdExtra, eventIdExtra)
    }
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
    factory { (params: RenamePartyActivity.RenamePartyLaunchArguments) -> 
        RenamePartyViewModel(params, get())
    }
}

val workersModule = module {
    // Single instance so all consumers share the io and main-thread schedulers.
    single { Scheduler(Schedulers.io(), AndroidSchedulers.mainThread()) }
    // One pool shared app-wide; at most three tasks run at once and the rest queue.
    single<Executor> { Executors.newFixedThreadPool(3) }
}
