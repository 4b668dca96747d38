/*
 * Receives a purchase outcome: a Purchase on success, an Error otherwise.
 */
package com.syvitia.app.music.presentation.purchase

import com.android.billingclient.api.Purchase

interface OnPurchaseListener {

    fun onPurchaseSuccess(purchase: Purchase)

    fun onPurchaseFailure(error: Error)
}
