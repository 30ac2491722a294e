package com.ad.hindi.translation.speaktotranslate.constants;

import com.ad.hindi.translation.speaktotranslate.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Language tables, all in one order: names, flags and codes share each index. Index 20 is
 * English and 14 Hindi, the activity's starting pair.
 */
public class Constants {

    /** Base address of the translate service; the system property translate.url points it elsewhere. */
    public static String translate_url = System.getProperty("translate.url", "https://translate.googleapis.com/translate_a/single");

    /**
     * 21 entries; the input spinner shows all of them. To add a language, add it at the same index
     * in all three arrays.
     */
    private static final String[] languages = {"Arabic", "Bengali", "Chinese", "Dutch", "French", "German", "Greek",
            "Gujarati", "Indonesian", "Italian", "Japanese", "Kannada", "Korean", "Malayalam", "Hindi", "Marathi",
            "Russian", "Spanish", "Tamil", "Telugu", "English"};

    /**
     * flags[i] is the flag shown for languages[i].
     */
    public static final int[] flags = {R.drawable.flag_ar, R.drawable.flag_bn, R.drawable.flag_zh, R.drawable.flag_nl,
            R.drawable.flag_fr, R.drawable.flag_de, R.drawable.flag_el, R.drawable.flag_gu, R.drawable.flag_id,
            R.drawable.flag_it, R.drawable.flag_ja, R.drawable.flag_kn, R.drawable.flag_ko, R.drawable.flag_ml,
            R.drawable.flag_hi, R.drawable.flag_mr, R.drawable.flag_ru, R.drawable.flag_es, R.drawable.flag_ta,
            R.drawable.flag_te, R.drawable.flag_en};

    /**
     * Tags with regions, such as "en-GB". They go to the recognizer and to text-to-speech, and
     * they appear in the translation request.
     */
    public static final String[] list_of_language_codes = {"ar-SA", "bn-IN", "zh-CN", "nl-NL", "fr-FR", "de-DE", "el-GR",
            "gu-IN", "id-ID", "it-IT", "ja-JP", "kn-IN", "ko-KR", "ml-IN", "hi-IN", "mr-IN", "ru-RU", "es-ES", "ta-IN",
            "te-IN", "en-GB"};

    /**
     * Returns a fresh list, so callers can change it without touching the table.
     */
    public static ArrayList<String> getArrayList() {
        return new ArrayList<>(Arrays.asList(languages));
    }
}
