/*
 * A pager fragment that shows promoted products with a tab indicator and fills it from a
 * PromotionProductsManager through the ManagerCallback interface. Subclasses supply the manager,
 * the empty-list text resource and the "see all" action. The host is cast in onAttach, the
 * callback is registered and the views are built in onCreateView, and each onDataChanged fills the
 * adapter, hides the spinner and picks the page. The pager position is kept in a field on stop and
 * in the saved state, and is restored once data arrives.
 */
package com.selravik.kompis.promotion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;

import java.util.List;

import timber.log.Timber;

abstract class PromotionProductsPagerFragment extends Fragment implements BaseManager.ManagerCallback<RetailItemCommunication> {

    protected WelcomeScreenActions mWelcomeScreenActions;

    private RichProgressAnimation mContentLoadingProgressBar;
    private ProductPagerAdapter mAdapter;
    private LeaveVerticalScrollForParentViewPager mPager;
    private TabLayout mTabLayout;
    private boolean mShowLoadingProgress;

    private static final String KEY_CURRENT_ITEM = "current_item";
    private int mPagerCurrentItem = -1;

    private PromotionProductsManager mPromotionProductsManager;

    /**
     * Opens the product through the host, then logs analytics. The carousel is chosen by runtime
     * type: a NewProductsPagerFragment reports NEW, and any other subclass reports POPULAR.
     */
    private final ProductPagerAdapter.ProductClickListener mProductClickListener = new ProductPagerAdapter.ProductClickListener() {
        @Override
        public void onClick(final RetailItemCommunication retailItemComm) {
            mWelcomeScreenActions.showProductDetail(retailItemComm);

            final UsageTracker.Carousel productSource = PromotionProductsPagerFragment.this instanceof NewProductsPagerFragment
                    ? UsageTracker.Carousel.NEW : UsageTracker.Carousel.POPULAR;

            UsageTracker.i().viewPipFromCarousel(retailItemComm, productSource);
        }

        @Override
        public void onSeeAllClick() {
            onSeeAllItemClicked();
        }
    };

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement WelcomeScreenActions, or this cast throws
        // ClassCastException at attach time.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mPromotionProductsManager = getPromotionManager();
        // Registered on each view creation and unregistered in onDestroyView, so the manager only
        // calls back while a view and adapter exist.
        mPromotionProductsManager.registerCallback(this);
        // Stays true until the first onDataChanged, so onViewCreated shows the spinner only when
        // no data has been delivered yet.
        mShowLoadingProgress = true;
        mAdapter = new ProductPagerAdapter(getActivity(), mProductClickListener, getEmptyProductsListText());

        final View rootView = inflater.inflate(R.layout.products_on_welcome, container, false);

        mContentLoadingProgressBar = (RichProgressAnimation) rootView.findViewById(com.selravik.vision.R.id.content_loading);

        mPager = (LeaveVerticalScrollForParentViewPager) rootView.findViewById(com.selravik.vision.R.id.view_pager);
        mPager.setAdapter(mAdapter);

        mTabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_indicator);
        mTabLayout.setupWithViewPager(mPager);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mShowLoadingProgress) {
            mContentLoadingProgressBar.show();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves 0 when no view exists yet, so restore then targets the first page.
        outState.putInt(KEY_CURRENT_ITEM, mPager != null ? mPager.getCurrentItem() : 0);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeping the index in a field lets a later onDataChanged restore the page after stop and
        // start, when no saved-state bundle is delivered.
        mPagerCurrentItem = mPager.getCurrentItem();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            // Falls back to -1, meaning "no saved page", which fails the range check in
            // onDataChanged.
            mPagerCurrentItem = savedInstanceState.getInt(KEY_CURRENT_ITEM, -1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPromotionProductsManager.unregisterCallback(this);
    }

    @Override
    public void onDataChanged(final List<RetailItemCommunication> retailItemComms) {
        Timber.d("onPromotionProductsUpdated, size: %d", retailItemComms.size());
        mShowLoadingProgress = false;
        mAdapter.setProductList(retailItemComms);
        // Tabs are hidden while the adapter shows its empty-state page.
        mTabLayout.setVisibility(mAdapter.showingEmptyState() ? View.GONE : View.VISIBLE);

        mContentLoadingProgressBar.hide();

        // Restores only an index valid for the new list. For example, a saved index of 5 with 3
        // pages fails, and the page then falls to the RTL rule or stays unchanged.
        if (mPagerCurrentItem >= 0 && mPagerCurrentItem < mAdapter.getCount()) {
            mPager.setCurrentItem(mPagerCurrentItem, false);
        } else if (LocaleUtil.isLanguageRTLSupported() && mAdapter.getCount() > 0) {
            // For right-to-left languages, start at the last item
            // so the pager scrolls from right to left
            mPager.setCurrentItem(mAdapter.getCount() - 1, false);
        }
    }

    /**
     * Called on every onCreateView; the returned manager receives this fragment's callback
     * registration.
     */
    abstract PromotionProductsManager getPromotionManager();

    abstract int getEmptyProductsListText();

    abstract void onSeeAllItemClicked();
}
