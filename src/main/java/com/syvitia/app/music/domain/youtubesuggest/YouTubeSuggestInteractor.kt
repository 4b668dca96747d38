/*
 * Declares a query-to-suggestions operation that delivers a list of strings through an RxJava
 * Single.
 */
package com.syvitia.app.music.domain.youtubesuggest

import io.reactivex.Single

interface YouTubeSuggestInteractor {
    fun suggest(query: String): Single<List<String>>
}
