/*
 * Mirrors SignUpCheckBox with keys prefixed "checkBoxAll": a key, a key to map, content and a URL.
 * Gson fills each field from its annotated key, the getters return them unchanged, and any key
 * absent from the configuration leaves its field null.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The check box of the sign-up form that ticks all the others.
 */
public class SignUpCheckBoxAll implements Serializable {

    @SerializedName("checkBoxAllKey")
    private String mCheckBoxAllKey;

    @SerializedName("checkBoxAllKeyToMap")
    private String mCheckBoxAllKeyToMap;

    @SerializedName("checkBoxAllContent")
    private String mCheckBoxAllContent;

    @SerializedName("checkBoxAllUrl")
    private String mCheckBoxAllUrl;

    public String getCheckBoxAllKey() {
        return mCheckBoxAllKey;
    }

    public String getCheckBoxAllKeyToMap() {
        return mCheckBoxAllKeyToMap;
    }

    public String getCheckBoxAllContent() {
        return mCheckBoxAllContent;
    }

    public String getCheckBoxAllUrl() {
        return mCheckBoxAllUrl;
    }

}
