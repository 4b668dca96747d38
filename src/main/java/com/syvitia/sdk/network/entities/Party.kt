/*
 * Gson-mapped party record with code, name and status plus track path, name and artist;
 * SerializedName maps snake_case keys such as track_path onto camelCase properties.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class Party(@SerializedName("code") val code: String,
                 @SerializedName("name") val name: String,
                 @SerializedName("track_path") val trackPath: String,
                 @SerializedName("status") val status: String,
                 @SerializedName("track_name") val trackName: String,
                 @SerializedName("track_artist") val trackArtist: String)
