/*
 * Launch screen that waits for configuration and then routes the user onward. onStart registers
 * mConfigCallback with ConfigManager, and onResume asks ConfigManager to load. A regained
 * connection reported by NetworkLiveData also triggers a load. A non-empty result while online
 * unregisters the callback and calls goToWelcome. That shows a blocking dialog on a rooted device,
 * or else compares the app's version code with a remote minimum. Passing that check, or the update
 * dialog's onUpdate, posts mRunnable after SPLASH_TIME. mRunnable opens the first-user flow or
 * WelcomeActivity, choosing a favourite store first if none is saved, and finishes the splash.
 */
package com.selravik.kompis;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.notification.NotificationService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UpdateDialog;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.util.AppSupportUtil;
import com.selravik.kompis.view.NetworkDialogFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SplashActivity extends BaseActivity implements UpdateDialog.onUpdateListener {

    /**
     * Delay in milliseconds passed to postDelayed, shared by checkUpdate and onUpdate.
     */
    private static final long SPLASH_TIME = 1000;
    /**
     * Holds the delayed mRunnable; onStop removes every pending callback so a stopped splash does
     * not navigate or finish later.
     */
    private final Handler mHandler = new Handler();
    /**
     * Offline dialog shown by mConfigCallback; handleNetworkStatusChange dismisses it and clears
     * this field when connectivity returns.
     */
    private NetworkDialogFragment mNetworkDialogFragment;
    /**
     * Set by onBackPressed so a later mRunnable only finishes instead of starting the next screen.
     */
    private boolean mIsPressBack = false;
    /**
     * Lets onStop unregister mConfigCallback only while it is still registered, since the success
     * path may already have unregistered it.
     */
    private boolean mIsRegisteredForConfigCallbacks;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selravik.ikano.store.R.layout.activity_splash);
        mIsPressBack = false;
        // Passing false clears the dismissed mark on the closest-store notification each time the
        // splash is created.
        NotificationService.getInstance().setClosestStoreNotificationDismissed(this, false);

        // The observer is tied to this activity's lifecycle; null values are ignored and only true
        // has an effect in handleNetworkStatusChange.
        NetworkLiveData.getInstance(this).observe(this, connectivity -> {
            if (connectivity != null) {
                handleNetworkStatusChange(connectivity);
            }
        });
        applyEnglishForMy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here, before onResume calls loadConfig, puts the callback in place before
        // the first load request.
        mIsRegisteredForConfigCallbacks = true;
        ConfigManager.getInstance().registerCallback(mConfigCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mIsRegisteredForConfigCallbacks) {
            mIsRegisteredForConfigCallbacks = false;
            ConfigManager.getInstance().unregisterCallback(mConfigCallback);
        }
        // A return to the screen runs onStart and onResume again, which re-register the callback
        // and reload, so the flow can restart.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests config; results arrive only through mConfigCallback.
        ConfigManager.getInstance().loadConfig();
    }

    /**
     * Offline, it shows the no-network dialog. Online with data, it unregisters itself first so
     * later deliveries do not repeat the navigation, then prefetches catalog top elements for
     * returning users and calls goToWelcome. Online with an empty list, it only logs, and the
     * splash stays until a later delivery brings data.
     */
    private final BaseManager.ManagerCallback<Config> mConfigCallback = new BaseManager.ManagerCallback<Config>() {
        @Override
        public void onDataChanged(final List<Config> data) {
            if (!ConnectivityUtil.isConnectionAvailable(SplashActivity.this)) {
                // Show the no-network dialog
                mNetworkDialogFragment = getNetworkDialogFragment();
                if (mNetworkDialogFragment != null) {
                    // Both checks keep repeated callbacks from stacking a second offline dialog.
                    if (!mNetworkDialogFragment.isAdded() && !isNetworkPopUpVisibile()) {
                        setNetworkPopUpVisibility(true);
                        mNetworkDialogFragment.show(getSupportFragmentManager(), "NO_NETWORK_POP_UP");
                    }
                }
            } else {
                if (!data.isEmpty()) {
                    // Success
                    mIsRegisteredForConfigCallbacks = false;
                    ConfigManager.getInstance().unregisterCallback(mConfigCallback);
                    // First-time users skip the prefetch because launchWelcomeORFTEScreen sends
                    // them to FirstUserExperienceActivity.
                    if (!AppConfigManager.getInstance().isFirstTimeUser()) {
                        CatalogService.getInstance().getTopElementsAsync();
                    }
                    goToWelcome();
                } else {
                    Timber.i("Configuration is empty, not sure what state we leave the app in now...");
                    DeveloperAnalyticsUtil.logEvent("No configuration available in Splash");
                }
            }
        }
    };

    /**
     * A false status is ignored here, because the offline dialog is raised by mConfigCallback;
     * true dismisses that dialog and retries the config load.
     */
    private void handleNetworkStatusChange(boolean status) {
        if (status) {
            if (mNetworkDialogFragment != null && mNetworkDialogFragment.isVisible()) {
                mNetworkDialogFragment.dismiss();
                mNetworkDialogFragment = null;
            }
            ConfigManager.getInstance().loadConfig();
        }
    }

    private void goToWelcome() {
        // The saved locale is applied before any dialog or next screen appears.
        LocaleUtil.applyLocaleString(this);
        RootCheckUtil rootCheckUtil = new RootCheckUtil(this);
        // A rooted result ends the flow at a non-cancellable dialog whose OK does nothing, so no
        // navigation is scheduled.
        if (!rootCheckUtil.isRooted()) {
            checkUpdate();
        } else {
            showRootedDialog();
        }
    }

    private void showRootedDialog() {
        final CustomPopUp.CustomPopUpBuilder complaintPopUP = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.ikano.store.R.string.ok), getString(com.selravik.vision.R.string.device_complaint));
        complaintPopUP.setBodyText(getString(com.selravik.vision.R.string.device_complaint_msg));
        complaintPopUP.setCancelable(false);
        complaintPopUP.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                //do nothing
            }
        });
        complaintPopUP.build().show();
    }

    /**
     * Non-cancellable dialog whose OK button opens the system update settings screen through
     * AppSupportUtil.
     */
    private void showSupportDialog() {
        final CustomPopUp.CustomPopUpBuilder complaintPopUP = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.ikano.store.R.string.ok), getString(com.selravik.vision.R.string.device_support));
        complaintPopUP.setBodyText(getString(com.selravik.vision.R.string.device_support_msg));
        complaintPopUP.setCancelable(false);
        complaintPopUP.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                AppSupportUtil.openSettingsPage(SplashActivity.this, "android.settings.SYSTEM_UPDATE_SETTINGS");
            }
        });
        complaintPopUP.build().show();
    }

    /**
     * Installed versionCode is compared with the remote minAndroidVersion: for example, 120
     * against a minimum of 125 shows the forced update dialog, while 125 or more posts mRunnable
     * after one second.
     */
    private void checkUpdate() {
        AppRemoteConfig config = AppRemoteConfig.getInstance();
        long minAndroidVersion = config.minAndroidVersion();
        int versionCode;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.w(e);
            // If the package lookup fails, versionCode becomes 1, so any remote minimum above 1
            // forces the update dialog.
            versionCode = 1;
        }
        if (versionCode < minAndroidVersion) {
            // KO: Display update
            immediateUpdate();
        } else {
            mHandler.postDelayed(mRunnable, SPLASH_TIME);
        }
    }

    private void immediateUpdate() {
        // This activity is passed as the dialog's listener; its onUpdate continues the flow by
        // posting mRunnable.
        final UpdateDialog ft = UpdateDialog.newInstance("immediate", this);
        ft.setCancelable(false);
        ft.show(getSupportFragmentManager(), "immediate_update_dialog");
    }

    /**
     * finish() runs on every execution, so the splash leaves the back stack whether or not a next
     * screen was started.
     */
    private final Runnable mRunnable = () -> {
        if (!mIsPressBack) {
            launchWelcomeORFTEScreen();
        }

        finish();
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; the flag then stops any mRunnable that still fires from
        // launching a screen.
        mIsPressBack = true;
    }

    @Override
    public void networkDialogDismissed() {
        super.networkDialogDismissed();
        // After the base class handles the dismissed network dialog, the root and version checks
        // run again.
        goToWelcome();
    }

    /**
     * There are three outcomes. A first-time user gets config data and the store cache reset, then
     * goes to FirstUserExperienceActivity. A saved favourite store leads straight to
     * WelcomeActivity. Otherwise sendRequestForStore picks a store first.
     */
    private void launchWelcomeORFTEScreen() {
        if(AppConfigManager.getInstance().isFirstTimeUser()){
            AppConfigManager.getInstance().resetAppConfigData();
            StoreManager.getInstance().clearStoreCache();
            Intent in = new Intent(this, FirstUserExperienceActivity.class);
            // FLAG_ACTIVITY_FORWARD_RESULT hands the splash's result target to the started
            // activity.
            in.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(in);
            return;
        }

        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        if(favStore == null){
            sendRequestForStore();//if store not present then send request to get store
            return;
        }
        launchWelcomeActivity();
    }

    @Override
    public void onUpdate() {
        mHandler.postDelayed(mRunnable, SPLASH_TIME);
    }

    /**
     * With cached stores, it saves the first one as favourite when none is set and opens
     * WelcomeActivity. With a null or empty cache, it requests stores through mStoresCallback, and
     * navigation waits for that reply.
     */
    private void sendRequestForStore() {
        ArrayList<StoreRef> storeRefArrayList = StoreManager.getInstance().getCachedStores();

        if(storeRefArrayList == null || storeRefArrayList.isEmpty()) {
            //if stores not available in cache send service call
            StoreManager.getInstance().getStores(mStoresCallback);
            return;
        }

        //just navigate to welcome activity directly
        try {
            //if a favourite store is already set don't set cached store as default
            final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            if (favStore == null) {
                AppConfigManager.getInstance().saveFavStore(
                        storeRefArrayList.get(0)); //use the first cached store as favourite
            }
            launchWelcomeActivity();
        }catch (Exception e){
            Timber.e(e);
        }
    }
    /**
     * A null or empty result, or a thrown exception, only logs and does not navigate. Otherwise
     * the first entry of the store cache, not of result, becomes the favourite when none is saved,
     * and WelcomeActivity opens.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {
        @Override
        public void done(final ArrayList<StoreRef> result, final Exception exception) {
            Timber.d("callback done: %s", result);
            if (result != null) {
                try {
                    if (!result.isEmpty()) {
                        ArrayList<StoreRef> storeRefArrayList = StoreManager.getInstance().getCachedStores();
                        if(storeRefArrayList != null && storeRefArrayList.size() > 0 && AppConfigManager.getInstance().getFavStore() == null) {
                            AppConfigManager.getInstance().saveFavStore(storeRefArrayList.get(0)); //use the first cached store as favourite
                        }
                        launchWelcomeActivity();
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    };


    /**
     * Copies the "action" string extra from the splash's own intent, when present, so
     * WelcomeActivity receives it; start failures are only logged.
     */
    private void launchWelcomeActivity(){
        try {
            final Intent in = new Intent(this, WelcomeActivity.class);
            if (getIntent() != null && getIntent().hasExtra("action")) {
                in.putExtra("action", getIntent().getStringExtra("action"));
            }
            startActivity(in);
        }catch (Exception e){
            Timber.e(e);
        }
    }

    /**
     * When the stored language code equals "ms", ignoring case, the selection switches to English
     * with code "en". The current date format is kept, or "defaultFormat" is used if it is null.
     * Remote config is then fetched and activated; any exception is logged and the language stays
     * as it was.
     */
    private void applyEnglishForMy(){
        try{
            AppConfigManager mAppConfigManager = AppConfigManager.getInstance();
            if ("ms".equalsIgnoreCase(mAppConfigManager.getLanguageCode())) {
                String dateFormat = mAppConfigManager.getDateFormat();
                mAppConfigManager.updateSelectedLanguage("English", "en", dateFormat == null ? "defaultFormat" : dateFormat);
                AppRemoteConfig.getInstance().fetchAndActivate();
            }
        }catch (Exception e){
            Timber.e(e);
        }
    }
}
