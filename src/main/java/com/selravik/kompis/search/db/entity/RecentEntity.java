package com.selravik.kompis.search.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.selravik.kompis.search.model.DisplayItems;

/**
 * Instance of this class will be used to store data into the Room db table.
 */
@Entity(tableName = "Recent")
public class RecentEntity implements DisplayItems {

    /**
     * The phrase alone is the key, so the same phrase cannot be stored for two languages at once;
     * the later insert wins.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "SearchPhrase")
    private final String mSearchPhrase;
    @ColumnInfo(name = "TimeStamp")
    private final long mTimeStamp;
    /**
     * May be null; such rows never match the language-filtered queries.
     */
    @ColumnInfo(name = "LanguageCode")
    private final String mLanguageCode;

    /**
     * Creates a new instance.
     *
     * @param searchPhrase the phrase of the search executed by the user.
     * @param languageCode language code of the locale.
     */
    public RecentEntity(@NonNull final String searchPhrase, final String languageCode) {
        // Stamps the creation time in epoch milliseconds, which the DAO sorts on to put the newest
        // search first.
        this(searchPhrase, System.currentTimeMillis(), languageCode);
    }

    /**
     * Creates a new instance.
     *
     * @param searchPhrase the phrase of the search executed by the user.
     * @param timeStamp    the time the search was performed.
     * @param languageCode language code of the locale.
     */
    public RecentEntity(@NonNull final String searchPhrase, final long timeStamp, final String languageCode) {
        mSearchPhrase = searchPhrase;
        mTimeStamp = timeStamp;
        mLanguageCode = languageCode;
    }

    /**
     * Returns the phrase, which the user searched for.
     *
     * @return the searched for phrase.
     */
    @NonNull
    public String getSearchPhrase() {
        return mSearchPhrase;
    }

    /**
     * Returns the point in time when the search was performed.
     *
     * @return the time the search was performed in milliseconds.
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * Returns the language code
     *
     * @return the locale language code
     */
    public String getLanguageCode() {
        return mLanguageCode;
    }

    @Override
    public int getType() {
        return RECENT_SEARCH;
    }

    /**
     * Stored searches have no field to check, so they are always shown.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
