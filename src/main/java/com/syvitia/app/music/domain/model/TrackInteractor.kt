/*
 * Contract for reading audio tracks from the device and passing tracks on to storage.
 */
package com.syvitia.app.music.domain.model

import com.syvitia.app.music.data.database.dbentities.Track

import io.reactivex.Single

interface TrackInteractor {

    fun loadAllTracksFromDevice(): Single<List<Track>>
    fun addTracks(tracks: List<Track>)
    fun addTrack(track: Track)
}
