/*
 * Forwards a suggestion query string unchanged to the injected endpoint's search call.
 */
package com.syvitia.sdk.network.wrapper

import com.syvitia.sdk.network.endpoint.EndpointYoutubeSuggest
import io.reactivex.Single

class WrapperYoutubeSuggest(private val endpointYoutubeSuggest: EndpointYoutubeSuggest) {

    /**
     * Returns the endpoint's Single as is, without mapping or error handling.
     */
    fun suggest(request: String): Single<Any> {
        return endpointYoutubeSuggest.search(request)
    }
}
