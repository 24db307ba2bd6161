/*
 * Turns a search result of DisplayItems into typed row view models and inflates the matching
 * data-bound row for each type. updateData rebuilds the backing list, which the position, type and
 * count overrides read. The base class's updateTopSearches appends top-search rows to that same
 * list through getMainAdapterList. Category and text rows get the searched phrase along with the
 * shared navigation callback, while product rows get only the callback.
 */
package com.selravik.kompis.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.databinding.SearchCategoryBinding;
import com.selravik.ikano.store.databinding.SearchDividerBinding;
import com.selravik.ikano.store.databinding.SearchEmptyResultBinding;
import com.selravik.ikano.store.databinding.SearchProductBinding;
import com.selravik.ikano.store.databinding.SearchStoreBinding;
import com.selravik.ikano.store.databinding.SearchTopSearchesBinding;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.viewmodel.SearchCategoryViewModel;
import com.selravik.kompis.search.viewmodel.SearchDividerViewModel;
import com.selravik.kompis.search.viewmodel.SearchProductViewModel;
import com.selravik.kompis.search.viewmodel.SearchTextViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SuggestSearchAdapter extends TopSearchAdapter {
    /**
     * Rows shown now, in result order, followed by any top-search rows the base class appended.
     */
    private final List<SearchViewModelBase> mDisplayItems = new ArrayList<>();

    public SuggestSearchAdapter(SuggestSearchViewModel.SearchNavigation cmd) {
        super(cmd);
    }

    @Override
    protected Object getObjForPosition(int position) {
        return mDisplayItems.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        return mDisplayItems.get(position).getType();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding searchBinding;
        SearchViewHolder viewHolder = null;

        // Each supported type inflates its own binding without attaching it to the parent, because
        // the list attaches the row itself. EMPTY_SCREEN and TOP_SEARCH have layouts here,
        // although updateData builds no rows of those types.
        switch (viewType) {
            case DisplayItems.DIVIDER:
                searchBinding = SearchDividerBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            case DisplayItems.CATEGORY:
                searchBinding = SearchCategoryBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            case DisplayItems.PRODUCT:
                searchBinding = SearchProductBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            case DisplayItems.TEXT_SEARCH:
                searchBinding = SearchStoreBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            case DisplayItems.EMPTY_SCREEN:
                searchBinding = SearchEmptyResultBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            case DisplayItems.TOP_SEARCH:
                searchBinding = SearchTopSearchesBinding.inflate(inflater, parent, false);
                viewHolder = new SearchViewHolder(searchBinding);
                break;
            default:
                // An unknown type is logged, and the method returns a null holder.
                Timber.e("Display type(%d) not supported.", viewType);
        }

        return viewHolder;
    }

    /**
     * Replaces the shown items with view models built from the given search result.
     *
     * @param displayItems The result from latest search.
     * @param currentSearchPhrase The phrase the result was searched with.
     */
    public void updateData(final List<DisplayItems> displayItems, final String currentSearchPhrase) {
        // Clearing first also drops any top-search rows appended earlier, and they stay gone until
        // updateTopSearches runs again.
        mDisplayItems.clear();
        SearchViewModelBase vm;

        // An empty result still triggers a refresh, so the list ends up with no rows.
        if (displayItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        for (DisplayItems displayItem : displayItems) {
            // Only DIVIDER, CATEGORY, PRODUCT and TEXT_SEARCH items become rows. Any other type,
            // including EMPTY_SCREEN and TOP_SEARCH, is logged twice and skipped, so a result of 5
            // items with one such item shows 4 rows.
            switch (displayItem.getType()) {
                case DisplayItems.DIVIDER:
                    vm = new SearchDividerViewModel(displayItem);
                    break;
                case DisplayItems.CATEGORY:
                    vm = new SearchCategoryViewModel(displayItem, mSearchNavigation,
                            currentSearchPhrase);
                    break;
                case DisplayItems.PRODUCT:
                    vm = new SearchProductViewModel(displayItem, mSearchNavigation);
                    break;
                case DisplayItems.TEXT_SEARCH:
                    vm = new SearchTextViewModel(displayItem, mSearchNavigation,
                            currentSearchPhrase);
                    break;
                default:
                    vm = null;
                    Timber.e("Search display type not supported.");
            }

            if (vm != null) {
                mDisplayItems.add(vm);
            } else {
                Timber.e(new IllegalStateException("Search item view model ,"
                        + displayItem.getType() + ", not supported"));
            }
        }

        // A single full refresh follows the loop rather than one per item, because the whole list
        // was replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDisplayItems.size();
    }

    @Override
    List<SearchViewModelBase> getMainAdapterList() {
        return mDisplayItems;
    }
}
