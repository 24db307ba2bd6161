package com.selravik.kompis.visualsearch.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.products.model.RetailItemCommunication

/*
* Json class to parse response into java objects
*/

class Identify {
    /**
     * Stays null when the response has no retailItemComm field, so callers must null-check.
     */
    @SerializedName("retailItemComm")
    @Expose
    val mRetailItemCommunication: RetailItemCommunication? = null
}
