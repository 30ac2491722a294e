package com.voicemessage.audioshare.hindi.translate.model;

/** A spinner entry: a language's flag, name and code. */
public class Country {

    /**
     * All fields are final and set only in the constructor.
     */
    private final int flag;
    private final String name;
    private final String code;

    public Country(int flag, String name, String code) {
        this.flag = flag;
        this.name = name;
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }
}
