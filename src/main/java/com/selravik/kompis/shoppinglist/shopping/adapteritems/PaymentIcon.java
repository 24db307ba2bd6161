/*
 * Gson model holding a country and its list of payment icon strings, read from the JSON keys
 * "country" and "paymentIcon".
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentIcon {
    @SerializedName("country")
    @Expose
    public String country;
    @SerializedName("paymentIcon")
    @Expose
    public List<String> paymentIcon = null;
}
