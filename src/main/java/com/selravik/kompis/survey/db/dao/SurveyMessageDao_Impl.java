/*
 * Room implementation of the survey message DAO, binding entity fields to three SQL statements.
 * Inserts go through an INSERT OR REPLACE adapter, partial updates through a shared prepared
 * UPDATE that leaves ShowTime untouched, and lookups through a query wrapped in a Single. Each
 * write runs in its own transaction, so the base class's upsert performs its update and any
 * follow-up insert as two separate transactions.
 */
package com.selravik.kompis.survey.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SurveyMessageDao_Impl extends SurveyMessageDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert. Because conflicts on the primary key replace the row, inserting an
   * existing Id overwrites all five columns, ShowTime included.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSurveyMessageEntity;

  /**
   * One compiled UPDATE shared between calls; acquire and release in update bracket each use of
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public SurveyMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyMessageEntity = new EntityInsertionAdapter<SurveyMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SurveyMessage`(`Id`,`Title`,`Teaser`,`Action`,`ShowTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyMessageEntity value) {
        // Null fields are bound as SQL NULL, and the table's NOT NULL constraints then make the
        // insert fail.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getTeaser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTeaser());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        // ShowTime is a primitive long, so it is always bound as a number, never as NULL.
        stmt.bindLong(5, value.getShowTime());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters bind in the order title, teaser, action, then id for the WHERE clause,
        // matching the indexes 1 to 4 set in update.
        final String _query = "UPDATE SurveyMessage SET Title=?, Teaser=?, 'Action'=? WHERE Id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSurveyMessage(SurveyMessageEntity item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyMessageEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long update(String id, String title, String teaser, String action) {
    // Acquired before the transaction and released in finally, so the shared statement goes back
    // even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 2;
      if (teaser == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, teaser);
      }
      _argIndex = 3;
      if (action == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, action);
      }
      _argIndex = 4;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Number of rows changed: 0 when no row has this Id, which is what makes the base upsert
      // fall back to an insert.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Single<SurveyMessageEntity> getSurveyMessages(String id) {
    // Compares calendar dates in UTC. A row stamped at any time today fails the test until
    // tomorrow, while a ShowTime of 0 becomes 1970-01-01 and always passes.
    final String _sql = "SELECT * FROM SurveyMessage WHERE Id=? AND DATE(ShowTime/1000, 'unixepoch') <= DATE('now', '-1 day')";
    // Bound once outside the callable, so every subscription reruns the same statement with the
    // same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<SurveyMessageEntity>() {
      @Override
      public SurveyMessageEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfTeaser = _cursor.getColumnIndexOrThrow("Teaser");
          final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("Action");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("ShowTime");
          final SurveyMessageEntity _result;
          // Only the first row is read; Id is the primary key, so at most one row can match.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            _result = new SurveyMessageEntity(_tmpId,_tmpTitle,_tmpTeaser,_tmpAction);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _result.setShowTime(_tmpShowTime);
          } else {
            _result = null;
          }
          // A missing row becomes an error on the Single rather than a null result, since an
          // RxJava Single cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage-collected, so the Single
        // can be subscribed again until then.
        _statement.release();
      }
    });
  }
}
