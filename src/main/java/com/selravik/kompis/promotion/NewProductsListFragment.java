/*
 * Plugs the new-products singleton manager and the new-products carousel title into the shared
 * product list screen, which fetches and shows items through that manager.
 */
package com.selravik.kompis.promotion;

import android.util.Log;

import com.selravik.vision.R;

public class NewProductsListFragment extends ProductsListFragment {

    @Override public void setProductsManager() {
        mProductsManager = NewProductsManager.getInstance();
    }

    @Override int getTitleResource() {
        return R.string.welcome_carousel_new_products;
    }

    @Override public void navigateToProductPage(String itemNo, String itemType) {
        Log.e("","");
    }
}
