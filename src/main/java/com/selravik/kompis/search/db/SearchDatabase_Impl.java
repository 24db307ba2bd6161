/*
 * Implements SearchDatabase on a SQLite open helper. It describes schema version 2 with its single
 * Recent table, checks that table's shape after a migration, tracks changes to Recent, wipes data
 * on request and lazily creates the recent-search DAO. The open callback creates the tables on
 * first use, then records the open database before the invalidation tracker and registered
 * callbacks see it.
 */
package com.selravik.kompis.search.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDatabase_Impl extends SearchDatabase {
  // Marked volatile so that the unlocked check in getSearchRecentDao sees a fully built DAO that
  // another thread published.
  private volatile RecentSearchPhraseDao _recentSearchPhraseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SearchPhrase is the primary key, so the table holds at most one row per phrase.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`SearchPhrase` TEXT NOT NULL, `TimeStamp` INTEGER NOT NULL, `LanguageCode` TEXT, PRIMARY KEY(`SearchPhrase`))");
        // The master table stores the schema identity hash, which Room compares with the expected
        // hash when the database opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1ec41573cec891aa3ec30b22c7e5bee0\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Recent`");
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
        // The database is recorded first, and the invalidation tracker is set up on it before any
        // registered callback gets the open event.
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
        // Expected shape of Recent, given per column as name, SQL type, NOT NULL flag and
        // primary-key position. Position 1 marks SearchPhrase as the only key column, and 0 means
        // the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(3);
        _columnsRecent.put("SearchPhrase", new TableInfo.Column("SearchPhrase", "TEXT", true, 1));
        _columnsRecent.put("TimeStamp", new TableInfo.Column("TimeStamp", "INTEGER", true, 0));
        _columnsRecent.put("LanguageCode", new TableInfo.Column("LanguageCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecent = new TableInfo("Recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(_db, "Recent");
        // Any difference between the expected and found table, such as a migration adding
        // LanguageCode as NOT NULL, makes opening fail with both shapes in the message.
        if (! _infoRecent.equals(_existingRecent)) {
          throw new IllegalStateException("Migration didn't properly handle Recent(com.selravik.kompis.search.db.entity.RecentEntity).\n"
                  + " Expected:\n" + _infoRecent + "\n"
                  + " Found:\n" + _existingRecent);
        }
      }
    }, "1ec41573cec891aa3ec30b22c7e5bee0", "ee2d0153bfa0f4955df906d7b2d45607");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of the Recent table are notified when it changes, so observable queries on it can
    // re-run.
    return new InvalidationTracker(this, "Recent");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws on the main thread, because the delete and vacuum below are blocking
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the delete commits, a full WAL checkpoint writes it into the main file. VACUUM then
      // shrinks the file, but only outside a transaction, because SQLite rejects VACUUM inside
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentSearchPhraseDao getSearchRecentDao() {
    // Double-checked creation: the fast path skips locking once the DAO exists, and the check
    // inside the lock stops two threads from building two instances.
    if (_recentSearchPhraseDao != null) {
      return _recentSearchPhraseDao;
    } else {
      synchronized(this) {
        if(_recentSearchPhraseDao == null) {
          _recentSearchPhraseDao = new RecentSearchPhraseDao_Impl(this);
        }
        return _recentSearchPhraseDao;
      }
    }
  }
}
