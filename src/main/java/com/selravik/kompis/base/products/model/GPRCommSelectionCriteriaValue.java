/*
 * One value a selection criterion can take, as Gson reads it, with the refs of the items that have
 * it. Either field is null when its key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GPRCommSelectionCriteriaValue implements Serializable {

    @SerializedName("SelectionCriteriaValue")
    private String mSelectionCriteriaValue;

    @SerializedName("ItemRefList")
    private ItemRefList mItemRefList;

    public String getSelectionCriteriaValue() {
        return mSelectionCriteriaValue;
    }

    public ItemRefList getItemRefList() {
        return mItemRefList;
    }
}
