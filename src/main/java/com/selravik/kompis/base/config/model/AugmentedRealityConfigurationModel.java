/*
 * Gson fills the list from the "enabledStoreIds" key, and the getter returns that list itself, or
 * null when the key is absent.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Stores where augmented reality is enabled.
 */
public class AugmentedRealityConfigurationModel implements Serializable {

    @SerializedName("enabledStoreIds")
    private List<String> mEnabledStoreIdList;

    public List<String> getEnabledStoreIdList() {
        return mEnabledStoreIdList;
    }

}
