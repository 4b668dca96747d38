/*
 * Wraps the events array of a response as a list of Party objects.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

/**
 * events is nullable, so Gson leaves it null when the key is absent.
 */
data class GetPartiesResponse(
    @SerializedName("events")
    val events: List<Party>?
)
