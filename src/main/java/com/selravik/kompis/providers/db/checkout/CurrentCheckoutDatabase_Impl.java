/*
 * Defines the schema for a checkout and its scanned and skipped scan codes. CurrentCheckout rows
 * are keyed by transactionGuid. Each child table is keyed by parent guid plus scan code, and its
 * foreign key deletes the child rows with their parent. The delegate creates the tables on first
 * open, turns foreign key enforcement on at every open, and after a migration checks each table's
 * columns and foreign keys against what SQLite reports. The invalidation tracker watches all three
 * tables, clearAllTables empties them with deferred foreign key checks, and getCurrentCheckoutDao
 * lazily builds one DAO.
 */
package com.selravik.kompis.providers.db.checkout;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of {@link CurrentCheckoutDatabase}: the three tables that CurrentCheckoutDao_Impl
 * reads and writes. Room loads it by name.
 */
@SuppressWarnings("all")
public final class CurrentCheckoutDatabase_Impl extends CurrentCheckoutDatabase {
  /**
   * Volatile so that the unlocked read in getCurrentCheckoutDao sees a fully constructed DAO.
   */
  private volatile CurrentCheckoutDao _currentCheckoutDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1; the identity hash and legacy hash follow the delegate body.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per transaction. checkoutBarcode and checkoutPriceHolder may be null, while
        // successfulPayment and insertionTime may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentCheckout` (`transactionGuid` TEXT NOT NULL, `checkoutBarcode` TEXT, `checkoutPriceHolder` TEXT, `successfulPayment` INTEGER NOT NULL, `insertionTime` INTEGER NOT NULL, PRIMARY KEY(`transactionGuid`))");
        // The composite key lets a scan code appear at most once per checkout, with its count in
        // quantity. ON DELETE CASCADE removes these rows with their checkout, but only while
        // foreign keys are enabled on the connection.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentCheckoutScanCode` (`parentTransactionGuid` TEXT NOT NULL, `scanCode` TEXT NOT NULL, `quantity` INTEGER NOT NULL, PRIMARY KEY(`parentTransactionGuid`, `scanCode`), FOREIGN KEY(`parentTransactionGuid`) REFERENCES `CurrentCheckout`(`transactionGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Uses the same key and cascade as the scanned codes; reasonId is required and
        // reasonMessage is optional. The two child tables have separate keys, so the same code may
        // be present in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentCheckoutSkippedScanCode` (`parentTransactionGuid` TEXT NOT NULL, `scanCode` TEXT NOT NULL, `reasonId` INTEGER NOT NULL, `reasonMessage` TEXT, PRIMARY KEY(`parentTransactionGuid`, `scanCode`), FOREIGN KEY(`parentTransactionGuid`) REFERENCES `CurrentCheckout`(`transactionGuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3c6f0e2d9a1b4c7e8f5a2b1c0d9e8f7a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The parent is dropped first. With foreign keys on, SQLite deletes its rows implicitly
        // before dropping it, which cascades to the child tables before they are dropped in turn.
        _db.execSQL("DROP TABLE IF EXISTS `CurrentCheckout`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentCheckoutScanCode`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrentCheckoutSkippedScanCode`");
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
        mDatabase = _db;
        // Deleting a checkout deletes its scan codes and skipped codes.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Map capacities equal each table's column count: 5 here, then 3 and 4.
        final HashMap<String, TableInfo.Column> _columnsCurrentCheckout = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrentCheckout.put("transactionGuid", new TableInfo.Column("transactionGuid", "TEXT", true, 1));
        _columnsCurrentCheckout.put("checkoutBarcode", new TableInfo.Column("checkoutBarcode", "TEXT", false, 0));
        _columnsCurrentCheckout.put("checkoutPriceHolder", new TableInfo.Column("checkoutPriceHolder", "TEXT", false, 0));
        _columnsCurrentCheckout.put("successfulPayment", new TableInfo.Column("successfulPayment", "INTEGER", true, 0));
        _columnsCurrentCheckout.put("insertionTime", new TableInfo.Column("insertionTime", "INTEGER", true, 0));
        // The parent declares no foreign keys, while each child expects exactly the set built by
        // parentKey.
        checkTable(_db, new TableInfo("CurrentCheckout", _columnsCurrentCheckout, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsScanCode = new HashMap<String, TableInfo.Column>(3);
        _columnsScanCode.put("parentTransactionGuid", new TableInfo.Column("parentTransactionGuid", "TEXT", true, 1));
        _columnsScanCode.put("scanCode", new TableInfo.Column("scanCode", "TEXT", true, 2));
        _columnsScanCode.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        checkTable(_db, new TableInfo("CurrentCheckoutScanCode", _columnsScanCode, parentKey(), new HashSet<TableInfo.Index>(0)));
        final HashMap<String, TableInfo.Column> _columnsSkipped = new HashMap<String, TableInfo.Column>(4);
        _columnsSkipped.put("parentTransactionGuid", new TableInfo.Column("parentTransactionGuid", "TEXT", true, 1));
        _columnsSkipped.put("scanCode", new TableInfo.Column("scanCode", "TEXT", true, 2));
        _columnsSkipped.put("reasonId", new TableInfo.Column("reasonId", "INTEGER", true, 0));
        _columnsSkipped.put("reasonMessage", new TableInfo.Column("reasonMessage", "TEXT", false, 0));
        checkTable(_db, new TableInfo("CurrentCheckoutSkippedScanCode", _columnsSkipped, parentKey(), new HashSet<TableInfo.Index>(0)));
      }

      // Builds a new set on each call, so each child table's TableInfo gets its own.
      private HashSet<TableInfo.ForeignKey> parentKey() {
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, on-delete CASCADE, on-update NO ACTION, the
        // child column and the parent column. They must match the CREATE TABLE clauses exactly, or
        // checkTable fails.
        _foreignKeys.add(new TableInfo.ForeignKey("CurrentCheckout", "CASCADE", "NO ACTION", Arrays.asList("parentTransactionGuid"), Arrays.asList("transactionGuid")));
        return _foreignKeys;
      }

      private void checkTable(SupportSQLiteDatabase _db, TableInfo _info) {
        final TableInfo _existing = TableInfo.read(_db, _info.name);
        // Throws on the first table that differs and names it; tables after it are not checked.
        if (!_info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle " + _info.name + ".\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "3c6f0e2d9a1b4c7e8f5a2b1c0d9e8f7a", "9b2e7d4c1a0f3e6d5c8b7a6f9e0d1c2b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration creates the SQLite helper that drives the callback
    // above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of any of the three tables are told when that table's rows change.
    return new InvalidationTracker(this, "CurrentCheckout", "CurrentCheckoutScanCode", "CurrentCheckoutSkippedScanCode");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting, checkpointing and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks are deferred to commit, so the order of the deletes below cannot fail
      // mid-transaction. The cascade has already removed children of deleted parents, and the
      // later deletes clear anything left.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `CurrentCheckout`");
      _db.execSQL("DELETE FROM `CurrentCheckoutScanCode`");
      _db.execSQL("DELETE FROM `CurrentCheckoutSkippedScanCode`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even if a delete failed. VACUUM runs only outside a transaction
      // because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CurrentCheckoutDao getCurrentCheckoutDao() {
    // Once built, the DAO is returned without locking. The second null check inside the lock stops
    // two racing threads from each creating one.
    if (_currentCheckoutDao != null) {
      return _currentCheckoutDao;
    } else {
      synchronized(this) {
        if(_currentCheckoutDao == null) {
          _currentCheckoutDao = new CurrentCheckoutDao_Impl(this);
        }
        return _currentCheckoutDao;
      }
    }
  }
}
