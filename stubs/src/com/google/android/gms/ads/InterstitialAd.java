// Stand-in for Google Mobile Ads (not served here, no ad server reachable): a full-screen ad, loaded
// at once when it has an ad unit id, shown as a plain dialog and used up by showing it.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here; the SDK loads asynchronously over the network.
        loaded = adUnitId != null && !adUnitId.isEmpty();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Test interstitial ad")
                .setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> {
            if (adListener != null) adListener.onAdClosed();
        });
        dialog.show();
    }
}
