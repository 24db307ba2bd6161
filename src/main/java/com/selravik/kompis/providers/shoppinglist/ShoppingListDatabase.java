/*
 * Room database with four shopping list entity tables, currently at schema version 4. getInstance
 * builds a single process-wide instance, either in memory with main-thread queries allowed or
 * file-backed under DATABASE_NAME. The three migrations run in sequence from whatever version is
 * on disk. When no migration path exists, Room drops and recreates the tables.
 */
package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;

import timber.log.Timber;

/**
 * Lib: androidx.room
 * Class: ShoppingListDatabase
 * Description: Shopping List Database class
 */
@Database(entities = {
        ShoppingListItemEntity.class,
        ShoppingListChildEntity.class,
        ItemErrorEntity.class,
        ShoppingListEventEntity.class},
        version = 4)
public abstract class ShoppingListDatabase extends RoomDatabase {
    /*package*/ static final String DATABASE_NAME = "shopping-list-db";
    // Guarded by the synchronized getInstance. The first call's useInMemory choice is kept, and
    // later arguments are ignored.
    private static ShoppingListDatabase sInstance;

    // DAOs
    public abstract ShoppingListItemDao getShoppingListItemDao();

    public abstract ShoppingListErrorsDao getShoppingListErrorsDao();

    public abstract ShoppingListSyncDao getShoppingListSyncDao();

    public static synchronized ShoppingListDatabase getInstance(Context context, boolean useInMemory) {
        if (sInstance == null) {
            Timber.d("Create shopping list db, isInMemory: %b, isDebug: %b", useInMemory, false);
            RoomDatabase.Builder<ShoppingListDatabase> builder = useInMemory
                    ? Room.inMemoryDatabaseBuilder(context.getApplicationContext(),
                    ShoppingListDatabase.class).allowMainThreadQueries()
                    : Room.databaseBuilder(context.getApplicationContext(),
                    ShoppingListDatabase.class,
                    ShoppingListDatabase.DATABASE_NAME);

            // Room chains the migrations step by step, e.g. a database at version 2 runs
            // MIGRATION_2_3 and then MIGRATION_3_4. The destructive fallback applies only when no
            // path covers the upgrade.
            sInstance = builder
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return sInstance;
    }

    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Adds an event table whose id is auto-assigned, so events keep insertion order by id.
            database.execSQL("CREATE TABLE `ShoppingListEvents` "
                    + "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "`event` TEXT NOT NULL)");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing error rows get 0 for the new flag.
            database.execSQL("ALTER TABLE `ItemErrors` "
                    + "ADD COLUMN `isUnavailableOnline` INTEGER NOT NULL DEFAULT 0");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps a rerun from failing. Items are keyed by product number and type
            // together, and each child row references a parent item; deleting a parent cascades to
            // its children.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListItems` "
                    + "(`ProductNo` TEXT NOT NULL, "
                    + "`ProductType` TEXT NOT NULL, "
                    + "`QuantityType` TEXT, "
                    + "`Quantity` INTEGER NOT NULL, "
                    + "`IsCollected` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`ProductNo`, `ProductType`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListChildItems` "
                    + "(`ParentProductNo` TEXT NOT NULL, "
                    + "`ParentProductType` TEXT NOT NULL, "
                    + "`ProductNo` TEXT NOT NULL, "
                    + "`Type` TEXT NOT NULL, "
                    + "`IsCollected` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`ParentProductNo`, `ParentProductType`, `ProductNo`, `Type`), "
                    + "FOREIGN KEY(`ParentProductNo`, `ParentProductType`) "
                    + "REFERENCES `ShoppingListItems`(`ProductNo`, `ProductType`) "
                    + "ON UPDATE NO ACTION ON DELETE CASCADE )");
        }
    };
}
