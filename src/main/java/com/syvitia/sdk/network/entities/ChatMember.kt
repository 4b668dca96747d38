/*
 * Describes one chat participant parsed from JSON, and can be passed between Android components as
 * a Parcelable.
 */
package com.syvitia.sdk.network.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, and isMe is an Int rather than a Boolean.
 */
@Parcelize
data class ChatMember(
    @SerializedName("memberName")
    val memberName: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("isMe")
    val isMe: Int?,

    @SerializedName("status")
    val status: String?,
) : Parcelable
