/*
 * Carries two optional integer settings read from JSON by Gson and lets them be passed between
 * Android components as a Parcelable. Each nullable field is written as a presence flag followed
 * by its value, and the creator reads them back in the same order.
 */
package com.syvitia.sdk.network.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Settings(
    @SerializedName("request_review")
    val isRequestReview: Int?,
    @SerializedName("intro_paywall_enabled")
    val isIntroPaywallEnabled: Int?
) : Parcelable {
    /**
     * Example: isRequestReview = null and isIntroPaywallEnabled = 1 write 0, 1, 1.
     * createFromParcel reads the first 0 as null, then reads flag 1 followed by the value 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isRequestReview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isRequestReview)
        }
        if (isIntroPaywallEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isIntroPaywallEnabled)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            return Settings(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }
}
