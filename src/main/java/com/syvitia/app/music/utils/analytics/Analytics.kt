/*
 * Declares the user events the app records, from creating or joining a party and sharing a code to
 * pro screens and chat messages.
 */
package com.syvitia.app.music.utils.analytics

interface Analytics {

    fun trackCreateParty()

    fun trackJoinParty(eventCode: String, eventName: String)

    fun trackJoinStream(eventCode: String, eventName: String)

    fun trackTrackAdded(eventCode: String, trackName: String)

    fun trackShareCode(eventCode: String, view: ScreenView)

    fun trackProViewOpen(view: ScreenView)

    fun trackProTrialOpen(productId: String, view: ScreenView)

    fun trackChatSendMessage()
}
