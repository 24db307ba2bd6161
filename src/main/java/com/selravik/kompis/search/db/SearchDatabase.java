/*
 * Room database for recent search phrases, shared through one static instance named "search-db"
 * and upgraded from version 1 to 2 by adding a language code column.
 */
package com.selravik.kompis.search.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;

public abstract class SearchDatabase extends RoomDatabase {
    private static SearchDatabase sInstance;
    private static final String DATABASE_NAME = "search-db";
    public abstract RecentSearchPhraseDao getSearchRecentDao();
    // Version 2 adds the language code column to the recent searches table.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The new column is nullable, so rows from version 1 keep a NULL language code, which
            // matches the version 2 schema check.
            database.execSQL("ALTER TABLE Recent ADD COLUMN LanguageCode TEXT");
        }
    };

    public static synchronized SearchDatabase getInstance(final Context context) {
        if (sInstance == null) {
            // Using the application context keeps the instance from holding on to whichever
            // context asked for it first.
            sInstance = Room.databaseBuilder(context.getApplicationContext(),
                    SearchDatabase.class, DATABASE_NAME).addMigrations(MIGRATION_1_2).build();
        }

        return sInstance;
    }
}
