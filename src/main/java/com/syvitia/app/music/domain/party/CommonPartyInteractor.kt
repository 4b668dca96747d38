/*
 * Contract for the party lifecycle: checking for a party, creating, renaming, listing and joining
 * parties, with results as Single or Completable streams.
 */
package com.syvitia.app.music.domain.party

import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.GetPartiesResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse

import io.reactivex.Completable
import io.reactivex.Single

interface CommonPartyInteractor {

    fun hasParty(): Single<Boolean>
    fun createParty(): Single<CreatePartyResponse>
    fun renameParty(name: String, code: String): Completable
    fun getParties(): Single<GetPartiesResponse>
    fun joinParty(eventCode: String): Single<JoinToPartyResponse>
}
