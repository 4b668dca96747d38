/*
 * Backs the home screen by listing and creating parties through the injected party interactor, and
 * requests settings once on construction. Each subscription is passed to track(). Party lists
 * reach observers through parties, while creation results go to caller callbacks.
 */
package com.syvitia.app.music.presentation.home

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.domain.settings.SettingsInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.sdk.network.entities.CreatePartyResponse
import com.syvitia.sdk.network.entities.Party
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel : BaseViewModel(), KoinComponent {

    companion object {
        private const val TAG = "HomeViewModel"
    }

    private val interactor: CommonPartyInteractor by inject()
    private val settingsInteractor: SettingsInteractor by inject()
    val parties = MutableLiveData<List<Party>>()

    init {
        // The settings value itself is discarded, so only a failure leaves a trace, in the error
        // log.
        settingsInteractor.getSettings()
            .subscribe({
            }, {
                Log.e(TAG, "error while getting settings ${it.message ?: it}")
            })
            .track()
    }

    fun getParties() {
        interactor.getParties()
            .subscribe({
                Log.d(TAG, "getParties: ok $it")
                // A null events list is published as empty. On failure, parties keeps its previous
                // value.
                parties.value = it.events.orEmpty()
            }, {
                Log.d(TAG, "getParties: NOT OK: $it")
            })
            .track()
    }

    fun createParty(success: (CreatePartyResponse) -> Unit, error: (Throwable) -> Unit) {
        interactor.createParty()
            .subscribe({ success(it) }, { error(it) }).track()
    }

    override fun removeObservers(owner: LifecycleOwner) {
    }
}
