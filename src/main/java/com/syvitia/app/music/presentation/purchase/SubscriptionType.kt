/*
 * Billing periods offered, matched to the "P1M" and "P1Y" SKU periods.
 */
package com.syvitia.app.music.presentation.purchase

enum class SubscriptionType {
    MONTH,
    YEAR,
}
