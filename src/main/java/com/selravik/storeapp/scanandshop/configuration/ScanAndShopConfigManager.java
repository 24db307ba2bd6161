/*
 * Keeps the Scan&Shop config of the favourite store as a lazily built singleton that registers for
 * favourite-store changes when it is constructed. loadDataFromCloud sets enabled when the
 * favourite store's number matches a scan store id, and sets inStore from a location check. It
 * copies enabled into AppConfigManager and stores exactly one config. Every favourite-store change
 * runs the same computation again.
 */
package com.selravik.storeapp.scanandshop.configuration;

import androidx.annotation.Nullable;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.scanGo.ScanStores;
import com.selravik.kompis.base.util.LocationUtil;

import java.util.Collections;

/**
 * Works out the Scan&Shop config of the favourite store from the remote list of scan stores, and
 * again whenever the favourite store changes.
 */
public final class ScanAndShopConfigManager extends BaseManager<ScanAndShopConfig>
        implements AppConfigManager.FavoriteStoreListener {

    private ScanAndShopConfigManager() {
        // Runs once, when the holder class builds the single instance.
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
    }

    public static ScanAndShopConfigManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected void loadDataFromCloud() {
        final AppConfigManager appConfigManager = AppConfigManager.getInstance();
        final StoreRef favStore = appConfigManager.getFavStore();
        boolean enabled = false;
        // Without a favourite store or store number, enabled stays false and the list is not read.
        if (favStore != null && favStore.getStoreNo() != null) {
            for (ScanStores scanStore : appConfigManager.getStoresForScan()) {
                // The first store id equal to the number ends the search.
                if (favStore.getStoreNo().equals(scanStore.getStoreId())) {
                    enabled = true;
                    break;
                }
            }
        }
        // Without a favourite store this is false, and no location check runs.
        final boolean inStore = favStore != null && LocationUtil.isInStore(IkeaApplication.getContext(), favStore);
        appConfigManager.setScanAndShopEnabled(enabled);
        // After each load the list holds exactly one config, which is what isDataValid checks.
        setData(Collections.singletonList(new ScanAndShopConfig(enabled, inStore)));
    }

    @Override
    protected boolean isDataValid() {
        return !mDataList.isEmpty();
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        // Worked out from local state, so it is always fresh.
        return true;
    }

    @Override
    public void onFavoriteStoreChanged(@Nullable final StoreRef newStore) {
        // Reads the favourite store again from AppConfigManager rather than from the argument.
        loadDataFromCloud();
    }

    private static class LazyHolder {
        /**
         * Class initialization runs once, so this instance is built on the first getInstance call.
         */
        private static final ScanAndShopConfigManager INSTANCE = new ScanAndShopConfigManager();
    }
}
