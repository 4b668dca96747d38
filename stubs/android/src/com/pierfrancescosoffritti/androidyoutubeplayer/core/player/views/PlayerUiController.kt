// Stand-in for YouTubePlayerView.playerUiController, gone from the served player 11.1.0: that
// player shows no built-in controls, so there is nothing for these calls to show or hide.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views

class PlayerUiController internal constructor() {
    fun showMenuButton(show: Boolean) = Unit
    fun showVideoTitle(show: Boolean) = Unit
    fun showPlayPauseButton(show: Boolean) = Unit
    fun enableLiveVideoUi(enable: Boolean) = Unit
    fun showYouTubeButton(show: Boolean) = Unit
    fun showUi(show: Boolean) = Unit
}

val YouTubePlayerView.playerUiController: PlayerUiController
    get() = PlayerUiController()
