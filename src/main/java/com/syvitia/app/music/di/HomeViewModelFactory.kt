/*
 * Supplies Koin with a HomeViewModel built with no dependencies, ignoring both the scope and any
 * parameters passed at lookup.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.presentation.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : Function2<Scope, ParametersHolder, HomeViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel = HomeViewModel()
}
