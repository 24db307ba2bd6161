/*
 * Implements the abstract database on Room's open helper. createOpenHelper supplies the SQL that
 * builds the InStockSubscriptions table, the schema check run after a migration, and hooks that
 * pass create and open events to registered callbacks. The invalidation tracker watches that same
 * table, so observers hear of writes to it. clearAllTables empties the table in a transaction,
 * then compacts the file. getInStockSubscriptionDao lazily builds one DAO that all callers share.
 * The version given to the delegate and the identity hash written at creation must match what
 * RoomOpenHelper receives, or Room refuses to open a file whose stored hash differs.
 */
package com.selravik.kompis.instocksubscription.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao;
import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class InStockSubscriptionDatabase_Impl extends InStockSubscriptionDatabase {
  /**
   * volatile lets the unlocked first read in getInStockSubscriptionDao see a DAO fully built by
   * another thread.
   */
  private volatile InStockSubscriptionDao _inStockSubscriptionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key of product number, type and store id lets one product be watched in
        // several stores but only once per store; the three key columns, TimeAdded and RetailCode
        // must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InStockSubscriptions` (`ProductNumber` TEXT NOT NULL, `ProductType` TEXT NOT NULL, `StoreId` TEXT NOT NULL, `StoreName` TEXT, `ProductName` TEXT, `ProductDesc` TEXT, `ProductImageUri` TEXT, `TimeAdded` INTEGER NOT NULL, `RetailCode` TEXT NOT NULL, PRIMARY KEY(`ProductNumber`, `ProductType`, `StoreId`))");
        // room_master_table keeps the identity hash that RoomOpenHelper compares on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b589b9b2326d9f431d3cb2f3ef0297c1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the data table; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `InStockSubscriptions`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set up before user callbacks
        // run, so a callback that queries finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column, the third argument is notNull and the fourth is the position in the
        // primary key, 0 when not part of it; ProductType, for example, is key column 2.
        final HashMap<String, TableInfo.Column> _columnsInStockSubscriptions = new HashMap<String, TableInfo.Column>(9);
        _columnsInStockSubscriptions.put("ProductNumber", new TableInfo.Column("ProductNumber", "TEXT", true, 1));
        _columnsInStockSubscriptions.put("ProductType", new TableInfo.Column("ProductType", "TEXT", true, 2));
        _columnsInStockSubscriptions.put("StoreId", new TableInfo.Column("StoreId", "TEXT", true, 3));
        _columnsInStockSubscriptions.put("StoreName", new TableInfo.Column("StoreName", "TEXT", false, 0));
        _columnsInStockSubscriptions.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0));
        _columnsInStockSubscriptions.put("ProductDesc", new TableInfo.Column("ProductDesc", "TEXT", false, 0));
        _columnsInStockSubscriptions.put("ProductImageUri", new TableInfo.Column("ProductImageUri", "TEXT", false, 0));
        _columnsInStockSubscriptions.put("TimeAdded", new TableInfo.Column("TimeAdded", "INTEGER", true, 0));
        _columnsInStockSubscriptions.put("RetailCode", new TableInfo.Column("RetailCode", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInStockSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInStockSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInStockSubscriptions = new TableInfo("InStockSubscriptions", _columnsInStockSubscriptions, _foreignKeysInStockSubscriptions, _indicesInStockSubscriptions);
        // Reads the real schema from the file; any difference in columns, types, nullability, key
        // order, foreign keys or indices throws with both versions shown.
        final TableInfo _existingInStockSubscriptions = TableInfo.read(_db, "InStockSubscriptions");
        if (! _infoInStockSubscriptions.equals(_existingInStockSubscriptions)) {
          throw new IllegalStateException("Migration didn't properly handle InStockSubscriptions(com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity).\n"
                  + " Expected:\n" + _infoInStockSubscriptions + "\n"
                  + " Found:\n" + _existingInStockSubscriptions);
        }
      }
    }, "b589b9b2326d9f431d3cb2f3ef0297c1", "47aee80162bf1d9b3db6b2a97fffd926");
    // The name comes from the configuration; the in-memory builder gives no name, which makes
    // SQLite keep the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only changes to the tables listed here notify observers.
    return new InvalidationTracker(this, "InStockSubscriptions");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InStockSubscriptions`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if the delete throws.
      super.endTransaction();
      // The checkpoint moves logged changes into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InStockSubscriptionDao getInStockSubscriptionDao() {
    // Fast path with no lock; the second null check inside synchronized ensures only one DAO is
    // built when first calls race.
    if (_inStockSubscriptionDao != null) {
      return _inStockSubscriptionDao;
    } else {
      synchronized(this) {
        if(_inStockSubscriptionDao == null) {
          _inStockSubscriptionDao = new InStockSubscriptionDao_Impl(this);
        }
        return _inStockSubscriptionDao;
      }
    }
  }
}
