/*
 * Stores the shopping list in two SQLite tables through Room: top-level items, addressed by
 * product number and product type, and child rows that point back to a parent by that same pair.
 * Writes run on the calling thread inside a database transaction. They either use reusable insert,
 * delete and update statements held in fields, or wrap a superclass method so its steps commit or
 * roll back as one. Reads either return a list or count straight away, or return LiveData that
 * runs its query on Room's query executor and runs it again whenever the watched table is marked
 * changed. The single RoomDatabase passed in is shared by every statement and query.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ShoppingListItemDao_Impl extends ShoppingListItemDao {
  /**
   * Every statement, transaction and query below goes through this database; the constructor only
   * stores it, and nothing here opens or closes it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ShoppingListItems row per entity with INSERT OR REPLACE, so an entity that collides
   * with an existing row on a unique key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListItemEntity;

  /**
   * The same replace-on-conflict insert for ShoppingListChildItems; in this class only insertChild
   * uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListChildEntity;

  /**
   * Deletes ShoppingListItems rows that match an entity's product number and type; the entity's
   * other fields are not bound, so quantity and collected state play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShoppingListItemEntity;

  /**
   * The five shared statements below are built from fixed SQL and reused; each method acquires
   * one, binds any arguments, runs it and releases it in a finally block so the next caller can
   * take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveCollectedItems;

  private final SharedSQLiteStatement __preparedStmtOfSetCollectedState;

  private final SharedSQLiteStatement __preparedStmtOfSetChildCollectedStateForParent;

  private final SharedSQLiteStatement __preparedStmtOfSetChildCollectedState;

  public ShoppingListItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs fixed SQL with a bind routine that copies one entity's fields into the
    // statement's placeholders; insert and delete calls reuse it for every row they handle.
    this.__insertionAdapterOfShoppingListItemEntity = new EntityInsertionAdapter<ShoppingListItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShoppingListItems`(`ProductNo`,`ProductType`,`QuantityType`,`Quantity`,`IsCollected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItemEntity value) {
        // Placeholder positions are 1-based and follow the column order in the INSERT above; a
        // null string is bound as SQL NULL.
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
        if (value.getQuantityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuantityType());
        }
        // Quantity is a primitive int, so it is always bound as an integer and never as NULL.
        stmt.bindLong(4, value.getQuantity());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any non-zero value back into
        // true, and the filters on isCollected = 1 rely on exactly 1 being written here.
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfShoppingListChildEntity = new EntityInsertionAdapter<ShoppingListChildEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ShoppingListChildItems`(`ParentProductNo`,`ParentProductType`,`ProductNo`,`Type`,`IsCollected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListChildEntity value) {
        if (value.getParentProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentProductNo());
        }
        if (value.getParentProductType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentProductType());
        }
        if (value.getProductNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final int _tmp;
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfShoppingListItemEntity = new EntityDeletionOrUpdateAdapter<ShoppingListItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Only product number and type identify the row; a null in either binds NULL, and because
        // NULL = NULL is not true in SQL, such an entity deletes nothing.
        return "DELETE FROM `ShoppingListItems` WHERE `ProductNo` = ? AND `ProductType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItemEntity value) {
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShoppingListItems";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveCollectedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every collected top-level item; this statement names only ShoppingListItems, so
        // child rows are not touched by it. SQLite column names ignore case, so isCollected here
        // matches the IsCollected column.
        final String _query = "DELETE FROM ShoppingListItems WHERE isCollected = 1";
        return _query;
      }
    };
    // Marks one top-level item as collected or not; argument 1 is the flag, and arguments 2 and 3
    // are the product number and type.
    this.__preparedStmtOfSetCollectedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ShoppingListItems SET isCollected = ? WHERE ProductNo = ? AND ProductType=?";
        return _query;
      }
    };
    // Sets the same collected flag on every child row of one parent in a single statement.
    this.__preparedStmtOfSetChildCollectedStateForParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ShoppingListChildItems SET isCollected = ? WHERE ParentProductNo = ? AND ParentProductType=?";
        return _query;
      }
    };
    // Sets the flag on one child row, matched by all four of parent number, parent type, child
    // number and child type.
    this.__preparedStmtOfSetChildCollectedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ShoppingListChildItems SET isCollected = ? WHERE ParentProductNo = ? AND ParentProductType = ? AND ProductNo= ? AND Type = ?";
        return _query;
      }
    };
  }

  @Override
  protected void insertProducts(final List<ShoppingListItemEntity> shoppingListEntity) {
    // The whole list is inserted in one transaction: setTransactionSuccessful is reached only if
    // every row was written, and endTransaction in finally then commits, or rolls all rows back if
    // an insert threw. An empty list writes nothing, and the empty transaction commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListItemEntity.insert(shoppingListEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insertProducts, with the same replace-on-conflict and transaction handling.
   */
  @Override
  protected void insert(final ShoppingListItemEntity shoppingListEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListItemEntity.insert(shoppingListEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Adds or replaces one child row; nothing in this method checks that the parent item exists.
   */
  @Override
  protected void insertChild(final ShoppingListChildEntity childEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListChildEntity.insert(childEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the item that matches the product number and type; if no row matches, the call
   * completes with no change.
   */
  @Override
  public void delete(final ShoppingListItemEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfShoppingListItemEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed item in turn inside one transaction, so afterwards either every matching
   * row is gone or, if an exception was thrown, none are.
   */
  @Override
  public void delete(final List<ShoppingListItemEntity> entities) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfShoppingListItemEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProduct(final ShoppingListItemEntity shoppingListEntity,
      final List<ShoppingListChildEntity> childEntities) {
    __db.beginTransaction();
    try {
      // The superclass body runs inside this transaction, so all of its reads and writes on item
      // and child rows commit together, or roll back together if it throws; writer methods it
      // calls that open their own transaction nest inside this one.
      super.insertProduct(shoppingListEntity, childEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleProducts(
      final List<ShoppingListItemEntity> shoppingListItemEntities,
      final List<ShoppingListChildEntity> shoppingListChildEntities) {
    __db.beginTransaction();
    try {
      // Same wrapping for a batch: the superclass work on the item list and the child list commits
      // as one unit.
      super.insertMultipleProducts(shoppingListItemEntities, shoppingListChildEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollectedStates(final String itemNo, final String itemType,
      final boolean isCollected) {
    __db.beginTransaction();
    try {
      // Wraps the superclass update of an item's collected state, so any item and child updates it
      // makes are applied as one unit or not at all.
      super.updateCollectedStates(itemNo, itemType, isCollected);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChildCollectedStates(final String parentNo, final String parentType,
      final String itemNo, final String itemType, final boolean isCollected) {
    __db.beginTransaction();
    try {
      // Same wrapping for one child's collected state, so any follow-up changes the superclass
      // makes to other rows commit together with it.
      super.updateChildCollectedStates(parentNo, parentType, itemNo, itemType, isCollected);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateShoppingBagFromServer(
      final List<com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao.ShoppingListItemHolder> serverItems) {
    __db.beginTransaction();
    try {
      // The superclass update from the server list runs in one transaction, so it commits as a
      // whole or, if it throws, is rolled back entirely.
      super.updateShoppingBagFromServer(serverItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it stays held for the whole write.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void removeCollectedItems() {
    // executeUpdateDelete returns the number of removed rows, but that count is discarded here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveCollectedItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveCollectedItems.release(_stmt);
    }
  }

  @Override
  protected void setCollectedState(final String productNo, final String productType,
      final boolean isCollected) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetCollectedState.acquire();
    __db.beginTransaction();
    try {
      // Example: isCollected true, productNo "P1" and productType "T1" bind 1, "P1" and "T1", and
      // the update changes only rows that have that pair.
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      // A null product number or type binds NULL, which matches no row, so the update does nothing
      // instead of failing.
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 3;
      if (productType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetCollectedState.release(_stmt);
    }
  }

  @Override
  protected void setChildCollectedStateForParent(final String parentProductNo,
      final String parentProductType, final boolean isCollected) {
    // Bulk counterpart of setChildCollectedState: one UPDATE covers all children of the given
    // parent, and a parent with no children changes zero rows without error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetChildCollectedStateForParent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (parentProductNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductNo);
      }
      _argIndex = 3;
      if (parentProductType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetChildCollectedStateForParent.release(_stmt);
    }
  }

  @Override
  protected void setChildCollectedState(final String parentProductNo,
      final String parentProductType, final String productNo, final String productType,
      final boolean isCollected) {
    // Five arguments in order: flag, parent number, parent type, child number, child type; this
    // order must match the placeholders in the SQL set up in the constructor.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetChildCollectedState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (parentProductNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductNo);
      }
      _argIndex = 3;
      if (parentProductType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductType);
      }
      _argIndex = 4;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 5;
      if (productType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetChildCollectedState.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ShoppingListItemEntity>> getShoppingListItemsLiveData() {
    final String _sql = "SELECT * FROM ShoppingListItems";
    // The query object is acquired once and reused for every recomputation, so it cannot be
    // released after the first run; finalize releases it instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The method returns at once; compute runs later on the database's query executor, not on the
    // caller's thread, when the LiveData becomes active and again after each invalidate.
    return new ComputableLiveData<List<ShoppingListItemEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<ShoppingListItemEntity> compute() {
        // The table observer is registered lazily on the first computation; any later write to
        // ShoppingListItems calls invalidate, which schedules compute again and delivers the new
        // list.
        if (_observer == null) {
          _observer = new Observer("ShoppingListItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The tracker keeps only a weak reference, so this field is what keeps the observer
          // alive; once the LiveData wrapper becomes unreachable, the registration goes with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ProductType");
          final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          // Column indexes are looked up by name once per run, and getColumnIndexOrThrow fails at
          // once if a column is missing. The list is sized from the row count; an empty table
          // yields an empty list, never null.
          final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListItemEntity _item;
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpQuantityType;
            _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            // Any non-zero stored value counts as collected.
            _tmpIsCollected = _tmp != 0;
            _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when the garbage collector finalizes this wrapper,
      // which may be long after the last observer has left.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous form of the list query: it runs on the calling thread and holds no observer, so
   * the statement can be released as soon as the cursor is closed.
   */
  @Override
  public List<ShoppingListItemEntity> getShoppingListItems() {
    final String _sql = "SELECT * FROM ShoppingListItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ProductType");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
      final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
      final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingListItemEntity _item;
        final String _tmpProductNo;
        _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp != 0;
        _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled query is returned even when reading the cursor throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<ShoppingListItemEntity> getShoppingListItem(final String productNo,
      final String productType) {
    final String _sql = "SELECT * FROM ShoppingListItems WHERE ProductNo = ? AND ProductType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound once here, before the LiveData is built, so every recomputation repeats
    // the lookup for the same product number and type.
    int _argIndex = 1;
    if (productNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNo);
    }
    _argIndex = 2;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productType);
    }
    // Like the list query, this reuses the bound statement for every recomputation and releases it
    // only in finalize.
    return new ComputableLiveData<ShoppingListItemEntity>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected ShoppingListItemEntity compute() {
        if (_observer == null) {
          _observer = new Observer("ShoppingListItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ProductType");
          final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          final ShoppingListItemEntity _result;
          // Only the first row is read; if more than one row matched, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpQuantityType;
            _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp != 0;
            _result = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
          } else {
            // With no matching row, for example after the item has been deleted, the LiveData
            // emits null, so observers must handle a null value.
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

  @Override
  public LiveData<List<ShoppingListChildEntity>> getShoppingListChildItems(final String parentNo,
      final String parentType) {
    final String _sql = "SELECT * FROM ShoppingListChildItems WHERE ParentProductNo = ? AND ParentProductType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentNo);
    }
    _argIndex = 2;
    if (parentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentType);
    }
    return new ComputableLiveData<List<ShoppingListChildEntity>>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected List<ShoppingListChildEntity> compute() {
        if (_observer == null) {
          // Child-item LiveData queries watch ShoppingListChildItems only, so a change that
          // touches ShoppingListItems alone does not run them again.
          _observer = new Observer("ShoppingListChildItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfParentProductNo = _cursor.getColumnIndexOrThrow("ParentProductNo");
          final int _cursorIndexOfParentProductType = _cursor.getColumnIndexOrThrow("ParentProductType");
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          final List<ShoppingListChildEntity> _result = new ArrayList<ShoppingListChildEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListChildEntity _item;
            final String _tmpParentProductNo;
            _tmpParentProductNo = _cursor.getString(_cursorIndexOfParentProductNo);
            final String _tmpParentProductType;
            _tmpParentProductType = _cursor.getString(_cursorIndexOfParentProductType);
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp != 0;
            _item = new ShoppingListChildEntity(_tmpParentProductNo,_tmpParentProductType,_tmpProductNo,_tmpType,_tmpIsCollected);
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
  public LiveData<ShoppingListChildEntity> getShoppingListChildItem(final String parentNo,
      final String parentType, final String childNo, final String childType) {
    final String _sql = "SELECT * FROM ShoppingListChildItems WHERE ParentProductNo = ? AND ParentProductType=? AND ProductNo= ? AND Type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Four bound arguments identify one child; a null in any of them makes the lookup emit null,
    // since NULL never equals anything in SQL.
    int _argIndex = 1;
    if (parentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentNo);
    }
    _argIndex = 2;
    if (parentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentType);
    }
    _argIndex = 3;
    if (childNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childNo);
    }
    _argIndex = 4;
    if (childType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, childType);
    }
    return new ComputableLiveData<ShoppingListChildEntity>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected ShoppingListChildEntity compute() {
        if (_observer == null) {
          _observer = new Observer("ShoppingListChildItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfParentProductNo = _cursor.getColumnIndexOrThrow("ParentProductNo");
          final int _cursorIndexOfParentProductType = _cursor.getColumnIndexOrThrow("ParentProductType");
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          final ShoppingListChildEntity _result;
          // As with the single-item lookup, only the first matching child row is mapped, and an
          // empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpParentProductNo;
            _tmpParentProductNo = _cursor.getString(_cursorIndexOfParentProductNo);
            final String _tmpParentProductType;
            _tmpParentProductType = _cursor.getString(_cursorIndexOfParentProductType);
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp != 0;
            _result = new ShoppingListChildEntity(_tmpParentProductNo,_tmpParentProductType,_tmpProductNo,_tmpType,_tmpIsCollected);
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

  /**
   * Synchronous snapshot of the collected top-level items; it returns an empty list when none are
   * collected.
   */
  @Override
  public List<ShoppingListItemEntity> getCollectedItems() {
    final String _sql = "SELECT * FROM ShoppingListItems WHERE isCollected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("ProductType");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
      final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
      final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingListItemEntity _item;
        final String _tmpProductNo;
        _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp != 0;
        _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> getNumberOfCollectedItems() {
    // COUNT(*) always returns one row holding a non-null number, so the emitted value is 0 when
    // nothing is collected.
    final String _sql = "SELECT COUNT(*) FROM ShoppingListItems WHERE isCollected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("ShoppingListItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public LiveData<Integer> getTotalNumberOfItemsIgnoreMeter() {
    // Rows of any type other than METER add their quantity, and each METER row counts as one
    // whatever its quantity. Example: two rows of another type with quantities 3 and 2, plus one
    // METER row with quantity 5, give 3 + 2 + 1 = 6. With no non-METER rows, SUM is NULL, and NULL
    // plus the count is NULL, so the LiveData emits null even when METER rows exist. Rows whose
    // QuantityType is NULL satisfy neither comparison and are left out of both parts.
    final String _sql = "SELECT SUM(quantity) + (SELECT COUNT(*) FROM ShoppingListItems WHERE QuantityType == 'METER') FROM ShoppingListItems WHERE QuantityType != 'METER'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          _observer = new Observer("ShoppingListItems") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Checking isNull keeps the empty-SUM case as null instead of reading it as a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  protected int getUncollectedChildItems(final String parentNo, final String parentType) {
    // Counts the parent's children that are not yet collected; it runs on the caller's thread,
    // with the parent number and type bound as arguments.
    final String _sql = "SELECT COUNT(*) FROM ShoppingListChildItems WHERE ParentProductNo = ? AND ParentProductType=? AND isCollected = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentNo);
    }
    _argIndex = 2;
    if (parentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentType);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT always yields one row, so a parent with no children, or with all children collected,
      // gives 0; the fallback covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
