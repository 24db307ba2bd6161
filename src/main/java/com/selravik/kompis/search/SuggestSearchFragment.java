/*
 * Builds the search entry screen: it inflates a data-bound layout, creates a
 * SuggestSearchViewModel backed by the shared SearchRepository, and turns the view model's live
 * events into navigation calls on the host activity. The host must implement SearchNavigation; it
 * is captured in onAttach, which runs before onCreateView, because keyboard searches, chip clicks
 * and view model actions are all forwarded to it. Popular and recent phrases are rendered as chips
 * that are rebuilt on each emission, and connectivity changes are pushed into the view model.
 * Focus and the keyboard are shown on resume and hidden on pause, and the view model's cleanUp is
 * called in onDestroy.
 */
package com.selravik.kompis.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.chip.Chip;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.FragmentSuggestSearchBinding;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.analytics.SearchAnalytics;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

import java.util.Objects;

import timber.log.Timber;

public class SuggestSearchFragment extends BaseFragment {

    private FragmentSuggestSearchBinding mDataBinding;
    private SearchNavigation mSearchNavigation;
    /**
     * Kept from onAttach for the keyboard helpers in onResume and onPause.
     */
    private Context context;

    // Flag to check if internet is working or not.
    private boolean isNetworkConnect = false;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggest_search, container, false);
        try {
            // Snapshot used only to seed the view model factory; later changes arrive through
            // NetworkLiveData below, and an exception leaves the flag false.
            isNetworkConnect = NetworkUtil.isConnectionAvailable(getContext());

        }catch (Exception e){
            Timber.e(e);
        }
        // ViewModelProviders scopes the view model to this fragment, so the factory arguments take
        // effect only when it is first created; after a configuration change the existing instance
        // comes back with its original flags.
        final SuggestSearchViewModel searchViewModel = ViewModelProviders.of(this,
                new SuggestSearchViewModel.Factory(SearchRepository.getInstance(), AppConfigManager.getInstance().isSearchSuggestionsEnabled(),isNetworkConnect))
                .get(SuggestSearchViewModel.class);

        mDataBinding.setSearch(searchViewModel);
        mDataBinding.setToolbarViewModel(new ToolbarViewModel());

        // The cast assumes the host is an AppCompatActivity; the binding's toolbar becomes its
        // action bar with an up arrow.
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        final IkeaToolBar ikeaToolBar = mDataBinding.toolbar;
        appCompatActivity.setSupportActionBar(ikeaToolBar);
        final ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //if user changed country then general Search history will be removed
        if(IkeaAppManager.isCountryChanged()) {
            SearchRepository.getInstance().removeAll();
            // Resetting the flag stops later openings of this screen from wiping the history
            // again.
            IkeaAppManager.setIsCountryChanged(false);
        }

        mDataBinding.searchProductsTextView.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action: a missing view model or field, or an empty
            // phrase, is swallowed so the keyboard does nothing, while other actions return false
            // and fall through to default handling.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SuggestSearchViewModel model = mDataBinding.getSearch();
                if (model == null) {
                    return true;
                }
                ObservableField<String> searchField = model.getSearchPhrase();
                if (searchField == null) {
                    return true;
                }
                String searchText = searchField.get();
                if (StringUtil.isEmpty(searchText)) {
                    return true;
                }
                mSearchNavigation.search(searchText);
                //Search Analytics for Hard Search
                SearchAnalytics.trackViewSearchResults(searchText, "hard_search");
                handled = true;
            }
            return handled;
        });

        // Null values are skipped; here analytics is recorded before navigating, while the
        // category observer below navigates first.
        searchViewModel.getProductAction().observe(getViewLifecycleOwner(), (product) -> {
            if (product != null) {
                SearchAnalytics.trackContent(product.getTypeName(), product.getId());
                mSearchNavigation.navigateToProduct(product.getId(), product.getTypeName());
            }
        });

        searchViewModel.getCategoryAction().observe(getViewLifecycleOwner(), (category) -> {
            if (category != null) {
                mSearchNavigation.navigateToCategory(category.getKey(), category.getName(), category.isValid());
                SearchAnalytics.trackContent(category.getName(), category.getKey());
            }
        });

        // Phrases emitted by the view model are tracked as historical searches; empty ones are
        // ignored.
        searchViewModel.getSearchPhraseAction().observe(getViewLifecycleOwner(), (phrase) -> {
            if (StringUtil.isEmpty(phrase)) {
                return;
            }
            mSearchNavigation.search(phrase);
            SearchAnalytics.trackViewSearchResults(phrase, "historical_searches");
        });

        // Chips are removed and rebuilt on each emission, so an update from three phrases to two
        // leaves two chips rather than five.
        searchViewModel.getPopularSearchResult().observe(getViewLifecycleOwner(), topSearchPhrases -> {
            try {
                if (mDataBinding.chipPopularItems != null) {
                    mDataBinding.chipPopularItems.removeAllViews();
                }
            }catch(Exception e) {Timber.e(e);}

            for(final TopSearches.TopSearchPhrases topSearches: topSearchPhrases){
                // attachToRoot is false, so the inflated view is the chip itself and can be cast
                // and configured before addView; each click searches that chip's own phrase.
                final Chip chip = (Chip) LayoutInflater.from(requireContext()).inflate(R.layout.inflator_popular_search,
                        mDataBinding.chipPopularItems, false);
                chip.setText(topSearches.getPhrase());
                mDataBinding.chipPopularItems.addView(chip);
                chip.setOnClickListener(view ->
                        mSearchNavigation.search(topSearches.getPhrase()));
            }
        });


        // Recent phrases reuse the popular chip layout and the same rebuild-on-emit pattern.
        searchViewModel.getRecentSearchResult().observe(getViewLifecycleOwner(), recentEntities -> {
            try {
                if (mDataBinding.chipGroupRecent != null) {
                    mDataBinding.chipGroupRecent.removeAllViews();
                }
            }catch(Exception e) {Timber.e(e);}

            for(final RecentEntity recentEntity: recentEntities){
                final Chip chip = (Chip) LayoutInflater.from(requireContext()).inflate(R.layout.inflator_popular_search,
                        mDataBinding.chipGroupRecent, false);
                chip.setText(recentEntity.getSearchPhrase());
                mDataBinding.chipGroupRecent.addView(chip);

                chip.setOnClickListener(view ->
                        mSearchNavigation.search(recentEntity.getSearchPhrase()));

            }
        });

        // A true value opens the confirmation dialog; false does nothing.
        searchViewModel.getShowClearRecentHistory().observe(getViewLifecycleOwner(), shouldShow->{
            if(shouldShow){
                showClearDialog();
            }
        });

        try {
            // requireNonNull throws if the fragment has no context, and the surrounding catch logs
            // that instead of crashing.
            NetworkLiveData.getInstance(Objects.requireNonNull(getContext()))
                    .observe(getViewLifecycleOwner(), isConnected -> {
                        if (null != isConnected) {

                            // Live connectivity replaces the initial snapshot given to the
                            // factory; null updates are ignored.
                            searchViewModel.getIsNetworkConnect().set(isConnected);

                        }
                    });
        }catch(Exception e){
            Timber.e(e);
        }

        return mDataBinding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        try {

            // Rethrowing with a clearer message makes a host without SearchNavigation fail at
            // attach time rather than at its first navigation.
            mSearchNavigation = (SearchNavigation) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement SearchNavigation");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting focus and showing the keyboard lets the user type at once each time the
        // screen comes back.
        mDataBinding.searchProductsTextView.requestFocus();
        UiUtil2.showKeyBoard(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause keeps the keyboard from staying up over the next screen.
        UiUtil2.hideKeyBoard(context,mDataBinding.searchProductsTextView);
    }

    @Override
    public void onDestroy() {

        // Cleanup runs in onDestroy, not onDestroyView, so cleanUp is called only when the
        // fragment itself is destroyed; the binding is then nulled.
        if (mDataBinding != null) {
            final SuggestSearchViewModel model = mDataBinding.getSearch();
            if (model != null) {
                model.cleanUp();
            }
        }
        mDataBinding = null;

        super.onDestroy();
    }

    private void showClearDialog() {

        final IkeaDialogFragment fragment = IkeaDialogFragment.newInstance(getString(com.selravik.vision.R.string.clear),
                getString(com.selravik.vision.R.string.cancel), getString(com.selravik.vision.R.string.clear_recent_search_msg), "");
        fragment.setCancelable(true);
        // Only the primary click is overridden here; it deletes all recent phrases through the
        // repository on the io scheduler.
        fragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(@Nullable final Activity activity) {

                SearchRepository.getInstance().removeAll();

            }
        });
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        fragment.show(getChildFragmentManager(), "dialog");
    }


}
