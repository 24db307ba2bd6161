/*
 * Holds one issued ticket. The checksum, ticket number, branch, visit and service ids, and service
 * name are fixed at construction and bound to JSON keys, while status, wait time and served time
 * change later through setters. The served time is not a constructor argument, so it stays 0 until
 * setServedTime is called. isTicketWithinServedThreshold reads the served time together with the
 * status. Status values come from the enum in the ticket monitor entity.
 */
package com.selravik.kompis.digitalticket.db.entity;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity.QueueState;

import java.util.concurrent.TimeUnit;

public class TicketEntity {

    /**
     * Five minutes in milliseconds, 300000, so it can be compared directly with a difference of
     * System.currentTimeMillis readings.
     */
    private static final long SERVED_THRESHOLD_TIME = TimeUnit.MINUTES.toMillis(5);

    @SerializedName("checksum")
    private final String mChecksum;

    @SerializedName("ticketNumber")
    private final String mTicketNumber;

    @SerializedName("branchId")
    private final int mBranchId;

    @SerializedName("visitId")
    private final int mVisitId;

    @SerializedName("serviceId")
    private final int mServiceId;

    private QueueState mStatus;

    private long mServedTime;

    private int mWaitTime;

    @SerializedName("serviceName")
    private final String mServiceName;

    public TicketEntity(final String checksum, final String ticketNumber, final int branchId, final int visitId, final int serviceId,
            final QueueState status, final int waitTime, final String serviceName) {
        mChecksum = checksum;
        mTicketNumber = ticketNumber;
        mBranchId = branchId;
        mVisitId = visitId;
        mServiceId = serviceId;
        mStatus = status;
        mWaitTime = waitTime;
        mServiceName = serviceName;
    }

    public int getServiceId() {
        return mServiceId;
    }

    /**
     * A null status is reported as IN_QUEUE, but equals and hashCode use the raw field, so a
     * ticket with a null status and one with IN_QUEUE still differ there.
     */
    public QueueState getStatus() {
        return mStatus == null ? QueueState.IN_QUEUE : mStatus;
    }

    public int getBranchId() {
        return mBranchId;
    }

    public String getChecksum() {
        return mChecksum;
    }

    public String getTicketNumber() {
        return mTicketNumber;
    }

    public int getVisitId() {
        return mVisitId;
    }

    public long getServedTime() {
        return mServedTime;
    }

    public void setServedTime(final long servedTime) {
        mServedTime = servedTime;
    }

    public void setStatus(final QueueState status) {
        mStatus = status;
    }

    public int getWaitTime() {
        return mWaitTime;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public boolean isTicketWithinServedThreshold() {
        // Reads the raw field, so a null status yields false. With SERVED and a served time 4
        // minutes ago, the difference is 240000, which is at most 300000, so the result is true.
        // An unset served time of 0 gives a huge difference and false.
        return QueueState.SERVED.equals(mStatus) && (System.currentTimeMillis() - mServedTime <= SERVED_THRESHOLD_TIME);
    }

    public void setWaitTime(final int waitTime) {
        mWaitTime = waitTime;
    }

    /**
     * Served time is left out of equality. Status and wait time are in both equals and hashCode,
     * so calling their setters on an instance held in a hash-based collection changes its hash.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        TicketEntity that = (TicketEntity) o;

        if (mBranchId != that.mBranchId)
            return false;
        if (mVisitId != that.mVisitId)
            return false;
        if (mServiceId != that.mServiceId)
            return false;
        if (!mServiceName.equals(that.mServiceName))
            return false;
        if (mWaitTime != that.mWaitTime)
            return false;
        if (!mChecksum.equals(that.mChecksum))
            return false;
        if (!mTicketNumber.equals(that.mTicketNumber))
            return false;
        return mStatus == that.mStatus;

    }

    @Override
    public int hashCode() {
        int result = mChecksum.hashCode();
        result = 31 * result + mTicketNumber.hashCode();
        result = 31 * result + mBranchId;
        result = 31 * result + mVisitId;
        result = 31 * result + mServiceId;
        result = 31 * result + mWaitTime;
        result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
        return result;
    }
}
