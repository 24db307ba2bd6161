/*
 * Singleton BaseManager for ShoppingBagRef entries: cloud loading starts the shopping list login
 * sync only for a logged-in user, and data counts as valid only while the list is non-empty.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;

public class ShoppingBagsManager extends BaseManager<ShoppingBagRef> {
    public static ShoppingBagsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected void loadDataFromCloud() {
        if (UserService.getInstance().getUser().isLoggedIn()) {
            ShoppingListSyncService.getInstance().startLoginSyncService(false);
        }
    }

    @Override
    protected boolean isDataValid() {
        return !mDataList.isEmpty();
    }

    /**
     * Emptying the list makes isDataValid return false until entries are added again.
     */
    public void invalidateCurrentData() {
        mDataList.clear();
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return true;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final ShoppingBagsManager INSTANCE = new ShoppingBagsManager();
    }
}
