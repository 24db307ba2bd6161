/*
 * Presents one delivery option in a "what is included" view: a RecyclerView initializer lists the
 * option's products through a ProductAdapter, a formatter builds the delivery window text, and a
 * flag tells whether the option is delivered by truck. The truck flag is computed once in the
 * constructor, while the initializer builds a fresh adapter each time it is run.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.adapter.ProductAdapter;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class WhatIsIncludedDeliveryOptionViewModel {

    private DeliveryOption mDeliveryOption;
    private ProductAdapter mProductAdapter;
    private final boolean mIsTruckDelivery;

    /**
     * Runs when the binding supplies the RecyclerView; each run creates a new adapter, and nested
     * scrolling is disabled so the list scrolls with its enclosing container.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        mProductAdapter = new ProductAdapter();
        mProductAdapter.update(mDeliveryOption.getProductItemHolderList(), false);
        recyclerView.setAdapter(mProductAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    };

    public WhatIsIncludedDeliveryOptionViewModel(DeliveryOption deliveryOption) {
        mDeliveryOption = deliveryOption;
        // Calling equals on the constant means a null transport method yields false instead of
        // throwing.
        mIsTruckDelivery = DeliveryOption.TransportMethod.TRUCK.equals(mDeliveryOption.getTransportMethod());
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * Start shows day, month name and time, end only the time, e.g. "05 March, 09:00 - 13:00" in
     * an English locale; formatters are created per call and use the default locale.
     */
    public String getDisplayDateTime() {
        SimpleDateFormat singleDateAndTime = new SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String fromDate = singleDateAndTime.format(mDeliveryOption.getFromDateTime());
        String toDate = timeFormat.format(mDeliveryOption.getToDateTime());
        return String.format("%s - %s", fromDate, toDate);
    }

    public boolean isTruckDelivery() {
        return mIsTruckDelivery;
    }
}
