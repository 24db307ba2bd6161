/*
 * Full-screen two-column grid of local offers with an optional filter picker, fed by OfferManager
 * through a register/unregister callback tied to the view's lifetime. onDataChanged stores the
 * unfiltered offers and filter definitions, filters the grid for the selected index and builds the
 * picker entries. It then restores the scroll position and a picker that was open before
 * recreation. Picker index 0 means all offers, and index k selects filter k-1. The selected index,
 * an open picker with its pending index, and the grid scroll state survive recreation through the
 * saved bundle.
 */
package com.selravik.kompis.offer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.localoffer.model.LocalOfferRetailItemCommunication;
import com.selravik.kompis.base.localoffer.model.OfferFilter;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.product.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Show the offer list on Welcome screen
 */
public class OfferListFragment extends Fragment implements View.OnClickListener, BaseManager.ManagerCallback<OfferManager.OfferHolder> {
    private static final String FILTER_INDEX = "FILTER_INDEX";
    private static final String SHOW_FILTER = "SHOW_FILTER";
    private static final String TEMP_FILTER_INDEX = "TEMP_FILTER_INDEX";
    private static final String KEY_LIST_STATE = "KEY_LIST_STATE";
    private WelcomeScreenActions mWelcomeScreenActions;
    /**
     * Filtered list given to the adapter; the same instance is cleared and refilled on every
     * filter change.
     */
    private final List<RetailItemCommunication> mRetailItemCommList = new ArrayList<>();
    private TextView mFilterText;
    private ColorStateList mFilterTextColors;
    /**
     * 0 shows all offers; a value k greater than 0 refers to mOfferFilters.get(k - 1).
     */
    private int mSelectedIndex;
    private List<OfferFilter> mOfferFilters;
    private ProductListAdapter mAdapter;
    private CustomPicker mFilterPicker;
    /**
     * Unfiltered offers from the latest update; each filter pass starts from this list.
     */
    private List<LocalOfferRetailItemCommunication> mOriginalRetailItemCommList;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Pending scroll state, applied and cleared after the next data update.
     */
    private Parcelable mListState;
    /**
     * Together with mTempSelectIndex, this reopens a picker that was visible before recreation
     * once data arrives.
     */
    private boolean mNeedToShowFilterPopUp = false;
    private int mTempSelectIndex;
    /**
     * Picker entries; only built when there are at least two filters.
     */
    private String[] mFilterList = null;
    private OfferManager mOfferManager;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.offer_list, container, false);
        mFilterText = view.findViewById(R.id.offers_filter);
        mFilterTextColors = mFilterText.getTextColors();
        RecyclerView recyclerView = view.findViewById(com.selravik.vision.R.id.product_card);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        mLayoutManager = recyclerView.getLayoutManager();

        mFilterText.setOnClickListener(this);
        mAdapter = new ProductListAdapter(getActivity(), mWelcomeScreenActions);
        recyclerView.setAdapter(mAdapter);
        includeToolbar(view);

        mOfferManager = OfferManager.getInstance();
        // Registered here and unregistered in onDestroyView, so updates are only delivered while
        // the view exists.
        mOfferManager.registerCallback(this);
        return view;
    }

    /**
     * clear the callback here
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOfferManager.unregisterCallback(this);
    }

    /**
     * when orientation change happened,save the required bundle and retrieve it to maintain the status of filter picker
     * save the list view state too
     *
     * @param outState bundle
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(FILTER_INDEX, mSelectedIndex);
        // The open flag and the picker's uncommitted position are only saved while it is visible;
        // otherwise the keys are absent and restore leaves the defaults.
        if (null != mFilterPicker && mFilterPicker.isPickerVisible()) {
            outState.putBoolean(SHOW_FILTER, mFilterPicker.isPickerVisible());
            outState.putInt(TEMP_FILTER_INDEX, mFilterPicker.getCurrentSelectedValue());
        }
        // Scroll state is read from the layout manager at save time.
        mListState = mLayoutManager.onSaveInstanceState();
        outState.putParcelable(KEY_LIST_STATE, mListState);
    }

    /**
     * retrieve the bundles during the re-creation of activity
     *
     * @param savedInstanceState bundle
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Each key is checked separately so a missing entry keeps the field's current value.
            if (savedInstanceState.containsKey(FILTER_INDEX)) {
                mSelectedIndex = savedInstanceState.getInt(FILTER_INDEX);
            }
            if (savedInstanceState.containsKey(SHOW_FILTER)) {
                mNeedToShowFilterPopUp = savedInstanceState.getBoolean(SHOW_FILTER);
            }
            if (savedInstanceState.containsKey(TEMP_FILTER_INDEX)) {
                mTempSelectIndex = savedInstanceState.getInt(TEMP_FILTER_INDEX);
            }
            if (savedInstanceState.containsKey(KEY_LIST_STATE)) {
                mListState = savedInstanceState.getParcelable(KEY_LIST_STATE);
            }
        }
    }

    /**
     * show the offer filter based on the selectedIndex
     *
     * @param selectedIndex selected index
     */
    private void showFilters(final int selectedIndex) {
        // The picker only opens when entries exist, that is, with two or more filters. With one
        // filter the label is disabled, and with none it is hidden.
        if (mFilterList != null && mFilterList.length > 0) {
            // pick up the custom picker
            mFilterPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL,
                    new CustomPicker.SelectionListener() {
                        @Override
                        public void onSelection(final int index) {
                            // A selection commits the index, logs a reset for 0 or a filter event
                            // otherwise, refilters the grid and updates the label.
                            mSelectedIndex = index;
                            if (index == 0) {
                                // reset the filters
                                UsageTracker.i().resetSortingAndFilterEvent();
                            } else {
                                // filters changed
                                UsageTracker.i().filterEvent();
                            }
                            updateListForFilter(index);
                            mFilterText.setText(mFilterList[index]);
                        }

                        @Override
                        public void onCancel() {
                            // Nothing to do when the picker is cancelled.
                        }
                    });
            mFilterPicker.setDisplayValue(mFilterList);
            mFilterPicker.setTitle(getResources().getString(com.selravik.vision.R.string.filter_for));
            mFilterPicker.showPicker(selectedIndex);
        }
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.offers_filter) {
            showFilters(mSelectedIndex);
        } else {
            Timber.w("Ignoring click.");
        }
    }

    /*
     *based on the filter details build the filter list
     */
    private void setFilterList() {

        // With two or more filters the entries are a default label followed by each name; filters
        // A and B give [default, A, B], and the label shows the entry at mSelectedIndex. A single
        // filter is shown grey and disabled, and no filters hides the label.
        if (mOfferFilters != null && mOfferFilters.size() > 1) {
            int sizeOffers = mOfferFilters.size();
            mFilterList = new String[sizeOffers + 1];
            mFilterList[0] = getString(com.selravik.vision.R.string.filter_default_value);
            for (int index = 0; index < sizeOffers; index++) {
                mFilterList[index + 1] = mOfferFilters.get(index).getOfferName();
            }
            mFilterText.setText(mFilterList[mSelectedIndex]);
            mFilterText.setVisibility(View.VISIBLE);
            mFilterText.setTextColor(mFilterTextColors);
            mFilterText.setEnabled(true);
        } else if (mOfferFilters != null && mOfferFilters.size() == 1) {
            mFilterText.setText(mOfferFilters.get(0).getOfferName());
            mFilterText.setVisibility(View.VISIBLE);
            mFilterText.setTextColor(getActivity().getResources().getColor(com.selravik.vision.R.color.mid_gray));
            mFilterText.setEnabled(false);
        } else {
            mFilterText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The store offer list view is only recorded when UsageTracker reports a back press and a
        // favourite store is set.
        if (UsageTracker.i().isBackPressed()) {
            StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
            if (null != storeRef) {
                UsageTracker.i().viewNWPStoreOfferList(storeRef.getStoreNo(), storeRef.getStoreName());
            }
        }
    }

    /**
     * include toolbar
     *
     * @param view view
     */
    private void includeToolbar(@NonNull final View view) {
        Toolbar toolbar = view.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        // The host must be an AppCompatActivity for this cast and setSupportActionBar.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(com.selravik.vision.R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The navigation icon delegates to the activity's back handling.
                appCompatActivity.onBackPressed();
            }
        });
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(com.selravik.vision.R.string.Home));
        }
    }

    @Override
    public void onDataChanged(final List<OfferManager.OfferHolder> data) {
        if (data.isEmpty()) {
            Timber.e(new IllegalArgumentException("The new offer data had no content"));
            return;
        }

        OfferManager.OfferHolder offerHolder = data.get(0);

        mOriginalRetailItemCommList = offerHolder.mOffersList;
        mOfferFilters = offerHolder.mOfferFiltersList;
        // Valid indices run from 0 to the filter count because entries are offset by one; with 3
        // filters 0–3 are kept and a saved 5 resets to 0. With null filters only 0 is kept.
        if (mSelectedIndex > (mOfferFilters == null ? 0 : mOfferFilters.size())) {
            mSelectedIndex = 0;
        }
        // Filtering runs before setFilterList, which reads mSelectedIndex to label the filter
        // text.
        updateListForFilter(mSelectedIndex);
        setFilterList();
        // Scroll state is restored only after the adapter has items, then cleared so later updates
        // do not jump back.
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
            mListState = null;
        }
        // A picker open before recreation is reopened at its pending position, and only once.
        if (mNeedToShowFilterPopUp) {
            showFilters(mTempSelectIndex);
            mNeedToShowFilterPopUp = false;
        }
    }

    private void updateListForFilter(final int selectedIndex) {
        mRetailItemCommList.clear();
        String offerType = null;
        // offerType stays null for index 0, which keeps every offer.
        if (selectedIndex != 0) {
            offerType = mOfferFilters.get(selectedIndex - 1).getOfferName();
        }
        for (LocalOfferRetailItemCommunication mRetailItemComm : mOriginalRetailItemCommList) {
            // An offer is kept when no filter is selected, or when the filter name is non-empty
            // and equals its store offer type ignoring case; filter "Sale" keeps type "SALE". A
            // selected filter with an empty name keeps nothing.
            if (!(selectedIndex != 0 && (TextUtils.isEmpty(offerType) || !offerType.equalsIgnoreCase(mRetailItemComm.getStoreOffer().getStoreOfferType())))) {
                mRetailItemCommList.add(mRetailItemComm);
            }
        }

        // The adapter receives the same list instance on every call.
        mAdapter.setProductList(mRetailItemCommList);
    }

}
