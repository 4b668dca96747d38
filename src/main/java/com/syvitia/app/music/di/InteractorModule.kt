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
    factory<PartyInteractor> { PartyInteractorDefinition(this, it) }
    factory<StreamsInteractor> { StreamsInteractorDefinition(this, it) }
    factory<ChatInteractor> { ChatInteractorDefinition(this, it) }
    factory<CommonPartyInteractor> { CommonPartyInteractorDefinition(this, it) }
    factory<LeaderboardInteractor> { LeaderboardInteractorDefinition(this, it) }
    factory<SettingsInteractor> { SettingsInteractorDefinition(this, it) }
    factory<YouTubeSuggestInteractor> { YouTubeSuggestInteractorImpl(get(), get()) }
    factory<YoutubeTrackInteractor> { YoutubeTrackInteractorImpl(get(), get(), get()) }
}
