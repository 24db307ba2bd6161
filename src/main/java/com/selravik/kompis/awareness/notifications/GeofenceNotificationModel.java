/*
 * Gson-mapped content of one geofence notification: title, teaser, body, image URL and an action
 * title and target, which GeofenceNotificationUtil copies into a NotificationMessage. It has no
 * setters, so only deserialization fills it, and JSON keys that are absent leave their fields
 * null.
 */
package com.selravik.kompis.awareness.notifications;

import com.google.gson.annotations.SerializedName;

class GeofenceNotificationModel {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("body")
    private String mBody;

    @SerializedName("image")
    private String mImageURL;

    @SerializedName("action_title")
    private String mActionTitle;

    @SerializedName("action_target")
    private String mActionTarget;

    @SerializedName("teaser")
    private String mTeaser;

    String getTitle() {
        return mTitle;
    }

    String getBody() {
        return mBody;
    }

    String getImageUrl() {
        return mImageURL;
    }

    String getActionTitle() {
        return mActionTitle;
    }

    String getActionTarget() {
        return mActionTarget;
    }

    String getTeaser() {
        return mTeaser;
    }
}
