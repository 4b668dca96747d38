/*
 * Wraps EndpointStream calls that list, open and join streams and poll their lightshows. Each call
 * fills in the device id and, where needed, the user name and country from UserInfo. As in the
 * music wrapper, numeric arguments are passed as strings.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointStream
import com.syvitia.sdk.network.entities.GetActiveStreamsResponse
import com.syvitia.sdk.network.entities.GetLightshowResponse
import com.syvitia.sdk.network.entities.GetStreamResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse

import io.reactivex.Single

class WrapperStream(
    private val stream: EndpointStream,
    private val userInfo: UserInfo
) {

    fun getActiveStreams(): Single<GetActiveStreamsResponse> {
        // Sends the fixed literals "youtube" and "en", with the country lowercased by lowercase(),
        // which ignores the device locale; for example, "US" becomes "us".
        return stream.getActiveStreams(
            userInfo.deviceId,
            "youtube",
            "en",
            userInfo.country.lowercase()
        )
    }

    fun getStream(eventCode: String): Single<GetStreamResponse> {
        return stream.getStream(userInfo.deviceId, eventCode)
    }

    fun getStreamLightshow(
        eventCode: String,
        currentTime: Long,
        master: Int
    ): Single<List<GetLightshowResponse>> {
        // Same argument shape as WrapperMusic.getLightshow, but the last literal is "7200" rather
        // than "10800".
        return stream.getStreamLightshow(
            userInfo.deviceId,
            eventCode,
            currentTime.toString(),
            master.toString(),
            "1",
            "7200"
        )
    }

    fun joinToStream(eventCode: String): Single<JoinToPartyResponse> {
        return stream.join(userInfo.deviceId, eventCode, userInfo.userName, userInfo.country)
    }
}
