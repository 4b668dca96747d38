/*
 * Exposes the stream wrapper's calls with one threading rule. Every method forwards its arguments
 * unchanged to the stream wrapper and returns that Single without mapping. Subscription moves to
 * the scheduler's subscribe worker, and success or error is delivered on its observe worker.
 */
package com.syvitia.app.music.domain.streams

import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.entities.GetActiveStreamsResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.GetStreamResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse
import com.syvitia.sdk.network.wrapper.WrapperChat
import com.syvitia.sdk.network.wrapper.WrapperStream
import io.reactivex.Single

class StreamsInteractorImpl(
        private val stream: WrapperStream,
        private val chat: WrapperChat,
        private val scheduler: Scheduler
) : StreamsInteractor {

    override fun getActiveStreams(): Single<GetActiveStreamsResponse> {
        return stream.getActiveStreams()
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

    override fun getStream(eventCode: String): Single<GetStreamResponse> {
        return stream.getStream(eventCode)
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

    /**
     * The arguments pass through as given, with no check on eventCode and no range check on
     * currentTime or master.
     */
    override fun getStreamLightshow(eventCode: String, currentTime: Long, master: Int): Single<List<GetLightshowResponse>> {
        return stream.getStreamLightshow(eventCode, currentTime, master)
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

    /**
     * Like the other methods, joining keeps no local state, so each repeated call reaches the
     * wrapper again.
     */
    override fun joinToStream(eventCode: String): Single<JoinToPartyResponse> {
        return stream.joinToStream(eventCode)
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

}
