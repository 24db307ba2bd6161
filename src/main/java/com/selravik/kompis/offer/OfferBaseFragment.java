/*
 * Base for fragments that show a manager's data in a view pager with a tab indicator and a loading
 * spinner. Subclasses supply the manager and adapter. onCreateView fetches both and registers this
 * fragment as the manager's callback, and onDestroyView unregisters it, so callbacks arrive only
 * while a view exists. The spinner is shown in onViewCreated until onDataChanged hides it. The
 * selected page survives stop and recreation in mPagerCurrentItem and is re-applied each time data
 * arrives, defaulting to the last page in right-to-left languages.
 */
package com.selravik.kompis.offer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;

import java.util.List;

/**
 * This abstract fragment handles the view pager related code for the offer fragments.
 */
public abstract class OfferBaseFragment<T> extends Fragment implements BaseManager.ManagerCallback<T> {

    /**
     * Bundle key for the pager's selected page.
     */
    private static final String KEY_SELECTED_OFFER = "KEY_SELECTED_OFFER";

    protected Context mContext;

    protected LeaveVerticalScrollForParentViewPager mPager;

    protected PagerAdapter mAdapter;

    protected TabLayout mTabLayoutIndicator;

    private RichProgressAnimation mContentLoadingProgressBar;

    protected WelcomeScreenActions mWelcomeScreenActions;

    private BaseManager<T> mBaseManager;

    /**
     * -1 means no remembered page, so onDataChanged uses its default selection instead.
     */
    private int mPagerCurrentItem = -1;

    /**
     * Set to true on each view creation, so a freshly created view shows the spinner until the
     * next onDataChanged clears it.
     */
    private boolean mShowLoadingProgress;

    public OfferBaseFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.products_on_welcome, container, false);

        // Subclass hooks run here, after onAttach, so their implementations can rely on the
        // attached activity and context.
        mBaseManager = getManager();
        mBaseManager.registerCallback(this);

        mShowLoadingProgress = true;
        mAdapter = getAdapter();

        mContentLoadingProgressBar = view.findViewById(com.selravik.vision.R.id.content_loading);
        mPager = view.findViewById(com.selravik.vision.R.id.view_pager);
        mPager.setAdapter(mAdapter);

        mTabLayoutIndicator = view.findViewById(R.id.tab_layout_indicator);
        // setupWithViewPager builds tabs from the adapter's pages, so the indicator follows the
        // pager's page count.
        mTabLayoutIndicator.setupWithViewPager(mPager);

        return view;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement WelcomeScreenActions; otherwise this cast throws
        // ClassCastException during attach.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
        mContext = context;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mShowLoadingProgress) {
            mContentLoadingProgressBar.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mBaseManager.unregisterCallback(this);
    }

    protected abstract BaseManager<T> getManager();

    protected abstract PagerAdapter getAdapter();

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // mPager is null when state is saved before a view has been created.
        if (mPager != null) {
            outState.putInt(KEY_SELECTED_OFFER, mPager.getCurrentItem());
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The restored page is kept rather than applied now, because the adapter may still be
        // empty; onDataChanged applies it once pages exist.
        if (savedInstanceState != null) {
            mPagerCurrentItem = savedInstanceState.getInt(KEY_SELECTED_OFFER, -1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Remembering the page on stop lets a fragment that returns without being recreated
        // reselect the same page when data is delivered again.
        mPagerCurrentItem = mPager.getCurrentItem();
    }

    @Override
    public void onDataChanged(final List<T> data) {
        mShowLoadingProgress = false;
        mContentLoadingProgressBar.hide();

        // A remembered page is only used if it is within the current count; for example, page 4
        // with 3 pages falls through to the default. In RTL with 5 pages, index 4 is selected.
        // Passing false jumps without a scroll animation.
        if (mPagerCurrentItem >= 0 && mPagerCurrentItem < mAdapter.getCount()) {
            mPager.setCurrentItem(mPagerCurrentItem, false);
        } else if (LocaleUtil.isLanguageRTLSupported() && mAdapter.getCount() > 0) {
            // Display the contents starting from the RTL end
            mPager.setCurrentItem(mAdapter.getCount() - 1, false);
        }
    }
}
