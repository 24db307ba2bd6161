package com.selravik.kompis.base.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * Name of the favourite store for the empty list headers, read when the view model is made. It
 * is valid only when a favourite store is set.
 */
public class StoreNameViewModel extends BaseObservable {

    private final StoreRef mStore = AppConfigManager.getInstance().getFavStore();

    @Bindable
    public String getStoreName() {
        return mStore != null ? mStore.getStoreName() : "";
    }

    @Bindable
    public boolean isValid() {
        return mStore != null;
    }
}
