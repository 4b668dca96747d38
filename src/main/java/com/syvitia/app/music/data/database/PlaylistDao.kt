/*
 * Room access to the playlist table: both inserts replace any row with the same primary key,
 * update and remove match rows by that key, and all gives a LiveData that emits the whole table
 * again after changes.
 */
package com.syvitia.app.music.data.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.syvitia.app.music.data.database.dbentities.Track

@Dao
interface PlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(track: Track)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tracks: List<Track>)

    @Update
    fun update(track: Track)

    @Delete
    fun remove(track: Track)

    @Query("SELECT * FROM playlist")
    fun all(): LiveData<List<Track>>
}
