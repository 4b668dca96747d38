/*
 * One Gson-mapped Leadboard entry pairing a name and country with an integer count.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class Leadboard(@SerializedName("name") val name: String,
                     @SerializedName("country") val country: String,
                     @SerializedName("count") val count: Int)
