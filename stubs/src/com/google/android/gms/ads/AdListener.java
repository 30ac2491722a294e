// Stand-in for Google Mobile Ads (not served here): the ad events an app listens to.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only two callbacks here; the SDK's AdListener has more, such as onAdLoaded.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
