/*
 * Exercises the Room database behind recent search phrases in two ways: an in-memory instance used
 * through RecentSearchPhraseDao, and a file database written by hand in the version 1 layout and
 * then opened with MIGRATION_1_2. The DAO queries return streams that are read with blockingFirst,
 * and main-thread queries are allowed so everything runs on the test thread. The phrases helper
 * maps entities to their phrase strings so whole lists compare in one assertion.
 */
package com.selravik.kompis.search.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.entity.RecentEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The recent phrases table: per language, newest first, one row a phrase, and the version 1 schema carried over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchDatabaseTest {

    private static List<String> phrases(List<RecentEntity> entities) {
        List<String> phrases = new ArrayList<>();
        for (RecentEntity entity : entities) {
            phrases.add(entity.getSearchPhrase());
        }
        return phrases;
    }

    @Test
    public void recentPhrasesAreKeptPerLanguageNewestFirstAndOnceEach() {
        // An in-memory database starts empty in each test and is dropped by close.
        SearchDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), SearchDatabase.class)
                .allowMainThreadQueries().build();
        RecentSearchPhraseDao dao = db.getSearchRecentDao();
        dao.insert(new RecentEntity("sofa", 1, "sv"));
        dao.insert(new RecentEntity("bed", 2, "sv"));
        dao.insert(new RecentEntity("lamp", 3, "en"));
        // Inserting "sofa" again at time 4 keeps one Swedish row for it, now newer than "bed" at
        // time 2, hence the order sofa then bed.
        dao.insert(new RecentEntity("sofa", 4, "sv"));
        // With lamp at time 3, English then holds ten rows, the chairs at times 10 to 18; the
        // query gives back eight, newest first, so chair 8 at time 18 leads.
        for (int i = 0; i < 9; i++) {
            dao.insert(new RecentEntity("chair " + i, 10 + i, "en"));
        }

        assertEquals(List.of("sofa", "bed"), phrases(dao.recentSearchesByTime("sv").blockingFirst()));
        // "of" matches inside "sofa" but not "bed", and only Swedish rows are searched.
        assertEquals(List.of("sofa"), phrases(dao.recentSearchesByPhrase("of", "sv").blockingFirst()));
        List<RecentEntity> english = dao.recentSearchesByTime("en").blockingFirst();
        assertEquals(8, english.size());
        assertEquals("chair 8", english.get(0).getSearchPhrase());

        // The entity to remove carries time 0 and a null language, yet "bed" goes, so removal
        // matches the row by its phrase.
        dao.remove(new RecentEntity("bed", 0, null));
        assertEquals(List.of("sofa"), phrases(dao.recentSearchesByTime("sv").blockingFirst()));
        // removeAll empties every language, which the English query confirms.
        dao.removeAll();
        assertTrue(dao.recentSearchesByTime("en").blockingFirst().isEmpty());
        db.close();
    }

    @Test
    public void versionOnePhrasesSurviveTheMigration() {
        Context context = ApplicationProvider.getApplicationContext();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("search-v1"), null);
        // The version 1 table has the phrase as its primary key and no language column.
        v1.execSQL("CREATE TABLE `Recent` (`SearchPhrase` TEXT NOT NULL, `TimeStamp` INTEGER NOT NULL, PRIMARY KEY(`SearchPhrase`))");
        v1.execSQL("INSERT INTO Recent VALUES ('sofa', 1)");
        // Setting the user version to 1 makes Room see an old database and run MIGRATION_1_2 when
        // it opens the same file.
        v1.setVersion(1);
        v1.close();

        // Room resolves the name "search-v1" through getDatabasePath, so it opens the file written
        // above.
        SearchDatabase db = Room.databaseBuilder(context, SearchDatabase.class, "search-v1")
                .addMigrations(SearchDatabase.MIGRATION_1_2).allowMainThreadQueries().build();
        try (Cursor cursor = db.query("SELECT SearchPhrase, LanguageCode FROM Recent", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("sofa", cursor.getString(0));
            // The carried-over row gets a null LanguageCode after the migration.
            assertTrue(cursor.isNull(1));
        }
        db.getSearchRecentDao().insert(new RecentEntity("bed", 2, "sv"));
        // The migrated "sofa" has no language, so the Swedish query returns only the newly
        // inserted "bed".
        assertEquals(List.of("bed"), phrases(db.getSearchRecentDao().recentSearchesByTime("sv").blockingFirst()));
        db.close();
    }
}
