package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCommAttachmentList implements Serializable {

    @SerializedName("RetailItemCommAttachment")
    private List<RetailItemCommAttachment> mRetailItemCommAttachment;

    public List<RetailItemCommAttachment> getRetailItemCommAttachment() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCommAttachment == null ? Collections.<RetailItemCommAttachment>emptyList() : mRetailItemCommAttachment;
    }
}
