/*
 * Enumerates the kinds of chat entries, with constant names kept lowercase as written.
 */
package com.syvitia.sdk.network.entities

enum class ChatMessageType {
    create_event,
    join_event,
    msg,
    giphy_msg
}
