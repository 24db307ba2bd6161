/*
 * Holds the four strings Gson reads for one check box: its key, a second key from
 * "checkBoxKeyToMap", its content and a URL. Each getter returns its field as read, so any key
 * missing from the configuration gives null, and nothing is trimmed or checked.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A consent check box of the sign-up form.
 */
public class SignUpCheckBox implements Serializable {

    @SerializedName("checkBoxKey")
    private String mCheckBoxKey;

    @SerializedName("checkBoxKeyToMap")
    private String mCheckBoxKeyToMap;

    @SerializedName("checkBoxContent")
    private String mCheckBoxContent;

    @SerializedName("checkBoxUrl")
    private String mCheckBoxUrl;

    public String getCheckBoxKey() {
        return mCheckBoxKey;
    }

    public String getCheckBoxKeyToMap() {
        return mCheckBoxKeyToMap;
    }

    public String getCheckBoxContent() {
        return mCheckBoxContent;
    }

    public String getCheckBoxUrl() {
        return mCheckBoxUrl;
    }

}
