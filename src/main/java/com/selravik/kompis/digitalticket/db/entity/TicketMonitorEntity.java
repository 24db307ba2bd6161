/*
 * Holds one snapshot of a visit's progress, read from JSON through the Gson annotations: queue
 * size and position, current status, the service point and staff first name handling the visit,
 * the current service name, and two waiting times. All fields are final and set once by the
 * constructor. Equality and hashing use all nine fields. The nested QueueState enum defines the
 * status values that the ticket entity and the string converter in this package also use.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Entity holding ticket monitor data
 */
public class TicketMonitorEntity {

    @SerializedName("visitId")
    private final int mVisitId;

    @SerializedName("queueSize")
    private final int mQueueSize;

    @SerializedName("position")
    private final int mPosition;

    @SerializedName("currentStatus")
    private final QueueState mStatus;

    @SerializedName("servicePointName")
    private final String mServicePointName;

    @SerializedName("staffFirstName")
    private final String mStaffFirstName;

    @SerializedName("currentServiceName")
    private final String mCurrentServiceName;

    /**
     * Both wait figures are plain ints with no unit set in this class, and equals compares them
     * exactly.
     */
    @SerializedName("waitingTime")
    private final int mWaitTime;

    @SerializedName("totalWaitingTime")
    private final int mTotalWaitTime;

    public TicketMonitorEntity(final int visitId, final int queueSize, final int position, final QueueState status, final String servicePointName,
            final String staffFirstName, final String currentServiceName, final int waitTime, final int totalWaitTime) {
        mVisitId = visitId;
        mQueueSize = queueSize;
        mPosition = position;
        mStatus = status;
        mServicePointName = servicePointName;
        mStaffFirstName = staffFirstName;
        mCurrentServiceName = currentServiceName;
        mWaitTime = waitTime;
        mTotalWaitTime = totalWaitTime;
    }

    public int getVisitId() {
        return mVisitId;
    }

    public int getQueueSize() {
        return mQueueSize;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * A null status is reported as IN_QUEUE, while equals and hashCode still see the null.
     */
    public QueueState getStatus() {
        return mStatus == null ? QueueState.IN_QUEUE : mStatus;
    }

    public String getServicePointName() {
        return mServicePointName;
    }

    public String getCurrentServiceName() {
        return mCurrentServiceName;
    }

    public String getStaffFirstName() {
        return mStaffFirstName;
    }

    public int getWaitTime() {
        return mWaitTime;
    }

    public int getTotalWaitTime() {
        return mTotalWaitTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TicketMonitorEntity that = (TicketMonitorEntity) o;

        if (mVisitId != that.mVisitId)
            return false;
        if (mQueueSize != that.mQueueSize)
            return false;
        if (mPosition != that.mPosition)
            return false;
        if (mWaitTime != that.mWaitTime)
            return false;
        if (mTotalWaitTime != that.mTotalWaitTime)
            return false;
        // Each string field is compared with nulls in mind: null equals only null, and otherwise
        // String.equals decides.
        if (mServicePointName != null ? !mServicePointName.equals(that.mServicePointName) : that.mServicePointName != null)
            return false;
        if (mStaffFirstName != null ? !mStaffFirstName.equals(that.mStaffFirstName) : that.mStaffFirstName != null)
            return false;
        if (mCurrentServiceName != null ? !mCurrentServiceName.equals(that.mCurrentServiceName) : that.mCurrentServiceName != null)
            return false;
        // Enum constants are singletons, so an identity check is enough and also handles null on
        // either side.
        return mStatus == that.mStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals checks, with null strings and a null status each
        // adding 0.
        int result = mVisitId;
        result = 31 * result + mQueueSize;
        result = 31 * result + mPosition;
        result = 31 * result + (mServicePointName != null ? mServicePointName.hashCode() : 0);
        result = 31 * result + (mStaffFirstName != null ? mStaffFirstName.hashCode() : 0);
        result = 31 * result + (mCurrentServiceName != null ? mCurrentServiceName.hashCode() : 0);
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        result = 31 * result + mWaitTime;
        result = 31 * result + mTotalWaitTime;
        return result;
    }

    /**
     * Enum holding all possible queue states.
     */
    public enum QueueState {
        /**
         * There are six states. Their names are what the converter writes and parses, so renaming
         * a constant changes the stored strings.
         */
        IN_QUEUE, CALLED, DELAYED, USED, SERVED, ERROR
    }
}
