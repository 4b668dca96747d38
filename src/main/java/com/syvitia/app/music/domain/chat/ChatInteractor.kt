/*
 * Declares the chat actions for an event code: sending a text message, sending a Giphy item, and
 * reporting a track or a user.
 */
package com.syvitia.app.music.domain.chat

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

interface ChatInteractor {
    fun sendMessage(message: String, eventCode: String): Single<Response<Any>>
    fun sendGiphy(id: String, eventCode: String): Completable
    fun report(type: ReportType, eventCode: String, eventName: String, msg: String?): Completable
}
