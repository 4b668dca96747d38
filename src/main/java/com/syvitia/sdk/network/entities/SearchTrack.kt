/*
 * One Gson-mapped track search result with id, title and artwork strings; duration is read as a
 * Float.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class SearchTrack(@SerializedName("id") val id: String,
                       @SerializedName("title") val title: String,
                       @SerializedName("artwork") val artwork: String,
                       @SerializedName("duration") val duration: Float)
