/*
 * Supplies the values that identify this device and user: an OS tag, a device id, the language,
 * the country and a display name. The device id and the name are read from the PREFS_UID
 * preferences. When missing, each is created and saved through context.save, so later reads return
 * the same value. Country prefers the mobile network's ISO code over the locale. eventName is
 * built from userName, so reading it can also create and save the name.
 */
package com.syvitia.app.music.domain

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.syvitia.app.music.R
import com.syvitia.sdk.common.PREFS_UID
import com.syvitia.sdk.common.save
import com.google.gson.Gson
import java.util.Locale
import java.util.UUID

class UserInfo(private val context: Context) {

    val os: String = "android"
    val secret: String = "YOUR_API_SECRET"

    /**
     * The stored value is read back with Gson as a JSON string. If it is missing or empty, a
     * random UUID is generated and saved under the same key, so the id stays the same across calls
     * and launches.
     */
    val deviceId: String
        get() {
            val key = "47a30f9f"
            val shared = context.getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE)
            val savedId = shared.getString(key, null)?.let { Gson().fromJson(it, String::class.java) }

            var deviceId: String? = if (savedId.isNullOrEmpty()) {
                null
            } else {
                savedId
            }

            if (deviceId.isNullOrEmpty()) {
                deviceId = UUID.randomUUID().toString()
                context.save(key, deviceId)
            }

            return deviceId
        }

    val lang: String
        get() = Locale.getDefault().language

    val country: String
        get() {
            var country: String? = null
            try {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                country = manager.networkCountryIso
            } catch (e: Exception) {
            }

            // The telephony lookup may fail or return null or an empty code (no SIM or network); the
            // first configured locale's country is used only when it does.
            return country?.ifEmpty { null }
                ?: context.resources.configuration.locales[0].country
        }

    /**
     * A saved non-empty name is returned as is. Otherwise the name is looked up or created once,
     * then saved under this key.
     */
    val userName: String
        get() {
            val key = "3c5fc9fd"
            val shared = context.getSharedPreferences(PREFS_UID, Context.MODE_PRIVATE)
            val savedName = shared.getString(key, null)?.let { Gson().fromJson(it, String::class.java) }

            var userName: String? = savedName

            if (userName.isNullOrEmpty()) {
                // Exceptions from the Bluetooth lookup are swallowed, so a missing adapter or
                // denied access falls through to the generated name.
                try {
                    userName = BluetoothAdapter.getDefaultAdapter().name
                    if (userName.isNullOrEmpty()) {
                        userName = Settings.System.getString(context.contentResolver, "bluetooth_name")
                    }
                } catch (e: Exception) {
                }

                // Only the first dash-separated group of the UUID is used. For example,
                // "1b4e28ba-2fa1-11d2-883f-0016d3cca427" gives "1b4e28ba", which is formatted into
                // R.string.user_name_format.
                if (userName.isNullOrEmpty()) {
                    val id = UUID.randomUUID().toString()
                    userName = context.getString(R.string.user_name_format, id.split("-").firstOrNull())
                }

                context.save(key, userName)
            }

            // This cannot be null here, since every branch above ends with a non-empty name.
            return userName!!
        }

    val eventName: String
        get() = context.getString(R.string.event_name_format, userName)
}
