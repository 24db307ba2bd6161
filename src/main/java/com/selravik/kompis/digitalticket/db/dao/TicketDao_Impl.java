/*
 * Stores tickets and their queue-monitor rows in a Room/SQLite database and serves them back as
 * observable LiveData. Every write runs inside a transaction, either through an insertion adapter
 * (INSERT OR REPLACE) or through a shared prepared statement that is acquired and released around
 * it. Each read builds a ComputableLiveData whose compute runs on the database query executor and
 * runs again whenever the invalidation tracker reports a change to the tables it watches. The
 * queue state travels as text in both directions through TicketMonitorTypeConvertor.
 */
package com.selravik.kompis.digitalticket.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorTypeConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TicketDao_Impl extends TicketDao {
  // Database handle shared by every adapter, statement and query below; all transactions and
  // queries go through it.
  private final RoomDatabase db;

  // Binds a TicketEntity into the Ticket insert; a row that conflicts on a key is replaced, not
  // rejected.
  private final EntityInsertionAdapter __insertionAdapterOfTicketEntity;

  private final EntityInsertionAdapter __insertionAdapterOfTicketMonitorEntity;

  // Prepared statements are created lazily and reused; each use must pair acquire with release so
  // the single shared instance is handed back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredTicketsNotFromCurrentDay;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketStatusAndWaitTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTicketStatusAndServedTime;

  public TicketDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Bind indices 1 to 9 must stay in the same order as the column list in createQuery, or values
    // land in the wrong columns.
    this.__insertionAdapterOfTicketEntity = new EntityInsertionAdapter<TicketEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insertTicket an upsert: inserting a ticket whose key already exists
        // deletes the old row and writes the new one.
        return "INSERT OR REPLACE INTO `Ticket`(`Checksum`,`TicketNumber`,`BranchId`,`VisitId`,`ServiceId`,`ServiceName`,`ServedTime`,`WaitTime`,`CurrentStatus`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketEntity value) {
        // Nullable string fields are bound as SQL NULL. The int and long fields are bound
        // directly, so they can never be NULL.
        if (value.getChecksum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChecksum());
        }
        if (value.getTicketNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTicketNumber());
        }
        stmt.bindLong(3, value.getBranchId());
        stmt.bindLong(4, value.getVisitId());
        stmt.bindLong(5, value.getServiceId());
        if (value.getServiceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServiceName());
        }
        stmt.bindLong(7, value.getServedTime());
        stmt.bindLong(8, value.getWaitTime());
        final String _tmp;
        // The status enum is stored as its text form; if the converter yields null, the column
        // gets NULL.
        _tmp = TicketMonitorTypeConvertor.toDbString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    // Binds a TicketMonitorEntity into the TicketMonitor upsert, again with indices following the
    // column list.
    this.__insertionAdapterOfTicketMonitorEntity = new EntityInsertionAdapter<TicketMonitorEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TicketMonitor`(`VisitId`,`QueueSize`,`position`,`ServicePointName`,`staffFirstName`,`CurrentServiceName`,`CurrentStatus`,`WaitingTime`,`TotalWaitingTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TicketMonitorEntity value) {
        stmt.bindLong(1, value.getVisitId());
        stmt.bindLong(2, value.getQueueSize());
        stmt.bindLong(3, value.getPosition());
        if (value.getServicePointName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServicePointName());
        }
        if (value.getStaffFirstName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStaffFirstName());
        }
        if (value.getCurrentServiceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrentServiceName());
        }
        final String _tmp;
        _tmp = TicketMonitorTypeConvertor.toDbString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // getWaitTime fills the WaitingTime column and getTotalWaitTime fills TotalWaitingTime;
        // activeTicketStatus reads them back the same way.
        stmt.bindLong(8, value.getWaitTime());
        stmt.bindLong(9, value.getTotalWaitTime());
      }
    };
    this.__preparedStmtOfDeleteExpiredTicketsNotFromCurrentDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ServedTime is in milliseconds, so it is divided by 1000 for 'unixepoch', and both sides
        // are compared as UTC calendar days. Example: ServedTime 86,400,000 gives 86,400 s, which
        // is 1970-01-02; if now is 1970-01-03 10:00 UTC, DATE('now','-1 day') is 1970-01-02, so
        // that row is deleted. USED tickets served today are kept.
        final String query = "DELETE FROM Ticket WHERE CurrentStatus='USED' AND DATE(ServedTime/1000, 'unixepoch') <= DATE('now', '-1 day')";
        return query;
      }
    };
    this.__preparedStmtOfUpdateTicketStatusAndWaitTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status, wait time, visit id; updateTicketStatusAndWaitTime binds
        // indices 1, 2 and 3 in that order.
        final String query = "UPDATE Ticket SET CurrentStatus=?, WaitTime=? WHERE VisitId=?";
        return query;
      }
    };
    this.__preparedStmtOfUpdateTicketStatusAndServedTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same placeholder order as the wait-time update, with ServedTime in the second slot.
        final String query = "UPDATE Ticket SET CurrentStatus=?, ServedTime=? WHERE VisitId=?";
        return query;
      }
    };
  }

  // Wraps the upsert in a transaction; if insert throws, setTransactionSuccessful is skipped and
  // endTransaction rolls back.
  @Override
  public void insertTicket(final TicketEntity ticket) {
    this.db.beginTransaction();
    try {
      __insertionAdapterOfTicketEntity.insert(ticket);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Despite its name, this is an upsert of the whole monitor row through INSERT OR REPLACE, not a
  // column update.
  @Override
  protected void updateMonitorStatus(final TicketMonitorEntity ticket) {
    this.db.beginTransaction();
    try {
      __insertionAdapterOfTicketMonitorEntity.insert(ticket);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  // Runs the inherited updateStatus logic inside one transaction, so any database calls it makes
  // through this DAO commit or roll back together.
  @Override
  public void updateStatus(final TicketMonitorEntity ticket) {
    this.db.beginTransaction();
    try {
      super.updateStatus(ticket);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredTicketsNotFromCurrentDay() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it is returned even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredTicketsNotFromCurrentDay.acquire();
    this.db.beginTransaction();
    try {
      // The number of deleted rows is discarded; deleting nothing is not an error.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      __preparedStmtOfDeleteExpiredTicketsNotFromCurrentDay.release(_stmt);
    }
  }

  @Override
  protected void updateTicketStatusAndWaitTime(final int visitId,
      final TicketMonitorEntity.QueueState status, final int waitTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketStatusAndWaitTime.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      final String _tmp;
      // A null conversion result binds NULL into CurrentStatus.
      _tmp = TicketMonitorTypeConvertor.toDbString(status);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, waitTime);
      _argIndex = 3;
      // The visit id is bound last to match the WHERE clause; an unknown id updates zero rows
      // silently.
      _stmt.bindLong(_argIndex, visitId);
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      __preparedStmtOfUpdateTicketStatusAndWaitTime.release(_stmt);
    }
  }

  @Override
  protected void updateTicketStatusAndServedTime(final int visitId,
      final TicketMonitorEntity.QueueState status, final long servedTime) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTicketStatusAndServedTime.acquire();
    this.db.beginTransaction();
    try {
      int _argIndex = 1;
      final String _tmp;
      // Same binding sequence as the wait-time update, except index 2 takes a long for ServedTime.
      _tmp = TicketMonitorTypeConvertor.toDbString(status);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, servedTime);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, visitId);
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      __preparedStmtOfUpdateTicketStatusAndServedTime.release(_stmt);
    }
  }

  @Override
  protected LiveData<TicketEntity> getLatestTicket() {
    // The latest ticket is the one with the highest VisitId, not the most recently written row.
    final String _sql = "SELECT * FROM Ticket ORDER BY VisitId DESC LIMIT 1";
    // The query has no arguments; the pooled RoomSQLiteQuery is held for the life of the LiveData
    // and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<TicketEntity>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TicketEntity compute() {
        // The observer is created on the first compute and registered weakly. The field keeps it
        // reachable for as long as this LiveData object lives, so it is not dropped early.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Ticket") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to Ticket marks the value stale, and compute runs again on the query
              // executor.
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          // Column indices are looked up by name; a missing column throws IllegalArgumentException
          // here, not later.
          final int _cursorIndexOfChecksum = _cursor.getColumnIndexOrThrow("Checksum");
          final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("TicketNumber");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("BranchId");
          final int _cursorIndexOfVisitId = _cursor.getColumnIndexOrThrow("VisitId");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("ServiceId");
          final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("ServiceName");
          final int _cursorIndexOfServedTime = _cursor.getColumnIndexOrThrow("ServedTime");
          final int _cursorIndexOfWaitTime = _cursor.getColumnIndexOrThrow("WaitTime");
          final int _cursorIndexOfCurrentStatus = _cursor.getColumnIndexOrThrow("CurrentStatus");
          final TicketEntity _result;
          // With an empty table, moveToFirst fails and observers receive null.
          if(_cursor.moveToFirst()) {
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final String _tmpTicketNumber;
            _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
            final int _tmpBranchId;
            _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
            final int _tmpVisitId;
            _tmpVisitId = _cursor.getInt(_cursorIndexOfVisitId);
            final int _tmpServiceId;
            _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            final String _tmpServiceName;
            _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            final int _tmpWaitTime;
            _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitTime);
            final TicketMonitorEntity.QueueState _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentStatus);
            _tmpStatus = TicketMonitorTypeConvertor.toQueueState(_tmp);
            // The constructor has no served-time parameter, so ServedTime is set afterwards
            // through its setter.
            _result = new TicketEntity(_tmpChecksum,_tmpTicketNumber,_tmpBranchId,_tmpVisitId,_tmpServiceId,_tmpStatus,_tmpWaitTime,_tmpServiceName);
            final long _tmpServedTime;
            _tmpServedTime = _cursor.getLong(_cursorIndexOfServedTime);
            _result.setServedTime(_tmpServedTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when this LiveData object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<TicketEntity>> getUsedTickets() {
    // Yields at most ten USED tickets, newest ServedTime first.
    final String _sql = "SELECT * FROM Ticket WHERE CurrentStatus='USED' ORDER BY ServedTime DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<TicketEntity>>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<TicketEntity> compute() {
        // Same lazy weak-observer registration as getLatestTicket, watching only Ticket.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Ticket") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfChecksum = _cursor.getColumnIndexOrThrow("Checksum");
          final int _cursorIndexOfTicketNumber = _cursor.getColumnIndexOrThrow("TicketNumber");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("BranchId");
          final int _cursorIndexOfVisitId = _cursor.getColumnIndexOrThrow("VisitId");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("ServiceId");
          final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("ServiceName");
          final int _cursorIndexOfServedTime = _cursor.getColumnIndexOrThrow("ServedTime");
          final int _cursorIndexOfWaitTime = _cursor.getColumnIndexOrThrow("WaitTime");
          final int _cursorIndexOfCurrentStatus = _cursor.getColumnIndexOrThrow("CurrentStatus");
          // The capacity is taken from the row count. No matching rows gives an empty list, never
          // null.
          final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TicketEntity _item;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final String _tmpTicketNumber;
            _tmpTicketNumber = _cursor.getString(_cursorIndexOfTicketNumber);
            final int _tmpBranchId;
            _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
            final int _tmpVisitId;
            _tmpVisitId = _cursor.getInt(_cursorIndexOfVisitId);
            final int _tmpServiceId;
            _tmpServiceId = _cursor.getInt(_cursorIndexOfServiceId);
            final String _tmpServiceName;
            _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            final int _tmpWaitTime;
            _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitTime);
            final TicketMonitorEntity.QueueState _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentStatus);
            _tmpStatus = TicketMonitorTypeConvertor.toQueueState(_tmp);
            // Each row is built the same way as in getLatestTicket: construct the entity, then set
            // ServedTime.
            _item = new TicketEntity(_tmpChecksum,_tmpTicketNumber,_tmpBranchId,_tmpVisitId,_tmpServiceId,_tmpStatus,_tmpWaitTime,_tmpServiceName);
            final long _tmpServedTime;
            _tmpServedTime = _cursor.getLong(_cursorIndexOfServedTime);
            _item.setServedTime(_tmpServedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<TicketMonitorEntity> activeTicketStatus() {
    // Selects monitor rows whose ticket is neither USED nor SERVED. There is no ORDER BY, so if
    // several match, which one comes first is unspecified.
    final String _sql = "SELECT * FROM TicketMonitor WHERE VisitId IN (SELECT VisitId FROM Ticket WHERE CurrentStatus!='USED' AND CurrentStatus!='SERVED')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<TicketMonitorEntity>(db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TicketMonitorEntity compute() {
        if (_observer == null) {
          // Watches both tables, because the subquery reads Ticket: a status change there can add
          // or remove the active monitor row.
          _observer = new InvalidationTracker.Observer("TicketMonitor","Ticket") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = db.query(_statement);
        try {
          final int _cursorIndexOfVisitId = _cursor.getColumnIndexOrThrow("VisitId");
          final int _cursorIndexOfQueueSize = _cursor.getColumnIndexOrThrow("QueueSize");
          final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
          final int _cursorIndexOfServicePointName = _cursor.getColumnIndexOrThrow("ServicePointName");
          final int _cursorIndexOfStaffFirstName = _cursor.getColumnIndexOrThrow("staffFirstName");
          final int _cursorIndexOfCurrentServiceName = _cursor.getColumnIndexOrThrow("CurrentServiceName");
          final int _cursorIndexOfCurrentStatus = _cursor.getColumnIndexOrThrow("CurrentStatus");
          final int _cursorIndexOfWaitingTime = _cursor.getColumnIndexOrThrow("WaitingTime");
          final int _cursorIndexOfTotalWaitingTime = _cursor.getColumnIndexOrThrow("TotalWaitingTime");
          final TicketMonitorEntity _result;
          // Only the first matching row is mapped; with no active ticket the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final int _tmpVisitId;
            _tmpVisitId = _cursor.getInt(_cursorIndexOfVisitId);
            final int _tmpQueueSize;
            _tmpQueueSize = _cursor.getInt(_cursorIndexOfQueueSize);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpServicePointName;
            _tmpServicePointName = _cursor.getString(_cursorIndexOfServicePointName);
            final String _tmpStaffFirstName;
            _tmpStaffFirstName = _cursor.getString(_cursorIndexOfStaffFirstName);
            final String _tmpCurrentServiceName;
            _tmpCurrentServiceName = _cursor.getString(_cursorIndexOfCurrentServiceName);
            final TicketMonitorEntity.QueueState _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrentStatus);
            _tmpStatus = TicketMonitorTypeConvertor.toQueueState(_tmp);
            final int _tmpWaitTime;
            _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitingTime);
            final int _tmpTotalWaitTime;
            _tmpTotalWaitTime = _cursor.getInt(_cursorIndexOfTotalWaitingTime);
            // The constructor takes the status fourth, before the name fields, which differs from
            // the column order, so arguments are passed by position as shown.
            _result = new TicketMonitorEntity(_tmpVisitId,_tmpQueueSize,_tmpPosition,_tmpStatus,_tmpServicePointName,_tmpStaffFirstName,_tmpCurrentServiceName,_tmpWaitTime,_tmpTotalWaitTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once this LiveData object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
