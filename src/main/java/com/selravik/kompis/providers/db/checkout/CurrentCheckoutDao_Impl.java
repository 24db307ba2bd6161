package com.selravik.kompis.providers.db.checkout;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.ScanCheckoutPriceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room data access for the current checkout: one CurrentCheckout row per transaction plus its scan
 * codes and skipped scan codes, looked up by transaction guid.
 */
@SuppressWarnings("unchecked")
public final class CurrentCheckoutDao_Impl extends CurrentCheckoutDao {
  private final RoomDatabase __db;

  /**
   * One insert adapter per table. Each one compiles its INSERT once and reuses it for every row it
   * is given.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCurrentCheckoutSkippedScanCodeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCurrentCheckoutScanCodeEntity;

  private final EntityInsertionAdapter __insertionAdapterOfCurrentCheckoutEntity;

  /**
   * These statements are shared, so every caller must acquire one, bind it, execute it and release
   * it. Binding a statement nobody has acquired would mix up arguments between callers.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePayedStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromDatabase;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldItem;

  public CurrentCheckoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrentCheckoutSkippedScanCodeEntity = new EntityInsertionAdapter<com.selravik.kompis.providers.db.checkout.CurrentCheckoutSkippedScanCodeEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing key replaces the old row instead of failing.
        // Re-inserting the same skipped code therefore overwrites its reason.
        return "INSERT OR REPLACE INTO `CurrentCheckoutSkippedScanCode`(`parentTransactionGuid`,`scanCode`,`reasonId`,`reasonMessage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.selravik.kompis.providers.db.checkout.CurrentCheckoutSkippedScanCodeEntity value) {
        if (value.getParentTransactionGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentTransactionGuid());
        }
        if (value.getScanCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanCode());
        }
        // The reason id is bound with no null check, unlike the string columns.
        stmt.bindLong(3, value.getReasonId());
        if (value.getReasonMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReasonMessage());
        }
      }
    };
    this.__insertionAdapterOfCurrentCheckoutScanCodeEntity = new EntityInsertionAdapter<com.selravik.kompis.providers.db.checkout.CurrentCheckoutScanCodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CurrentCheckoutScanCode`(`parentTransactionGuid`,`scanCode`,`quantity`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.selravik.kompis.providers.db.checkout.CurrentCheckoutScanCodeEntity value) {
        if (value.getParentTransactionGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentTransactionGuid());
        }
        if (value.getScanCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanCode());
        }
        stmt.bindLong(3, value.getQuantity());
      }
    };
    this.__insertionAdapterOfCurrentCheckoutEntity = new EntityInsertionAdapter<com.selravik.kompis.providers.db.checkout.CurrentCheckoutEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CurrentCheckout`(`transactionGuid`,`checkoutBarcode`,`checkoutPriceHolder`,`successfulPayment`,`insertionTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, com.selravik.kompis.providers.db.checkout.CurrentCheckoutEntity value) {
        if (value.getTransactionGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransactionGuid());
        }
        if (value.getCheckoutBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckoutBarcode());
        }
        final String _tmp;
        // The price holder is stored as the converter's string form. If the converter returns
        // null, the column gets SQL NULL.
        _tmp = ScanCheckoutPriceHolderConverter.fromScanCheckoutPriceHolder(value.getScanCheckoutPriceHolder());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers treat any
        // nonzero value as paid.
        _tmp_1 = value.isPayedFor() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // Insertion time is what deleteOldItem and getLatestCheckout compare and sort on.
        stmt.bindLong(5, value.getTimeInserted());
      }
    };
    this.__preparedStmtOfUpdatePayedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CurrentCheckout SET successfulPayment = ? WHERE transactionGuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFromDatabase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CurrentCheckout WHERE transactionGuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so a row whose insertionTime equals the cutoff is kept.
        final String _query = "DELETE FROM CurrentCheckout where insertionTime < ?";
        return _query;
      }
    };
  }

  @Override
  void insertSkippedItems(final List<CurrentCheckoutSkippedScanCodeEntity> items) {
    // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentCheckoutSkippedScanCodeEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertItemsInBasket(final List<CurrentCheckoutScanCodeEntity> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentCheckoutScanCodeEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertMainItemCheckout(final CurrentCheckoutEntity item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrentCheckoutEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCheckout(final CheckoutResponseHolder responseHolder) {
    // Everything the base method writes commits or rolls back together. Any insert method of this
    // class that it calls joins this outer transaction, because those begins nest.
    __db.beginTransaction();
    try {
      super.insertCheckout(responseHolder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCheckout(final CheckoutResponseHolder responseHolder, final long timeInserted) {
    __db.beginTransaction();
    try {
      super.insertCheckout(responseHolder, timeInserted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePayedStatus(final String transactionId, final boolean isPayedFor) {
    // The statement is acquired before the transaction starts, so the finally block always has one
    // to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePayedStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isPayedFor ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null id binds NULL, and "transactionGuid = NULL" is never true in SQL. Passing null
      // updates no rows and does not throw.
      if (transactionId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, transactionId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction and inside finally, so the shared statement goes
      // back even when the update throws.
      __preparedStmtOfUpdatePayedStatus.release(_stmt);
    }
  }

  @Override
  public void deleteFromDatabase(final String transactionGuid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromDatabase.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in the update, a null guid matches and deletes nothing.
      if (transactionGuid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, transactionGuid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromDatabase.release(_stmt);
    }
  }

  @Override
  public void deleteOldItemFromdatabase(final long insertionTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, insertionTime);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldItem.release(_stmt);
    }
  }

  @Override
  public LiveData<CurrentCheckoutEntity> getCheckout(final String transactionId) {
    final String _sql = "SELECT * FROM CurrentCheckout WHERE transactionGuid = ?";
    // The argument count must match the number of "?" placeholders, here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionId);
    }
    // The query runs on Room's query executor, not on the caller's thread. The result arrives only
    // through the LiveData.
    return new ComputableLiveData<CurrentCheckoutEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected CurrentCheckoutEntity compute() {
        // The observer is created on the first compute, so nothing is registered until the
        // LiveData becomes active.
        if (_observer == null) {
          // The observer watches the whole table. A write to any checkout, not just this guid,
          // triggers a requery.
          _observer = new InvalidationTracker.Observer("CurrentCheckout") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds the observer only weakly. The field above is what keeps it alive for
          // as long as this LiveData lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // If a column is missing, this throws IllegalArgumentException, which is how a schema
          // out of step with the entity fields shows up.
          final int _cursorIndexOfTransactionGuid = _cursor.getColumnIndexOrThrow("transactionGuid");
          final int _cursorIndexOfCheckoutBarcode = _cursor.getColumnIndexOrThrow("checkoutBarcode");
          final int _cursorIndexOfCheckoutPriceHolder = _cursor.getColumnIndexOrThrow("checkoutPriceHolder");
          final int _cursorIndexOfIsPayedFor = _cursor.getColumnIndexOrThrow("successfulPayment");
          final int _cursorIndexOfTimeInserted = _cursor.getColumnIndexOrThrow("insertionTime");
          final CurrentCheckoutEntity _result;
          // No matching row gives a null value. If several rows match, only the first is used.
          if(_cursor.moveToFirst()) {
            final String _tmpTransactionGuid;
            _tmpTransactionGuid = _cursor.getString(_cursorIndexOfTransactionGuid);
            final String _tmpCheckoutBarcode;
            _tmpCheckoutBarcode = _cursor.getString(_cursorIndexOfCheckoutBarcode);
            final ScanCheckoutPriceHolder _tmpScanCheckoutPriceHolder;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckoutPriceHolder);
            _tmpScanCheckoutPriceHolder = ScanCheckoutPriceHolderConverter.fromString(_tmp);
            // The constructor takes only three fields. Paid status and insertion time must be set
            // afterwards or they keep the entity's defaults.
            _result = new CurrentCheckoutEntity(_tmpTransactionGuid,_tmpCheckoutBarcode,_tmpScanCheckoutPriceHolder);
            final int _tmpIsPayedFor;
            _tmpIsPayedFor = _cursor.getInt(_cursorIndexOfIsPayedFor);
            _result.setIsPayedFor(_tmpIsPayedFor != 0);
            _result.setTimeInserted(_cursor.getLong(_cursorIndexOfTimeInserted));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is reused on every recompute. It is returned to Room's pool only when this
      // object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CurrentCheckoutEntity>> getItems() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and may change between
    // calls.
    final String _sql = "SELECT * FROM CurrentCheckout";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<CurrentCheckoutEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CurrentCheckoutEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CurrentCheckout") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTransactionGuid = _cursor.getColumnIndexOrThrow("transactionGuid");
          final int _cursorIndexOfCheckoutBarcode = _cursor.getColumnIndexOrThrow("checkoutBarcode");
          final int _cursorIndexOfCheckoutPriceHolder = _cursor.getColumnIndexOrThrow("checkoutPriceHolder");
          final int _cursorIndexOfIsPayedFor = _cursor.getColumnIndexOrThrow("successfulPayment");
          final int _cursorIndexOfTimeInserted = _cursor.getColumnIndexOrThrow("insertionTime");
          // The list is sized to the row count up front. An empty table gives an empty list, never
          // null.
          final List<CurrentCheckoutEntity> _result = new ArrayList<CurrentCheckoutEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrentCheckoutEntity _item;
            final String _tmpTransactionGuid;
            _tmpTransactionGuid = _cursor.getString(_cursorIndexOfTransactionGuid);
            final String _tmpCheckoutBarcode;
            _tmpCheckoutBarcode = _cursor.getString(_cursorIndexOfCheckoutBarcode);
            final ScanCheckoutPriceHolder _tmpScanCheckoutPriceHolder;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckoutPriceHolder);
            _tmpScanCheckoutPriceHolder = ScanCheckoutPriceHolderConverter.fromString(_tmp);
            _item = new CurrentCheckoutEntity(_tmpTransactionGuid,_tmpCheckoutBarcode,_tmpScanCheckoutPriceHolder);
            final boolean _tmpIsPayedFor;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPayedFor);
            _tmpIsPayedFor = _tmp_1 != 0;
            _item.setIsPayedFor(_tmpIsPayedFor);
            _item.setTimeInserted(_cursor.getLong(_cursorIndexOfTimeInserted));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CurrentCheckoutScanCodeEntity>> getCheckoutScanCodes(
      final String transactionId) {
    final String _sql = "SELECT * FROM CurrentCheckoutScanCode WHERE parentTransactionGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionId);
    }
    return new ComputableLiveData<List<CurrentCheckoutScanCodeEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CurrentCheckoutScanCodeEntity> compute() {
        if (_observer == null) {
          // This observer watches only the scan-code table, so changes to CurrentCheckout alone do
          // not refresh this list.
          _observer = new InvalidationTracker.Observer("CurrentCheckoutScanCode") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfParentTransactionGuid = _cursor.getColumnIndexOrThrow("parentTransactionGuid");
          final int _cursorIndexOfScanCode = _cursor.getColumnIndexOrThrow("scanCode");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final List<CurrentCheckoutScanCodeEntity> _result = new ArrayList<CurrentCheckoutScanCodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrentCheckoutScanCodeEntity _item;
            final String _tmpParentTransactionGuid;
            _tmpParentTransactionGuid = _cursor.getString(_cursorIndexOfParentTransactionGuid);
            final String _tmpScanCode;
            _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            final int _tmpQuantity;
            // Quantity is read as an int even though it is written with bindLong. A stored value
            // outside the int range would not read back unchanged.
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            _item = new CurrentCheckoutScanCodeEntity(_tmpParentTransactionGuid,_tmpScanCode,_tmpQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CurrentCheckoutSkippedScanCodeEntity>> getCheckoutSkippedScanCodes(
      final String transactionId) {
    final String _sql = "SELECT * FROM CurrentCheckoutSkippedScanCode WHERE parentTransactionGuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionId);
    }
    return new ComputableLiveData<List<CurrentCheckoutSkippedScanCodeEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<CurrentCheckoutSkippedScanCodeEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CurrentCheckoutSkippedScanCode") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfParentTransactionGuid = _cursor.getColumnIndexOrThrow("parentTransactionGuid");
          final int _cursorIndexOfScanCode = _cursor.getColumnIndexOrThrow("scanCode");
          final int _cursorIndexOfReasonId = _cursor.getColumnIndexOrThrow("reasonId");
          final int _cursorIndexOfReasonMessage = _cursor.getColumnIndexOrThrow("reasonMessage");
          final List<CurrentCheckoutSkippedScanCodeEntity> _result = new ArrayList<CurrentCheckoutSkippedScanCodeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CurrentCheckoutSkippedScanCodeEntity _item;
            final String _tmpParentTransactionGuid;
            _tmpParentTransactionGuid = _cursor.getString(_cursorIndexOfParentTransactionGuid);
            final String _tmpScanCode;
            _tmpScanCode = _cursor.getString(_cursorIndexOfScanCode);
            final int _tmpReasonId;
            _tmpReasonId = _cursor.getInt(_cursorIndexOfReasonId);
            final String _tmpReasonMessage;
            _tmpReasonMessage = _cursor.getString(_cursorIndexOfReasonMessage);
            _item = new CurrentCheckoutSkippedScanCodeEntity(_tmpParentTransactionGuid,_tmpScanCode,_tmpReasonId,_tmpReasonMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<CurrentCheckoutEntity> getLatestCheckout() {
    // This picks the row with the largest insertionTime. With equal times, which row wins is not
    // defined, and an empty table gives null.
    final String _sql = "SELECT * FROM CurrentCheckout ORDER BY insertionTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<CurrentCheckoutEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected CurrentCheckoutEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("CurrentCheckout") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTransactionGuid = _cursor.getColumnIndexOrThrow("transactionGuid");
          final int _cursorIndexOfCheckoutBarcode = _cursor.getColumnIndexOrThrow("checkoutBarcode");
          final int _cursorIndexOfCheckoutPriceHolder = _cursor.getColumnIndexOrThrow("checkoutPriceHolder");
          final int _cursorIndexOfIsPayedFor = _cursor.getColumnIndexOrThrow("successfulPayment");
          final int _cursorIndexOfTimeInserted = _cursor.getColumnIndexOrThrow("insertionTime");
          final CurrentCheckoutEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpTransactionGuid;
            _tmpTransactionGuid = _cursor.getString(_cursorIndexOfTransactionGuid);
            final String _tmpCheckoutBarcode;
            _tmpCheckoutBarcode = _cursor.getString(_cursorIndexOfCheckoutBarcode);
            final ScanCheckoutPriceHolder _tmpScanCheckoutPriceHolder;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCheckoutPriceHolder);
            _tmpScanCheckoutPriceHolder = ScanCheckoutPriceHolderConverter.fromString(_tmp);
            _result = new CurrentCheckoutEntity(_tmpTransactionGuid,_tmpCheckoutBarcode,_tmpScanCheckoutPriceHolder);
            final int _tmpIsPayedFor;
            _tmpIsPayedFor = _cursor.getInt(_cursorIndexOfIsPayedFor);
            _result.setIsPayedFor(_tmpIsPayedFor != 0);
            _result.setTimeInserted(_cursor.getLong(_cursorIndexOfTimeInserted));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
