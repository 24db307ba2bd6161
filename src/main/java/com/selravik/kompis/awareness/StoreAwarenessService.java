/*
 * Reacts to Awareness API fence intents by treating the fence key as a store number, matching it
 * against the cached store list, and acting on the current fence state. On entry (TRUE) it posts a
 * favourite-store switch to the main thread if the stores differ, records the entered store and
 * the in-store flag, requests enter notifications and, for survey stores, subscribes to survey
 * beacons. On exit (FALSE after a known previous state) it requests exit notifications, clears the
 * in-store flag and unsubscribes from survey notifications. UNKNOWN states are ignored.
 */
package com.selravik.kompis.awareness;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.awareness.fence.FenceState;
import com.selravik.kompis.awareness.notifications.GeofenceNotificationService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.SurveyNotification;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.survey.BuildConfig;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * <p>
 * This class represents an {@link IntentService} which is responsible for
 * acting upon user location state changes.
 */
public final class StoreAwarenessService extends IntentService {

    /**
     * Bound to the main looper, so work posted here leaves the IntentService worker thread that
     * runs onHandleIntent.
     */
    private final Handler mHandler;

    public StoreAwarenessService() {
        // IntentService uses this string as the name of its worker thread.
        super("StoreAwarenessService");
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(final Intent intent) {

        // A favourite store is required because switchStore compares against it; without one, the
        // intent is dropped before the fence state is read.
        StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        if (intent == null || favoriteStore == null) {
            Timber.d("Received intent was null");
            return;
        }
        // Reads the fence key and the current and previous states from the intent extras.
        FenceState fenceState = FenceState.extract(intent);

        String fenceStoreID = fenceState.getFenceKey();

        // The fence key is matched against StoreRef.getStoreNo(); an empty key or no match ends
        // handling here.
        StoreRef fenceStore = getFencedStore(fenceStoreID);
        if (fenceStore == null) {
            Timber.d("Could not find store by reference: %s", fenceStoreID);
            return;
        }

        Timber.d("Store: %s\nCurrent state: %d\nPrevious state: %d", fenceStoreID, fenceState.getCurrentState(),
                fenceState.getPreviousState());

        switch (fenceState.getCurrentState()) {
            case FenceState.TRUE:
                // The favourite is switched first, then the location manager and config record the
                // entered store and the in-store flag.
                switchStore(favoriteStore, fenceStore);
                IkeaLocationManager.getInstance().setGeofenceEnteredStore(fenceStore);
                AppConfigManager.getInstance().setInStoreState(true);
                GeofenceNotificationService.fetchGeofenceEnterNotifications(this, fenceStore);
                subscribeForSurvey(fenceStore);
                break;
            case FenceState.FALSE:
                // A FALSE reading whose previous state is UNKNOWN is not a move out of the store,
                // so it triggers no exit handling.
                if (fenceState.getPreviousState() == FenceState.UNKNOWN) {
                    break;
                }
                Timber.d("Stop Indoor service for store: %s", fenceStoreID);
                // This call reaches getGeofenceNotifications with isEnterStore false, which only
                // logs and makes no request.
                GeofenceNotificationService.fetchGeofenceExitNotifications(this, fenceStore);
                AppConfigManager.getInstance().setInStoreState(false);
                // Unsubscribes unconditionally, even if subscribeForSurvey skipped the
                // subscription on entry.
                SurveyRepository.getInstance(SurveyDatabase.getInstance(this)).unsubscribeForSurveyNotifications(this);
                break;
            default:
                // current state is UNKNOWN, do nothing
                break;
        }
    }

    /**
     * In a store that runs the survey, listens for its beacons and fetches the survey messages.
     */
    private void subscribeForSurvey(final StoreRef store) {
        final SurveyNotification survey = AppConfigManager.getInstance().getSurveyConfig();
        // Returns without subscribing when there is no survey config, no store information, the
        // store is not marked for survey, or survey is not supported.
        if (survey == null || store.getStoreInformation() == null || !store.getStoreInformation().isSurvey()
                || !AppConfigManager.getInstance().isSurveySupported(this)) {
            return;
        }
        // Sends the build-time consumer and contract, the store number and the beacon UUID and
        // notification id from the survey config.
        SurveyRepository.getInstance(SurveyDatabase.getInstance(this)).updateMessagesAndSubscribe(this,
                BuildConfig.CONSUMER, BuildConfig.CONTRACT, store.getStoreNo(),
                survey.getBeaconUUID(), survey.getBeaconNotificationId());
    }

    /**
     * Equality uses StoreRef.equals. The save is posted, so it runs after the rest of the TRUE
     * branch has been queued, and an IOException is only logged.
     */
    private void switchStore(final StoreRef favoriteStore, final StoreRef fenceStore) {
        if (favoriteStore.equals(fenceStore)) {
            Timber.d("Favorite store same as geo triggered store.");
            return;
        }

        mHandler.post(() -> {
            try {
                Timber.d("Switching to Geo store: %s", fenceStore.getStoreName());
                AppConfigManager.getInstance().saveFavStore(fenceStore);
            } catch (IOException e) {
                Timber.w("failed to save new geofence store");
            }
        });
    }

    /**
     * Linear search of the cached stores. It returns null for a null or empty id, a null cache, or
     * no store whose number equals storeId.
     */
    private StoreRef getFencedStore(final String storeId) {

        if (TextUtils.isEmpty(storeId)) {
            Timber.w("Geofence store not found.");
            return null;
        }

        StoreManager storeManager = StoreManager.getInstance();
        final List<StoreRef> stores = storeManager.getCachedStores();
        if (stores == null) {
            Timber.w("No cached stores");
            return null;
        }

        for (final StoreRef ref : stores) {
            if (storeId.equals(ref.getStoreNo())) {
                return ref;
            }
        }
        return null;
    }
}
