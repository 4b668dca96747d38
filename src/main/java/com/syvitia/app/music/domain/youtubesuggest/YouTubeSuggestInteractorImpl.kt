/*
 * Fetches raw suggestions through the network wrapper and reduces the nested-list response to at
 * most 20 strings. The work is subscribed on the scheduler's subscribe worker and delivered on its
 * observe worker. Any cast or index failure while parsing is logged, then rethrown from map as an
 * IllegalArgumentException, so it reaches subscribers as an error of the Single.
 */
package com.syvitia.app.music.domain.youtubesuggest

import android.util.Log

import com.syvitia.app.music.utils.Scheduler
import com.syvitia.sdk.network.wrapper.WrapperYoutubeSuggest

import io.reactivex.Single

class YouTubeSuggestInteractorImpl(
    private val suggest: WrapperYoutubeSuggest,
    private val scheduler: Scheduler
) : YouTubeSuggestInteractor {
    companion object {
        private const val TAG = "YouTubeSuggestInteractor"
    }

    override fun suggest(query: String): Single<List<String>> {
        return suggest.suggest(query)
            .map { response ->
                try {
                    // the second element holds the suggestion entries, each entry starts with the suggested text
                    ((response as List<*>)[1] as ArrayList<*>).map {
                        (it as ArrayList<*>)[0] as String
                    }.also {
                        // Logs the whole parsed list before it is cut to 20 entries.
                        Log.d(TAG, "response $it")
                    }.take(20)
                } catch (e: Exception) {
                    Log.d(TAG, e.message ?: e.toString())

                    throw IllegalArgumentException("Wrong response format")
                }
            }
            .subscribeOn(scheduler.subscribeWorker)
            .observeOn(scheduler.observeWorker)
    }
}
