/*
 * Plugs the popular-products singleton manager and the popular carousel title into the shared
 * product list screen that fetches items through it.
 */
package com.selravik.kompis.promotion;

import com.selravik.vision.R;

public class PopularListFragment extends ProductsListFragment {

    @Override public void setProductsManager() {
        mProductsManager = PopularProductsManager.getInstance();
    }

    @Override int getTitleResource() {
        return R.string.welcome_carousel_popular;
    }

    @Override
    public void navigateToProductPage(String itemNo, String itemType) {

    }
}
