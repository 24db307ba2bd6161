package com.selravik.kompis.providers.db.checkout;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import timber.log.Timber;

/**
 * Every table change must bump the version, or opening an existing file fails on the schema check.
 */
@Database(entities = {CurrentCheckoutEntity.class, CurrentCheckoutScanCodeEntity.class, CurrentCheckoutSkippedScanCodeEntity.class,}, version = 1)
@TypeConverters(ScanCheckoutPriceHolderConverter.class)
public abstract class CurrentCheckoutDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "current-checkout-db";
    private static CurrentCheckoutDatabase sCurrentCheckoutDatabase;

    public abstract CurrentCheckoutDao getCurrentCheckoutDao();

    // The method is synchronized so concurrent first calls build only one database.
    public static synchronized CurrentCheckoutDatabase getCurrentCheckoutDatabase(final Context context) {
        if (sCurrentCheckoutDatabase == null) {
            sCurrentCheckoutDatabase = Room
                                               .databaseBuilder(context.getApplicationContext(),
                                                                CurrentCheckoutDatabase.class, DATABASE_NAME)
                                               .fallbackToDestructiveMigration()
                                               .build();
            // This runs only when the instance is first built.
            Timber.d("Databasepath: %s", context.getDatabasePath(DATABASE_NAME).getAbsolutePath());
        }
        return sCurrentCheckoutDatabase;
    }
}
