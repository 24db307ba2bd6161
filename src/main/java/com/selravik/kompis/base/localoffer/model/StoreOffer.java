/*
 * Holds one offer exactly as Gson reads it from the keys in the annotations. There are no setters,
 * so every field stays null when its key is absent and is fixed after parsing.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A store's local offer on one item. A communication price type of FAMILY makes it a family
 * member price.
 */
public class StoreOffer implements Serializable {

    /**
     * Looked up against a requested item number ignoring case, so "ab1" and "AB1" match the same
     * offer.
     */
    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("StoreNo")
    private String mStoreNo;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreOfferType")
    private String mStoreOfferType;

    @SerializedName("StoreOfferCommunicationPriceType")
    private String mStoreOfferCommunicationPriceType;

    @SerializedName("DynamicStoreOffer")
    private DynamicStoreOffer mDynamicStoreOffer;

    public String getItemNo() {
        return mItemNo;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreOfferType() {
        return mStoreOfferType;
    }

    public String getStoreOfferCommunicationPriceType() {
        return mStoreOfferCommunicationPriceType;
    }

    public DynamicStoreOffer getDynamicStoreOffer() {
        return mDynamicStoreOffer;
    }
}
