/*
 * Collects app analytics and forwards it to Tealium and Firebase. Static track methods wrap
 * parameters in TrackObject instances and post them to one PublishSubject held by the lazily
 * created singleton. A single-thread scheduler then runs each object's track() in post order on
 * the analytics thread. Tealium objects merge fresh app-state parameters (country, language,
 * currency, wifi, location, bluetooth, visitor type, in-store) into their map just before sending.
 * They skip sending while the Tealium instance, which a background task started by initialize
 * creates, does not yet exist. initialize must run before any method that reads the stored
 * context, such as the customer id or the direct Firebase calls in some nested helpers.
 */
package com.selravik.kompis.base.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.CookieManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BluetoothUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.tealium.internal.listeners.WebViewCreatedListener;
import com.tealium.library.Tealium;
import com.tealium.lifecycle.LifeCycle;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

/**
 * The Analytics class provides helper methods for tracking events and views manually.
 */
public final class Analytics {

    /**
     * Name given to the one thread the constructor creates for running track objects.
     */
    public final static String ANALYTICS_THREAD_NAME = "AnalyticsThread";

    /**
     * Key under which LoadTealiumConfig registers the Tealium instance and its lifecycle and under
     * which getTealiumInstance looks it up; both must use the same value.
     */
    private static final String TEALIUM_INSTANCE_KEY = "INSTANCE";

    /**
     * Shared-preferences key holding the per-installation customer id created by
     * getAnalyticsCustomerId.
     */
    private static final String ESALES_CUSTOMER_KEY = "ESALES_CUSTOMER_KEY";

    private static final String DEBUG_DIVIDER = "***************************************";

    /**
     * Hot subject that hands each posted track object to the analytics-thread observer; outside
     * subscribers from getAnalyticsObservable only see objects posted after they subscribe.
     */
    private final PublishSubject<TrackObject> mPublishAnalytics = PublishSubject.create();
    /**
     * Random per-process id, fixed at construction and returned by getAnalyticsSessionId.
     */
    private final String mESalesSessionKey;
    /**
     * Lazily filled copy of the stored customer id, so later calls skip the preferences lookup.
     */
    private String mESalesCustomerKeyCache;
    /**
     * Application context set by initialize; null until then.
     */
    private Context mContext;

    private Analytics() {
        // Generated once because the singleton is created once per process, so every event in one
        // app run shares this session id.
        mESalesSessionKey = UUID.randomUUID().toString();
        // This single Scheduler has a single Thread that is infinitely reused,
        // such that there is no need for further synchronization of the actions
        // being performed on the analytics thread
        Scheduler observerAnalyticsThread = RxJavaPlugins.createSingleScheduler(r -> new Thread(r, ANALYTICS_THREAD_NAME));
        observerAnalyticsThread.start();

        // Observer whose only work is calling track(); the adapter's onError logs any error the
        // subject delivers.
        AnalyticsObservableAdapter analyticsObserver = new AnalyticsObservableAdapter() {
            @Override
            public void onNext(TrackObject trackObject) {
                trackObject.track();
            }
        };

        // observeOn moves delivery to the analytics thread, so callers return right away and every
        // track() runs one at a time in the order posted.
        mPublishAnalytics
                .observeOn(observerAnalyticsThread)
                .subscribe(analyticsObserver);
    }

    /**
     * Tracks the given track object.
     */
    private void post(TrackObject trackObject) {
        // Called only from the synchronized static track methods, which keeps onNext calls
        // serialized as the Rx observer contract requires.
        mPublishAnalytics.onNext(trackObject);
    }

    /**
     * Returns the Observable of posted track objects.
     */
    public Observable<TrackObject> getAnalyticsObservable() {
        // Subscribers to this subject receive each track object on the posting thread unless they
        // switch threads themselves.
        return mPublishAnalytics;
    }

    public static Analytics getInstance() {
        // Holder-class idiom: the singleton and its analytics thread are created on the first
        // call, and class initialization makes that creation happen once even across threads.
        return LazyHolder.INSTANCE;
    }



