/*
 * Concrete Room database for the single SurveyMessage table at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and validates the table. The delegate
 * forwards onCreate and onOpen to the callbacks registered on the builder, which is how
 * SurveyDatabase's seed callback runs. The invalidation tracker watches the same table,
 * clearAllTables empties it, and the DAO is created lazily once per database instance.
 */
package com.selravik.kompis.survey;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.survey.db.dao.SurveyMessageDao;
import com.selravik.kompis.survey.db.dao.SurveyMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SurveyDatabase_Impl extends SurveyDatabase {
  /**
   * Volatile so that the unsynchronized null check in getSurveyMessageDao sees a fully constructed
   * DAO published by another thread.
   */
  private volatile SurveyMessageDao _surveyMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 is passed to the delegate so RoomOpenHelper can choose between creating, opening
    // and migrating the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must agree with the expected TableInfo in
        // validateMigration. ShowTime holds epoch milliseconds as an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyMessage` (`Id` TEXT NOT NULL, `Title` TEXT NOT NULL, `Teaser` TEXT NOT NULL, `Action` TEXT NOT NULL, `ShowTime` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity under the fixed row id 42, so a later open can compare it
        // with this build; INSERT OR REPLACE keeps it to a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0d46c9c35b48c21846098744b838061\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SurveyMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is stored and the tracker initialised before the builder callbacks
        // run, so those callbacks see an opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of SurveyMessage. The last argument is the primary-key
        // position, so only Id has 1, and every column is marked non-null.
        final HashMap<String, TableInfo.Column> _columnsSurveyMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsSurveyMessage.put("Id", new TableInfo.Column("Id", "TEXT", true, 1));
        _columnsSurveyMessage.put("Title", new TableInfo.Column("Title", "TEXT", true, 0));
        _columnsSurveyMessage.put("Teaser", new TableInfo.Column("Teaser", "TEXT", true, 0));
        _columnsSurveyMessage.put("Action", new TableInfo.Column("Action", "TEXT", true, 0));
        _columnsSurveyMessage.put("ShowTime", new TableInfo.Column("ShowTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyMessage = new TableInfo("SurveyMessage", _columnsSurveyMessage, _foreignKeysSurveyMessage, _indicesSurveyMessage);
        final TableInfo _existingSurveyMessage = TableInfo.read(_db, "SurveyMessage");
        // Any difference from the table read from disk, such as a missing column or a changed
        // type, stops the open and puts both descriptions in the message.
        if (! _infoSurveyMessage.equals(_existingSurveyMessage)) {
          throw new IllegalStateException("Migration didn't properly handle SurveyMessage(com.selravik.kompis.survey.db.entity.SurveyMessageEntity).\n"
                  + " Expected:\n" + _infoSurveyMessage + "\n"
                  + " Found:\n" + _existingSurveyMessage);
        }
      }
    }, "d0d46c9c35b48c21846098744b838061", "47f502ae8171dc35a9dd64c01b626c38");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only for writes to SurveyMessage, the one table in this database.
    return new InvalidationTracker(this, "SurveyMessage");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SurveyMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run even if the delete failed. VACUUM is skipped while an outer
      // transaction is still open, because SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SurveyMessageDao getSurveyMessageDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from creating two instances.
    if (_surveyMessageDao != null) {
      return _surveyMessageDao;
    } else {
      synchronized(this) {
        if(_surveyMessageDao == null) {
          _surveyMessageDao = new SurveyMessageDao_Impl(this);
        }
        return _surveyMessageDao;
      }
    }
  }
}
