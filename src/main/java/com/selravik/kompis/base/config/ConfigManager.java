/*
 * Keeps the app configuration as a list of at most one Config, reading a saved copy first and then
 * refreshing it from the network. loadConfig reads the file on a background thread, publishes any
 * Config found, then always asks ConfigService for a new one. A downloaded Config has its
 * countries sorted, replaces the data, is written back to disk and is pushed to AppConfigManager.
 * A failed download keeps any existing Config and publishes an empty list only when there is none.
 * init must run before getInstance.
 */
package com.selravik.kompis.base.config;

import android.content.Context;
import android.os.AsyncTask;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.service.ConfigService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.util.DataPersister;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ConfigManager extends BaseManager<Config> {

    private static final String FOLDER_NAME = "configData";
    private static ConfigManager sInstance;
    private final DataPersister<Config> mDataPersister;
    /**
     * Shared by every cloud request; its methods read and write mDataList, the same list the
     * getters below use.
     */
    private final NetworkCallback<Config> mNetworkCallback = new NetworkCallback<Config>() {
        @Override
        public void onSuccess(Config data, int responseCode) {
            sortConfigCountryList(data);
            setData(new ArrayList<>(Collections.singletonList(data)));
            // saveConfigToFile reads mDataList at index 0, so it must run after setData has placed
            // the new Config there.
            saveConfigToFile();
            Timber.d("New config downloaded, update config data");
            AppConfigManager.getInstance().resetConfigData(data);
        }

        @Override
        public void onRequestFailure(int responseCode) {
            Timber.i("Request failed, responseCode: %d", responseCode);
            handleError();
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.i(t, "Get configuration failed");
            handleError();
        }

        private void handleError() {
            // With a Config already present, the failure is only logged and the old data stays in
            // place.
            if (mDataList.isEmpty()) {
                setData(Collections.<Config>emptyList());
                Timber.w("Application has no current configuration and the request for a new one failed");
            }
        }
    };

    private ConfigManager(Context context) {
        // The application context is kept so the manager, which lives in a static field, does not
        // hold on to an Activity.
        mDataPersister = new DataPersister<>(context.getApplicationContext(), FOLDER_NAME, Config.class);
    }

    public static void init(Context context) {
        // Each call replaces the instance, so a second init drops the data the earlier one held.
        sInstance = new ConfigManager(context);
    }

    public static ConfigManager getInstance() {
        ConfigManager instance = sInstance;
        if (instance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }

        return instance;
    }

    public Config getCachedConfig() {
        // Null until a Config has come from the file or the network.
        return !mDataList.isEmpty() ? mDataList.get(0) : null;
    }

    public boolean hideCountrySelection() {
        // Example: exactly one country gives true; no Config, a null list, no countries or two
        // countries all give false.
        boolean result = false;

        if (!mDataList.isEmpty()) {
            Config config = mDataList.get(0);
            List<Country> countries = config.getCountries();
            if (countries != null && countries.size() == 1) {
                result = true;
            }
        }

        return result;
    }

    public void loadConfig() {
        new LoadConfigFromFile().execute();
    }

    private void sortConfigCountryList(Config config) {
        List<Country> countries = config.getCountries();
        if (countries != null) {
            Collections.sort(countries);
        }
    }

    @Override
    protected void loadDataFromCloud() {
        // Only the network is asked here; the saved copy is read in LoadConfigFromFile, which
        // calls this method after publishing it.
        ConfigService.getInstance().getConfiguration(mNetworkCallback);
    }

    @Override
    protected boolean isDataValid() {
        // Any loaded Config counts as valid, including one read from the file.
        return !mDataList.isEmpty();
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return false;
    }

    private void saveConfigToFile() {
        new SaveConfigToFile().execute(mDataList.get(0));
    }

    private class SaveConfigToFile extends AsyncTask<Config, Void, Void> {

        @Override
        protected Void doInBackground(Config... params) {
            // A call with no arguments or a null Config writes nothing.
            if (params.length > 0) {
                Config config = params[0];
                if (config != null) {
                    mDataPersister.reset();
                    try {
                        mDataPersister.save(config);
                    } catch (IOException e) {
                        Timber.w(e, "Unable to save configuration to file");
                    }
                }
            }
            return null;
        }


    }

    private class LoadConfigFromFile extends AsyncTask<Void, Void, Config> {

        @Override
        protected Config doInBackground(Void... params) {
            List<Config> configList = mDataPersister.load();
            // Null when the persister returns an empty list, as before the first save.
            return !configList.isEmpty() ? configList.get(0) : null;
        }

        @Override
        protected void onPostExecute(Config config) {
            if (config != null) {
                setData(new ArrayList<>(Collections.singletonList(config)));
            }

            // Runs whether or not a saved copy existed, so a successful download lands after the
            // file copy and replaces it.
            loadDataFromCloud();
        }
    }
}
