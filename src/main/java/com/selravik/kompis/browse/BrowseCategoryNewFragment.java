/*
 * Shows one level of the catalog category tree as a list and sends each tap either to a deeper
 * copy of itself or to the host's product screen. Built from a catalog element, it lists that
 * element's subcategories straight from the arguments. Built from a category id, it fetches the
 * top-level catalog through CatalogService instead; when the id is non-empty, it searches the
 * loaded tree and opens the match at once. alCatalogElement is the same list object the adapter
 * renders, so every load clears and refills it and then notifies the adapter. Depth is tracked in
 * the hosting WelcomeActivity's categoryLevel, which caps drilling at two category levels.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.selravik.ikano.store.databinding.FragmentBrowseCategoryListBinding;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class BrowseCategoryNewFragment extends BaseFragment implements CategorySubCategoryCallBack {

    private static final String CATALOG_ELEMENT_LIST = "CATALOG_ELEMENT_LIST";
    private static final String SEARCH_FAB_ENABLED = "SEARCH_FAB_ENABLED";
    private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";
    private static final String SEASONAL_CATEGORY = "functional";
    private static final String SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID";
    private static final String CATEGORY_SUBCATEGORY_LEVEL = "CATEGORY_SUBCATEGORY_LEVEL";
    /**
     * Handed to the adapter by reference in onViewCreated, so it must be changed in place and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<CatalogElementList> alCatalogElement = new ArrayList<>();
    private List<CatalogElementList> alCatalogElementLevel1 = new ArrayList<>();
    private BrowseScreenListener mBrowseScreenListener;
    private CatalogElementList catalogElementList;
    private boolean isSeasonalCategory;
    private boolean isSearchFabEnabled;
    /**
     * Set once displayCategory finds the search id. It stops further recursive searching and tells
     * the service callback not to refresh the top-level list.
     */
    private boolean isMatchFound;
    private String strSearchCategoryId;
    private CategoryAndSubCategoryNewAdapter adapterCategorySubCategory;
    private FragmentBrowseCategoryListBinding dataBinding;
    private Context context;
    private WelcomeActivity welcomeActivity;

    /**
     * Factory for a sub-level screen: the element's subcategories become the rows and its name
     * becomes the header. No search id is stored, so no fetch or search runs. The search FAB flag
     * is not stored here either; without it, onCreateView falls back to true.
     */
    public static BrowseCategoryNewFragment newInstance(final CatalogElementList list, final boolean isSeasonalCategory, int categoryLevel) {
        BrowseCategoryNewFragment fragment = new BrowseCategoryNewFragment();
        Bundle args = new Bundle();
        args.putSerializable(CATALOG_ELEMENT_LIST, list);
        args.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonalCategory);
        args.putInt(CATEGORY_SUBCATEGORY_LEVEL, categoryLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the top-level screen. With no element list in the arguments, the view starts
     * empty and loads the top-level catalog, and a non-empty categoryId is then searched for in
     * the loaded tree.
     */
    public static BrowseCategoryNewFragment newInstance(final String categoryId, final boolean isSearchFabEnabled,
            final boolean isSeasonalCategory, final int categoryLevel) {
        BrowseCategoryNewFragment fragment = new BrowseCategoryNewFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_CATEGORY_ID, categoryId);
        args.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonalCategory);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putInt(CATEGORY_SUBCATEGORY_LEVEL, categoryLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            // The host activity must implement BrowseScreenListener, otherwise attaching fails
            // with a ClassCastException.
            mBrowseScreenListener = (BrowseScreenListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().toString()
                    + " must implement BrowseScreenListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, com.selravik.ikano.store.R.layout.fragment_browse_category_list, container, false);
        // Defaults for absent keys are: not seasonal, search FAB enabled, and an empty search id,
        // which skips the search in the service callback.
        if (getArguments() != null) {
            Bundle args = getArguments();
            isSeasonalCategory = args.getBoolean(SEASONAL_CATEGORY_TYPE, false);
            isSearchFabEnabled = args.getBoolean(SEARCH_FAB_ENABLED, true);
            strSearchCategoryId = args.getString(SEARCH_CATEGORY_ID, "");
            if (args.containsKey(CATALOG_ELEMENT_LIST)) {
                catalogElementList = (CatalogElementList) args.getSerializable(CATALOG_ELEMENT_LIST);
                if (catalogElementList != null
                        && catalogElementList.getSubCategories() != null
                        && !catalogElementList.getSubCategories().isEmpty()) {
                    // Drops subcategories with an empty id before display, editing the
                    // deserialized element's own list. For example, subcategories with ids "5", ""
                    // and "7" leave two rows.
                    Iterator<CatalogElementList> iterator = catalogElementList.getSubCategories().iterator();
                    while (iterator.hasNext()) {
                        CatalogElementList element = iterator.next();
                        if (TextUtils.isEmpty(element.getId())) {
                            iterator.remove();
                        }
                    }
                    alCatalogElement.clear();
                    alCatalogElement.addAll(catalogElementList.getSubCategories());
                }
            }
        }
        // Top-level screens, built without an element, show the generic browse heading instead of
        // a category name.
        dataBinding.tvHeader.setText(catalogElementList != null ?
                catalogElementList.getName() :
                getString(R.string.browse_products));
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to live inside WelcomeActivity, because categoryLevel and
        // isPopBackFragment are read from it below.
        welcomeActivity = (WelcomeActivity) requireActivity();
        adapterCategorySubCategory = new CategoryAndSubCategoryNewAdapter(alCatalogElement, this);
        dataBinding.rvCategory.setItemAnimator(new DefaultItemAnimator());
        dataBinding.rvCategory.setAdapter(adapterCategorySubCategory);

        // Both branches reset the shared level to 1. The child back stack is popped only when a
        // second-level screen is showing and the activity allows it; otherwise the back press goes
        // to the activity.
        dataBinding.ivBack.setOnClickListener(v -> {
            if (welcomeActivity.categoryLevel >= 2 && welcomeActivity.isPopBackFragment) {
                welcomeActivity.categoryLevel = 1;
                requireActivity().getSupportFragmentManager().popBackStack();
            } else {
                welcomeActivity.categoryLevel = 1;
                requireActivity().onBackPressed();
            }
        });

        // A non-empty list means the arguments already supplied the rows. An empty one means the
        // top-level screen, so the catalog is fetched.
        if (!alCatalogElement.isEmpty()) {
            refreshUI();
        } else {
            // Load the Categories.
            refreshAdapter();
        }
    }

    /**
     * Depth-first search for an element whose id equals categoryId ignoring case, opening the
     * first hit as if it had been tapped. Example: top list A (id "10", child B "11") and C
     * ("12"), searching "11". A misses, so the call recurses into [B]. B matches and is opened.
     * When the loop then reaches C, any further recursion returns at once because isMatchFound is
     * set.
     */
    private void displayCategory(final List<CatalogElementList> listCategory, final String categoryId) {
        if (isMatchFound || listCategory.isEmpty() || TextUtils.isEmpty(categoryId)) {
            return;
        }
        for (CatalogElementList element : listCategory) {
            if (categoryId.equalsIgnoreCase(element.getId())) {
                isMatchFound = true;
                onCategorySubCategoryClick(element);
                break;
            } else {
                List<CatalogElementList> listSubCategory = getChildElements(element);
                if (!listSubCategory.isEmpty()) {
                    displayCategory(listSubCategory, categoryId);
                }
            }
        }
    }

    /**
     * used in {@link #displayCategory(List, String)}
     */
    private List<CatalogElementList> getChildElements(final CatalogElementList catalogElement) {
        // A null element or null subcategory list yields an empty list, so displayCategory can
        // test isEmpty without null checks.
        if (catalogElement == null || catalogElement.getSubCategories() == null) {
            return Collections.emptyList();
        }
        return catalogElement.getSubCategories();
    }

    /**
     * Stops the loading indicator, shows the message and hides the searchContentFade view.
     */
    private void showErrorMessage(final String error) {
        dataBinding.includeContentLoading.contentLoading.hide();
        dataBinding.tvErrorMessage.setText(error);
        dataBinding.tvErrorMessage.setVisibility(View.VISIBLE);
        dataBinding.searchContentFade.setVisibility(View.GONE);
    }

    private void hideErrorMessage() {
        if (dataBinding.tvErrorMessage.getVisibility() == View.VISIBLE) {
            dataBinding.tvErrorMessage.setVisibility(View.GONE);
        }
    }

    /**
     * The loading indicator stays visible until mServiceCallback hides it, whatever the outcome of
     * the fetch.
     */
    private void refreshAdapter() {
        dataBinding.includeContentLoading.contentLoading.show();
        CatalogService.getInstance().getTopElementsAsyncNew(mServiceCallback);
    }

    private void refreshUI() {
        adapterCategorySubCategory.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The callback is marked valid while the fragment is resumed and invalid from onPause
        // onward.
        mServiceCallback.markValid();
        // After a back navigation, the stored category navigation info is popped and a top-level
        // category view is reported to analytics.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().popCategoryNavigationInfo(null);
            // Analytics.
            UsageTracker.i().viewTopLevelCategory(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mServiceCallback.markInvalid();
        // Clears any shown error on pause so it is not left on screen when the fragment returns.
        hideErrorMessage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
        mBrowseScreenListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the binding nulled, a service result arriving after destruction returns early in
        // the callback instead of touching a destroyed view.
        adapterCategorySubCategory = null;
        dataBinding = null;
    }

    @Override
    public void onCategorySubCategoryClick(CatalogElementList catalogElement) {
        // Only an element with children, tapped at level 1 or below, opens another list. At level
        // 2 every tap, even on an element with children, goes to the product screen. Example: at
        // level 1, an element with three subcategories opens a level-2 screen listing those three.
        if (catalogElement.getSubCategories() != null && catalogElement.getSubCategories().size() > 0 && welcomeActivity.categoryLevel <= 1) {
            welcomeActivity.categoryLevel = 2;
            BrowseCategoryNewFragment fragment = BrowseCategoryNewFragment.newInstance(catalogElement, isSeasonalCategory, welcomeActivity.categoryLevel);
            // Carries this screen's search FAB flag to the new screen, because the element-based
            // factory does not store it.
            fragment.getArguments().putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
            ((WelcomeActivity) requireActivity()).setRightFragmentFromBrowse(fragment);
        } else {
            ((WelcomeActivity) requireActivity()).closeRightDrawer();
            // Closes the right drawer and lets the host listener show the products for the chosen
            // category.
            mBrowseScreenListener.onSubCategorySelected(catalogElement, isSeasonalCategory, isSearchFabEnabled);
        }
    }

    /**
     * Handles the top-level fetch. Checks run in order: a null result gives a network error plus
     * an analytics report, and an empty list gives a server error. Elements without an id are then
     * removed; if none remain, the user sees a product-not-found message.
     */
    private final ServiceCallback<CatalogListNewBaseResponse> mServiceCallback = new ServiceCallback<CatalogListNewBaseResponse>() {
        @Override
        public void done(final CatalogListNewBaseResponse result, final Exception exception) {
            Timber.i("callback done: %s", result);
            if (dataBinding == null) { //no view?
                return;
            }
            dataBinding.includeContentLoading.contentLoading.hide();
            if (result == null) {
                showErrorMessage(getString(R.string.network_error));
                UsageTracker.i().formError("getcatalogelements");
                return;
            }
            if (result.getCatalogList().isEmpty()) { // or list is empty?
                showErrorMessage(getString(R.string.generic_server_error));
                return;
            }

            // check for faulty elements
            Iterator<CatalogElementList> iterator = result.getCatalogList().iterator();
            while (iterator.hasNext()) {
                CatalogElementList element = iterator.next();
                if (TextUtils.isEmpty(element.getId())) {
                    iterator.remove();
                }
            }
            // Refilled in place so the adapter, which holds this same list, sees the new rows
            // after refreshUI.
            alCatalogElement.clear();
            alCatalogElement.addAll(result.getCatalogList());

            alCatalogElementLevel1.clear();
            alCatalogElementLevel1.addAll(result.getCatalogList());
            // Example: a response whose only elements have empty ids passes the empty check above
            // but leaves nothing after filtering, and ends here.
            if (alCatalogElement.isEmpty()) {
                showErrorMessage(getString(R.string.product_not_found));
                return;
            }
            // With a search category id, the matching category opens directly and the top level is
            // refreshed only when no match is found.
            if (!TextUtils.isEmpty(strSearchCategoryId)) {
                displayCategory(alCatalogElement, strSearchCategoryId);
                if (!isMatchFound) {
                    refreshUI();
                }
            } else {
                refreshUI();
            }
        }
    };
}
