package com.syvitia.app.music.di

import com.syvitia.app.music.domain.chat.ChatInteractor
import com.syvitia.app.music.domain.leaderboard.LeaderboardInteractor
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.party.PartyInteractor
import com.syvitia.app.music.domain.search.YoutubeTrackInteractor
import com.syvitia.app.music.domain.search.YoutubeTrackInteractorImpl
import com.syvitia.app.music.domain.settings.SettingsInteractor
import com.syvitia.app.music.domain.streams.StreamsInteractor
import com.syvitia.app.music.domain.youtubesuggest.YouTubeSuggestInteractor
import com.syvitia.app.music.domain.youtubesuggest.YouTubeSuggestInteractorImpl
import org.koin.core.module.Module

/** Внедрение интеракторов фич. */
internal val InteractorModule: Module.() -> Unit = {
    factory<PartyInteractor> { PartyInteractorDefinition(it) }
    factory<StreamsInteractor> { StreamsInteractorDefinition(it) }
    factory<ChatInteractor> { ChatInteractorDefinition(it) }
    factory<CommonPartyInteractor> { CommonPartyInteractorDefinition(it) }
    factory<LeaderboardInteractor> { LeaderboardInteractorDefinition(it) }
    factory<SettingsInteractor> { SettingsInteractorDefinition(it) }
    factory<YouTubeSuggestInteractor> { YouTubeSuggestInteractorImpl(get(), get()) }
    factory<YoutubeTrackInteractor> { YoutubeTrackInteractorImpl(get(), get(), get()) }
}
