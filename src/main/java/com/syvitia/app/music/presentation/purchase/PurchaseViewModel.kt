/*
 * Exposes subscription offers, the user's current plan and purchase results to a purchase screen
 * through LiveData. fetchSubscriptions loads the monthly and yearly SKU details and then the
 * active subscription. selectSubscription reads those loaded details to record a choice with its
 * price, and launchPaymentFlow uses that choice to start billing. Completed purchases arrive
 * through a listener assigned on the manager in init and cleared in onCleared.
 */
package com.syvitia.app.music.presentation.purchase

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.app.music.utils.analytics.Analytics
import com.syvitia.app.music.utils.analytics.ScreenView
import kotlinx.coroutines.launch

class PurchaseViewModel(
    private val inAppPurchaseManager: InAppPurchaseManager,
    private val analytics: Analytics,
    private val screenView: ScreenView?
) : BaseViewModel() {

    val selectedSubscription = MutableLiveData<Subscription?>(null)
    val errorLiveData = MutableLiveData<String?>()
    val activeSubscription = MutableLiveData<SubscriptionType?>(null)
    val monthSubscription = MutableLiveData<SkuDetails?>(null)
    val yearSubscription = MutableLiveData<SkuDetails?>(null)
    val purchaseSuccessLiveData = MutableLiveData<Unit>()

    /**
     * The listener captures this view model's LiveData, so onCleared sets it back to null once the
     * view model is gone.
     */
    init {
        inAppPurchaseManager.onPurchaseUpdateListener = object : OnPurchaseListener {
            override fun onPurchaseSuccess(purchase: Purchase) {
                // Only the first SKU of the purchase is tracked, and only when a screenView was
                // supplied.
                purchase?.skus?.firstOrNull()?.let {
                    if (screenView !== null){
                        analytics.trackProTrialOpen(it, screenView)
                    }
                }
                // Success is posted whether or not tracking ran, and postValue can be called from
                // any thread.
                purchaseSuccessLiveData.postValue(Unit)
            }

            override fun onPurchaseFailure(error: Error) {
            }
        }
    }

    override fun onCleared() {
        inAppPurchaseManager.onPurchaseUpdateListener = null
        super.onCleared()
    }

    override fun removeObservers(owner: LifecycleOwner) {
    }

    fun fetchSubscriptions() {
        viewModelScope.launch {
            val subscriptionDetails = inAppPurchaseManager.getSubscriptions()
            // On failure this yields an empty list, and the isSuccess check below then skips
            // posting both offers.
            val subscriptionDetailsList = subscriptionDetails.getOrDefault(emptyList())
            if (subscriptionDetails.isSuccess) {
                // Offers are matched by ISO 8601 period code, where "P1M" is one month and "P1Y"
                // one year. The first SKU with that period wins, and no match posts null.
                monthSubscription.postValue(subscriptionDetailsList.firstOrNull { it.subscriptionPeriod == "P1M" })
                yearSubscription.postValue(subscriptionDetailsList.firstOrNull { it.subscriptionPeriod == "P1Y" })
            }
            // A failure posts an error signal with null content, and the active subscription query
            // below still runs.
            if (subscriptionDetails.exceptionOrNull() !== null) {
                errorLiveData.postValue(null)
            }
            // Runs only after the SKU query has returned, since both calls share this coroutine.
            val subscription = inAppPurchaseManager.getActiveSubscription()
            if (subscription.isSuccess) {
                val subscriptionType = subscription.getOrNull()?.type
                activeSubscription.postValue(subscriptionType)
            }
            if (subscription.exceptionOrNull() !== null) {
                errorLiveData.postValue(null)
            }
        }
    }

    fun selectSubscription(subscriptionType: SubscriptionType) {
        when (subscriptionType) {
            SubscriptionType.MONTH -> {
                // Reads .value, so nothing is selected until fetchSubscriptions has delivered the
                // offer. postValue applies later on the main thread, so a call right after
                // fetching can still see null.
                monthSubscription.value?.price?.let {
                    selectedSubscription.postValue(Subscription(SubscriptionType.MONTH, it))
                }
            }
            SubscriptionType.YEAR -> {
                yearSubscription.value?.price?.let {
                    selectedSubscription.postValue(Subscription(SubscriptionType.YEAR, it))
                }
            }
        }
    }

    fun launchPaymentFlow(activity: AppCompatActivity) {
        // Does nothing while no plan has been selected.
        val subscriptionType = selectedSubscription.value?.type ?: return
        val activeSubscriptionDetails = when (subscriptionType) {
            SubscriptionType.MONTH -> monthSubscription.value
            SubscriptionType.YEAR -> yearSubscription.value
        }
        // If the matching offer is not loaded, no billing flow starts and no error is posted.
        activeSubscriptionDetails?.let {
            viewModelScope.launch {
                val result = inAppPurchaseManager.launchBillingFlow(activity, it)
                if (result.exceptionOrNull() !== null) {
                    errorLiveData.postValue(null)
                }
            }
        }
    }
}
