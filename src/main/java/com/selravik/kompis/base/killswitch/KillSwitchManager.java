/*
 * Keeps one kill-switch configuration as the first element of the inherited data list and answers
 * feature-flag questions from it. Construction starts a background load of the persisted config;
 * when that finishes, any stored config is applied and a fresh one is requested through
 * KillSwitchService. The network callback feeds setKillSwitchConfig, or on failure replaces the
 * list with a default-constructed config. setKillSwitchConfig may clear catalog caches, stores and
 * asynchronously saves a changed config, and passes every config on to AppConfigManager. init must
 * run before getInstance, and each language change starts another cloud request.
 */
package com.selravik.kompis.base.killswitch;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implements data loading and saving process for {@link KillSwitchConfig}
 */
public class KillSwitchManager extends BaseManager<KillSwitchConfig> implements AppConfigManager.LanguageListener {

    /**
     * Set only by init; until then getInstance throws.
     */
    private static KillSwitchManager sInstance;

    /**
     * Age limit used by isDataUpdateNeeded, equal to 7,200,000 ms.
     */
    private static final long TWO_HOURS_MILLIS = TimeUnit.HOURS.toMillis(2);

    /**
     * Reads and writes the config under the key "KillSwitchManager"; the load task and the save
     * tasks share this instance.
     */
    private final DataPersister<KillSwitchConfig> mDataPersister;


    /**
     * Receives the outcome of the request started in loadDataFromCloud.
     */
    private final NetworkCallback<KillSwitchConfig> mNetworkCallback = new NetworkCallback<KillSwitchConfig>() {
        @Override
        public void onSuccess(KillSwitchConfig response, int statusCode) {
            setKillSwitchConfig(response);
        }

        @Override
        public void onRequestFailure(int statusCode) {
            handleError();
        }

        @Override
        public void onFailure(Throwable t) {
            handleError();
        }

        // Any failure leaves the list holding one default-constructed config, so the flag getters
        // read that config's values instead of returning false for an empty list.
        private void handleError() {
            List<KillSwitchConfig> killSwitchList = new ArrayList<>(Collections.singletonList(new KillSwitchConfig()));
            setData(killSwitchList);
        }
    };

    private final String mAppVersion;

    private KillSwitchManager(final Context context) {
        final Context appContext = context.getApplicationContext();
        mDataPersister = new DataPersister<>(appContext, "KillSwitchManager",
                KillSwitchConfig.class);
        mAppVersion = Util.getAppVersionName(context);
        // The task's result is handled on the main thread after the constructor returns, and only
        // then is the first cloud request made.
        new LoadConfigFromFile(this, mDataPersister).execute();
        AppConfigManager.getInstance().registerLanguageListener(this);
    }

    public static KillSwitchManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * Each call builds a new manager, which starts another file load and registers another
     * language listener.
     */
    public static synchronized void init(final Context context) {
        sInstance = new KillSwitchManager(context);
    }

    @Override
    public void onLanguageChanged() {
        loadDataFromCloud();
    }

    public boolean isMCommerceEnabled() {
        // Like the getters down to isSearchSuggestionsEnabled, this reads only the first config,
        // returns false while none is held, and ignores the locale check that isCampaignEnabled
        // and isOffersEnabled apply.
        return !mDataList.isEmpty() && mDataList.get(0).isMCommerceEnabled();
    }

