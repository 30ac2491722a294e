/*
 * Saves and reads the two spinner positions in the private "languages" preferences file. When
 * nothing has been saved, input reads 20 and output reads 14, the indexes of English and Hindi in
 * the Constants tables.
 */
package com.ad.hindi.translation.speaktotranslate.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The spinners' chosen positions, kept across launches. */
public class PreferenceClass {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("languages", Context.MODE_PRIVATE);
    }

    public static void setInputLangPosition(Context context, int position) {
        prefs(context).edit().putInt("input", position).apply();
    }

    public static int getInputLangPosition(Context context) {
        return prefs(context).getInt("input", 20);
    }

    public static void setOutputLangPosition(Context context, int position) {
        prefs(context).edit().putInt("output", position).apply();
    }

    public static int getOutputLangPosition(Context context) {
        return prefs(context).getInt("output", 14);
    }
}
