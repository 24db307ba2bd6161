/*
 * Gson model of one local range entry from the service, with the quantity kept as text and the
 * item under the key "retailItemCommunication". LocalRangeItems reads it through the
 * package-private getters. setQuantity writes the int as decimal text, so 2 is stored as "2",
 * which the converter later parses back.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.io.Serializable;

public class LocalRangeItem implements Serializable {
    @Expose
    @SerializedName("quantity")
    private String mQuantity;

    @Expose
    @SerializedName("retailItemCommunication")
    private RetailItemCommunication mRetailItemCommunication;

    // region Getter/Setter
    RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }

    void setRetailItemCommunication(RetailItemCommunication mRetailItemCommunication) {
        this.mRetailItemCommunication = mRetailItemCommunication;
    }

    String getQuantity() {
        return mQuantity;
    }

    void setQuantity(int mQuantity) {
        this.mQuantity = Integer.toString(mQuantity);
    }
    // endregion
}
