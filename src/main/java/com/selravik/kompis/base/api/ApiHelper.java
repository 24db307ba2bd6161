package com.selravik.kompis.base.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * A class for kompis api information, it provides kompis activities intents struct for calling from other module.
 */
public class ApiHelper {

    /**
     * Each value is put into intents as a Serializable extra under FROM, so the receiving activity
     * must read it with getSerializableExtra and cast it back to From.
     */
    public enum From { UNKNOWN, SCAN, SCAN_SHOP, IN_STOCK_NOTIFICATION, SHOPPING_LIST, SEARCH, LOCAL_PRODUCTS, ADDITIONAL_PRODUCTS, NOTIFICATION_CLICK}
    public static final String FROM = "FROM";

    /**
     * Switches whether ReceiveImageActivity can be resolved at all. The package manager keeps this
     * setting across app restarts until it is changed again.
     */
    public static class BroadCastReceiverEnabler{
        /**
         * The activity is named by a string, so renaming or moving that class breaks this call at
         * runtime, not at compile time.
         */
        private static final String VISION_ACTIVITY = "com.selravik.vision.scan.ReceiveImageActivity";
        /**
         * To update enable or disable state of ReceiveImageActivity
         * @param context the context, nothing is done if null
         * @param enabled true to be enabled,false for disabled
         */
        public static void updateEnabledState(Context context, boolean enabled) {

            // A null context makes the call a no-op instead of throwing.
            if (context == null) {
                return;
            }
            int enabledState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();

            ComponentName componentName = new ComponentName(packageName,
                    VISION_ACTIVITY);
            // DONT_KILL_APP stops the package manager from killing this app's process when the
            // component state changes, so the caller keeps running.
            packageManager.setComponentEnabledSetting(componentName,
                    enabledState, PackageManager.DONT_KILL_APP);
        }
    }
    public static class ProductDetailsActivityApi {
        public static final String PRODUCT_ID = "PRODUCT_ID";
        public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
        public static final String PRODUCT = "PRODUCT";
        /**
         * Every builder here addresses its target by an explicit component in this app's own
         * package (context.getPackageName()). The target needs no intent filter, and this module
         * needs no compile-time dependency on it. A renamed activity fails only at runtime.
         */
        private static final String PIP_ACTIVITY = "com.selravik.product.ProductDetailsActivity";
        public static final int REQUEST_CODE = 3048;

