/*
 * Names the screens that analytics events report, each carrying the lowercase string actually
 * sent.
 */
package com.syvitia.app.music.utils.analytics

enum class ScreenView(val value: String) {
    ONBOARDING("onboarding"),
    SIDEBAR("sidebar"),
    STREAM("stream"),
    CREATE_PARTY("create_party"),
    HOST_PARTY("host_party"),
    GUEST_PARTY("guest_party")
}
