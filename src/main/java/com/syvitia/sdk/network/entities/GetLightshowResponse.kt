/*
 * Maps a lightshow response with a device id, a track path and start time, an offset and a list of
 * trigger entries.
 */
package com.syvitia.sdk.network.entities

import com.syvitia.sdk.network.endpoint.EndpointEvent
import com.google.gson.annotations.SerializedName

/**
 * offset is read as a Long, while start_time stays a String.
 */
data class GetLightshowResponse(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("track_path")
    val track_path: String,
    @SerializedName("start_time")
    val start_time: String,
    @SerializedName("offset")
    val offset: Long,
    @SerializedName("triggers")
    val triggers: List<EndpointEvent.Trigger>
)
