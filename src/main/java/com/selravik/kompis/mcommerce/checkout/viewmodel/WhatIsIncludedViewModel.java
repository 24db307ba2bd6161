/*
 * Supplies a RecyclerView initializer that lists the given delivery options through a
 * WhatIsIncludedAdapter, keeping the list exactly as passed to the constructor.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.adapter.WhatIsIncludedAdapter;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.List;

public class WhatIsIncludedViewModel {

    private List<DeliveryOption> mDeliveryOptions;
    private WhatIsIncludedAdapter mWhatIsIncludedAdapter;

    /**
     * Runs when the binding supplies the RecyclerView; each run builds a new adapter from
     * mDeliveryOptions, sets a vertical linear layout and disables nested scrolling.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        mWhatIsIncludedAdapter = new WhatIsIncludedAdapter();
        mWhatIsIncludedAdapter.update(mDeliveryOptions);
        recyclerView.setAdapter(mWhatIsIncludedAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    };

    public WhatIsIncludedViewModel(List<DeliveryOption> deliveryOptions) {
        mDeliveryOptions = deliveryOptions;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }
}
