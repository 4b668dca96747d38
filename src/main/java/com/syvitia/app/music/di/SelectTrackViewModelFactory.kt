/*
 * Creates a SelectTrackViewModel from a Koin scope by resolving TrackInteractor,
 * YouTubeSuggestInteractor and YoutubeTrackInteractor, in that order, and passing them
 * positionally. The lookup parameters are ignored, and a missing binding for any of the three
 * makes construction throw.
 */
package com.syvitia.app.music.di

import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.search.YoutubeTrackInteractor
import com.syvitia.app.music.domain.youtubesuggest.YouTubeSuggestInteractor
import com.syvitia.app.music.presentation.tracks.SelectTrackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SelectTrackViewModelFactory : Function2<Scope, ParametersHolder, SelectTrackViewModel> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SelectTrackViewModel =
      SelectTrackViewModel(
          scope.get<TrackInteractor>(),
          scope.get<YouTubeSuggestInteractor>(),
          scope.get<YoutubeTrackInteractor>()
      )
}