    /**
     * Returns a consistent user ID that the analytics implementations can use to track behaviour.
     * The id is based on a randomly generated UUID that is saved per installation.
     *
     * @return A consistent user ID unique to the users installation.
     */
    public String getAnalyticsCustomerId() {
        // Example: on a fresh install the first call generates a new UUID, stores it and caches
        // it; a later process reads the stored value, so the id stays the same across restarts.
        if (mESalesCustomerKeyCache == null) {
            // Requires initialize to have run, since mContext is null until then.
            Context context = mContext.getApplicationContext();
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A fresh UUID is built as the default on every uncached call, but it is only kept
            // when no value is stored yet.
            String eSalesCustomerKey = sharedPrefs.getString(ESALES_CUSTOMER_KEY, UUID.randomUUID().toString());
            if (!sharedPrefs.contains(ESALES_CUSTOMER_KEY)) {
                // Customer key did not exist. Default value was used. We need to save the newly created one.
                sharedPrefs.edit().putString(ESALES_CUSTOMER_KEY, eSalesCustomerKey).apply();
            }
            mESalesCustomerKeyCache = eSalesCustomerKey;
        }
        return mESalesCustomerKeyCache;
    }

    /**
     * Returns the session id that the analytics implementations can use to keep track of behaviour within one session (one app-visit).
     * The returned value is a Random UUID that is generated when the app process is created.
     *
     * @return A consistent session id unique to this app-visit.
     */
    public String getAnalyticsSessionId() {
        return mESalesSessionKey;
    }

    // ==========================================================================================
    // Track Views
    // ==========================================================================================

    /**
     * Track that a view with this fragment class is being show.
     *
     * @param activity The current activity.
     * @param cls      The fragment class for the view that is being tracked.
     */
    public static void trackFragmentView(Activity activity, Class cls) {
        // A null activity or class only logs a warning and tracks nothing.
        if (activity != null && cls != null) {
            // The simple class name becomes page_name, e.g. a class HomeFragment is reported as
            // "HomeFragment".
            String viewName = cls.getSimpleName();
            Timber.d("Track view: %s", viewName);

            // App-state values are read here on the caller's thread and read again when the view
            // object sends on the analytics thread; the later read overwrites these same keys,
            // while page_name is kept because it is not an app-state key.
            Map<String, String> parameters = getAppStateParameters(activity);
            parameters.put(GeneralParameter.Key.PAGE_NAME, viewName);
            tealiumTrackView(parameters);
        } else {
            Timber.w("Tracking view failed.");
        }
    }

    // ==========================================================================================
    // Tracking Events
    // ==========================================================================================

    /**
     * Tracks Notification Show
     */
    public static void trackNotificationShow(String notificationId, String notificationEvent) {
        // Firebase gets only the notification id and is logged directly on the caller's thread,
        // while the Tealium copy below goes through the analytics queue.
        Bundle bundle = new Bundle();
        bundle.putString(Notification.NOTIFICATION_ID_PARAMETER, notificationId);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getInstance().getContext());
        firebaseAnalytics.logEvent(Notification.NOTIFICATION_EVENT, bundle);

