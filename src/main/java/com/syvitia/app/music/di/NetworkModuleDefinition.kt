/*
 * Registers the network layer's bindings into the Koin module it is invoked with: eight endpoint
 * types, Gson and OkHttpClient as root-scope singletons, and PartyService plus seven wrapper types
 * as factories. Each binding takes the same two steps. First a BeanDefinition names the type and
 * its provider object. Then that definition is wrapped in an instance factory and indexed under
 * its primary type so that lookups by that type find it. Singletons are also queued for eager
 * creation when the module is flagged created-at-start, and factories never are.
 */
package com.syvitia.app.music.di

import com.syvitia.sdk.network.endpoint.EndpointChat
import com.syvitia.sdk.network.endpoint.EndpointLeaderboard
import com.syvitia.sdk.network.endpoint.EndpointMusic
import com.syvitia.sdk.network.endpoint.EndpointParty
import com.syvitia.sdk.network.endpoint.EndpointSearchTrack
import com.syvitia.sdk.network.endpoint.EndpointSettings
import com.syvitia.sdk.network.endpoint.EndpointStream
import com.syvitia.sdk.network.endpoint.EndpointYoutubeSuggest
import com.syvitia.sdk.network.wrapper.PartyService
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperLeaderboard
import com.syvitia.sdk.network.wrapper.WrapperMusic
import com.syvitia.sdk.network.wrapper.WrapperSearchTrack
import com.syvitia.sdk.network.wrapper.WrapperSettings
import com.syvitia.sdk.network.wrapper.WrapperStream
import com.syvitia.sdk.network.wrapper.WrapperYoutubeSuggest
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Endpoints, Gson and OkHttpClient are singletons; wrappers are created per request.
internal object NetworkModuleDefinition : Function1<Module, Unit> {
  /**
   * Works only through side effects on module and holds no state of its own, so the same object
   * can fill any number of modules. The provider objects are stored but not called here, so the
   * order of registrations does not limit which bindings a provider may resolve later.
   */
  override fun invoke(module: Module): Unit {
    // A null qualifier and an empty secondaryTypes list mean this endpoint is found only by asking
    // for EndpointParty itself, without a name. The root scope qualifier puts the instance where
    // any scope can reach it and keeps it for the life of the Koin application.
    val definition0 = BeanDefinition<EndpointParty>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointParty::class,
        qualifier = null,
        definition = EndpointPartyDefinition,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    // SingleInstanceFactory runs the provider on the first lookup and hands back that same cached
    // object afterwards; for example, two get<EndpointParty>() calls run EndpointPartyDefinition
    // once and return one instance.
    SingleInstanceFactory<EndpointParty>(beanDefinition = definition0).also {
      // Indexing files the factory under a key built from the primary type, the null qualifier and
      // the root scope qualifier. Without this step the definition would exist, but no lookup
      // could reach it.
      module.indexPrimaryType(instanceFactory = it)
      // _createdAtStart is the flag for the whole module. When it is set, this singleton joins the
      // eager list and is built as soon as Koin starts rather than on first use, so a provider
      // that throws fails at startup instead of at the first lookup.
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointParty>(module = module, factory = it)
    }

    // The remaining endpoints repeat the EndpointParty steps with their own provider objects.
    // Caching comes from the instance factory class rather than from kind. Turning one of these
    // into a factory therefore means changing both kind and the SingleInstanceFactory below, and
    // dropping the eager check.
    val definition1 = BeanDefinition<EndpointMusic>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointMusic::class,
        qualifier = null,
        definition = MusicEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointMusic>(beanDefinition = definition1).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointMusic>(module = module, factory = it)
    }

