/*
 * Gson reads a clear flag and a long update time from the keys named below. Absent keys leave
 * false and 0, which the getters return unchanged.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Kill switch order to clear the cached catalogue.
 */
public class CatalogCache implements Serializable {

    @SerializedName("clearCatalog")
    private boolean mClearCatalog;

    @SerializedName("lastUpdatedTime")
    private long mLastUpdatedTime;

    public boolean isClearCatalog() {
        return mClearCatalog;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

}
