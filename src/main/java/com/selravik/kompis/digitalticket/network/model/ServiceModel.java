package com.selravik.kompis.digitalticket.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the format of a service received for a branch
 * services request.
 */
public class ServiceModel {

    /**
     * The annotation values must match the server's JSON keys. If a numeric key is missing, its
     * field keeps 0.
     */
    @SerializedName("customersWaitingInDefaultQueue")
    private int mCustomersInQueue;
    @SerializedName("waitingTimeInDefaultQueue")
    private int mWaitingTime;
    @SerializedName("serviceName")
    private String mServiceName;
    @SerializedName("serviceId")
    private int mId;

    /**
     * Returns the service name.
     *
     * @return the service name, or an empty string if missing
     */
    public String getServiceName() {
        // Gson leaves the field null when the key is missing or null, so callers always get a
        // non-null name.
        return mServiceName == null ? "" : mServiceName;
    }

    /**
     * Return id of the service.
     *
     * @return id
     */
    public int getId() {
        return mId;
    }

    /**
     * Get the number of customers waiting to use the service.
     *
     * @return number of customers
     */
    public int getCustomersInQueue() {
        return mCustomersInQueue;
    }

    /**
     * Get the waiting time to be served.
     *
     * @return waiting time
     */
    public int getWaitingTime() {
        return mWaitingTime;
    }

}
