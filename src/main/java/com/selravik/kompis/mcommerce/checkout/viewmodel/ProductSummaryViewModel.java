/*
 * A plain object, not a lifecycle ViewModel, that pairs a title with a RecyclerView initializer
 * for a sales order's product list. The list is taken from the sales order once, in the
 * constructor. Each run of the initializer builds a fresh ProductAdapter, fills it with that list
 * and true, and turns off nested scrolling so the list moves with its parent.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.ProductAdapter;

import java.util.List;

public class ProductSummaryViewModel {

    private final int mTitle;
    private List<ProductItemHolder> mProductItemHolderList;

    private ProductAdapter mProductAdapter;

    /**
     * The adapter field is replaced on every run, so it always refers to the last RecyclerView
     * that was initialised.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        mProductAdapter = new ProductAdapter();
        mProductAdapter.update(mProductItemHolderList, true);
        view.setAdapter(mProductAdapter);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setNestedScrollingEnabled(false);
    };

    /**
     * The sales order must not be null. Its product list is read here once, and the title is
     * stored as given.
     */
    public ProductSummaryViewModel(final SalesOrderHolder salesOrderHolder, final int title) {
        mProductItemHolderList = salesOrderHolder.getProductItemHolderList();
        mTitle = title;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public int getTitle() {
        return mTitle;
    }

}
