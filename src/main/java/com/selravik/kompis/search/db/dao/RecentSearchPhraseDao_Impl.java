/*
 * Implements the recent-search DAO on a RoomDatabase. Each write keeps one prepared adapter or
 * statement and runs inside its own transaction, which is marked successful only after the
 * statement finishes. Each read binds its arguments once, then hands RxRoom a callable that reruns
 * the same bound query and maps every cursor row to a RecentEntity. RxRoom invokes that callable
 * again whenever the Recent table is reported changed. Column names in the SQL and in the cursor
 * lookups must match the entity's column names.
 */
package com.selravik.kompis.search.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.search.db.entity.RecentEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RecentSearchPhraseDao_Impl implements RecentSearchPhraseDao {
    /**
     * The database that every statement and transaction runs against; all adapters below are built
     * from it.
     */
    private final RoomDatabase __db;
    /**
     * Reused insert statement whose bind fills the placeholders in the order SearchPhrase,
     * TimeStamp, LanguageCode.
     */
    private final EntityInsertionAdapter __insertionAdapterOfRecentEntity;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentEntity;
    private final SharedSQLiteStatement __preparedStmtOfRemoveAll;
    public RecentSearchPhraseDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentEntity = new EntityInsertionAdapter<RecentEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Recent`(`SearchPhrase`,`TimeStamp`,`LanguageCode`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentEntity value) {
                // bindString rejects null, so a null field is written as SQL NULL instead.
                if (value.getSearchPhrase() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSearchPhrase());
                }
                stmt.bindLong(2, value.getTimeStamp());
                if (value.getLanguageCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguageCode());
                }
            }
        };
        this.__deletionAdapterOfRecentEntity = new EntityDeletionOrUpdateAdapter<RecentEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on SearchPhrase alone, the primary key, so the entity's time
                // stamp and language code play no part in which row is deleted.
                return "DELETE FROM `Recent` WHERE `SearchPhrase` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecentEntity value) {
                if (value.getSearchPhrase() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSearchPhrase());
                }
            }
        };
        // Shared statement for removeAll, compiled once and handed out through acquire and
        // release.
        this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Recent";
                return _query;
            }
        };
    }

    @Override
    public void insert(final RecentEntity recentEntity) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecentEntity.insert(recentEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void remove(final RecentEntity recentEntity) {
        __db.beginTransaction();
        try {
            // handle binds the phrase and runs the DELETE; a phrase with no stored row changes
            // nothing.
            __deletionAdapterOfRecentEntity.handle(recentEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void removeAll() {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back to the shared statement even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveAll.release(_stmt);
        }
    }

    @Override
    public Flowable<List<RecentEntity>> recentSearchesByTime(final String languageCode) {
        final String _sql = "SELECT * FROM Recent WHERE LanguageCode=? ORDER BY TimeStamp DESC LIMIT 8";
        // The second argument is the number of ? placeholders in the SQL, here one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null language code binds NULL, and since LanguageCode=NULL is never true in SQL, the
        // query then yields an empty list.
        if (languageCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageCode);
        }
        // The table name tells RxRoom which table's changes rerun the callable; the argument stays
        // bound to the same value for the Flowable's whole life.
        return RxRoom.createFlowable(__db, new String[]{"Recent"}, new Callable<List<RecentEntity>>() {
            @Override
            public List<RecentEntity> call() throws Exception {
                // Runs on each emission; the cursor is closed in finally even when a column lookup
                // throws.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Columns are looked up by name, so SELECT * column order does not matter, but
                    // a missing column throws here.
                    final int _cursorIndexOfSearchPhrase = _cursor.getColumnIndexOrThrow("SearchPhrase");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("TimeStamp");
                    final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("LanguageCode");
                    final List<RecentEntity> _result = new ArrayList<RecentEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentEntity _item;
                        final String _tmpSearchPhrase;
                        _tmpSearchPhrase = _cursor.getString(_cursorIndexOfSearchPhrase);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLanguageCode;
                        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        // The three-argument constructor keeps the stored time stamp instead of
                        // taking the current time.
                        _item = new RecentEntity(_tmpSearchPhrase,_tmpTimeStamp,_tmpLanguageCode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query is released only when this callable is finalized, because every rerun of
            // call needs the bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<RecentEntity>> recentSearchesByPhrase(final String searchPhrase,
            final String languageCode) {
        final String _sql = "SELECT * FROM Recent WHERE (SearchPhrase LIKE \'%\' || ? || \'%\' AND LanguageCode=? ) ORDER BY TimeStamp DESC LIMIT 8";
        // Two placeholders: the phrase inside the LIKE pattern first, then the language code.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null phrase makes the concatenated pattern NULL, so no row matches and the list is
        // empty.
        if (searchPhrase == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchPhrase);
        }
        _argIndex = 2;
        if (languageCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, languageCode);
        }
        return RxRoom.createFlowable(__db, new String[]{"Recent"}, new Callable<List<RecentEntity>>() {
            @Override
            public List<RecentEntity> call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfSearchPhrase = _cursor.getColumnIndexOrThrow("SearchPhrase");
                    final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("TimeStamp");
                    final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("LanguageCode");
                    final List<RecentEntity> _result = new ArrayList<RecentEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final RecentEntity _item;
                        final String _tmpSearchPhrase;
                        _tmpSearchPhrase = _cursor.getString(_cursorIndexOfSearchPhrase);
                        final long _tmpTimeStamp;
                        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                        final String _tmpLanguageCode;
                        _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
                        _item = new RecentEntity(_tmpSearchPhrase,_tmpTimeStamp,_tmpLanguageCode);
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
        });
    }
}
