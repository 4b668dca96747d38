/*
 * Declares the stream operations: listing active streams, loading one stream by event code,
 * fetching its lightshow data for a time point, and joining it.
 */
package com.syvitia.app.music.domain.streams

import com.syvitia.sdk.network.entities.GetActiveStreamsResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.GetStreamResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse
import io.reactivex.Single

interface StreamsInteractor {

    fun getActiveStreams(): Single<GetActiveStreamsResponse>

    fun getStream(eventCode: String): Single<GetStreamResponse>

    /**
     * The implementation passes currentTime and master through unchanged.
     */
    fun getStreamLightshow(eventCode: String, currentTime: Long, master: Int): Single<List<GetLightshowResponse>>

    fun joinToStream(eventCode: String): Single<JoinToPartyResponse>

}
