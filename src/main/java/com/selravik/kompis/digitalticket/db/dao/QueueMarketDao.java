/*
 * Uses the QueueMarket table as a single-row store: readers observe its first row, and writers
 * replace the whole table with one entity inside a transaction.
 */
package com.selravik.kompis.digitalticket.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;

@Dao
public abstract class QueueMarketDao {
  @Query("SELECT * FROM QueueMarket LIMIT 1")
  public abstract LiveData<QueueMarketEntity> loadQueueMarket();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insertQueueMarket(QueueMarketEntity entity);

  @Query("DELETE FROM QueueMarket")
  abstract void deleteAll();

  @Transaction
  public void clearTableAndInsertNew(QueueMarketEntity entity) {
    deleteAll();
    insertQueueMarket(entity);
  }
}
