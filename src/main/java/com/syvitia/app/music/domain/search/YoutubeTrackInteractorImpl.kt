/*
 * Turns YouTube results from the search wrapper into app Track objects, and saves chosen tracks
 * through the playlist repository. search and getPopular use the same item mapping and threading:
 * subscription happens on the scheduler's subscribe worker, and results or errors arrive on its
 * observe worker.
 */
package com.syvitia.app.music.domain.search

import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.database.repository.PlaylistRepository
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperSearchTrack
import io.reactivex.Single

class YoutubeTrackInteractorImpl(
        private val scheduler: Scheduler,
        private val playlistRepository: PlaylistRepository,
        private val searchWrapper: WrapperSearchTrack
) : YoutubeTrackInteractor {
    /**
     * Each result's id gets a yt_ prefix, so id abc becomes yt_abc. The title fills two fields,
     * and duration is converted with toInt.
     */
    override fun search(query: String): Single<List<Track>> {
        return searchWrapper.searchTracks(query)
                .map { list -> list.map { Track("yt_${it.id}", it.title, "YouTube", it.title, it.artwork, it.duration.toInt(), -1) } }
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

    override fun getPopular(): Single<List<Track>> {
        return searchWrapper.getMostPopular()
                .map { list -> list.map { Track("yt_${it.id}", it.title, "YouTube", it.title, it.artwork, it.duration.toInt(), -1) } }
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }


    /**
     * No scheduler is applied here, unlike search and getPopular, so threading is left to the
     * repository.
     */
    override fun addTrack(track: Track) {
        playlistRepository.addTrack(track)
    }

}
