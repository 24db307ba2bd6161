/*
 * Room's concrete form of QueueMarketDatabase creates, checks and opens a four-table SQLite schema
 * and hands out one instance of each DAO. createOpenHelper wires a RoomOpenHelper delegate. Its
 * createAllTables builds the schema on first open, validateMigration compares the live tables with
 * the expected ones, and onOpen enables foreign keys and starts invalidation tracking before
 * builder callbacks run. The invalidation tracker observes the same four tables that
 * clearAllTables empties. Each DAO getter creates its instance lazily under a lock on this object.
 */
package com.selravik.kompis.digitalticket;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.digitalticket.db.dao.QueueMarketDao;
import com.selravik.kompis.digitalticket.db.dao.QueueMarketDao_Impl;
import com.selravik.kompis.digitalticket.db.dao.ServiceDao;
import com.selravik.kompis.digitalticket.db.dao.ServiceDao_Impl;
import com.selravik.kompis.digitalticket.db.dao.TicketDao;
import com.selravik.kompis.digitalticket.db.dao.TicketDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class QueueMarketDatabase_Impl extends QueueMarketDatabase {
  /**
   * Volatile so that the unlocked first check in the DAO getters sees a fully built DAO published
   * by another thread.
   */
  private volatile QueueMarketDao _queueMarketDao;

  private volatile TicketDao _ticketDao;

  private volatile ServiceDao _serviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 1 is the schema version. The first string after the delegate equals
    // the identity hash written into room_master_table in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueueMarket` (`MarketId` INTEGER NOT NULL, `Name` TEXT, `Open` INTEGER NOT NULL, `Longitude` INTEGER NOT NULL, `Latitude` INTEGER NOT NULL, `OpenTime` TEXT, `ClosingTime` TEXT, PRIMARY KEY(`MarketId`))");
        // VisitId is the primary key, so there is at most one ticket row per visit. ServiceName
        // and CurrentStatus may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`Checksum` TEXT NOT NULL, `TicketNumber` TEXT NOT NULL, `BranchId` INTEGER NOT NULL, `VisitId` INTEGER NOT NULL, `ServiceId` INTEGER NOT NULL, `ServiceName` TEXT, `ServedTime` INTEGER NOT NULL, `WaitTime` INTEGER NOT NULL, `CurrentStatus` TEXT, PRIMARY KEY(`VisitId`))");
        // Service rows are keyed by ServiceId and BranchId together, so the same ServiceId can
        // appear once for each branch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Service` (`ServiceId` INTEGER NOT NULL, `BranchId` INTEGER NOT NULL, `ServiceName` TEXT NOT NULL, `CustomersInQueue` INTEGER NOT NULL, `WaitingTime` INTEGER NOT NULL, PRIMARY KEY(`ServiceId`, `BranchId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketMonitor` (`VisitId` INTEGER NOT NULL, `QueueSize` INTEGER NOT NULL, `position` INTEGER NOT NULL, `ServicePointName` TEXT, `staffFirstName` TEXT, `CurrentServiceName` TEXT, `CurrentStatus` TEXT, `WaitingTime` INTEGER NOT NULL, `TotalWaitingTime` INTEGER NOT NULL, PRIMARY KEY(`VisitId`), FOREIGN KEY(`VisitId`) REFERENCES `Ticket`(`VisitId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This non-unique index on the foreign-key column must match the index that
        // validateMigration expects.
        _db.execSQL("CREATE  INDEX `index_TicketMonitor_VisitId` ON `TicketMonitor` (`VisitId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c8dd921ca2a0f80fc4a931fae66ff937\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `QueueMarket`");
        _db.execSQL("DROP TABLE IF EXISTS `Ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `Service`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketMonitor`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks registered on the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks below run, so they see an opened
        // database.
        mDatabase = _db;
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
        // Each block builds the expected TableInfo for one table and compares it with what
        // TableInfo.read finds on disk. The first mismatch throws with both descriptions. Column
        // arguments are name, type, not-null and primary-key position, where 0 means the column is
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsQueueMarket = new HashMap<String, TableInfo.Column>(7);
        _columnsQueueMarket.put("MarketId", new TableInfo.Column("MarketId", "INTEGER", true, 1));
        _columnsQueueMarket.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsQueueMarket.put("Open", new TableInfo.Column("Open", "INTEGER", true, 0));
        _columnsQueueMarket.put("Longitude", new TableInfo.Column("Longitude", "INTEGER", true, 0));
        _columnsQueueMarket.put("Latitude", new TableInfo.Column("Latitude", "INTEGER", true, 0));
        _columnsQueueMarket.put("OpenTime", new TableInfo.Column("OpenTime", "TEXT", false, 0));
        _columnsQueueMarket.put("ClosingTime", new TableInfo.Column("ClosingTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueueMarket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueueMarket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueueMarket = new TableInfo("QueueMarket", _columnsQueueMarket, _foreignKeysQueueMarket, _indicesQueueMarket);
        final TableInfo _existingQueueMarket = TableInfo.read(_db, "QueueMarket");
        if (! _infoQueueMarket.equals(_existingQueueMarket)) {
          throw new IllegalStateException("Migration didn't properly handle QueueMarket(com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity).\n"
                  + " Expected:\n" + _infoQueueMarket + "\n"
                  + " Found:\n" + _existingQueueMarket);
        }
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(9);
        _columnsTicket.put("Checksum", new TableInfo.Column("Checksum", "TEXT", true, 0));
        _columnsTicket.put("TicketNumber", new TableInfo.Column("TicketNumber", "TEXT", true, 0));
        _columnsTicket.put("BranchId", new TableInfo.Column("BranchId", "INTEGER", true, 0));
        _columnsTicket.put("VisitId", new TableInfo.Column("VisitId", "INTEGER", true, 1));
        _columnsTicket.put("ServiceId", new TableInfo.Column("ServiceId", "INTEGER", true, 0));
        _columnsTicket.put("ServiceName", new TableInfo.Column("ServiceName", "TEXT", false, 0));
        _columnsTicket.put("ServedTime", new TableInfo.Column("ServedTime", "INTEGER", true, 0));
        _columnsTicket.put("WaitTime", new TableInfo.Column("WaitTime", "INTEGER", true, 0));
        _columnsTicket.put("CurrentStatus", new TableInfo.Column("CurrentStatus", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(_db, "Ticket");
        if (! _infoTicket.equals(_existingTicket)) {
          throw new IllegalStateException("Migration didn't properly handle Ticket(com.selravik.kompis.digitalticket.db.entity.TicketEntity).\n"
                  + " Expected:\n" + _infoTicket + "\n"
                  + " Found:\n" + _existingTicket);
        }
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(5);
        _columnsService.put("ServiceId", new TableInfo.Column("ServiceId", "INTEGER", true, 1));
        // Positions 1 and 2 record the composite key order, ServiceId before BranchId, as declared
        // in CREATE TABLE.
        _columnsService.put("BranchId", new TableInfo.Column("BranchId", "INTEGER", true, 2));
        _columnsService.put("ServiceName", new TableInfo.Column("ServiceName", "TEXT", true, 0));
        _columnsService.put("CustomersInQueue", new TableInfo.Column("CustomersInQueue", "INTEGER", true, 0));
        _columnsService.put("WaitingTime", new TableInfo.Column("WaitingTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoService = new TableInfo("Service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(_db, "Service");
        if (! _infoService.equals(_existingService)) {
          throw new IllegalStateException("Migration didn't properly handle Service(com.selravik.kompis.digitalticket.db.entity.ServiceEntity).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        final HashMap<String, TableInfo.Column> _columnsTicketMonitor = new HashMap<String, TableInfo.Column>(9);
        _columnsTicketMonitor.put("VisitId", new TableInfo.Column("VisitId", "INTEGER", true, 1));
        _columnsTicketMonitor.put("QueueSize", new TableInfo.Column("QueueSize", "INTEGER", true, 0));
        _columnsTicketMonitor.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
        _columnsTicketMonitor.put("ServicePointName", new TableInfo.Column("ServicePointName", "TEXT", false, 0));
        _columnsTicketMonitor.put("staffFirstName", new TableInfo.Column("staffFirstName", "TEXT", false, 0));
        _columnsTicketMonitor.put("CurrentServiceName", new TableInfo.Column("CurrentServiceName", "TEXT", false, 0));
        _columnsTicketMonitor.put("CurrentStatus", new TableInfo.Column("CurrentStatus", "TEXT", false, 0));
        _columnsTicketMonitor.put("WaitingTime", new TableInfo.Column("WaitingTime", "INTEGER", true, 0));
        _columnsTicketMonitor.put("TotalWaitingTime", new TableInfo.Column("TotalWaitingTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketMonitor = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the parent table, ON DELETE CASCADE, ON UPDATE NO ACTION, then the
        // child and parent columns. They must match the DDL in createAllTables or this check
        // throws.
        _foreignKeysTicketMonitor.add(new TableInfo.ForeignKey("Ticket", "CASCADE", "NO ACTION", Arrays.asList("VisitId"), Arrays.asList("VisitId")));
        final HashSet<TableInfo.Index> _indicesTicketMonitor = new HashSet<TableInfo.Index>(1);
        _indicesTicketMonitor.add(new TableInfo.Index("index_TicketMonitor_VisitId", false, Arrays.asList("VisitId")));
        final TableInfo _infoTicketMonitor = new TableInfo("TicketMonitor", _columnsTicketMonitor, _foreignKeysTicketMonitor, _indicesTicketMonitor);
        final TableInfo _existingTicketMonitor = TableInfo.read(_db, "TicketMonitor");
        if (! _infoTicketMonitor.equals(_existingTicketMonitor)) {
          throw new IllegalStateException("Migration didn't properly handle TicketMonitor(com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity).\n"
                  + " Expected:\n" + _infoTicketMonitor + "\n"
                  + " Found:\n" + _existingTicketMonitor);
        }
      }
    }, "c8dd921ca2a0f80fc4a931fae66ff937", "2141f2bdcbd345f4705c1ef938fbf3a1");
    // The helper opens the file named by configuration.name with the callback above, so creation,
    // opening and version checks all pass through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose changes are tracked so that observers of queries on them are
    // notified. A table missing from this list is not observed.
    return new InvalidationTracker(this, "QueueMarket","Ticket","Service","TicketMonitor");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless main-thread queries were allowed on the builder,
    // since every statement below runs synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks to commit, so the order of the deletes inside the transaction
      // cannot fail a constraint partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `QueueMarket`");
      _db.execSQL("DELETE FROM `Ticket`");
      _db.execSQL("DELETE FROM `Service`");
      _db.execSQL("DELETE FROM `TicketMonitor`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the deletes failed. It issues the checkpoint and closes its cursor, then
      // runs VACUUM only when no outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public QueueMarketDao getQueueMarketDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from each building one.
    if (_queueMarketDao != null) {
      return _queueMarketDao;
    } else {
      synchronized(this) {
        if(_queueMarketDao == null) {
          _queueMarketDao = new QueueMarketDao_Impl(this);
        }
        return _queueMarketDao;
      }
    }
  }

  @Override
  public TicketDao getTicketDao() {
    // Uses the same lazy, locked creation as getQueueMarketDao, giving one TicketDao per database
    // instance.
    if (_ticketDao != null) {
      return _ticketDao;
    } else {
      synchronized(this) {
        if(_ticketDao == null) {
          _ticketDao = new TicketDao_Impl(this);
        }
        return _ticketDao;
      }
    }
  }

  @Override
  public ServiceDao getServiceDao() {
    // Uses the same lazy, locked creation, giving one ServiceDao per database instance.
    if (_serviceDao != null) {
      return _serviceDao;
    } else {
      synchronized(this) {
        if(_serviceDao == null) {
          _serviceDao = new ServiceDao_Impl(this);
        }
        return _serviceDao;
      }
    }
  }
}
