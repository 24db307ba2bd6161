package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemRefList implements Serializable {

    /**
     * Starts empty and stays mutable: the options chunk removes refs from it in place.
     */
    @SerializedName("ItemRef")
    private List<ItemRef> mItemRefList = new ArrayList<>();

    public List<ItemRef> getItemRefList() {
        return mItemRefList;
    }
}
