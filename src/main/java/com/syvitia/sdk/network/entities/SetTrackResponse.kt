/*
 * Gson-mapped reply pairing an id string with a nested DataResponse under data.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class SetTrackResponse(@SerializedName("id") val id: String,
                            @SerializedName("data") val data: DataResponse)
