/*
 * Runs a filter panel for a product list: the user picks color, category, price, sort order and
 * on/off switch facets, and the product catalog is queried again after each change. Price is shown
 * either as a picker of labelled ranges or as a draggable min/max bar. onCreate loads the shared
 * TempFilterCache state and initFilterVaues turns it into picker labels and selected indexes,
 * which the set*Visibility methods render into the views built in onCreateView. Each change writes
 * codes into mAppliedFilters through setFilters or setFiltersNwp, chosen by
 * AppConfigManager.isNwpSupported, after snapshotting the previous applied filters, and then sends
 * a request. The ProductModel callback either updates the button, cache and views or rolls
 * everything back through cancelFilters, and the host hears about results through FilterCallback.
 */
package com.selravik.kompis.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.filter.model.CategoryFilter;
import com.selravik.kompis.base.filter.model.CategoryFilterList;
import com.selravik.kompis.base.filter.model.ColorFilter;
import com.selravik.kompis.base.filter.model.ColorFilterList;
import com.selravik.kompis.base.filter.model.PriceFilter;
import com.selravik.kompis.base.filter.model.PriceRangeList;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.RangeSeekBar;
import com.selravik.kompis.util.TempFilterCache;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FilterFragment extends BaseFragment {

    /**
     * Bundle keys. The id, search and type keys carry factory arguments read in onAttach; the
     * index, price, picker and progress keys carry saved instance state read back in onCreate.
     */
    private static final String CATEGORY_ID = "CATEGORY_ID";

    private static final String PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";

    private static final String CATALOG_ID = "CATALOG_ID";

    private static final String SEARCH_TEXT = "SEARCH_TEXT";

    private static final String HEADING_TEXT = "HEADING_TYPE";

    private static final String FROM_SEARCH = "FROM_SEARCH";

    private static final String PLP_TYPE = "PLP_TYPE";

    private static final String COLOUR_FILTER_INDEX = "COLOUR_FILTER_INDEX";

    private static final String CATEGORY_FILTER_INDEX = "CATEGORY_FILTER_INDEX";

    private static final String PRICE_FILTER_INDEX = "PRICE_FILTER_INDEX";

    private static final String SORT_FILTER_INDEX = "SORT_FILTER_INDEX";

    private static final String SHOW_COLOR_PICKER = "SHOW_COLOR_PICKER";

    private static final String COLOR_SELECTED_VALUE = "COLOR_SELECTED_VALUE";

    private static final String SHOW_PRICE_PICKER = "SHOW_PRICE_PICKER";

    private static final String IS_IN_PROGRESS = "IS_IN_PROGRESS";

    private static final String PRICE_SELECTED_VALUE = "PRICE_SELECTED_VALUE";

    private static final String SHOW_CATEGORY_PICKER = "SHOW_CATEGORY_PICKER";

    private static final String CATEGORY_SELECTED_VALUE = "CATEGORY_SELECTED_VALUE";

    private static final String SHOW_SORT_PICKER = "SHOW_SORT_PICKER";

    private static final String SORT_SELECTED_VALUE = "SORT_SELECTED_VALUE";

    private static final String MIN_PRICE_VALUE = "MIN_PRICE_VALUE";

    private static final String MAX_PRICE_VALUE = "MAX_PRICE_VALUE";

    private static final String CURRENT_MIN_PRICE_VALUE = "CURRENT_MIN_PRICE_VALUE";

    private static final String CURRENT_MAX_PRICE_VALUE = "CURRENT_MAX_PRICE_VALUE";

    private static final String PRODUCTS_ENABLED = "PRODUCTS_ENABLED";

    private static final String IS_AVAILABLE_ONLINE = "IS_AVAILABLE_ONLINE";

    /**
     * A switch SeekBar counts as on when its progress is above this midpoint, so any value from 51
     * to 100 reads as true.
     */
    private static final int PRICE_BAR_HALF_PROGRESS = 50;

    /**
     * Sentinel stored in mMinPrice and mMaxPrice when the price filter arrives as a list of
     * labelled ranges rather than min/max bounds. Code that compares mMinPrice with it chooses
     * between the range picker and the draggable bar.
     */
    private static final int PRICE_BAR_MIN_RANGE = -250;

    /**
     * Progress value used for the on position of every switch; 0 is the off position.
     */
    private static final int PRICE_BAR_FULL_PROGRESS = 100;

    /**
     * Set by cancelFilterLink so that a response still in flight is discarded. The callback then
     * clears the flag and rolls back instead of applying the result, and onResume and
     * applyFilterRequest reset it to false before new requests.
     */
    public boolean cancelRequest = false;

    /**
     * Result of the ProductListing callback; cancelFilterLink and resetFilterValues set it back to
     * null.
     */
    public ProductListing tempProductListing;

    /**
     * Most recent successful ProductModel result. It is applied again when the user presses the
     * show button.
     */
    public ProductModel tempProductNewListing;

    private View mCategoryFilter;

    private View mColorFilter;

    private View mPriceFilter;

    private View mSortFilter;

    /**
     * SeekBar used as a two-state switch for the online-availability filter; setFilters reads it
     * as on when progress is above PRICE_BAR_HALF_PROGRESS.
     */
    private SeekBar mAvalaibleOnlineSwitch;

    /**
     * Container into which showSingleFilters inflates one switch row per SINGLE facet.
     */
    private LinearLayout allFilterView;

    private LinearLayout mPriceBarView;

    private Button mShow;

    private TextView mReset;

    private FilterCallback mFilterCallback;

    /**
     * Snapshot taken by savePreviousSelectedIndexes and restored by cancelFilters when a request
     * is cancelled or fails.
     */
    private int mPrevSelectedColorIndex;

    private int mPrevSelectedCategoryIndex;

    private int mPrevSelectedPriceIndex;

    private int mPrevSelectedSortIndex;

    /**
     * Indexes into the name arrays. For color, category and price, index 0 is the default entry,
     * so the matching list element is at index minus one; for sort, the index maps directly onto
     * mSortRelevanceList.
     */
    private int mSelectedColorIndex;

    private int mSelectedCategoryIndex;

    private int mSelectedPriceIndex;

    private int mSelectedSortIndex;

    /**
     * Bar bounds. Both 0 means there is no price filter and the row is hidden; both equal to
     * PRICE_BAR_MIN_RANGE means range-list mode; any other pair gives the limits of the draggable
     * bar.
     */
    private int mMinPrice;

    private int mMaxPrice;

    /**
     * Range the user chose on the bar. A pair of 0 values is taken to mean the full bounds the
     * next time setPriceFilterVisibilty runs.
     */
    private int mCurrentMinPrice;

    private int mCurrentMaxPrice;

    private int mPrevCurrentMinPrice;

    private int mPrevCurrentMaxPrice;

    private String mCatalogId;

    private String mCategoryId;

    /**
     * Filled from the PARENT_CATEGORY_ID argument and passed as the third id to catalog requests.
     */
    private String mParentatalogId;

    private String mSearchText;

    private String headingText;

    /**
     * Token taken from the latest ProductModel result and passed to search requests; setMoreToken
     * can overwrite it.
     */
    private String mToken;

    private boolean mFromSearch = false;

    /**
     * Set when the user picks a category, so that the setters clear the color and price codes of
     * the old category. initFilterVaues clears it again.
     */
    private boolean mCategoryFilterApplied = false;

    /**
     * Once true, bar values are kept instead of being reset to the full bounds, and a saved price
     * code is parsed back into indexes or bar values.
     */
    private boolean mPriceFilterApplied = false;

    /**
     * False when the last result had no products. It drives the enabled state of the show button
     * and is saved across recreation.
     */
    private boolean mIsEnabled = true;

    private boolean mIsAvailableOnlineEnabled = false;

    /**
     * Online-switch state recorded when a drag starts; cancelFilters restores it.
     */
    private boolean mPreviousAvailableOnlineState = false;

    /**
     * True when a request was showing progress as the state was saved; onResume then sends the
     * request again.
     */
    private boolean mWasInProgress = false;

    private boolean mIsRTLEnabled = false;

    private TextView mCategoryValue;

    private TextView mColorValue;

    private TextView mPriceValue;

    private TextView mSortValue;

    private TempFilterCache mTempFilterCache;

    private View mProgressView;

    private CatalogService.CATALOG_TYPE plpType;

    /**
     * Sort values from the cache or the latest result. initFilterVaues copies the same list into
     * mSortRelevanceList, whose ids become the sort type.
     */
    private ArrayList<Value> mSortList;

    private List<Value> mSortRelevanceList;

    private List<ColorFilter> mColorFiltersList;

    private List<PriceRangeList> mPriceRangeList;

    private List<CategoryFilter> mCategoryFilters;

    private AvailableFilters mAvailableFilters;

    private AppliedFilters mAppliedFilters;

    private CustomPicker mColorPicker;

    private CustomPicker mCategoryPicker;

    private CustomPicker mSortPicker;

    private CustomPicker mPricePicker;

    /**
     * Picker labels. For color, category and price, slot 0 holds a default "all" label and the
     * list entries follow from slot 1; the sort array has no default slot.
     */
    private String[] mColorNameList;

    private String[] mCategoryNameList;

    private String[] mPriceNameList;

    private String[] mSortNameList;

    /**
     * Switchable facets from the cache or the latest result; only those whose facet type is SINGLE
     * get a switch row.
     */
    private ArrayList<Filter> filters;
    
    /**
     * Deep copy of mAppliedFilters taken before each change; cancelFilters puts it back.
     */
    private AppliedFilters mTempAppliedFilters;

    /**
     * Rows inflated by showSingleFilters, kept so they can be removed before the next rebuild.
     */
    private ArrayList<View> viewFilters = new ArrayList<>();

    /**
     * Maps each SINGLE facet key to its Filter. Switch listeners flip its first value and
     * requestFilteredProducts builds modifiers from it.
     */
    private HashMap<String, Filter> switchKeysValues = new HashMap<>();

    /**
     * Built once in setPriceFilterVisibilty and reused; later calls only move its thumbs and
     * reattach it.
     */
    private RangeSeekBar mSeekBar;

    /**
     * Handles ProductListing results. A successful, non-cancelled result updates the show button
     * from emptiness, stores the listing and refreshes the views; a cancelled one rolls back; a
     * null one rolls back and shows an error picked by connectivity and in-store state.
     */
    private final ServiceCallback<ProductListing> mProductListServiceCallback = new ServiceCallback<ProductListing>() {
        @Override
        public void done(ProductListing pProductList, Exception pE) {
            // When the fragment is detached, no view or resource is touched and the progress
            // overlay is left as it is.
            if(getActivity() == null) {
                return;
            }
            if (pProductList != null) {
                if(!cancelRequest) {
                    if (pProductList.getRetailItemComm().isEmpty()) {
                        mShow.setText(R.string.filter_no_product);
                        mShow.setEnabled(false);
                        mIsEnabled = false;
                    } else {
                        mShow.setText(R.string.filter_update_button);
                        mShow.setEnabled(true);
                        mIsEnabled = true;
                    }
                    tempProductListing = pProductList;
                    // In this mode updateFilterIndexs reads the indexes back from the cache, so
                    // they must be stored before updateFilterValues rebuilds the lists.
                    if (AppConfigManager.getInstance().isNwpSupported()) {
                        mTempFilterCache.setColorIndex(mSelectedColorIndex);
                        mTempFilterCache.setPriceIndex(mSelectedPriceIndex);
                        mTempFilterCache.setCategoryIndex(mSelectedCategoryIndex);
                    }
                    updateFilterValues(true,true);
                }else{
                    // Only the first response after a cancel is discarded, because the flag is
                    // cleared here.
                    cancelRequest=false;
                    cancelFilters();
                }
            } else {
                cancelFilters();
                // A null result while the device is connected is shown as a network error. When
                // offline, the message depends on whether the device is in a store with wifi
                // enabled in the config.
                if(ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    showErrorPopUp(R.string.network_error);
                }else{
                    boolean isInNetwork = LocationUtil.isInStore(getActivity()) && AppConfigManager.getInstance().isWifiEnabled();
                    if(isInNetwork) {
                        showErrorPopUp(R.string.offline_instore_full_page_error_msg);
                    }else{
                        showErrorPopUp(R.string.offline_outstore_full_page_error_msg);

                    }

                }
            }
            // Reached on every path except the detached one, so the overlay set by
            // applyFilterRequest is always removed.
            showProgress(false);
        }
    };

    /**
     * Handles ProductModel results, which all requests in this file use. Besides updating the
     * button and views like the callback above, it stores the paging token, passes items and the
     * total count to the host, and takes switch facets and the sort list from the result.
     */
    private final ServiceCallback<ProductModel> mProductListNewServiceCallback = new ServiceCallback<ProductModel>() {
        @Override
        public void done(ProductModel pProductList, Exception pE) {
            if(getActivity() == null) {
                return;
            }
            if (pProductList != null) {
                // The token is stored even for a cancelled response.
                mToken = pProductList.getMoreToken();
                if (!cancelRequest) {
                    if (pProductList.getProducts().isEmpty()) {
                        mShow.setText(R.string.filter_no_product);
                        mShow.setEnabled(false);
                        mIsEnabled = false;
                    } else {
                        mShow.setText(R.string.filter_update_button);
                        mShow.setEnabled(true);
                        mIsEnabled = true;
                    }
                    // The host is notified with the total count on every successful response,
                    // before the user presses the show button.
                    applyFilterData(pProductList);
                    tempProductNewListing = pProductList;
                    if (AppConfigManager.getInstance().isNwpSupported()) {
                        mTempFilterCache.setColorIndex(mSelectedColorIndex);
                        mTempFilterCache.setPriceIndex(mSelectedPriceIndex);
                        mTempFilterCache.setCategoryIndex(mSelectedCategoryIndex);
                    }
                    // Must run before updateFilterValues, because initFilterVaues builds the sort
                    // labels from the mSortList set here.
                    updateAvailableFilterFromResult(pProductList);
                    updateFilterValues(true,true);
                }else{
                    cancelRequest=false;
                    cancelFilters();
                }
            } else {
                cancelFilters();
                if(ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    showErrorPopUp(R.string.network_error);
                }else{
                    boolean isInNetwork = LocationUtil.isInStore(getActivity()) && AppConfigManager.getInstance().isWifiEnabled();
                    if(isInNetwork) {
                        showErrorPopUp(R.string.offline_instore_full_page_error_msg);
                    }else{
                        showErrorPopUp(R.string.offline_outstore_full_page_error_msg);

                    }

                }
            }
            showProgress(false);
        }
    };

    /**
     * Builds the search variant. FROM_SEARCH selects searchItemAsyncNew in
     * requestFilteredProducts, and PLP_TYPE with HEADING_TEXT control the action bar title in
     * onCreateView.
     */
    public static FilterFragment newInstance(boolean pFromSearch, String pSearchText, String pHeaderText, CatalogService.CATALOG_TYPE plpType) {
        Bundle lExtras = new Bundle();
        lExtras.putString(SEARCH_TEXT, pSearchText);
        lExtras.putBoolean(FROM_SEARCH, pFromSearch);
        lExtras.putSerializable(PLP_TYPE, plpType);
        lExtras.putString(HEADING_TEXT, pHeaderText);

        FilterFragment lFragment = new FilterFragment();
        lFragment.setArguments(lExtras);

        return lFragment;
    }

    /**
     * Builds the category-browsing variant. FROM_SEARCH is absent here, so onAttach leaves
     * mFromSearch false and requests go through getCatalogElementsAsyncNew.
     */
    public static FilterFragment newInstance(String pParentCatalogId, String pParentCategoryId, String pCatalogId) {
        Bundle lExtras = new Bundle();
        lExtras.putString(CATALOG_ID, pCatalogId);
        lExtras.putString(CATEGORY_ID, pCatalogId);
        lExtras.putString(PARENT_CATEGORY_ID, pParentCategoryId);
        FilterFragment lFragment = new FilterFragment();
        lFragment.setArguments(lExtras);

        return lFragment;
    }


    /**
     * Applies the last result again, which re-caches its items and sends its count to the host,
     * then refreshes the views with restored indexes and asks the host to close. If no result has
     * arrived yet, applyFilterData returns at once.
     */
    public void showProducts() {
        applyFilterData(tempProductNewListing);
        updateFilterValues(true,true);

        if (mFilterCallback != null) {
            mFilterCallback.cancelFilterFragment();
        }
    }

    /**
     * Marks any pending response for discarding, restores the snapshot, and refreshes the
     * visibility only. With pUpdateFilterValues false, the restored indexes are not rebuilt from
     * the filter lists. The host is then asked to close.
     */
    public void cancelFilterLink(){
        cancelRequest=true;
        tempProductListing =null;
        cancelFilters();
        showProgress(false);
        updateFilterValues(true,false);
        if(mFilterCallback!= null){
            mFilterCallback.cancelFilterFragment();
        }
    }

    /**
     * Sets the action bar title for search in the three listed catalog types, inflates the layout
     * and binds the rows, labels and click handlers. It then renders the state that onCreate
     * already computed and builds the switch rows from the cached facets.
     */
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {

        ActionBar lActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (lActionBar != null) {
            if (mFromSearch && ((CatalogService.CATALOG_TYPE.GENA_PAGE == plpType) || (CatalogService.CATALOG_TYPE.PLP == plpType) || (CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT == plpType))) {
                    if(headingText != null){
                        lActionBar.setTitle(headingText);
                    }
                }
        }

        View lView = pInflater.inflate(com.selravik.ikano.store.R.layout.fragment_filter, pContainer, false);

        mIsRTLEnabled = LocaleUtil.isLanguageRTLSupported();

        RelativeLayout lTxtMessage = (RelativeLayout) lView.findViewById(com.selravik.ikano.store.R.id.mainlayfilter);
        mCategoryFilter = lView.findViewById(com.selravik.ikano.store.R.id.category_filter);
        mColorFilter = lView.findViewById(com.selravik.ikano.store.R.id.color_filter);
        mPriceFilter = lView.findViewById(com.selravik.ikano.store.R.id.price_filter);
        View avaOnlineView = lView.findViewById(com.selravik.ikano.store.R.id.avalaible_filter);
        allFilterView = (LinearLayout) lView.findViewById(com.selravik.ikano.store.R.id.all_filter);

        mSortFilter = lView.findViewById(com.selravik.ikano.store.R.id.sort_filter);
        mProgressView = lView.findViewById(com.selravik.ikano.store.R.id.search_progress);
        // Setting a listener, even a null one, makes the overlay clickable, so taps on it are
        // consumed while progress shows.
        mProgressView.setOnClickListener(null);

        TextView lCategoryFilterText = (TextView) mCategoryFilter.findViewById(com.selravik.ikano.store.R.id.filter_label);
        TextView lColorFilterText = (TextView) mColorFilter.findViewById(com.selravik.ikano.store.R.id.filter_label);
        TextView mPriceFilterText = (TextView) mPriceFilter.findViewById(com.selravik.ikano.store.R.id.price_label);
        TextView mAvaOnlineText = (TextView) avaOnlineView.findViewById(com.selravik.ikano.store.R.id.switch_label);
        TextView mSortFilterText = (TextView) mSortFilter.findViewById(com.selravik.ikano.store.R.id.filter_label);

        mShow = (Button) lView.findViewById(com.selravik.ikano.store.R.id.apply_filter_btn);
        mShow.setOnClickListener(mOnClickListener);

        mCategoryValue = (TextView) mCategoryFilter.findViewById(com.selravik.ikano.store.R.id.filter_value);
        mColorValue = (TextView) mColorFilter.findViewById(com.selravik.ikano.store.R.id.filter_value);
        mPriceValue = (TextView) mPriceFilter.findViewById(R.id.price_value);
        mSortValue = (TextView) mSortFilter.findViewById(com.selravik.ikano.store.R.id.filter_value);

        mReset = (TextView) lView.findViewById(com.selravik.ikano.store.R.id.reset_link);
        TextView mCancel = (TextView) lView.findViewById(com.selravik.ikano.store.R.id.cancel_link);
        mReset.setOnClickListener(mOnClickListener);
        mCancel.setOnClickListener(mOnClickListener);

        mCategoryFilter.setOnClickListener(mOnClickListener);
        mColorFilter.setOnClickListener(mOnClickListener);
        mSortFilter.setOnClickListener(mOnClickListener);
        mPriceFilter.setOnClickListener(mOnClickListener);

        // The root layout is routed to the click listener, which ignores it, so taps on empty
        // panel space are consumed here.
        lTxtMessage.setOnClickListener(mOnClickListener);

        mAvalaibleOnlineSwitch = (SeekBar) avaOnlineView.findViewById(com.selravik.ikano.store.R.id.filter_switch);
        mPriceBarView = (LinearLayout) mPriceFilter.findViewById(com.selravik.ikano.store.R.id.pricebar_layout);

        lCategoryFilterText.setText(getResources().getText(R.string.filter_Category_title));
        lColorFilterText.setText(getResources().getText(R.string.filter_Colour_title));
        mPriceFilterText.setText(getResources().getText(R.string.filter_price_title));
        mAvaOnlineText.setText(getResources().getText(R.string.filter_buy_online_title));
        mSortFilterText.setText(getResources().getText(R.string.filter_sort_by_title));

        // mIsEnabled may come from saved state, so a recreated panel keeps the disabled no-product
        // button.
        if (mIsEnabled) {
            mShow.setEnabled(true);
        } else {
            mShow.setEnabled(false);
            mShow.setText(getActivity().getResources().getString(R.string.no_product_found));
        }

        if (!mFromSearch && !AppConfigManager.getInstance().isNwpSupported()) {
            avaOnlineView.setVisibility(View.GONE);
        } else {
            avaOnlineView.setVisibility(View.GONE);
        }

        mAvalaibleOnlineSwitch.setOnSeekBarChangeListener(mSwitchChangeListener);

        // These calls need the views bound above and the lists built in onCreate by
        // initFilterVaues.
        setColorFilterVisibilty();
        setCategoryFilterVisisbilty();
        setPriceFilterVisibilty();
        setSortFilterVisibility();
        setAvaOnlineFilterVisibility();
        filters = mTempFilterCache.getFilters();
        showSingleFilters();
        return lView;
    }

    /**
     * Removes the rows from the previous build and clears the key map, then inflates one switch
     * row per SINGLE facet. Each row is tagged with the facet key and set to 100 or 0 from the
     * selected flag of the facet's first value. If filters is null, nothing is removed or added.
     */
    public void showSingleFilters(){
        if(filters != null) {

            for(int i = 0 ;i<viewFilters.size(); i++){
                allFilterView.removeView(viewFilters.get(i));
            }
            switchKeysValues.clear();

            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getFacetType().equalsIgnoreCase("SINGLE")) {
                    View view = getLayoutInflater().inflate(com.selravik.ikano.store.R.layout.switch_filter_unit, null);
                    TextView mAvaOnlineText = (TextView) view.findViewById(com.selravik.ikano.store.R.id.switch_label);
                    SeekBar mAvalaibleOnlineSwitch = (SeekBar) view.findViewById(com.selravik.ikano.store.R.id.filter_switch);
                    mAvalaibleOnlineSwitch.setTag(filters.get(i).getKey());
                    mAvalaibleOnlineSwitch.setProgress(filters.get(i).getValues().get(0).isSelected() ? PRICE_BAR_FULL_PROGRESS : 0);
                    mAvaOnlineText.setText(filters.get(i).getTitle());
                    switchKeysValues.put(filters.get(i).getKey(), filters.get(i));
                    view.setVisibility(View.VISIBLE);
                    mAvalaibleOnlineSwitch.setOnSeekBarChangeListener(mSwitchButtonChangeListener);
                    allFilterView.addView(view);
                    viewFilters.add(view);
                }
            }
        }
    }

    /**
     * applyFilter receives the total product count of a result, or 0 after a reset;
     * cancelFilterFragment asks the host to close the panel.
     */
    public interface FilterCallback {
        void applyFilter(int pProductCount);
        void cancelFilterFragment();
    }

    /**
     * Sends taps to show, cancel, reset or the picker of the tapped row; the root layout and the
     * online row are ignored.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.selravik.ikano.store.R.id.apply_filter_btn:
                    showProducts();
                    break;
                case com.selravik.ikano.store.R.id.cancel_link:
                    cancelFilterLink();
                    break;
                case com.selravik.ikano.store.R.id.color_filter:
                    showColorPicker(mSelectedColorIndex);
                    break;
                case com.selravik.ikano.store.R.id.category_filter:
                    showCategoryPicker(mSelectedCategoryIndex);
                    break;
                case com.selravik.ikano.store.R.id.reset_link:
                    resetFilterValues();
                    UsageTracker.i().resetSortingAndFilterEvent();
                    break;
                case com.selravik.ikano.store.R.id.price_filter:
                    // The price row opens a picker only in range-list mode; in bar mode the price
                    // is set by dragging the bar.
                    if(mMinPrice == PRICE_BAR_MIN_RANGE) {
                        showPricePicker(mSelectedPriceIndex);
                    }
                    break;
                case com.selravik.ikano.store.R.id.sort_filter:
                    showSortPicker(mSelectedSortIndex);
                    break;
                case com.selravik.ikano.store.R.id.mainlayfilter:
                    //ignore this case
                    break;
                case com.selravik.ikano.store.R.id.avalaible_filter:
                    //ignore this case
                    break;
                default:
                    Timber.e("Not implemented yet");
                    break;
            }
        }
    };

    /**
     * Does nothing when there are no color labels. A selection stores the index, where 0 means all
     * colors, then rebuilds the applied filters, which sends a request.
     */
    private void showColorPicker(int pSelectedIndex) {
        if (mColorNameList == null || mColorNameList.length < 1) {
            return;
        }
        mColorPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int pPosition) {
                mSelectedColorIndex = pPosition;
                if (!AppConfigManager.getInstance().isNwpSupported()) {
                    setFilters();
                } else {
                    setFiltersNwp();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        mColorPicker.setDisplayValue(mColorNameList);
        mColorPicker.setTitle(getResources().getString(R.string.filter_colour_picker_title));
        mColorPicker.showPicker(pSelectedIndex);

    }

    /**
     * Choosing a category resets color to all and, by price mode, either the price index to 0 or
     * the bar to its full bounds. mCategoryFilterApplied makes the setters also clear the color
     * and price codes.
     */
    private void showCategoryPicker(int pSelectedIndex) {
        if (mCategoryNameList == null || mCategoryNameList.length < 1) {
            return;
        }
        mCategoryPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int pPosition) {
                mSelectedCategoryIndex = pPosition;
                // Remove color and price filter state for all category selection.
                mSelectedColorIndex = 0;
                if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                    mSelectedPriceIndex = 0;
                } else {
                    mCurrentMaxPrice = mMaxPrice;
                    mCurrentMinPrice = mMinPrice;
                }
                mCategoryFilterApplied = true;
                if (!AppConfigManager.getInstance().isNwpSupported()) {
                    setFilters();
                } else {
                    setFiltersNwp();
                }
            }

            @Override
            public void onCancel() {
                //Do nothing
            }

        });
        mCategoryPicker.setDisplayValue(mCategoryNameList);
        mCategoryPicker.setTitle(getResources().getString(R.string.filter_category_picker_title));
        mCategoryPicker.showPicker(pSelectedIndex);
    }

    /**
     * Only reachable in range-list mode. The selection marks the price as applied, so
     * updateFilterIndexs later maps the saved price code back to an index.
     */
    private void showPricePicker(int pSelectedIndex) {
        if (mPriceNameList == null || mPriceNameList.length < 1) {
            return;
        }
        mPricePicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int pPosition) {
                mSelectedPriceIndex = pPosition;
                mPriceFilterApplied = true;
                if (!AppConfigManager.getInstance().isNwpSupported()) {
                    setFilters();
                } else {
                    setFiltersNwp();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mPricePicker.setDisplayValue(mPriceNameList);
        mPricePicker.setTitle(getResources().getString(R.string.filter_price_picker_title));
        mPricePicker.showPicker(pSelectedIndex);
    }

    /**
     * Sort has no default slot, so the chosen position is used directly as an index into
     * mSortRelevanceList.
     */
    private void showSortPicker(int pSelectedIndex) {
        if (mSortNameList == null || mSortNameList.length < 1) {
            return;
        }
        mSortPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int pPosition) {
                mSelectedSortIndex = pPosition;
                if (!AppConfigManager.getInstance().isNwpSupported()) {
                    setFilters();
                } else {
                    setFiltersNwp();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mSortPicker.setDisplayValue(mSortNameList);
        mSortPicker.setTitle(getResources().getString(R.string.filter_sort_by_title));
        mSortPicker.showPicker(pSelectedIndex);
    }

    /**
     * Works like a tap toggle rather than following the drag. On release, the selected state
     * stored in switchKeysValues is flipped, the bar snaps to 0 or 100, and a request is sent with
     * modifiers rebuilt from the map.
     */
    private final SeekBar.OnSeekBarChangeListener mSwitchButtonChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            String key = (String) seekBar.getTag();
            if(switchKeysValues.get(key).getValues().get(0).isSelected()){
                updateSingleFilterSwitchState(key,false);
                seekBar.setProgress(0);
            }else{
                updateSingleFilterSwitchState(key,true);
                seekBar.setProgress(PRICE_BAR_FULL_PROGRESS);
            }
            applyFilterRequest();
        }
    };

    /**
     * Changes the first Value of the facet in place. Both branches set the same flag, and the put
     * stores the same object again under its key.
     */
    private void updateSingleFilterSwitchState(String pTag, boolean pChecked){
        Filter lFilter = switchKeysValues.get(pTag);
        if (pChecked) {
            lFilter.getValues().get(0).setSelected(pChecked);
        }else {
            lFilter.getValues().get(0).setSelected(pChecked);
        }
        switchKeysValues.put(pTag, lFilter);
    }

    /**
     * Listener for the online switch. The state at touch start is kept for rollback, and release
     * toggles the switch.
     */
    private final SeekBar.OnSeekBarChangeListener mSwitchChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mPreviousAvailableOnlineState = mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            updateAvaOnlineSwitchState();
        }
    };


    /**
     * Decides the new position from the applied filters, not from where the thumb was released.
     * Online becomes off when the applied filters say online, and on otherwise, including when
     * there are no applied filters. The setters then read the new progress.
     */
    private void updateAvaOnlineSwitchState() {
        if (mAppliedFilters != null) {
            boolean lIsAvailableOnline = mAppliedFilters.isAvailableOnline();
            if (lIsAvailableOnline){
                mAvalaibleOnlineSwitch.setProgress(0);
                mIsAvailableOnlineEnabled = false;
            }else{
                mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
                mIsAvailableOnlineEnabled = true;
            }
        }else {
            mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
            mIsAvailableOnlineEnabled = true;
        }
        if (!AppConfigManager.getInstance().isNwpSupported()) {
            setFilters();
        } else {
            setFiltersNwp();
        }
    }

    /**
     * In right-to-left layout the bar reports values mirrored, so min and max are swapped.
     * Flooring the minimum and ceiling the maximum keeps fractional ends inside the range; for
     * example, 12.4 and 88.2 become 12 and 89. The label updates on every move, but a request is
     * sent only on release, only when the bounds differ, and only outside the isNwpSupported mode.
     */
    private final RangeSeekBar.OnPriceSeekBarChangeListener mPriceListener = new RangeSeekBar.OnPriceSeekBarChangeListener() {
        @Override
        public void onPriceSeekBarValuesChanged(RangeSeekBar pBar, double pMinValue, double pMaxValue, boolean pIsMove, boolean pIsReleased) {
            mCurrentMinPrice = (int) Math.floor(mIsRTLEnabled ?
                    pMaxValue : pMinValue);
            mCurrentMaxPrice = (int) Math.ceil(!mIsRTLEnabled ?
                    pMaxValue : pMinValue);
            mPriceFilterApplied = true;
            mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                    PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                    PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
            //Release only when the min and max are different.
            if (pIsReleased && (mMinPrice != mMaxPrice) && !AppConfigManager.getInstance().isNwpSupported()) {
                setFilters();
            }
        }
    };

    /**
     * The row shows only when the index is inside the label array. An index left over from saved
     * state that is too large hides the row instead of throwing.
     */
    private void setColorFilterVisibilty() {
        if (mColorNameList != null && mColorNameList.length > 0 && mColorNameList.length > mSelectedColorIndex) {
            mColorFilter.setVisibility(View.VISIBLE);
            mColorValue.setText(mColorNameList[mSelectedColorIndex]);
        } else {
            mColorFilter.setVisibility(View.GONE);
        }
    }

    private void setCategoryFilterVisisbilty() {
        if (mCategoryNameList != null && mCategoryNameList.length > 0 && mCategoryNameList.length > mSelectedCategoryIndex) {
            mCategoryFilter.setVisibility(View.VISIBLE);
            mCategoryValue.setText(mCategoryNameList[mSelectedCategoryIndex]);
        } else {
            mCategoryFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when both bounds are 0. In range-list mode it shows the selected label. Otherwise it
     * shows the bar, first clamping the current range into the bounds; for example, bounds
     * 100..500 with current 50..600 become 100..500, and a current pair of 0s takes the full
     * bounds.
     */
    private void setPriceFilterVisibilty() {
        if (mMinPrice == 0 && mMaxPrice == 0) {
            mPriceBarView.setVisibility(View.GONE);
            mPriceFilter.setVisibility(View.GONE);
        } else if (mMinPrice == PRICE_BAR_MIN_RANGE) {
            mPriceFilter.setClickable(true);
            mPriceBarView.setVisibility(View.GONE);
            mPriceFilter.setVisibility(View.VISIBLE);
            if (mPriceNameList != null && mPriceNameList.length > 0 && mPriceNameList.length > mSelectedPriceIndex) {
                mPriceValue.setText(mPriceNameList[mSelectedPriceIndex]);
            }
        } else {
            mPriceFilter.setClickable(true);
            mPriceBarView.setVisibility(View.VISIBLE);
            mPriceFilter.setVisibility(View.VISIBLE);
            mPriceBarView.removeAllViews();
            if (mCurrentMinPrice == 0 && mCurrentMaxPrice == 0) {
                mCurrentMaxPrice = mMaxPrice;
                mCurrentMinPrice = mMinPrice;
            } else {
                if (mCurrentMinPrice < mMinPrice) {
                    mCurrentMinPrice = mMinPrice;
                }
                if (mCurrentMaxPrice > mMaxPrice) {
                    mCurrentMaxPrice = mMaxPrice;
                }
            }

            if (mSeekBar == null) {
                // Created on the first call only. Its listener reports moves back through
                // mPriceListener.
                mSeekBar = new RangeSeekBar(
                        mIsRTLEnabled, mMinPrice,
                        mMaxPrice, mCurrentMinPrice, mCurrentMaxPrice,
                        getActivity());
                mSeekBar.setOnRangeSeekBarChangeListener(mPriceListener);

            } else {
                // The bar stores mirrored values in right-to-left layout, so the current min and
                // max are passed swapped.
                if (mIsRTLEnabled) {
                    mSeekBar.setCurrentMinValue(mCurrentMaxPrice);
                    mSeekBar.setCurrentMaxValue(mCurrentMinPrice);
                } else {
                    mSeekBar.setCurrentMinValue(mCurrentMinPrice);
                    mSeekBar.setCurrentMaxValue(mCurrentMaxPrice);
                }
            }

            // A View can have only one parent, so the bar is detached from its previous container
            // before being added again; adding it while still attached would throw.
            ViewGroup lParent = (ViewGroup) mSeekBar.getParent();
            if (lParent != null) {
                lParent.removeView(mSeekBar);
            }
            mPriceBarView.addView(mSeekBar);
            mSeekBar.setNotifyWhileDragging(true);
            mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                    PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                    PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
        }
    }

    private void setSortFilterVisibility() {
        if (mSortNameList != null && mSortNameList.length > 0 && mSortNameList.length > mSelectedSortIndex) {
            mSortFilter.setVisibility(View.VISIBLE);
            mSortValue.setText(mSortNameList[mSelectedSortIndex]);
        } else {
            mSortFilter.setVisibility(View.GONE);
        }
    }

    private void setAvaOnlineFilterVisibility() {
        if (mIsAvailableOnlineEnabled) {
            mAvalaibleOnlineSwitch.setProgress(PRICE_BAR_FULL_PROGRESS);
        } else {
            mAvalaibleOnlineSwitch.setProgress(0);
        }
    }

    /**
     * Builds the color, category, price and sort label arrays from mAvailableFilters and resets
     * the selected indexes to 0. Missing color, category or price data is filled from the cache's
     * previous or full filter sets. With pUpdateFilterVlues true, the online state and the indexes
     * are then restored from the applied filters.
     */
    private void initFilterVaues(boolean pUpdateFilterVlues) {
        if (mAvailableFilters != null) {
            // When the latest result has no colors, the colors from the last filter set the
            // setters stored are reused, so the row does not disappear.
            if (mAvailableFilters.getColorFilter() == null || mAvailableFilters.getColorFilter().getColorFilters().isEmpty()) {
                if (mTempFilterCache != null
                        && mTempFilterCache.getPrevFilter() != null
                        && mTempFilterCache.getPrevFilter().getColorFilter() != null) {
                    mAvailableFilters.setColorFilter(mTempFilterCache.getPrevFilter().getColorFilter());
                }
            }
            if (mAvailableFilters.getColorFilter() != null
                    && !(mColorFiltersList = mAvailableFilters.getColorFilter().getColorFilters()).isEmpty()) {
                // For example, 3 colors give 4 labels: the default "all" label at 0 and the
                // localized, capitalized names at 1 to 3.
                mColorNameList = new String[mColorFiltersList.size() + 1];
                mColorNameList[0] = getResources().getString(R.string.filter_colour_default_value);
                for (int i = 0; i < mColorFiltersList.size(); i++) {
                    mColorNameList[i + 1] = UiUtil2.capitalizeFirstLetter(UiUtil2.getColorNameForLocale(getActivity(), mColorFiltersList.get(i).getColorName()));
                }
                mSelectedColorIndex = 0;
            }
            // In search mode the previous category list and its cached index are reused; in browse
            // mode the full cached category list replaces the current one when it is not empty.
            // Either way the index is reset to 0 below whenever a non-empty list exists.
            if (mFromSearch) {
                if (mTempFilterCache != null
                        && mTempFilterCache.getPrevFilter() != null
                        && mTempFilterCache.getPrevFilter().getCategoryFilter() != null) {
                    mAvailableFilters.setCategoryFilter(mTempFilterCache.getPrevFilter().getCategoryFilter());
                    mSelectedCategoryIndex = mTempFilterCache.getCategoryIndex();
                }
            } else {
                if (mTempFilterCache.getAvailableCachedFilter() != null && mTempFilterCache.getAvailableCachedFilter().getCategoryFilter() != null &&
                        !mTempFilterCache.getAvailableCachedFilter().getCategoryFilter().getCategoryFiltersList().isEmpty()) {
                    mAvailableFilters.setCategoryFilter(mTempFilterCache.getAvailableCachedFilter().getCategoryFilter());
                }
            }
            if (mAvailableFilters != null
                    && mAvailableFilters.getCategoryFilter() != null
                    && !mAvailableFilters.getCategoryFilter().getCategoryFiltersList().isEmpty()) {
                mCategoryFilters = mAvailableFilters.getCategoryFilter().getCategoryFiltersList();
                if (!mCategoryFilters.isEmpty()) {
                    mCategoryNameList = new String[mCategoryFilters.size() + 1];
                    mCategoryNameList[0] = getResources().getString(R.string.filter_default_value);
                    for (int i = 0; i < mCategoryFilters.size(); i++) {
                        mCategoryNameList[i + 1] = mCategoryFilters.get(i).getCategoryName();
                    }
                } else {
                    mCategoryNameList = null;
                }
                mSelectedCategoryIndex = 0;
            }
            if (mAvailableFilters != null) {
                // A price filter with no ranges and no min or max text counts as missing and is
                // replaced by the previous one when the cache has it.
                if (mAvailableFilters.getPriceFilter() == null
                        || (mAvailableFilters.getPriceFilter().getPriceRangeList().isEmpty()
                        && TextUtils.isEmpty(mAvailableFilters.getPriceFilter().getMaxPrice())
                        && TextUtils.isEmpty(mAvailableFilters.getPriceFilter().getMinPrice()))) {
                    if (mTempFilterCache != null
                            && mTempFilterCache.getPrevFilter() != null
                            && mTempFilterCache.getPrevFilter().getPriceFilter() != null) {
                        mAvailableFilters.setPriceFilter(mTempFilterCache.getPrevFilter().getPriceFilter());
                    }
                }
                if (mAvailableFilters.getPriceFilter() != null) {
                    PriceFilter lPriceFilter = mAvailableFilters.getPriceFilter();
                    if (!lPriceFilter.getPriceRangeList().isEmpty()) {
                        mPriceRangeList = lPriceFilter.getPriceRangeList();
                        // Range-list mode: the bounds and the current minimum all become the
                        // sentinel, which the rest of the code tests through mMinPrice.
                        mCurrentMinPrice = mMaxPrice = mMinPrice = PRICE_BAR_MIN_RANGE;
                        mPriceNameList = new String[mPriceRangeList.size() + 1];
                        mPriceNameList[0] = getResources().getString(R.string.filter_default_value);
                        for (int i = 0; i < mPriceRangeList.size(); i++) {
                            mPriceNameList[i + 1] = mPriceRangeList.get(i).getLabel();
                        }
                        mSelectedPriceIndex = 0;
                    } else if (!TextUtils.isEmpty(lPriceFilter.getMaxPrice()) && !TextUtils.isEmpty(lPriceFilter.getMinPrice())) {

                        int lMaxPrice = 0;
                        if (!TextUtils.isEmpty(lPriceFilter.getMaxPrice())) {
                            lMaxPrice = (int) Math.ceil(Double.parseDouble(lPriceFilter.getMaxPrice()));
                        }

                        int lMinPrice = 0;
                        if (!TextUtils.isEmpty(lPriceFilter.getMinPrice())) {
                            lMinPrice = (int) Math.floor(Double.parseDouble(lPriceFilter.getMinPrice()));
                        }

                        // Bounds are taken only when none are set yet, so the bar limits stay
                        // fixed while later, narrower results update only the current range. For
                        // example, a first result of 9.5 to 120.2 gives bounds 9 to 121.
                        if (mMinPrice == 0 && mMaxPrice == 0) {
                            mMinPrice = lMinPrice;
                            mMaxPrice = lMaxPrice;
                        }
                        mCurrentMaxPrice = lMaxPrice;
                        mCurrentMinPrice = lMinPrice;

                    } else {
                        mMaxPrice = mMinPrice = 0;
                    }
                } else {
                    mPriceNameList = null;
                    mMaxPrice = mMinPrice = 0;
                }
            }
        }

        // When no sort list came from the cache or a result, the list the setters last stored is
        // reused; the sort labels are localized and have no default slot.
        if (mSortList == null && mTempFilterCache.getPrevSortList() != null) {
            mSortList = mTempFilterCache.getPrevSortList();
        }
        if (mSortList != null) {
            mSortRelevanceList = mSortList;
            mSortNameList = new String[mSortRelevanceList.size()];
            for (int i = 0; i < mSortRelevanceList.size(); i++) {
                mSortNameList[i] = UiUtil2.getLocalizeStringFilters(getActivity(), mSortRelevanceList.get(i).getName());
            }
            mSelectedSortIndex = 0;
        } else {
            mSortNameList = null;
        }

        // Online defaults to off and follows the applied filters only when indexes are restored.
        mIsAvailableOnlineEnabled = false;
        if (mAppliedFilters != null && pUpdateFilterVlues) {
            mIsAvailableOnlineEnabled = mAppliedFilters.isAvailableOnline();
        }
        if (pUpdateFilterVlues) {
            updateFilterIndexs();
        }
        // Cleared after every rebuild, so clearing of color and price applies only to the request
        // made right after a category pick.
        mCategoryFilterApplied = false;
    }

    /**
     * Maps the applied codes back to picker indexes. A found list index gets +1 for the default
     * slot, and a miss gives 0. In isNwpSupported mode, color, category and price come from the
     * cache instead; sort always comes from its id.
     */
    private void updateFilterIndexs() {
        if (mAppliedFilters == null) {
            return;
        }
        if (!AppConfigManager.getInstance().isNwpSupported()) {

            String lColorCode = mAppliedFilters.getColor();
            if (!TextUtils.isEmpty(lColorCode)) {
                int index = getColorIndex(lColorCode);
                if (index == -1) {
                    mSelectedColorIndex = 0;
                } else {
                    mSelectedColorIndex = index + 1;
                }
            }

            String lCategoryCode = mAppliedFilters.getChapterId();
            if (!TextUtils.isEmpty(lCategoryCode)) {
                int categoryCodeIndex = getCategoryIndex(lCategoryCode);
                if (categoryCodeIndex == -1) {
                    mSelectedCategoryIndex = 0;
                } else {
                    mSelectedCategoryIndex = categoryCodeIndex + 1;
                }
            }

            String lPriceCode = mAppliedFilters.getPrice();
            // A price code is parsed back only after the user has set a price in this panel.
            if (!TextUtils.isEmpty(lPriceCode) && mPriceFilterApplied) {
                //When price range is swiped
                if (lPriceCode.contains(",")) {
                    getPriceRangeValues(lPriceCode);
                } else {
                    //price range like Above 10000
                    int priceIndex = getPriceIndex(lPriceCode);
                    if (priceIndex == -1) {
                        mSelectedPriceIndex = 0;
                    } else {
                        mSelectedPriceIndex = priceIndex + 1;
                    }
                }
            }
        } else {
            if (mTempFilterCache != null) {
                mSelectedColorIndex = mTempFilterCache.getColorIndex();
                mSelectedCategoryIndex = mTempFilterCache.getCategoryIndex();
                mSelectedPriceIndex = mTempFilterCache.getPriceIndex();
            }
        }

        String lSortByCode = mAppliedFilters.getSortType();
        if (!TextUtils.isEmpty(lSortByCode)) {
            // getSortIndex returns 0 on a miss, so an unknown sort id selects the first sort
            // entry.
            mSelectedSortIndex = getSortIndex(lSortByCode);
        }
    }


    /**
     * Writes the codes for the current selections into mAppliedFilters and sends a request. The
     * filters are copied first so a cancel or failure can restore them. A NullPointerException
     * anywhere is logged, and in that case no request is sent.
     */
    private void setFilters() {
        try {
            if (mAppliedFilters == null) {
                mAppliedFilters = new AppliedFilters();
            }
            // A Gson round trip makes a separate copy, so later setter calls on mAppliedFilters do
            // not change the rollback copy.
            mTempAppliedFilters = new Gson().fromJson(new Gson().toJson(mAppliedFilters), AppliedFilters.class);
            if (mSelectedColorIndex != 0 && mColorFiltersList != null && mColorFiltersList.size() > 0) {
                String lColorcode = mColorFiltersList.get(mSelectedColorIndex - 1).getCode();
                Timber.d("Colour code - %s", lColorcode);
                mAppliedFilters.setColor(lColorcode);
            } else {
                mAppliedFilters.setColor(null);
                Timber.d("Colour code - All Color");
            }

            if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                if (mSelectedPriceIndex != 0) {
                    if (mPriceRangeList != null && !mPriceRangeList.isEmpty()) {
                        String lPriceLabelCode =
                                mPriceRangeList.get(mSelectedPriceIndex - 1).getCode();
                        Timber.d("price code %s", lPriceLabelCode);
                        Timber.d("mSelectedPriceIndex code %d", mSelectedPriceIndex);
                        mAppliedFilters.setPrice(lPriceLabelCode);
                    }else{
                        mAppliedFilters.setPrice(null);
                    }
                } else {
                    mAppliedFilters.setPrice(null);
                }
            } else {
                // Bar mode: if the user has not dragged, the full bounds are sent.
                if (!mPriceFilterApplied) {
                    mCurrentMinPrice = mMinPrice;
                    mCurrentMaxPrice = mMaxPrice;
                }

                // The pair is ordered low first; for example, a current max of 100 and min of 500
                // give "100,500". When the current max is 0, the price code is left as it was.
                if (mCurrentMaxPrice != 0) {
                    String lPriceHyphenCode;
                    if (mCurrentMaxPrice < mCurrentMinPrice) {
                        lPriceHyphenCode = mCurrentMaxPrice + "," + mCurrentMinPrice;
                    } else {
                        lPriceHyphenCode = mCurrentMinPrice + "," + mCurrentMaxPrice;
                    }
                    Timber.d("price code %s", lPriceHyphenCode);
                    mAppliedFilters.setPrice(lPriceHyphenCode);
                }
            }

            if (mSortRelevanceList != null && !mSortRelevanceList.isEmpty()) {
                String lSortBy = mSortRelevanceList.get(mSelectedSortIndex).getId();
                mAppliedFilters.setSortType(lSortBy);
            }

            if (mSelectedCategoryIndex != 0 && mCategoryFilters != null && mCategoryFilters.size() > 0) {
                String lCategoryCode = mCategoryFilters.get(mSelectedCategoryIndex - 1).getCode();
                Timber.d("category code %s", lCategoryCode);
                mAppliedFilters.setChapterId(lCategoryCode);

                //if user has selected category filter from list , then reset the price and color range selected for old category
                if (mCategoryFilterApplied) {
                    mAppliedFilters.setPrice(null);
                    mAppliedFilters.setColor(null);
                }
            } else {
                mAppliedFilters.setChapterId(null);
            }

            if (mAvalaibleOnlineSwitch != null) {
                if (mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS) {
                    mAppliedFilters.setIsAvailableOnline(true);
                } else {
                    mAppliedFilters.setIsAvailableOnline(false);
                }
            }

            // The sort list and available filters are stored as the fallback that initFilterVaues
            // uses when a later result lacks them.
            mTempFilterCache.setPrevSortList(mSortList);
            if (mAvailableFilters != null) {
                mTempFilterCache.setPrevFilter(mAvailableFilters);
            }
            applyFilterRequest();
        } catch (NullPointerException e) {
            Timber.e(e, "set Filter failed");
        }
    }

    /**
     * The isNwpSupported variant. Selections are mapped from display names back to codes in the
     * cache's full filter set, because the current lists may come from a narrower result. A price
     * is set only in range-list mode; in bar mode the existing price code is left unchanged.
     */
    private void setFiltersNwp() {
        try {
            if (mAppliedFilters == null) {
                mAppliedFilters = new AppliedFilters();
            }
            mTempAppliedFilters = new Gson().fromJson(new Gson().toJson(mAppliedFilters), AppliedFilters.class);
            // Stays null when the default color is chosen or no cached name matches, which clears
            // the color code.
            String lOrigialColorCode = null;

            if (mSelectedColorIndex != 0) {
                if (mColorFiltersList != null && !mColorFiltersList.isEmpty()) {
                    String lColorName = mColorFiltersList.get(mSelectedColorIndex - 1).getColorName();
                    String lColorNameLocale = UiUtil2.getColorNameForLocale(getActivity(), lColorName);

                    if (lColorNameLocale != null) {
                        lOrigialColorCode = getOriginalColorCode(lColorNameLocale);
                    }
                }
            }
            mAppliedFilters.setColor(lOrigialColorCode);

            if (mMinPrice == PRICE_BAR_MIN_RANGE) {
                if (mSelectedPriceIndex != 0) {
                    if (mPriceRangeList != null && mPriceRangeList.size() > 0) {
                        String lOriginalPriceCode = getOriginalPriceCode(mPriceRangeList.get(mSelectedPriceIndex - 1).getLabel());
                        if (!TextUtils.isEmpty(lOriginalPriceCode)) {
                            String lPriceLabelCode =
                                    getOriginalPriceCode(mPriceRangeList.get(mSelectedPriceIndex - 1).getLabel());
                            mAppliedFilters.setPrice(lPriceLabelCode);
                        } else {
                            mAppliedFilters.setPrice(null);
                        }
                    } else {
                        mAppliedFilters.setPrice(null);
                    }
                } else {
                    mAppliedFilters.setPrice(null);
                }
            }

            if (mSortRelevanceList != null && !mSortRelevanceList.isEmpty()) {
                String lSortBy = mSortRelevanceList.get(mSelectedSortIndex).getId();
                mAppliedFilters.setSortType(lSortBy);
            }

            if (mSelectedCategoryIndex != 0 && mCategoryFilters != null && mCategoryFilters.size() > 0) {
                // When no cached category matches the name, the chapter id is left unchanged.
                if (!TextUtils.isEmpty(getOriginalCategoryCode(mCategoryFilters.get(mSelectedCategoryIndex - 1).getCategoryName()))) {
                    String lCategoryCode = getOriginalCategoryCode(mCategoryFilters.get(mSelectedCategoryIndex - 1).getCategoryName());
                    mAppliedFilters.setChapterId(lCategoryCode);

                    //if user has selected category filter from list , then reset the price and color range selected for old category
                    if (mCategoryFilterApplied) {
                        mAppliedFilters.setPrice(null);
                        mAppliedFilters.setColor(null);
                    }
                }
            } else {
                mAppliedFilters.setChapterId(null);
            }

            if (mAvalaibleOnlineSwitch != null) {
                if (mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS) {
                    mAppliedFilters.setIsAvailableOnline(true);
                } else {
                    mAppliedFilters.setIsAvailableOnline(false);
                }
            }
            mTempFilterCache.setPrevSortList(mSortList);
            if (mAvailableFilters != null) {
                mTempFilterCache.setPrevFilter(mAvailableFilters);
            }

            applyFilterRequest();
        } catch (NullPointerException e) {
            Timber.e(e, "set NWP filter failed");
        }
    }

    /**
     * Returns the code of the first cached color whose localized name contains the given text, or
     * null when none matches or there is no color filter. A missing cached filter set throws here,
     * and the caller catches that.
     */
    private String getOriginalColorCode(String pColorName) {
        ColorFilterList lColorfilters = mTempFilterCache.getAvailableCachedFilter().getColorFilter();
        if (lColorfilters == null) {
            return null;
        }
        for (ColorFilter lfilter : lColorfilters.getColorFilters()) {
            String lColorNameLocale = UiUtil2.getColorNameForLocale(getActivity(), lfilter.getColorName());

            //The value of filter can be xyz and available as xyz/xyxy
            if (lColorNameLocale != null && lColorNameLocale.contains(pColorName)) {
                return lfilter.getCode();
            }
        }
        return null;
    }

    /**
     * Finds the first cached category whose name contains the given name and returns its code, or
     * null.
     */
    private String getOriginalCategoryCode(String pCatName) {
        CategoryFilterList lCatFilters = mTempFilterCache.getAvailableCachedFilter().getCategoryFilter();
        if (lCatFilters == null) {
            return null;
        }
        for (CategoryFilter lCatfilter : lCatFilters.getCategoryFiltersList()) {
            if (lCatfilter.getCategoryName().contains(pCatName)) {
                return lCatfilter.getCode();
            }
        }
        return null;
    }

    /**
     * Finds the first cached price range whose label contains the given label and returns its
     * code, or null.
     */
    private String getOriginalPriceCode(String pLabel) {
        PriceFilter lPriceFilter = mTempFilterCache.getAvailableCachedFilter().getPriceFilter();
        if (lPriceFilter == null) {
            return null;
        }
        for (PriceRangeList lPriceRange : lPriceFilter.getPriceRangeList()) {
            if (lPriceRange.getLabel().contains(pLabel)) {
                return lPriceRange.getCode();
            }
        }

        return null;
    }


    /**
     * Returns the list index without the default-slot offset, or -1. Matching uses contains, so
     * the first code that includes the given text wins.
     */
    private int getColorIndex(String pColorCode) {
        if (mColorFiltersList == null) {
            return -1;
        }
        for (int i = 0; i < mColorFiltersList.size(); i++) {
            String colorCodeL = mColorFiltersList.get(i).getCode();
            if (colorCodeL != null && colorCodeL.contains(pColorCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Like getColorIndex, for category codes; returns -1 when the list is null or nothing matches.
     */
    private int getCategoryIndex(String pCategoryCode) {
        if (mCategoryFilters == null) {
            return -1;
        }
        for (int i = 0; i < mCategoryFilters.size(); i++) {
            if (mCategoryFilters.get(i).getCode().contains(pCategoryCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits at the first comma and removes all non-digits from each side; for example, "100,500"
     * gives the minimum from "100," as 100 and the maximum as 500.
     */
    private void getPriceRangeValues(String pPriceCode) {
        if (!TextUtils.isEmpty(pPriceCode)) {
            String lMinPrice = pPriceCode.substring(0, pPriceCode.indexOf(',') + 1);
            String lMaxPrice = pPriceCode.substring(pPriceCode.indexOf(',') + 1);
            lMinPrice = lMinPrice.replaceAll("\\D+", "");
            lMaxPrice = lMaxPrice.replaceAll("\\D+", "");
            mCurrentMinPrice = Integer.parseInt(lMinPrice);
            mCurrentMaxPrice = Integer.parseInt(lMaxPrice);
        }
    }

    /**
     * Returns the index of the first range whose code contains the given code, or -1.
     */
    private int getPriceIndex(String pPriceCode) {
        if (mPriceRangeList == null) {
            return -1;
        }
        for (int i = 0; i < mPriceRangeList.size(); i++) {
            if (mPriceRangeList.get(i).getCode().contains(pPriceCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike the other lookups, a miss or a missing list gives 0, the first sort entry, instead of
     * -1.
     */
    private int getSortIndex(String pSortCode) {
        if (mSortRelevanceList == null) {
            return 0;
        }
        for (int i = 0; i < mSortRelevanceList.size(); i++) {
            if (mSortRelevanceList.get(i).getId().contains(pSortCode)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Loads the current available filters, applied filters and sort list from the shared cache and
     * builds the labels with indexes restored. Any saved state then overrides the indexes, price
     * values and flags, and pickers that were open are shown again with their pending selection.
     */
    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        LocaleUtil.applyLocaleString(getActivity());
        mTempFilterCache = TempFilterCache.getInstance();
        mAvailableFilters = mTempFilterCache.getAvailableCurrentCachedFilter();
        mAppliedFilters = mTempFilterCache.getAppliedCurrentCachedFilters();
        mSortList = mTempFilterCache.getCachedSortList();

        // Must run before the saved values below, which would otherwise be overwritten by the
        // index reset in initFilterVaues.
        initFilterVaues(true);

        if (pSavedInstanceState == null) {
            return;
        }
        if (pSavedInstanceState.containsKey(COLOUR_FILTER_INDEX)) {
            mSelectedColorIndex = pSavedInstanceState.getInt(COLOUR_FILTER_INDEX);
        }
        if (pSavedInstanceState.containsKey(CATEGORY_FILTER_INDEX)) {
            mSelectedCategoryIndex = pSavedInstanceState.getInt(CATEGORY_FILTER_INDEX);
        }
        if (pSavedInstanceState.containsKey(PRICE_FILTER_INDEX)) {
            mSelectedPriceIndex = pSavedInstanceState.getInt(PRICE_FILTER_INDEX);
        }

        if (pSavedInstanceState.containsKey(SORT_FILTER_INDEX)) {
            mSelectedSortIndex = pSavedInstanceState.getInt(SORT_FILTER_INDEX);
        }

        if (pSavedInstanceState.containsKey(MIN_PRICE_VALUE)) {
            mMinPrice = pSavedInstanceState.getInt(MIN_PRICE_VALUE);
        }

        if (pSavedInstanceState.containsKey(MAX_PRICE_VALUE)) {
            mMaxPrice = pSavedInstanceState.getInt(MAX_PRICE_VALUE);
        }

        if (pSavedInstanceState.containsKey(CURRENT_MAX_PRICE_VALUE)) {
            mCurrentMaxPrice = pSavedInstanceState.getInt(CURRENT_MAX_PRICE_VALUE);
        }

        if (pSavedInstanceState.containsKey(CURRENT_MIN_PRICE_VALUE)) {
            mCurrentMinPrice = pSavedInstanceState.getInt(CURRENT_MIN_PRICE_VALUE);
        }

        mIsEnabled = pSavedInstanceState.getBoolean(PRODUCTS_ENABLED, true);

        mIsAvailableOnlineEnabled = pSavedInstanceState.getBoolean(IS_AVAILABLE_ONLINE, false);

        if (pSavedInstanceState.containsKey(SHOW_SORT_PICKER)
                && pSavedInstanceState.getBoolean(SHOW_SORT_PICKER)) {
            if (pSavedInstanceState.containsKey(SORT_SELECTED_VALUE)) {
                showSortPicker(pSavedInstanceState.getInt(SORT_SELECTED_VALUE));
            } else {
                showSortPicker(mSelectedSortIndex);
            }
        }

        if (pSavedInstanceState.containsKey(SHOW_CATEGORY_PICKER)
                && pSavedInstanceState.getBoolean(SHOW_CATEGORY_PICKER)) {
            if (pSavedInstanceState.containsKey(CATEGORY_SELECTED_VALUE)) {
                showCategoryPicker(pSavedInstanceState.getInt(CATEGORY_SELECTED_VALUE));
            } else {
                showCategoryPicker(mSelectedCategoryIndex);
            }
        }

        if (pSavedInstanceState.containsKey(SHOW_COLOR_PICKER)
                && pSavedInstanceState.getBoolean(SHOW_COLOR_PICKER)) {
            if (pSavedInstanceState.containsKey(COLOR_SELECTED_VALUE)) {
                showColorPicker(pSavedInstanceState.getInt(COLOR_SELECTED_VALUE));
            } else {
                showColorPicker(mSelectedColorIndex);
            }
        }

        if (pSavedInstanceState.containsKey(SHOW_PRICE_PICKER)
                && pSavedInstanceState.getBoolean(SHOW_PRICE_PICKER)) {
            if (pSavedInstanceState.containsKey(PRICE_SELECTED_VALUE)) {
                showPricePicker(pSavedInstanceState.getInt(PRICE_SELECTED_VALUE));
            } else {
                showPricePicker(mSelectedPriceIndex);
            }
        }

        // Read by onResume, which sends the interrupted request again.
        if (pSavedInstanceState.containsKey(IS_IN_PROGRESS)) {
            mWasInProgress = pSavedInstanceState.getBoolean(IS_IN_PROGRESS);
        }
        filters = mTempFilterCache.getFilters();

    }

    /**
     * Makes both callbacks valid again. If a request was in progress when state was saved, it is
     * sent again with page -1 and no switch modifiers; browse mode passes mCategoryId as both of
     * the first two ids.
     */
    @Override
    public void onResume() {
        super.onResume();
        cancelRequest=false;
        mProductListServiceCallback.markValid();
        mProductListNewServiceCallback.markValid();

        if (mWasInProgress) {
            mWasInProgress = false;
            showProgress(true);
            if (mFromSearch) {
                CatalogService.getInstance().searchItemAsyncNew(mSearchText, plpType, mAppliedFilters, -1, mToken, 50, null, mProductListNewServiceCallback);
            } else {
                CatalogService.getInstance().getCatalogElementsAsyncNew(mCategoryId, mCategoryId, mParentatalogId, mAppliedFilters, -1, null, mProductListNewServiceCallback);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both callbacks are marked invalid here, and marked valid again in onResume.
        mProductListServiceCallback.markInvalid();
        mProductListNewServiceCallback.markInvalid();
    }

    /**
     * Reads the factory arguments. The ids default to an empty string, and search text, type and
     * heading are set only when present.
     */
    @Override
    public void onAttach(Context pContext) {
        super.onAttach(pContext);
        Bundle lExtras = getArguments();
        if (lExtras != null) {
            mCategoryId = lExtras.getString(CATEGORY_ID, "");
            mCatalogId = lExtras.getString(CATALOG_ID, "");
            mParentatalogId = lExtras.getString(PARENT_CATEGORY_ID, "");
            mFromSearch = lExtras.getBoolean(FROM_SEARCH, false);
            if (lExtras.containsKey(SEARCH_TEXT)) {
                mSearchText = lExtras.getString(SEARCH_TEXT);
            }
            if (lExtras.containsKey(PLP_TYPE)) {
                plpType = (CatalogService.CATALOG_TYPE) lExtras.getSerializable(PLP_TYPE);
            }
            if (lExtras.containsKey(HEADING_TEXT)) {
                headingText = lExtras.getString(HEADING_TEXT);
            }
        }
    }

    /**
     * Drops the host reference so no callback reaches it after destruction.
     */
    @Override
    public void onDestroy() {
        mFilterCallback = null;
        super.onDestroy();
    }

    /**
     * When offline, shows a toast and rolls back at once. Otherwise it shows progress, clears the
     * cancel flag, tells the cache that filters are no longer reset, and requests page 1 through
     * the ProductModel callback.
     */
    private void applyFilterRequest() {
        if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
            cancelFilters();
        } else {
            showProgress(true);
            cancelRequest = false;
            mTempFilterCache.setResetFilters(false);
            requestFilteredProducts(mProductListNewServiceCallback,1);
        }
    }

    /**
     * Keeps only products whose retail item, item number and item type are all non-null, caches
     * them, stores the result's facets when present, and sends the total count to the host.
     */
    private void applyFilterData(ProductModel pProductListing) {
        if (pProductListing == null) {
            return;
        }
        ArrayList<RetailItemCommunication> lRetailItemCommList = new ArrayList<>();

        for (int i = 0; i < pProductListing.getProducts().size(); i++) {
            if (pProductListing.getProducts().get(i).getRetailItemComm() != null
                    && pProductListing.getProducts().get(i).getRetailItemComm().getItemNo() != null
                    && pProductListing.getProducts().get(i).getRetailItemComm().getItemType() != null) {
                lRetailItemCommList.add(pProductListing.getProducts().get(i).getRetailItemComm());
            }
        }

        mTempFilterCache.cacheCurrentRetailItemComm(lRetailItemCommList);
        if (pProductListing.getFilters() != null) {
            mTempFilterCache.setFilters(pProductListing.getFilters());
        }
        if (mFilterCallback != null) {
            mFilterCallback.applyFilter(pProductListing.getTotalProductCount());
        }
    }

    private void updateAvailableFilterFromResult(ProductModel pProductListing) {
        if (pProductListing == null) {
            return;
        }
        // In browse mode a missing facet list becomes an empty one, so filters is replaced and old
        // facets do not carry over.
        if (!mFromSearch && (pProductListing.getFilters() == null || pProductListing.getFilters().isEmpty())) {
            pProductListing.setFilters(pProductListing.getFilters() == null ? new ArrayList<Filter>() : pProductListing.getFilters());
        }
        if (pProductListing.getFilters() != null) {
            filters = pProductListing.getFilters();
        }
        if (!mFromSearch) {
            // In browse mode the sort options always come from the result, which therefore must
            // carry a sort value.
            mSortList = pProductListing.getSort().getValues();
        }
    }

    /**
     * Restores the applied filters copied before the last change, or null when no change was made.
     * The indexes, bar range and online state come from the saved snapshot, and the bar, price
     * label and show button are reset. It uses the price label and button, so it needs the view to
     * exist.
     */
    public void cancelFilters() {
        if(mTempAppliedFilters != null){
            mAppliedFilters = mTempAppliedFilters;
        }else{
            mAppliedFilters = null;
        }
        mSelectedColorIndex = mPrevSelectedColorIndex;
        mSelectedCategoryIndex = mPrevSelectedCategoryIndex;
        mSelectedPriceIndex = mPrevSelectedPriceIndex;
        mSelectedSortIndex = mPrevSelectedSortIndex;
        mCurrentMaxPrice = mPrevCurrentMaxPrice;
        mCurrentMinPrice = mPrevCurrentMinPrice;
        mIsAvailableOnlineEnabled = mPreviousAvailableOnlineState;
        // The bar stores mirrored values in right-to-left layout, so min and max are swapped to
        // match.
        if (mSeekBar != null) {
            if (mIsRTLEnabled) {
                mSeekBar.setCurrentMaxValue(mCurrentMinPrice);
                mSeekBar.setCurrentMinValue(mCurrentMaxPrice);
            } else {
                mSeekBar.setCurrentMaxValue(mCurrentMaxPrice);
                mSeekBar.setCurrentMinValue(mCurrentMinPrice);
            }
        }
        mPriceValue.setText(BasePriceUtil.getFormattedPriceRangeText(
                PriceUtil.getFormattedPrice(mCurrentMinPrice, false),
                PriceUtil.getFormattedPrice(mCurrentMaxPrice, false), mIsRTLEnabled));
            mShow.setText(getActivity().getResources().getString(R.string.filter_update_button));
            mShow.setEnabled(true);
    }

    /**
     * Reloads the full cached filters and sort list, marks the cache as reset, clears its indexes
     * and drops the applied filters. It then rebuilds the labels without restoring indexes, so
     * every picker shows its default, and saves that state as the new rollback point. The host
     * gets a count of 0, and the switch reset sends the follow-up request, whose callback removes
     * the progress shown here.
     */
    private void resetFilterValues() {
        showProgress(true);
        mAvailableFilters = mTempFilterCache.getAvailableCachedFilter();
        mSortList = mTempFilterCache.getCachedSortList();
        mTempFilterCache.setResetFilters(true);
        mTempFilterCache.resetIndex();
        mAppliedFilters = null;
        mPriceFilterApplied = false;
        tempProductListing = null;
        updateFilterValues(false,true);
        savePreviousSelectedIndexes();
            mShow.setText(getActivity().getResources().getString(R.string.filter_update_button));
            mShow.setEnabled(true);
            mIsEnabled = true;
        if (mFilterCallback != null) {
            mFilterCallback.applyFilter(0);
        }
        resetSingleFilters();
    }

    /**
     * Turns off the first value of every cached facet, rebuilds the switch rows from the cached
     * facets currently held in filters, and requests page 1 with no modifiers left on.
     */
    public void resetSingleFilters(){
        ArrayList<Filter> cachedFilters = mTempFilterCache.getFilters();
        if(cachedFilters!=null){
            for(int i=0; i<cachedFilters.size();i++) {
                cachedFilters.get(i).getValues().get(0).setSelected(false);
            }
            mTempFilterCache.setFilters(cachedFilters);
        }
        showSingleFilters();
        requestFilteredProducts(mProductListNewServiceCallback,1);
    }

    /**
     * With pUpdateFilterValues true, the labels are rebuilt and pUpdateIndex decides whether
     * indexes are restored from the applied filters; every call then re-renders all rows.
     */
    public void updateFilterValues(boolean pUpdateIndex, boolean pUpdateFilterValues) {
        if(pUpdateFilterValues) {
            initFilterVaues(pUpdateIndex);
        }
        setColorFilterVisibilty();
        setCategoryFilterVisisbilty();
        setPriceFilterVisibilty();
        setSortFilterVisibility();
        setAvaOnlineFilterVisibility();
    }

    /**
     * The reset link is not clickable while a request is running.
     */
    public void showProgress(boolean pShow) {
        mProgressView.setVisibility(pShow ? View.VISIBLE : View.GONE);
        if (pShow) {
            mReset.setClickable(false);
        } else {
            mReset.setClickable(true);
        }
    }


    /**
     * Saves the selections, price bounds and range, each picker's visibility with its pending
     * selection, the progress state and the online switch, so onCreate can restore them and reopen
     * pickers.
     */
    @Override
    public void onSaveInstanceState(Bundle pBundle) {
        super.onSaveInstanceState(pBundle);
        pBundle.putBoolean(PRODUCTS_ENABLED, mIsEnabled);
        pBundle.putInt(COLOUR_FILTER_INDEX, mSelectedColorIndex);
        pBundle.putInt(CATEGORY_FILTER_INDEX, mSelectedCategoryIndex);
        pBundle.putInt(PRICE_FILTER_INDEX, mSelectedPriceIndex);
        pBundle.putInt(SORT_FILTER_INDEX, mSelectedSortIndex);

        pBundle.putInt(MIN_PRICE_VALUE, mMinPrice);
        pBundle.putInt(MAX_PRICE_VALUE, mMaxPrice);
        pBundle.putInt(CURRENT_MIN_PRICE_VALUE, mCurrentMinPrice);
        pBundle.putInt(CURRENT_MAX_PRICE_VALUE, mCurrentMaxPrice);

        if (mColorPicker != null) {
            pBundle.putBoolean(SHOW_COLOR_PICKER, mColorPicker.isPickerVisible());
            pBundle.putInt(COLOR_SELECTED_VALUE, mColorPicker.getCurrentSelectedValue());
        }

        if (mCategoryPicker != null) {
            pBundle.putBoolean(SHOW_CATEGORY_PICKER, mCategoryPicker.isPickerVisible());
            pBundle.putInt(CATEGORY_SELECTED_VALUE, mCategoryPicker.getCurrentSelectedValue());
        }

        if (mPricePicker != null) {
            pBundle.putBoolean(SHOW_PRICE_PICKER, mPricePicker.isPickerVisible());
            pBundle.putInt(PRICE_SELECTED_VALUE, mPricePicker.getCurrentSelectedValue());
        }

        if (mSortPicker != null) {
            pBundle.putBoolean(SHOW_SORT_PICKER, mSortPicker.isPickerVisible());
            pBundle.putInt(SORT_SELECTED_VALUE, mSortPicker.getCurrentSelectedValue());
        }

        if (mProgressView != null) {
            pBundle.putBoolean(IS_IN_PROGRESS, isInProgress());
        }

        pBundle.putBoolean(IS_AVAILABLE_ONLINE, isOnlineSwitchValueAvailable());
    }

    /**
     * Progress is on when the overlay exists and is visible; onSaveInstanceState saves this
     * result.
     */
    public boolean isInProgress() {
        return (mProgressView != null && mProgressView.getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the online switch from the progress midpoint; it is false when the view is not yet
     * bound.
     */
    private boolean isOnlineSwitchValueAvailable() {
        return (mAvalaibleOnlineSwitch != null && mAvalaibleOnlineSwitch.getProgress() > PRICE_BAR_HALF_PROGRESS);
    }

    /**
     * Shows a single-button pop-up that cannot be dismissed by cancelling, only by its OK button.
     */
    private void showErrorPopUp(int pErrorMessageId) {
        new CustomPopUp.CustomPopUpBuilder(getActivity(),
                getString(com.selravik.ikano.store.R.string.ok), getString(pErrorMessageId)).setCancelable(false).build().show();
    }

    /**
     * Records the current indexes and bar range as the state that cancelFilters restores; the
     * online state is recorded separately when a drag starts.
     */
    public void savePreviousSelectedIndexes()
    {
        mPrevSelectedColorIndex = mSelectedColorIndex;
        mPrevSelectedCategoryIndex = mSelectedCategoryIndex;
        mPrevSelectedPriceIndex = mSelectedPriceIndex;
        mPrevSelectedSortIndex = mSelectedSortIndex;
        mPrevCurrentMinPrice = mCurrentMinPrice;
        mPrevCurrentMaxPrice = mCurrentMaxPrice;
    }

    /**
     * Builds the modifier string by appending "key=true:" for each switch that is on; for example,
     * keys a and b both on give "a=true:b=true:", in the iteration order of the HashMap. The
     * string is an empty string when none are on. Search requests then send the text, type, token
     * and a page size of 50; browse requests send the three ids.
     */
    public void requestFilteredProducts(ServiceCallback<ProductModel> callback, int pageNo) {
        String lFilterModifiers = "";
        for (Map.Entry<String, Filter> entry : switchKeysValues.entrySet()) {
            if (entry.getValue().getValues().get(0).isSelected()) {
                lFilterModifiers += entry.getValue().getKey() + "=" + "true:";
            }
        }

        if (mFromSearch) {
            CatalogService.getInstance().
                    searchItemAsyncNew(mSearchText, plpType, mAppliedFilters, pageNo, mToken, 50, lFilterModifiers, callback);
        } else {
            CatalogService.getInstance().getCatalogElementsAsyncNew(mCatalogId, mCategoryId, mParentatalogId, mAppliedFilters, pageNo, lFilterModifiers, callback);
        }
    }

    /**
     * Stores the paging token used by later search requests.
     */
    public void setMoreToken(String token){
        mToken = token;
    }

    /**
     * Registers the host that receives counts and close requests; onDestroy clears it.
     */
    public void setFilterCallback(FilterCallback callback){
        mFilterCallback = callback;
    }
}
