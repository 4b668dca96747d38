/*
 * Declares billing operations as suspend calls returning Result: listing subscription SKUs,
 * launching a purchase flow from an activity, and finding the active subscription, which may be
 * null.
 */
package com.syvitia.app.music.presentation.purchase

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.SkuDetails

interface InAppPurchaseManager {

    var onPurchaseUpdateListener: OnPurchaseListener?

    suspend fun getSubscriptions(): Result<List<SkuDetails>>

    suspend fun launchBillingFlow(activity: AppCompatActivity, product: SkuDetails): Result<Unit>

    suspend fun getActiveSubscription(): Result<ActiveSubscription?>

    val hasSubscription: Boolean
}
