package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Reference to one item of a product range. Two refs are equal when type and number match, so
 * ref lists can be intersected and compared with contains and removeAll.
 */
public class ItemRef implements Serializable {

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemNo")
    private String mItemNo;

    public String getItemType() {
        return mItemType;
    }

    public String getItemNo() {
        return mItemNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ItemRef itemRef = (ItemRef) o;
        return Objects.equals(mItemType, itemRef.mItemType) && Objects.equals(mItemNo, itemRef.mItemNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mItemType, mItemNo);
    }

    @Override
    public String toString() {
        return "ItemRef [mItemType=" + mItemType + ", mItemNo=" + mItemNo + "]";
    }
}
