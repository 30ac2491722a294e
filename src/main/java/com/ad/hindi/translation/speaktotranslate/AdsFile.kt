package com.ad.hindi.translation.speaktotranslate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.example.myvolumebooster.Purchase.isAlreadyPurchased
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Loads a native ad, binds it into [layout] and puts it into [adFrame]; a paying user gets none,
 * and the frame is hidden when no ad comes. [loadingView], when given, is hidden once the load
 * ends; [keepOnFail] keeps the frame shown after a failure.
 */
fun showNativeAd(activity: Activity, adFrame: FrameLayout, loadingView: View?, keepOnFail: Boolean, layout: Int) {
    // A paying user gets no load at all, and the frame is hidden so it takes no space.
    if (isAlreadyPurchased()) {
        adFrame.visibility = View.GONE
        return
    }
    AdLoader.Builder(activity, activity.getString(R.string.admob_native_id))
        .forUnifiedNativeAd { nativeAd ->
            loadingView?.visibility = View.GONE
            // Not attached here: the view joins the frame only after the old content is removed,
            // so the frame holds one ad at a time.
            val adView = LayoutInflater.from(activity).inflate(layout, adFrame, false) as UnifiedNativeAdView
            // The layout passed as [layout] must hold a TextView with id ad_headline; without one
            // the !! throws.
            val headline = adView.findViewById<TextView>(R.id.ad_headline)!!
            headline.text = nativeAd.headline
            adView.setHeadlineView(headline)
            adView.setNativeAd(nativeAd)
            // Clears any earlier ad, so a second load replaces the first instead of stacking under
            // it.
            adFrame.removeAllViews()
            adFrame.addView(adView)
            adFrame.visibility = View.VISIBLE
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                loadingView?.visibility = View.GONE
                // With keepOnFail the frame keeps whatever it showed before; without it, a failed
                // load collapses the frame.
                if (!keepOnFail) adFrame.visibility = View.GONE
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}
