/*
 * Fetches the remote Settings object, always passing the fixed platform literal "android" to the
 * endpoint.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.sdk.network.endpoint.EndpointSettings
import com.syvitia.sdk.network.entities.Settings

import io.reactivex.Single

class WrapperSettings(
    private val settings: EndpointSettings
) {
    fun getSettings(): Single<Settings> {
        return settings.getSettings("android")
    }
}
