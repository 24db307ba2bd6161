/*
 * Holds one queue market record as final fields: an id, a name, an open flag, two long
 * coordinates, and opening and closing times kept as strings. Each SerializedName annotation ties
 * a field to a JSON key for Gson, so renaming a Java field leaves the JSON format unchanged, while
 * changing an annotation value changes it. Equality and hashing cover all seven fields, so two
 * instances built from the same data compare equal.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity holding queue market data
 */
public class QueueMarketEntity {

    @SerializedName("id")
    private final int mId;

    @SerializedName("name")
    private final String mName;

    @SerializedName("branchOpen")
    private final boolean mQueueOpen;

    /**
     * Coordinates are whole numbers held in a long rather than doubles, so equals compares them
     * exactly.
     */
    @SerializedName("longitudeE6")
    private final long mLongitude;

    @SerializedName("latitudeE6")
    private final long mLatitude;

    @SerializedName("openTime")
    private final String mOpenTime;

    @SerializedName("closeTime")
    private final String mClosingTime;

    /**
     * Stores the arguments as given with no checks, so the name and either time may be null.
     */
    public QueueMarketEntity(final int id, final String name, final boolean queueOpen, final long longitude, final long latitude, final String openTime,
            final String closingTime) {
        mId = id;
        mName = name;
        mQueueOpen = queueOpen;
        mLongitude = longitude;
        mLatitude = latitude;
        mOpenTime = openTime;
        mClosingTime = closingTime;
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isQueueOpen() {
        return mQueueOpen;
    }

    public long getLongitude() {
        return mLongitude;
    }

    public long getLatitude() {
        return mLatitude;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public String getClosingTime() {
        return mClosingTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        QueueMarketEntity that = (QueueMarketEntity) o;

        if (mId != that.mId)
            return false;
        if (mQueueOpen != that.mQueueOpen)
            return false;
        if (mLongitude != that.mLongitude)
            return false;
        if (mLatitude != that.mLatitude)
            return false;
        // Compares with nulls in mind: two null names count as equal, but a null and a non-null do
        // not. Both time strings use the same pattern.
        if (mName != null ? !mName.equals(that.mName) : that.mName != null)
            return false;
        if (mOpenTime != null ? !mOpenTime.equals(that.mOpenTime) : that.mOpenTime != null)
            return false;
        return mClosingTime != null ? mClosingTime.equals(that.mClosingTime) : that.mClosingTime == null;

    }

    @Override
    public int hashCode() {
        int result = mId;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mQueueOpen ? 1 : 0);
        // Folds the 64-bit value into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does. For example, -1 becomes 0xFFFFFFFF00000000 after the XOR, and the int cast turns
        // that into 0.
        result = 31 * result + (int) (mLongitude ^ (mLongitude >>> 32));
        result = 31 * result + (int) (mLatitude ^ (mLatitude >>> 32));
        result = 31 * result + (mOpenTime != null ? mOpenTime.hashCode() : 0);
        result = 31 * result + (mClosingTime != null ? mClosingTime.hashCode() : 0);
        return result;
    }
}
