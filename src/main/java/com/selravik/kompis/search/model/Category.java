/*
 * A category suggestion row: valid only with a non-empty item id and title, and typed CATEGORY for
 * display.
 */
package com.selravik.kompis.search.model;

import com.selravik.kompis.base.util.StringUtil;

/**
 * Model for category.
 */
public class Category extends SearchItem {

    @Override
    public boolean isValid() {
        return !StringUtil.isEmpty(getItemId()) && !StringUtil.isEmpty(getTitle());
    }

    @Override
    public int getType() {
        return CATEGORY;
    }
}
