/*
 * Keeps a store's latitude and longitude as the strings read from JSON and reports whether they
 * form a usable position.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import timber.log.Timber;

public class StoreLocation implements Serializable {

    private static final long serialVersionUID = -3899045894068648177L;

    @SerializedName("Latitude")
    private String mLat = "";

    @SerializedName("Longitude")
    private String mLong = "";

    public String getLat() {
        return mLat;
    }

    public String getLong() {
        return mLong;
    }

    @Override
    public String toString() {
        return "StoreLocation [mLat=" + mLat + ", mLong=" + mLong + "]";
    }

    /**
     * Check if the latitude and longitude is available.
     *
     * @return true if not available. false otherwise
     */

    public boolean isLatLongNotFound() {
        // Starts as not found, and stays that way when either value is null or fails to parse. A
        // parse error is only logged.
        boolean result = true;
        if (mLat != null && mLong != null) {

            try {
                double latitude = Double.parseDouble(mLat);
                double longitude = Double.parseDouble(mLong);
                // A zero in either coordinate also counts as not found: "59.3" with "0" gives
                // true.
                result = (latitude == 0 || longitude == 0);
            } catch (NumberFormatException e) {
                Timber.e(e, "Error parsing latitude or longitude.");
            }
        }
        return result;
    }

}
