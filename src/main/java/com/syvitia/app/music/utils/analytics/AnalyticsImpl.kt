/*
 * Sends each Analytics call to an AmplitudeClient as a fixed event name, with the call's arguments
 * placed under fixed snake_case keys in a JSONObject built by createParams. Screen parameters go
 * out as ScreenView.value strings rather than enum names. trackCreateParty logs its event with no
 * properties.
 */
package com.syvitia.app.music.utils.analytics

import com.amplitude.api.AmplitudeClient
import org.json.JSONObject

class AnalyticsImpl(private val amplitudeClient: AmplitudeClient) : Analytics {

    override fun trackCreateParty() {
        amplitudeClient.logEvent("Create_party")
    }

    override fun trackJoinParty(eventCode: String, eventName: String) {
        amplitudeClient.logEvent(
                "Join_party",
                createParams(mapOf(
                        "event_code" to eventCode,
                        "event_name" to eventName
                ))
        )
    }

    override fun trackJoinStream(eventCode: String, eventName: String) {
        amplitudeClient.logEvent(
                "Join_stream",
                createParams(mapOf(
                        "event_code" to eventCode,
                        "event_name" to eventName
                ))
        )
    }

    override fun trackTrackAdded(eventCode: String, trackName: String) {
        amplitudeClient.logEvent(
                "Track_added",
                createParams(mapOf(
                        "event_code" to eventCode,
                        "track_name" to trackName
                ))
        )
    }

    /**
     * The value string is sent, not the constant's name, so renaming a ScreenView constant leaves
     * logged data unchanged, while editing its value changes it.
     */
    override fun trackShareCode(eventCode: String, view: ScreenView) {
        amplitudeClient.logEvent(
                "Share_code",
                createParams(mapOf(
                        "event_code" to eventCode,
                        "view" to view.value
                ))
        )
    }

    override fun trackProViewOpen(view: ScreenView) {
        amplitudeClient.logEvent(
            "Pro_view",
            createParams(mapOf(
                "view" to view.value
            ))
        )
    }

    override fun trackProTrialOpen(productId: String, view: ScreenView) {
        amplitudeClient.logEvent(
            "Pro_trial",
            createParams(mapOf(
                "product_id" to productId,
                "view" to view.value
            ))
        )
    }

    /**
     * The only property is a constant action, so every sent message logs identical properties.
     */
    override fun trackChatSendMessage() {
        amplitudeClient.logEvent(
            "Chat",
            createParams(mapOf("action" to "msg_sent"))
        )
    }

    /**
     * Copies each map entry into a new JSONObject; keys are unique because they come from a Map,
     * so no put overwrites another.
     */
    private fun createParams(params: Map<String, String>): JSONObject {
        val json = JSONObject()
        params.forEach { (key, value) ->
            json.put(key, value)
        }
        return json
    }
}
