/*
 * Wraps the party service calls with scheduler threading and keeps a boolean "has party" flag in
 * SharedPreferences. createParty sets the flag to true on success, and getParties resets it to
 * whether any events came back. hasParty only reads the stored flag, so it stays false until one
 * of those two calls has succeeded.
 */
package com.syvitia.app.music.domain.party

import android.content.SharedPreferences

import com.syvitia.app.music.utils.Scheduler
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.GetPartiesResponse
import com.syvitia.sdk.network.entities.JoinToPartyResponse
import com.syvitia.sdk.network.wrapper.PartyService

import io.reactivex.Completable
import io.reactivex.Single

class CommonPartyInteractorImpl(
    private val partyService: PartyService,
    private val preferences: SharedPreferences,
    private val analytics: Analytics,
    private val scheduler: Scheduler
) : CommonPartyInteractor {

    /**
     * Defaults to false when the key has never been written.
     */
    private val hasPartyCached: Boolean
        get() = preferences.getBoolean(KEY_HAS_PARTY, false)

    private fun setHasPartyCached(enabled: Boolean) {
        preferences.edit()
            .putBoolean(KEY_HAS_PARTY, enabled)
            .apply()
    }

    override fun createParty(): Single<CreatePartyResponse> {
        return partyService.createParty()
            .doOnSuccess {
                analytics.trackCreateParty()
                // This runs only on success, so a failed creation neither records analytics nor
                // changes the flag.
                setHasPartyCached(true)
            }
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun renameParty(name: String, code: String): Completable {
        return partyService.renameParty(name, code)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun getParties(): Single<GetPartiesResponse> {
        // A null or empty events list stores false; one or more events stores true.
        return partyService.getParties()
            .doOnSuccess { response -> setHasPartyCached(!response.events.isNullOrEmpty()) }
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun joinParty(eventCode: String): Single<JoinToPartyResponse> {
        return partyService.joinParty(eventCode)
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }

    override fun hasParty(): Single<Boolean> {
        // Reads the preference when hasParty is called, not at subscription, and makes no network
        // call.
        return Single.just(hasPartyCached)
    }

    private companion object {
        const val KEY_HAS_PARTY = "key_has_party"
    }
}
