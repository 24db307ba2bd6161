/*
 * Single-method callback interface that hands a CatalogElementList to its implementer.
 */
package com.selravik.kompis.browse;

import com.selravik.kompis.base.browse.model.CatalogElementList;

public interface CategorySubCategoryCallBack {

    void onCategorySubCategoryClick(CatalogElementList catalogElementList);
}
