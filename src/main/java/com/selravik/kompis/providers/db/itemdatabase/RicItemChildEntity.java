/*
 * One row of RicItemChild: a child item of a scanned item's retail communication. It links to the
 * scanned LocalRangeItem row through its scan code, and to its parent communication through
 * parentProductId. The DAO's insertRics builds these rows from each communication's children and
 * gathers them in a HashSet, so equals and hashCode decide which duplicates collapse before the
 * insert. Deleting the scanned row cascades to its children.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import static androidx.room.ForeignKey.CASCADE;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.TypeConverters;

import com.selravik.kompis.base.products.model.RetailItemCommChild;

import java.util.Objects;

/** this class store each child item retail item communication */
@Entity(
    tableName = "RicItemChild",
    primaryKeys = {"grandParentScanCode", "productId", "type"},
    foreignKeys = @ForeignKey(
    entity = LocalRangeItemEntity.class,
    parentColumns = "scanCode",
    childColumns = "grandParentScanCode",
    onDelete = CASCADE))
@TypeConverters(RetailItemCommunicationChildTypeConverter.class)
public class RicItemChildEntity {

  /**
   * Grand parent item code {@link LocalRangeItemEntity#getScanTag()}
   */
  @NonNull
  @ColumnInfo(name = "grandParentScanCode")
  private final String mGrandParentScanCode;
  /**
   * Parent item code
   */
  @NonNull
  @ColumnInfo(name = "parentProductId")
  private final String mParentProductId;
  /**
   * Product identification {@link ProductId}
   */
  @Embedded
  @NonNull
  private ProductId mProductId;

  /**
   * Child item object reference
   */
  @NonNull
  @ColumnInfo(name = "retailItemCommChild")
  private final RetailItemCommChild mRetailItemCommChild;

  // Starts false in the constructor; the stored value changes through the DAO's
  // updateRicItemChildCollected query.
  @ColumnInfo(name = "collected")
  private boolean mCollected;

  // Builds the embedded ProductId from the child's item type and item number, so the row key is
  // scan code, item number and item type. The DAO passes the parent RicItem's definedProductId as
  // parentProductId.
  RicItemChildEntity(
      final @NonNull
          String grandParentScanCode,
      final @NonNull
          String parentProductId,
      final @NonNull
          RetailItemCommChild retailItemCommChild) {
    this.mGrandParentScanCode = grandParentScanCode;
    this.mProductId = new ProductId(retailItemCommChild.getItemType(), retailItemCommChild.getItemNo());
    this.mCollected = false;
    this.mRetailItemCommChild = retailItemCommChild;
    this.mParentProductId = parentProductId;
  }

  @NonNull
  String getGrandParentScanCode() {
    return mGrandParentScanCode;
  }

  public boolean isCollected() {
    return mCollected;
  }

  void setCollected(boolean collected) {
    mCollected = collected;
  }

  RetailItemCommChild getRetailItemCommChild() {
    return mRetailItemCommChild;
  }

  String getParentProductId() {
    return mParentProductId;
  }

  public ProductId getProductId() {
    return mProductId;
  }

  void setProductId(ProductId productId) {
    this.mProductId = productId;
  }

  // Compares every field, including collected and the stored child object, and the child's
  // equality rests on RetailItemCommChild.equals. Two children with the same key but different
  // parentProductId are unequal here, so both pass the HashSet, but they share one primary key and
  // the later REPLACE insert keeps one.
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RicItemChildEntity)) {
      return false;
    }
    final RicItemChildEntity that = (RicItemChildEntity) o;
    return mCollected == that.mCollected
        && Objects.equals(mGrandParentScanCode, that.mGrandParentScanCode)
        && Objects.equals(mParentProductId, that.mParentProductId)
        && Objects.equals(mProductId, that.mProductId)
        && Objects.equals(mRetailItemCommChild, that.mRetailItemCommChild);
  }

  // Hashes the same fields that equals compares, which keeps the HashSet in insertRics consistent
  // with equals.
  @Override
  public int hashCode() {

    return Objects.hash(
        mGrandParentScanCode,
        mParentProductId,
        mProductId,
        mCollected,
        mRetailItemCommChild);
  }
}
