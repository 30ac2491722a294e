/*
 * Builds a MaterialIntroView over the held activity, pointed at the target view, with the hint
 * text, usage id, touch-dismiss setting and listener the caller passes, and shows it at once.
 */
package com.ad.hindi.translation.speaktotranslate.utils;

import android.app.Activity;
import android.view.View;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.view.MaterialIntroView;

/** Shows a one-time hint over a view; each usage id is shown once. */
public class IntroView {

    private final Activity activity;

    public IntroView(Activity activity) {
        this.activity = activity;
    }

    public void showIntro(View target, String text, String usageId, boolean dismissOnTouch, MaterialIntroListener listener) {
        new MaterialIntroView.Builder(activity)
                .setTarget(target)
                .setInfoText(text)
                .setUsageId(usageId)
                .dismissOnTouch(dismissOnTouch)
                .setListener(listener)
                .show();
    }
}
