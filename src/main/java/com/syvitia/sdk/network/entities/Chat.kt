/*
 * Holds one chat message as Gson reads it from JSON, with every field nullable and most flags kept
 * as strings, and flattens it into an Android Parcel to pass between components. writeToParcel and
 * createFromParcel must handle the fields in the same order, since a Parcel carries no field
 * names.
 */
package com.syvitia.sdk.network.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Chat(
    @SerializedName("id") val id: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("msg") val message: String?,
    @SerializedName("type") val type: ChatMessageType?,

    @SerializedName("is_active") val isActive: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("member_name") val memberName: String?,

    @SerializedName("country") val country: String?,
    @SerializedName("is_owner") val isOwner: String?,
    @SerializedName("updated_at") val updatedAt: String?,

    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("is_pro") val isPro: String?,

    @SerializedName("os") val os: String?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable Ints get a presence marker: id = 5 writes 1 then 5, while a null id writes only
        // 0.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(eventId)
        parcel.writeString(message)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum goes in by name, and valueOf on read throws if that name no longer matches
            // a ChatMessageType constant.
            parcel.writeString(type.name)
        }
        // writeString accepts null, so plain String fields need no marker.
        parcel.writeString(isActive)
        parcel.writeString(createdAt)

        parcel.writeString(memberName)
        parcel.writeString(country)
        parcel.writeString(isOwner)

        parcel.writeString(updatedAt)
        parcel.writeString(deviceId)
        parcel.writeString(username)

        parcel.writeString(isPro)
        parcel.writeString(os)
    }

    /**
     * Reads markers and values back in the exact write order; each marker is checked before its
     * value is read, so a 0 leaves the field null without consuming another slot.
     */
    companion object CREATOR : Parcelable.Creator<Chat> {
        override fun createFromParcel(parcel: Parcel): Chat {
            return Chat(
                if (parcel.readInt() == 0) null else parcel.readInt(), // id
                if (parcel.readInt() == 0) null else parcel.readInt(), // user_id
                parcel.readString(), // event_id
                parcel.readString(), // message
                if (parcel.readInt() == 0) null else ChatMessageType.valueOf(parcel.readString()!!), // message type
                parcel.readString(), // is_active
                parcel.readString(), // created_at

                parcel.readString(), // member_name
                parcel.readString(), // country
                parcel.readString(), // is_owner

                parcel.readString(), // updated_at
                parcel.readString(), // device_id
                parcel.readString(), // username

                parcel.readString(), // is_pro
                parcel.readString() // os
            )
        }

        /**
         * Parcel uses this to size typed arrays; every entry starts null.
         */
        override fun newArray(size: Int): Array<Chat?> {
            return arrayOfNulls(size)
        }
    }
}
