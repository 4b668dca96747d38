/*
 * Implements the playlist store on the app database's playlist DAO. Each write runs as a task on
 * the injected executor, and the read hands back the DAO's LiveData.
 */
package com.syvitia.app.music.data.database.repository

import androidx.lifecycle.LiveData
import com.syvitia.app.music.data.database.AppDatabase
import com.syvitia.app.music.data.database.dbentities.Track
import java.util.concurrent.Executor

class PlaylistRepositoryImpl(private val database: AppDatabase, private val executor: Executor) : PlaylistRepository {

    override fun addTrack(trackUri: Track) {
        // The method returns once the task is handed to the executor, and no result or error comes
        // back to the caller. Observe getPlaylist to see the change.
        executor.execute {
            database.playlistDao().insert(trackUri)
        }
    }

    override fun addTrack(trackUri: List<Track>) {
        executor.execute {
            database.playlistDao().insert(trackUri)
        }
    }

    override fun update(track: Track) {
        executor.execute {
            database.playlistDao().update(track)
        }
    }

    override fun getPlaylist(): LiveData<List<Track>> {
        // This read is not sent to the executor. The DAO's LiveData is returned directly for the
        // caller to observe.
        return database.playlistDao().all()
    }

    override fun removeTrack(track: Track) {
        executor.execute {
            database.playlistDao().remove(track)
        }
    }
}