        /**
         * Sends PRODUCT_ID and PRODUCT_TYPE but no PRODUCT extra, so the receiver must handle both
         * this form and the item form below. Like all builders except updateEnabledState, this
         * needs a non-null context.
         */
        public static Intent getProductDetailsActivityIntent(Context context, String productId, String productType, From from) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), PIP_ACTIVITY));
            intent.putExtra(PRODUCT_ID, productId);
            intent.putExtra(PRODUCT_TYPE, productType);
            intent.putExtra(FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }

        /**
         * Passes the whole item under PRODUCT instead of an id and type. The item type must be
         * parcelable or serializable for this putExtra overload to compile.
         */
        public static Intent getProductDetailsActivityIntent(Context context, RetailItemCommunication retailItemCommunication, From from) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), PIP_ACTIVITY));
            intent.putExtra(PRODUCT, retailItemCommunication);
            intent.putExtra(FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class VisionApi {
        public static final String SCAN_MODE_INTENT = "SCAN_MODE_INTENT";
        public static final int SCAN_RESULT = 256;

        public enum SCAN_MODE {
            BARCODE, IMAGE, SCAN_COLLECT
        }

        /**
         * The mode travels as a String inside a Bundle under SCAN_MODE_INTENT, so the receiver
         * reads it with getString, not as an enum extra.
         */
        public static Intent getVisionStartIntent(Context context, String scanMode) {
            if (!validScanMode(scanMode)) {
                Timber.e("ScanMode :%s not valid, a default scanMode will be used", scanMode);
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.vision.scan.VisionActivity"));
            Bundle data = new Bundle();
            data.putString(SCAN_MODE_INTENT, scanMode);
            intent.putExtras(data);
            return intent;
        }

        /**
         * Exact, case-sensitive match against the SCAN_MODE names, so "barcode" or null returns
         * false.
         */
        private static boolean validScanMode(String scanMode) {
            for (SCAN_MODE mode : SCAN_MODE.values()) {
                if (mode.name().equals(scanMode)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class WebViewActivityApi {
        public static final String EXTRA_URI = "extra_purchase_uri";
        public static final String EXTRA_TITLE = "title";

        /**
         * url and title are stored as given, including null.
         */
        public static Intent getWebViewActivityIntent(Context context, String url, String title) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.kompis.WebViewActivity"));
            intent.putExtra(EXTRA_URI, url);
            intent.putExtra(EXTRA_TITLE, title);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class ShoppingBagPickerActivityApi {
        public static final String EXTRA_SHOPPING_BAGS = "EXTRA_SHOPPING_BAGS";
        public static final String EXTRA_PREVIOUS_BAG_ID = "EXTRA_PREVIOUS_BAG_ID";
        public static final String EXTRA_IS_AUTO_LOGIN = "EXTRA_IS_AUTO_LOGIN";

        /**
         * @param context     a context
         * @param shoppingBag a list of shopping bag info
         * @param previousBagId the previous show bag for the user
         * @param isAutoLogin a flag for whether it is automatically login for the initial user
         * @return an intent struct for invoking module specific {@link android.app.Activity}
         */
        public static Intent getShoppingBagIntent(Context context, ArrayList<ShoppingBagIdHolder> shoppingBag, boolean isAutoLogin, String previousBagId) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity"));
            // ArrayList is Serializable, so the list goes in as a Serializable extra. Every
            // element must be Serializable as well, or parceling the intent fails. This is why
            // ShoppingBagIdHolder implements Serializable.
            intent.putExtra(EXTRA_SHOPPING_BAGS, shoppingBag);
            intent.putExtra(EXTRA_PREVIOUS_BAG_ID, previousBagId);
            intent.putExtra(EXTRA_IS_AUTO_LOGIN, isAutoLogin);
            return intent;
        }

        /**
         * Holds only an id and a name. No serialVersionUID is declared, so the default one is
         * computed from the class shape.
         */
        public static class ShoppingBagIdHolder implements Serializable {
            public final String bagId;
            public final String bagName;

            public ShoppingBagIdHolder(String bagId, String bagName) {
                this.bagId = bagId;
                this.bagName = bagName;
            }
        }
    }


    public static class AccountActivityApi {
        public static final String EXTRA_ACCOUNT_START_STATE = "EXTRA_ACCOUNT_START_STATE";
        public static final String EXTRA_ORIGIN_ENUM_VALUE = "EXTRA_ORIGIN_ENUM_VALUE";
        public static final String EXTRA_USER_EMAIL = "EXTRA_USER_EMAIL";

        public enum AccountStartState {
            SETTINGS, INFORMATION, LOGIN, SIGN_UP, FAMILY, FAMILY_DEEP_LINK, TRACK_ORDER
        }

        public enum OriginEnum {
            UNKNOWN, FROM_ACCOUNT, FROM_FAMILY, FROM_FTE
        }

        /**
         * @param context           the context for account
         * @param accountStartState the account page to start with
         * @return the intent for starting {@link com.selravik.kompis.AccountActivity}
         */
        public static Intent getAccountActivityIntent(Context context, AccountStartState accountStartState) {
            // Origin defaults to UNKNOWN and the email to null.
            return getAccountActivityIntent(context, OriginEnum.UNKNOWN, accountStartState);
        }

        /**
         * @param context           the context for account
         * @param originEnum        the flag indicate from which the {@link com.selravik.kompis.AccountActivity} got triggered
         * @param accountStartState the account page to start with
         * @return the intent for starting {@link com.selravik.kompis.AccountActivity}
         */
        public static Intent getAccountActivityIntent(Context context, OriginEnum originEnum, AccountStartState accountStartState) {
            // The EXTRA_USER_EMAIL key is still written, with a null value.
            return getAccountActivityIntent(context, originEnum, accountStartState, null);
        }

        /**
         * @param context           the context for account
         * @param originEnum        the flag indicate from which the {@link com.selravik.kompis.AccountActivity} got triggered
         * @param accountStartState the account page to start with
         * @param userEmail         string containing the user email
         * @return the intent for starting {@link com.selravik.kompis.AccountActivity}
         */
        public static Intent getAccountActivityIntent(Context context, OriginEnum originEnum, AccountStartState accountStartState, String userEmail) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.kompis.AccountActivity"));
            // Both enums go in as Serializable extras; read them back with getSerializableExtra.
            intent.putExtra(EXTRA_ACCOUNT_START_STATE, accountStartState);
            intent.putExtra(EXTRA_ORIGIN_ENUM_VALUE, originEnum);
            intent.putExtra(EXTRA_USER_EMAIL, userEmail);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class StorePickerActivityApi {
        public static final String EXTRA_PICKER_STATE = "extra_picker_state";
        public static final String PRESELECTED_STORE_ID = "picker_selected_store";
        public static final String EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL = "extra_picker_auto_select_nearest_store";

        public enum PickerState {
            COUNTRY, REGION, LANGUAGE, STORE
        }

        /**
         * @param context       context for getting the intent
         * @param openingWindow the window where StorePickerActivity used to start with
         * @param isAutoSelected if set to true, nearest store will be auto selected
         * @return intent for starting StorePickerActivity
         */
        public static Intent getStorePickerActivityIntent(Context context, PickerState openingWindow,
                                                          boolean isAutoSelected) {
            // Passes no preselected store, so PRESELECTED_STORE_ID is left out of the intent.
            return getStorePickerActivityIntent(context, openingWindow, isAutoSelected, null);
        }

        /**
         * @param context       context for getting the intent
         * @param selectedStore String containing the pre-selected store
         * @return intent for starting StorePickerActivity in the store state
         */
        public static Intent getStorePickerActivityIntent(Context context, String selectedStore) {
            // Always opens on the STORE step with isAutoSelected set to true.
            return getStorePickerActivityIntent(context, PickerState.STORE, true, selectedStore);
        }

        /**
         * @param context       context for getting the intent
         * @param openingWindow the window where StorePickerActivity used to start with
         * @param isAutoSelected if set to true, nearest store will be auto selected
         * @param preSelectedStoreId preselected store, only added when not empty
         * @return intent for starting StorePickerActivity
         */
        public static Intent getStorePickerActivityIntent(Context context, PickerState openingWindow,
                                                          boolean isAutoSelected, String preSelectedStoreId) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.storepicker.StorePickerActivity"));
            intent.putExtra(EXTRA_PICKER_STATE, openingWindow);
            // Null or empty ids are dropped, so the receiver sees the key absent rather than
            // holding an empty string.
            if (!StringUtil.isEmpty(preSelectedStoreId)) {
                intent.putExtra(PRESELECTED_STORE_ID, preSelectedStoreId);
            }
            intent.putExtra(EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL, isAutoSelected);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class NotificationActivityApi {
        public static final String KEY_TITLE = "KEY_TITLE";
        public static final String KEY_BODY_TEXT = "KEY_BODY_TEXT";
        public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
        public static final String KEY_BUTTON_TEXT = "KEY_BUTTON_TEXT";
        public static final String KEY_BUTTON_ACTION = "KEY_BUTTON_ACTION";
        public static final String KEY_TRACKING_PARAMETER = "KEY_TRACKING_PARAMETER";

        /**
         * Every text extra except the tracking parameter is written even when null.
         */
        public static Intent getNotificationActivityIntent(Context context,
                                                           String title, String bodyText,
                                                           String imageUrl, String buttonText,
                                                           String buttonAction, String trackingParameter) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.notification.NotificationActivity"));
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_BODY_TEXT, bodyText);
            intent.putExtra(KEY_IMAGE_URL, imageUrl);
            intent.putExtra(KEY_BUTTON_TEXT, buttonText);
            intent.putExtra(KEY_BUTTON_ACTION, buttonAction);
            // TextUtils.isEmpty treats null and "" alike; either one leaves KEY_TRACKING_PARAMETER
            // out.
            if (!TextUtils.isEmpty(trackingParameter)) {
                intent.putExtra(KEY_TRACKING_PARAMETER, trackingParameter);
            }
            return intent;
        }

    }

    public static class SplashActivityApi {

        /**
         * @param context the context for getting the intent
         * @return intent for starting SplashActivity
         */
        public static Intent getSplashActivityIntent(Context context) {
            // ACTION_MAIN is set alongside the explicit component; the component alone decides
            // which activity opens.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.kompis.SplashActivity"));
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class WelcomeActivityApi {

        public static final String KEY_INITIAL_SELECTED_TAB = "KEY_INITIAL_SELECTED_TAB";

        /**
         * @param context the context for getting the intent
         * @return intent for starting WelcomeActivity
         */
        public static Intent getWelcomeActivityIntent(Context context) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), "com.selravik.kompis.welcomescreen.WelcomeActivity"));
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }


    /**
     * Api for Checkout Activity
     */
    public static class CheckoutActivityApi {

        public static Intent getCheckoutAcivityIntent(Context context, String familyNumber) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.checkout.KnowItCheckoutActivity"));
            // The key is a bare literal with no constant, so the checkout activity must read
            // exactly "FAMILY_NUMBER".
            intent.putExtra("FAMILY_NUMBER", familyNumber);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    private static final String PACKAGE_NAME = "com.selravik.kompis";

    /**
     * The private constructor prevents instantiation; everything here is static.
     */
    private ApiHelper() {
    }
}
