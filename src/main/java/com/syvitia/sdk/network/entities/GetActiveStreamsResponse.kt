/*
 * Wraps the streams array of a JSON response as a list of Stream.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class GetActiveStreamsResponse(
    @SerializedName("streams")
    val streams: List<Stream>
)
