/*
 * Keeps the mobile-commerce config for the current retail and language codes in a local database
 * and refreshes it from the network. fetchRemoteConfig gets a converted config from
 * MComConfigNetworkService, passes its delivery-price timeout to DeliveryPriceRepository and saves
 * it through ConfigDao. getConfig returns the stored row as LiveData, looked up by the codes
 * current when it is called. The Google Pay entity id lives only in memory on this singleton and
 * is written during conversion by ConfigModel.
 */
package com.selravik.kompis.mcommerce.config;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.config.network.MComConfigNetworkService;
import com.selravik.kompis.mcommerce.db.ConfigDao;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.db.MComDatabase;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class MComConfigRepository {
    /**
     * Passed to every getDatabase call, so a change made by setInMemory applies to the calls that
     * follow it.
     */
    private static boolean sIsInMemoryDb;

    private String mGooglePayEntityId;

    private MComConfigRepository() {
    }

    public static synchronized MComConfigRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    public LiveData<MComConfigHolder> getConfig(final Context context) {
        return MComDatabase.getDatabase(context, sIsInMemoryDb).configDao()
                .get(JavaUtil.safeValue(AppConfigManager.getInstance().getRetailCode(), ""),
                        JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), ""));
    }

    public void fetchRemoteConfig(final Context context) {
        if (context == null) {
            return;
        }

        ConfigDao configDao = MComDatabase.getDatabase(context, sIsInMemoryDb).configDao();

        CompositeDisposable disposables = new CompositeDisposable();

        // The disposable disposes itself in doFinally, so the subscription is released after
        // success or error without the caller holding it. Only subscribeOn is set, so both
        // callbacks run on an RxJava io thread.
        disposables.add(MComConfigNetworkService.getInstance()
                .getRemoteConfig(context)
                .doFinally(disposables::dispose)
                .subscribe(config -> {
                                   DeliveryPriceRepository.getInstance()
                                           .setDeliveryPriceTimeoutInMillis(config
                                                                                    .getDeliveryPriceTimeoutInMillis());
                                   configDao.save(config);
                               }, e -> Timber.w(e, "problem getting MComConfig")));
    }

    public static void setInMemory(final boolean isInMemory) {
        sIsInMemoryDb = isInMemory;
    }

    public void setGooglePayEntityId(final String googlePayEntityId) {
        mGooglePayEntityId = googlePayEntityId;
    }

    public String getGooglePayEntityId() {
        return mGooglePayEntityId;
    }

    private static class LazyHolder {
        private static final MComConfigRepository INSTANCE = new MComConfigRepository();
    }
}
