/*
 * Declares the contract for fetching the leaderboard as a single Single list.
 */
package com.syvitia.app.music.domain.leaderboard

import com.syvitia.sdk.network.entities.Leadboard

import io.reactivex.Single

interface LeaderboardInteractor {

    fun getLeaderboard(): Single<List<Leadboard>>
}
