package com.selravik.kompis.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * One envelope of the suggestions response; a missing list reads as empty.
 */
public class CategoryEnvelope {
    @SerializedName("items")
    @Expose
    private List<Category> mItems;

    public List<Category> getCategoryList() {
        return JavaUtil.safeValue(mItems, Collections.<Category>emptyList());
    }
}
