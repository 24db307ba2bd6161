/*
 * Keeps one set of frequent visiting hours for the favorite store and current month, taken from
 * local storage when possible and otherwise from the network. Construction starts a background
 * load that publishes the first stored model whose isCurrent holds. If no stored model matches,
 * loadDataFromCloud asks VisitingHoursService, whose callback either publishes a one-element list
 * and writes it back in a second background task, or publishes an empty list on failure. A
 * favorite-store change cancels any pending load and starts a new one.
 */
package com.selravik.kompis.visitinghours;

import android.os.AsyncTask;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * A singleton responsible for keeping track of frequent visiting hours for the current favorite store.
 */
public class VisitingHoursManager extends BaseManager<VisitingHoursModel> implements AppConfigManager.FavoriteStoreListener {

    /**
     * Load task currently in flight, kept so the next loadVisitingHours can cancel it before
     * starting another.
     */
    private LoadVisitingHoursFromFile mLoadFromFileAsyncTask;
    /**
     * Set when the country changes. The next save consumes it: it clears it, then wipes stored
     * data before writing.
     */
    private volatile boolean mResetStoredData;
    /**
     * Retail code seen at construction or at the last store change; onFavoriteStoreChanged
     * compares the new code against it to detect a country change.
     */
    private String mRetailCode;

    private VisitingHoursManager() {
        loadVisitingHours();
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        mRetailCode = AppConfigManager.getInstance().getRetailCode();
    }

    /**
     * Lazy loaded instance of VisitingHoursManager, thread safe.
     *
     * @return A instance
     */
    public static VisitingHoursManager getInstance() {
        // LazyHolder is initialized on the first call, and JVM class initialization runs the
        // constructor only once.
        return LazyHolder.INSTANCE;
    }

    @Override
    protected void loadDataFromCloud() {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        // Without a favorite store nothing is requested and setData is not called, so whatever
        // data is held stays as it is.
        if (store == null) {
            Timber.d("Current store is null, do not load frequent visiting hours");
            return;
        }
        VisitingHoursService.getVisitingHours(mCallback);
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return true;
    }

    @Override
    protected boolean isDataValid() {
        // Only the first entry is checked, and an empty list, as set after a failed fetch, is
        // invalid. Example: a model stamped with month 3 stops being valid once Calendar.MONTH + 1
        // reaches 4.
        return !mDataList.isEmpty() && mDataList.get(0).isCurrent();
    }

    @Override
    public void onFavoriteStoreChanged(StoreRef store) {
        String retailCode = AppConfigManager.getInstance().getRetailCode();
        // A reset is flagged only when a previous code exists and differs ignoring case: "se" to
        // "SE" gives no reset, "se" to "no" does, and a non-null code changing to null also does,
        // because equalsIgnoreCase(null) is false.
        mResetStoredData = mRetailCode != null && !mRetailCode.equalsIgnoreCase(retailCode);
        mRetailCode = retailCode;
        // Reloading re-runs the isCurrent filter against the new store, so a stored model for the
        // old store is skipped and the network is asked instead.
        loadVisitingHours();
    }

    private final NetworkCallback<VisitingHoursModel> mCallback = new NetworkCallback<VisitingHoursModel>() {
        @Override
        public void onSuccess(final VisitingHoursModel data, final int responseCode) {
            List<VisitingHoursModel> models = new ArrayList<>(Collections.singletonList(data));
            setData(models);
            // Runs after setData, so the save task receives the list just published; storage is
            // only written after a successful response.
            saveVisitingHoursToFile();
        }

        @Override
        public void onRequestFailure(final int responseCode) {
            handleError();
        }

        @Override
        public void onFailure(final Throwable throwable) {
            handleError();
        }

        private void handleError() {
            // An empty list makes isDataValid false; nothing is saved, so stored data is left as
            // it was.
            setData(new ArrayList<VisitingHoursModel>());
        }
    };

    private void loadVisitingHours() {
        if (mLoadFromFileAsyncTask != null) {
            // The old task stops at its next isCancelled check, and a cancelled AsyncTask does not
            // call onPostExecute, so its stale result is never published.
            mLoadFromFileAsyncTask.cancel(true);
        }
        mLoadFromFileAsyncTask = new LoadVisitingHoursFromFile();
        mLoadFromFileAsyncTask.execute();
    }

    private void saveVisitingHoursToFile() {
        new SaveVisitingHoursToFile().execute(mDataList);
    }

    private class LoadVisitingHoursFromFile extends AsyncTask<Void, Void, VisitingHoursModel> {

        /**
         * Named after SaveVisitingHoursToFile, the same name that task gets from
         * getClass().getSimpleName(), so loading reads what saving writes.
         */
        private final DataPersister<VisitingHoursModel> mDataPersister = new DataPersister<>(IkeaApplication.getContext(),
                SaveVisitingHoursToFile.class.getSimpleName(), VisitingHoursModel.class);

        @Override
        protected VisitingHoursModel doInBackground(final Void... params) {
            // Only show visiting hours for current month and selected store
            for (VisitingHoursModel model : mDataPersister.load()) {
                if (isCancelled()) {
                    return null;
                }

                if (model.isCurrent()) {
                    return model;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final VisitingHoursModel model) {
            if (model != null) {
                Timber.d("Loaded frequent visiting hours from file, model: %s", model);
                List<VisitingHoursModel> models = new ArrayList<>(Collections.singletonList(model));
                setData(models);
            } else {
                // With no current stored model, including when storage is empty, the network fetch
                // starts.
                loadDataFromCloud();
            }
        }
    }

    private class SaveVisitingHoursToFile extends AsyncTask<List<VisitingHoursModel>, Void, Void> {

        private final DataPersister<VisitingHoursModel> mDataPersister = new DataPersister<>(IkeaApplication.getContext(),
                this.getClass().getSimpleName(), VisitingHoursModel.class);

        @SafeVarargs
        @Override
        protected final Void doInBackground(final List<VisitingHoursModel>... params) {
            // A call without a list, or with a null one, writes nothing and leaves any pending
            // reset flag set.
            if (params.length > 0 && params[0] != null) {
                try {
                    // The wipe happens once, before the first save after a country change. The
                    // flag is cleared before the wipe, so a change made meanwhile stays set.
                    if (mResetStoredData) {
                        Timber.d("Country has changed since last save, clear stored data");
                        mResetStoredData = false;
                        mDataPersister.reset();
                    }

                    // Iterates a copy made here rather than the list the manager passed in.
                    List<VisitingHoursModel> models = new ArrayList<>(params[0]);
                    for (VisitingHoursModel model : models) {
                        // An IOException from reset or from any save stops the remaining saves and
                        // is only logged.
                        mDataPersister.save(model);
                    }
                } catch (IOException e) {
                    Timber.d(e, "Failed to save visiting hours");
                }
            }
            return null;
        }
    }

    private static class LazyHolder {
        private static final VisitingHoursManager INSTANCE = new VisitingHoursManager();
    }
}
