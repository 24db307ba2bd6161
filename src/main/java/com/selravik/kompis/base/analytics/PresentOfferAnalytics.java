package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class PresentOfferAnalytics {


    /**
     * Track present offer.
     *
     * @param itemId The item id
     * @param itemName The item name
     */
    public static void trackPresentOffer(String itemId, String itemName) {
        // item_id and item_name are the same keys the cart and product view events use.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", itemId);
        bundle.putString("item_name", itemName);

        FirebaseAnalyticsController.getInstance().firebaseTrack("present_offer", bundle);
    }
}
