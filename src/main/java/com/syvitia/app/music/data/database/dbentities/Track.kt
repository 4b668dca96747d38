package com.syvitia.app.music.data.database.dbentities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A playlist row; uri is the key, so adding a track with the same uri replaces it. duration is in
 * seconds; ready is the convert state (0 or -1 not yet converted, 1 ready, 2 not found).
 */
@Entity(tableName = "playlist")
data class Track(
    @PrimaryKey val uri: String,
    val fileName: String?,
    val artistName: String?,
    val songName: String?,
    val imageUri: String?,
    val duration: Int = 0,
    val ready: Int = 0
)
