/*
 * Turns the basket of a checkout response into rows of the CurrentCheckoutScanCode table, one row
 * per scan code with its quantity. Each row is keyed by the response's transaction guid together
 * with the code. getItemListFrom builds the rows. The guid column references CurrentCheckout, so
 * the matching CurrentCheckoutEntity row has to be in the table before these rows are inserted.
 */
package com.selravik.kompis.providers.db.checkout;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.CheckoutScanCodeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A scan code in the basket of one checkout. The rows go with their checkout when it is deleted.
 */
@Entity(tableName = "CurrentCheckoutScanCode",
        primaryKeys = {"parentTransactionGuid", "scanCode"},
        foreignKeys = @ForeignKey(entity = CurrentCheckoutEntity.class,
                                  parentColumns = "transactionGuid",
                                  childColumns = "parentTransactionGuid",
                                  onDelete = ForeignKey.CASCADE))
public class CurrentCheckoutScanCodeEntity {

  // This is also the first half of the composite key, so one checkout can hold many codes but each
  // code only once.
  @NonNull
  @ColumnInfo(name = "parentTransactionGuid")
  private final String mParentTransactionGuid;

  @NonNull
  @ColumnInfo(name = "scanCode")
  private final String mScanCode;

  // Stored as given; nothing here checks that it is positive.
  @ColumnInfo(name = "quantity")
  private final int mQuantity;

  public CurrentCheckoutScanCodeEntity(@NonNull final String parentTransactionGuid, @NonNull final String scanCode, final int quantity) {
    this.mParentTransactionGuid = parentTransactionGuid;
    this.mScanCode = scanCode;
    this.mQuantity = quantity;
  }

  /**
   * The basket of the response, each code under the response's transaction guid.
   */
  public static List<CurrentCheckoutScanCodeEntity> getItemListFrom(final CheckoutResponseHolder holder) {
    final List<CurrentCheckoutScanCodeEntity> entities = new ArrayList<>();
    for (CheckoutScanCodeHolder scanCodeHolder : holder.getItemInBasket()) {
      // Every row takes its guid from the response, not from the item, so all rows from one call
      // share a parent; an empty basket gives an empty list.
      entities.add(new CurrentCheckoutScanCodeEntity(holder.getTransactionGuid(), scanCodeHolder.getScanCode(), scanCodeHolder.getQuantity()));
    }
    return entities;
  }

  @NonNull
  public String getParentTransactionGuid() {
    return mParentTransactionGuid;
  }

  @NonNull
  public String getScanCode() {
    return mScanCode;
  }

  public int getQuantity() {
    return mQuantity;
  }
}
