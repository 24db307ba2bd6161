/*
 * Row view model for a category suggestion. It shows the category name next to the phrase being
 * searched, and forwards a tap on the category to the shared navigation callback.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.instantSearch.Category;

public class SearchCategoryViewModel extends SearchViewModelBase {
    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private Category mCategory;
    private String mSearchData;

    public SearchCategoryViewModel(
            @NonNull final DisplayItems category,
            @NonNull final SuggestSearchViewModel.SearchNavigation navigation,
            @NonNull final String searchData){
        super(category);
        // The cast throws ClassCastException unless the item passed in really is a Category.
        this.mCategory = ((Category) category);
        this.mSearchNavigation = navigation;
        this.mSearchData = searchData;
    }

    public String getTitle(){
        return mCategory.getName();
    }

    public String getSearchText() {
        return mSearchData;
    }

    /**
     * Passes the whole Category to the navigation, not just its name, so the receiver can open it
     * directly.
     */
    public void openCategory(){
        if(mSearchNavigation != null){
            mSearchNavigation.openCategory(mCategory);
        }
    }
}
