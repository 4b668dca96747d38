/*
 * Room database with Track as its only entity at schema version 1, no exported schema, and
 * PlaylistDao for access.
 */
package com.syvitia.app.music.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.syvitia.app.music.data.database.dbentities.Track

@Database(entities = [Track::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun playlistDao(): PlaylistDao
}
