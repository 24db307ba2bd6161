/*
 * Row view model for a text completion suggestion. It shows the completion next to the phrase the
 * user typed, and a tap starts a search for the completion text.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.instantSearch.Completion;

public class SearchTextViewModel extends SearchViewModelBase {
    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private Completion mText;
    private String mSearchData;

    public SearchTextViewModel(
            @NonNull final DisplayItems searchTextItem,
            @NonNull final SuggestSearchViewModel.SearchNavigation navigation,
            @NonNull final String searchData
    ) {
        super(searchTextItem);
        // The cast throws ClassCastException unless the item passed in is a Completion.
        this.mText = ((Completion) searchTextItem);
        this.mSearchNavigation = navigation;
        this.mSearchData = searchData;
    }

    public String getTitle(){
        return mText.getText();
    }

    public String getSearchText() {
        return mSearchData;
    }

    /**
     * Searches for the completion's own text, not the typed search data held in mSearchData.
     */
    public void openSearchText() {
        if(mSearchNavigation != null){
            mSearchNavigation.search(mText.getText());
        }
    }
}
