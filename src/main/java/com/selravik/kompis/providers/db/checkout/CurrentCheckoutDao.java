/*
 * A Room DAO for current checkouts spread over three tables, with the main checkout row, scanned
 * codes and skipped codes linked by checkout_id. The insert methods turn a CheckoutResponseHolder
 * into entities and write them in a single transaction. The queries return LiveData that emits
 * again when the tables change. Updates and deletes act only on the main table, either by id or by
 * insertion time.
 */
package com.selravik.kompis.providers.db.checkout;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;

import java.util.List;

@Dao
public abstract class CurrentCheckoutDao {

    @Transaction
    public void insertCheckout(final CheckoutResponseHolder checkoutResponseHolder) {
        doInsertion(CurrentCheckoutEntity.from(checkoutResponseHolder), checkoutResponseHolder);
    }

    /**
     * Replaces the timestamp set by CurrentCheckoutEntity.from with the given one. That value
     * orders getLatestCheckout and is compared by deleteOldItemFromdatabase.
     */
    @Transaction
    public void insertCheckout(final CheckoutResponseHolder checkoutResponseHolder, final long insertionInFirebaseTime) {
        CurrentCheckoutEntity checkoutEntity = CurrentCheckoutEntity.from(checkoutResponseHolder);
        checkoutEntity.setTimeInserted(insertionInFirebaseTime);
        doInsertion(checkoutEntity, checkoutResponseHolder);
    }

    /**
     * The main row is written first. Each child list is written only when non-null, and REPLACE
     * lets a repeated insert overwrite rows that have the same keys.
     */
    private void doInsertion(final CurrentCheckoutEntity toBeInsertedEntity, final CheckoutResponseHolder checkoutResponseHolder) {
        insertMainItemCheckout(toBeInsertedEntity);
        final List<CurrentCheckoutScanCodeEntity> currentCheckoutScanCodeEntities = CurrentCheckoutScanCodeEntity.getItemListFrom(checkoutResponseHolder);
        if (currentCheckoutScanCodeEntities != null) {
            insertItemsInBasket(currentCheckoutScanCodeEntities);
        }
        final List<CurrentCheckoutSkippedScanCodeEntity> currentCheckoutSkippedScanCodes = CurrentCheckoutSkippedScanCodeEntity.getItemListFrom(checkoutResponseHolder);
        if (currentCheckoutSkippedScanCodes != null) {
            insertSkippedItems(currentCheckoutSkippedScanCodes);
        }
    }

    @Query("SELECT * from checkout_table")
    public abstract LiveData<List<CurrentCheckoutEntity>> getItems();

    @Query("SELECT * from checkout_table where checkout_id =:checkoutId")
    public abstract LiveData<CurrentCheckoutEntity> getCheckout(String checkoutId);

    /**
     * Newest row by time_inserted; the LiveData emits null while the table is empty.
     */
    @Query("SELECT * from checkout_table order by time_inserted DESC limit 1")
    public abstract LiveData<CurrentCheckoutEntity> getLatestCheckout();

    @Query("SELECT * from checkout_scancode_table where checkout_id =:checkoutId")
    public abstract LiveData<List<CurrentCheckoutScanCodeEntity>> getCheckoutScanCodes(String checkoutId);

    @Query("SELECT * from checkout_unscanned_scancode_table where checkout_id =:checkoutId")
    public abstract LiveData<List<CurrentCheckoutSkippedScanCodeEntity>> getCheckoutSkippedScanCodes(String checkoutId);

    /**
     * Affects only the row with a matching checkout_id; an unknown id changes nothing.
     */
    @Query("update checkout_table set is_payed = :payed WHERE checkout_id =:checkoutId")
    public abstract void updatePayedStatus(String checkoutId, boolean payed);

    @Query("DELETE from checkout_table WHERE checkout_id =:checkoutId")
    public abstract void deleteFromDatabase(String checkoutId);

    /**
     * Uses a strict comparison: with a cutoff of 1000, a row inserted at 1000 is kept and one at
     * 999 is deleted.
     */
    @Query("DELETE FROM checkout_table Where time_inserted < :timeToDelete")
    public abstract void deleteOldItemFromdatabase(long timeToDelete);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertMainItemCheckout(CurrentCheckoutEntity currentCheckoutEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertItemsInBasket(List<CurrentCheckoutScanCodeEntity> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertSkippedItems(List<CurrentCheckoutSkippedScanCodeEntity> items);

}
