/*
 * Loads the active streams through the injected interactor and publishes them to the streams
 * LiveData that the streams screen observes.
 */
package com.syvitia.app.music.presentation.streams

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.domain.streams.StreamsInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.sdk.network.entities.Stream
import org.koin.core.component.inject

open class StreamsViewModel : BaseViewModel() {

    protected val interactor: StreamsInteractor by inject()

    val streams = MutableLiveData<List<Stream>>()

    fun getActiveStreams() {
        interactor.getActiveStreams().subscribe(
            {
                Log.d(TAG, "+getActiveStreams: $it")
                // An empty result is ignored, so observers keep the previous list. Errors are only
                // logged.
                if (it.streams.isNotEmpty()) {
                    // Assigning value is allowed only on the main thread, so the success callback
                    // must arrive there.
                    streams.value = it.streams
                }
            },
            {
                Log.d(TAG, "-getActiveStreams: $it")
            }
        ).track()
    }

    override fun removeObservers(owner: LifecycleOwner) {

    }
    companion object {
        private const val TAG = "StreamsViewModel"
    }
}
