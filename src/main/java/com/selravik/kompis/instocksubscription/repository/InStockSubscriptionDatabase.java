package com.selravik.kompis.instocksubscription.repository;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import timber.log.Timber;

/**
 * Database for storing in stock notification requests
 */
@Database(entities = {
    InStockSubscriptionEntity.class
}, version = 1, exportSchema = true)
public abstract class InStockSubscriptionDatabase extends RoomDatabase {
    // File name of the on-device database. Changing it opens a new, empty database.
    private static final String DATABASE_NAME = "in-stock-subscription-db";

    // Singleton instances
    private static InStockSubscriptionDatabase sInstance;

    public abstract InStockSubscriptionDao getInStockSubscriptionDao();

    /**
     * Returns the singleton instance of this db
     *
     * @param context     application context
     * @param isInMemory  whether to create db in memory
     * @return returns db instance to be used in caller
     */
    public static synchronized InStockSubscriptionDatabase getInstance(final Context context,
                                                                       final boolean isInMemory) {

        // Synchronized, so only one instance is ever built. Later calls return it whatever their
        // arguments. The application context keeps the singleton from holding an activity.
        if (sInstance == null) {
            Timber.d("Create in stock notification db, isInMemory: %b, isDebug: %b", isInMemory, false);

            sInstance = isInMemory
                    ? Room.inMemoryDatabaseBuilder(context.getApplicationContext(), InStockSubscriptionDatabase.class).build()
                    : Room.databaseBuilder(context.getApplicationContext(), InStockSubscriptionDatabase.class, DATABASE_NAME).build();
        }

        return sInstance;
    }
}
