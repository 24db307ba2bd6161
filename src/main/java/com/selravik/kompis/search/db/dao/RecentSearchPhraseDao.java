/*
 * Declares Room access to the Recent table of past search phrases. It has two reads that each emit
 * the 8 newest rows of one language, an insert that replaces any row with the same phrase, and
 * deletes.
 */
package com.selravik.kompis.search.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selravik.kompis.search.db.entity.RecentEntity;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Data Access Object to interact with the Room database.
 */

@Dao
public interface RecentSearchPhraseDao {

    @Query("SELECT * FROM Recent WHERE LanguageCode=:languageCode ORDER BY TimeStamp DESC LIMIT 8")
    Flowable<List<RecentEntity>> recentSearchesByTime(String languageCode);

    /**
     * Wrapping the phrase in % matches it anywhere inside a stored phrase, so "ab" finds both
     * "cab" and "abc".
     */
    @Query("SELECT * FROM Recent WHERE (SearchPhrase LIKE '%' || :searchPhrase || '%' AND LanguageCode=:languageCode ) ORDER BY TimeStamp DESC LIMIT 8")
    Flowable<List<RecentEntity>> recentSearchesByPhrase(String searchPhrase, String languageCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RecentEntity recentEntity);

    @Delete
    void remove(RecentEntity recentEntity);


    @Query("DELETE FROM Recent")
    void removeAll();
}
