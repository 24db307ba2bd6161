/*
 * Carries out ServiceDao over the shared RoomDatabase. insertService binds a ServiceEntity to a
 * cached INSERT OR REPLACE statement inside its own transaction. loadServiceInfo binds the branch
 * id once and returns LiveData. Its compute step runs the query on the query executor, turns each
 * row into a ServiceEntity, and runs again after any write to the Service table.
 */
package com.selravik.kompis.digitalticket.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfServiceEntity;

  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceEntity = new EntityInsertionAdapter<ServiceEntity>(__db) {
      @Override
      public String createQuery() {
        // A service whose key already exists is replaced in full, so this insert also serves as an
        // update.
        return "INSERT OR REPLACE INTO `Service`(`ServiceId`,`BranchId`,`ServiceName`,`CustomersInQueue`,`WaitingTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServiceEntity value) {
        // Bind indexes follow the column list in createQuery: id, branch, name, queue length, then
        // wait time.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBranchId());
        if (value.getServiceName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceName());
        }
        stmt.bindLong(4, value.getCustomersInQueue());
        stmt.bindLong(5, value.getWaitingTime());
      }
    };
  }

  @Override
  public void insertService(final ServiceEntity serviceEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceEntity.insert(serviceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ServiceEntity>> loadServiceInfo(final int id) {
    final String _sql = "SELECT * FROM Service WHERE BranchId=?";
    // The query has one argument slot and is bound once. The branch id therefore stays fixed for
    // the life of the returned LiveData, and another branch needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<List<ServiceEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ServiceEntity> compute() {
        if (_observer == null) {
          // Watches the whole Service table, so a write for any branch re-runs this query, not
          // only writes for the requested branch.
          _observer = new InvalidationTracker.Observer("Service") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ServiceId");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("BranchId");
          final int _cursorIndexOfServiceName = _cursor.getColumnIndexOrThrow("ServiceName");
          final int _cursorIndexOfCustomersInQueue = _cursor.getColumnIndexOrThrow("CustomersInQueue");
          final int _cursorIndexOfWaitingTime = _cursor.getColumnIndexOrThrow("WaitingTime");
          // Presized to the row count. A branch with no services yields an empty list, not null.
          final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServiceEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBranchId;
            _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
            final String _tmpServiceName;
            _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            final int _tmpCustomersInQueue;
            _tmpCustomersInQueue = _cursor.getInt(_cursorIndexOfCustomersInQueue);
            final int _tmpWaitingTime;
            _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
            // The constructor takes branch id last, unlike the column order, so the values are
            // reordered here.
            _item = new ServiceEntity(_tmpId,_tmpServiceName,_tmpCustomersInQueue,_tmpWaitingTime,_tmpBranchId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object when this LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
