package com.selravik.kompis.mcommerce.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import timber.log.Timber;

/**
 * Database keeping the m-commerce market settings, one row per retail and language code.
 */
@Database(entities = {MComConfigHolder.class}, version = 1)
@TypeConverters({StringListConverters.class, ReassuranceConverter.class, UserDetailsFieldConverter.class})
public abstract class MComDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "mcom-db";

    private static MComDatabase sInstance;

    public abstract ConfigDao configDao();

    /**
     * Returns the one instance, built on the first call; later calls return it whatever their
     * arguments.
     *
     * @param context    any context, its application context is kept
     * @param isInMemory whether the database lives in memory only
     */
    public static synchronized MComDatabase getDatabase(final Context context, final boolean isInMemory) {
        if (sInstance == null) {
            Timber.d("Create mcom db, isInMemory: %b", isInMemory);
            RoomDatabase.Builder<MComDatabase> builder = isInMemory
                    ? Room.inMemoryDatabaseBuilder(context.getApplicationContext(), MComDatabase.class)
                    : Room.databaseBuilder(context.getApplicationContext(), MComDatabase.class, DATABASE_NAME);
            sInstance = builder.build();
        }
        return sInstance;
    }
}
