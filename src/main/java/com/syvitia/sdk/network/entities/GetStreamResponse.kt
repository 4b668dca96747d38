/*
 * Maps a stream status response with the current track, its playback time, the playlist, chat
 * entries and chat members.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

/**
 * count and isStream stay Strings and only currentTime is parsed as a Double, while chat and
 * members are null when their keys are absent.
 */
data class GetStreamResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("is_stream")
    val isStream: String,

    @SerializedName("count")
    val count: String,

    @SerializedName("track_path")
    val trackPath: String,

    @SerializedName("track_name")
    val trackName: String,

    @SerializedName("track_artist")
    val trackArtist: String,

    @SerializedName("current_time")
    val currentTime: Double,

    @SerializedName("playlist")
    val playlist: String,

    @SerializedName("chat")
    val chat: List<Chat>?,

    @SerializedName("members")
    val members: List<ChatMember>?
)
