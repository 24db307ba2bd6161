/*
 * Gives the app one shared Room database holding the three item tables. It is built on the first
 * request and reused afterwards, and callers reach the DAO through it.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import timber.log.Timber;

@Database(
    entities = {LocalRangeItemEntity.class, RicItemEntity.class, RicItemChildEntity.class},
    version = 1,
    exportSchema = false)
@TypeConverters(LocalRangeItemsHolderConverter.class)
public abstract class LocalRangeItemsDatabase extends RoomDatabase {

  private static final String DATABASE_NAME = "local-range-items-db";
  private static LocalRangeItemsDatabase sLocalRangeItemsDatabase;

  public abstract LocalRangeItemsDao getLocalRangeItemsDao();

  // Synchronized so two threads asking at once cannot both see null and build two instances.
  public static synchronized LocalRangeItemsDatabase getLocalRangeItemsDatabase(
      final Context context) {
    if (sLocalRangeItemsDatabase == null) {
      // The application context keeps the static instance from holding on to a shorter-lived
      // context. With destructive fallback, a version change that has no migration drops and
      // recreates the tables and loses their rows.
      sLocalRangeItemsDatabase =
          Room.databaseBuilder(
                  context.getApplicationContext(),
                  LocalRangeItemsDatabase.class,
                  DATABASE_NAME)
              .fallbackToDestructiveMigration()
              .build();

      Timber.d("Databasepath: %s", context.getDatabasePath(DATABASE_NAME).getAbsolutePath());
    }

    return sLocalRangeItemsDatabase;
  }
}
