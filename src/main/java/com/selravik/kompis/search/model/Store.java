/*
 * A search result for a store, identified by its inherited item id and valid only when both its id
 * and its title are non-empty.
 */
package com.selravik.kompis.search.model;

import com.selravik.kompis.base.util.StringUtil;

/**
 * Model for store.
 *
 */
public class Store extends SearchItem {

    public String getStoreId(){
        return getItemId();
    }

    @Override
    public boolean isValid() {
        return !StringUtil.isEmpty(getItemId()) && !StringUtil.isEmpty(getTitle());
    }

    @Override
    public int getType() {
        return STORE;
    }
}
