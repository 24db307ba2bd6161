/*
 * Supplies the schema, the open helper, the invalidation tracker and the DAO for
 * ScannedItemDatabase. createOpenHelper wraps a schema-version-1 delegate in a RoomOpenHelper and
 * builds the helper through the configured factory. The delegate creates, drops and checks the
 * ScannedItems table, records an identity hash in room_master_table, and forwards open and create
 * events to registered callbacks. getScannedItemDao creates one DAO per database lazily, and
 * clearAllTables empties the table and compacts the file.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedItemDatabase_Impl extends ScannedItemDatabase {
  private volatile ScannedItemDao _scannedItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 1; RoomOpenHelper compares the two hash strings after it
    // with the identity stored in room_master_table to detect a schema that differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // scanTag is the primary key and productKey may not be NULL; both JSON columns accept
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedItems` (`scanTag` TEXT NOT NULL, `productKey` TEXT NOT NULL, `retailItem` TEXT, `localRangeItems` TEXT, PRIMARY KEY(`scanTag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"dbc4a61691aa4ffba6e15266fecbea76\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ScannedItems`");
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
        // mDatabase is set before the invalidation tracker is initialised and callbacks run, so
        // both see the open database.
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
        // The expected table is built column by column as name, type, NOT NULL flag and
        // primary-key position: 1 for scanTag, 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsScannedItems = new HashMap<String, TableInfo.Column>(4);
        _columnsScannedItems.put("scanTag", new TableInfo.Column("scanTag", "TEXT", true, 1));
        _columnsScannedItems.put("productKey", new TableInfo.Column("productKey", "TEXT", true, 0));
        _columnsScannedItems.put("retailItem", new TableInfo.Column("retailItem", "TEXT", false, 0));
        _columnsScannedItems.put("localRangeItems", new TableInfo.Column("localRangeItems", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedItems = new TableInfo("ScannedItems", _columnsScannedItems, _foreignKeysScannedItems, _indicesScannedItems);
        final TableInfo _existingScannedItems = TableInfo.read(_db, "ScannedItems");
        // Any difference from the table on disk throws IllegalStateException, with the expected
        // and found layouts in the message.
        if (! _infoScannedItems.equals(_existingScannedItems)) {
          throw new IllegalStateException("Migration didn't properly handle ScannedItems(com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity).\n"
                  + " Expected:\n" + _infoScannedItems + "\n"
                  + " Found:\n" + _existingScannedItems);
        }
      }
    }, "dbc4a61691aa4ffba6e15266fecbea76", "86f0baee653bf564a8a3fa4e298cf80c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers are notified only about changes to ScannedItems, the one table listed.
    return new InvalidationTracker(this, "ScannedItems");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects calls made on the main thread, as this method does blocking disk
    // work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ScannedItems`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint runs; VACUUM runs only when no outer
      // transaction is still open, because SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ScannedItemDao getScannedItemDao() {
    // Double-checked locking on the volatile field: the fast path skips the lock, and the check
    // inside synchronized stops two threads from each creating a DAO.
    if (_scannedItemDao != null) {
      return _scannedItemDao;
    } else {
      synchronized(this) {
        if(_scannedItemDao == null) {
          _scannedItemDao = new ScannedItemDao_Impl(this);
        }
        return _scannedItemDao;
      }
    }
  }
}
