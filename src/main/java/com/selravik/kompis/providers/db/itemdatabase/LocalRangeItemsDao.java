package com.selravik.kompis.providers.db.itemdatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** DAO for storing local range items */
@Dao
public abstract class LocalRangeItemsDao {

  /**
   * Inserts a new local range item. If the item already exists updates the entry with +1
   * quantity
   *
   * @param itemsHolder {@link LocalRangeItemsHolder}
   * @param storeId id of the store the item belongs to
   */
  public void insertNewLocalRangeItem(final LocalRangeItemsHolder itemsHolder, int storeId) {
    // Looks up by store and scan code; note the query takes storeId first, then the scan code.
    // Null means there is no such row for this store.
    LocalRangeItemEntity itemEntity = getLocalRangeItem(storeId, itemsHolder.getScanTag());

    // Repeat scan: the parent row is rewritten with quantity one higher and collected cleared. Its
    // RIC rows are not written again on this path.
    if (itemEntity != null) {
      LocalRangeItemEntity entity = new LocalRangeItemEntity(itemEntity);
      doInsertParent(entity);
      return;
    }

    // The parent row must be written before insertRics, because RicItem and RicItemChild rows
    // reference LocalRangeItem.scanCode and foreign keys are enabled when the database opens.
    doInsertParent(new LocalRangeItemEntity(itemsHolder, storeId));
    insertRics(itemsHolder);
  }

  /**
   * Writes one RicItem per holder item and one RicItemChild per child of its communication, all
   * tied to the scanned item's scan tag. The sets drop entries that compare equal before
   * insertion; rows that still share a primary key replace one another.
   */
  private void insertRics(final LocalRangeItemsHolder itemsHolder) {
    Set<RicItemEntity> ricItemsSet = new HashSet<>();
    Set<RicItemChildEntity> ricChildItemsSet = new HashSet<>();

    for (LocalRangeItemHolder localRangeItemHolder : itemsHolder.getHolderItems()) {
      RetailItemCommunication comm = localRangeItemHolder.getItemCommunication();

      RicItemEntity ricItemEntity =
          new RicItemEntity(
              itemsHolder.getScanTag(), localRangeItemHolder.getQuantity(), comm, false);

      ricItemsSet.add(ricItemEntity);

      // Each child carries the defined product id of the RIC item it came from, next to the
      // grandparent scan tag.
      for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(comm)) {
        ricChildItemsSet.add(
            new RicItemChildEntity(
                itemsHolder.getScanTag(), ricItemEntity.getDefinedProductId(), child));
      }
    }

