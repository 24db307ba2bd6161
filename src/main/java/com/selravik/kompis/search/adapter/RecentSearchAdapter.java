/*
 * Feeds a list of recent search phrases, optionally followed by the top-search rows kept by
 * TopSearchAdapter, to data-bound row views. updateRecentSearches rebuilds the single backing list
 * from database entities. The position, type and count overrides all read that same list, and the
 * base class's updateTopSearches edits it in place through getMainAdapterList.
 */
package com.selravik.kompis.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.databinding.SearchRecentBinding;
import com.selravik.ikano.store.databinding.SearchTopSearchesBinding;
import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.viewmodel.SearchRecentViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RecentSearchAdapter extends TopSearchAdapter {
    /**
     * Holds every row: recent entries first, then top-search view models. Because
     * getMainAdapterList returns this list, the base class edits it too.
     */
    private ArrayList<SearchViewModelBase> mRecentSearchPhrases = new ArrayList<>();

    public RecentSearchAdapter(SuggestSearchViewModel.SearchNavigation cmd) {
        super(cmd);
    }

    @Override
    protected SearchViewModelBase getObjForPosition(int position) {
        return mRecentSearchPhrases.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(int position) {
        // The row's own type is reported as its layout id, and onCreateViewHolder matches viewType
        // against the DisplayItems TOP_SEARCH and RECENT_SEARCH constants.
        return mRecentSearchPhrases.get(position).getType();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding searchBinding;

        switch (viewType) {
            case DisplayItems.TOP_SEARCH:
                searchBinding = SearchTopSearchesBinding.inflate(inflater, parent, false);
                break;
            case DisplayItems.RECENT_SEARCH:
                searchBinding = SearchRecentBinding.inflate(inflater, parent, false);
                break;
            default:
                searchBinding = null;
        }
        // Any other view type is logged and gets no holder.
        if (searchBinding == null) {
            Timber.e("View type is not supported.");
            return null;
        }

        return new SearchViewHolder(searchBinding);
    }

    @Override
    public int getItemCount() {
        return mRecentSearchPhrases.size();
    }

    public synchronized void updateRecentSearches(
            List<RecentEntity> recentPhrases, boolean isDataFiltered) {
        // A null list keeps the current rows and skips the refresh, while an empty list clears the
        // recent rows.
        if (recentPhrases == null) {
            return;
        }
        mRecentSearchPhrases.clear();
        for (RecentEntity recentEntity : recentPhrases) {
            mRecentSearchPhrases.add(new SearchRecentViewModel(recentEntity, mSearchNavigation));
        }
        // Top searches follow the recent rows only while the data is unfiltered: 2 recent entries
        // and 4 top searches give 6 rows, or 2 rows when filtered.
        if (!mTopSearches.isEmpty() && !isDataFiltered) {
            mRecentSearchPhrases.addAll(mTopSearches);
        }
        notifyDataSetChanged();
    }

    @Override
    List<SearchViewModelBase> getMainAdapterList() {
        return mRecentSearchPhrases;
    }
}
