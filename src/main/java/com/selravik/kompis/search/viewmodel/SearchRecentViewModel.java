/*
 * Row view model for one stored recent search phrase. A tap re-runs the phrase through the
 * navigation callback, and delete removes the entry through the repository singleton rather than
 * through this view model's owner.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.ikano.store.R;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.db.entity.RecentEntity;

public class SearchRecentViewModel extends SearchViewModelBase {
    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private final RecentEntity mRecentEntity;

    public SearchRecentViewModel(
            @NonNull final RecentEntity recentEntity,
            @NonNull final SuggestSearchViewModel.SearchNavigation navigation
    ) {
        super(recentEntity);
        this.mRecentEntity = recentEntity;
        this.mSearchNavigation = navigation;
    }

    /**
     * Does nothing without a navigation callback; otherwise it searches the stored phrase again.
     */
    public void search(){
        if (mSearchNavigation == null) {
            return;
        }

        mSearchNavigation.search(mRecentEntity.getSearchPhrase());
    }

    public String getSearchPhrase() {
        return mRecentEntity.getSearchPhrase();
    }

    /**
     * Goes straight to SearchRepository.getInstance(), not to an injected repository, so deletion
     * bypasses the owning SuggestSearchViewModel.
     */
    public void delete() {
        SearchRepository.getInstance().removeSearchPhrase(mRecentEntity);
    }

    /**
     * Every recent row uses the same history icon.
     */
    public int getImage() {
        return R.drawable.ic_search_history;
    }
}
