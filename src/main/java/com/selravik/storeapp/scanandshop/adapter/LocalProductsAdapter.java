/*
 * Adapter for local products that reuses ScanAndShopAdapter and supplies its own product source,
 * empty-state layout and LOCAL_PRODUCTS origin.
 */
package com.selravik.storeapp.scanandshop.adapter;

import androidx.fragment.app.Fragment;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.util.LocalProductsUtil;

public class LocalProductsAdapter extends ScanAndShopAdapter {
    public LocalProductsAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Runs the base update before appending the products derived from the holder, then redraws the
     * whole list.
     */
    public void update(LocalRangeItemsHolder holder) {
        super.update();
        mItems.addAll(LocalProductsUtil.getProductList(holder));
        notifyDataSetChanged();
    }

    @Override
    protected int getEmptyStateLayout() {
        return R.layout.empty_local_collection;
    }

    @Override
    protected ApiHelper.From getFromWhere() {
        return ApiHelper.From.LOCAL_PRODUCTS;
    }
}
