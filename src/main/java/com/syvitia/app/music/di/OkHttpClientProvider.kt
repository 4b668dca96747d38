/*
 * Builds Koin's OkHttpClient with 15-second connect and read timeouts and three interceptors that
 * run in the order added: header stamping, a silent logger, then SearchInterceptor.
 */
package com.syvitia.app.music.di

import okhttp3.logging.HttpLoggingInterceptor
import com.syvitia.sdk.network.NetworkConstants
import com.syvitia.sdk.network.SearchInterceptor
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.Locale
import java.util.concurrent.TimeUnit

internal val OkHttpClientProvider: Function2<Scope, ParametersHolder, OkHttpClient> =
    { scope: Scope, _: ParametersHolder ->
        val logger = HttpLoggingInterceptor().apply {
            // Level NONE makes the logger pass requests through without logging anything.
            level = HttpLoggingInterceptor.Level.NONE
        }

        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val original = chain.request()
                val httpUrl = original.url
                val newBuilder = original
                    .newBuilder()
                    .url(httpUrl)
                // addHeader appends, so a request that already sets this header ends up sending it
                // twice.
                newBuilder.addHeader(NetworkConstants.CONTENT_TYPE, NetworkConstants.APPLICATION_JSON)
                // The language is read on each request, so a default locale of en_US gives the
                // header the value en.
                newBuilder.addHeader(NetworkConstants.ACCEPT_LANGUAGE, Locale.getDefault().language)
                chain.proceed(newBuilder.build())
            }
            .addInterceptor(logger)
            .addInterceptor(SearchInterceptor())
            .build()
    }
