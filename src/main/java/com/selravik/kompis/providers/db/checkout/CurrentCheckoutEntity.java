package com.selravik.kompis.providers.db.checkout;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.ScanCheckoutPriceHolder;

/**
 * One checkout transaction, keyed by its transaction guid. The insertion time is set when the
 * entity is made from a response and can be overridden before the insert.
 */
@Entity(tableName = "CurrentCheckout")
public class CurrentCheckoutEntity {

  @PrimaryKey
  @NonNull
  @ColumnInfo(name = "transactionGuid")
  private final String mTransactionGuid;

  @ColumnInfo(name = "checkoutBarcode")
  private final String mCheckoutBarcode;

  @ColumnInfo(name = "checkoutPriceHolder")
  private final ScanCheckoutPriceHolder mScanCheckoutPriceHolder;

  @ColumnInfo(name = "successfulPayment")
  private boolean mIsPayedFor;

  @ColumnInfo(name = "insertionTime")
  private long mTimeInserted;

  public CurrentCheckoutEntity(@NonNull final String transactionGuid, final String checkoutBarcode, final ScanCheckoutPriceHolder scanCheckoutPriceHolder) {
    this.mTransactionGuid = transactionGuid;
    this.mCheckoutBarcode = checkoutBarcode;
    this.mScanCheckoutPriceHolder = scanCheckoutPriceHolder;
  }

  /**
   * A new checkout is not paid for and is stamped with the current time.
   */
  public static CurrentCheckoutEntity from(final CheckoutResponseHolder holder) {
    final CurrentCheckoutEntity entity = new CurrentCheckoutEntity(holder.getTransactionGuid(), holder.getCheckoutBarcode(), holder.getScanCheckoutPriceHolder());
    entity.setTimeInserted(System.currentTimeMillis());
    return entity;
  }

  @NonNull
  public String getTransactionGuid() {
    return mTransactionGuid;
  }

  public String getCheckoutBarcode() {
    return mCheckoutBarcode;
  }

  public ScanCheckoutPriceHolder getScanCheckoutPriceHolder() {
    return mScanCheckoutPriceHolder;
  }

  public boolean isPayedFor() {
    return mIsPayedFor;
  }

  public void setIsPayedFor(final boolean isPayedFor) {
    this.mIsPayedFor = isPayedFor;
  }

  public long getTimeInserted() {
    return mTimeInserted;
  }

  public void setTimeInserted(final long timeInserted) {
    this.mTimeInserted = timeInserted;
  }
}
