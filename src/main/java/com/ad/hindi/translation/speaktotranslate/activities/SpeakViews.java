package com.ad.hindi.translation.speaktotranslate.activities;

/** Kinds of history row: a translation, or the ad placed below the newest one. */
public enum SpeakViews {
    /**
     * The adapter uses ordinal() as the view type, so reordering these changes the view type
     * numbers.
     */
    Translation, Ads
}
