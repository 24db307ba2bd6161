/*
 * Gson fills one delivery time window from the JSON: an id and start and end times kept as
 * unparsed strings, plus a delivery price of the same Price type the sales order uses.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

/**
 * Gson model of a delivery time window with its delivery price.
 */
class TimeWindow {

    @SerializedName("WindowId")
    private String mWindowId;

    @SerializedName("FromDateTime")
    private String mFromDateTime;

    @SerializedName("ToDateTime")
    private String mToDateTime;

    @SerializedName("DeliveryPrice")
    private SalesOrder.Price mDeliveryPrice;

    String getWindowId() {
        return mWindowId;
    }

    String getFromDateTime() {
        return mFromDateTime;
    }

    String getToDateTime() {
        return mToDateTime;
    }

    SalesOrder.Price getDeliveryPrice() {
        // Only the price has a fallback; the id and both times are null when their keys were
        // absent.
        return JavaUtil.safeValue(mDeliveryPrice, new SalesOrder.Price());
    }

    @Override
    public String toString() {
        return "TimeWindow{mWindowId='" + mWindowId + "', mFromDateTime='" + mFromDateTime
                + "', mToDateTime='" + mToDateTime + "', mDeliveryPrice=" + mDeliveryPrice + '}';
    }
}
