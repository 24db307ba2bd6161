/*
 * One good-to-know note of an item as Gson reads it, pairing the note's text with its type name
 * from the GoodToKnowTypeNameEn key. Either one is null when its key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemGoodToKnow implements Serializable {

    @SerializedName("GoodToKnowTypeNameEn")
    private String mGoodToKnowTypeNameEn;

    @SerializedName("GoodToKnowText")
    private String mGoodToKnowText;

    public String getGoodToKnowTypeNameEn() {
        return mGoodToKnowTypeNameEn;
    }

    public String getGoodToKnowText() {
        return mGoodToKnowText;
    }
}
