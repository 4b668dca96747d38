/*
 * Thin wrappers over the system ConnectivityManager: a connected check, and a pair of calls that
 * add and remove a default-network-active listener.
 */
package com.syvitia.app.music.utils

import android.content.Context
import android.net.ConnectivityManager

private fun Context.connectivityManager() =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

@Suppress("DEPRECATION")
fun Context.isNetworkConnected(): Boolean = connectivityManager().activeNetworkInfo?.isConnected == true

fun addDefaultNetworkActiveListener(context: Context, listener: ConnectivityManager.OnNetworkActiveListener) {
    context.connectivityManager().addDefaultNetworkActiveListener(listener)
}

fun removeDefaultNetworkActiveListener(context: Context, listener: ConnectivityManager.OnNetworkActiveListener) {
    context.connectivityManager().removeDefaultNetworkActiveListener(listener)
}
