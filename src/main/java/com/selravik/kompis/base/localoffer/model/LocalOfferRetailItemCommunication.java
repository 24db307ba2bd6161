package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * An item of the local offer list, with the store's offer on it.
 */
public class LocalOfferRetailItemCommunication extends RetailItemCommunication {

    @SerializedName("StoreOffer")
    private StoreOffer mStoreOffer;

    public StoreOffer getStoreOffer() {
        return mStoreOffer;
    }
}
