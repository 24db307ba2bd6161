/*
 * Maps in-stock subscription rows between the `InStockSubscriptions` SQLite table and
 * `InStockSubscriptionEntity` objects through Room, for the abstract DAO this class extends. The
 * constructor prepares one insertion adapter and two reusable delete statements, all tied to the
 * single `RoomDatabase` the class holds. Writes and the list query run synchronously on the
 * calling thread. The single-row lookup instead returns a `LiveData` that re-runs its query on the
 * database's query executor whenever the table is reported as changed.
 */
package com.selravik.kompis.instocksubscription.repository.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class InStockSubscriptionDao_Impl extends InStockSubscriptionDao {
  /**
   * Every statement, transaction, query and invalidation observer in this class goes through this
   * one database.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert, so the insert SQL is built once per DAO instance.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInStockSubscriptionEntity;

  /**
   * Compiled once and handed out by acquire/release, so repeated deletes reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscription;

  private final SharedSQLiteStatement __preparedStmtOfClearWatchList;

  public InStockSubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Pairs the insert SQL with a bind step that copies one entity's fields into its placeholders.
    this.__insertionAdapterOfInStockSubscriptionEntity = new EntityInsertionAdapter<InStockSubscriptionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that collides on a unique or primary key overwrite the
        // existing row instead of failing. The nine column names fix the placeholder order that
        // bind() must follow.
        return "INSERT OR REPLACE INTO `InStockSubscriptions`(`ProductNumber`,`ProductType`,`StoreId`,`StoreName`,`ProductName`,`ProductDesc`,`ProductImageUri`,`TimeAdded`,`RetailCode`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InStockSubscriptionEntity value) {
        // Each nullable String field binds SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getProductNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNumber());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductType());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreId());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreName());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        if (value.getProductDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductDesc());
        }
        if (value.getProductImageUri() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductImageUri());
        }
        // TimeAdded is a primitive long, so it has no null case and always binds a number.
        stmt.bindLong(8, value.getTimeAdded());
        if (value.getRetailCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRetailCode());
        }
      }
    };
    // Deletes only rows that match all three key columns at once.
    this.__preparedStmtOfDeleteSubscription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InStockSubscriptions WHERE ProductNumber = ? AND ProductType = ? AND StoreId = ? ";
        return _query;
      }
    };
    // Has no WHERE clause, so it empties the whole table.
    this.__preparedStmtOfClearWatchList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InStockSubscriptions";
        return _query;
      }
    };
  }

  @Override
  public void insertSubscription(final InStockSubscriptionEntity inStockSubscription) {
    // Wrapping the insert in a transaction means it is committed only if setTransactionSuccessful
    // runs. If insert throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInStockSubscriptionEntity.insert(inStockSubscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscription(final String productNumber, final String productType,
      final String storeId) {
    // The statement is acquired before the transaction begins and is released in the finally
    // block, so an exception cannot leave it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscription.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL. In SQL, `ProductNumber = NULL` is never true, so a null in any
      // of the three arguments deletes nothing.
      if (productNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNumber);
      }
      _argIndex = 2;
      if (productType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productType);
      }
      _argIndex = 3;
      if (storeId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, storeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, because it must stay held while
      // it is still in use.
      __preparedStmtOfDeleteSubscription.release(_stmt);
    }
  }

  @Override
  public void clearWatchList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearWatchList.acquire();
    __db.beginTransaction();
    try {
      // The transaction commits every row's removal as one unit, so readers never see a partly
      // cleared table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearWatchList.release(_stmt);
    }
  }

  @Override
  public List<InStockSubscriptionEntity> getInStockSubscription() {
    final String _sql = "SELECT * FROM InStockSubscriptions";
    // The query has no placeholders, hence zero arguments. The statement is released in the
    // finally block once the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. If a column is missing,
      // getColumnIndexOrThrow throws instead of reading the wrong field.
      final int _cursorIndexOfProductNumber = _cursor.getColumnIndexOrThrow("ProductNumber");
      final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("ProductType");
      final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("StoreId");
      final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("StoreName");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
      final int _cursorIndexOfProductDesc = _cursor.getColumnIndexOrThrow("ProductDesc");
      final int _cursorIndexOfProductImageUri = _cursor.getColumnIndexOrThrow("ProductImageUri");
      final int _cursorIndexOfTimeAdded = _cursor.getColumnIndexOrThrow("TimeAdded");
      final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
      // The list is sized to the row count up front. An empty table returns an empty list, never
      // null.
      final List<InStockSubscriptionEntity> _result = new ArrayList<InStockSubscriptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InStockSubscriptionEntity _item;
        final String _tmpProductNumber;
        _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        final String _tmpProductType;
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpStoreName;
        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductDesc;
        _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
        final String _tmpProductImageUri;
        _tmpProductImageUri = _cursor.getString(_cursorIndexOfProductImageUri);
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final String _tmpRetailCode;
        _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
        _item = new InStockSubscriptionEntity(_tmpProductNumber,_tmpProductType,_tmpStoreId,_tmpStoreName,_tmpProductName,_tmpProductDesc,_tmpProductImageUri,_tmpTimeAdded,_tmpRetailCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<InStockSubscriptionEntity> getProductInStockSubscription(
      final String productNumber, final String productType, final String storeId) {
    final String _sql = "SELECT * FROM InStockSubscriptions WHERE ProductNumber = ? AND ProductType = ? AND StoreId = ? ";
    // All three arguments are bound once, here. Every later recompute reuses this statement with
    // the same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (productNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNumber);
    }
    _argIndex = 2;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productType);
    }
    _argIndex = 3;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    // compute() runs on the query executor rather than the caller's thread, and its result is
    // delivered through getLiveData().
    return new ComputableLiveData<InStockSubscriptionEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InStockSubscriptionEntity compute() {
        // The observer is created and registered only on the first compute. Keeping it in a field
        // stops later recomputes from registering it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("InStockSubscriptions") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // A change to the table marks the data stale, and a fresh compute() then emits the
              // new row. For example, deleting this key leads to a null emission.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop this observer once nothing else references
          // it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNumber = _cursor.getColumnIndexOrThrow("ProductNumber");
          final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("ProductType");
          final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("StoreId");
          final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("StoreName");
          final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
          final int _cursorIndexOfProductDesc = _cursor.getColumnIndexOrThrow("ProductDesc");
          final int _cursorIndexOfProductImageUri = _cursor.getColumnIndexOrThrow("ProductImageUri");
          final int _cursorIndexOfTimeAdded = _cursor.getColumnIndexOrThrow("TimeAdded");
          final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
          final InStockSubscriptionEntity _result;
          // Only the first matching row is read. With no match, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpProductNumber;
            _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProductDesc;
            _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
            final String _tmpProductImageUri;
            _tmpProductImageUri = _cursor.getString(_cursorIndexOfProductImageUri);
            final long _tmpTimeAdded;
            _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
            final String _tmpRetailCode;
            _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
            _result = new InStockSubscriptionEntity(_tmpProductNumber,_tmpProductType,_tmpStoreId,_tmpStoreName,_tmpProductName,_tmpProductDesc,_tmpProductImageUri,_tmpTimeAdded,_tmpRetailCode);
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
        // The bound statement is shared across all recomputes, so it is released only when this
        // object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }
}
