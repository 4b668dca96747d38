/*
 * Sends chat text and Giphy messages for an event, tagging each one with the device id from
 * UserInfo.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointChat

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.Response

class WrapperChat(
    private val chat: EndpointChat,
    private val userInfo: UserInfo
) {

    fun sendMessage(message: String, eventCode: String): Single<Response<Any>> {
        return chat.sendMessage(userInfo.deviceId, eventCode, message)
    }

    fun sendGiphy(id: String, eventCode: String): Completable {
        // toCompletable drops the emitted value, so callers learn only whether the call finished
        // or failed.
        return chat.sendGiphyMessage(userInfo.deviceId, eventCode, id).toCompletable()
    }
}
