/*
 * Builds a PlaylistRepositoryImpl from the AppDatabase and Executor it resolves in the calling
 * Koin scope. It ignores the lookup parameters and throws if either dependency has no binding.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.data.database.AppDatabase
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.data.database.repository.PlaylistRepositoryImpl
import java.util.concurrent.Executor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaylistRepositoryFactory : Function2<Scope, ParametersHolder, PlaylistRepository> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PlaylistRepository =
      PlaylistRepositoryImpl(scope.get<AppDatabase>(), scope.get<Executor>())
}
