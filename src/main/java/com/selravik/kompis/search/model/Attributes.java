/*
 * Reads a search result's product id, title and description from Gson-mapped lists. Each getter
 * returns only the first element, and an empty string when the list is absent or empty. The image
 * URL comes from ImageAttribute.
 */
package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.List;

/**
 * Model of the attributes part of the response.
 */
public class Attributes extends ImageAttribute {
    @SerializedName("product_id")
    @Expose
    private List<String> mItemIds;
    @SerializedName("title")
    @Expose
    private List<String> mTitles;
    @SerializedName("description")
    @Expose
    private List<String> mDescriptions;

    /**
     * Package-private; a list such as ["a", "b"] yields "a".
     */
    String getItemId() {
        if (mItemIds == null || mItemIds.isEmpty()) {
            return "";
        }
        return JavaUtil.safeValue(mItemIds.get(0), "");
    }

    public String getTitle() {
        if (mTitles == null || mTitles.isEmpty()) {
            return "";
        }
        return JavaUtil.safeValue(mTitles.get(0), "");
    }

    public String getDescription() {
        if (mDescriptions == null || mDescriptions.isEmpty()) {
            return "";
        }
        return JavaUtil.safeValue(mDescriptions.get(0), "");
    }

    /**
     * The title is the text form, so an item with no titles prints as an empty string.
     */
    @Override
    public String toString() {
        return getTitle();
    }

}
