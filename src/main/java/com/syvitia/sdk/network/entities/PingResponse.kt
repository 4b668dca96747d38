/*
 * Gson-mapped reply to a ping that reports status, the current track with its timing, and optional
 * chat and member lists.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Count, times, duration and the is_stream flag are all declared as strings, so callers must parse
 * them; chat and members are the only nullable fields, so callers must handle their absence.
 */
data class PingResponse(@SerializedName("status") val status: String,
                        @SerializedName("is_stream") val isStream: String,
                        @SerializedName("count") val count: String,
                        @SerializedName("track_path") val trackPath: String,
                        @SerializedName("track_name") val trackName: String,
                        @SerializedName("track_artist") val trackArtist: String,
                        @SerializedName("start_time") val startTime: String,
                        @SerializedName("current_time") val currentTime: String,
                        @SerializedName("track_duration") val trackDuration: String,
                        @SerializedName("playlist") val playlist: String,
                        @SerializedName("chat") val chat: List<Chat>?,
                        @SerializedName("members") val members: List<ChatMember>?)
