/*
 * Gson model of a sales order's delivery: its price, the groups of items delivered together, and
 * the items that can't be delivered. The group list comes wrapped in an extra JSON object under
 * "DeliveryItemGroup", which DeliveryItemGroupList mirrors. The getters pass an empty value to
 * JavaUtil.safeValue as the fallback, while toString prints the raw fields.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of how a sales order is delivered: its price, its groups of items sharing a time
 * window and the items that can't be delivered.
 */
class DeliveryArrangement {

    @SerializedName("DeliveryPrice")
    private SalesOrder.Price mDeliveryPrice;

    @SerializedName("DeliveryItemGroupList")
    private DeliveryItemGroupList mDeliveryItemGroupList;

    @SerializedName("UnavailableSalesOrderItems")
    private List<UnavailableSalesOrderItem> mUnavailableSalesOrderItems;

    SalesOrder.Price getDeliveryPrice() {
        return JavaUtil.safeValue(mDeliveryPrice, new SalesOrder.Price());
    }

    DeliveryItemGroupList getDeliveryItemGroupList() {
        return JavaUtil.safeValue(mDeliveryItemGroupList, new DeliveryItemGroupList());
    }

    /**
     * The fallback Collections.emptyList() is immutable, so callers must not add to the list they
     * get back when the key was missing.
     */
    List<UnavailableSalesOrderItem> getUnavailableSalesOrderItems() {
        return JavaUtil.safeValue(mUnavailableSalesOrderItems, Collections.emptyList());
    }

    @Override
    public String toString() {
        // This prints the raw fields, so a missing part shows as "null" rather than as the empty
        // fallback.
        return "DeliveryArrangement{mDeliveryPrice=" + mDeliveryPrice
                + ", mDeliveryItemGroupList=" + mDeliveryItemGroupList
                + ", mUnavailableSalesOrderItems=" + mUnavailableSalesOrderItems + '}';
    }

    static class DeliveryItemGroupList {
        @SerializedName("DeliveryItemGroup")
        private List<DeliveryItemGroup> mDeliveryItemGroup;

        List<DeliveryItemGroup> getDeliveryItemGroup() {
            return JavaUtil.safeValue(mDeliveryItemGroup, Collections.emptyList());
        }

        @Override
        public String toString() {
            // String.valueOf prints "null" for a missing list instead of throwing.
            return String.valueOf(mDeliveryItemGroup);
        }
    }
}