    // Both lists are empty when the holder has no items, and the inserts then write nothing.
    doInsertRics(new ArrayList<>(ricItemsSet));
    doInsertChildren(new ArrayList<>(ricChildItemsSet));
  }

  /**
   * Insert one Local range item
   *
   * @param entity {@link LocalRangeItemEntity} representing the parent item.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void doInsertParent(LocalRangeItemEntity entity);

  /**
   * Insert {@link RicItemEntity} for the item scanned
   *
   * @param ricItemsEntities list of {@link RicItemEntity}
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void doInsertRics(List<RicItemEntity> ricItemsEntities);

  /**
   * Insert child items of the item scanned
   *
   * @param grandChildItems {@link RicItemChildEntity}
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void doInsertChildren(List<RicItemChildEntity> grandChildItems);

  /**
   * Updates local range items collected status value
   *
   * @param scanTag string value
   * @param collected boolean value
   */
  @Query("UPDATE LocalRangeItem SET collected = :collected WHERE scanCode = :scanTag")
  public abstract void updateLocalRangeItemCollected(String scanTag, boolean collected);

  /**
   * Updates the quantity of local range item
   *
   * @param scanTag string value
   * @param newQuantity int value
   */
  @Query("UPDATE LocalRangeItem SET quantity = :newQuantity WHERE scanCode = :scanTag")
  public abstract void updateLocalRangeItemQuantity(String scanTag, int newQuantity);

  /**
   * Updates quantity of a RIC parent item
   *
   * @param parentScanCode string value
   * @param definedProductId string value
   * @param productId string value
   * @param returnQuantity int value
   */
  @Query(
      "UPDATE RicItem SET quantity = :returnQuantity"
          + " WHERE parentScanCode = :parentScanCode"
          + " AND definedProductId = :definedProductId"
          + " AND productId = :productId")
  public abstract void updateRicItemQuantity(
      String parentScanCode, String definedProductId, String productId, int returnQuantity);

  /**
   * Updates collected status of a RIC parent item
   *
   * @param parentScanCode string value
   * @param definedProductId string value
   * @param productId string value
   * @param collected boolean value
   */
  @Query(
      "UPDATE RicItem SET collected = :collected"
          + " WHERE parentScanCode = :parentScanCode"
          + " AND definedProductId = :definedProductId"
          + " AND productId = :productId")
  public abstract void updateRicItemCollected(
      String parentScanCode, String definedProductId, String productId, boolean collected);

  /**
   * Updates collected status of a RIC child item
   *
   * @param grandParentCode string value
   * @param parentProductId string value
   * @param productId string value
   * @param collected boolean value
   */
  @Query(
      "UPDATE RicItemChild SET collected = :collected"
          + " WHERE grandParentScanCode = :grandParentCode"
          + " AND parentProductId = :parentProductId"
          + " AND productId = :productId")
  public abstract void updateRicItemChildCollected(
      String grandParentCode, String parentProductId, String productId, boolean collected);

  /**
   * collected is stored as an integer, so 0 selects items not yet collected. Only rows for the
   * given store are returned.
   */
  @Query("SELECT * FROM LocalRangeItem WHERE collected = 0 AND storeId = :storeId")
  public abstract List<LocalRangeItemEntity> getNonCollectedLocalRangeItems(int storeId);

  /**
   * Returns a live data object with the list of {@link LocalRangeItemEntity} for the given store id
   *
   * @param storeId int value representing the store id
   * @return list of {@link LocalRangeItemEntity}
   */
  @Query("SELECT * FROM LocalRangeItem WHERE storeId = :storeId")
  public abstract LiveData<List<LocalRangeItemEntity>> getAllLocalRangeItems(int storeId);

  /**
   * Filters by parent scan code only, since this table has no store column.
   */
  @Query("SELECT * FROM RicItem WHERE parentScanCode = :parentScanCode and collected = 0")
  public abstract List<RicItemEntity> getNonCollectedRicItem(String parentScanCode);

  /**
   * Same rule for child rows: scan code only, with collected = 0.
   */
  @Query(
      "SELECT * FROM RicItemChild"
          + " WHERE grandParentScanCode = :grandParentScanCode"
          + " AND collected = 0")
  public abstract List<RicItemChildEntity> getNonCollectedRicChild(String grandParentScanCode);

  /**
   * Returns {@link LocalRangeItemEntity}
   *
   * @param parentScanCode string value representing the scan code of the item
   * @param storeId int value representing the store id
   * @return {@link LocalRangeItemEntity}
   */
  @Query("SELECT * from LocalRangeItem where scanCode = :parentScanCode AND storeId = :storeId")
  abstract LocalRangeItemEntity getLocalRangeItem(int storeId, String parentScanCode);

  /**
   * Returns Child {@link RetailItemCommChild} of a Parent RetailItemCommunication {@link
   * RetailItemCommunication}
   *
   * @param scanCode string value
   * @return {@link RicItemChildEntity}
   */
  @Query("SELECT * FROM RicItemChild WHERE grandParentScanCode = :scanCode")
  public abstract LiveData<List<RicItemChildEntity>> getChildItems(String scanCode);

  /**
   * Returns parent {@link RetailItemCommunication} of a {@link LocalRangeItemHolder}
   *
   * @param scanCode string value
   * @return {@link RicItemEntity}
   */
  @Query("SELECT * from RicItem where parentScanCode = :scanCode")
  public abstract LiveData<List<RicItemEntity>> getRicEntity(String scanCode);
}
