/*
 * Describes one row of the LocalRangeItem table: a scanned item's type, name, description, store,
 * quantity and collected flag. The DAO builds rows through the two short constructors, one for a
 * first scan and one for a repeat scan. Room reads rows back through the full constructor and the
 * getters.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

@Entity(tableName = "LocalRangeItem")
public class LocalRangeItemEntity {

  @NonNull
  @ColumnInfo(name = "type")
  private final String mType;

  @NonNull
  @ColumnInfo(name = "productName")
  private final String mProductName;

  @NonNull
  @ColumnInfo(name = "productDescription")
  private final String mProductDescription;

  @ColumnInfo(name = "storeId")
  private final int mStoreId;

  /**
   * The scan code is the whole primary key, so there is one row per scan code whatever store id it
   * carries. A REPLACE insert with the same code overwrites the earlier row.
   */
  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "scanCode")
  private final String mScanTag;

  @ColumnInfo(name = "quantity")
  private final int mQuantity;

  /**
   * The only non-final field; the DAO changes the stored value through an UPDATE query rather than
   * through this object.
   */
  @ColumnInfo(name = "collected")
  private boolean mCollected;

  public LocalRangeItemEntity(
      @NonNull
          String type,
      @NonNull
          String productName,
      @NonNull
          String productDescription,
      @NonNull
          String scanTag,
      int quantity,
      int storeId,
      boolean collected) {
    this.mType = type;
    this.mProductName = productName;
    this.mProductDescription = productDescription;
    this.mScanTag = scanTag;
    this.mQuantity = quantity;
    this.mStoreId = storeId;
    this.mCollected = collected;
  }

  /**
   * First-scan row: quantity starts at 1 and collected at false.
   */
  public LocalRangeItemEntity(final LocalRangeItemsHolder holder, final int storeId) {
    this(
        holder.getType(),
        holder.getProductName(),
        holder.getProductDescription(),
        holder.getScanTag(),
        1,
        storeId,
        false);
  }

  /**
   * Repeat-scan row: copies every column but adds one to the quantity and clears collected. An
   * existing collected row with quantity 2 becomes quantity 3 and not collected.
   */
  public LocalRangeItemEntity(LocalRangeItemEntity entity) {
    this(
        entity.mType,
        entity.getProductName(),
        entity.getProductDescription(),
        entity.getScanTag(),
        entity.getQuantity() + 1,
        entity.getStoreId(),
        false);
  }

  public String getType() {
    return mType;
  }

  public String getProductName() {
    return mProductName;
  }

  public boolean isCollected() {
    return mCollected;
  }

  public String getProductDescription() {
    return mProductDescription;
  }

  public String getScanTag() {
    return mScanTag;
  }

  public int getQuantity() {
    return mQuantity;
  }

  public int getStoreId() {
    return mStoreId;
  }
}
