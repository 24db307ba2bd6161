/*
 * Room-style implementation of the error DAO over the ItemErrors table. The constructor builds one
 * insert adapter, one delete adapter and six reusable SQL statements, all bound to the same
 * database. Every write runs inside a transaction that is marked successful only after the
 * statement executes, then ended in a finally block. setIsOutOfStock and setIsUpdatedPrice wrap
 * the base-class logic in an outer transaction, so its updates and possible insert commit or roll
 * back together. The two queries return LiveData that recomputes on the database's query executor
 * whenever ItemErrors changes.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListErrorsDao_Impl extends ShoppingListErrorsDao {
  // Shared by every adapter and statement, and the target of every transaction begin and end in
  // this class.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row that conflicts on a unique or primary key is replaced with
  // all six columns from the entity.
  private final EntityInsertionAdapter __insertionAdapterOfItemErrorEntity;

  // Deletes by the product number and type pair. A null in either value never matches, because SQL
  // `= NULL` is not true.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemErrorEntity;

  // Each SharedSQLiteStatement is compiled lazily and lent out through acquire/release, so every
  // caller must release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllErrors;

  private final SharedSQLiteStatement __preparedStmtOfClearIsOutOfStock;

  private final SharedSQLiteStatement __preparedStmtOfClearUpdatedPriceItems;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsOutOfStock;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnavailableOnline;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIsUpdatedPrice;

  public ShoppingListErrorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemErrorEntity = new EntityInsertionAdapter<ItemErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow the column list: 1 productNo, 2 type, then the four flags
        // in positions 3 to 6. The bind method must keep this order.
        return "INSERT OR REPLACE INTO `ItemErrors`(`productNo`,`type`,`isOutOfStock`,`isDiscontinued`,`isUpdatedPrice`,`isUnavailableOnline`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemErrorEntity value) {
        // Nullable strings are routed to bindNull rather than bindString.
        if (value.getProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // Booleans are stored as 1 or 0 integers. The queries below read any non-zero value back
        // as true.
        final int _tmp;
        _tmp = value.isOutOfStock() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDiscontinued() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUpdatedPrice() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUnavailableOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
      }
    };
    this.__deletionAdapterOfItemErrorEntity = new EntityDeletionOrUpdateAdapter<ItemErrorEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ItemErrors` WHERE `productNo` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemErrorEntity value) {
        if (value.getProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAllErrors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemErrors";
        return _query;
      }
    };
    this.__preparedStmtOfClearIsOutOfStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets both stock-related flags on every row without deleting any rows. Rows can
        // therefore remain with all flags at 0.
        final String _query = "UPDATE ItemErrors SET isOutOfStock=0, isUnavailableOnline=0";
        return _query;
      }
    };
    this.__preparedStmtOfClearUpdatedPriceItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets only the price flag, on all rows. The stock flags are untouched.
        final String _query = "UPDATE ItemErrors SET isUpdatedPrice=0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsOutOfStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is the first placeholder and productNo and type follow it. The update methods
        // bind indexes 1, 2 and 3 in exactly this order.
        final String _query = "UPDATE ItemErrors SET isOutOfStock=? WHERE productNo=? AND type=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnavailableOnline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ItemErrors SET isUnavailableOnline=? WHERE productNo=? AND type=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIsUpdatedPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ItemErrors SET isUpdatedPrice=? WHERE productNo=? AND type=?";
        return _query;
      }
    };
  }

  // A single-row insert inside its own transaction. When called from the setters it nests inside
  // their outer transaction.
  @Override
  protected void insertErrorItem(final ItemErrorEntity itemErrorEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemErrorEntity.insert(itemErrorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteErrors(final List<ItemErrorEntity> itemErrorEntities) {
    __db.beginTransaction();
    try {
      // Runs the delete once for each entity in the list, and an empty list deletes nothing. The
      // transaction makes the whole batch all-or-nothing.
      __deletionAdapterOfItemErrorEntity.handleMultiple(itemErrorEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If the base logic throws, setTransactionSuccessful is skipped and endTransaction rolls back
  // the updates and the insert together.
  @Override
  public void setIsOutOfStock(final ItemErrorEntity itemErrorEntity) {
    __db.beginTransaction();
    try {
      super.setIsOutOfStock(itemErrorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setIsUpdatedPrice(final ItemErrorEntity itemErrorEntity) {
    __db.beginTransaction();
    try {
      super.setIsUpdatedPrice(itemErrorEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllErrors() {
    // Ends the transaction before releasing the statement, so the statement is not reused while
    // its transaction is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllErrors.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllErrors.release(_stmt);
    }
  }

  @Override
  public void clearIsOutOfStock() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearIsOutOfStock.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearIsOutOfStock.release(_stmt);
    }
  }

  @Override
  public void clearUpdatedPriceItems() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUpdatedPriceItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUpdatedPriceItems.release(_stmt);
    }
  }

  // Returns the number of rows changed by executeUpdateDelete. The base class treats 0 as "no row
  // yet" when deciding whether to insert.
  @Override
  protected long updateIsOutOfStock(final String productNo, final String type,
      final boolean isOutOfStock) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsOutOfStock.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound by position each time because the same compiled statement is reused
      // across calls and keeps earlier bindings until rebound.
      int _argIndex = 1;
      final int _tmp;
      _tmp = isOutOfStock ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 3;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsOutOfStock.release(_stmt);
    }
  }

  @Override
  protected long updateUnavailableOnline(final String productNo, final String type,
      final boolean isUnavailableOnline) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnavailableOnline.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isUnavailableOnline ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 3;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnavailableOnline.release(_stmt);
    }
  }

  @Override
  protected long updateIsUpdatedPrice(final String productNo, final String type,
      final boolean isUpdatedPrice) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsUpdatedPrice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isUpdatedPrice ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 3;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIsUpdatedPrice.release(_stmt);
    }
  }

  @Override
  protected LiveData<List<ItemErrorEntity>> loadShoppingListErrors() {
    // Rows whose only flag is unavailable online are excluded here. Those rows are read by
    // getShoppingListItemsUnavailableOnline.
    final String _sql = "SELECT * FROM ItemErrors WHERE isOutOfStock = 1 OR isUpdatedPrice= 1";
    // Takes zero bind arguments. The pooled query object is returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ItemErrorEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ItemErrorEntity> compute() {
        // The table observer is created on the first compute and registered weakly, so it does not
        // keep this LiveData alive. Any change to ItemErrors calls invalidate, which schedules a
        // new compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ItemErrors") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per compute. getColumnIndexOrThrow throws
          // if the table lacks a column.
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("productNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIsOutOfStock = _cursor.getColumnIndexOrThrow("isOutOfStock");
          final int _cursorIndexOfIsDiscontinued = _cursor.getColumnIndexOrThrow("isDiscontinued");
          final int _cursorIndexOfIsUpdatedPrice = _cursor.getColumnIndexOrThrow("isUpdatedPrice");
          final int _cursorIndexOfIsUnavailableOnline = _cursor.getColumnIndexOrThrow("isUnavailableOnline");
          // The list is presized to the cursor's row count, and an empty result gives an empty
          // list rather than null.
          final List<ItemErrorEntity> _result = new ArrayList<ItemErrorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemErrorEntity _item;
            final String _tmpProductNo;
            if (_cursor.isNull(_cursorIndexOfProductNo)) {
              _tmpProductNo = null;
            } else {
              _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            // The constructor takes only the key columns, and each flag is applied afterwards
            // through its setter.
            _item = new ItemErrorEntity(_tmpProductNo,_tmpType);
            final boolean _tmpIsOutOfStock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOutOfStock);
            _tmpIsOutOfStock = _tmp != 0;
            _item.setIsOutOfStock(_tmpIsOutOfStock);
            final boolean _tmpIsDiscontinued;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDiscontinued);
            _tmpIsDiscontinued = _tmp_1 != 0;
            _item.setIsDiscontinued(_tmpIsDiscontinued);
            final boolean _tmpIsUpdatedPrice;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdatedPrice);
            _tmpIsUpdatedPrice = _tmp_2 != 0;
            _item.setIsUpdatedPrice(_tmpIsUpdatedPrice);
            final boolean _tmpIsUnavailableOnline;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnavailableOnline);
            _tmpIsUnavailableOnline = _tmp_3 != 0;
            _item.setIsUnavailableOnline(_tmpIsUnavailableOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this LiveData source is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  protected LiveData<List<ItemErrorEntity>> getShoppingListItemsUnavailableOnline() {
    // Same mapping as loadShoppingListErrors, filtered to rows with the online flag set regardless
    // of the other flags.
    final String _sql = "SELECT * FROM ItemErrors WHERE isUnavailableOnline = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ItemErrorEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ItemErrorEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ItemErrors") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("productNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIsOutOfStock = _cursor.getColumnIndexOrThrow("isOutOfStock");
          final int _cursorIndexOfIsDiscontinued = _cursor.getColumnIndexOrThrow("isDiscontinued");
          final int _cursorIndexOfIsUpdatedPrice = _cursor.getColumnIndexOrThrow("isUpdatedPrice");
          final int _cursorIndexOfIsUnavailableOnline = _cursor.getColumnIndexOrThrow("isUnavailableOnline");
          final List<ItemErrorEntity> _result = new ArrayList<ItemErrorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemErrorEntity _item;
            final String _tmpProductNo;
            if (_cursor.isNull(_cursorIndexOfProductNo)) {
              _tmpProductNo = null;
            } else {
              _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new ItemErrorEntity(_tmpProductNo,_tmpType);
            final boolean _tmpIsOutOfStock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOutOfStock);
            _tmpIsOutOfStock = _tmp != 0;
            _item.setIsOutOfStock(_tmpIsOutOfStock);
            final boolean _tmpIsDiscontinued;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDiscontinued);
            _tmpIsDiscontinued = _tmp_1 != 0;
            _item.setIsDiscontinued(_tmpIsDiscontinued);
            final boolean _tmpIsUpdatedPrice;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUpdatedPrice);
            _tmpIsUpdatedPrice = _tmp_2 != 0;
            _item.setIsUpdatedPrice(_tmpIsUpdatedPrice);
            final boolean _tmpIsUnavailableOnline;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnavailableOnline);
            _tmpIsUnavailableOnline = _tmp_3 != 0;
            _item.setIsUnavailableOnline(_tmpIsUnavailableOnline);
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
}
