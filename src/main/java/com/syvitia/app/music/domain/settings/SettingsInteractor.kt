/*
 * Declares the single call that fetches settings.
 */
package com.syvitia.app.music.domain.settings

import com.syvitia.sdk.network.entities.Settings
import io.reactivex.Single

interface SettingsInteractor {
    fun getSettings(): Single<Settings>
}
