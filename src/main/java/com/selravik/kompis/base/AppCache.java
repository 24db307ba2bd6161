package com.selravik.kompis.base;

import android.app.Application;
import android.content.Context;

import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.model.RoomData;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.LibConst;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * <p>
 * The aim of this class is to improve the user experience and provide offline
 * functionality for the and no reliance should be made during the design stage
 * upon it. The contents for this can be wiped at any time.
 */
public final class AppCache {
    /**
     * A single process-wide instance, created by init and read through getInstance. Every public
     * method synchronizes on it.
     */
    private static AppCache sInstance;

    private final DataPersister<AppCacheInfo> mDataPersister;

    private AppCacheInfo mAppCacheInfo;

    /**
     * Only the first persisted entry is used. If nothing was persisted, mAppCacheInfo stays null
     * until a catalog response is cached.
     */
    private AppCache(Context context) {
        mDataPersister = new DataPersister<>(context, FOLDER_NAME, AppCacheInfo.class);

        List<AppCacheInfo> data = mDataPersister.load();
        if (!data.isEmpty()) {
            mAppCacheInfo = data.get(0);
        }
    }

    /**
     * Throws until init has been called.
     */
    public static synchronized AppCache getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppCache is not initialised, this should be done in your Application class");
        }
        return sInstance;
    }

    /**
     * Only the first call has any effect. It must pass an Application, otherwise it throws. Later
     * calls are ignored whatever context they pass.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null) {
            if (!(context instanceof Application)) {
                throw new IllegalArgumentException("Context have to be application context.");
            }
            sInstance = new AppCache(context.getApplicationContext());
        }
    }

    /**
     * Does nothing while there is no cache info. A save failure is logged and rethrown to the
     * caller.
     */
    public synchronized void updateRoomData(RoomData roomData) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                return;
            }
            mAppCacheInfo.setRoomData(roomData);
            mDataPersister.reset();
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Method for saving catalog_list to AppCache
     * Saves to the CatalogListResponse to the appcacheInfo.
     */
    public synchronized void updateRCTopCatalogInfo(CatalogListNewBaseResponse rcCatalogListResponse) throws IOException {
        // This is the only update that creates the cache info, so the other updates are ignored
        // until a catalog response has been stored.
        try {
            if (mAppCacheInfo == null) {
                mAppCacheInfo = new AppCacheInfo();
            }
            mAppCacheInfo.setmCatalogListRCBaseResponse(rcCatalogListResponse);
            mDataPersister.reset();
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Clears both the in-memory info and the persisted data.
     */
    public synchronized void resetAppCache() {
        mAppCacheInfo = null;
        mDataPersister.reset();
    }

    /**
     * Room data is only returned while the cached catalog is valid. If it is not, the whole cache
     * is wiped, including slider and retail item data.
     */
    public synchronized RoomData getRoomData() {
        if (mAppCacheInfo == null || !isValidCacheForRCCatalogListBaseResponse(mAppCacheInfo.getmCatalogListRCBaseResponse())) {               // Cache for RC CatalogList Base Response is invalid result could show wrong results => reset all
            resetAppCache();
            return null;
        }
        return mAppCacheInfo.getRoomData();
    }


    /**
     * Getter for rc catalog list
     */
    public synchronized CatalogListNewBaseResponse getRCCatalogListResponse() {
        if (mAppCacheInfo == null || !isValidCacheForRCCatalogListBaseResponse(mAppCacheInfo.getmCatalogListRCBaseResponse())) {               // Cache for RC CatalogList Base Response is invalid result could show wrong results => reset all
            resetAppCache();
            return null;
        }
        return mAppCacheInfo.getmCatalogListRCBaseResponse();
    }

    // Help methods

    /**
     * Checks whether the cached CatalogListBaseResponse from RC is still usable.
     *
     * @param responseToBeCached cached response to check
     * @return true if the response is not empty, matches the selected retail and
     * language codes and is younger than two days
     */
    private boolean isValidCacheForRCCatalogListBaseResponse(final CatalogListNewBaseResponse responseToBeCached) {
        // Valid means a non-empty catalog list, matching retail and language codes, and an age
        // under 172800000 ms (48 h × 3600000 ms). For example, a response saved 47 h ago is valid,
        // but one saved 49 h ago is not. A clock set back gives a negative age, which still counts
        // as valid.
        boolean isResponseCachable = false;

        if (responseToBeCached != null && !responseToBeCached.getCatalogList().isEmpty()) {
            String selectedRetailCode = AppConfigManager.getInstance().getRetailCodeWithDefault();
            String selectedLanguageCode = AppConfigManager.getInstance().getLanguageCodeWithDefault();
            String retailCodeForCachedResult = responseToBeCached.getCountryCode();
            String lanaguageCodeForCachedResult = responseToBeCached.getLanguageCode();

            long currentCatalogCacheValidTime = System.currentTimeMillis() - responseToBeCached.getLastUpdatedTime();

            if (selectedRetailCode.equals(retailCodeForCachedResult) && selectedLanguageCode.equals(lanaguageCodeForCachedResult) && currentCatalogCacheValidTime < LibConst.CATALOG_VALID_CACHE_TIME) {// two days
                isResponseCachable = true;
            }
        }
        Timber.d("Check if valid catalog cache: %b", isResponseCachable);

        return isResponseCachable;
    }


    /**
     * Does nothing without cache info. Unlike the room and catalog updates, it saves without
     * resetting the persister first.
     */
    public synchronized void updateRetailItemCom(final List<RetailItemCommunication> retailItemCom) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                return;
            }
            mAppCacheInfo.setRetailItemCom(retailItemCom);
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Never returns null: it gives an empty list when there is no info or no data.
     */
    public synchronized List<RetailItemCommunication> getRetailItemCom() {
        if (mAppCacheInfo == null || mAppCacheInfo.getRetailItemCom() == null) {
            return Collections.emptyList();
        }
        return mAppCacheInfo.getRetailItemCom();
    }

    public synchronized void updateSliderData(final List<SliderModel> sliderData) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                return;
            }
            mAppCacheInfo.setSliderData(sliderData);
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    public synchronized List<SliderModel> getSliderData() {
        if (mAppCacheInfo == null || mAppCacheInfo.getSliderData() == null) {
            return Collections.emptyList();
        }
        return mAppCacheInfo.getSliderData();
    }

    // Constants
    private static final String FOLDER_NAME = "appCache";
}
