/*
 * Wraps one related retail item for a list row; a tap on the row opens the product details screen
 * for that item, tagged as coming from the additional products list, with a result expected back.
 */
package com.selravik.kompis.shoppinglist.additional;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class AdditionalItemViewModel {

    private final RetailItemCommunication mItem;

    AdditionalItemViewModel(RetailItemCommunication item) {
        mItem = item;
    }

    RetailItemCommunication getItem() {
        return mItem;
    }

    public void onAdditionalProductClick(View v) {

        // The view's context must be a wrapper whose base context is an Activity, or one of the
        // casts fails.
        Activity activity = (Activity) ((ContextWrapper) v.getContext()).getBaseContext();

        activity.startActivityForResult(
                ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(activity, mItem,
                        ApiHelper.From.ADDITIONAL_PRODUCTS),
                1001);

    }

}
