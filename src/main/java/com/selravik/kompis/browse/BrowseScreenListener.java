/*
 * Lets a category list hand a selected category and two flags to its host.
 */
package com.selravik.kompis.browse;

import com.selravik.kompis.base.browse.model.CatalogElementList;

public interface BrowseScreenListener {
    public void onSubCategorySelected(final CatalogElementList catalogElement, final boolean isSeasonalCategory, final boolean isSearchFabEnabled);

}
