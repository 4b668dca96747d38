/*
 * Carries a failure's numeric response code and its debug message.
 */
package com.syvitia.app.music.presentation.purchase

class Error(
    val responseCode: Int,
    val debugMessage: String,
)
