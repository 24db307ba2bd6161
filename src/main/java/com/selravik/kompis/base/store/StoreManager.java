/*
 * Keeps one process-wide store list in memory and on disk, together with the retail and language
 * codes it was loaded for, so a later start can reuse it. init must run before getInstance, and
 * the constructor reads the codes from shared preferences and the stores from the DataPersister.
 * getStores fetches the list with Retrofit for the codes that AppConfigManager holds at that
 * moment, keeps it through setStoreList and then calls back. getCachedStores hands out a copy only
 * while the kept codes still match the config, and getNearestStore picks from any list it is
 * given, based on the current location.
 */
package com.selravik.kompis.base.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Loads the stores of the selected market and keeps them, on file too, with the market and language
 * they were loaded for.
 */
public final class StoreManager {

    private static final String FOLDER_NAME = "storeData";
    private static final String PREFERENCES_NAME = "store_manager";
    private static final String KEY_RETAIL_CODE = "retail_code";
    private static final String KEY_LANGUAGE_CODE = "language_code";

    /**
     * Set by init. Each init call replaces it with a new instance that reloads the codes and
     * stores from disk.
     */
    private static StoreManager sInstance;

    private final DataPersister<StoreRef> mDataPersister;
    private final SharedPreferences mPreferences;
    /**
     * The in-memory list is only read or changed in the constructor and in synchronized methods.
     */
    private final ArrayList<StoreRef> mStores = new ArrayList<>();
    /**
     * Holds the codes the kept stores belong to. They are null on a first start with no saved
     * preferences and after clearStoreCache.
     */
    private String mRetailCode;
    private String mLanguageCode;

    private StoreManager(final Context context) {
        mDataPersister = new DataPersister<>(context.getApplicationContext(), FOLDER_NAME, StoreRef.class);
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mRetailCode = mPreferences.getString(KEY_RETAIL_CODE, null);
        mLanguageCode = mPreferences.getString(KEY_LANGUAGE_CODE, null);
        // Stores are loaded even if their codes differ from the current config, because
        // getCachedStores checks the codes on each read.
        mStores.addAll(mDataPersister.load());
    }

    public static void init(final Context context) {
        sInstance = new StoreManager(context);
    }

    public static StoreManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * @return the stores kept for the current market and language, or null when none are kept
     */
    @Nullable
    public synchronized ArrayList<StoreRef> getCachedStores() {
        final AppConfigManager config = AppConfigManager.getInstance();
        // If any of the three checks fails, the result is null. For example, stores kept for
        // retail code "se" are not returned once the market becomes "no", though they stay in
        // memory until setStoreList or clearStoreCache.
        if (mStores.isEmpty()
                || !TextUtils.equals(mRetailCode, config.getRetailCodeWithDefault())
                || !TextUtils.equals(mLanguageCode, config.getLanguageCodeWithDefault())) {
            return null;
        }
        // Returns a copy, so a caller can change its list without touching the kept one, but the
        // StoreRef objects themselves are shared.
        return new ArrayList<>(mStores);
    }

    /**
     * Keeps the stores of a market and language, replacing those kept before.
     */
    public synchronized void setStoreList(final String retailCode, final String languageCode,
                                          final ArrayList<StoreRef> stores) {
        mStores.clear();
        // Memory and persister are both reset before the new list is added, so the codes saved
        // next describe exactly what follows.
        mDataPersister.reset();
        mRetailCode = retailCode;
        mLanguageCode = languageCode;
        // apply writes in the background. The codes are saved even when stores is null, which
        // leaves an empty list kept under those codes.
        mPreferences.edit().putString(KEY_RETAIL_CODE, retailCode).putString(KEY_LANGUAGE_CODE, languageCode).apply();
        // With a null list, the cleared state stays, and getCachedStores returns null because the
        // list is empty.
        if (stores == null) {
            return;
        }
        mStores.addAll(stores);
        // Each store is saved on its own; one that fails is logged and skipped, so the disk can
        // hold fewer stores than memory until the next load.
        for (StoreRef store : stores) {
            try {
                mDataPersister.save(store);
            } catch (IOException e) {
                Timber.w(e, "Unable to save store %s", store.getStoreNo());
            }
        }
    }

