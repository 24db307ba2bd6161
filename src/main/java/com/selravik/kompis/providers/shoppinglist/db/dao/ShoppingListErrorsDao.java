/*
 * Keeps error flags (out of stock, unavailable online, updated price) per shopping-list product
 * and type, and exposes filtered lists of them as LiveData. Each setter first updates an existing
 * row and inserts the whole entity only when no row matched and a flag is being turned on. As a
 * result, clearing a flag never creates a row. The unavailable-online flag is written only while
 * KillSwitchManager reports m-commerce enabled. The read methods wrap the abstract queries in a
 * new MediatorLiveData fed through a DistinctObserver.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.util.livedata.DistinctObserver;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;

import java.util.List;

public abstract class ShoppingListErrorsDao {
    protected abstract void insertErrorItem(ItemErrorEntity itemErrorEntity);

    public abstract void deleteErrors(List<ItemErrorEntity> itemErrorEntities);

    /**
     * Both update calls run before anything is inserted, so an existing row keeps its other
     * columns and only gets the new flag values. Example: no row for the product, and the entity
     * has out of stock true: the update returns 0, so the entity is inserted. If the entity has
     * out of stock false instead, nothing is written.
     */
    public void setIsOutOfStock(ItemErrorEntity itemErrorEntity) {
        boolean setOutOfStock = itemErrorEntity.isOutOfStock();
        long updatedOutOfStock = updateIsOutOfStock(itemErrorEntity.getProductNo(), itemErrorEntity.getType(), setOutOfStock);

        // These defaults stand while m-commerce is disabled, so the online flag then neither
        // updates a row nor triggers an insert.
        long updatedUnavailableOnline = 0;
        boolean setUnavailableOnline = false;
        if (KillSwitchManager.getInstance().isMCommerceEnabled()) {
            setUnavailableOnline = itemErrorEntity.isUnavailableOnline();
            updatedUnavailableOnline = updateUnavailableOnline(itemErrorEntity.getProductNo(), itemErrorEntity.getType(), setUnavailableOnline);
        }
        // A count above zero means a row with this product number and type already exists and has
        // just been updated. An insert there would replace that row.
        if (updatedOutOfStock > 0 || updatedUnavailableOnline > 0) {
            // already in error list
        } else if (setOutOfStock || setUnavailableOnline) {
            insertErrorItem(itemErrorEntity);
        }
    }

    /**
     * Follows the same update-then-insert pattern as setIsOutOfStock, for the price flag only.
     */
    public void setIsUpdatedPrice(ItemErrorEntity itemErrorEntity) {
        boolean setUpdatedPrice = itemErrorEntity.isUpdatedPrice();
        long updatedNbr = updateIsUpdatedPrice(itemErrorEntity.getProductNo(), itemErrorEntity.getType(), setUpdatedPrice);
        if (updatedNbr > 0) {
            // already in error list
        } else if (setUpdatedPrice) {
            insertErrorItem(itemErrorEntity);
        }
    }

    public abstract void deleteAllErrors();

    public abstract void clearIsOutOfStock();

    public abstract void clearUpdatedPriceItems();

    protected abstract long updateIsOutOfStock(String productNo, String type, boolean isOutOfStock);

    protected abstract long updateUnavailableOnline(final String productNo, final String type,
            final boolean isUnavailableOnline);

    protected abstract long updateIsUpdatedPrice(String productNo, String type, boolean isUpdatedPrice);

    protected abstract LiveData<List<ItemErrorEntity>> loadShoppingListErrors();

    protected abstract LiveData<List<ItemErrorEntity>> getShoppingListItemsUnavailableOnline();

    /**
     * Each call builds a fresh mediator over a fresh query LiveData, so callers should keep the
     * returned instance rather than call this repeatedly.
     */
    public LiveData<List<ItemErrorEntity>> getProductsUnavailableOnline() {
        MediatorLiveData<List<ItemErrorEntity>> result = new MediatorLiveData<>();
        result.addSource(getShoppingListItemsUnavailableOnline(), new DistinctObserver<>(result));

        return result;
    }

    public LiveData<List<ItemErrorEntity>> loadShoppingListErrorsDistinct() {
        MediatorLiveData<List<ItemErrorEntity>> result = new MediatorLiveData<>();
        result.addSource(loadShoppingListErrors(), new DistinctObserver<>(result));

        return result;
    }
}
