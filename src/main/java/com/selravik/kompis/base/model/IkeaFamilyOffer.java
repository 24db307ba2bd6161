/*
 * Holds one offer's display texts and type, as Gson reads them from the JSON keys "main-text",
 * "sub-text", "type" and "valid-text". The getters and setters do no checks. The class implements
 * Serializable without declaring a serialVersionUID, so the JVM derives one from the class shape.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is used to store Ikea family information.
 */

public class IkeaFamilyOffer implements Serializable {

    @SerializedName("main-text")
    private String mMainText;
    @SerializedName("sub-text")
    private String mSubText;
    @SerializedName("type")
    private String mType;
    /**
     * Kept as raw text; no date is parsed here.
     */
    @SerializedName("valid-text")
    private String mValidText;

    public String getmMainText() {
        return mMainText;
    }

    public void setmMainText(String mMainText) {
        this.mMainText = mMainText;
    }

    public String getmSubText() {
        return mSubText;
    }

    public void setmSubText(String mSubText) {
        this.mSubText = mSubText;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmValidText() {
        return mValidText;
    }

    public void setmValidText(String mValidText) {
        this.mValidText = mValidText;
    }
}
