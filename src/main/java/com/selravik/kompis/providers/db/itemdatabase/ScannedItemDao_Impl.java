/*
 * Runs ScannedItemDao against a RoomDatabase with SQL on the ScannedItems table. The constructor
 * prepares an insert adapter, a delete-by-entity adapter and three reusable delete statements.
 * Each write runs inside beginTransaction, setTransactionSuccessful and endTransaction. Each read
 * acquires a RoomSQLiteQuery, walks a Cursor, and closes and releases both in finally. An entity
 * maps to four text columns: scanTag, productKey, and JSON for the retail item and the local range
 * holder, made by ScannedItemConverter and LocalRangeItemsHolderConverter.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedItemDao_Impl implements ScannedItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfScannedItemEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScannedItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScannedItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public ScannedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an entity whose scanTag (the primary key) already exists overwrites
    // that row instead of failing.
    this.__insertionAdapterOfScannedItemEntity = new EntityInsertionAdapter<ScannedItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ScannedItems`(`scanTag`,`productKey`,`retailItem`,`localRangeItems`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannedItemEntity value) {
        // Placeholders 1 to 4 follow the column order in the INSERT, and a null value is bound as
        // SQL NULL; the table declares scanTag and productKey NOT NULL, so SQLite rejects a row
        // with null in either.
        if (value.getScanTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScanTag());
        }
        if (value.getProductKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductKey());
        }
        // The retail item is stored as Gson JSON text in the retailItem column.
        final String _tmp = ScannedItemConverter.fromRetailItemCom(value.getRetailCommunication());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1 = LocalRangeItemsHolderConverter.fromLocalRangeItemsHolder(value.getLocalRangeItemsHolder());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // Deleting by entity matches only the scanTag primary key, so the other fields of the passed
    // entity play no part.
    this.__deletionAdapterOfScannedItemEntity = new EntityDeletionOrUpdateAdapter<ScannedItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ScannedItems` WHERE `scanTag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannedItemEntity value) {
        if (value.getScanTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScanTag());
        }
      }
    };
    // These statements are compiled once and shared; each method borrows one with acquire and
    // gives it back with release.
    this.__preparedStmtOfDeleteScannedItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems where scanTag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems where productKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems";
        return _query;
      }
    };
  }

  @Override
  public void insertScannedItem(final ScannedItemEntity joinScannedItemEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScannedItemEntity.insert(joinScannedItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScannedItems(final List<ScannedItemEntity> joinScannedItemEntities) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure on any entity rolls back the
      // entire batch.
      __insertionAdapterOfScannedItemEntity.insert(joinScannedItemEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScannedItem(final ScannedItemEntity joinScannedItemEntity) {
    __db.beginTransaction();
    try {
      // A scan tag with no matching row deletes nothing and does not throw.
      __deletionAdapterOfScannedItemEntity.handle(joinScannedItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScannedItem(final String scanTag) {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it goes back to the shared pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScannedItem.acquire();
    __db.beginTransaction();
    try {
      // A null tag binds NULL, and in SQL scanTag=NULL matches no row, so nothing is deleted.
      if (scanTag == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, scanTag);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScannedItem.release(_stmt);
    }
  }

  @Override
  public void deleteItem(final String productKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      if (productKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, productKey);
      }
      // productKey is not unique, so this removes every row with that key; several scan tags may
      // share one key.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllItems() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      // Empties the table in one statement and leaves its structure in place.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  @Override
  public ScannedItemEntity getScannedItem(final String scanTag) {
    final String _sql = "SELECT * FROM ScannedItems WHERE scanTag=?";
    // The query is acquired with one argument slot for the single scanTag placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scanTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanTag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
      // columns, so a schema mismatch shows up here.
      final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanTag");
      final int _cursorIndexOfProductKey = _cursor.getColumnIndexOrThrow("productKey");
      final int _cursorIndexOfRetailCommunication = _cursor.getColumnIndexOrThrow("retailItem");
      final int _cursorIndexOfLocalRangeItemsHolder = _cursor.getColumnIndexOrThrow("localRangeItems");
      final ScannedItemEntity _result;
      // scanTag is the primary key, so at most one row matches; if none does, the method returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new ScannedItemEntity();
        final String _tmpScanTag;
        _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
        _result.setScanTag(_tmpScanTag);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _result.setProductKey(_tmpProductKey);
        final RetailItemCommunication _tmpRetailCommunication;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRetailCommunication);
        // The JSON text is parsed back into a RetailItemCommunication; a NULL column gives a null
        // string to the converter.
        _tmpRetailCommunication = ScannedItemConverter.fromString(_tmp);
        _result.setRetailCommunication(_tmpRetailCommunication);
        final LocalRangeItemsHolder _tmpLocalRangeItemsHolder;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLocalRangeItemsHolder);
        _tmpLocalRangeItemsHolder = LocalRangeItemsHolderConverter.fromString(_tmp_1);
        _result.setLocalRangeItemsHolder(_tmpLocalRangeItemsHolder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to its pool, on both the normal and the
      // exception path.
      _statement.release();
    }
  }

  @Override
  public List<ScannedItemEntity> getScannedItems() {
    final String _sql = "SELECT * FROM ScannedItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanTag");
      final int _cursorIndexOfProductKey = _cursor.getColumnIndexOrThrow("productKey");
      final int _cursorIndexOfRetailCommunication = _cursor.getColumnIndexOrThrow("retailItem");
      final int _cursorIndexOfLocalRangeItemsHolder = _cursor.getColumnIndexOrThrow("localRangeItems");
      // The list is sized to the row count; an empty table gives an empty list, not null.
      final List<ScannedItemEntity> _result = new ArrayList<ScannedItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScannedItemEntity _item;
        _item = new ScannedItemEntity();
        final String _tmpScanTag;
        _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
        _item.setScanTag(_tmpScanTag);
        final String _tmpProductKey;
        _tmpProductKey = _cursor.getString(_cursorIndexOfProductKey);
        _item.setProductKey(_tmpProductKey);
        final RetailItemCommunication _tmpRetailCommunication;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRetailCommunication);
        _tmpRetailCommunication = ScannedItemConverter.fromString(_tmp);
        _item.setRetailCommunication(_tmpRetailCommunication);
        final LocalRangeItemsHolder _tmpLocalRangeItemsHolder;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLocalRangeItemsHolder);
        _tmpLocalRangeItemsHolder = LocalRangeItemsHolderConverter.fromString(_tmp_1);
        _item.setLocalRangeItemsHolder(_tmpLocalRangeItemsHolder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getItemsQuantity() {
    final String _sql = "SELECT Count(*) FROM ScannedItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so the zero fallback covers only a cursor
      // with no rows.
      if (_cursor.moveToFirst()) {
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
