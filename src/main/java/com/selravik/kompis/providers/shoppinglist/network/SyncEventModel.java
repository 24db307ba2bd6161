/*
 * Carries one shopping list sync event: an event name from the EVENT_ constants plus an optional
 * list of request items. Gson serializes it under the keys "items" and "event", and it is also
 * Java-serializable. Equality and hashing start from the event name, so two models with the same
 * event and no item list count as the same event.
 */
package com.selravik.kompis.providers.shoppinglist.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Shopping list sync event together with the items it applies to.
 */
public class SyncEventModel implements Serializable {

    private static final long serialVersionUID = 2686634487840261970L;

    public static final String EVENT_SYNC = "event_sync";

    public static final String EVENT_LOGIN_SYNC = "event_login_sync";
    public static final String EVENT_CREATE_LIST = "event_create_list";
    public static final String EVENT_DELETE_FAV_LIST = "event_delete_fav";
    public static final String EVENT_AUTO_LOGIN_SYNC = "event_auto_login_sync";
    public static final String EVENT_ADD = "event_add";
    public static final String EVENT_REMOVE = "event_remove";
    public static final String EVENT_UPDATE = "event_update";
    public static final String EVENT_CLEAR = "event_clear";

    /**
     * Source-retention marker for String parameters meant to hold one of the EVENT_ constants; it
     * declares no members and is dropped at compile time, so nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShoppingListSyncEvent {

    }

    /**
     * Null when built with the event-only constructor; equals then compares the events alone.
     */
    @SerializedName("items")
    private List<ShoppingBagRequestItem> mShoppingBagItems;

    @SerializedName("event")
    private String mEvent;


    public SyncEventModel(List<ShoppingBagRequestItem> items, @ShoppingListSyncEvent
            String event) {
        mShoppingBagItems = items;
        mEvent = event;
    }

    public SyncEventModel(@ShoppingListSyncEvent String event) {
        this(null, event);
    }

    /**
     * Passes the same list reference along, so both models share one item list and see each
     * other's changes to it.
     */
    public SyncEventModel(SyncEventModel syncEventModel) {
        this(syncEventModel.mShoppingBagItems, syncEventModel.mEvent);
    }

    public List<ShoppingBagRequestItem> getItems() {
        return mShoppingBagItems;
    }

    public String getEvent() {
        return mEvent;
    }

    public void setEvent(@ShoppingListSyncEvent String event) {
        mEvent = event;
    }

    @Override
    public String toString() {
        return "SyncEventModel [items=" + mShoppingBagItems + ", event=" + mEvent + "]";
    }

    /**
     * Hashes only the event name, so models that equals matches on their item lists or on one
     * shared item number still get equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mEvent == null) ? 0 : mEvent.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SyncEventModel)) {
            return false;
        }
        // If either side has no item list, the two are equal exactly when their event names match,
        // whatever items the other side holds.
        if (this.mShoppingBagItems == null) {
            return this.mEvent.equals(((SyncEventModel) obj).mEvent);
        }
        if (((SyncEventModel) obj).mShoppingBagItems == null) {
            return this.mEvent.equals(((SyncEventModel) obj).mEvent);
        }
        // Item events are equal when their item lists are equal, or when both hold exactly one item
        // with the same item number
        if (this.mEvent.equals(((SyncEventModel) obj).mEvent)
                && this.mShoppingBagItems.equals(((SyncEventModel) obj).mShoppingBagItems)) {
            return true;
        }
        // Past the list comparison, only two single-item lists can still match, so lists of
        // unequal size or with two or more items each return false here.
        if (this.mEvent.equals(((SyncEventModel) obj).mEvent) == false
                || this.mShoppingBagItems.size() != 1
                || ((SyncEventModel) obj).mShoppingBagItems.size() != 1) {
            return false;
        }
        return this.mShoppingBagItems.get(0).getItemNo()
                .equals(((SyncEventModel) obj).getItems().get(0).getItemNo());
    }

}
