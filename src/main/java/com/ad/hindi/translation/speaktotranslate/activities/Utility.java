/*
 * Shares text through the system chooser: shareText puts the text in a plain-text ACTION_SEND
 * intent, wraps it in a chooser titled "Share via" and starts it from the held context.
 */
package com.ad.hindi.translation.speaktotranslate.activities;

import android.content.Context;
import android.content.Intent;

public class Utility {

    private final Context context;

    public Utility(Context context) {
        this.context = context;
    }

    public void shareText(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
