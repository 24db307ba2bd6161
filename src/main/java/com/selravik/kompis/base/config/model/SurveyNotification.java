package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The market's in-store survey beacons: the Nearby namespace (the beacons' UUID) and the message
 * type that survey beacons send.
 */
public class SurveyNotification implements Serializable {

    @SerializedName("beaconUUID")
    private String mBeaconUUID;

    @SerializedName("beaconNotificationId")
    private String mBeaconNotificationId;

    public String getBeaconUUID() {
        return mBeaconUUID;
    }

    public String getBeaconNotificationId() {
        return mBeaconNotificationId;
    }
}
