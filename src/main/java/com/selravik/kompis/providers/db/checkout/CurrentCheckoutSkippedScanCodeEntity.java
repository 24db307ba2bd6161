/*
 * Keeps the codes a checkout response skipped as rows of CurrentCheckoutSkippedScanCode under the
 * response's transaction guid, each with its reason id and message. getItemListFrom maps the
 * response's skipped list one to one. The rows reference CurrentCheckout by guid, so the parent
 * checkout row must be inserted first.
 */
package com.selravik.kompis.providers.db.checkout;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.CheckoutSkippedScanCodeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A scan code that the checkout did not take, with the reason the service gave. The rows go with
 * their checkout when it is deleted.
 */
@Entity(tableName = "CurrentCheckoutSkippedScanCode",
        primaryKeys = {"parentTransactionGuid", "scanCode"},
        foreignKeys = @ForeignKey(entity = CurrentCheckoutEntity.class,
                                  parentColumns = "transactionGuid",
                                  childColumns = "parentTransactionGuid",
                                  onDelete = ForeignKey.CASCADE))
public class CurrentCheckoutSkippedScanCodeEntity {

  // Together with scanCode this forms the key, so a code can be skipped only once per checkout; a
  // second row for the same pair clashes with the first.
  @NonNull
  @ColumnInfo(name = "parentTransactionGuid")
  private final String mParentTransactionGuid;

  @NonNull
  @ColumnInfo(name = "scanCode")
  private final String mScanCode;

  @ColumnInfo(name = "reasonId")
  private final int mReasonId;

  // Without @NonNull, this column may hold null.
  @ColumnInfo(name = "reasonMessage")
  private final String mReasonMessage;

  public CurrentCheckoutSkippedScanCodeEntity(@NonNull final String parentTransactionGuid, @NonNull final String scanCode, final int reasonId, final String reasonMessage) {
    this.mParentTransactionGuid = parentTransactionGuid;
    this.mScanCode = scanCode;
    this.mReasonId = reasonId;
    this.mReasonMessage = reasonMessage;
  }

  /**
   * The skipped codes of the response, each under the response's transaction guid.
   */
  public static List<CurrentCheckoutSkippedScanCodeEntity> getItemListFrom(final CheckoutResponseHolder holder) {
    final List<CurrentCheckoutSkippedScanCodeEntity> entities = new ArrayList<>();
    for (CheckoutSkippedScanCodeHolder skipped : holder.getSkippedScanCodes()) {
      // Reason id and message are copied unchanged from each holder, and rows keep the order of
      // the skipped list.
      entities.add(new CurrentCheckoutSkippedScanCodeEntity(holder.getTransactionGuid(), skipped.getScanCode(), skipped.getReasonId(), skipped.getReasonMessage()));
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

  public int getReasonId() {
    return mReasonId;
  }

  public String getReasonMessage() {
    return mReasonMessage;
  }
}
