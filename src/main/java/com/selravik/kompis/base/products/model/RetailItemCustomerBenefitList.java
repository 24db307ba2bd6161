/*
 * Wraps the JSON array of an item's customer benefits under the key RetailItemCustomerBenefit.
 * Callers can loop over the getter's result without a null check, even when the item lists no
 * benefits.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RetailItemCustomerBenefitList implements Serializable {

    @SerializedName("RetailItemCustomerBenefit")
    private List<RetailItemCustomerBenefit> mRetailItemCustomerBenefit;

    public List<RetailItemCustomerBenefit> getRetailItemCustomerBenefit() {
        // Never returns null. A missing list reads as an immutable empty list.
        return mRetailItemCustomerBenefit == null ? Collections.<RetailItemCustomerBenefit>emptyList() : mRetailItemCustomerBenefit;
    }
}
