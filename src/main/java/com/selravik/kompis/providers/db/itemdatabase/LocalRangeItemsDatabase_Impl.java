/*
 * Implements the abstract database for Room. It creates the three tables with their keys and
 * cascade links, and checks an existing schema against the expected one. It switches on foreign
 * key enforcement at each open and hands out one lazily built DAO. Room calls createOpenHelper and
 * createInvalidationTracker while building the database, and app code calls clearAllTables and
 * getLocalRangeItemsDao through the base class.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("all")
public final class LocalRangeItemsDatabase_Impl extends LocalRangeItemsDatabase {
  /**
   * Volatile so that the unlocked read in getLocalRangeItemsDao sees a fully built DAO published
   * by another thread.
   */
  private volatile LocalRangeItemsDao _localRangeItemsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 matches the version in the database annotation. The strings passed
    // after it let the open helper compare the schema identity stored in the file with this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, matching the entity's NonNull strings and primitive ints and
        // booleans. Booleans are stored as INTEGER 0 or 1, which is why the DAO's queries test
        // collected = 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalRangeItem` (`type` TEXT NOT NULL, `productName` TEXT NOT NULL, `productDescription` TEXT NOT NULL, `storeId` INTEGER NOT NULL, `scanCode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `collected` INTEGER NOT NULL, PRIMARY KEY(`scanCode`))");
        // A RicItem row is keyed by four columns and points at its LocalRangeItem through
        // parentScanCode. ON DELETE CASCADE removes it along with that row, as long as foreign
        // keys are enabled as onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RicItem` (`parentScanCode` TEXT NOT NULL, `collected` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `retailItemCommunication` TEXT NOT NULL, `type` TEXT NOT NULL, `productId` TEXT NOT NULL, `definedProductId` TEXT NOT NULL, PRIMARY KEY(`parentScanCode`, `definedProductId`, `productId`, `type`), FOREIGN KEY(`parentScanCode`) REFERENCES `LocalRangeItem`(`scanCode`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is scan code, productId and type only, so parentProductId and definedProductId
        // do not tell rows apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RicItemChild` (`grandParentScanCode` TEXT NOT NULL, `parentProductId` TEXT NOT NULL, `retailItemCommChild` TEXT NOT NULL, `collected` INTEGER NOT NULL, `type` TEXT NOT NULL, `productId` TEXT NOT NULL, `definedProductId` TEXT NOT NULL, PRIMARY KEY(`grandParentScanCode`, `productId`, `type`), FOREIGN KEY(`grandParentScanCode`) REFERENCES `LocalRangeItem`(`scanCode`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in one fixed row so that later opens can detect a schema
        // that no longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6a8bc4b4fc133471dfa234a19243ce43\")");
      }

      // Used when Room rebuilds the schema, such as under the destructive migration fallback set
      // in the database builder.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LocalRangeItem`");
        _db.execSQL("DROP TABLE IF EXISTS `RicItem`");
        _db.execSQL("DROP TABLE IF EXISTS `RicItemChild`");
      }

      // Runs only when the database file is first created, and forwards the event to any callbacks
      // added on the builder.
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
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection; without this line the
        // CASCADE deletes on RicItem and RicItemChild would not happen.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker for the three tables, which lets the DAO's LiveData queries refresh
        // after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares each table's expected shape with what is on disk and throws at the first
      // mismatch. An incompatible schema therefore fails at open rather than at a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLocalRangeItem = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalRangeItem.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsLocalRangeItem.put("productName", new TableInfo.Column("productName", "TEXT", true, 0));
        _columnsLocalRangeItem.put("productDescription", new TableInfo.Column("productDescription", "TEXT", true, 0));
        _columnsLocalRangeItem.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0));
        // The last Column argument is the column's 1-based position in the primary key, or 0 when
        // the column is not part of it; in this table only scanCode has 1.
        _columnsLocalRangeItem.put("scanCode", new TableInfo.Column("scanCode", "TEXT", true, 1));
        _columnsLocalRangeItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsLocalRangeItem.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalRangeItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalRangeItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalRangeItem = new TableInfo("LocalRangeItem", _columnsLocalRangeItem, _foreignKeysLocalRangeItem, _indicesLocalRangeItem);
        final TableInfo _existingLocalRangeItem = TableInfo.read(_db, "LocalRangeItem");
        if (!_infoLocalRangeItem.equals(_existingLocalRangeItem)) {
          throw new IllegalStateException("Migration didn't properly handle LocalRangeItem(com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemEntity).\n"
                  + " Expected:\n" + _infoLocalRangeItem + "\n"
                  + " Found:\n" + _existingLocalRangeItem);
        }
        // The positions give the key order parentScanCode 1, definedProductId 2, productId 3 and
        // type 4, the same order as the PRIMARY KEY clause in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsRicItem = new HashMap<String, TableInfo.Column>(7);
        _columnsRicItem.put("parentScanCode", new TableInfo.Column("parentScanCode", "TEXT", true, 1));
        _columnsRicItem.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        _columnsRicItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsRicItem.put("retailItemCommunication", new TableInfo.Column("retailItemCommunication", "TEXT", true, 0));
        _columnsRicItem.put("type", new TableInfo.Column("type", "TEXT", true, 4));
        _columnsRicItem.put("productId", new TableInfo.Column("productId", "TEXT", true, 3));
        _columnsRicItem.put("definedProductId", new TableInfo.Column("definedProductId", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRicItem = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRicItem.add(new TableInfo.ForeignKey("LocalRangeItem", "CASCADE", "NO ACTION",Arrays.asList("parentScanCode"), Arrays.asList("scanCode")));
        final HashSet<TableInfo.Index> _indicesRicItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRicItem = new TableInfo("RicItem", _columnsRicItem, _foreignKeysRicItem, _indicesRicItem);
        final TableInfo _existingRicItem = TableInfo.read(_db, "RicItem");
        if (!_infoRicItem.equals(_existingRicItem)) {
          throw new IllegalStateException("Migration didn't properly handle RicItem(com.selravik.kompis.providers.db.itemdatabase.RicItemEntity).\n"
                  + " Expected:\n" + _infoRicItem + "\n"
                  + " Found:\n" + _existingRicItem);
        }
        // Key order here is grandParentScanCode 1, productId 2 and type 3, while parentProductId
        // and definedProductId carry 0.
        final HashMap<String, TableInfo.Column> _columnsRicItemChild = new HashMap<String, TableInfo.Column>(7);
        _columnsRicItemChild.put("grandParentScanCode", new TableInfo.Column("grandParentScanCode", "TEXT", true, 1));
        _columnsRicItemChild.put("parentProductId", new TableInfo.Column("parentProductId", "TEXT", true, 0));
        _columnsRicItemChild.put("retailItemCommChild", new TableInfo.Column("retailItemCommChild", "TEXT", true, 0));
        _columnsRicItemChild.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        _columnsRicItemChild.put("type", new TableInfo.Column("type", "TEXT", true, 3));
        _columnsRicItemChild.put("productId", new TableInfo.Column("productId", "TEXT", true, 2));
        _columnsRicItemChild.put("definedProductId", new TableInfo.Column("definedProductId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRicItemChild = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRicItemChild.add(new TableInfo.ForeignKey("LocalRangeItem", "CASCADE", "NO ACTION",Arrays.asList("grandParentScanCode"), Arrays.asList("scanCode")));
        final HashSet<TableInfo.Index> _indicesRicItemChild = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRicItemChild = new TableInfo("RicItemChild", _columnsRicItemChild, _foreignKeysRicItemChild, _indicesRicItemChild);
        final TableInfo _existingRicItemChild = TableInfo.read(_db, "RicItemChild");
        if (!_infoRicItemChild.equals(_existingRicItemChild)) {
          throw new IllegalStateException("Migration didn't properly handle RicItemChild(com.selravik.kompis.providers.db.itemdatabase.RicItemChildEntity).\n"
                  + " Expected:\n" + _infoRicItemChild + "\n"
                  + " Found:\n" + _existingRicItemChild);
        }
      }
    }, "6a8bc4b4fc133471dfa234a19243ce43", "ac37791dde54b71bbc0f9d0760a70a53");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes notify observers; a query on any other table would not trigger
    // LiveData updates.
    return new InvalidationTracker(this, "LocalRangeItem","RicItem","RicItemChild");
  }

  /**
   * Deletes every row of the three tables in one transaction, then reclaims disk space.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign key checks until commit, so the order of the DELETE statements cannot trip
      // a check partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `LocalRangeItem`");
      _db.execSQL("DELETE FROM `RicItem`");
      _db.execSQL("DELETE FROM `RicItemChild`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally so it runs even if the deletes fail; the checkpoint writes the write-ahead
      // log back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The unlocked read serves the common case. The second null check inside the lock stops two
   * threads from each building a DAO.
   */
  @Override
  public LocalRangeItemsDao getLocalRangeItemsDao() {
    if (_localRangeItemsDao != null) {
      return _localRangeItemsDao;
    } else {
      synchronized(this) {
        if(_localRangeItemsDao == null) {
          _localRangeItemsDao = new LocalRangeItemsDao_Impl(this);
        }
        return _localRangeItemsDao;
      }
    }
  }
}
