/*
 * Gson-mapped reply to joining a party, carrying the party's code, name and status as strings.
 */
package com.syvitia.sdk.network.entities

import com.google.gson.annotations.SerializedName

data class JoinToPartyResponse(@SerializedName("code") val code: String,
                               @SerializedName("name") val name: String,
                               @SerializedName("status") val status: String)
