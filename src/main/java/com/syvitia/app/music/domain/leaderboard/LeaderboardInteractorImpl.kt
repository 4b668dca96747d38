/*
 * Fetches the leaderboard through the wrapper and sets its threading: the request runs on the
 * scheduler's subscribe worker and its list is delivered on the observe worker.
 */
package com.syvitia.app.music.domain.leaderboard

import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.entities.Leadboard
import com.syvitia.sdk.network.wrapper.WrapperLeaderboard

import io.reactivex.Single

class LeaderboardInteractorImpl(
    private val leaderboard: WrapperLeaderboard,
    private val scheduler: Scheduler
) : LeaderboardInteractor {

    override fun getLeaderboard(): Single<List<Leadboard>> {
        return leaderboard.getLeaderboard()
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }
}
