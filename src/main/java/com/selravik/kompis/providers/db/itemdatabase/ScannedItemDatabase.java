/*
 * Gives the whole process one Room database, named "scanned-item-db", and exposes its
 * ScannedItemDao. The synchronized accessor builds the database on the first call and returns that
 * same object on every later call.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import timber.log.Timber;

public abstract class ScannedItemDatabase extends RoomDatabase
{
    private static ScannedItemDatabase sScannedItemDatabase = null;
    private static final String DATABASE_NAME = "scanned-item-db";

    public static synchronized ScannedItemDatabase getScannedItemDatabase(final Context context)
    {
        if (sScannedItemDatabase == null) {
            // The application context keeps the singleton from holding a shorter-lived context;
            // after the first call the Context argument only matters for nothing, as the cached
            // instance is returned.
            sScannedItemDatabase = Room.databaseBuilder(context.getApplicationContext(),
                    ScannedItemDatabase.class, DATABASE_NAME).build();

            Timber.d("Databasepath: %s", context.getDatabasePath(DATABASE_NAME).getAbsolutePath());
        }
        return sScannedItemDatabase;
    }

    /**
     * Room supplies the DAO through the database implementation class.
     */
    public abstract ScannedItemDao getScannedItemDao();
}