        Map<String, String> tealiumNotificationShowParams = new HashMap<>();
        tealiumNotificationShowParams.put(Notification.NOTIFICATION_EVENT, notificationEvent);
        tealiumNotificationShowParams.put(Notification.NOTIFICATION_NAME, notificationId);
        tealiumTrackEvent(tealiumNotificationShowParams);

    }

    /**
     * Tracks Notification open
     */
    public static void trackNotificationOpen(String notificationId, String notificationEvent) {
        // Same Tealium parameters as trackNotificationShow but no Firebase event; the two Tealium
        // events differ only by the notificationEvent value the caller passes.
        Map<String, String> tealiumNotificationOpenParams = new HashMap<>();
        tealiumNotificationOpenParams.put(Notification.NOTIFICATION_EVENT, notificationEvent);
        tealiumNotificationOpenParams.put(Notification.NOTIFICATION_NAME, notificationId);
        tealiumTrackEvent(tealiumNotificationOpenParams);

    }


    /**
     * Send a custom Tealium view event with the provided parameters.
     * The tracking itself is performed on the analytics thread.
     */
    synchronized static void tealiumTrackView(Map<String, String> tealiumViewParams) {
        // Class-level lock shared with firebaseTrack and tealiumTrackEvent, so posts from several
        // threads never overlap.
        getInstance().post(new TealiumTrackView(tealiumViewParams));
    }

    /**
     * Send an event to Firebase Analytics.
     *
     * @param eventKey The key for this event.
     * @param bundle   The bundle of values for this event.
     */
    public synchronized static void firebaseTrack(String eventKey, Bundle bundle) {
        // The bundle is kept by reference and logged later on the analytics thread, so changes the
        // caller makes after posting can reach the sent event.
        getInstance().post(new FirebaseTrackEvent(eventKey, bundle));
    }

    /**
     * Send a custom Tealium track event.
     *
     * @param eventParameters A list of String pairs to be added to the event.
     */
    public synchronized static void tealiumTrackEvent(Map<String, String> eventParameters) {
        // The caller's map is stored and later mutated on the analytics thread by getParameters,
        // which adds app-state keys to it.
        getInstance().post(new TealiumTrackEvent(eventParameters));
    }

    // ==========================================================================================
    // Methods for adding parameters to events
    // ==========================================================================================

    /**
     * Retrieves application state data. These parameters is independent of context such as view or
     * event.
     *
     * @param context Context used when retrieving data.
     * @return Map containing key-value pairs of application state data.
     */
    private static Map<String, String> getAppStateParameters(Context context) {
        // Builds a new map on each call; the keys come from AppStateParameter.Key.
        AppConfigManager configManager = AppConfigManager.getInstance();
        Map<String, String> parameters = new HashMap<>();

        // Add Country code.
        parameters.put(AppStateParameter.Key.VISIT_COUNTRY, configManager.getRetailCode());

        // Add Language code.
        parameters.put(AppStateParameter.Key.VISIT_LANGUAGE,
                       configManager.getLanguageCode());

        // Add Currency code
        if (configManager.getCurrency().getCode() != null) {
            // Currency is left out when the configured code is null; otherwise it is upper-cased
            // with a fixed locale, e.g. "eur" becomes "EUR", so the device language cannot change
            // the result.
            parameters.put(AppStateParameter.Key.CURRENCY_CODE, configManager.getCurrency().getCode().toUpperCase(Locale.US));
        }

        // Add Wifi usage
        if (LocationUtil.isConnectedToIkeaWifi(context)) {
            // Each of the wifi, location and bluetooth checks writes one of two fixed values, so
            // these three keys are always present.
            parameters.put(AppStateParameter.Key.VISIT_WIFI, AppStateParameter.Value.VISIT_WIFI_USED);
        } else {
            parameters.put(AppStateParameter.Key.VISIT_WIFI,
                           AppStateParameter.Value.VISIT_WIFI_NOT_USED);
        }

        // Add location services setting
        if (LocationUtil.isLocationEnabled(context)) {
            parameters.put(AppStateParameter.Key.LOCATION_SERVICE_SETTING,
                           AppStateParameter.Value.ENABLED);
        } else {
            parameters.put(AppStateParameter.Key.LOCATION_SERVICE_SETTING,
                           AppStateParameter.Value.DISABLED);
        }

        // Add bluetooth setting
        if (BluetoothUtil.isBluetoothEnabled(context)) {
            parameters.put(AppStateParameter.Key.BLUETOOTH_SETTING,
                           AppStateParameter.Value.ENABLED);
        } else {
            parameters.put(AppStateParameter.Key.BLUETOOTH_SETTING,
                           AppStateParameter.Value.DISABLED);
        }

        // Add VisitorType
        UserService userService = UserService.getInstance();
        User userParameter = userService.getUser();
        String userType;
        // Family status wins over login: a logged-in user with a registered family card is
        // "family", a logged-in user without family data is "private", and a user who is neither
        // is "anonymous".
        if (userParameter.isFamilyCardRegistered() || userParameter.isFamilyAccount()) {
            userType = AppStateParameter.Value.VISITOR_TYPE_FAMILY;
        } else if (userParameter.isLoggedIn()) {
            userType = AppStateParameter.Value.VISITOR_TYPE_PRIVATE;
        } else {
            userType = AppStateParameter.Value.VISITOR_TYPE_ANONYMOUS;
        }
        parameters.put(AppStateParameter.Key.VISITOR_TYPE, userType);

        // Add visiting home store
        StoreRef favStore = configManager.getFavStore();
        String favStoreString;

        // The store number is sent only when a favourite store exists and the device is judged to
        // be in it; both other cases send "none".
        if (favStore == null) {
            favStoreString = AppStateParameter.Value.NONE;
        } else if (LocationUtil.isInStore(context, favStore)) {
            favStoreString = favStore.getStoreNo();
        } else {
            favStoreString = AppStateParameter.Value.NONE;
        }
        parameters.put(AppStateParameter.Key.VISIT_IN_STORE, favStoreString);
        // Holds seven keys when the currency code is null, otherwise all eight listed in
        // COMMON_PARAMETER_LIST.
        return parameters;
    }

    // ==========================================================================================
    // Initialization and Connections
    // ==========================================================================================

    public void initialize(Application application) {
        // The context is stored before the background Tealium setup starts, so context readers
        // work even while Tealium is still missing.
        mContext = application.getApplicationContext();
        // Both flags false makes getEnvironment pick prod. Tealium is created off the main thread,
        // and Tealium events tracked before it finishes are dropped by the null checks in the
        // Tealium track objects.
        new LoadTealiumConfig(false, false).execute(application);
    }

    private Context getContext() {
        return mContext;
    }


    private Tealium getTealiumInstance() {
        // Returns null until LoadTealiumConfig has created the instance under the shared key.
        return Tealium.getInstance(TEALIUM_INSTANCE_KEY);
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        // Needs a non-null context, so Firebase track objects depend on initialize having run.
        return FirebaseAnalytics.getInstance(getContext());
    }

    // ==========================================================================================
    // Interfaces
    // ==========================================================================================
    public interface TrackObject<T> {
        /**
         * Firebase objects return their event name; Tealium objects return null.
         */
        String getEventKey();

        /**
         * Tealium objects build this on each call, merging in app-state data.
         */
        T getParameters();

        /**
         * Runs on the analytics thread, called by the subject's observer.
         */
        void track();
    }

    // ==========================================================================================
    // Observer
    // ==========================================================================================
    @SuppressWarnings("rawtypes")
    private static class AnalyticsObservableAdapter implements Observer<TrackObject> {
        /**
         * Empty defaults let the anonymous observer in the constructor override only onNext.
         */
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(TrackObject trackObject) {

        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
        }

        @Override
        public void onComplete() {

        }
    }


    // ==========================================================================================
    // Helper classes
    // ==========================================================================================

    private static class TealiumTrackView extends TealiumTrackObject {


        TealiumTrackView(Map<String, String> params) {
            super(params);
        }


        @Override
        public void track() {
            // The first argument is passed as null, so the view's name travels only as page_name
            // in the data map.
            if (Analytics.getInstance().getTealiumInstance() != null) {
                Analytics.getInstance().getTealiumInstance().trackView(null,
                                                                       getParameters()
                );
            }
        }
    }


    private static class TealiumTrackEvent extends TealiumTrackObject {


        TealiumTrackEvent(Map<String, String> params) {
            super(params);
        }


        @Override
        public void track() {
            // The Tealium instance is created asynchronously and may not exist yet
            if (Analytics.getInstance().getTealiumInstance() != null) {
                // Like views, events pass null for the event name and carry everything in the data
                // map.
                Analytics.getInstance().getTealiumInstance().trackEvent(null, getParameters());
            }
        }
    }

    private static class FirebaseTrackEvent implements TrackObject<Bundle> {
        /**
         * Firebase event name passed to logEvent.
         */
        private final String mCategoryKey;
        private final Bundle mValuesBundle;


        FirebaseTrackEvent(String categoryKey, Bundle valueBundle) {
            mCategoryKey = categoryKey;
            mValuesBundle = valueBundle;
        }


        @Override
        public void track() {
            // Unlike the Tealium objects, no null check is made and no app-state data is added;
            // the bundle is logged exactly as posted.
            Analytics.getInstance().getFirebaseAnalytics().logEvent(mCategoryKey, mValuesBundle);
        }


        @Override
        public String getEventKey() {
            return mCategoryKey;
        }


        @Override
        public Bundle getParameters() {
            return mValuesBundle;
        }
    }

    // ==========================================================================================
    // Defined key and values
    // ==========================================================================================
    public static class GeneralParameter {


        public static class Key {
            public static final String PAGE_NAME = "page_name";
            static final String PAGE_EVENT = "page_event";
        }


        static class Value {

            static final String FUNCTION = "function";
            static final String GREATER_THAN_SYMBOL = ">";
        }
    }

    private static class AppStateParameter {

        /**
         * The eight keys that getAppStateParameters can fill, currency being the only optional
         * one.
         */
        private static final List<String> COMMON_PARAMETER_LIST = Collections.unmodifiableList(Arrays.asList(
                Key.VISIT_COUNTRY,
                Key.VISIT_LANGUAGE,
                Key.VISIT_WIFI,
                Key.CURRENCY_CODE,
                Key.VISITOR_TYPE,
                Key.BLUETOOTH_SETTING,
                Key.LOCATION_SERVICE_SETTING,
                Key.VISIT_IN_STORE
        ));


        static class Key {

            static final String VISIT_COUNTRY = "visit_country";

            static final String VISIT_LANGUAGE = "visit_language";

            static final String CURRENCY_CODE = "currency_code";

            static final String VISIT_WIFI = "visit_wifi";

            static final String VISITOR_TYPE = "visitor_type";

            static final String BLUETOOTH_SETTING = "bluetooth";

            static final String LOCATION_SERVICE_SETTING = "location_tracking";

            static final String VISIT_IN_STORE = "visit_in_store";
        }


        static class Value {

            static final String ENABLED = "enabled";

            static final String DISABLED = "disabled";

            static final String VISIT_WIFI_USED = "used";

            static final String VISIT_WIFI_NOT_USED = "not used";

            static final String VISITOR_TYPE_PRIVATE = "private";

            static final String VISITOR_TYPE_FAMILY = "family";

            static final String VISITOR_TYPE_ANONYMOUS = "anonymous";

            static final String NONE = "none";

        }

    }

    // ==========================================================================================
    // Track Object
    // ==========================================================================================

    public abstract static class TealiumTrackObject implements TrackObject<Map<String, String>> {
        /**
         * Caller's map, kept by reference and grown by getParameters.
         */
        private final Map<String, String> mParameters;


        TealiumTrackObject(Map<String, String> parameters) {
            mParameters = parameters;
        }


        @Override
        public String getEventKey() {
            // Tealium tracking does not use an event key.
            return null;
        }


        @Override
        public Map<String, String> getParameters() {
            // Called from track() on the analytics thread, so app state is read at send time
            // rather than at post time.
            final Map<String, String> appStateParameters = getAppStateParameters(getInstance()
                    .getContext()
            );
            // putAll replaces any caller value under an app-state key, e.g. a caller's
            // visit_country is overwritten by the configured retail code.
            mParameters.putAll(appStateParameters);
            printParameters(mParameters);
            return mParameters;
        }


        private static void printParameters(Map<String, String> parameters) {
        }

    }

    private static class LazyHolder {
        private static final Analytics INSTANCE = new Analytics();
    }

    public static final class Views {
        public final static String HOME_FRAGMENT = "home page";
        /**
         * Used as the middle segment of the ratings page_event value.
         */
        final static String PRODUCT_INFORMATION_PAGE = "pip";
    }

    public static final class Notification {
        // Tealium parameters keys
        public static final String NOTIFICATION_EVENT = "notification_event";
        public static final String NOTIFICATION_NAME = "notification_name";
        static final String NOTIFICATION_ID_PARAMETER = "notification_id";

    }


    public static final class Ar {
        private static final String PLAYBACK_VIDEO_PERCENTAGE = "ar_viewed";
        private static final String PLAYBACK_VIDEO_ID = "ar_id";

        /**
         * Sends the percentage as decimal text, e.g. 75 becomes "75".
         */
        public static void trackPlaybackStatus(String videoId,
                                               int videoPlaybackPercentage) {
            Map<String, String> params = new HashMap<>();
            params.put(PLAYBACK_VIDEO_ID, videoId);
            params.put(PLAYBACK_VIDEO_PERCENTAGE, String.valueOf(videoPlaybackPercentage));
            Analytics.tealiumTrackEvent(params);
        }
    }


    public static final class VisualSearch {
        private final static String TOP_VISUAL = "top_visual";
        private final static String SEARCH_NAVIGATION = "search_event";
        private final static String SEARCH_POSITION = "search_position";
        private final static String CLICKED_PRODUCT = "clicked_product";

        private final static String NAVIGATION = "navigation";


        public static void trackTopProducts(String topProduct) {
            Map<String, String> params = new HashMap<>();
            params.put(TOP_VISUAL, topProduct);
            Analytics.tealiumTrackEvent(params);
        }

        /**
         * The position is sent as text beside the fixed navigation marker under search_event.
         */
        public static void trackSearchPositionClick(int position, String productId) {
            HashMap<String, String> params = new HashMap<>();
            params.put(SEARCH_POSITION, Integer.toString(position));
            params.put(SEARCH_NAVIGATION, NAVIGATION);
            params.put(CLICKED_PRODUCT, productId);
            Analytics.tealiumTrackEvent(params);
        }
    }

    public enum ANALYTICS_PUSH {
        NOTIFICATION_CLICK,
        NONE
    }

    public static final class ShoppingList {
        private static final String STOCK_NOTIFICATION_KEY = "stock_notification";

        /**
         * Sends one key whose value is the caller's string.
         */
        public static void trackStockNotification(String keyUrl) {
            Map<String, String> param = new HashMap<>();
            param.put(STOCK_NOTIFICATION_KEY, keyUrl);
            Analytics.tealiumTrackEvent(param);
        }
    }

    public static final class ShoppingListSyncFailures {
        private static final String SHOPPING_LIST_SYNC_FAILURE_EVENT = "shopping_list_sync_failure";
        private static final String SHOPPING_LIST_EVENT_SYNC_CODE = "sync_status_code";
        private static final String SHOPPING_LIST_EVENT_SYNC_EVENT = "sync_event";
        private static final String SHOPPING_LIST_EVENT_SYNC_MESSAGE = "sync_message";

        /**
         * Logged straight to Firebase on the caller's thread, bypassing the analytics queue; needs
         * initialize for the context.
         */
        public static void trackShoppingListSyncFailure(int responseCode, String syncEvent,
                                                        String message) {
            Bundle bundle = new Bundle();
            bundle.putInt(SHOPPING_LIST_EVENT_SYNC_CODE, responseCode);
            bundle.putString(SHOPPING_LIST_EVENT_SYNC_EVENT, syncEvent);
            // An empty or null message omits the sync_message key rather than sending an empty
            // value.
            if (!TextUtils.isEmpty(message)) {
                bundle.putString(SHOPPING_LIST_EVENT_SYNC_MESSAGE, message);
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(
                    getInstance().getContext());
            firebaseAnalytics.logEvent(SHOPPING_LIST_SYNC_FAILURE_EVENT, bundle);

        }

        public static void trackShoppingListSyncFailure(int responseCode, String syncEvent) {
            // A null message means the event carries only the code and the sync event.
            trackShoppingListSyncFailure(responseCode, syncEvent, null);
        }
    }

    public static final class RatingsAndReviews {
        private static final String RATINGS_VALUE = "rating";

        public static void trackRatingsAndReviewsStart() {
            Timber.d("RatingsAndReviews start tracked");
            // Reads mContext directly; the same map gets app-state data again on the analytics
            // thread.
            final Map<String, String> params = getAppStateParameters(getInstance().mContext);
            // The joined value is "function>pip>rating".
            params.put(GeneralParameter.Key.PAGE_EVENT,
                             GeneralParameter.Value.FUNCTION
                                     + GeneralParameter.Value.GREATER_THAN_SYMBOL + Views.PRODUCT_INFORMATION_PAGE
                                     + GeneralParameter.Value.GREATER_THAN_SYMBOL + RATINGS_VALUE
            );
            tealiumTrackEvent(params);

        }

    }

    public static final class Notifications {
        private static final String NOTIFICATION_EVENT_KEY = "notification_event";
        private static final String NOTIFICATION_NAME_KEY = "notification_name";

        @SuppressWarnings("unused")
        public enum NotificationEvent {
            RECEIVE_INSTOCK, OPEN_INSTOCK
        }


        public static void trackNotificationEvent(NotificationEvent notificationEvent,
                                                  String productNo) {
            Timber.d("NotificationEvent: type=%s, productNo=%s", notificationEvent, productNo);
            Map<String, String> params = new HashMap<>();
            // The enum name is lower-cased with a fixed locale, e.g. OPEN_INSTOCK becomes
            // "open_instock".
            params.put(NOTIFICATION_EVENT_KEY,
                             notificationEvent.name().toLowerCase(Locale.US)
            );
            // The product number goes under notification_name, the same key string the top-level
            // notification methods use.
            params.put(NOTIFICATION_NAME_KEY, productNo);
            Analytics.tealiumTrackEvent(params);
        }
    }

    /**
     * AsyncTask that builds the Tealium config on a background thread; initialize starts it.
     */
    private static class LoadTealiumConfig extends AsyncTask<Application, Void, Void> {

        private static final String ACCOUNT_NAME = "ikea";

        private static final String PROFILE_NAME = "global-kompis-app-android";

        private static final String DEV_ENVIRONMENT = "dev";
        private static final String QA_ENVIRONMENT = "qa";
        private static final String PROD_ENVIRONMENT = "prod";

        private final boolean mIsDebug;
        private final boolean mIsJenkinsBuild;


        LoadTealiumConfig(boolean isDebug, boolean isJenkins) {
            mIsDebug = isDebug;
            mIsJenkinsBuild = isJenkins;

        }


        @Override
        protected Void doInBackground(Application... params) {
            final String env = getEnvironment(mIsDebug, mIsJenkinsBuild);
            Tealium.Config config = Tealium.Config.create(params[0],
                                                          ACCOUNT_NAME, PROFILE_NAME,
                                                          env
            );

            // Every WebView the Tealium library creates accepts third-party cookies.
            config.getEventListeners()
                  .add((WebViewCreatedListener) webView -> CookieManager.getInstance()
                                                                        .setAcceptThirdPartyCookies(
                                                                                webView, true));

            // Lifecycle tracking is set up under the same key first, then the instance is created;
            // from here on getTealiumInstance can find it.
            LifeCycle.setupInstance(TEALIUM_INSTANCE_KEY, config, true);
            Tealium.createInstance(TEALIUM_INSTANCE_KEY, config);

            return null;
        }


        /**
         * A debug build picks qa when the second flag is also set and dev otherwise; a non-debug
         * build picks prod whatever the second flag is.
         */
        private String getEnvironment(boolean isDebug, boolean isJenkins) {
            if (isDebug) {
                if (isJenkins) {
                    return QA_ENVIRONMENT;
                }
                return DEV_ENVIRONMENT;
            }
            return PROD_ENVIRONMENT;
        }

    }

    public static final class AnalyticsFirebase {

        public static void setUserProperties(List<Pair<String, String>> list) {
            // The context is null until initialize runs; in that case the call logs and sets
            // nothing.
            Context context = Analytics.getInstance().getContext();
            if(context == null) {
                Timber.d("Failed to set user properties.");
                return;
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Each pair is set both as a Firebase user property and a Crashlytics custom key; a
            // repeated key leaves the later value in place.
            for (Pair<String, String> entry : list) {
                String key = entry.first;
                String value = entry.second;
                firebaseAnalytics.setUserProperty(key, value);
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
            }
        }
        public static final class Builder {
            private static final String MARKET_KEY = "market";
            private static final String STORE_KEY = "store";
            private static final String LANGUAGE_KEY = "language";

            /**
             * Filled in call order; blank values are never added.
             */
            private final ArrayList<Pair<String, String>> mUserPropertiesList = new ArrayList<>();

            public Builder setMarket(String market) {
                // A null or empty market is skipped, so setMarket("") leaves the list unchanged.
                if (!TextUtils.isEmpty(market)) {
                    mUserPropertiesList.add(new Pair<>(MARKET_KEY, market));
                }
                return this;
            }

            public Builder setStore(String store) {
                if (!TextUtils.isEmpty(store)) {
                    mUserPropertiesList.add((new Pair<>(STORE_KEY, store)));
                }
                return this;
            }

            public Builder setLanguage(String language) {
                if (!TextUtils.isEmpty(language)) {
                    mUserPropertiesList.add((new Pair<>(LANGUAGE_KEY, language)));
                }
                return this;
            }

            public List<Pair<String, String>> build() {
                // Returns the builder's own list, not a copy, so later setter calls on the same
                // builder also appear in it.
                return mUserPropertiesList;
            }
        }
    }
}