    public synchronized void clearStoreCache() {
        mStores.clear();
        mDataPersister.reset();
        mRetailCode = null;
        mLanguageCode = null;
        // Removes every key of this preferences file, and this class writes only the two codes
        // there.
        mPreferences.edit().clear().apply();
    }

    /**
     * Loads the stores of the current market and keeps them. The callback, if any, gets the stores,
     * or null and the error.
     */
    public void getStores(@Nullable final ServiceCallback<ArrayList<StoreRef>> callback) {
        // The codes are read once before the call and passed to setStoreList, so a response is
        // kept under the codes it was requested for even if the config changes in the meantime.
        final String retailCode = AppConfigManager.getInstance().getRetailCodeWithDefault();
        final String languageCode = AppConfigManager.getInstance().getLanguageCodeWithDefault();
        final Call<List<StoreRef>> call = RetrofitHelper.getRetrofit().create(StoreNetworkService.class)
                .getStores(retailCode, languageCode);
        // enqueue returns at once, and the result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<List<StoreRef>>() {
            @Override
            public void onResponse(final Call<List<StoreRef>> call, final Response<List<StoreRef>> response) {
                // Both a 2xx response with no body and any non-2xx response reach the callback as
                // an IOException that names the code, e.g. a 204 with no body gives "Response code
                // 204".
                if (response.isSuccessful() && response.body() != null) {
                    // Copies the body into an ArrayList, the type that setStoreList and the
                    // callback take.
                    final ArrayList<StoreRef> stores = new ArrayList<>(response.body());
                    setStoreList(retailCode, languageCode, stores);
                    if (callback != null) {
                        callback.callbackDone(stores, null);
                    }
                } else {
                    Timber.w("Unable to get stores, response code: %d", response.code());
                    if (callback != null) {
                        callback.callbackDone(null, new IOException("Response code " + response.code()));
                    }
                }
            }

            @Override
            public void onFailure(final Call<List<StoreRef>> call, final Throwable t) {
                Timber.w(t, "Unable to get stores");
                if (callback != null) {
                    // A Throwable that is not an Exception, such as an Error, is wrapped so that
                    // the callback's Exception parameter can carry it.
                    callback.callbackDone(null, t instanceof Exception ? (Exception) t : new Exception(t));
                }
            }
        });
    }

    /**
     * @param stores               the stores to choose from
     * @param firstWhenNoLocation  whether the first store is chosen when the location is unknown
     * @return the store nearest to the current location, the first store or null
     */
    @Nullable
    public StoreRef getNearestStore(@Nullable final ArrayList<StoreRef> stores, final boolean firstWhenNoLocation) {
        // Null or empty input gives null whatever firstWhenNoLocation is.
        if (stores == null || stores.isEmpty()) {
            return null;
        }
        final Location location = IkeaLocationManager.getInstance().getCurrentLocation();
        StoreRef nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        if (location != null) {
            for (StoreRef store : stores) {
                // The distance is computed from the store alone, so the location read above only
                // decides whether this loop runs.
                final double distance = LocationUtil.calculateStoreDistance(store);
                // Negative distances are skipped. Ties keep the earlier store, because the test is
                // strictly less than.
                if (distance >= 0 && distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = store;
                }
            }
        }
        // Falls back to the first store both when the location is null and when no store gave a
        // distance of zero or more. For example, a known location with every distance at -1 and
        // firstWhenNoLocation true returns stores.get(0).
        return nearest == null && firstWhenNoLocation ? stores.get(0) : nearest;
    }

    interface StoreNetworkService {
        /**
         * The market and language codes fill the {cc} and {lc} path segments, e.g. getStores("se",
         * "sv") requests stores/v1/se/sv/stores relative to the Retrofit base URL.
         */
        @GET("stores/v1/{cc}/{lc}/stores")
        Call<List<StoreRef>> getStores(@Path("cc") String cc, @Path("lc") String lc);
    }
}
