// Stand-in for Google Mobile Ads (not served here, no ad server reachable): loads a native test ad
// at once; with no ad unit id there is no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (builder.adUnitId == null || builder.adUnitId.isEmpty()) {
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(3);
        } else {
            // Delivered at once, on the calling thread; the SDK's AdLoader delivers the ad later,
            // after a network load.
            builder.onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test native ad"));
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
