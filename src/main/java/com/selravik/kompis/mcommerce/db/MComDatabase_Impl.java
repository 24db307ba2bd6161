/*
 * Builds Room's open helper for a single Config table keyed by retail code and language code. On
 * first open the delegate creates the table and writes the schema identity hash. After a migration
 * it compares the table shape read back from SQLite with the expected columns and refuses to
 * continue on any mismatch. The invalidation tracker watches Config, and clearAllTables empties it
 * inside a transaction before checkpointing and vacuuming. configDao lazily builds one
 * ConfigDao_Impl per database instance, using double-checked locking on a volatile field.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of MComDatabase, in the form its generator writes: Room loads it by name.
 */
@SuppressWarnings("unchecked")
public final class MComDatabase_Impl extends MComDatabase {
  /**
   * Volatile so that a thread taking the unlocked path in configDao sees a fully constructed DAO.
   */
  private volatile ConfigDao _configDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. The two strings after the delegate are
    // the identity hash and legacy hash Room compares with room_master_table when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key allows one row per RetailCode and LanguageCode pair, so
        // inserting the same pair again conflicts. Flags and timeouts are INTEGER NOT NULL, while
        // the list and text settings are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`RetailCode` TEXT NOT NULL, `LanguageCode` TEXT NOT NULL, `CustomerSupportNumber` TEXT, `PaymentMethods` TEXT, `Reassurances` TEXT, `GoogleGeocodeCityKey` TEXT, `UserDetailFields` TEXT, `IsLocationServiceEnabled` INTEGER NOT NULL, `CheckoutTimeoutInMillis` INTEGER NOT NULL, `DeliveryPriceTimeoutInMillis` INTEGER NOT NULL, `TermsAndConditionsUrl` TEXT, `DiscountCodeEnabled` INTEGER NOT NULL, `DiscountFamilyEnabled` INTEGER NOT NULL, `ShowVat` INTEGER NOT NULL, `PostalCodeHelpText` TEXT, `PostalCodeHelpUrl` TEXT, PRIMARY KEY(`RetailCode`, `LanguageCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row Room reads back. It must equal the first hash
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6f1d2c0a9e3b4d5c8a7f6e5d4c3b2a19\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only Config, because createAllTables rewrites room_master_table with INSERT OR
        // REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to builder-registered callbacks in registration order. The null check covers a
        // database built without callbacks.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before user
        // callbacks run, since both use the open database.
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
        // Capacity 16 matches the 16 columns. The last argument is the primary key position: 1 for
        // RetailCode, 2 for LanguageCode, 0 for columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(16);
        _columnsConfig.put("RetailCode", new TableInfo.Column("RetailCode", "TEXT", true, 1));
        _columnsConfig.put("LanguageCode", new TableInfo.Column("LanguageCode", "TEXT", true, 2));
        _columnsConfig.put("CustomerSupportNumber", new TableInfo.Column("CustomerSupportNumber", "TEXT", false, 0));
        _columnsConfig.put("PaymentMethods", new TableInfo.Column("PaymentMethods", "TEXT", false, 0));
        _columnsConfig.put("Reassurances", new TableInfo.Column("Reassurances", "TEXT", false, 0));
        _columnsConfig.put("GoogleGeocodeCityKey", new TableInfo.Column("GoogleGeocodeCityKey", "TEXT", false, 0));
        _columnsConfig.put("UserDetailFields", new TableInfo.Column("UserDetailFields", "TEXT", false, 0));
        _columnsConfig.put("IsLocationServiceEnabled", new TableInfo.Column("IsLocationServiceEnabled", "INTEGER", true, 0));
        _columnsConfig.put("CheckoutTimeoutInMillis", new TableInfo.Column("CheckoutTimeoutInMillis", "INTEGER", true, 0));
        _columnsConfig.put("DeliveryPriceTimeoutInMillis", new TableInfo.Column("DeliveryPriceTimeoutInMillis", "INTEGER", true, 0));
        _columnsConfig.put("TermsAndConditionsUrl", new TableInfo.Column("TermsAndConditionsUrl", "TEXT", false, 0));
        _columnsConfig.put("DiscountCodeEnabled", new TableInfo.Column("DiscountCodeEnabled", "INTEGER", true, 0));
        _columnsConfig.put("DiscountFamilyEnabled", new TableInfo.Column("DiscountFamilyEnabled", "INTEGER", true, 0));
        _columnsConfig.put("ShowVat", new TableInfo.Column("ShowVat", "INTEGER", true, 0));
        _columnsConfig.put("PostalCodeHelpText", new TableInfo.Column("PostalCodeHelpText", "TEXT", false, 0));
        _columnsConfig.put("PostalCodeHelpUrl", new TableInfo.Column("PostalCodeHelpUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        // Any difference in column names, types, nullability or key positions fails the open, with
        // both shapes in the message, rather than running on a mismatched table.
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle Config(com.selravik.kompis.mcommerce.db.MComConfigHolder).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
      }
    }, "6f1d2c0a9e3b4d5c8a7f6e5d4c3b2a19", "2e4c6a8b0d1f3e5a7c9b1d3f5e7a9c0b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration creates the SQLite helper. The callback above runs
    // on its create, open and upgrade events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of Config are told when its rows change. It is the only table this database
    // defines.
    return new InvalidationTracker(this, "Config");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it also runs when the delete fails. The checkpoint flushes the
      // write-ahead log, and VACUUM runs only outside a transaction because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    // Once built, the DAO is returned without locking. The second null check inside the lock stops
    // two racing threads from each creating a DAO.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }
}
