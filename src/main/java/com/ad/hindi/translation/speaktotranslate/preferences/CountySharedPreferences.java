/*
 * Stores named int counters in the private "counters" preferences file. apply() writes them in the
 * background, and a later read in the same process already sees the new value.
 */
package com.ad.hindi.translation.speaktotranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** Named counters kept in shared preferences; an unset counter reads 0. */
public class CountySharedPreferences {

    private final SharedPreferences prefs;

    public CountySharedPreferences(Context context) {
        prefs = context.getSharedPreferences("counters", Context.MODE_PRIVATE);
    }

    public int getValueInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void saveInteger(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
