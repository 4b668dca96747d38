/*
 * Gson fills code and name from the matching JSON fields.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class CreatePartyResponse(@SerializedName("code") val code: String,
                               @SerializedName("name") val name: String)
