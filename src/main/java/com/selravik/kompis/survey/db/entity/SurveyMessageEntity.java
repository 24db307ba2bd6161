/*
 * Room row for one survey message. The id, title, teaser and action are fixed when the entity is
 * built, and the show time is the only mutable column. The show time stays zero until setShowTime
 * is called. Equality and hashing cover all five fields, so two copies of the same survey compare
 * unequal once their show times differ.
 */
package com.selravik.kompis.survey.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "surveyEntity")
public class SurveyMessageEntity {

    /**
     * The id is the table's primary key, so at most one stored row exists per survey id.
     */
    @PrimaryKey
    @NonNull
    private final String mId;

    @ColumnInfo
    @NonNull
    private final String mTitle;

    @ColumnInfo
    @NonNull
    private final String mTeaser;

    @ColumnInfo
    @NonNull
    private final String mAction;

    /**
     * The constructor leaves this unset, so a freshly mapped entity has a show time of zero.
     */
    @ColumnInfo
    private long mShowTime;

    public SurveyMessageEntity(@NonNull String id, @NonNull String title, @NonNull String teaser,
        @NonNull String action) {
        mId = id;
        mTitle = title;
        mTeaser = teaser;
        mAction = action;
    }

    @NonNull
    public String getId() {
        return mId;
    }

    @NonNull
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public String getTeaser() {
        return mTeaser;
    }

    @NonNull
    public String getAction() {
        return mAction;
    }

    public long getShowTime() {
        return mShowTime;
    }

    public void setShowTime(long time) {
        mShowTime = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        SurveyMessageEntity that = (SurveyMessageEntity) obj;

        return mShowTime == that.mShowTime && mId.equals(that.mId) && mTitle.equals(that.mTitle)
            && mTeaser.equals(that.mTeaser) && mAction.equals(that.mAction);
    }

    @Override
    public int hashCode() {
        int result = mId.hashCode();
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + mTeaser.hashCode();
        result = 31 * result + mAction.hashCode();
        // Folds the 64-bit time into 32 bits by XORing its high half into its low half. For
        // example, a time of 2^32 + 5 shifts to 1, and XOR with 5 leaves 2^32 + 4, which casts to
        // the int 4.
        result = 31 * result + (int) (mShowTime ^ (mShowTime >>> 32));
        return result;
    }
}
