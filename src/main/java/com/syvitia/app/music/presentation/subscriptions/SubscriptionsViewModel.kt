/*
 * Loads the active subscription from the purchase manager and turns an unsubscribe request into a
 * store link for the activity to open. Both results reach the activity through LiveData it
 * observes.
 */
package com.syvitia.app.music.presentation.subscriptions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syvitia.app.music.presentation.common.BaseViewModel
import com.syvitia.app.music.presentation.purchase.ActiveSubscription
import com.syvitia.app.music.presentation.purchase.InAppPurchaseManager
import kotlinx.coroutines.launch

class SubscriptionsViewModel(
    private val inAppPurchaseManager: InAppPurchaseManager
) : BaseViewModel() {

    val activeSubscription = MutableLiveData<ActiveSubscription?>(null)
    val linkLiveData = MutableLiveData<String?>()

    fun onCreate() {

        viewModelScope.launch {
            // A failure in either lookup is thrown by getOrThrow and caught here; nothing is
            // posted then, so the value stays null.
            runCatching {
                // Prefer the store title of the matching SKU over the stored name
                inAppPurchaseManager.getActiveSubscription().getOrThrow()?.let { active ->
                    inAppPurchaseManager.getSubscriptions().getOrThrow().find {
                        active.sku == it.sku
                    }.let {
                        // If no store subscription has a matching sku, the stored name is kept.
                        active.copy(name = it?.title ?: active.name)
                    }
                }
            }.onSuccess {
                activeSubscription.postValue(it)
            }

        }

    }

    fun unsubscribe() {
        activeSubscription.value.apply {
            // With no active subscription, the sku is written into the link as the text null.
            linkLiveData.postValue("https://play.google.com/store/account/subscriptions?sku=${this?.sku}&package=com.syvitia.app.music")
        }
    }

    override fun removeObservers(owner: LifecycleOwner) = Unit
}
