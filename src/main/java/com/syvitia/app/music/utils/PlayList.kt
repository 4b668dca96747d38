/*
 * Converts playlists to and from one transport string built from Gson JSON, UTF-8 bytes and Base64
 * without line breaks. It also maps between PlayListItem and Track entities.
 */
package com.syvitia.app.music.utils

import android.util.Base64
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.data.entities.PlayListItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.text.Charsets

fun listToString(playList: List<PlayListItem>): String {
    return Base64.encodeToString(Gson().toJson(playList).toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

/**
 * Reverses listToString; malformed Base64 or JSON throws from Base64.decode or Gson, since nothing
 * here catches it.
 */
fun listFromString(stringList: String): List<PlayListItem> {
    val playListType = object : TypeToken<List<PlayListItem>?>() {}.type
    val bytes = Base64.decode(stringList, Base64.NO_WRAP)
    val item: List<PlayListItem> = Gson().fromJson(
        String(bytes, Charsets.UTF_8),
        playListType
    )
    return item
}

fun playlistItemsToTracks(playList: List<PlayListItem>) = playList.map {
    Track(
        it.songPath,
        it.songName,
        it.artistName,
        it.songName,
        null,
        it.songDuration,
        it.ready
    )
}

/**
 * Null file and song names fall back to each other, and then to fixed placeholder strings. Artist
 * and image also get placeholders, so none of these fields is null in the result.
 */
fun tracksToPlaylistItems(tracks: List<Track>) = tracks.map {
    PlayListItem(
        it.ready,
        it.artistName ?: "artistName",
        it.fileName ?: it.songName ?: "albumName",
        it.songName ?: it.fileName ?: "songName",
        it.uri,
        it.imageUri ?: "default.jpg",
        it.duration
    )
}
