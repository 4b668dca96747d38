/*
 * Holds the type, name and SKU of one active subscription.
 */
package com.syvitia.app.music.presentation.purchase

data class ActiveSubscription(
    val type: SubscriptionType,
    val name: String,
    val sku: String
)
