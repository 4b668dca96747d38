/*
 * Holds the API base URL, taken from the syvitia.api.url system property or a fixed fallback, plus
 * header names and the suggest host.
 */
package com.syvitia.sdk.network

/**
 * Properties and Constants for networking
 */
object NetworkConstants {

    val BASE_API_URL = System.getProperty("syvitia.api.url") ?: "https://api.partyhost.example"
    const val APPLICATION_JSON = "application/json"
    const val ACCEPT_LANGUAGE = "Accept-Language"

    const val CONTENT_TYPE = "Content-Type"
    const val YOUTUBE_SEARCH_PATH = "https://clients1.google.com"
}
