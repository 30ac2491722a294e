/*
 * Purchase helpers: isAlreadyPurchased asks the shared PaymentSingleton whether the ad-free
 * subscription is owned, and subcriptionDialoge shows the offer dialog.
 */
package com.example.myvolumebooster.Purchase

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.ad.hindi.translation.speaktotranslate.R

fun isAlreadyPurchased(): Boolean = PaymentSingleton.getInstance().isPurchased()

/** Offers the subscription that removes the ads: Subscribe starts the purchase, Close leaves. */
fun subcriptionDialoge(activity: Activity, context: Context) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_subscription, null)
    val dialog = AlertDialog.Builder(context).setView(view).create()
    view.findViewById<View>(R.id.btn_subscribe)!!.setOnClickListener {
        // subscribe returns false when the purchase flow could not start, and the user then sees a
        // toast. The dialog closes in either case.
        if (!PaymentSingleton.getInstance().subscribe(activity)) {
            Toast.makeText(context, "Subscription is not available now", Toast.LENGTH_SHORT).show()
        }
        dialog.dismiss()
    }
    view.findViewById<View>(R.id.btn_close)!!.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
