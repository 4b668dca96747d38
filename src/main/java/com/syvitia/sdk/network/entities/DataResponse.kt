/*
 * Maps a JSON status payload carrying a count and the current track's path, name, artist and time.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, even count and current_time, so callers must parse them before using
 * them as numbers.
 */
data class DataResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("count")
    val count : String,

    @SerializedName("track_path")
    val track_path : String,

    @SerializedName("track_name")
    val track_name : String,

    @SerializedName("track_artist")
    val track_artist : String,

    @SerializedName("current_time")
    val current_time: String
)
