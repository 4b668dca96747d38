/*
 * Wraps a single success value, held as a string, in a Parcelable.
 */
package com.syvitia.sdk.network.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConvertResponse(
    val success: String
): Parcelable
