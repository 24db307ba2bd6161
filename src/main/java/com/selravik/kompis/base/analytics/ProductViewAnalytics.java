/*
 * Logs product views, product-list views and slider clicks to Firebase Analytics through the
 * FirebaseAnalyticsController singleton. Each method builds a fresh Bundle of string parameters
 * and logs it under a fixed event name.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class ProductViewAnalytics {

    /**
     * The parameters map to Firebase keys by position: designerProduct goes to item_brand,
     * productTypeName to item_variant and categoryId to item_category.
     */
    public static void trackViewItem(String productName, String designerProduct, String productTypeName, String categoryId, String itemNo, String location) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", productName);
        bundle.putString("item_brand", designerProduct);
        bundle.putString("item_variant", productTypeName);
        bundle.putString("item_category", categoryId);
        bundle.putString("item_id", itemNo);
        bundle.putString("item_location_id", location);

        FirebaseAnalyticsController.getInstance().firebaseTrack("view_item", bundle);
    }

    public static void trackViewItemList(String itemCategory) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category",itemCategory);

        FirebaseAnalyticsController.getInstance().firebaseTrack("view_item_list", bundle);
    }

    /**
     * The heading text is sent as screen_name. This bundle has the same shape as
     * trackViewAllSliderClicked, and the two differ only in event name.
     */
    public static void trackSliderClicked(String headingText, String sliderType) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", headingText);
        bundle.putString("slider_type", sliderType);

        FirebaseAnalyticsController.getInstance().firebaseTrack("slider_clicked", bundle);
    }

    public static void trackViewAllSliderClicked(String headingText, String sliderType) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", headingText);
        bundle.putString("slider_type", sliderType);
        FirebaseAnalyticsController.getInstance().firebaseTrack("slider_view_all_clicked", bundle);
    }

}
