package com.selravik.kompis.search.adapter;

import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel;
import com.selravik.kompis.search.viewmodel.SearchViewModelBase;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the search lists. It keeps the top-search view models and the navigation handler that
 * every row uses.
 */
public abstract class TopSearchAdapter extends DataBindingBaseAdapter<SearchViewHolder> {
    final ArrayList<SearchViewModelBase> mTopSearches = new ArrayList<>();
    final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private String mCurrentSearchPhrase = "";

    /**
     * The list this adapter displays; updateTopSearches replaces its top-search rows in place.
     */
    abstract List<SearchViewModelBase> getMainAdapterList();

    TopSearchAdapter(SuggestSearchViewModel.SearchNavigation cmd) {
        mSearchNavigation = cmd;
    }

    /**
     * Null keeps the previous top searches. Otherwise the previous top-search rows leave the list
     * and the new ones are appended after the remaining rows: with 3 rows and 5 top searches,
     * positions 3 to 7 are inserted.
     */
    public synchronized void updateTopSearches(List<TopSearches.TopSearchPhrases> topSearches) {
        if (topSearches == null) {
            return;
        }
        if (getMainAdapterList().removeAll(mTopSearches)) {
            notifyDataSetChanged();
        }
        mTopSearches.clear();

        for (TopSearches.TopSearchPhrases topSearch : topSearches) {
            mTopSearches.add(new SearchTopSearchesViewModel(topSearch, mSearchNavigation));
        }
        List<SearchViewModelBase> searchItems = getMainAdapterList();
        int fromIndex = searchItems.size();
        searchItems.addAll(mTopSearches);
        notifyItemRangeInserted(fromIndex, mTopSearches.size());
    }

    public void setCurrentSearchPhrase(String updatedSearchPhrase) {
        mCurrentSearchPhrase = updatedSearchPhrase;
    }

    protected String getCurrentSearchPhrase() {
        return JavaUtil.safeValue(mCurrentSearchPhrase, "");
    }
}
