/*
 * Declares the playlist store for Track rows: single and bulk inserts, update, removal, and an
 * observable list of all tracks.
 */
package com.syvitia.app.music.data.database.repository

import androidx.lifecycle.LiveData
import com.syvitia.app.music.data.database.dbentities.Track

interface PlaylistRepository {
    fun addTrack(trackUri: Track)

    fun addTrack(trackUri: List<Track>)

    fun update(track: Track)

    fun getPlaylist(): LiveData<List<Track>>

    fun removeTrack(track: Track)
}
