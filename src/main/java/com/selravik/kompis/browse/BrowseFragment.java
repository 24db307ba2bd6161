/*
 * Container for the browse flow that owns a toolbar and a child container. For a search text it
 * shows a product list first; otherwise it shows a category list, and pushes product lists onto
 * its child back stack as categories are chosen. Arguments are read in onAttach, so they are ready
 * before onCreateView picks the first child. A back stack listener keeps the toolbar back icon in
 * step with the child back stack depth. hasState lets the outer screen ask whether a back press
 * was consumed here.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.util.UiUtil2;

public class BrowseFragment extends Fragment implements StateFragment, BrowseScreenListener, ToolBarTitleListener {

    private static final String SEARCH_FIELD_ENABLED = "SEARCH_FIELD_ENABLED";
    private static final String SEARCH_FAB_ENABLED = "SEARCH_Fab_ENABLED";
    private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID";
    private static final String HEADING_TEXT = "HEADING_TEXT";
    private static final String PLP_TYPE = "PLP_TYPE_ENUM";
    private static final String ACTION_CLICK = "action_click";
    private boolean mIsSeasonal;
    private boolean mIsSearchFieldEnabled;
    private boolean mIsSearchFabEnabled;
    private String mTopCategoryId;
    private String mSearchCategoryId;
    private String mTitle;
    private String mSearchText;
    private String mHeadingText;
    private CatalogService.CATALOG_TYPE plpType;
    private TextView mTitleTextView;
    /**
     * Starts as NONE and is reset to NONE after reading the arguments, so the product list factory
     * never receives null.
     */
    private Analytics.ANALYTICS_PUSH actionClick = Analytics.ANALYTICS_PUSH.NONE;
    private Toolbar toolBar;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.browse_fragment, container, false);
        toolBar = rootView.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        mTitleTextView = rootView.findViewById(com.selravik.vision.R.id.toolbar_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolBar);
        // Added on every view creation and removed in onDestroyView, so registrations do not pile
        // up when the view is recreated.
        getChildFragmentManager().addOnBackStackChangedListener(mOnBackStackChangedListener);

        // The first child is added only into an empty container. After recreation the child
        // manager already holds the restored fragment, and adding another would stack a duplicate.
        if (getChildFragmentManager().findFragmentById(com.selravik.vision.R.id.container) == null) {
            // A non-empty search text opens the product list directly; otherwise the category list
            // opens at level 1 with the optional search id. This first child is not put on the
            // back stack, so the back icon stays hidden.
            if (!TextUtils.isEmpty(mSearchText)) {
                final Fragment browseProductFragment = BrowseProductListFragment.newInstance(mIsSearchFieldEnabled,
                        mIsSearchFabEnabled, mSearchText, mHeadingText, plpType, actionClick, mSearchCategoryId);
                updateFragment(browseProductFragment, false);
            } else {
                final Fragment browseCategoryFragment = BrowseCategoryNewFragment.newInstance(mSearchCategoryId, mIsSearchFabEnabled, mIsSeasonal, 1);
                updateFragment(browseCategoryFragment, false);
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so these fields drive the choice of first child.
        // Absent keys give: no search field, FAB enabled, not seasonal, and an empty search id.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mIsSearchFieldEnabled = bundle.getBoolean(SEARCH_FIELD_ENABLED, false);
            mIsSearchFabEnabled = bundle.getBoolean(SEARCH_FAB_ENABLED, true);
            mIsSeasonal = bundle.getBoolean(SEASONAL_CATEGORY_TYPE, false);
            mSearchText = bundle.getString(SEARCH_TEXT, null);
            mHeadingText = bundle.getString(HEADING_TEXT, null);
            plpType = (CatalogService.CATALOG_TYPE) bundle.getSerializable(PLP_TYPE);
            if (bundle.containsKey(ACTION_CLICK)) {
                actionClick = (Analytics.ANALYTICS_PUSH) bundle.getSerializable(ACTION_CLICK);
            }
            // Also covers a null stored under the key by the full factory, falling back to NONE.
            if (actionClick == null) {
                actionClick = Analytics.ANALYTICS_PUSH.NONE;
            }
            mSearchCategoryId = bundle.getString(SEARCH_CATEGORY_ID, "");
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the initial back icon state once the activity exists.
        setUpNavigationBackButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getChildFragmentManager().removeOnBackStackChangedListener(mOnBackStackChangedListener);
    }

    /**
     * Replaces the container content, tagged with the fragment's simple class name. With
     * saveInBackStack, a back press restores the previous child.
     */
    private void updateFragment(final Fragment fragment, final boolean saveInBackStack) {
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(com.selravik.vision.R.id.container, fragment, fragment.getClass().getSimpleName());
        if (saveInBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Shows the back icon while the child back stack has entries. A tap hides the keyboard first,
     * then hands the press to the activity. Runs on every back stack change and on every title
     * change.
     */
    private void setUpNavigationBackButton() {
        final Toolbar toolbar = getActivity().findViewById(com.selravik.kompis.ar.R.id.toolbar);
        final int stackCount = getChildFragmentManager().getBackStackEntryCount();
        if (stackCount > 0) {
            // Show toolbar navigation back button
            toolBar.setNavigationIcon(com.selravik.vision.R.drawable.ic_back);

            toolBar.setNavigationOnClickListener(v -> {
                // Close the keyboard if a view has focus
                final View currentView = getActivity().getCurrentFocus();
                if (currentView != null) {
                    UiUtil2.hideKeyBoard(getActivity(), currentView);
                }
                getActivity().onBackPressed();
            });
        } else {
            // Hide toolbar navigation back button
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Kept as a single field so the same instance that was added can be removed in onDestroyView.
     */
    private final FragmentManager.OnBackStackChangedListener mOnBackStackChangedListener = this::setUpNavigationBackButton;

    /**
     * Pushes the product list for the chosen category onto the back stack, so back returns to the
     * categories and the back icon appears.
     */
    @Override
    public void onSubCategorySelected(final CatalogElementList catalogElement, final boolean isSeasonalCategory, final boolean isSearchFabEnabled) {
        final Fragment browseProductFragment = BrowseProductListFragment.newInstance(catalogElement, isSeasonalCategory,
                isSearchFabEnabled, mTopCategoryId);
        updateFragment(browseProductFragment, true);
    }

    /**
     * Plain browse entry: FAB enabled, not seasonal, no search text, heading or id, and NONE for
     * both enum arguments.
     */
    public static BrowseFragment newInstance(final boolean isSearchFieldEnabled) {
        return newInstance(isSearchFieldEnabled, true, false,
                null, null, CatalogService.CATALOG_TYPE.NONE, Analytics.ANALYTICS_PUSH.NONE, null);
    }

    public static BrowseFragment newInstance(final boolean isSearchFieldEnabled,
                                             final boolean isSearchFabEnabled,
                                             final boolean isSeasonal,
                                             final String searchText,
                                             final String headingText,
                                             CatalogService.CATALOG_TYPE mPlpTypeEnum,
                                             Analytics.ANALYTICS_PUSH mClickedOn,
                                             final String categorySearchId) {
        final BrowseFragment fragment = new BrowseFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean(SEARCH_FIELD_ENABLED, isSearchFieldEnabled);
        bundle.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        bundle.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonal);
        bundle.putString(SEARCH_TEXT, searchText);
        bundle.putString(HEADING_TEXT, headingText);
        bundle.putSerializable(PLP_TYPE, mPlpTypeEnum);
        bundle.putSerializable(ACTION_CLICK, mClickedOn);
        bundle.putString(SEARCH_CATEGORY_ID, categorySearchId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * With no search id, the current child is asked first, and failing that one child entry is
     * popped; true means the back press was consumed. With a search id set, this always returns
     * false, so back leaves the whole screen.
     */
    @Override
    public boolean hasState() {
        //the children are asked for their state before the back stack is popped
        if (TextUtils.isEmpty(mSearchCategoryId)) {
            final Fragment baseFragment = getChildFragmentManager().findFragmentById(com.selravik.vision.R.id.container);
            if ((baseFragment instanceof StateFragment && ((StateFragment) baseFragment).hasState())
                    || getChildFragmentManager().popBackStackImmediate()) {
                //note the popBackStackImmediate call here - something got changed (a back) as the user expects
                return true;
            }
        }
        return false;
    }

    /**
     * A title change from a child also refreshes the back icon.
     */
    @Override
    public void onBrowseSelected(String title) {
        mTitle = title;
        mTitleTextView.setText(title);
        setUpNavigationBackButton();
    }
}
