/*
 * Wraps one queued sync event together with the row id the DAO stores it under. The id stays 0
 * until setId is called, which the DAO does when reading rows back. toString shows only the event.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

public class ShoppingListEventEntity {
    private long                          mId;
    private final SyncEventModel mSyncEventModel;

    public ShoppingListEventEntity(final SyncEventModel syncEventModel) {
        mSyncEventModel = syncEventModel;
    }

    public long getId() {
        return mId;
    }

    public SyncEventModel getSyncEventModel() {
        return mSyncEventModel;
    }

    @Deprecated
    public void setId(final long id) {
        mId = id;
    }

    @Override
    public String toString() {
        return "ShoppingListEventEntity{" +
               "mSyncEventModel=" + mSyncEventModel +
               '}';
    }
}
