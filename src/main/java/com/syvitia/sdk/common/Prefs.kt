/*
 * Saves values as Gson JSON strings in one private SharedPreferences file and loads them by key;
 * save commits synchronously, while saveAsync applies in the background.
 */
package com.syvitia.sdk.common

import android.content.Context
import com.google.gson.Gson
import java.util.UUID

const val PREFS_UID = "PREFS_3c95adc5"

fun <T> Context.save(id: String = UUID.randomUUID().toString(), value: T) {
    getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE).edit().putString(
        id,
        Gson().toJson(value)
    ).commit()
}

fun <T> Context.saveAsync(id: String = UUID.randomUUID().toString(), value: T) =
    getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE).edit().putString(
        id,
        Gson().toJson(value)
    ).apply()

/**
 * Returns null when the key is absent; reified T gives Gson the class to build.
 */
inline fun <reified T> Context.load(id: String) =
    getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE).getString(
        id,
        null
    )?.let {
           Gson().fromJson(it, T::class.java)
    }
