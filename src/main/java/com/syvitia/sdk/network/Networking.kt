package com.syvitia.sdk.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds Retrofit service proxies that share one Gson, one OkHttp client and one base URL.
 */
class Networking(
    private val gson: Gson,
    private val okHttpClient: OkHttpClient,
    private val baseUrl: String
) {

    /**
     * Method responsible for creating Retrofit client to perform HTTP requests.
     * Gets as input service interface and creates Retrofit instance with base parameters:
     * - uses the base URL passed to this class;
     * - input gson instance for parsing;
     * - input OkHttp client for performing requests;
     * - RxJava2.CallAdapterFactory used to adapt calls.
     *
     * @param serviceClass Service interface
     * @return the same interface as specified in serviceClass parameter
     */
    fun <T> create(serviceClass: Class<T>): T {
        // A new Retrofit instance is built on every call, so callers that reuse a service should
        // keep the returned proxy.
        return Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(serviceClass)
    }
}
