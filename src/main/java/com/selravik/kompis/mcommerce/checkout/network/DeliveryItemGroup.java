/*
 * Gson model of one delivery group: its transport method, its time group id, its time window and
 * its items. The items come wrapped under an inner "DeliveryItem" key, which DeliveryItemList
 * mirrors. Only the item list getter passes a fallback; the other getters return the raw fields.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of one delivery: items carried together by one transport method in one time window.
 */
class DeliveryItemGroup {

    @SerializedName("TransportMethod")
    private String mTransportMethod;

    /**
     * The time group id is the key that the time window calls put in their URL path.
     */
    @SerializedName("TimeGroupId")
    private String mTimeGroupId;

    @SerializedName("TimeWindow")
    private TimeWindow mTimeWindow;

    @SerializedName("DeliveryItemList")
    private DeliveryItemList mDeliveryItemList;

    String getTransportMethod() {
        return mTransportMethod;
    }

    String getTimeGroupId() {
        return mTimeGroupId;
    }

    /**
     * This returns null when the JSON has no TimeWindow, because it passes no fallback.
     */
    TimeWindow getTimeWindow() {
        return mTimeWindow;
    }

    DeliveryItemList getDeliveryItemList() {
        return JavaUtil.safeValue(mDeliveryItemList, new DeliveryItemList());
    }

    @Override
    public String toString() {
        return "DeliveryItemGroup{mTransportMethod='" + mTransportMethod + "', mTimeGroupId='"
                + mTimeGroupId + "', mTimeWindow=" + mTimeWindow + ", mDeliveryItemList=" + mDeliveryItemList + '}';
    }

    static class DeliveryItemList {
        @SerializedName("DeliveryItem")
        private List<DeliveryItem> mDeliveryItemList;

        List<DeliveryItem> getDeliveryItemList() {
            // The fallback Collections.emptyList() is immutable.
            return JavaUtil.safeValue(mDeliveryItemList, Collections.emptyList());
        }

        @Override
        public String toString() {
            return String.valueOf(mDeliveryItemList);
        }
    }
}
