/*
 * Room-backed storage for a queue of shopping-list sync events in the ShoppingListEvents table,
 * where each row holds an id and the event serialized to JSON by SyncEventModelConverter. Each
 * write (insert, delete one, delete all) runs in its own transaction. Reads come in three forms.
 * Two are observable: the list of all events, and the head event. Both are recomputed on the query
 * executor whenever the table is invalidated. The third is a blocking read of the head event for
 * the code that processes it. The head is the row with the lowest id, so the queue is read
 * oldest-id first.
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

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.SyncEventModelConverter;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ShoppingListSyncDao_Impl extends ShoppingListSyncDao {
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE statement and is reused by every insertSyncItem call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListEventEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShoppingListEventEntity;

  /**
   * A single statement shared by all deleteAllEvents calls, so each acquire must be paired with a
   * release before the statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public ShoppingListSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListEventEntity = new EntityInsertionAdapter<ShoppingListEventEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so no explicit id is written for an entity whose
        // setId was never called. A non-zero id that already exists replaces that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `ShoppingListEvents`(`id`,`event`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListEventEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The event model is stored as a JSON string in the event column.
        _tmp = SyncEventModelConverter.syncEventModelToString(value.getSyncEventModel());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfShoppingListEventEntity = new EntityDeletionOrUpdateAdapter<ShoppingListEventEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so the entity passed to delete must carry the id it was read back
        // with.
        return "DELETE FROM `ShoppingListEvents` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM ShoppingListEvents";
        return _query;
      }
    };
  }

  @Override
  public void insertSyncItem(final ShoppingListEventEntity shoppingListEventEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListEventEntity.insert(shoppingListEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShoppingListEventEntity shoppingListEventEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfShoppingListEventEntity.handle(shoppingListEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ShoppingListEventEntity>> getShoppingListEvents() {
    final String _sql = "SELECT * FROM ShoppingListEvents ORDER BY id ASC";
    // This query takes no bind arguments. The statement is held for the lifetime of the LiveData
    // and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ShoppingListEventEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ShoppingListEventEntity> compute() {
        // The observer is registered only on the first computation, and weakly, so it does not
        // keep this LiveData alive. Any change to ShoppingListEvents then calls invalidate, which
        // reruns compute on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListEvents") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("event");
          // The list is presized from the row count. An empty table yields an empty list, not
          // null.
          final List<ShoppingListEventEntity> _result = new ArrayList<ShoppingListEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListEventEntity _item;
            final SyncEventModel _tmpSyncEventModel;
            // Each row is rebuilt by parsing the JSON event column and then restoring the row id
            // through setId, because the constructor takes only the event.
            _tmpSyncEventModel = SyncEventModelConverter.stringToSyncEventModel(_cursor.getString(_cursorIndexOfSyncEventModel));
            _item = new ShoppingListEventEntity(_tmpSyncEventModel);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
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
  public LiveData<ShoppingListEventEntity> getCurrentShoppingListEvent() {
    // Same ordering as getShoppingListEvents, limited to one row, so this emits the lowest-id
    // event or null once the table is empty. For example, with rows 4, 7 and 9 it emits event 4,
    // and after that row is deleted it emits event 7.
    final String _sql = "SELECT * FROM ShoppingListEvents ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<ShoppingListEventEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ShoppingListEventEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListEvents") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("event");
          final ShoppingListEventEntity _result;
          if(_cursor.moveToFirst()) {
            final SyncEventModel _tmpSyncEventModel;
            _tmpSyncEventModel = SyncEventModelConverter.stringToSyncEventModel(_cursor.getString(_cursorIndexOfSyncEventModel));
            _result = new ShoppingListEventEntity(_tmpSyncEventModel);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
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
  public ShoppingListEventEntity getShoppingListEventToProcess() {
    // Blocking counterpart of getCurrentShoppingListEvent: it runs on the caller's thread and
    // returns the head event once, or null when nothing is queued. Passing the returned entity to
    // delete removes it, and the next call then returns the next-lowest id.
    final String _sql = "SELECT * FROM ShoppingListEvents ORDER BY id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("event");
      final ShoppingListEventEntity _result;
      if(_cursor.moveToFirst()) {
        final SyncEventModel _tmpSyncEventModel;
        _tmpSyncEventModel = SyncEventModelConverter.stringToSyncEventModel(_cursor.getString(_cursorIndexOfSyncEventModel));
        _result = new ShoppingListEventEntity(_tmpSyncEventModel);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, the statement is released here because it is used only once.
      _statement.release();
    }
  }
}
