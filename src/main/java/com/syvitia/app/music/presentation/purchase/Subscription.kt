/*
 * Pairs a plan type with its display price for the chosen plan.
 */
package com.syvitia.app.music.presentation.purchase

data class Subscription(val type: SubscriptionType, val price: String)
