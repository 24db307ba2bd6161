/*
 * Row view model for the empty result screen. It has no backing data item and only carries the
 * phrase that produced no results.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.search.model.DisplayItems;

public class SearchEmptyViewModel extends SearchViewModelBase {
    private final String mSearchPhrase;

    public SearchEmptyViewModel(
            @NonNull final String searchPhrase
    ) {
        // An anonymous item stands in as the base item; it always reports valid and has the
        // EMPTY_SCREEN type, so it passes validity filters.
        super(new DisplayItems() {
            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public int getType() {
                return EMPTY_SCREEN;
            }
        });

        this.mSearchPhrase = searchPhrase;
    }

    public String getSearchPhrase(){
        return mSearchPhrase;
    }
}
