/*
 * Holds one process-wide instance, created lazily by getInstance, that runs startup init for the
 * user, store and cache services in a fixed order and shares one Handler.
 */
package com.selravik.kompis.base;

import android.content.Context;
import android.os.Handler;

import com.selravik.kompis.base.scanGo.AppCacheScanGo;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;

/**
 * Library App external config entry point
 */
public final class LibConfig {

    private static LibConfig sInstance;
    /**
     * Built with the Looper of whichever thread first calls getInstance, because the constructor
     * runs there.
     */
    private final Handler mHandler = new Handler();

    private LibConfig() {

    }

    public static synchronized LibConfig getInstance() {
        if (sInstance == null) {
            sInstance = new LibConfig();
        }
        return sInstance;
    }

    public void init(final Context context) {
        UserService.init(context);
        StoreManager.init(context);
        AppCache.init(context);
        AppCacheScanGo.Companion.init(context);
    }

    public Handler handler() {
        return mHandler;
    }
}
