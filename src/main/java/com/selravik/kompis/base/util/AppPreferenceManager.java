/*
 * Keeps a handful of app-wide values in one private SharedPreferences file behind a single
 * process-wide instance: a day count, an order-success count, an update-dialog flag, a card number
 * string and a guest favourite string. init must run before any getInstance call, or getInstance
 * throws IllegalStateException, whose message points to the Application class. Each setter writes
 * through one shared editor and calls apply. apply updates the in-memory copy at once and writes
 * to disk in the background. Each getter reads straight from the preferences and returns a fixed
 * fallback when the key has never been written.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferenceManager {

    /**
     * All data for the preference manager is stored in the preference
     * manager will be stored and retrieve using this appPref key
     */
    private static final String APP_PREFS_NAME = "appPref";
    private static final String IS_SHOW_UPDATE_DIALOG = "updateLocationDialog";
    private static final String IN_APP_RATING_DAY_COUNT = "inAppRatingDayCount";
    private static final String IN_APP_RATING_ORDER_SUCCESS_COUNT = "inAppRatingOrderSuccessCount";
    private static final String CARD_NUMBER = "cardNumber";
    private static final String GUEST_DEFAULT_FAV = "guestFav";
    /**
     * The single instance. It stays null until init runs, and every later init call keeps the
     * first one.
     */
    private static AppPreferenceManager appPreferenceManager = null;
    private final SharedPreferences sharedPreferences;
    /**
     * One editor is created once and reused by every setter, so a put is only saved once apply
     * runs after it.
     */
    private final SharedPreferences.Editor editor;

    private AppPreferenceManager(Context context){
        sharedPreferences = context.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static synchronized AppPreferenceManager getInstance() {
        if (appPreferenceManager == null) {
            throw new IllegalStateException(
                    "AppPreferenceManager is not initialised, this should be done in your Application class");
        }
        return appPreferenceManager;
    }

    /**
     * This is called to initialise the AppPreferenceManager
     * @param context is needed to get the shared Preference
     */
    public static synchronized void init(Context context) {
        // Only the first call creates the instance; a later call with a different context has no
        // effect.
        if (appPreferenceManager == null) {
            appPreferenceManager = new AppPreferenceManager(context);
        }
    }

    public void setInAppRatingDayCount(long value) {
        editor.putLong(IN_APP_RATING_DAY_COUNT, value);
        editor.apply();
    }

    public long getInAppRatingDayCount() {
        // Returns 0 until a value has been stored.
        return sharedPreferences.getLong(IN_APP_RATING_DAY_COUNT, 0);
    }

    public void setInAppRatingOrderSuccessCount(int orderSucessCount) {
        editor.putInt(IN_APP_RATING_ORDER_SUCCESS_COUNT, orderSucessCount);
        editor.apply();
    }

    public int getInAppRatingOrderSuccessCount() {
        return sharedPreferences.getInt(IN_APP_RATING_ORDER_SUCCESS_COUNT, 0);
    }


    public void setIsShowUpdateDialog(boolean value) {
        editor.putBoolean(IS_SHOW_UPDATE_DIALOG, value);
        editor.apply();
    }

    public boolean getIsShowUpdateDialog() {
        return sharedPreferences.getBoolean(IS_SHOW_UPDATE_DIALOG, false);
    }

    public void setCardNumber(String value) {
        editor.putString(CARD_NUMBER, value);
        editor.apply();
    }

    public String getCardNumber(){
        // Returns null when no card number has been saved, so callers must handle null.
        return  sharedPreferences.getString(CARD_NUMBER, null);
    }

    public void setGuestDefaultFav(String guestDefaultFav){
        editor.putString(GUEST_DEFAULT_FAV, guestDefaultFav);
        editor.apply();
    }

    public String getGuestDefaultFav() {
        // Returns an empty string rather than null when unset, unlike getCardNumber.
        return  sharedPreferences.getString(GUEST_DEFAULT_FAV, "");
    }
}
