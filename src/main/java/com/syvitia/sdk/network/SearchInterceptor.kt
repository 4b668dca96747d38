/*
 * Unwraps the JSONP body of responses from hosts containing clients1.google.com into plain JSON,
 * and lets every other request through unchanged.
 */
package com.syvitia.sdk.network

import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Response

class SearchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url

        return if (url.host.contains("clients1.google.com")) {
            try {
                val originalResponse = chain.proceed(chain.request())

                // Strips the JSONP wrapper so the body can be parsed as plain JSON
                val updateBody = originalResponse.body?.let { responseBody ->
                    val mediaType = responseBody.contentType()
                    val responseJson = responseBody.string()

                    // Each removal happens only if the text is present, so
                    // window.google.ac.h([...]) becomes [...] while an unwrapped body passes
                    // unchanged.
                    val correctJson = responseJson.removePrefix("window.google.ac.h(")
                        .removeSuffix(")")

                    correctJson.toResponseBody(mediaType)
                }

                originalResponse.newBuilder()
                    .body(updateBody)
                    .build()

            } catch (ex: Exception) {
                // On any exception, including one from reading the body, the request is sent down
                // the chain again and that reply is returned unmodified.
                chain.proceed(chain.request())
            }
        } else {
            chain.proceed(chain.request())
        }
    }
}
