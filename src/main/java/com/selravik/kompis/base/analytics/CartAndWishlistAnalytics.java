/*
 * Builds Firebase Analytics event bundles for watch, add-to-cart, add-to-wishlist and
 * remove-from-cart actions. Each method fills a fresh Bundle with string parameters and logs it
 * through the FirebaseAnalyticsController singleton, so FirebaseAnalyticsController.initialize
 * must have run before any call or getInstance returns null. Add-to-cart taps that come from a
 * notification are handed to NotificationAnalytics instead of being logged here directly.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class CartAndWishlistAnalytics {
    public static final String ADD_TO_WATCH ="add_to_watch";
    public static final String DELETE_FROM_WATCH ="delete_from_watch";

    /**
     * The caller's type becomes the event name, so ADD_TO_WATCH and DELETE_FROM_WATCH are the
     * names this class offers for it.
     */
    public static void trackWatchEvent(String productId, String store, String type){
        Bundle bundle = new Bundle();
        bundle.putString("product",productId);
        bundle.putString("store",store);
        FirebaseAnalyticsController.getInstance().firebaseTrack(type, bundle);

    }

    public static void trackAddToCartOrWishlist(final RetailItemCommunication retailItemCommunication, boolean isAddToCart, boolean isFromNotification) {
        String eventName = "add_to_cart";
        // The value is quantity times price, stored as a float; for example, quantity 3 at price
        // 4.5 gives 13.5, which is sent as the string "13.5" like the other numbers in this
        // bundle.
        float value = retailItemCommunication.getQuantity() * retailItemCommunication.getPrice();

        Bundle bundle = new Bundle();
        bundle.putString("quantity", retailItemCommunication.getQuantity()+"");
        bundle.putString("item_category", retailItemCommunication.getItemType());
        bundle.putString("item_name", retailItemCommunication.getProductName());
        bundle.putString("item_id", retailItemCommunication.getItemNo());
        bundle.putString("item_brand", retailItemCommunication.getDesignerNameComm());
        bundle.putString("item_variant", retailItemCommunication.getProductTypeName());
        bundle.putString("value", value +"");

        bundle.putString("item_location_id", retailItemCommunication.getLocation());
        bundle.putString("price", retailItemCommunication.getPrice() + "");
        bundle.putString("currency", AppConfigManager.getCurrencySymbol());
        // screen_name and slider_type are added only when non-empty, so a null or empty value
        // leaves the key out of the bundle rather than sending a blank.
        if(!TextUtils.isEmpty(retailItemCommunication.getScreen())) {
            bundle.putString("screen_name", retailItemCommunication.getScreen());
        }
        if(!TextUtils.isEmpty(retailItemCommunication.getSliderType())) {
            bundle.putString("slider_type", retailItemCommunication.getSliderType());
        }
        // There are three outcomes. Cart plus notification sends add_to_cart_from_notification to
        // NotificationAnalytics.trackNotification. Any other cart action logs add_to_cart.
        // Anything that is not a cart action logs add_to_wishlist, and isFromNotification is
        // ignored in that case.
        if (isAddToCart){
                    if(isFromNotification) {
                        eventName = "add_to_cart_from_notification";
                        NotificationAnalytics.trackNotification(bundle,eventName);
                    }
                    else FirebaseAnalyticsController.getInstance().firebaseTrack("add_to_cart", bundle);
        } else {
            FirebaseAnalyticsController.getInstance().firebaseTrack("add_to_wishlist", bundle);
        }
    }

    /**
     * Every parameter is a preformatted string passed through unchanged, so the caller computes
     * value and supplies currency here, whereas the add path computes value and reads currency
     * from AppConfigManager.
     */
    public static void trackRemoveFromCart(String quantity,String categoryName,String productName,String itemNo,String designerName,
                                           String productTypeName,String location,String value,String price,String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("quantity", quantity);
        bundle.putString("item_category", categoryName);
        bundle.putString("item_name", productName);
        bundle.putString("item_id", itemNo);
        bundle.putString("item_brand", designerName);
        bundle.putString("item_variant", productTypeName);
        bundle.putString("value", value);
        bundle.putString("item_location_id", location);
        bundle.putString("price", price);
        bundle.putString("currency", currency);

        FirebaseAnalyticsController.getInstance().firebaseTrack("remove_from_cart", bundle);
    }
}
