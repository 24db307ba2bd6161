/*
 * Serializable Gson model for a product tag that holds only the name read from the JSON key name.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class ProductTags implements Serializable {

    @SerializedName("name")
    private String mTagName;

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    /**
     * Shows the raw field, so a missing name prints as null.
     */
    @Override
    public String toString() {
        return "ProductTags{" +
                "mTagName='" + mTagName + '\'' +
                '}';
    }
}
