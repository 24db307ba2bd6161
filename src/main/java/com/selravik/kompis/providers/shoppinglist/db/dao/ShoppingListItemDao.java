/*
 * Manages shopping-list parent items and their child items. The subclass supplies the primitive
 * inserts, deletes, queries and collected-state updates. This class combines them into multi-step
 * operations: inserting a product with its children, propagating the collected state between
 * parent and children, and reconciling the local list with a list from the server. The
 * reconciliation compares local rows with server holders, deletes the unmatched local rows and
 * inserts the unmatched server items.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import android.database.sqlite.SQLiteException;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public abstract class ShoppingListItemDao {
    protected abstract void insert(ShoppingListItemEntity shoppingListEntity);

    protected abstract void insertProducts(List<ShoppingListItemEntity> shoppingListEntities);

    protected abstract void insertChild(ShoppingListChildEntity shoppingListChildEntity);

    public abstract void delete(List<ShoppingListItemEntity> shoppingListEntities);

    public abstract void delete(ShoppingListItemEntity shoppingListEntity);

    public abstract void deleteAll();

    public abstract void removeCollectedItems();

    /**
     * The parent is inserted before its children. An exception from any insert stops the loop and
     * propagates, leaving the rows already written in place.
     */
    public void insertProduct(ShoppingListItemEntity shoppingListEntity, List<ShoppingListChildEntity> children) {
        insert(shoppingListEntity);

        for (ShoppingListChildEntity shoppingListChildEntity : children) {
            insertChild(shoppingListChildEntity);
        }
    }

    /**
     * A child insert that fails with SQLiteException is logged and skipped, so the remaining
     * children still go in. A failure in the parent batch is not caught.
     */
    public void insertMultipleProducts(List<ShoppingListItemEntity> shoppingListItemEntities,
            List<ShoppingListChildEntity> shoppingListChildEntities) {
        insertProducts(shoppingListItemEntities);
        for (ShoppingListChildEntity shoppingListChildEntity : shoppingListChildEntities) {
            try {
                insertChild(shoppingListChildEntity);
            } catch (SQLiteException ex) {
                Timber.e(ex, "Unable to add child item");
            }
        }
    }

    /**
     * Sets the same collected state on the product and on every child of that product.
     */
    public void updateCollectedStates(String productNo, String productType, boolean isChecked) {
        setCollectedState(productNo, productType, isChecked);
        setChildCollectedStateForParent(productNo, productType, isChecked);
    }

    /**
     * Checking a child marks the parent collected only when no uncollected children remain.
     * Unchecking any child always uncollects the parent. Example: a parent with 3 children, 2
     * already checked; checking the third gives a count of 0, so the parent becomes collected.
     */
    public void updateChildCollectedStates(String parentProductNo, String parentType, String productNo, String productType, boolean isChecked) {
        setChildCollectedState(parentProductNo, parentType, productNo, productType, isChecked);

        if (isChecked) {
            int uncollectechilds = getUncollectedChildItems(parentProductNo, parentType);
            if (uncollectechilds == 0) {
                setCollectedState(parentProductNo, parentType, true);
            }
        } else {
            setCollectedState(parentProductNo, parentType, false);
        }
    }

    /**
     * Reconciles local items against the server items. Both sides are read first, then local
     * deletes happen before server inserts.
     */
    public void updateShoppingBagFromServer(List<ShoppingListItemHolder> serverItems) {
        Timber.d("updateShoppingBagFromServer, nbr of items: %d", serverItems.size());
        List<ShoppingListItemEntity> localItems = getShoppingListItems();

        List<ShoppingListItemEntity> itemsToRemove = new ArrayList<>();
        for (ShoppingListItemEntity item : localItems) {
            boolean found = false;

            // A matched server entry is removed from the caller's list, so each server item can
            // match at most one local item. The entries left afterwards are the ones to insert.
            for (Iterator<ShoppingListItemHolder> iterator = serverItems.iterator(); iterator.hasNext(); ) {
                ShoppingListItemHolder serverItem = iterator.next();
                ShoppingListItemEntity serverItemEntity = serverItem.getShoppingListEntity();

                // Product number, type and quantity type are compared ignoring case, and quantity
                // must be equal. Example: local A with quantity 2 against server A with quantity 3
                // does not match, so local A is deleted and server A is inserted.
                if (item.getProductNo().equalsIgnoreCase(serverItemEntity.getProductNo())
                        && item.getType().equalsIgnoreCase(serverItemEntity.getType())
                        && item.getQuantityType().equalsIgnoreCase(serverItemEntity.getQuantityType())
                        && item.getQuantity() == serverItemEntity.getQuantity()) {
                    found = true;
                    iterator.remove();
                    break;
                }
            }

            if (!found) {
                // Not on server
                itemsToRemove.add(item);
            }
        }

        Timber.d("updateShoppingBagFromServer, local items to remove: %d", itemsToRemove.size());

        // Runs even when the list is empty, passing it straight to the abstract delete.
        delete(itemsToRemove);

        // Inserts each remaining server item with its own children through insertProduct.
        for (ShoppingListItemHolder serverItem : serverItems) {
            insertProduct(serverItem.getShoppingListEntity(), serverItem.getChildEntities());
        }
    }

    public abstract LiveData<ShoppingListItemEntity> getShoppingListItem(String productNo,
                                                                         String productType);

    public abstract List<ShoppingListItemEntity> getCollectedItems();

    public abstract LiveData<List<ShoppingListItemEntity>> getShoppingListItemsLiveData();

    public abstract List<ShoppingListItemEntity> getShoppingListItems();

    public abstract LiveData<List<ShoppingListChildEntity>> getShoppingListChildItems(
            String productNo, String productType);

    public abstract LiveData<Integer> getTotalNumberOfItemsIgnoreMeter();

    public abstract LiveData<ShoppingListChildEntity> getShoppingListChildItem(
            String parentProductNo, String parentProductType, String productNo, String productType);

    protected abstract void setCollectedState(String productNo, String productType,
                                              boolean collected);

    protected abstract void setChildCollectedStateForParent(String productNo, String productType,
                                                              boolean collected);

    protected abstract int getUncollectedChildItems(
            String parentProductNo, String parentProductType);

    protected abstract void setChildCollectedState(
            String parentProductNo, String parentProductType, String productNo,
            String productType, boolean collected);

    public abstract LiveData<Integer> getNumberOfCollectedItems();

    /**
     * Helper class to hold a shopping list item and its children.
     */
    public static class ShoppingListItemHolder {
        private final ShoppingListItemEntity mShoppingListEntity;
        private final List<ShoppingListChildEntity> mChildEntities;

        /**
         * Stores both references as given. The child list may be iterated later by insertProduct.
         */
        public ShoppingListItemHolder(ShoppingListItemEntity entity, List<ShoppingListChildEntity> child) {
            mShoppingListEntity = entity;
            mChildEntities = child;
        }

        /**
         * Package-private, so it is reachable from updateShoppingBagFromServer but not from
         * outside this package.
         */
        ShoppingListItemEntity getShoppingListEntity() {
            return mShoppingListEntity;
        }

        List<ShoppingListChildEntity> getChildEntities() {
            return mChildEntities;
        }
    }
}
