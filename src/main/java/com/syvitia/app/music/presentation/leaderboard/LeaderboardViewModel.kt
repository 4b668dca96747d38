/*
 * Loads the leaderboard once, when the view model is constructed, turns each entry into a
 * LeaderboardUserModel and publishes the list through leaderboardUsers. createParty passes its
 * result straight to the caller's lambdas, while getParties updates isThereOwnParty. Each Rx
 * subscription is handed to track() from the base class.
 */
package com.syvitia.app.music.presentation.leaderboard

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.domain.leaderboard.LeaderboardInteractor
import com.syvitia.app.music.domain.party.CommonPartyInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.sdk.network.entities.CreatePartyResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements KoinComponent so its interactors come from inject() rather than from constructor
 * parameters.
 */
class LeaderboardViewModel : BaseViewModel(), KoinComponent {

    private val interactor: CommonPartyInteractor by inject()
    private val leaderboardInteractor: LeaderboardInteractor by inject()

    /**
     * Created with no value, so observers get nothing until the first leaderboard load succeeds.
     */
    val leaderboardUsers: MutableLiveData<List<LeaderboardUserModel>> = MutableLiveData()
    /**
     * Starts as false and changes only after a call to getParties() succeeds.
     */
    val isThereOwnParty = MutableLiveData(false)

    /**
     * Because this runs on construction, every new instance fetches the leaderboard again.
     */
    init {
        val disposable = leaderboardInteractor.getLeaderboard()
            .subscribe({
                Log.d(TAG, "getLeaderboard " + it.toString())
                val models = mutableListOf<LeaderboardUserModel>()
                // Keeps the response order and copies count into score and country into
                // countryFlag; an empty response publishes an empty list.
                it.forEach { lb ->
                    models.add(
                        LeaderboardUserModel(
                            name = lb.name,
                            score = lb.count,
                            countryFlag = lb.country
                        )
                    )
                }
                leaderboardUsers.value = models
            }, {
                it.printStackTrace()
                // Errors are only logged, so leaderboardUsers keeps its previous value.
                Log.e(TAG, it.message ?: it.toString())
            })

        disposable.track()
    }

    /**
     * Stores nothing; the caller's success or error lambda gets the outcome.
     */
    fun createParty(success: (CreatePartyResponse) -> Unit, error: (Throwable) -> Unit) {
        val disposable = interactor.createParty()
            .subscribe({
                success(it)
            }, {
                error(it)
            })

        disposable.track()
    }

    fun getParties() {
        val disposable = interactor.getParties()
            .subscribe({
                Log.d(TAG, "getParties: ok " + it)
                // A response without events counts as no own party.
                isThereOwnParty.value =  it.events?.isNotEmpty() == true
            }, {
                // Failures are only logged, so isThereOwnParty keeps its previous value.
                Log.d(TAG, "getParties: NOT OK: " + it)
            })

        disposable.track()
    }

    /**
     * The empty body means this class removes no observers here.
     */
    override fun removeObservers(owner: LifecycleOwner) {
    }

    companion object {
        const val TAG = "LeaderboardViewModel"
    }
}
