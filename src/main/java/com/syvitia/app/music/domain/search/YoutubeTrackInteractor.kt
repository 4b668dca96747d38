/*
 * Declares the YouTube track operations: searching by query, fetching popular tracks, and adding
 * one track.
 */
package com.syvitia.app.music.domain.search

import com.syvitia.app.music.data.database.dbentities.Track
import io.reactivex.Single

interface YoutubeTrackInteractor {
    fun search(query: String): Single<List<Track>>
    fun getPopular(): Single<List<Track>>
    fun addTrack(track: Track)
}
