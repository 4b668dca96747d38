/*
 * Holds a track's title, artist, duration and cover image; any of them may be null.
 */
package com.syvitia.app.music.domain

import android.graphics.Bitmap

data class TrackMetadata(
    val title: String?,
    val artist: String?,
    val duration: Int?,
    val picture: Bitmap?,
)
