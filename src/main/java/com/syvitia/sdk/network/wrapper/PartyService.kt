/*
 * Thin party wrapper over EndpointParty that fills in device and user identity from UserInfo, so
 * callers pass only event-specific values. Each method returns the endpoint's Rx type untouched,
 * with no scheduling, mapping or error handling added.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.app.music.domain.UserInfo
import com.syvitia.sdk.network.endpoint.EndpointParty
import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.GetPartiesResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse

import io.reactivex.Completable
import io.reactivex.Single

class PartyService(
    private val party: EndpointParty,
    private val userInfo: UserInfo
) {

    fun createParty(): Single<CreatePartyResponse> {
        return party.createParty(
            userInfo.os,
            userInfo.secret,
            userInfo.deviceId,
            userInfo.userName,
            userInfo.eventName,
            userInfo.country
        )
    }

    fun getParties(): Single<GetPartiesResponse> {
        return party.getParties(userInfo.deviceId)
    }

    /**
     * Unlike the other calls, this one sends no UserInfo field, only the new name and the event
     * code.
     */
    fun renameParty(name: String, code: String): Completable {
        return party.renameParty(name, code)
    }

    fun joinParty(eventCode: String): Single<JoinToPartyResponse> {
        return party.join(userInfo.deviceId, eventCode, userInfo.userName, userInfo.country)
    }
}
