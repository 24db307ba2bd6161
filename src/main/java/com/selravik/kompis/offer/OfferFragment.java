/*
 * Welcome-screen carousel of offers built on OfferBaseFragment and fed by the shared OfferManager.
 * Each update takes the first holder's offers and gives a copy to ProductPagerAdapter. It hides
 * the tab indicator when the adapter shows its empty state, then lets the base class hide the
 * spinner and restore the page. Clicking a product opens its detail and records a carousel view;
 * the see-all action opens the offer list.
 */
package com.selravik.kompis.offer;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.promotion.ProductPagerAdapter;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Show the offers on the Welcome Screen.
 */
public class OfferFragment extends OfferBaseFragment<OfferManager.OfferHolder>
                            implements BaseManager.ManagerCallback<OfferManager.OfferHolder> {

    @Override
    public void onDataChanged(final List<OfferManager.OfferHolder> data) {
        // An empty update is logged and ignored; returning before super.onDataChanged leaves the
        // loading spinner visible.
        if (data.isEmpty()) {
            Timber.e(new IllegalArgumentException("The new offer data had no content"));
            return;
        }

        OfferManager.OfferHolder offerHolder = data.get(0);
        // A new list is built from the holder's offers, so the adapter is not handed the holder's
        // own list instance.
        List<RetailItemCommunication> immutableOffers = new ArrayList<>(offerHolder.mOffersList);

        Timber.d("Offers updated, size: %d", immutableOffers.size());

        ((ProductPagerAdapter) mAdapter).setProductList(immutableOffers);
        boolean showingEmptyState = ((ProductPagerAdapter) mAdapter).showingEmptyState();
        mTabLayoutIndicator.setVisibility(showingEmptyState ? View.GONE : View.VISIBLE);

        // The base call comes last so page restoration runs against the adapter's updated page
        // count.
        super.onDataChanged(data);
    }

    @Override
    protected PagerAdapter getAdapter() {
        return new ProductPagerAdapter(getActivity(), mProductClickListener,
                R.string.no_offers_message_short);
    }

    @Override
    protected BaseManager<OfferManager.OfferHolder> getManager() {
        return OfferManager.getInstance();
    }

    /**
     * As a field initializer this listener exists before onCreateView calls getAdapter, so the
     * adapter never receives null.
     */
    private final ProductPagerAdapter.ProductClickListener mProductClickListener =
            new ProductPagerAdapter.ProductClickListener() {
                @Override
                public void onClick(final RetailItemCommunication retailItemComm) {
                    mWelcomeScreenActions.showProductDetail(retailItemComm);
                    UsageTracker.i().viewPipFromCarousel(retailItemComm, UsageTracker.Carousel.OFFER);
                }

                @Override
                public void onSeeAllClick() {
                    mWelcomeScreenActions.showOfferList();
                }
            };
}
