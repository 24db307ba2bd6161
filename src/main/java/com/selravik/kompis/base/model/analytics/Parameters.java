/*
 * Carries an Ecommerce object and a numeric event id. Both fields are public, so they can be set
 * directly or through the accessors.
 */
package com.selravik.kompis.base.model.analytics;

import com.google.gson.annotations.SerializedName;

public class Parameters {
    public Ecommerce getEcommerce() {
        return ecommerce;
    }

    public void setEcommerce(Ecommerce ecommerce) {
        this.ecommerce = ecommerce;
    }

    public int getGtmUniqueEventId() {
        return gtmUniqueEventId;
    }

    public void setGtmUniqueEventId(int gtmUniqueEventId) {
        this.gtmUniqueEventId = gtmUniqueEventId;
    }

    public Ecommerce ecommerce;
    /**
     * The dotted JSON key needs this annotation. A missing key leaves the int at 0.
     */
    @SerializedName("gtm.uniqueEventId")
    public int gtmUniqueEventId;

}
