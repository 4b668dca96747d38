/*
 * Loads device tracks, fetches query suggestions and runs online searches or a popular-tracks
 * request, publishing the results through MutableLiveData fields. Each subscription is passed to
 * track() from BaseViewModel. An empty or failed search falls back to loadPopular. The inProgress,
 * notFound, suggests and searchTracks fields are reset around each request.
 */
package com.syvitia.app.music.presentation.tracks

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.syvitia.app.music.data.database.dbentities.Track
import com.syvitia.app.music.domain.model.TrackInteractor
import com.syvitia.app.music.domain.search.YoutubeTrackInteractor
import com.syvitia.app.music.domain.youtubesuggest.YouTubeSuggestInteractor
import com.syvitia.app.music.presentation.common.BaseViewModel

class SelectTrackViewModel(
    private val trackInteractor: TrackInteractor,
    private val suggestYoutubeInteractor: YouTubeSuggestInteractor,
    private val searchInteractor: YoutubeTrackInteractor
) : BaseViewModel() {

    /**
     * Holds the last trimmed query, so results are cleared only when the text really changes; for
     * example, 'rock ' after 'rock' keeps them.
     */
    private var lastQuerySuggest: String? = null
    override fun removeObservers(owner: LifecycleOwner) {
    }

    val inProgress = MutableLiveData(false)
    val notFound = MutableLiveData(false)
    val allLocalTracks = MutableLiveData<List<Track>>()
    val suggests = MutableLiveData<List<String>>()
    val searchTracks = MutableLiveData<List<Track>>()

    /**
     * Keeps its own copy of the last device track list alongside allLocalTracks.
     */
    private var _allTrack = emptyList<Track>()

    fun loadAllTrackFromDevice() {
        trackInteractor.loadAllTracksFromDevice()
            .subscribe({ tracks ->
                _allTrack = tracks
                allLocalTracks.value = tracks
            }, { e ->
                Log.e(TAG, e.message ?: e.toString())
            })
            .track()
    }

    fun suggest(suggest: String) {
        with(suggest.trim()) {
            if (this != lastQuerySuggest) {
                lastQuerySuggest = this
                searchTracks.value = emptyList()
            }
            // The suggestion request runs on every call, even when the trimmed text equals the
            // last one.
            suggestYoutubeInteractor.suggest(this)
                .subscribe({
                    Log.d(TAG, "search: $it")
                    suggests.value = it
                }, {
                    Log.d(TAG, "search error: $it")
                })
                .track()
        }
    }

    fun loadPopular() {
        notFound.value = false
        searchTracks.value = emptyList()
        // doOnSubscribe raises inProgress as soon as the request is subscribed, before any result
        // arrives.
        searchInteractor.getPopular()
            .doOnSubscribe { inProgress.value = true }
            .subscribe({
                // postValue delivers the list later on the main thread, while the fields below are
                // set at once.
                searchTracks.postValue(it)
                inProgress.value = false
                suggests.value = emptyList()
                // An empty popular list counts as not found, and a failure also sets notFound.
                notFound.value = it.isEmpty()
            }, {
                searchTracks.postValue(emptyList())
                suggests.value = emptyList()
                inProgress.value = false
                notFound.value = true
            })
            .track()
    }

    fun searchTrack(query: String) {
        notFound.value = false
        searchTracks.value = emptyList()
        searchInteractor.search(query)
            .doOnSubscribe { inProgress.value = true }
            .subscribe({
                searchTracks.postValue(it)
                inProgress.value = false
                suggests.value = emptyList()
                // Show popular tracks instead when the search finds nothing
                if (it.isEmpty()) {
                    // loadPopular clears searchTracks again and runs its own request, so notFound
                    // is only set by that fallback.
                    loadPopular()
                }
            }, {
                searchTracks.postValue(emptyList())
                suggests.value = emptyList()
                inProgress.value = false
                loadPopular()
            })
            .track()
    }

    fun addTracks(selectedTracks: List<Track>) {
        trackInteractor.addTracks(selectedTracks)
    }

    companion object {
        const val TAG = "SelectTrackViewModel"
    }
}
