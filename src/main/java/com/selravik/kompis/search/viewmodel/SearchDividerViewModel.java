/*
 * Row view model for a section divider in the suggestion list; its title comes from the wrapped
 * Divider.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.Divider;

public class SearchDividerViewModel extends SearchViewModelBase {
    private final Divider mDivider;

    public SearchDividerViewModel(
            @NonNull final DisplayItems divider
    ) {
        super(divider);
        this.mDivider = ((Divider) divider);
    }

    /**
     * Returns an Android string resource id, not text, so the binding layer must resolve it.
     */
    public int getTitle(){
        return mDivider.getStringRes();
    }
}
