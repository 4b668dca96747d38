/*
 * Fetches settings from the settings wrapper. On each successful fetch, as a side effect, it logs
 * them and saves the review-request flag through the context's saveAsync.
 */
package com.syvitia.app.music.domain.settings

import android.content.Context
import android.util.Log
import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.common.saveAsync
import com.syvitia.sdk.network.entities.Settings
import com.syvitia.sdk.network.wrapper.WrapperSettings
import io.reactivex.Single

class SettingsInteractorImpl(private val settings: WrapperSettings,
                             private val scheduler: Scheduler,
                             private val context: Context
): SettingsInteractor {
    override fun getSettings(): Single<Settings> {
        return settings.getSettings()
                .doOnSuccess {
                    Log.d(TAG, "get settings $it")
                    // The safe calls skip the save when the response or its isRequestReview value
                    // is null, so a missing flag leaves the stored value untouched.
                    it?.isRequestReview?.let { requestReview -> context.saveAsync("0e87b9be", requestReview) }
                }
                .subscribeOn(scheduler.subscribeWorker)
                .observeOn(scheduler.observeWorker)
    }

    companion object {
        private const val TAG = "SettingsInteractor"
    }
}
