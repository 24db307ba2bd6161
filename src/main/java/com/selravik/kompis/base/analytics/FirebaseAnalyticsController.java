/*
 * Wraps FirebaseAnalytics in a process-wide singleton. initialize(Application) creates it once
 * from the application context, and getInstance simply returns it, giving null before initialize.
 * Events go out through firebaseTrack, and user properties are applied by setUserProperties from a
 * list of key/value pairs, which the nested Builder assembles. getAnalyticsCustomerId lazily
 * creates a random UUID, persists it in the default SharedPreferences and caches it in memory.
 */
package com.selravik.kompis.base.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAnalyticsController {
    private static final String ESALES_CUSTOMER_KEY = "ESALES_CUSTOMER_KEY";

    /**
     * The field is static but is assigned in the constructor, so it is only usable after
     * initialize has created the instance.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    public static FirebaseAnalyticsController firebaseAnalyticsController;
    private Context mContext;
    private String mESalesCustomerKeyCache;
    public  static  final  String METHOD="method";

    private FirebaseAnalyticsController(Context context) {
        mContext = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        // setSessionTimeoutDuration takes milliseconds, so sessions time out after 20 seconds of
        // inactivity.
        firebaseAnalytics.setSessionTimeoutDuration(20000);
    }

    public static FirebaseAnalyticsController getInstance() {
        return firebaseAnalyticsController;
    }

    /**
     * Only the first call creates the instance, and later calls keep that first instance and its
     * context.
     */
    public static void initialize(Application application) {
        if (firebaseAnalyticsController == null) {
            firebaseAnalyticsController = new FirebaseAnalyticsController(application.getApplicationContext());
        }
    }

    /**
     * The first call reads the stored key, falling back to a freshly generated UUID. If the key
     * was absent, that UUID is written back with apply, so the same id is returned after a
     * restart. The field cache then lets later calls skip SharedPreferences entirely.
     */
    public String getAnalyticsCustomerId() {
        if (mESalesCustomerKeyCache == null) {
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());
            String uuid = preferences.getString(ESALES_CUSTOMER_KEY, UUID.randomUUID().toString());

            if (!preferences.contains(ESALES_CUSTOMER_KEY)) {
                preferences.edit()
                        .putString(ESALES_CUSTOMER_KEY, uuid)
                        .apply();
            }
            mESalesCustomerKeyCache = uuid;
        }
        return mESalesCustomerKeyCache;
    }


    /**
     * The method is synchronized, so concurrent callers log their events through this instance one
     * at a time.
     */
    public synchronized void firebaseTrack(String event, Bundle bundle){
        firebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Pairs are applied in list order, so a key repeated later in the list overwrites the earlier
     * value, and an empty list sets nothing.
     */
    public void setUserProperties(List<Pair<String, String>> userPropertiesList) {

        for (Pair<String, String> pair : userPropertiesList) {
            String key = pair.first;
            String value = pair.second;
            firebaseAnalytics.setUserProperty(key, value);
        }
    }


    /**
     * Each setter skips null or empty input. Country, store and language each store the same value
     * under two keys; for example, setCountry("SE") adds country=SE and cc=SE.
     */
    public static final class Builder {
        private static final String COUNTRY_CODE = "cc";
        private static final String LANGUAGE_CODE = "lc";
        private static final String STORE_KEY = "store";
        private static final String STORE = "Store";
        private static final String LANGUAGE_KEY = "language";
        private static final String USERID = "userId";
        private static final String MARKET_KEY="country";

        private final ArrayList<Pair<String, String>> mUserPropertiesList =
        new ArrayList<>();

        public Builder setCountry(String country) {
            if (!TextUtils.isEmpty(country)) {
                mUserPropertiesList.add(new Pair<>(MARKET_KEY, country));
                mUserPropertiesList.add(new Pair<>(COUNTRY_CODE, country));
            }
            return this;
        }

        public Builder setStore(String store) {
            if (!TextUtils.isEmpty(store)) {
                mUserPropertiesList.add(new Pair<>(STORE_KEY, store));
                mUserPropertiesList.add(new Pair<>(STORE, store));
            }
            return this;
        }

        public Builder setLanguage(String language) {
            if (!TextUtils.isEmpty(language)) {
                mUserPropertiesList.add(new Pair<>(LANGUAGE_KEY, language));
                mUserPropertiesList.add(new Pair<>(LANGUAGE_CODE, language));
            }
            return this;
        }

        public Builder setUserId(String userId) {
            if (!TextUtils.isEmpty(userId)) {
                mUserPropertiesList.add(new Pair<>(USERID, userId));
            }
            return this;
        }

        /**
         * The internal list itself is returned rather than a copy, so setter calls made after
         * build also change the list already handed out.
         */
        public List<Pair<String, String>> build () {
            return mUserPropertiesList;

        }
    }


}
