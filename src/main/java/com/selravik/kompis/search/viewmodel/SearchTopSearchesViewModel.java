/*
 * Row view model for one popular search phrase. A tap sends that phrase to the shared navigation
 * callback as a new search.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.search.model.TopSearches;

public class SearchTopSearchesViewModel extends SearchViewModelBase {
    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private final TopSearches.TopSearchPhrases mTopSearchPhrase;

    public SearchTopSearchesViewModel(
            @NonNull final TopSearches.TopSearchPhrases topSearchPhrases,
            @NonNull final SuggestSearchViewModel.SearchNavigation navigation
    ) {
        super(topSearchPhrases);
        this.mTopSearchPhrase = topSearchPhrases;
        this.mSearchNavigation = navigation;
    }

    /**
     * Silently ignored when there is no navigation callback.
     */
    public void search(){
        if (mSearchNavigation == null) {
            return;
        }

        mSearchNavigation.search(mTopSearchPhrase.getPhrase());
    }

    public String getSearchPhrase() {
        return mTopSearchPhrase.getPhrase();
    }
}
