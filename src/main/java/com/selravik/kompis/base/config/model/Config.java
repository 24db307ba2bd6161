/*
 * Gson model of the app configuration, holding the country list and visual search settings, and
 * persisted under the fixed id "APP_CONFIG".
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;

import java.util.List;

public class Config implements Persistable {
    @SerializedName("country")
    private List<Country> mCountries;

    @SerializedName("visualSearch")
    private VisionCloudConfig mVisionCloudConfig;

    public List<Country> getCountries() {
        return mCountries;
    }

    @Override
    public String getPersistableId() {
        return "APP_CONFIG";
    }

    public VisionCloudConfig getVisionCloudConfig() {
        // Passes a new VisionCloudConfig to JavaUtil.safeValue as the default, for when
        // mVisionCloudConfig is null.
        return JavaUtil.safeValue(mVisionCloudConfig, new VisionCloudConfig());
    }
}
