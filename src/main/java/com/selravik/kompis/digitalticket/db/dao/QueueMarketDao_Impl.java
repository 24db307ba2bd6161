/*
 * Carries out QueueMarketDao's methods as SQLite work on the shared RoomDatabase. Inserts go
 * through a prepared adapter that maps QueueMarketEntity getters to seven columns, and deletes use
 * a reusable DELETE statement. Each write runs in its own transaction, nested inside the outer one
 * that clearTableAndInsertNew opens. Reads return LiveData that runs the SELECT on the database's
 * query executor, maps the first row back to an entity, and runs again whenever the invalidation
 * tracker reports a write to QueueMarket.
 */
package com.selravik.kompis.digitalticket.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueueMarketDao_Impl extends QueueMarketDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfQueueMarketEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueueMarketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO and reused. INSERT OR REPLACE means a row that conflicts on a key is
    // replaced rather than raising an error.
    this.__insertionAdapterOfQueueMarketEntity = new EntityInsertionAdapter<QueueMarketEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `QueueMarket`(`MarketId`,`Name`,`Open`,`Longitude`,`Latitude`,`OpenTime`,`ClosingTime`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueueMarketEntity value) {
        // Placeholders are 1-based and follow the column order in createQuery. Null strings are
        // bound as SQL NULL explicitly.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // The flag is stored as 1 or 0, and compute reads back any non-zero value as true.
        _tmp = value.isQueueOpen() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // Both coordinates are bound with bindLong, so they are stored as integers.
        stmt.bindLong(4, value.getLongitude());
        stmt.bindLong(5, value.getLatitude());
        if (value.getOpenTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOpenTime());
        }
        if (value.getClosingTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClosingTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM QueueMarket";
        return _query;
      }
    };
  }

  @Override
  void insertQueueMarket(final QueueMarketEntity entity) {
    // When called from clearTableAndInsertNew this transaction nests, so nothing commits until the
    // outer one ends.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueueMarketEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTableAndInsertNew(final QueueMarketEntity entity) {
    __db.beginTransaction();
    try {
      // Runs the parent's delete-then-insert. If either step throws, setTransactionSuccessful is
      // skipped and endTransaction rolls both back.
      super.clearTableAndInsertNew(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteAll() {
    // One statement object is cached across calls. acquire hands it out, and the release in
    // finally returns it even when the delete throws.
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
  public LiveData<QueueMarketEntity> loadQueueMarket() {
    final String _sql = "SELECT * FROM QueueMarket LIMIT 1";
    // Takes no bind arguments. The pooled query object stays with the returned LiveData and is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<QueueMarketEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected QueueMarketEntity compute() {
        // The observer is created on the first compute and registered weakly, so the field here
        // keeps it alive. Any write to QueueMarket calls invalidate, which schedules compute to
        // run again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("QueueMarket") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent, instead
          // of returning -1.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("MarketId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
          final int _cursorIndexOfQueueOpen = _cursor.getColumnIndexOrThrow("Open");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("Longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("Latitude");
          final int _cursorIndexOfOpenTime = _cursor.getColumnIndexOrThrow("OpenTime");
          final int _cursorIndexOfClosingTime = _cursor.getColumnIndexOrThrow("ClosingTime");
          final QueueMarketEntity _result;
          // LIMIT 1 gives at most one row. An empty table yields null, and observers receive null
          // as the value.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final boolean _tmpQueueOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfQueueOpen);
            _tmpQueueOpen = _tmp != 0;
            final long _tmpLongitude;
            _tmpLongitude = _cursor.getLong(_cursorIndexOfLongitude);
            final long _tmpLatitude;
            _tmpLatitude = _cursor.getLong(_cursorIndexOfLatitude);
            final String _tmpOpenTime;
            _tmpOpenTime = _cursor.getString(_cursorIndexOfOpenTime);
            final String _tmpClosingTime;
            _tmpClosingTime = _cursor.getString(_cursorIndexOfClosingTime);
            _result = new QueueMarketEntity(_tmpId,_tmpName,_tmpQueueOpen,_tmpLongitude,_tmpLatitude,_tmpOpenTime,_tmpClosingTime);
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
