/*
 * Carries out the chat actions by delegating to the chat and music network wrappers. Each call
 * subscribes on the scheduler's subscribe worker and delivers its result on the observe worker.
 * Nothing runs until the caller subscribes.
 */
package com.syvitia.app.music.domain.chat

import com.syvitia.app.music.utils.Scheduler
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperMusic
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

class ChatInteractorImpl(
    private val chatWrapper: WrapperChat,
    private val musicWrapper: WrapperMusic,
    private val analytics: Analytics,
    private val scheduler: Scheduler,
) : ChatInteractor {

    override fun sendMessage(message: String, eventCode: String): Single<Response<Any>> {
        return chatWrapper.sendMessage(message, eventCode)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
            .doOnSuccess { analytics.trackChatSendMessage() }
    }

    override fun sendGiphy(id: String, eventCode: String): Completable {
        return chatWrapper.sendGiphy(id, eventCode)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun report(type: ReportType, eventCode: String, eventName: String, msg: String?): Completable {
        // The type is sent as its lowercase name, so USER becomes "user". A null message is sent
        // as an empty string.
        return musicWrapper.report(eventCode, eventName, type.name.lowercase(), msg.orEmpty())
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }
}
