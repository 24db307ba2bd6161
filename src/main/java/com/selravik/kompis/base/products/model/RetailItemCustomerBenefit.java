/*
 * One customer benefit text of an item, read by Gson from the CustomerBenefitText key; it is null
 * when that key is absent.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCustomerBenefit implements Serializable {

    @SerializedName("CustomerBenefitText")
    private String mCustomerBenefitText;

    public String getCustomerBenefitText() {
        return mCustomerBenefitText;
    }
}
