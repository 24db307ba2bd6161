/*
 * Exposes two toolbar feature flags to data binding. Each call reads them from AppConfigManager
 * rather than caching them, so bound views reflect changes whenever the binding re-evaluates.
 */
package com.selravik.kompis.fragments;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;

public class ToolbarViewModel extends BaseObservable {


    @Bindable
    public boolean isScannerEnabled() {
        return AppConfigManager.getInstance().isBarCodeEnabled();
    }

    @Bindable
    public boolean isVisualSearchEnabled() {
        return AppConfigManager.getInstance().isVisualSearchEnabled();
    }
}
