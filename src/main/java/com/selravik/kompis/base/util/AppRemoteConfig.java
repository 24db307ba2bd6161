/*
 * Wraps Firebase Remote Config in a single instance that init builds once per process. The
 * constructor initialises FirebaseApp, sets a zero minimum fetch interval, loads defaults from an
 * XML resource and starts an asynchronous fetch-and-activate. Every getter reads one key from the
 * currently active config, so values change only after a fetch has been activated. Until then,
 * values come from the XML defaults, or from the library's own empty, false or zero values for
 * keys that are missing there. Each getter first checks the Firebase field for null and otherwise
 * falls back to a hard-coded value chosen per method.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Color;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.selravik.kompis.base.R;

import timber.log.Timber;

public final class AppRemoteConfig {

    /**
     * This is a firebase instance/variable that we use to get the firebase remote config
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * This is a key variable for Checkout feature enable in remote config
     */
    final String ANDROID_CHECKOUT_FEATURE_ENABLE = "enableCheckout";

    /**
     * This is a key variable for app updater dialog enable in remote config
     */
    final String ANDROID_MIN_VERSION = "appMinVersion";

    /**
     * This is a key variable for app updater dialog enable in remote config
     */
    final String ANDROID_MIN_VERSION_CODE = "appMinVersionCode";

    /**
     * This is a key variable for time interval to retrive new config changes
     */
    final long REFERSH_INTERVAL_TIME = 0;


    /**
     * Each key string must match the parameter name used in Remote Config and in the XML defaults.
     * A mismatched key makes its getter silently return the library's empty, false or zero value.
     */
    final String ANDROID_CHECKOUT_URL = "checkOutUrl";

    final String ANDROID_VISUAL_SEARCH_ENABLE = "visualSearchEnable";

    final String ANDROID_PLAY_STORE_URL = "appStoreUrl";

    final String ANDROID_CONTACT_US = "contact_us";

    final String ANDROID_SORT_ENABLED = "isCatalogSortEnabled";

    final String ANDROID_SHOULDSHOWINCLUDEDDELIVERYINFO = "shouldShowIncludedDeliveryInfo";

    final String ANDROID_SHOULDSHOWVATINFO = "shouldShowVatInfo";

    final String ANDROID_SHOULDSHOWEULAPOLICY = "shouldShowEulaPolicy";

    final String ANDROID_EULA_IKEA = "eula_IKEA";

    /**
     * These rating keys reuse the names of the AppPreferenceManager keys, but they live in Remote
     * Config, not in SharedPreferences. The values are read here as strings, so callers must parse
     * them into numbers themselves.
     */
    private final String ANDROID_IN_APP_RATING_DAY_COUNT = "inAppRatingDayCount";

    private final String ANDROID_IN_APP_RATING_ORDER_SUCCESS_COUNT =
            "inAppRatingOrderSuccessCount";

    private final String ANDROID_IN_APP_RATING_REVIEW_ENABLED = "isInAppRatingReviewEnabled";

    private final String ANDROID_IRW_COOKIE_DELIMETAR = "irwCookieDelimetar";

    final String ANDROID_IS_TRAILING_TAG_ENCODED = "isTrailingTagEncoded";

    final String ANDROID_FLASH_BANNER = "banners";

    final String ANDROID_MEXICO_INVOICING_LINK = "mexicoInvoicingLink";

    final String ANDROID_TERMS_OF_PURCHASE_LINK = "termsOfPurchase";

    final String ANDROID_TERMS_AND_CONDITIONS_LINK = "termsAndConditions";

    final String ANDROID_SHOULD_WATCH_PRODUCT_SHOW = "shouldWatchProductShow";

    final String ANDROID_CENTRAL_UNIT_CODE = "centralUnitCode";

    final String ANDROID_IS_CENTRAL_UNIT_CODE_SUPPORTED = "isCentralUnitSupported";

    /**
     * Item counts are also read as strings and have to be parsed by the caller.
     */
    final String ANDROID_NUM_OF_NEW_ITEMS = "numOfNewItems";

    final String ANDROID_NUM_OF_POPULAR_ITEMS = "numOfPopularItems";

    final String ANDROID_SHOW_PRODUCT_RECALL = "showProductRecall";

    final String ANDROID_TRACK_YOUR_ORDER_URL = "trackOrderURL";

    final String ANDROID_SHOULD_SHOW_TRACK_YOUR_ORDER = "showTrackOrder";

    /**
     * This key is only read through getScanStores, which also requires the scan-and-go flag to be
     * true.
     */
    final String SCAN_FEATURE_STORES = "scanFeatureStores";

    final String IS_SCAN_GO_FEATURE_ENABLE = "isScanAndGoFeatureEnable";

    final String ANDROID_TRACK_ORDER_OPTION = "trackOrder";

    final String ANDROID_NEW_APP_MIGRATION = "newAppMigration";

    final String ANDROID_NLP_LABEL = "nlpLabel";

    final String ANDROID_VS_IMAGES = "vsRecommendedImages";

    final String SCAN_HEADER_MEDIA_INFO = "scanHeaderMediaInfo";

    final String SCAN_FOOTER_MEDIA_INFO = "scanFooterMediaInfo";

    final String IS_SCAN_AND_GO_BARCODE_ENABLE = "isScanAndGoBarCodeEnable";

    final String IS_SCAN_AND_GO_COLLECT_ENABLE = "isScanAndGoCollectEnable";

    final String SCAN_AND_GO_STORE_TIME = "scanAndGoStoreTiming";

    final String SCAN_FEATURE_HEADER_API_KEY = "scanFeatureHeaderApiKey";

    /**
     * Expected to hold a colour string that Color.parseColor accepts, such as a "#RRGGBB" hex
     * value; getNLPColour handles values it cannot parse.
     */
    final String ANDROID_NLP_COLOR = "newLowerPriceColor";

    final String ANDROID_ICAPS_RELEASE_DATE = "iCapsReleaseDate";

    final String ANDROID_INFORMATION = "information";

    final String ANDROID_DEVICE_UTIL = "deviceUtil";
    /**
     * This variable is used to check only 1 instance of the firebase remote config
     */
    private static AppRemoteConfig sInstance = null;

    /**
     * @param context is required to use Application context
     *
     * This is the constructer that we use to initialise the firebase remote config
     */
    private AppRemoteConfig(Context context) {
        // Initialize Firebase Apis
        FirebaseApp.initializeApp(context);
        // Obtain Firebase Remote Config instance
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Allow fetching without a minimum interval
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(REFERSH_INTERVAL_TIME)
                .build();
        // A zero minimum fetch interval lets every fetchAndActivate call go to the server instead
        // of being served from the cached fetch result.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Update default values from XML.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Starts the first fetch during construction, so calling init already triggers network
        // work. Getters called before the fetch completes see only the default values.
        fetchAndActivate();
    }

    /**
     * @param context is passed to pass context to Contructer
     * This makes sure that only one instance of the Remote Config is initialised ever
     */
    public static synchronized void init(Context context) {
        // Only the first call builds the instance, so FirebaseApp initialisation and the first
        // fetch happen once per process; contexts passed to later calls are ignored.
        if (sInstance == null) {
            sInstance = new AppRemoteConfig(context);
        }
    }

    /**
     *
     * @return AppRemoteConfig if config is already initialsed else throw exception
     */
    public static AppRemoteConfig getInstance() {
        // Throws if init has not run yet, so init must come before any getter call.
        if (sInstance == null) {
            throw new IllegalStateException("AppRemoteConfig is not initialised, this should be done in your Application class");
        }
        return sInstance;
    }

    /**
     * this method is used to get new parameters from firebase config
     */
    public void fetchAndActivate()
    {
        // The result arrives on a listener, so this method returns before any new values are
        // active. On success it logs and calls activate. On failure it only logs, and the
        // previously active or default values stay in use.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Timber.d("Remote Config Fetch Succeeded");
                mFirebaseRemoteConfig.activate();
            } else {
                Timber.d("Remote Config Fetch Failed");
            }
        });
    }

    /**
     * Every getter below has the same shape: read one key if the Firebase instance exists,
     * otherwise return a per-method fallback. The fallbacks differ: the visual search, sort,
     * delivery info, VAT info, EULA policy and product recall flags fall back to true, and the
     * other boolean flags to false.
     */
    public boolean isCheckoutFeatureSupport()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_CHECKOUT_FEATURE_ENABLE) : false;
    }

    public String getANDROID_CHECKOUT_URL()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_CHECKOUT_URL) : "";
    }

    public boolean isVisualSearchEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_VISUAL_SEARCH_ENABLE) : true;
    }

    public String getANDROID_PLAY_STORE_URL()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_PLAY_STORE_URL) : "";
    }

    public String getANDROID_CONTACT_US()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_CONTACT_US) : "";
    }

    public boolean isSortEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SORT_ENABLED) : true;
    }

    public boolean shouldShowIncludedDeliveryInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWINCLUDEDDELIVERYINFO) : true;
    }

    public boolean shouldShowVatInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWVATINFO) : true;
    }

    public boolean shouldShowEulaPolicy() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULDSHOWEULAPOLICY) : true;
    }

    public String getEula_IKEA() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_EULA_IKEA) : "";
    }

    /**
     * Returned as text, so the caller converts it, e.g. "7" becomes 7. The caller must also cope
     * with an empty or non-numeric value.
     */
    public String getInAppRatingDayCount() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_IN_APP_RATING_DAY_COUNT) : "";
    }

    public String getInAppRatingOrderSuccessCount() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_IN_APP_RATING_ORDER_SUCCESS_COUNT) : "";
    }

    public boolean isInAppRatingReviewEnabled() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IN_APP_RATING_REVIEW_ENABLED) : false;
    }

    public String getIRWCookieDelimetar(){
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_IRW_COOKIE_DELIMETAR) : "";
    }

    public boolean isTralingTagEncoded() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_TRAILING_TAG_ENCODED) : false;
    }

    /**
     * Returns raw JSON text. Parsing it, and handling malformed content, is left to the caller.
     */
    public String getFlashBannerJson() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_FLASH_BANNER) : "";
    }

    public String getMexicoInvoicingLink() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_MEXICO_INVOICING_LINK) : "";
    }

    public String getTermsOfPurchaseLink() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_TERMS_OF_PURCHASE_LINK) : "";
    }

    public String getTermsAndConditions() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_TERMS_AND_CONDITIONS_LINK) : "";
    }

    public boolean shouldWatchProductShow() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULD_WATCH_PRODUCT_SHOW) : false;
    }

    public String getCentralUnitCode() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_CENTRAL_UNIT_CODE) : "";
    }

    public boolean isCentralUnitCodeSupported() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_IS_CENTRAL_UNIT_CODE_SUPPORTED) : false;
    }

    public String getNumOfNewItems() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_NUM_OF_NEW_ITEMS) : "";
    }

    public String getNumOfPopularItems() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_NUM_OF_POPULAR_ITEMS) : "";
    }

    public boolean getShowProductRecall() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOW_PRODUCT_RECALL) : true;
    }

    /**
     * Reads the version-code key as a long, with 0L as the fallback. The separate
     * ANDROID_MIN_VERSION key is not read by this method.
     */
    public long minAndroidVersion() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getLong(ANDROID_MIN_VERSION_CODE) : 0L;
    }

    public String getTrackYourOrderUrl()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_TRACK_YOUR_ORDER_URL) : "";
    }

    public boolean shouldShowTrackYourOrder()
    {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(ANDROID_SHOULD_SHOW_TRACK_YOUR_ORDER) : false;
    }

    /**
     * Returns raw JSON text that the caller must parse.
     */
    public String getTrackOrderOptionJson() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_TRACK_ORDER_OPTION) : "";
    }

    public String getNewAppMigrationJson() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_NEW_APP_MIGRATION) : "";
    }


    public String getiCapsReleaseDate() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_ICAPS_RELEASE_DATE) : "";
    }

    /**
     * Returns raw JSON text that the caller must parse.
     */
    public String getInformationJson() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_INFORMATION) : "";
    }

    public String getDeviceUtil() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_DEVICE_UTIL) : "";
    }

    public String getNLPLabel() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_NLP_LABEL) : "";
    }


    public String getVSRecommendedJson() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(ANDROID_VS_IMAGES) : "";
    }

    public String getScanStores() {
        // Both conditions must hold. If the scan-and-go flag is false, the store list is never
        // read and an empty string comes back, even when the config does hold a list.
        return mFirebaseRemoteConfig != null && isStoreFeatureEnable() ? mFirebaseRemoteConfig.getString(SCAN_FEATURE_STORES) : "";
    }

    /**
     * Also gates getScanStores, so turning this flag off hides the scan store list as well.
     */
    public boolean isStoreFeatureEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(IS_SCAN_GO_FEATURE_ENABLE) : false;
    }

    public String getScanHeaderStaticMediaInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(SCAN_HEADER_MEDIA_INFO) : "";
    }

    public String getScanFooterMediaInfo() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(SCAN_FOOTER_MEDIA_INFO) : "";
    }

    public boolean isScanAndGoBarcodeEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(IS_SCAN_AND_GO_BARCODE_ENABLE) : false;
    }

    public boolean isScanAndGoCollectEnable() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getBoolean(IS_SCAN_AND_GO_COLLECT_ENABLE) : false;
    }

    public String getScanStoresTimings() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(SCAN_AND_GO_STORE_TIME) : "";
    }

    public String getApiClientForScanFeature() {
        return mFirebaseRemoteConfig != null ? mFirebaseRemoteConfig.getString(SCAN_FEATURE_HEADER_API_KEY) : "";
    }

    public int getNLPColour() {
        // Starts from the built-in colour, so the method returns a valid colour int whichever
        // branch runs.
        int parsedColor = Color.parseColor("#CC0008");
        try {
            // Color.parseColor throws IllegalArgumentException for input it cannot parse. For
            // example, "#00AA00" parses, but "00AA00" without the leading '#' is treated as a
            // colour name and rejected. The catch turns any such failure into the built-in colour
            // instead of crashing the caller.
            parsedColor = mFirebaseRemoteConfig != null ? Color.parseColor(mFirebaseRemoteConfig.getString(ANDROID_NLP_COLOR)) : Color.parseColor("#CC0008");
        } catch (Exception e) {
            parsedColor = Color.parseColor("#CC0008");
        }
        return parsedColor;
    }
}
