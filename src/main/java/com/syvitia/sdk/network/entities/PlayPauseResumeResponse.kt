/*
 * Gson-mapped reply holding a status string and a nested DataResponse under data.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class PlayPauseResumeResponse(@SerializedName("status") val status: String,
                                   @SerializedName("data") val data: DataResponse)
