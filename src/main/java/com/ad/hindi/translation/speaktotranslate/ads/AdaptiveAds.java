/*
 * Works out the anchored adaptive banner size for the current orientation from the screen width of
 * the held activity.
 */
package com.ad.hindi.translation.speaktotranslate.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdSize;

/** The anchored adaptive banner size for the screen's width. */
public class AdaptiveAds {

    private final Activity activity;

    public AdaptiveAds(Activity activity) {
        this.activity = activity;
    }

    public AdSize getAdSize() {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // Converts pixels to dp and truncates the result: 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
