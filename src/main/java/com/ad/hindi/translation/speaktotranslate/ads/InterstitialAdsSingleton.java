/*
 * Holds one shared interstitial ad. loadAd makes a new InterstitialAd for the given context and
 * requests an ad, and getAd returns that object, or null before the first loadAd call.
 */
package com.ad.hindi.translation.speaktotranslate.ads;

import android.content.Context;

import com.ad.hindi.translation.speaktotranslate.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** One interstitial ad for the app, loaded again each time it is closed. */
public class InterstitialAdsSingleton {

    private static InterstitialAdsSingleton instance;
    private InterstitialAd ad;

    public static InterstitialAdsSingleton getInstance() {
        if (instance == null) {
            instance = new InterstitialAdsSingleton();
        }
        return instance;
    }

    public void loadAd(Context context) {
        // Each call replaces the previous ad object, so callers should take the ad from getAd
        // after the load starts rather than keep an older one.
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return ad;
    }
}