    val definition2 = BeanDefinition<EndpointStream>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointStream::class,
        qualifier = null,
        definition = StreamEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointStream>(beanDefinition = definition2).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointStream>(module = module, factory = it)
    }

    val definition3 = BeanDefinition<EndpointChat>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointChat::class,
        qualifier = null,
        definition = ChatEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointChat>(beanDefinition = definition3).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointChat>(module = module, factory = it)
    }

    val definition4 = BeanDefinition<EndpointLeaderboard>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointLeaderboard::class,
        qualifier = null,
        definition = LeaderboardEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointLeaderboard>(beanDefinition = definition4).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointLeaderboard>(module = module, factory = it)
    }

    val definition5 = BeanDefinition<EndpointSettings>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointSettings::class,
        qualifier = null,
        definition = SettingsEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointSettings>(beanDefinition = definition5).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointSettings>(module = module, factory = it)
    }

    val definition6 = BeanDefinition<EndpointYoutubeSuggest>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointYoutubeSuggest::class,
        qualifier = null,
        definition = YoutubeSuggestEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointYoutubeSuggest>(beanDefinition = definition6).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointYoutubeSuggest>(module = module, factory = it)
    }

    val definition7 = BeanDefinition<EndpointSearchTrack>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = EndpointSearchTrack::class,
        qualifier = null,
        definition = SearchTrackEndpointProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<EndpointSearchTrack>(beanDefinition = definition7).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<EndpointSearchTrack>(module = module, factory = it)
    }

    // PartyService is registered as a factory as well, not only the wrapper types. Each lookup
    // calls PartyServiceProvider again and returns whatever that call produces.
    val definition8 = BeanDefinition<PartyService>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = PartyService::class,
        qualifier = null,
        definition = PartyServiceProvider,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    // FactoryInstanceFactory keeps nothing between lookups. Factory registrations therefore skip
    // the created-at-start check, because there is no cached instance for eager creation to fill.
    FactoryInstanceFactory<PartyService>(beanDefinition = definition8).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<PartyService>(module = module, factory = it)
    }

    // For example, two get<WrapperMusic>() calls run WrapperMusicDefinition twice, while two
    // get<EndpointMusic>() calls share the single object cached above.
    val definition9 = BeanDefinition<WrapperMusic>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperMusic::class,
        qualifier = null,
        definition = WrapperMusicDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperMusic>(beanDefinition = definition9).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperMusic>(module = module, factory = it)
    }

    val definition10 = BeanDefinition<WrapperStream>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperStream::class,
        qualifier = null,
        definition = WrapperStreamDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperStream>(beanDefinition = definition10).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperStream>(module = module, factory = it)
    }

    val definition11 = BeanDefinition<WrapperChat>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperChat::class,
        qualifier = null,
        definition = WrapperChatDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperChat>(beanDefinition = definition11).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperChat>(module = module, factory = it)
    }

    val definition12 = BeanDefinition<WrapperLeaderboard>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperLeaderboard::class,
        qualifier = null,
        definition = WrapperLeaderboardDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperLeaderboard>(beanDefinition = definition12).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperLeaderboard>(module = module, factory = it)
    }

    val definition13 = BeanDefinition<WrapperSettings>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperSettings::class,
        qualifier = null,
        definition = WrapperSettingsDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperSettings>(beanDefinition = definition13).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperSettings>(module = module, factory = it)
    }

    // WrapperYoutubeSuggest and WrapperSearchTrack follow the same factory steps, and their
    // providers run only when one of these types is requested.
    val definition15 = BeanDefinition<WrapperYoutubeSuggest>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperYoutubeSuggest::class,
        qualifier = null,
        definition = WrapperYoutubeSuggestDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperYoutubeSuggest>(beanDefinition = definition15).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperYoutubeSuggest>(module = module, factory = it)
    }

    val definition16 = BeanDefinition<WrapperSearchTrack>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = WrapperSearchTrack::class,
        qualifier = null,
        definition = WrapperSearchTrackDefinition,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<WrapperSearchTrack>(beanDefinition = definition16).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<WrapperSearchTrack>(module = module, factory = it)
    }

    // Gson is unqualified and lives in the root scope, so any get<Gson>() without a qualifier,
    // from any scope, returns this one cached instance.
    val definition17 = BeanDefinition<Gson>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = Gson::class,
        qualifier = null,
        definition = GsonDefinition,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    SingleInstanceFactory<Gson>(beanDefinition = definition17).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<Gson>(module = module, factory = it)
    }

    // Because OkHttpClient is a singleton too, every consumer that resolves it shares one client,
    // along with its connection pool and whatever settings OkHttpClientProvider gives it.
    val definition18 = BeanDefinition<OkHttpClient>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = OkHttpClient::class,
        qualifier = null,
        definition = OkHttpClientProvider,
        kind = Kind.Singleton,
        secondaryTypes = emptyList()
    )

    // When the module is flagged created-at-start, this client is built at Koin startup together
    // with the other nine singletons in this module.
    SingleInstanceFactory<OkHttpClient>(beanDefinition = definition18).also {
      module.indexPrimaryType(instanceFactory = it)
      if (module._createdAtStart) module.prepareForCreationAtStart(it)
      KoinDefinition<OkHttpClient>(module = module, factory = it)
    }
  }
}
