/*
 * Implements the shopping list database on Room. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops, opens and checks four tables, and hands it to the configured SQLite
 * helper factory. createInvalidationTracker watches those same four tables, and the DAO getters
 * each build one shared DAO bound to this database on first use. On every open, foreign keys are
 * switched on before the invalidation tracker and the registered callbacks see the connection.
 * Table names and column definitions must agree across creation, validation, tracking and
 * clearing, or an existing database fails its checks.
 */
package com.selravik.kompis.providers.shoppinglist;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao_Impl;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao_Impl;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class ShoppingListDatabase_Impl extends ShoppingListDatabase {
  /**
   * Each DAO field starts null and is set at most once under the lock on this instance; volatile
   * lets the unlocked fast-path read in the getter see a value another thread published.
   */
  private volatile ShoppingListErrorsDao _shoppingListErrorsDao;

  private volatile ShoppingListSyncDao _shoppingListSyncDao;

  private volatile ShoppingListItemDao _shoppingListItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 4 is compared with the version stored in the file: a new file gets createAllTables,
    // an older one runs migrations and then validateMigration. The two strings passed after the
    // delegate are the identity hashes checked against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key allows one error row per product number and type pair; a second insert
        // for the same pair conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemErrors` (`productNo` TEXT NOT NULL, `type` TEXT NOT NULL, `isOutOfStock` INTEGER NOT NULL, `isDiscontinued` INTEGER NOT NULL, `isUpdatedPrice` INTEGER NOT NULL, `isUnavailableOnline` INTEGER NOT NULL, PRIMARY KEY(`productNo`, `type`))");
        // AUTOINCREMENT keeps ids rising, so an id freed by a delete is not handed out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event` TEXT NOT NULL)");
        // Items are keyed by product number plus product type; QuantityType is the only column
        // here that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListItems` (`ProductNo` TEXT NOT NULL, `ProductType` TEXT NOT NULL, `QuantityType` TEXT, `Quantity` INTEGER NOT NULL, `IsCollected` INTEGER NOT NULL, PRIMARY KEY(`ProductNo`, `ProductType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListChildItems` (`ParentProductNo` TEXT NOT NULL, `ParentProductType` TEXT NOT NULL, `ProductNo` TEXT NOT NULL, `Type` TEXT NOT NULL, `IsCollected` INTEGER NOT NULL, PRIMARY KEY(`ParentProductNo`, `ParentProductType`, `ProductNo`, `Type`), FOREIGN KEY(`ParentProductNo`, `ParentProductType`) REFERENCES `ShoppingListItems`(`ProductNo`, `ProductType`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash that later opens compare; INSERT OR REPLACE keeps it a
        // single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"17426eb28a04bb10c9ab2a7c4ec047da\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is overwritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `ItemErrors`");
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListItems`");
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListChildItems`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so the loop is skipped rather than
        // failing.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before anything else runs so that database calls made from the
        // callbacks below go to this connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is prepared on this connection before callbacks run, so writes made in a
        // callback are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo, reads the real one with TableInfo.read and
        // throws IllegalStateException showing both on any difference. A Column's last argument is
        // its position in the primary key, 0 meaning none: productNo is 1 and type is 2, matching
        // PRIMARY KEY(productNo, type).
        final HashMap<String, TableInfo.Column> _columnsItemErrors = new HashMap<String, TableInfo.Column>(6);
        _columnsItemErrors.put("productNo", new TableInfo.Column("productNo", "TEXT", true, 1));
        _columnsItemErrors.put("type", new TableInfo.Column("type", "TEXT", true, 2));
        _columnsItemErrors.put("isOutOfStock", new TableInfo.Column("isOutOfStock", "INTEGER", true, 0));
        _columnsItemErrors.put("isDiscontinued", new TableInfo.Column("isDiscontinued", "INTEGER", true, 0));
        _columnsItemErrors.put("isUpdatedPrice", new TableInfo.Column("isUpdatedPrice", "INTEGER", true, 0));
        _columnsItemErrors.put("isUnavailableOnline", new TableInfo.Column("isUnavailableOnline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemErrors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemErrors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemErrors = new TableInfo("ItemErrors", _columnsItemErrors, _foreignKeysItemErrors, _indicesItemErrors);
        final TableInfo _existingItemErrors = TableInfo.read(_db, "ItemErrors");
        if (!_infoItemErrors.equals(_existingItemErrors)) {
          throw new IllegalStateException("Migration didn't properly handle ItemErrors(com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity).\n"
                  + " Expected:\n" + _infoItemErrors + "\n"
                  + " Found:\n" + _existingItemErrors);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsShoppingListEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsShoppingListEvents.put("event", new TableInfo.Column("event", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListEvents = new TableInfo("ShoppingListEvents", _columnsShoppingListEvents, _foreignKeysShoppingListEvents, _indicesShoppingListEvents);
        final TableInfo _existingShoppingListEvents = TableInfo.read(_db, "ShoppingListEvents");
        if (!_infoShoppingListEvents.equals(_existingShoppingListEvents)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListEvents(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity).\n"
                  + " Expected:\n" + _infoShoppingListEvents + "\n"
                  + " Found:\n" + _existingShoppingListEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListItems = new HashMap<String, TableInfo.Column>(5);
        _columnsShoppingListItems.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", true, 1));
        _columnsShoppingListItems.put("ProductType", new TableInfo.Column("ProductType", "TEXT", true, 2));
        // notNull is false here to match the nullable QuantityType column; true would make every
        // migrated database fail validation.
        _columnsShoppingListItems.put("QuantityType", new TableInfo.Column("QuantityType", "TEXT", false, 0));
        _columnsShoppingListItems.put("Quantity", new TableInfo.Column("Quantity", "INTEGER", true, 0));
        _columnsShoppingListItems.put("IsCollected", new TableInfo.Column("IsCollected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListItems = new TableInfo("ShoppingListItems", _columnsShoppingListItems, _foreignKeysShoppingListItems, _indicesShoppingListItems);
        final TableInfo _existingShoppingListItems = TableInfo.read(_db, "ShoppingListItems");
        if (!_infoShoppingListItems.equals(_existingShoppingListItems)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListItems(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity).\n"
                  + " Expected:\n" + _infoShoppingListItems + "\n"
                  + " Found:\n" + _existingShoppingListItems);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListChildItems = new HashMap<String, TableInfo.Column>(5);
        _columnsShoppingListChildItems.put("ParentProductNo", new TableInfo.Column("ParentProductNo", "TEXT", true, 1));
        _columnsShoppingListChildItems.put("ParentProductType", new TableInfo.Column("ParentProductType", "TEXT", true, 2));
        _columnsShoppingListChildItems.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", true, 3));
        _columnsShoppingListChildItems.put("Type", new TableInfo.Column("Type", "TEXT", true, 4));
        _columnsShoppingListChildItems.put("IsCollected", new TableInfo.Column("IsCollected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListChildItems = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns; the two lists pair up by position, so their
        // order must match the CREATE statement.
        _foreignKeysShoppingListChildItems.add(new TableInfo.ForeignKey("ShoppingListItems", "CASCADE", "NO ACTION", Arrays.asList("ParentProductNo", "ParentProductType"), Arrays.asList("ProductNo", "ProductType")));
        final HashSet<TableInfo.Index> _indicesShoppingListChildItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListChildItems = new TableInfo("ShoppingListChildItems", _columnsShoppingListChildItems, _foreignKeysShoppingListChildItems, _indicesShoppingListChildItems);
        final TableInfo _existingShoppingListChildItems = TableInfo.read(_db, "ShoppingListChildItems");
        if (!_infoShoppingListChildItems.equals(_existingShoppingListChildItems)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListChildItems(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity).\n"
                  + " Expected:\n" + _infoShoppingListChildItems + "\n"
                  + " Found:\n" + _existingShoppingListChildItems);
        }
      }
    }, "17426eb28a04bb10c9ab2a7c4ec047da", "c4fb482cd6666859c4617afe2e116305");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables exactly; writes to any of them notify observers
    // that registered for that table.
    return new InvalidationTracker(this, "ItemErrors","ShoppingListEvents","ShoppingListItems","ShoppingListChildItems");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks are postponed until commit, so deleting the parent table before the
      // child table cannot break a constraint partway through; the setting lapses when the
      // transaction ends.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ItemErrors`");
      _db.execSQL("DELETE FROM `ShoppingListEvents`");
      _db.execSQL("DELETE FROM `ShoppingListItems`");
      _db.execSQL("DELETE FROM `ShoppingListChildItems`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed before the checkpoint.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log back into the main file before VACUUM
      // compacts it; the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShoppingListErrorsDao getShoppingListErrorsDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // inside the lock stops two threads from both creating a DAO.
    if (_shoppingListErrorsDao != null) {
      return _shoppingListErrorsDao;
    } else {
      synchronized(this) {
        if(_shoppingListErrorsDao == null) {
          _shoppingListErrorsDao = new ShoppingListErrorsDao_Impl(this);
        }
        return _shoppingListErrorsDao;
      }
    }
  }

  @Override
  public ShoppingListSyncDao getShoppingListSyncDao() {
    // Same double-checked locking as getShoppingListErrorsDao, guarded by the same lock on this
    // instance.
    if (_shoppingListSyncDao != null) {
      return _shoppingListSyncDao;
    } else {
      synchronized(this) {
        if(_shoppingListSyncDao == null) {
          _shoppingListSyncDao = new ShoppingListSyncDao_Impl(this);
        }
        return _shoppingListSyncDao;
      }
    }
  }

  @Override
  public ShoppingListItemDao getShoppingListItemDao() {
    // Same double-checked locking as the other getters; all three share one lock, so first calls
    // to different getters wait for each other.
    if (_shoppingListItemDao != null) {
      return _shoppingListItemDao;
    } else {
      synchronized(this) {
        if(_shoppingListItemDao == null) {
          _shoppingListItemDao = new ShoppingListItemDao_Impl(this);
        }
        return _shoppingListItemDao;
      }
    }
  }
}
