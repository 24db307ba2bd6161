package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class RetailItemCommChildList implements Serializable {

    @SerializedName("RetailItemCommChild")
    private List<RetailItemCommChild> mRetailItemCommChild;

    /**
     * Setter for mRetailItemCommChild
     *
     * @param retailItemCommChild Retail Item Comm Child
     */
    public void setmRetailItemCommChild(List<RetailItemCommChild> retailItemCommChild) {
        this.mRetailItemCommChild = retailItemCommChild;
    }

    /**
     * Getter for RetailItemCommChild
     *
     * @return child comm retail item comm child array
     */
    public List<RetailItemCommChild> getRetailItemCommChild() {
        // Never returns null. A missing list yields an immutable empty list, which callers can
        // iterate but not add to. A present list is returned as is, not copied.
        return (mRetailItemCommChild == null) ? Collections.<RetailItemCommChild>emptyList() : mRetailItemCommChild;
    }

    @Override
    public String toString() {
        return "RetailItemCommChildList [mRetailItemCommChild=" + mRetailItemCommChild + "]";
    }
}
