package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry of "userDetailsFields" in the market settings: the rules of one input
 * field of the checkout user details. It is also stored as JSON in the config table.
 */
public class UserDetailsFieldModel {
    @SerializedName("fieldName")
    private String mFieldName;

    @SerializedName("validationRegex")
    private String mValidationRegex;

    @SerializedName("hint")
    private String mHint;

    @SerializedName("maxLength")
    private int mMaxLength;

    public String getFieldName() {
        return mFieldName;
    }

    public String getValidationRegex() {
        return mValidationRegex;
    }

    public String getHint() {
        return mHint;
    }

    public int getMaxLength() {
        return mMaxLength;
    }

    @Override
    public String toString() {
        return "UserDetailsFieldModel{"
                + "mFieldName='" + mFieldName + '\''
                + ", mValidationRegex='" + mValidationRegex + '\''
                + ", mHint='" + mHint + '\''
                + ", mMaxLength=" + mMaxLength
                + '}';
    }
}