    public boolean isAugmentedRealityEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isAugmentedRealityEnabled();
    }

    public boolean isRatingsAndReviewsEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isRatingsAndReviewsEnabled();
    }

    public boolean isDigitalTicketEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isDigitalTicketEnabled();
    }

    /**
     * @return isSurveyEnabled value is true when the survey is enabled in the Kill Switch config, otherwise false
     */
    public boolean isSurveyEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isSurveyEnabled();
    }

    /**
     * @return isSuperSignupEnabled value is true when super sign up is enabled
     */
    public boolean isSuperSignUpEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isSuperSignUpEnabled();
    }

    /**
     * @return isSearchSuggestionsEnabled value is true when search suggestions is enabled
     */
    public boolean isSearchSuggestionsEnabled() {
        return !mDataList.isEmpty() && mDataList.get(0).isSearchSuggestionsEnabled();
    }

    /**
     * @return isCampaignEnabled value is true when the stored Kill Switch config matches the current locale
     * and campaigns are shown, otherwise false
     */
    public boolean isCampaignEnabled() {
        // isDataValid also requires the stored config's language and retail codes to match the
        // current ones, so a config fetched for another locale reports false.
        return isDataValid() && mDataList.get(0).isShowCampaigns();
    }

    /**
     * @return isOffersEnabled value is true when the stored Kill Switch config matches the current locale
     * and store info is shown, otherwise false
     */

    public boolean isOffersEnabled() {
        return isDataValid() && mDataList.get(0).isShowStoreInfo();
    }

    public void setKillSwitchConfig(final KillSwitchConfig killSwitchConfig) {
        // Cache clearing compares against the config about to be replaced, so with no previous
        // config nothing is evicted; when KillSwitchUtil says yes, the HTTP cache and cached
        // catalog are dropped and top elements are fetched again.
        if (!mDataList.isEmpty()
                && KillSwitchUtil.isCatalogCachedToBeCleared(mDataList.get(0), killSwitchConfig)) {
            RetrofitHelper.evictAllCache();
            CatalogService.getInstance().removeCatalogFromCache();
            CatalogService.getInstance().getTopElementsAsync();
        }

        // A config equal to the held one is neither set again nor written to disk.
        if (mDataList.isEmpty() || !killSwitchConfig.equals(mDataList.get(0))) {
            setData(new ArrayList<>(Collections.singletonList(killSwitchConfig)));
            saveToFile(killSwitchConfig);
        }
        // Runs even when the config is unchanged.
        AppConfigManager.getInstance().setKillSwitchConfig(killSwitchConfig);
    }

    @Override
    protected void loadDataFromCloud() {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        // Without both codes no request is made and the held list stays as it is.
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode)) {
            Timber.w("Invalid country and language codes, %s, %s", retailCode, languageCode);
        } else {
            KillSwitchService.getKillSwitchConfig(mAppVersion, mNetworkCallback);
        }
    }

    private void saveToFile(KillSwitchConfig killSwitchConfig) {
        new SaveConfigToFile(mDataPersister).execute(killSwitchConfig);
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        // Example: a config stamped at 10:00 counts as stale after 12:00; an empty list always
        // counts as stale.
        return mDataList.isEmpty()
                || mDataList.get(0).getLastUpdatedTime() < System.currentTimeMillis() - TWO_HOURS_MILLIS;
    }

    @Override
    protected boolean isDataValid() {
        final AppConfigManager appConfigManager = AppConfigManager.getInstance();
        return !mDataList.isEmpty() && mDataList.get(0).isValidLocaleParameters(appConfigManager.getLanguageCode(),
                appConfigManager.getRetailCode());
    }

    /**
     * A static class given explicit references instead of the implicit reference an inner class
     * would hold.
     */
    private static class LoadConfigFromFile extends AsyncTask<Void, Void, KillSwitchConfig> {

        private final KillSwitchManager mKillSwitchManager;
        private final DataPersister<KillSwitchConfig> mDataPersisterLoad;

        LoadConfigFromFile(final KillSwitchManager killSwitchManager,
                final DataPersister<KillSwitchConfig> dataPersisterLoad) {
            super();
            mKillSwitchManager = killSwitchManager;
            mDataPersisterLoad = dataPersisterLoad;
        }

        @Override
        protected KillSwitchConfig doInBackground(Void... params) {
            // Only the first persisted element is used.
            final List<KillSwitchConfig> dataList = mDataPersisterLoad.load();
            if (!dataList.isEmpty()) {
                return dataList.get(0);
            }
            return null;
        }

        @Override
        protected void onPostExecute(KillSwitchConfig killSwitchConfig) {
            // Null means nothing was stored; the cloud request runs either way, so a stored config
            // applies first and a fetched one may replace it.
            if (killSwitchConfig != null) {
                mKillSwitchManager.setKillSwitchConfig(killSwitchConfig);
            }
            mKillSwitchManager.loadDataFromCloud();
        }
    }

    private static class SaveConfigToFile extends AsyncTask<KillSwitchConfig, Void, Void> {
        private final DataPersister<KillSwitchConfig> mDataPersisterSave;

        SaveConfigToFile(final DataPersister<KillSwitchConfig> dataPersisterSave) {
            super();
            mDataPersisterSave = dataPersisterSave;
        }

        @Override
        protected Void doInBackground(KillSwitchConfig... params) {
            // With no argument or a null config nothing is written; an IOException is only logged.
            if (params.length > 0) {
                final KillSwitchConfig killSwitchConfig = params[0];
                if (killSwitchConfig != null) {
                    try {
                        mDataPersisterSave.save(killSwitchConfig);
                    } catch (final IOException e) {
                        Timber.d(e, "Failed to save kill switch configuration.");
                    }
                }
            }
            return null;
        }
    }

}
