/*
 * Wraps Google Play Billing for two subscription products. It reads the current subscription,
 * lists the products with their details, starts purchase or plan-change flows, and acknowledges
 * completed purchases. Each public query first awaits connection(), then turns a billing callback
 * or suspend extension into a Result, so errors come back as failures instead of throws. Purchases
 * finished in the billing screen arrive through onPurchasesUpdated, which launches in this class's
 * main-thread scope and passes each purchase to handlePurchase. Billing errors are logged to
 * Crashlytics as RuntimeExceptions built by exception(), and the subscription flag and the
 * optional listener are the only state shared across calls.
 */
package com.syvitia.app.music.presentation.purchase

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Implements the purchase listener and the coroutine scope itself. billingClient is built with
 * this object as its listener, and onPurchasesUpdated launches its work in this scope.
 */
class InAppPurchaseManagerImpl(
    context: Context,
    internal val crashlytics: FirebaseCrashlytics
) : InAppPurchaseManager, PurchasesUpdatedListener, CoroutineScope {

    private companion object {
        /**
         * These ids are requested in querySubscriptions and matched against a purchase's first sku
         * in getActiveSubscription. Any other id yields no ActiveSubscription.
         */
        const val MONTH_SUBSCRIPTION_ID = "syvitia_pro_1m"
        const val YEAR_SUBSCRIPTION_ID = "syvitia_pro_12m"
    }

    private val job = Job()

    /**
     * Recomputed on each read but from the same job, so every coroutine launched here runs on the
     * main thread under one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Notified in handlePurchase about every purchase in the PURCHASED state, before
     * acknowledgement. When this is null, purchases are still acknowledged but nobody is notified.
     */
    override var onPurchaseUpdateListener: OnPurchaseListener? = null

    internal val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    /**
     * Only ever set to true, when getActiveSubscription finds a PURCHASED subscription. Nothing in
     * this class sets it back to false.
     */
    private var _hasSubscription = false
    override val hasSubscription: Boolean
        get() = _hasSubscription

    /**
     * Maps the purchase from queryActiveSubscription to a plan. Query failures pass through
     * unchanged, and no purchase or a non-purchased one (such as pending) gives success(null).
     */
    override suspend fun getActiveSubscription(): Result<ActiveSubscription?> {
        return queryActiveSubscription().fold(
            onSuccess = { purchase ->
                kotlin.runCatching {
                    if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        _hasSubscription = true
                        // Only the first sku is inspected. For example, PURCHASED with skus
                        // [syvitia_pro_12m] gives YEAR, while an unknown sku gives null even
                        // though _hasSubscription was already set to true above.
                        purchase.skus.firstOrNull()?.let { sku ->
                            when (sku) {
                                MONTH_SUBSCRIPTION_ID -> ActiveSubscription(
                                    SubscriptionType.MONTH, purchase.packageName, sku
                                )
                                YEAR_SUBSCRIPTION_ID -> ActiveSubscription(
                                    SubscriptionType.YEAR, purchase.packageName, sku
                                )
                                else -> null
                            }
                        }
                    } else null
                }
            },
            onFailure = { error ->
                Result.failure(error)
            }
        )
    }

    private suspend fun queryActiveSubscription(): Result<Purchase?> {
        // The setup BillingResult is not checked here: any finished setup, OK or not, goes on to
        // the queries below.
        return connection().fold(
            onSuccess = {
                kotlin.runCatching {
                    // A continuation must be resumed exactly once, and each branch below resumes
                    // it once. Because this is plain suspendCoroutine, cancelling the caller does
                    // not stop the billing callbacks.
                    suspendCoroutine<Purchase?> {
                        // The history query serves only as a gate. Its records are discarded, and
                        // only an OK code lets the current-purchases query run.
                        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { historyBillingResult, _ ->
                            if (historyBillingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, activeSubscriptions ->
                                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                        // Takes the first current subscription purchase, or null
                                        // when the list is empty. When there are several, the rest
                                        // are ignored.
                                        it.resume(activeSubscriptions.firstOrNull())
                                    } else {
                                        val error = exception(billingResult)
                                        crashlytics.recordException(error)
                                        it.resumeWithException(error)
                                    }
                                }
                            } else {
                                val error = exception(historyBillingResult)
                                crashlytics.recordException(error)
                                it.resumeWithException(error)
                            }
                        }
                    }
                }
            },
            onFailure = { error ->
                Result.failure(error)
            }
        )
    }

    override suspend fun getSubscriptions(): Result<List<SkuDetails>> {
        return connection().fold(
            onSuccess = {
                kotlin.runCatching {
                    // Runs the product query off the main thread. A non-OK code is logged but
                    // still returns success(emptyList()), so callers see the same result for an
                    // error as for no products.
                    withContext(Dispatchers.IO) {
                        val skuDetailsResult = querySubscriptions()
                        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            skuDetailsResult.skuDetailsList ?: emptyList()
                        } else {
                            val error = exception(skuDetailsResult.billingResult)
                            crashlytics.recordException(error)
                            emptyList()
                        }
                    }
                }
            },
            onFailure = { error ->
                Result.failure(error)
            }
        )
    }

    /**
     * Chooses the flow from the current subscription. None starts a plain purchase, a PURCHASED
     * one is replaced by product, and any other state throws. runCatching turns that, query
     * failures and launch errors into a failure Result.
     */
    override suspend fun launchBillingFlow(activity: AppCompatActivity, product: SkuDetails): Result<Unit> {
        return kotlin.runCatching {
            queryActiveSubscription().onSuccess { activePurchase ->
                if (activePurchase == null) {
                    launchSubscriptionBillingFlow(activity, product)
                } else {
                    if (activePurchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        launchChangeSubscriptionFlow(activity, activePurchase, product)
                    } else throw Exception()
                }
            }.getOrThrow()
        }
    }

    private suspend fun launchChangeSubscriptionFlow(
        activity: AppCompatActivity,
        currentSubscription: Purchase,
        newSubscription: SkuDetails
    ) {
        // Passes the old purchase token so that subscription is replaced. With
        // IMMEDIATE_AND_CHARGE_FULL_PRICE, the new plan starts at once and is charged in full.
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setSkuDetails(newSubscription)
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldSkuPurchaseToken(currentSubscription.purchaseToken)
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE)
                        .build()
                ).build()
        )
        // OK here means only that the billing screen was launched. The purchase outcome arrives
        // later in onPurchasesUpdated.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            crashlytics.recordException(exception(result))
            throw Exception()
        }
    }

    private suspend fun launchSubscriptionBillingFlow(activity: AppCompatActivity, product: SkuDetails) {
        val result = billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder()
                .setSkuDetails(product)
                .build()
        )
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            crashlytics.recordException(exception(result))
            throw Exception()
        }
    }

    /**
     * Called by the billing client. The work is launched in this scope because handlePurchase
     * suspends. A non-OK result, including a user cancel, is only logged; on OK, each purchase is
     * handled in list order.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        this.launch {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                val error = exception(billingResult)
                crashlytics.recordException(error)
            }
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null
            ) {
                purchases.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }
        }
    }

    internal suspend fun querySubscriptions(): SkuDetailsResult {
        val productIdList = listOf(MONTH_SUBSCRIPTION_ID, YEAR_SUBSCRIPTION_ID)
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(productIdList)
            .setType(BillingClient.SkuType.SUBS)
            .build()
        return billingClient.querySkuDetails(params)
    }

    /**
     * Notifies the listener before acknowledging, so the listener can run for a purchase whose
     * acknowledgement then fails. Already-acknowledged purchases are notified again but not
     * acknowledged a second time.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        onPurchaseUpdateListener?.onPurchaseSuccess(purchase)
        if (purchase.isAcknowledged) return
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        // Acknowledge the purchase, trying at most three times
        var attempts = 0
        // Retries with no delay. For example, non-OK, non-OK, OK stops after three calls, while
        // three non-OK results log three exceptions and return with the purchase still
        // unacknowledged.
        while (true) {
            attempts++
            val billingResult = withContext(Dispatchers.IO) {
                val result =
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                result
            }
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                crashlytics.recordException(exception(billingResult))
            }
            val isSuccess = billingResult.responseCode == BillingClient.BillingResponseCode.OK
            if (isSuccess || attempts >= 3) return
        }
    }

    /**
     * Starts a connection on every call and suspends until setup finishes. The result code is
     * wrapped as success whatever its value, so this never returns a failed Result.
     */
    private suspend fun connection() =
        suspendCancellableCoroutine<Result<BillingResult>> { continuation ->
            billingClient.startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        continuation.resume(Result.success(billingResult))
                    }

                    // A disconnect before setup finishes cancels the waiting caller, which
                    // surfaces as a CancellationException rather than a failed Result. Once the
                    // continuation has resumed, this cancel has no effect.
                    override fun onBillingServiceDisconnected() { continuation.cancel() }
                }
            )
        }

    /**
     * Keeps only the debug message, so the response code does not appear in the logged exception.
     */
    internal fun exception(billingResult: BillingResult) =
        RuntimeException(billingResult.debugMessage)
}
