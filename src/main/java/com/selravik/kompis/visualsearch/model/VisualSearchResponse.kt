package com.selravik.kompis.visualsearch.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/*
* Json class to parse response into java objects
*/

class VisualSearchResponse {
    /**
     * Stays null, not empty, when the response has no identify array.
     */
    @SerializedName("identify")
    @Expose
    var identify: ArrayList<Identify>? = null

}
