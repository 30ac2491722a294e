package com.example.myvolumebooster.Purchase

import android.app.Activity
import android.content.Intent
import billing.BillingClient

/** The app's one billing client and the subscription that removes the ads. */
class PaymentSingleton private constructor() {

    /**
     * One client for the whole process, built with the singleton.
     */
    private val billingClient = BillingClient()

    fun isPurchased(): Boolean = billingClient.isSubscribed(SUBSCRIPTION_ID)

    /** Starts the store's purchase flow; false when it could not start. */
    fun subscribe(activity: Activity): Boolean = billingClient.subscribe(activity, SUBSCRIPTION_ID)

    /** true when the result belongs to the purchase flow. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        billingClient.handleActivityResult(requestCode, resultCode, data)

    companion object {
        // Product id of the subscription. Tests mark it bought through BillingClient.setBought.
        const val SUBSCRIPTION_ID = "remove_ads"
        // Built eagerly. JVM class initialisation makes it one instance without locking.
        private val singleton = PaymentSingleton()

        fun getInstance(): PaymentSingleton = singleton
    }
}
