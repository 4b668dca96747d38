/*
 * Describes one stream as decoded from JSON and lets it be passed through a Parcel. Fields are
 * written and read back strictly in declaration order, so adding or reordering a property needs
 * the same change in both writeToParcel and createFromParcel.
 */
package com.syvitia.sdk.network.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Stream(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("track_path")
    val trackPath: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("is_pro")
    val isPro: String?,
    @SerializedName("track_name")
    val trackName: String?,
    @SerializedName("track_artist")
    val trackArtist: String,
    @SerializedName("playlist")
    val playlist: String
) : Parcelable {
    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    val onlyForProUsers get() = isPro == "1"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
        parcel.writeString(trackPath)
        parcel.writeInt(count)
        parcel.writeString(isPro)
        parcel.writeString(trackName)
        parcel.writeString(trackArtist)
        parcel.writeString(playlist)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stream> {
        /**
         * Reading follows the write order. The !! reads throw if a null was written for name,
         * code, trackPath, trackArtist or playlist, while isPro and trackName may come back null.
         */
        override fun createFromParcel(parcel: Parcel): Stream {
            return Stream(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Stream?> {
            return arrayOfNulls(size)
        }
    }
}
