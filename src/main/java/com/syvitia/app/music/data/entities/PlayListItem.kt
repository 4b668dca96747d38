/*
 * Holds one playlist entry's song metadata, file path, artwork and duration as an immutable value
 * compared field by field.
 */
package com.syvitia.app.music.data.entities

data class PlayListItem(
    val ready: Int,
    val artistName: String,
    val albumName: String,
    val songName: String,
    val songPath: String,
    val albumArtwork: String,
    val songDuration: Int
)
