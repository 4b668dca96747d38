/*
 * Registers PlaylistRepository in a Koin module as a root-scope factory backed by
 * PlaylistRepositoryFactory, so each lookup builds a fresh repository. Because it is a factory, it
 * is never queued for creation at start. With no qualifier and no secondary types, it is found
 * only by asking for PlaylistRepository.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.data.database.repository.PlaylistRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

internal object RepositoryModuleDefinition : Function1<Module, Unit> {
  override fun invoke(module: Module): Unit {
    val definition0 = BeanDefinition<PlaylistRepository>(
        scopeQualifier = ScopeRegistry.rootScopeQualifier,
        primaryType = PlaylistRepository::class,
        qualifier = null,
        definition = PlaylistRepositoryFactory,
        kind = Kind.Factory,
        secondaryTypes = emptyList()
    )

    FactoryInstanceFactory<PlaylistRepository>(beanDefinition = definition0).also {
      module.indexPrimaryType(instanceFactory = it)
      KoinDefinition<PlaylistRepository>(module = module, factory = it)
    }
  }
}
