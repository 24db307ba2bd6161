/*
 * Declares the storage of queued shopping-list events: inserting, deleting one or all, and reading
 * either a single event to process directly or LiveData of the current event or of all events.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;

import java.util.List;

public abstract class ShoppingListSyncDao {
    public abstract void deleteAllEvents();

    public abstract void insertSyncItem(ShoppingListEventEntity shoppingListSyncingEntity);

    public abstract void delete(ShoppingListEventEntity syncData);

    /**
     * Returns a plain entity instead of LiveData, so the caller gets the result synchronously.
     */
    public abstract ShoppingListEventEntity getShoppingListEventToProcess();

    public abstract LiveData<ShoppingListEventEntity> getCurrentShoppingListEvent();

    public abstract LiveData<List<ShoppingListEventEntity>> getShoppingListEvents();
}
