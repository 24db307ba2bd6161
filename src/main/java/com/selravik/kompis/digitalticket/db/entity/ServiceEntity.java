/*
 * Holds one service's figures for a branch: its id, its name, how many customers are queued, a
 * waiting time and the branch id. Unlike the other entities here it has no Gson annotations. It
 * compares and hashes by all five fields.
 */
package com.selravik.kompis.digitalticket.db.entity;

/**
 * Entity holding service data
 */
public class ServiceEntity {

    private final int mId;

    private final String mServiceName;

    private final int mCustomersInQueue;

    private final int mWaitingTime;

    private final int mBranchId;

    /**
     * Values are taken as given, and no range check stops a negative queue length or waiting time.
     */
    public ServiceEntity(final int id, final String serviceName, final int customersInQueue, final int waitingTime, final int branchId) {
        mId = id;
        mServiceName = serviceName;
        mCustomersInQueue = customersInQueue;
        mWaitingTime = waitingTime;
        mBranchId = branchId;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public int getId() {
        return mId;
    }

    public int getCustomersInQueue() {
        return mCustomersInQueue;
    }

    public int getWaitingTime() {
        return mWaitingTime;
    }

    public int getBranchId() {
        return mBranchId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ServiceEntity service = (ServiceEntity) o;

        if (mId != service.mId)
            return false;
        if (mBranchId != service.mBranchId)
            return false;
        if (mCustomersInQueue != service.mCustomersInQueue)
            return false;
        if (mWaitingTime != service.mWaitingTime)
            return false;
        // The last check handles nulls: two null service names count as equal.
        return mServiceName != null ? mServiceName.equals(service.mServiceName) : service.mServiceName == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, in a different order. This works
        // because equal objects only need to share a hash, not to combine fields in the same
        // order.
        int result = mId;
        result = 31 * result + mBranchId;
        result = 31 * result + (mServiceName != null ? mServiceName.hashCode() : 0);
        result = 31 * result + mCustomersInQueue;
        result = 31 * result + mWaitingTime;
        return result;
    }

    @Override
    public String toString() {
        // Produces a one-line debug form, for example [Id=3, BranchId=12, ServiceName=null,
        // CustomersInQueue=0, WaitingTime=0] when the name is null.
        return "[Id=" + mId + ", BranchId=" + mBranchId + ", ServiceName=" + mServiceName + ", CustomersInQueue=" + mCustomersInQueue + ", WaitingTime="
                + mWaitingTime + "]";
    }
}
