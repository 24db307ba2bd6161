/*
 * Describes one signup form field parsed by Gson: its name, whether it is mandatory, an info text
 * and a validation regex. The info and regex getters pass their values through JavaUtil.safeValue
 * with an empty-string fallback, while getFieldName returns the raw field.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;

/**
 * Represents the data necessary for signup page fields
 */

public class UserInputFields implements Serializable {

    @SerializedName("fieldName")
    private String mFieldName;

    @SerializedName("isMandatory")
    private boolean mIsMandatory;

    @SerializedName("fieldInfo")
    private String mFieldInfo;

    @SerializedName("fieldRegex")
    private String mFieldRegex;


    /**
     * False when "isMandatory" is absent from the JSON.
     */
    public boolean isMandatory() {return mIsMandatory;}

    public String getFieldName() {
        return mFieldName;
    }

    public String getFieldInfo() {
        return JavaUtil.safeValue(mFieldInfo, "");
    }

    public String getFieldRegex() {
        return JavaUtil.safeValue(mFieldRegex, "");
    }

}
