/*
 * Holds one history row for the translation list and is Serializable, so a row can travel in a
 * Bundle, as EditItemDialogFragment reads it under the key "item". The adapter uses speakViews to
 * pick the row's layout, and for translation rows it uses state to decide which drawable goes on
 * which side.
 */
package com.ad.hindi.translation.speaktotranslate.Pojo;

import com.ad.hindi.translation.speaktotranslate.activities.SpeakViews;

import java.io.Serializable;

/** One history row: a translation with its languages and flags, or an ad place. */
public class ModelClass implements Serializable {

    private String translationFrom;
    private String translationTo;
    private String languageFrom;
    private String languageTo;
    /**
     * Drawable resource id of the input language's flag, such as an entry of Constants.flags.
     */
    private int inputDrawable;
    /**
     * Drawable resource id of the output language's flag; RecyclerViewAdapter shows it on the left
     * when state is false.
     */
    private int outputDrawable;
    /** true when the text was in the input language, false for a right-mic row. */
    private boolean state;
    private String inputLangCode;
    private String outputLangCode;
    /**
     * A new row is a translation row until it is set to Ads, and only Ads rows get the ad layout.
     */
    private SpeakViews speakViews = SpeakViews.Translation;

    public String getTranslationFrom() {
        return translationFrom;
    }

    public void setTranslationFrom(String translationFrom) {
        this.translationFrom = translationFrom;
    }

    public String getTranslationTo() {
        return translationTo;
    }

    public void setTranslationTo(String translationTo) {
        this.translationTo = translationTo;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public void setLanguageFrom(String languageFrom) {
        this.languageFrom = languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

    public void setLanguageTo(String languageTo) {
        this.languageTo = languageTo;
    }

    public int getInputDrawable() {
        return inputDrawable;
    }

    public void setInputDrawable(int inputDrawable) {
        this.inputDrawable = inputDrawable;
    }

    public int getOutputDrawable() {
        return outputDrawable;
    }

    public void setOutputDrawable(int outputDrawable) {
        this.outputDrawable = outputDrawable;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setInputLangCode(String inputLangCode) {
        this.inputLangCode = inputLangCode;
    }

    public String getOutputLangCode() {
        return outputLangCode;
    }

    public void setOutputLangCode(String outputLangCode) {
        this.outputLangCode = outputLangCode;
    }

    public SpeakViews getSpeakViews() {
        return speakViews;
    }

    public void setSpeakViews(SpeakViews speakViews) {
        this.speakViews = speakViews;
    }
}
