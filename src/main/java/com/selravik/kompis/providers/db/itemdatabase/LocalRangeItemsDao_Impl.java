/*
 * Stores and reads a three-level hierarchy of range items in SQLite through Room. LocalRangeItem
 * rows are keyed by scanCode and storeId, RicItem rows point to a parent scan code, and
 * RicItemChild rows point to a grandparent scan code and a parent product id. Writes go through
 * insertion adapters or reusable update statements, and every write method brackets its work in a
 * database transaction. Reads either run a query once and return an entity or list, or return
 * LiveData that reruns its query on the query executor after the InvalidationTracker reports a
 * change to the watched table. Communication objects are stored as strings through type
 * converters, and ProductId is flattened into the type, productId and definedProductId columns.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class LocalRangeItemsDao_Impl extends LocalRangeItemsDao {
    /**
     * Database that every adapter, statement, transaction and query in this class runs against;
     * the invalidation-tracked LiveData reads also use its query executor.
     */
    private final RoomDatabase db;
    /**
     * Batch inserter for RicItemChild rows, used by doInsertChildren; it compiles its INSERT once
     * and rebinds it for each entity it is given.
     */
    private final EntityInsertionAdapter ricItemChildEntityInsertionAdapter;
    private final EntityInsertionAdapter ricItemEntityInsertionAdapter;
    private final EntityInsertionAdapter localRangeItemEntityInsertionAdapter;
    /**
     * Compiled UPDATE statements that are shared across calls; each update method acquires one,
     * binds it, executes it and releases it in finally so the next caller can reuse it.
     */
    private final SharedSQLiteStatement updateLocalRangeItemQuantityStatement;
    private final SharedSQLiteStatement updateLocalRangeItemCollectedStatement;
    private final SharedSQLiteStatement updateRicItemQuantityStatement;
    private final SharedSQLiteStatement updateRicItemCollectedStatement;
    private final SharedSQLiteStatement updateRicItemChildCollectedStatement;

    public LocalRangeItemsDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // A RicItemChild row that conflicts on a table key is replaced rather than rejected, so
        // reinserting the same child overwrites its stored state, including collected.
        this.ricItemChildEntityInsertionAdapter = new EntityInsertionAdapter<RicItemChildEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RicItemChild`(`grandParentScanCode`,`parentProductId`,`retailItemCommChild`,`collected`,`type`,`productId`,`definedProductId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RicItemChildEntity value) {
                // Every nullable string gets either bindNull or bindString, so all seven
                // placeholders are set for each entity even though the statement is reused across
                // a batch.
                if (value.getGrandParentScanCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGrandParentScanCode());
                }
                if (value.getParentProductId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getParentProductId());
                }
                // The child communication object is serialized to a string for the
                // retailItemCommChild column; getChildItems and getNonCollectedRicChild turn it
                // back with fromStringToObject.
                String _tmp = RetailItemCommunicationChildTypeConverter.fromItemToGson(value.getRetailItemCommChild());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                // SQLite has no boolean column type, so collected is stored as 1 or 0; the readers
                // treat any nonzero value as true.
                stmt.bindLong(4, value.isCollected() ? 1 : 0);

                // ProductId is not stored as one value; its three parts fill columns 5 to 7, and
                // the readers rebuild a ProductId from those same columns.
                final ProductId productId = value.getProductId();
                if (productId != null) {
                    if (productId.getType() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, productId.getType());
                    }
                    if (productId.getProductId() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, productId.getProductId());
                    }
                    if (productId.getDefinedProductId() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, productId.getDefinedProductId());
                    }
                } else {
                    // A null ProductId stores NULL in all three id columns; a later read still
                    // builds a non-null ProductId whose fields are all null.
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        // A RicItem row that conflicts on a table key is replaced, which resets quantity and
        // collected to the values on the inserted entity.
        this.ricItemEntityInsertionAdapter = new EntityInsertionAdapter<RicItemEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `RicItem`(`parentScanCode`,`collected`,`quantity`,`retailItemCommunication`,`type`,`productId`,`definedProductId`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RicItemEntity value) {
                if (value.getParentScanCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getParentScanCode());
                }
                stmt.bindLong(2, value.isCollected() ? 1 : 0);
                // The int quantity is widened to long because SQLite binds integers as 64-bit
                // values; reading it back with getInt is lossless for any int that was stored.
                stmt.bindLong(3, (long) value.getQuantity());
                // The communication object is stored as a string; fromString on the read side
                // parses it back, and a null result is stored as NULL.
                String _tmp = RetailItemCommunicationTypeConverter.fromRetailItemCommunication(value.getRetailItemCommunication());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                final ProductId productId = value.getProductId();
                if (productId != null) {
                    if (productId.getType() == null) {
                        stmt.bindNull(5);
                    } else {
                        stmt.bindString(5, productId.getType());
                    }
                    if (productId.getProductId() == null) {
                        stmt.bindNull(6);
                    } else {
                        stmt.bindString(6, productId.getProductId());
                    }
                    if (productId.getDefinedProductId() == null) {
                        stmt.bindNull(7);
                    } else {
                        stmt.bindString(7, productId.getDefinedProductId());
                    }
                } else {
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                }
            }
        };
        // Parent rows are replaced on conflict too, so inserting an item with an existing key
        // overwrites its name, quantity and collected flag.
        this.localRangeItemEntityInsertionAdapter = new EntityInsertionAdapter<LocalRangeItemEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalRangeItem`(`type`,`productName`,`productDescription`,`storeId`,`scanCode`,`quantity`,`collected`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalRangeItemEntity value) {
                if (value.getType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getType());
                }
                if (value.getProductName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProductName());
                }
                if (value.getProductDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProductDescription());
                }
                // storeId is bound at position 4 to match the column list; the entity constructor
                // on the read side takes its arguments in a different order.
                stmt.bindLong(4, (long) value.getStoreId());
                // The value from getScanTag goes into the scanCode column; the update statements
                // and getLocalRangeItem match on that column.
                if (value.getScanTag() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getScanTag());
                }
                stmt.bindLong(6, (long) value.getQuantity());
                stmt.bindLong(7, value.isCollected() ? 1 : 0);
            }
        };
        // Matches every LocalRangeItem row with the given scanCode, whatever its storeId, so the
        // same scan code stored under two stores is updated in both.
        this.updateLocalRangeItemQuantityStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE LocalRangeItem SET quantity = ? WHERE scanCode = ?";
            }
        };
        this.updateLocalRangeItemCollectedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE LocalRangeItem SET collected = ? WHERE scanCode = ?";
            }
        };
        // A row matches only when parentScanCode, productId and type are all equal; in SQL a
        // comparison with NULL is never true, so a null argument matches no rows.
        this.updateRicItemQuantityStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RicItem SET quantity = ? WHERE parentScanCode = ? AND productId = ? AND type = ?";
            }
        };
        this.updateRicItemCollectedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RicItem SET collected = ? WHERE parentScanCode = ? AND productId = ? AND type = ?";
            }
        };
        // Child rows are matched by parentProductId rather than grandParentScanCode, so children
        // sharing a parent product id, productId and type under different grandparents are all
        // updated together.
        this.updateRicItemChildCollectedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE RicItemChild SET collected = ? WHERE parentProductId = ? AND productId = ? AND type = ?";
            }
        };
    }

    @Override
    void doInsertChildren(final List<RicItemChildEntity> ricItemChildEntities) {
        // The insert runs inside a transaction so the whole list is written or none of it is; an
        // exception skips setTransactionSuccessful and endTransaction rolls back.
        this.db.beginTransaction();
        try {
            // The list form binds and executes the statement once per entity in order; an empty
            // list writes nothing and commits an empty transaction.
            this.ricItemChildEntityInsertionAdapter.insert(ricItemChildEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    void doInsertRics(final List<RicItemEntity> ricItemEntities) {
        this.db.beginTransaction();
        try {
            this.ricItemEntityInsertionAdapter.insert(ricItemEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    void doInsertParent(final LocalRangeItemEntity localRangeItemEntity) {
        this.db.beginTransaction();
        try {
            // A single parent row is inserted in its own transaction, so when called inside
            // insertNewLocalRangeItem it joins the outer transaction instead of committing alone.
            this.localRangeItemEntityInsertionAdapter.insert(localRangeItemEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertNewLocalRangeItem(final LocalRangeItemsHolder localRangeItemsHolder, final int storeId) {
        this.db.beginTransaction();
        try {
            super.insertNewLocalRangeItem(localRangeItemsHolder, storeId);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void updateLocalRangeItemQuantity(final String scanCode, final int quantity) {
        // The statement is acquired before the transaction opens and released only after
        // endTransaction, in finally, so it returns to the shared slot even when binding or
        // execution throws.
        final SupportSQLiteStatement _stmt = this.updateLocalRangeItemQuantityStatement.acquire();
        this.db.beginTransaction();
        try {
            // Placeholder 1 is the new value and placeholder 2 the key, following the order of the
            // SET and WHERE clauses in the query.
            _stmt.bindLong(1, (long) quantity);
            if (scanCode == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, scanCode);
            }
            // The number of changed rows is ignored, so an unknown scan code updates nothing and
            // reports no error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateLocalRangeItemQuantityStatement.release(_stmt);
        }
    }

    @Override
    public void updateLocalRangeItemCollected(final String scanCode, final boolean isCollected) {
        final SupportSQLiteStatement _stmt = this.updateLocalRangeItemCollectedStatement.acquire();
        this.db.beginTransaction();
        try {
            // The flag is stored as 1 or 0, matching how the insertion adapter writes collected
            // and how the non-collected queries test for 0.
            _stmt.bindLong(1, isCollected ? 1 : 0);
            if (scanCode == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, scanCode);
            }
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateLocalRangeItemCollectedStatement.release(_stmt);
        }
    }

    @Override
    public void updateRicItemQuantity(final String scanCode, final String productId, final String type, final int quantity) {
        final SupportSQLiteStatement _stmt = this.updateRicItemQuantityStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.bindLong(1, (long) quantity);
            if (scanCode == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, scanCode);
            }
            if (productId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, productId);
            }
            if (type == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, type);
            }
            // Zero matched rows is not treated as a failure; the transaction still commits.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateRicItemQuantityStatement.release(_stmt);
        }
    }

    @Override
    public void updateRicItemCollected(final String scanCode, final String productId, final String type, final boolean isCollected) {
        final SupportSQLiteStatement _stmt = this.updateRicItemCollectedStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.bindLong(1, isCollected ? 1 : 0);
            if (scanCode == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, scanCode);
            }
            if (productId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, productId);
            }
            if (type == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, type);
            }
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateRicItemCollectedStatement.release(_stmt);
        }
    }

    @Override
    public void updateRicItemChildCollected(final String parentUniqueId, final String productId, final String type, final boolean isCollected) {
        final SupportSQLiteStatement _stmt = this.updateRicItemChildCollectedStatement.acquire();
        this.db.beginTransaction();
        try {
            // Binding order follows the query: collected first, then parentProductId, productId
            // and type.
            _stmt.bindLong(1, isCollected ? 1 : 0);
            if (parentUniqueId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, parentUniqueId);
            }
            if (productId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, productId);
            }
            if (type == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, type);
            }
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Release comes after endTransaction so the shared statement is not handed to another
            // caller while this transaction can still roll back.
            this.updateRicItemChildCollectedStatement.release(_stmt);
        }
    }

    @Override
    LocalRangeItemEntity getLocalRangeItem(final int storeId, final String scanTag) {
        // LIMIT 1 keeps at most one row, and the method returns null when no row has both the
        // store id and the scan code.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM LocalRangeItem WHERE storeId = ? AND scanCode = ? LIMIT 1", 2);
        _sql.bindLong(1, (long) storeId);
        // A null scanTag binds NULL, which no scanCode equals in SQL, so the result is null.
        if (scanTag == null) {
            _sql.bindNull(2);
        } else {
            _sql.bindString(2, scanTag);
        }
        final Cursor _cursor = this.db.query(_sql);
        try {
            // Column positions are looked up by name before reading; getColumnIndexOrThrow throws
            // IllegalArgumentException if the table lacks a column.
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
            final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("productDescription");
            final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("storeId");
            final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanCode");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
            LocalRangeItemEntity _result;
            // moveToFirst returns false on an empty result, which is the null branch below.
            if (_cursor.moveToFirst()) {
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final String _tmpProductDescription;
                _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                final int _tmpStoreId;
                _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                final String _tmpScanTag;
                _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final boolean _tmpCollected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCollected);
                _tmpCollected = _tmp != 0;
                // The constructor takes scanTag and quantity before storeId, unlike the column
                // order, so the arguments are passed by position here rather than in column order.
                _result = new LocalRangeItemEntity(_tmpType, _tmpProductName, _tmpProductDescription, _tmpScanTag, _tmpQuantity, _tmpStoreId, _tmpCollected);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query object is returned to Room's pool in finally;
            // _sql must not be used after release.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public LiveData<List<LocalRangeItemEntity>> getAllLocalRangeItems(final int storeId) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM LocalRangeItem WHERE storeId = ?", 1);
        _sql.bindLong(1, (long) storeId);
        // ComputableLiveData runs compute on the query executor, not on the caller's thread, and
        // reruns it after invalidate() is called.
        return new ComputableLiveData<List<LocalRangeItemEntity>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<LocalRangeItemEntity> compute() {
                // The observer is created and registered on the first compute only, so repeated
                // recomputes do not add duplicate observers.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("LocalRangeItem") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any change to LocalRangeItem marks the data stale, which makes
                            // compute run again and post a fresh list.
                            invalidate();
                        }
                    };
                    // A weak observer lets the tracker drop it once this LiveData is no longer
                    // referenced, instead of keeping it alive.
                    LocalRangeItemsDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                // Unlike the one-shot reads, _sql is not released here because compute reuses the
                // same bound query on every rerun.
                final Cursor _cursor = LocalRangeItemsDao_Impl.this.db.query(_sql);
                try {
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
                    final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("productDescription");
                    final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("storeId");
                    final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanCode");
                    final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
                    final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
                    // The list is sized from the row count up front; an empty table yields an
                    // empty list, not null.
                    final List<LocalRangeItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final LocalRangeItemEntity _item;
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final String _tmpProductDescription;
                        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                        final int _tmpStoreId;
                        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                        final String _tmpScanTag;
                        _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final boolean _tmpCollected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCollected);
                        _tmpCollected = _tmp != 0;
                        _item = new LocalRangeItemEntity(_tmpType, _tmpProductName, _tmpProductDescription, _tmpScanTag, _tmpQuantity, _tmpStoreId, _tmpCollected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The bound query lives as long as this LiveData and is returned to the pool only
                // when the object is finalized.
                _sql.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<RicItemEntity>> getRicEntity(final String parentScanTag) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM RicItem WHERE parentScanCode = ?", 1);
        if (parentScanTag == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, parentScanTag);
        }
        return new ComputableLiveData<List<RicItemEntity>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<RicItemEntity> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("RicItem") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    LocalRangeItemsDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                final Cursor _cursor = LocalRangeItemsDao_Impl.this.db.query(_sql);
                try {
                    final int _cursorIndexOfParentScanCode = _cursor.getColumnIndexOrThrow("parentScanCode");
                    final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
                    final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
                    final int _cursorIndexOfRetailItemCommunication = _cursor.getColumnIndexOrThrow("retailItemCommunication");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
                    final int _cursorIndexOfDefinedProductId = _cursor.getColumnIndexOrThrow("definedProductId");
                    final List<RicItemEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RicItemEntity _item;
                        final String _tmpParentScanCode;
                        _tmpParentScanCode = _cursor.getString(_cursorIndexOfParentScanCode);
                        final boolean _tmpCollected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCollected);
                        _tmpCollected = _tmp != 0;
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final RetailItemCommunication _tmpRetailItemCommunication;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfRetailItemCommunication);
                        // The stored string is parsed back into a RetailItemCommunication by the
                        // same converter class that serialized it on insert.
                        _tmpRetailItemCommunication = RetailItemCommunicationTypeConverter.fromString(_tmp_1);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpProductId;
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        final ProductId _tmpProductId_1;
                        // ProductId is rebuilt from the type and productId columns, and
                        // definedProductId is set afterwards because the constructor does not take
                        // it.
                        _tmpProductId_1 = new ProductId(_tmpType, _tmpProductId);
                        _tmpProductId_1.setDefinedProductId(_cursor.getString(_cursorIndexOfDefinedProductId));
                        // The entity constructor takes no ProductId, so the rebuilt id is attached
                        // with a setter right after construction.
                        _item = new RicItemEntity(_tmpParentScanCode, _tmpQuantity, _tmpRetailItemCommunication, _tmpCollected);
                        _item.setProductId(_tmpProductId_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _sql.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<RicItemChildEntity>> getChildItems(final String grandParentScanTag) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM RicItemChild WHERE grandParentScanCode = ?", 1);
        if (grandParentScanTag == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, grandParentScanTag);
        }
        return new ComputableLiveData<List<RicItemChildEntity>>(this.db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<RicItemChildEntity> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("RicItemChild") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    LocalRangeItemsDao_Impl.this.db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                final Cursor _cursor = LocalRangeItemsDao_Impl.this.db.query(_sql);
                try {
                    final int _cursorIndexOfGrandParentScanCode = _cursor.getColumnIndexOrThrow("grandParentScanCode");
                    final int _cursorIndexOfParentProductId = _cursor.getColumnIndexOrThrow("parentProductId");
                    final int _cursorIndexOfRetailItemCommChild = _cursor.getColumnIndexOrThrow("retailItemCommChild");
                    final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
                    final int _cursorIndexOfDefinedProductId = _cursor.getColumnIndexOrThrow("definedProductId");
                    final List<RicItemChildEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RicItemChildEntity _item;
                        final String _tmpGrandParentScanCode;
                        _tmpGrandParentScanCode = _cursor.getString(_cursorIndexOfGrandParentScanCode);
                        final String _tmpParentProductId;
                        _tmpParentProductId = _cursor.getString(_cursorIndexOfParentProductId);
                        final RetailItemCommChild _tmpRetailItemCommChild;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfRetailItemCommChild);
                        // The child communication string is parsed back into a
                        // RetailItemCommChild; fromItemToGson is used in the other direction on
                        // insert.
                        _tmpRetailItemCommChild = RetailItemCommunicationChildTypeConverter.fromStringToObject(_tmp);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpProductId;
                        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        final ProductId _tmpProductId_1;
                        _tmpProductId_1 = new ProductId(_tmpType, _tmpProductId);
                        _tmpProductId_1.setDefinedProductId(_cursor.getString(_cursorIndexOfDefinedProductId));
                        // The constructor takes neither collected nor ProductId, so both are
                        // restored with setters before the item is added to the list.
                        _item = new RicItemChildEntity(_tmpGrandParentScanCode, _tmpParentProductId, _tmpRetailItemCommChild);
                        final boolean _tmpCollected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCollected);
                        _tmpCollected = _tmp_1 != 0;
                        _item.setCollected(_tmpCollected);
                        _item.setProductId(_tmpProductId_1);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _sql.release();
            }
        }.getLiveData();
    }

    @Override
    public List<LocalRangeItemEntity> getNonCollectedLocalRangeItems(final int storeId) {
        // Only rows stored with collected equal to 0 are returned; this class writes collected as
        // 1 or 0, so these are the items not yet marked collected.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM LocalRangeItem WHERE storeId = ? AND collected = 0", 1);
        _sql.bindLong(1, (long) storeId);
        final Cursor _cursor = this.db.query(_sql);
        try {
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
            final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("productDescription");
            final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("storeId");
            final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanCode");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
            // An empty result gives an empty list, so callers can test isEmpty to see whether
            // every item of the store is collected.
            final List<LocalRangeItemEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalRangeItemEntity _item;
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final String _tmpProductDescription;
                _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
                final int _tmpStoreId;
                _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
                final String _tmpScanTag;
                _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final boolean _tmpCollected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCollected);
                _tmpCollected = _tmp != 0;
                _item = new LocalRangeItemEntity(_tmpType, _tmpProductName, _tmpProductDescription, _tmpScanTag, _tmpQuantity, _tmpStoreId, _tmpCollected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData reads, this query is used once, so it is released as soon as the
            // cursor is closed.
            _sql.release();
        }
    }

    @Override
    public List<RicItemEntity> getNonCollectedRicItem(final String parentScanTag) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM RicItem WHERE parentScanCode = ? AND collected = 0", 1);
        if (parentScanTag == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, parentScanTag);
        }
        final Cursor _cursor = this.db.query(_sql);
        try {
            final int _cursorIndexOfParentScanCode = _cursor.getColumnIndexOrThrow("parentScanCode");
            final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfRetailItemCommunication = _cursor.getColumnIndexOrThrow("retailItemCommunication");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfDefinedProductId = _cursor.getColumnIndexOrThrow("definedProductId");
            final List<RicItemEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RicItemEntity _item;
                final String _tmpParentScanCode;
                _tmpParentScanCode = _cursor.getString(_cursorIndexOfParentScanCode);
                final boolean _tmpCollected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCollected);
                _tmpCollected = _tmp != 0;
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final RetailItemCommunication _tmpRetailItemCommunication;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfRetailItemCommunication);
                _tmpRetailItemCommunication = RetailItemCommunicationTypeConverter.fromString(_tmp_1);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final ProductId _tmpProductId_1;
                // The ProductId is rebuilt the same way as in getRicEntity, so both reads return
                // equal-shaped entities for the same row.
                _tmpProductId_1 = new ProductId(_tmpType, _tmpProductId);
                _tmpProductId_1.setDefinedProductId(_cursor.getString(_cursorIndexOfDefinedProductId));
                _item = new RicItemEntity(_tmpParentScanCode, _tmpQuantity, _tmpRetailItemCommunication, _tmpCollected);
                _item.setProductId(_tmpProductId_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public List<RicItemChildEntity> getNonCollectedRicChild(final String parentScanTag) {
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM RicItemChild WHERE grandParentScanCode = ? AND collected = 0", 1);
        if (parentScanTag == null) {
            _sql.bindNull(1);
        } else {
            _sql.bindString(1, parentScanTag);
        }
        final Cursor _cursor = this.db.query(_sql);
        try {
            final int _cursorIndexOfGrandParentScanCode = _cursor.getColumnIndexOrThrow("grandParentScanCode");
            final int _cursorIndexOfParentProductId = _cursor.getColumnIndexOrThrow("parentProductId");
            final int _cursorIndexOfRetailItemCommChild = _cursor.getColumnIndexOrThrow("retailItemCommChild");
            final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfProductId = _cursor.getColumnIndexOrThrow("productId");
            final int _cursorIndexOfDefinedProductId = _cursor.getColumnIndexOrThrow("definedProductId");
            final List<RicItemChildEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RicItemChildEntity _item;
                final String _tmpGrandParentScanCode;
                _tmpGrandParentScanCode = _cursor.getString(_cursorIndexOfGrandParentScanCode);
                final String _tmpParentProductId;
                _tmpParentProductId = _cursor.getString(_cursorIndexOfParentProductId);
                final RetailItemCommChild _tmpRetailItemCommChild;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfRetailItemCommChild);
                _tmpRetailItemCommChild = RetailItemCommunicationChildTypeConverter.fromStringToObject(_tmp);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                final ProductId _tmpProductId_1;
                _tmpProductId_1 = new ProductId(_tmpType, _tmpProductId);
                _tmpProductId_1.setDefinedProductId(_cursor.getString(_cursorIndexOfDefinedProductId));
                // As in getChildItems, collected and ProductId are set after construction from the
                // same row.
                _item = new RicItemChildEntity(_tmpGrandParentScanCode, _tmpParentProductId, _tmpRetailItemCommChild);
                final boolean _tmpCollected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfCollected);
                _tmpCollected = _tmp_1 != 0;
                _item.setCollected(_tmpCollected);
                _item.setProductId(_tmpProductId_1);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }
}
