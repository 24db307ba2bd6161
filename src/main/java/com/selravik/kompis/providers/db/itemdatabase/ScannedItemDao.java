/*
 * Lists the operations on the ScannedItems table. It can insert one entity or a batch, and delete
 * by entity, by scan tag, by product key or all at once. It can read one row by scan tag, read all
 * rows, or count them.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import java.util.List;

public interface ScannedItemDao
{
    void insertScannedItem(ScannedItemEntity joinScannedItemEntity);

    void insertScannedItems(List<ScannedItemEntity> joinScannedItemEntities);

    void deleteScannedItem(ScannedItemEntity joinScannedItemEntity);

    void deleteScannedItem(String scanTag);

    void deleteItem(String productKey);

    void deleteAllItems();

    ScannedItemEntity getScannedItem(String scanTag);

    List<ScannedItemEntity> getScannedItems();

    int getItemsQuantity();
}
