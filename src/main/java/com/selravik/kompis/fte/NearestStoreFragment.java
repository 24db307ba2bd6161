/*
 * Drives the nearest-store step of the first-run flow: once the app configuration is cached, it
 * works out the user's country and then shows a store the user can confirm or change through the
 * store or country picker. The country comes either from saved settings or from reverse-geocoding
 * the device location. The config callback and the geocoding task both lead into
 * startStoreSelection, which either requests stores through mStoresCallback or hands off to the
 * picker. Callbacks and the event bus are registered in onResume and released in onPause, and
 * pending handler posts and the geocoding task are dropped in onDestroyView. Popup and loading
 * state survive recreation through the saved instance bundle.
 */
package com.selravik.kompis.fte;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.location.geocode.network.GoogleGeocodeNetworkService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CountryUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.fte.event.LocationUpdateEvent;
import com.selravik.kompis.fte.event.RegistrationFirstTimeEvent;
import com.selravik.kompis.storepicker.StorePickerActivity;
import com.selravik.kompis.user.event.ChooseNearestStore;
import com.selravik.kompis.view.NetworkDialogFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 */
public class NearestStoreFragment extends BaseFragment {

    private TextView mNearestStoreName;
    private View mGPSOnLayout;
    /**
     * RTL state of the current language, captured in onCreateView and compared in mStoresCallback
     * to decide whether the activity must be recreated.
     */
    private boolean mIsRTLEnable;
    private TextView mNearStoreTextView;

    /**
     * Stores last read from the StoreManager cache, or a one-entry list holding a placeholder
     * store when the store request returned nothing.
     */
    private ArrayList<StoreRef> mStoreRefs;
    /**
     * Store offered to the user and persisted by saveCurrentStore; it may be the saved favourite,
     * the nearest cached store or the placeholder.
     */
    private StoreRef mNearestStore;
    private TextView mChooseOtherStore;

    private Button mSelectAStore;
    private View mProgressBar;
    private View mProgressBarGPSOff;
    private TextView mFirstHeader;
    private TextView mSecondHeader;

    /**
     * Provider states read by initGPSStatus on each resume; location counts as disabled only when
     * both are off.
     */
    private boolean mIsNetworkLocationEnabled;
    private boolean mIsGPSLocationEnabled;

    private static final String KEY_NO_NETWORK_POPUP_VISIBLE = "KEY_NO_NETWORK_POPUP_VISIBLE";
    /**
     * showErrorMessage reads this flag to decide between opening the no-network popup and just
     * clearing the flag.
     */
    private boolean mNoNetworkPopUpVisible = false;
    private CustomPopUp mNoNetworkPopUp;

    private static final String KEY_LBS_POPUP_VISIBLE = "KEY_LBS_POPUP_VISIBLE";
    /**
     * True while the location-services popup is up; it is saved across recreation so
     * onActivityCreated can reopen the popup.
     */
    private boolean mLBSPopUpVisible = false;

    private Button mSelectThisStore;

    private CustomPopUp mLBSOffPopUp;
    private Location mCurrentLocation;
    private CustomPopUp mErrorPop;
    private View mGPSOFFLayout;
    /**
     * At most one geocoding task is kept; fetchCountryName cancels the previous one before
     * replacing it.
     */
    private FetchCountryAsyncTask mFetchCountryAsyncTask;
    /**
     * Country name and code from reverse geocoding: null until the first result arrives, and empty
     * strings when geocoding fails.
     */
    private String mMyCurrentCountryName;
    private String mMyCurrentCountryCode;
    private static final String ERROR_INFO_POPUP = "ERROR_INFO_POPUP";
    /**
     * True whenever the fragment is rebuilt from a saved bundle, because onSaveInstanceState
     * always writes true under GETTING_KILLED_BY_SYSTEM.
     */
    private boolean mWasIRestoredAfterBeingKilledBySystem = false;
    private static final String GETTING_KILLED_BY_SYSTEM = "GETTING_KILLED_BY_SYSTEM";
    private final NetworkDialogFragment mNetworkDialog = NetworkDialogFragment.newInstance();
    /**
     * Progress bar visibility restored from the bundle; it lets startStoreSelection resume a
     * lookup that was running when the instance was saved.
     */
    private boolean mShowLoadingVisible;
    private static final String KEY_PROGRESS_BAR_VISIBLE = "KEY_PROGRESS_BAR_VISIBLE";
    private Context mContext;

    /**
     * Carries the location timeout and the delayed store event; all of its posts are removed in
     * onDestroyView.
     */
    private final Handler mHandler = new Handler();

    /**
     * 30 000 ms wait before falling back to the country picker when no location is known.
     */
    private static final long LOCATION_REQUEST_TIMEOUT = TimeUnit.SECONDS.toMillis(30);
    private static final long SHORT_DELAY = TimeUnit.MILLISECONDS.toMillis(100);
    /**
     * 300 ms delay before posting ChooseNearestStore when store information is switched off.
     */
    private static final long MEDIUM_SHORT_DELAY = TimeUnit.MILLISECONDS.toMillis(300);

    /**
     * Shared listener for the three buttons. Both picker buttons clear the saved favourite store
     * first so the picker starts without one; a failed clear is only logged.
     */
    private final View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            // Confirm path: persist mNearestStore, then post the event that moves the flow on.
            case R.id.select_this_store:
                saveCurrentStore();
                openNextFTEFragment();
                break;
            case R.id.choose_another_store:
                try {
                    AppConfigManager.getInstance().clearFavoriteStore();
                } catch (IOException e) {
                    Timber.w(e, "Unable to reset favorite store");
                }
                startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.STORE);
                break;
            case R.id.select_a_store:
                try {
                    AppConfigManager.getInstance().clearFavoriteStore();
                } catch (IOException e) {
                    Timber.w(e, "Save favourite store failed");
                }
                startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.STORE);
                break;
            default:
                Timber.d("Unexpected click.");
        }
    };

    /**
     * Receives the store list requested by sendRequestForStore. A null or empty result is handled
     * as a country without stores. Otherwise the list is re-read from the StoreManager cache
     * instead of being taken from the stores argument.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {
        @Override
        public void done(ArrayList<StoreRef> stores, final Exception error) {
            Timber.d("callback done: %s", stores);

            // Empty result: a placeholder favourite with id -1 and an empty name is saved so later
            // steps have a store object. The flow then either continues or restarts from the
            // welcome screen.
            if (stores == null || stores.isEmpty()) {
                StoreRef storeRef = new StoreRef();
                storeRef.setPersistableId("-1");
                storeRef.setStoreName("");
                try {
                    AppConfigManager.getInstance().saveFavStore(storeRef);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mStoreRefs = new ArrayList<>();
                mStoreRefs.add(storeRef);
                // getNearestStore may return null for the one-entry list, so the placeholder
                // itself is used as the fallback.
                mNearestStore = StoreManager.getInstance().getNearestStore(mStoreRefs, false);
                if (mNearestStore == null) {
                    mNearestStore = storeRef;
                }
                if (mNearestStore != null && mNearestStore.getStoreLocation() != null) {
                    Timber.i("mNearestStore store location (lat, long) = (%s, %s)", mNearestStore.getStoreLocation().getLat
                            (), mNearestStore.getStoreLocation().getLong());
                }
                // If the saved favourite reports the first-time no-store state, the flow continues
                // to the next step with the placeholder. Otherwise WelcomeActivity starts in a
                // fresh task, since NEW_TASK plus CLEAR_TASK drops the current stack, and this
                // activity finishes.
                if (AppConfigManager.getInstance()
                        .getFavStore().isFirstTimeNoStore()) {
                    toggleButtonStatus(true);
                    saveCurrentStore();
                    openNextFTEFragment();
                } else {
                    Intent intent = new Intent(mContext, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                    getActivity().finish();
                }
                return;
            }
            mStoreRefs = StoreManager.getInstance().getCachedStores();
            boolean isValidStores = mStoreRefs != null && mStoreRefs.size() > 0;
            if (isValidStores) {
                mNearestStore = StoreManager.getInstance().getNearestStore(mStoreRefs, false);
                if (mNearestStore != null && mNearestStore.getStoreLocation() != null) {
                    Timber.i("mNearestStore store location (lat, long) = (%s, %s)",
                            mNearestStore.getStoreLocation().getLat(),
                            mNearestStore.getStoreLocation().getLong());
                }
                // If the config has a country matching the geocoded location, the
                // ChooseNearestStore event is posted. Otherwise the store is shown and the buttons
                // are unlocked for the user.
                if (extractCountry() != null) {
                    BusHelper.post(new ChooseNearestStore());
                } else {
                    updateNearestStoreInfo();
                    showProgressBar(false);
                    toggleButtonStatus(true);
                }
                // Compares the RTL state before and after the store load. A change means the
                // language direction switched, so the activity is recreated to lay out again. The
                // field is updated before recreate is called.
                boolean rtlChanged = mIsRTLEnable != LocaleUtil.isLanguageRTLSupported();
                mIsRTLEnable = LocaleUtil.isLanguageRTLSupported();
                Timber.i("Check if RTL support has changed: %b", rtlChanged);
                if (rtlChanged) {
                    // current application language has changed, activity needs to jump through other hoops :-)
                    Timber.i("RTL support has changed, recreate activity: %s", getActivity());
                    getActivity().recreate();
                }
            } else {
                // The cache is still empty although the request returned stores, so loading stops,
                // the buttons unlock and the error popup appears.
                showProgressBar(false);
                toggleButtonStatus(true);
                showErrorPop();
            }
        }
    };

    /**
     * Reverse-geocodes one Location off the main thread into a two-element list of country name
     * and country code. The platform Geocoder is tried first, and the network geocoding service
     * only when that yields nothing. Each step is skipped once the task is cancelled.
     */
    private class FetchCountryAsyncTask extends AsyncTask<Location, Void, List<String>> {

        private final Geocoder mGeocoder;

        FetchCountryAsyncTask(Context context) {
            mGeocoder = new Geocoder(context, Locale.getDefault());
        }

        @Override
        protected List<String> doInBackground(Location... locations) {
            // Exactly one location is expected; a null return reaches onPostExecute as an unknown
            // country.
            if (locations.length != 1) {
                Timber.w("Wrong number of locations");
                return null;
            }
            List<String> results = new ArrayList<>();
            Location location = locations[0];
            if (location == null) {
                Timber.w("location is null");
                return null;
            }
            if (!isCancelled()) {
                try {
                    results.addAll(getCountryWithGeocoder(location));
                } catch (Exception e) {
                    Timber.w("geocoding failed");
                }
            }
            // Fallback lookup. Its exceptions, including unknown-host errors when offline, are
            // logged and leave the list empty.
            if (results.isEmpty() && !isCancelled()) {
                try {
                    results.addAll(GoogleGeocodeNetworkService.getInstance()
                            .getCountryFromLocation(location));
                } catch (Exception e) {
                    Timber.e(e, "Unknown host exception");
                }
            }
            return results;
        }

        /**
         * Returns name and code from the first address. It returns an empty list when no geocoder
         * is present, no address is found, either field is null, or the lookup throws IOException.
         */
        private List<String> getCountryWithGeocoder(Location location) {
            List<String> results = new ArrayList<>();
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = mGeocoder.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                    if (!addresses.isEmpty()) {
                        String countryName = addresses.get(0).getCountryName();
                        String countryCode = addresses.get(0).getCountryCode();
                        if (countryName != null && countryCode != null) {
                            results.add(countryName);
                            results.add(countryCode);
                        }
                    }
                } catch (IOException e) {
                    Timber.w(e, "Failed to fetch location with Geocoder.");
                }
            }

            return results;
        }

        /**
         * Runs on the main thread only if the task was not cancelled; AsyncTask calls onCancelled
         * instead. Fewer than two results, e.g. null or an empty list, become an empty name and
         * code, which startStoreSelection cannot adopt as a country.
         */
        @Override
        protected void onPostExecute(List<String> results) {
            if (results == null || results.size() < 2) {
                // Country was not determined
                onCountryNameFetched("", "");
                Timber.d("Reversed geo location failed.");
            } else {
                Timber.d("Reversed geo location: %s (%s)", results.get(0), results.get(1));
                onCountryNameFetched(results.get(0), results.get(1));
            }
        }
    }

    /**
     * Keeps the host context for starting WelcomeActivity from the store callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Order matters here: initGPSStatus must run before updateViewVisibility, which reads the
     * provider flags. The cast requires the host to be FirstUserExperienceActivity. If no config
     * is cached, loading starts here and mConfigCallback continues the flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        mStoresCallback.markValid();
        BusHelper.register(this);
        ConfigManager.getInstance().registerCallback(mConfigCallback);
        initGPSStatus();
        updateViewVisibility();
        mCurrentLocation = ((FirstUserExperienceActivity) getActivity()).getCurrentLocation();
        if (mProgressBarGPSOff != null) {
            mProgressBarGPSOff.setVisibility(View.INVISIBLE);
        }

        Config config = ConfigManager.getInstance().getCachedConfig();
        Timber.d("onResume, location: %s, cached config: %s", mCurrentLocation, config);
        if (config == null) {
            showProgressBar(true);
            ConfigManager.getInstance().loadConfig();
        }
        // Re-sends the view-initiated tracking event when the user returned to this screen with
        // the back key.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewInitiate(2);
        }
    }

    /**
     * Called when config loading finishes. A non-empty config starts store selection without
     * adopting a geocoded country. An empty one disables the buttons, shows the network toast when
     * offline or a server error popup otherwise, and records a form error.
     */
    private final BaseManager.ManagerCallback<Config> mConfigCallback = data -> {
        if (!data.isEmpty()) {
            showProgressBar(false);
            startStoreSelection(false);
        } else {
            toggleButtonStatus(false);
            if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                ConnectionUIUtil.showNetworkToast(getActivity(), false);
            } else {
                showErrorMessage(getString(com.selravik.vision.R.string.server_message) + getString(com
                                .selravik.vision.R.string.try_again_message), null, false);
            }
            UsageTracker.i().formError("getconfiguration");
        }
    };

    /**
     * The popup opens only while mNoNetworkPopUpVisible is false. When the flag is already true it
     * is cleared instead, so two errors in a row give one popup.
     */
    private void showErrorMessage(final String message, final Throwable throwable, final boolean
            enableChooseAnotherStore) {
        toggleButtonStatus(false);
        if (!mNoNetworkPopUpVisible) {
            showNoNetworkPopUp(message, enableChooseAnotherStore);
        } else {
            mNoNetworkPopUpVisible = false;
        }
        if (throwable != null && throwable.getMessage() != null) {
            Timber.w(throwable);
        }
    }

    /**
     * Central decision point. With country and language already saved, it requests stores, or only
     * enables select-a-store when location is off. With proceedWithoutLBSCountry true and a
     * geocoded name, it adopts that country. Otherwise it asks to turn location on, opens the
     * country picker, or geocodes the known location. Example: nothing saved, called from
     * onCountryNameFetched with name "" and location on, so the country picker opens.
     */
    private void startStoreSelection(final boolean proceedWithoutLBSCountry) {
        final String countryName = AppConfigManager.getInstance().getCountryName();
        final String languageName = AppConfigManager.getInstance().getLanguageName();
        Timber.d("startStoreSelection, proceedWithoutLBSCountry: %b, selectedCountry: %s, selectedLanguage: " +
                        "%s, mMyCurrentCountryName: %s",
                proceedWithoutLBSCountry, countryName, languageName, mMyCurrentCountryName);
        if (!TextUtils.isEmpty(countryName) && !TextUtils.isEmpty(languageName)) {
            Timber.d("startStoreSelection, Country and language have been selected, isLocationDisabled: %b",
                    isLocationDisabled());
            if (isLocationDisabled()) {
                mSelectAStore.setEnabled(true);
            } else {
                sendRequestForStore();
            }
        } else if (proceedWithoutLBSCountry && !TextUtils.isEmpty(mMyCurrentCountryName)) {
            setCurrentCountryAsCountry();
        } else {
            Timber.d("startStoreSelection, mWasIRestoredAfterBeingKilledBySystem: %b, mShowLoadingVisible: %b, " +
                            "isLocationDisabled: %b",
                    mWasIRestoredAfterBeingKilledBySystem, mShowLoadingVisible, isLocationDisabled());
            // A restored instance carries on only if it was loading when saved; a fresh instance
            // always carries on.
            if (!mWasIRestoredAfterBeingKilledBySystem || mShowLoadingVisible) {
                if (isLocationDisabled()) {
                    showPopUpToTurnONLBS();
                } else if (proceedWithoutLBSCountry) {
                    startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.COUNTRY);
                } else if (mCurrentLocation != null) {
                    showProgressBar(true);
                    handleTimeOutForCurrentLocation();
                    fetchCountryName();
                }
            }
        }
        // The remote config fetch runs on every call, whichever branch was taken.
        AppRemoteConfig.getInstance().fetchAndActivate();
    }

    /**
     * After 30 s, if there is still no location and the fragment is attached, the spinner stops
     * and the country picker opens. Each call adds another post; all are removed in onDestroyView.
     */
    private void handleTimeOutForCurrentLocation() {
        mHandler.postDelayed(() -> {
            Timber.d("handleTimeOutForCurrentLocation");
            if (mCurrentLocation == null && getActivity() != null) {
                showProgressBar(false);
                startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.COUNTRY);
            }
        }, LOCATION_REQUEST_TIMEOUT);
    }

    /**
     * Started from the host activity with request code 3000, so the result goes to the activity's
     * onActivityResult rather than this fragment's.
     */
    private void startStorePickerActivity(final ApiHelper.StorePickerActivityApi.PickerState state) {
        Timber.d("startStorePickerActivity, state: %s", state);
        Intent intent = StorePickerActivity.getStorePickerIntent(getActivity(), state, true);
        getActivity().startActivityForResult(intent, 3000);
    }

    /**
     * With store information switched off, the texts change and ChooseNearestStore is posted after
     * 300 ms. Otherwise a saved favourite store wins over the nearest computed one. Stores are
     * shown straight from the cache when present; if not, they are fetched and handled by
     * mStoresCallback.
     */
    private void sendRequestForStore() {
        boolean isStoreFeatureEnable = AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo();
        updateUiForStoreServiceDisable(isStoreFeatureEnable);
        if (!isStoreFeatureEnable) {
            mHandler.postDelayed(() -> BusHelper.post(new ChooseNearestStore()), MEDIUM_SHORT_DELAY);
            return;
        }
        mStoreRefs = StoreManager.getInstance().getCachedStores();
        mNearestStore = AppConfigManager.getInstance().getFavStore();
        Timber.d("sendRequestForStore, mNearestStore: %s", mNearestStore);
        if (mStoreRefs != null && !mStoreRefs.isEmpty()) {
            if (mNearestStore == null) {
                mNearestStore = StoreManager.getInstance().getNearestStore(mStoreRefs, false);
            }
            showProgressBar(false);
            updateNearestStoreInfo();
        } else {
            showProgressBar(true);
            StoreManager.getInstance().getStores(mStoresCallback);
        }
    }

    /**
     * Sets headers and button labels for store-on or store-off mode. In store-off mode the country
     * name stands in for the store name. The choose-other link is forced visible only when the
     * config hides country selection.
     */
    private void updateUiForStoreServiceDisable(boolean isStoreFeatureEnable) {
        if (isStoreFeatureEnable) {
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2));
            mNearStoreTextView.setText(getString(com.selravik.vision.R.string.screen_2_desc_1));
            mChooseOtherStore.setText(getResources().getString(com.selravik.vision.R.string
                    .screen_2_cta_link_2));
            if (ConfigManager.getInstance().hideCountrySelection() && mChooseOtherStore != null) {
                mChooseOtherStore.setVisibility(View.VISIBLE);
            }
            mSelectAStore.setText(getResources().getString(com.selravik.vision.R.string.screen_2_cta_2));
        } else {
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2_store_disable));
            mNearStoreTextView.setText(getString(com.selravik.vision.R.string.screen_2_desc_1_store_off));
            mNearestStoreName.setText(AppConfigManager.getInstance().getCountryName());
            mNearestStoreName.setVisibility(View.VISIBLE);
            mChooseOtherStore.setText(getResources().getString(com.selravik.vision.R.string
                    .screen_2_cta_link_1_store_off));
            mSelectAStore.setText(getResources().getString(com.selravik.vision.R.string.select_a_country));
        }
    }

    /**
     * Does nothing until onCreateView has set the views. While loading, every button is disabled.
     * When loading ends, select-this-store is re-enabled only if a nearest store exists.
     */
    private void showProgressBar(final boolean show) {
        if (mProgressBar == null) {
            return;
        }
        mChooseOtherStore.setEnabled(!show);
        mProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (mProgressBarGPSOff != null) {
            mProgressBarGPSOff.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (mSelectThisStore != null && (show || mNearestStore != null)) {
            mSelectThisStore.setEnabled(!show);
        }
        if (mSelectAStore != null) {
            mSelectAStore.setEnabled(!show);
        }
    }

    /**
     * Location counts as off only when both GPS and network providers are disabled, as read in
     * initGPSStatus.
     */
    private boolean isLocationDisabled() {
        return !mIsGPSLocationEnabled && !mIsNetworkLocationEnabled;
    }

    /**
     * Saves the config country matched by extractCountry with no region, then picks how to
     * continue. When country selection is hidden, it sets the language (device language if
     * supported, else English) and restarts selection. Otherwise a country with regions or an
     * unsupported device language opens the country picker; if neither applies, the device
     * language is saved and selection restarts. A failed save also opens the picker.
     */
    private void setCurrentCountryAsCountry() {
        Country country = extractCountry();
        Timber.i("AppConfig updated with country: %s", country);
        try {
            Region region = null;
            AppConfigManager.getInstance().updateSelectedCountry(country, region);
            // True as soon as the region list is non-empty, even with a single region.
            boolean hasMultipleRegions = country != null && country.getRegions() != null
                    && !country.getRegions().getRegions().isEmpty();
            boolean isDeviceLocaleSupported = CountryUtil.isDeviceLocaleSupported(AppConfigManager
                    .getInstance().getLanguages());
            Timber.d("hasMultipleRegions: %b, isDeviceLocaleSupported: %b", hasMultipleRegions,
                    isDeviceLocaleSupported);
            if (ConfigManager.getInstance().hideCountrySelection()) {
                if (mChooseOtherStore != null) {
                    mChooseOtherStore.setVisibility(View.VISIBLE);
                }
                if (isDeviceLocaleSupported) {
                    setDeviceLocaleAsLanguages();
                } else {
                    setDefaultEngAsLanguages();
                }
                startStoreSelection(false);
            } else if (hasMultipleRegions || !isDeviceLocaleSupported) {
                startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.COUNTRY);
            } else {
                setDeviceLocaleAsLanguages();
                startStoreSelection(false);
            }
        } catch (IOException e) {
            // Failed to save, something is wrong, ask user
            Timber.e(e, "Update selected country failed, start country picker");
            startStorePickerActivity(ApiHelper.StorePickerActivityApi.PickerState.COUNTRY);
        }
    }

    /**
     * Finds the config entry for the geocoded country. A config with exactly one country returns
     * it whatever the location. Otherwise the first country whose name or code matches, ignoring
     * case, wins. Example: entries Sweden/SE and Norway/NO with geocoded ("Norge", "NO") return
     * Norway through the code. Returns null with no cached config, no list or no match.
     */
    private Country extractCountry() {
        Country country = null;
        Config config = ConfigManager.getInstance().getCachedConfig();
        if (config == null) {
            return null;
        }
        List<Country> countries = config.getCountries();

        // Try to find fetched country from config
        if (countries != null) {
            if (countries.size() == 1) {
                country = countries.get(0);
            } else {
                for (Country countryObj : countries) {
                    if (!countryObj.getCountryName().equalsIgnoreCase(mMyCurrentCountryName)
                            && !countryObj.getCountryCode().equalsIgnoreCase(mMyCurrentCountryCode)) {
                        continue;
                    }
                    country = countryObj;
                    break;
                }
            }
        }

        return country;
    }

    /**
     * Looks up the device language code in the configured languages to get its display name and
     * date format. Without a match both stay empty, but the code is still saved, lower-cased with
     * Locale.US so the result does not depend on the device locale.
     */
    private void setDeviceLocaleAsLanguages() {
        String languageValue = CountryUtil.getDeviceLanguage().getLanguage();
        String languageName = "";
        String dateFormat = "";
        List<Language> availableLanguages = AppConfigManager.getInstance().getLanguages();
        if (availableLanguages != null) {
            for (Language language : availableLanguages) {
                if (languageValue.equalsIgnoreCase(language.getValue())) {
                    languageName = language.getName();
                    dateFormat = language.getDateFormat();
                    break;
                }
            }
        }
        try {
            AppConfigManager.getInstance().updateSelectedLanguage(languageName, languageValue.toLowerCase(Locale.US),
                    dateFormat);
        } catch (IOException e) {
            Timber.e(e, "Update selected language failed");
        }
    }

    /**
     * Same lookup as setDeviceLocaleAsLanguages, but for the fixed code "en".
     */
    private void setDefaultEngAsLanguages() {
        final String defaultLanguage = "en";
        String languageName = "";
        String dateFormat = "";
        List<Language> availableLanguages = AppConfigManager.getInstance().getLanguages();
        if (availableLanguages != null) {
            for (Language language : availableLanguages) {
                if (defaultLanguage.equalsIgnoreCase(language.getValue())) {
                    languageName = language.getName();
                    dateFormat = language.getDateFormat();
                    break;
                }
            }
        }
        try {
            AppConfigManager.getInstance().updateSelectedLanguage(languageName, defaultLanguage.toLowerCase(Locale.US),
                    dateFormat);
        } catch (IOException e) {
            Timber.e(e, "Update selected language failed");
        }
    }

    /**
     * Restores state written in onSaveInstanceState. It runs after onCreateView, so reopened
     * popups and mShowLoadingVisible are in place before onResume leads to startStoreSelection.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mLBSPopUpVisible = savedInstanceState.getBoolean(KEY_LBS_POPUP_VISIBLE, false);
        if (savedInstanceState.getBoolean(ERROR_INFO_POPUP, false)) {
            showErrorPop();
        }
        if (mLBSPopUpVisible) {
            showPopUpToTurnONLBS();
        }
        mShowLoadingVisible = savedInstanceState.getBoolean(KEY_PROGRESS_BAR_VISIBLE, false);
    }

    public NearestStoreFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false only disables the buttons and the choose-other link. Passing true also hides
     * both progress bars, and, as in showProgressBar, enables select-this-store only when a
     * nearest store is set.
     */
    private void toggleButtonStatus(final boolean flag) {
        if (!flag) {
            if (mSelectThisStore != null) {
                mSelectThisStore.setEnabled(false);
            }
            if (mSelectAStore != null) {
                mSelectAStore.setEnabled(false);
            }

        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            if (mProgressBarGPSOff != null) {
                mProgressBarGPSOff.setVisibility(View.INVISIBLE);
            }
            if (mSelectThisStore != null && mNearestStore != null) {
                mSelectThisStore.setEnabled(true);
            }
            if (mSelectAStore != null) {
                mSelectAStore.setEnabled(true);
            }
        }
        mChooseOtherStore.setEnabled(flag);
    }

    /**
     * Shows the GPS-on layout when a country was already geocoded, or when location is on and
     * fine-location permission is granted; otherwise it shows the GPS-off layout.
     */
    private void updateViewVisibility() {
        boolean isUsingGPS = (mMyCurrentCountryName != null)
                || (!isLocationDisabled() && PermissionUtil.checkGrantedPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION));
        mGPSOnLayout.setVisibility(isUsingGPS ? View.VISIBLE : View.GONE);
        mGPSOFFLayout.setVisibility(isUsingGPS ? View.GONE : View.VISIBLE);
    }

    /**
     * Persists the shown store as favourite and reports the change; if saving throws, the report
     * is skipped as well.
     */
    private void saveCurrentStore() {
        try {
            AppConfigManager.getInstance().saveFavStore(mNearestStore);
            UsageTracker.i().currentStoreChanged(mNearestStore);
        } catch (IOException e) {
            Timber.w(e, "saving fav store error");
        }
    }

    /**
     * Returns early when the fragment is not attached, since the string and activity lookups need
     * a host. Fills in the store name and labels, then sets the headers for store-on or store-off
     * mode.
     */
    private void updateNearestStoreInfo() {
        if (!isAdded()) return;

        if (mNearestStore != null) {
            // Reapplies the locale to the activity before the texts below are resolved.
            LocaleUtil.applyLocaleString(getActivity());
            updateViews();
            updateSelectAStore();
        } else if (mStoreRefs != null && !mStoreRefs.isEmpty()) {
            updateViews();

            if (mSelectAStore != null) {
                mSelectAStore.setEnabled(true);
                updateSelectAStore();
            }

        }

        if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            mFirstHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_1));
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2));
            mNearStoreTextView.setText(getString(com.selravik.vision.R.string.screen_2_desc_1));
        } else {
            mFirstHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_1_store_disable));
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2_store_disable));
            mNearStoreTextView.setText(getString(com.selravik.vision.R.string.screen_2_desc_1_store_off));
            mNearestStoreName.setText(AppConfigManager.getInstance().getCountryName());
            mNearestStoreName.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectAStore() {
        if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            mSelectAStore.setText(getResources().getString(com.selravik.vision.R.string.screen_2_cta_2));
        } else {
            mSelectAStore.setText(getResources().getString(com.selravik.vision.R.string.select_a_country));
        }
    }

    /**
     * Shows the store name and picks labels that match the store-info switch; select-this-store is
     * enabled here whenever it exists.
     */
    private void updateViews() {
        mNearestStoreName.setText(UiUtil2.getStoreNameWithIkeaAppended(getActivity(), mNearestStore.getStoreName()));
        mNearestStoreName.setVisibility(View.VISIBLE);
        if (mChooseOtherStore != null) {
            if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
                mChooseOtherStore.setText(getResources().getString(com.selravik.vision.R.string
                        .screen_2_cta_link_2));
            } else {
                mChooseOtherStore.setText(getResources().getString(com.selravik.vision.R.string
                        .screen_2_cta_link_1_store_off));
            }
        }
        if (mSelectThisStore != null) {
            mSelectThisStore.setEnabled(true);
            if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
                mSelectThisStore.setText(getResources().getString(com.selravik.vision.R.string.screen_2_cta_1));
            } else {
                mSelectThisStore.setText(getResources().getString(com.selravik.vision.R.string
                        .screen_2_cta_1_store_off));
            }
        }
    }

    /**
     * Mirrors onResume: the config callback and the bus subscription are released, so config
     * results and bus events are not delivered while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        mStoresCallback.markInvalid();
        ConfigManager.getInstance().unregisterCallback(mConfigCallback);
        BusHelper.unregister(this);
    }

    /**
     * Binds views, picks header texts for store-on or store-off mode and wires the shared click
     * listener. On tablets the main image is decoded to screen size. The location permission
     * dialog appears only on a fresh creation without permission, so recreation does not ask
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_nearest_store, container, false);
        if (UiUtil2.isTablet(getActivity())) {
            int screenHeight = UiUtil2.getScreenHeight(getActivity());
            int screenWidth = (int) UiUtil2.getScreenWidth(getActivity());
            ((ImageView) view.findViewById(R.id.mainimg)).setImageBitmap(BitmapUtil.decodeBitmap(
                    getResources(), R.drawable.ic_store_tablet, screenWidth, screenHeight));
        }

        mSelectThisStore = view.findViewById(R.id.select_this_store);
        // Stays disabled until a nearest store is known.
        mSelectThisStore.setEnabled(false);

        mChooseOtherStore = view.findViewById(R.id.choose_another_store);
        mChooseOtherStore.setEnabled(true);

        mNearestStoreName = view.findViewById(R.id.nearest_store_name);

        mProgressBar = view.findViewById(R.id.nearest_store_progress);
        mProgressBar.setVisibility(View.INVISIBLE);

        mProgressBarGPSOff = view.findViewById(R.id.store_progress);
        mProgressBarGPSOff.setVisibility(View.INVISIBLE);

        mSelectAStore = view.findViewById(R.id.select_a_store);
        mNearStoreTextView = view.findViewById(R.id.nearest_store_text);
        ImageView storeIcon = view.findViewById(R.id.store_icon);
        storeIcon.setImageResource(com.selravik.vision.R.drawable.ic_store_thin_24);
        mFirstHeader = view.findViewById(R.id.first_header);
        mSecondHeader = view.findViewById(R.id.second_header);
        TextView gpsOffExplanation = view.findViewById(R.id.gps_off_explaination);
        if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            mFirstHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_1));
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2));
            if (gpsOffExplanation != null) {
                gpsOffExplanation.setText(getString(com.selravik.vision.R.string.Please_select_a_country_to_get_country));
            }
        } else {
            mFirstHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_1_store_disable));
            mSecondHeader.setText(getString(com.selravik.vision.R.string.screen_2_header_2_store_disable));
            if (gpsOffExplanation != null) {
                gpsOffExplanation.setText(getString(com.selravik.vision.R.string.Please_select_a_store_so_we_can_give_your_proper_information_around_the_stock_availability_of_products_campains_and_much_more_information_related_to_your_store));
            }
        }
        view.findViewById(R.id.left_dash_line).setVisibility(View.VISIBLE);
        view.findViewById(R.id.right_dash_line).setVisibility(View.VISIBLE);
        mGPSOnLayout = view.findViewById(R.id.gps_on_layout);
        mGPSOFFLayout = view.findViewById(R.id.gps_off_layout);
        mSelectThisStore.setOnClickListener(mOnClickListener);
        mChooseOtherStore.setOnClickListener(mOnClickListener);
        mSelectAStore.setOnClickListener(mOnClickListener);
        // Baseline for the RTL comparison in mStoresCallback.
        mIsRTLEnable = LocaleUtil.isLanguageRTLSupported();
        // Lets ask for permission if Location dialogs are to be shown and
        // permissions are not granted
        if (savedInstanceState == null && !PermissionUtil.checkGrantedPermission(getActivity(), Manifest.permission
                .ACCESS_FINE_LOCATION)) {
            Timber.d("ACCESS_FINE_LOCATION not granted, show dialog");
            PermissionUtil.showIkeaLocationPermissionDialog(getActivity(), false, PermissionUtil.REQUEST_PERMISSION_CODE);
        }
        return view;
    }

    /**
     * Reads the restoration flags and observes connectivity with this fragment as lifecycle owner,
     * so the observer is removed when the fragment is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mWasIRestoredAfterBeingKilledBySystem = savedInstanceState.getBoolean(GETTING_KILLED_BY_SYSTEM,
                    false);
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_NO_NETWORK_POPUP_VISIBLE)) {
            // The saved value is negated. A popup that was visible at save time leaves the flag
            // false, so the next showErrorMessage opens it again.
            mNoNetworkPopUpVisible = !savedInstanceState.getBoolean(KEY_NO_NETWORK_POPUP_VISIBLE);
        }
        NetworkLiveData.getInstance(getContext()).observe(this, isConnected -> {
            // Null connectivity values are ignored.
            if (isConnected != null)
                handleNetworkStatusChange(isConnected);
        });
        UsageTracker.i().viewInitiate(2);
    }

    @Override
    public void onDestroyView() {
        // Drops the pending timeout and delayed store event, and cancels geocoding so
        // onPostExecute cannot run against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        if (mFetchCountryAsyncTask != null) {
            mFetchCountryAsyncTask.cancel(true);
            mFetchCountryAsyncTask = null;
        }
        super.onDestroyView();
    }

    /**
     * Provider states can change while paused, so they are read again on each resume.
     */
    private void initGPSStatus() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        mIsGPSLocationEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        mIsNetworkLocationEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Skipped when the popup is already up in this instance, though a restored instance may show
     * it again, and when fine-location permission is missing. The primary button opens location
     * settings only if some activity can handle the intent; otherwise it shows a toast.
     */
    private void showPopUpToTurnONLBS() {
        if (!mWasIRestoredAfterBeingKilledBySystem && mLBSPopUpVisible) {
            return;
        }
        if (!PermissionUtil.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Timber.d("Permissions not granted, do not show location services dialog");
            return;
        }

        mLBSOffPopUp = LocationUtil.showLocationDisabledDialog(getActivity(), new CustomPopUp
                .CustomPopupClickListener() {

            @Override
            public void onPrimaryBtnClick() {
                try {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    List<ResolveInfo> activities =
                            getActivity().getPackageManager().queryIntentActivities(intent, 0);
                    if (activities != null && !activities.isEmpty()) {
                        startActivity(intent);
                        mLBSPopUpVisible = false;
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(com.selravik.vision.R.string
                                .exernal_app_not_found), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Timber.e(e, "Update selected region failed");
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                mLBSOffPopUp.dismiss();
                mLBSPopUpVisible = false;
            }

            @Override
            public void onCancel() {
                mLBSOffPopUp.dismiss();
                mLBSPopUpVisible = false;
            }

            @Override
            public boolean onBackKeyPressed() {
                mLBSPopUpVisible = false;
                return true;
            }
        });
        // The flag is set before show so that onSaveInstanceState records the popup as visible.
        mLBSPopUpVisible = true;
        mLBSOffPopUp.show();
    }

    /**
     * Every way of closing the popup clears mNoNetworkPopUpVisible, and the choose-other link is
     * re-enabled only when enableChooseStore was requested. Only cancel also drops the popup
     * reference.
     */
    private void showNoNetworkPopUp(final String message, final boolean enableChooseStore) {
        mNoNetworkPopUp = new CustomPopUp.CustomPopUpBuilder(getActivity(),
                getString(R.string.ok), message)
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        mNoNetworkPopUpVisible = false;
                        if (enableChooseStore)
                            mChooseOtherStore.setEnabled(true);
                    }

                    @Override
                    public void onCancel() {
                        mNoNetworkPopUp = null;
                        mNoNetworkPopUpVisible = false;
                        if (enableChooseStore)
                            mChooseOtherStore.setEnabled(true);
                    }

                    @Override
                    public boolean onBackKeyPressed() {
                        mNoNetworkPopUpVisible = false;
                        if (enableChooseStore) {
                            mChooseOtherStore.setEnabled(true);
                        }
                        return false;
                    }
                }).build();
        mNoNetworkPopUpVisible = true;
        mNoNetworkPopUp.show();
    }

    /**
     * Records popup and loading state for recreation. The no-network flag is saved, and the popup
     * dismissed, only when a popup was built. GETTING_KILLED_BY_SYSTEM is always written as true.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LBS_POPUP_VISIBLE, mLBSPopUpVisible);
        if (mNoNetworkPopUp != null) {
            outState.putBoolean(KEY_NO_NETWORK_POPUP_VISIBLE, mNoNetworkPopUpVisible);
            mNoNetworkPopUp.dismiss();
        }
        if (mErrorPop != null) {
            outState.putBoolean(ERROR_INFO_POPUP, mErrorPop.isShowing());
        }
        outState.putBoolean(GETTING_KILLED_BY_SYSTEM, true);
        if (mProgressBar != null) {
            // isShown is true only if the bar and all of its ancestors are visible and attached to
            // a window.
            outState.putBoolean(KEY_PROGRESS_BAR_VISIBLE, mProgressBar.isShown());
        }
    }

    /**
     * Bus event carrying a new location. A non-null location restarts geocoding and replaces any
     * running lookup.
     */
    @Subscribe
    public void handleCurrentLocation(final LocationUpdateEvent event) {
        mCurrentLocation = event.currentLocation;
        Timber.i("Update with new location: %s", mCurrentLocation);
        if (mCurrentLocation != null) {
            fetchCountryName();
        }
    }

    /**
     * On reconnect, the network dialog is dismissed if shown, and config loads when none is
     * cached; mConfigCallback then continues. Disconnects are not handled here.
     */
    private void handleNetworkStatusChange(boolean isConnected) {
        if (isConnected) {
            if (mNetworkDialog != null && mNetworkDialog.isVisible() && isAdded()) {
                mNetworkDialog.dismiss();
            }
            if (ConfigManager.getInstance().getCachedConfig() == null) {
                showProgressBar(true);
                ConfigManager.getInstance().loadConfig();
            }
        }
    }

    /**
     * Moves the first-run flow to its next step through the event bus.
     */
    private void openNextFTEFragment() {
        BusHelper.post(new RegistrationFirstTimeEvent());
    }

    /**
     * A new popup is built only when none is showing, so repeated errors do not stack dialogs.
     */
    private void showErrorPop() {
        if (mErrorPop == null || !mErrorPop.isShowing()) {
            mErrorPop = new CustomPopUp.CustomPopUpBuilder(getActivity(), getString(R.string.ok),
                    getString(com.selravik.vision.R.string.locale_successfully_changed_failed)).build();
            mErrorPop.show();
        }
    }

    /**
     * Cancelling the old task means only the newest task's result reaches onCountryNameFetched.
     */
    private void fetchCountryName() {
        Timber.d("Start async task to fetch country name");
        if (mFetchCountryAsyncTask != null) {
            mFetchCountryAsyncTask.cancel(true);
        }
        mFetchCountryAsyncTask = new FetchCountryAsyncTask(getActivity());
        mFetchCountryAsyncTask.execute(mCurrentLocation);
    }

    /**
     * Stores the result even when empty, and continues only if the config is cached; otherwise the
     * config callback picks up the flow later. proceedWithoutLBSCountry is true, so
     * startStoreSelection may adopt the geocoded country. Example: ("", "") after a failed lookup
     * cannot be adopted, so with nothing saved the country picker or the location popup follows.
     */
    private void onCountryNameFetched(String countryName, String countryCode) {
        mMyCurrentCountryName = countryName;
        mMyCurrentCountryCode = countryCode;

        mProgressBar.setVisibility(View.GONE);
        final boolean isConfigAvailable = ConfigManager.getInstance().getCachedConfig() != null;
        Timber.d("onCountryNameFetched, country: %s, hasConfig: %b", mMyCurrentCountryName, isConfigAvailable);
        if (isConfigAvailable) {
            showProgressBar(false);
            startStoreSelection(true);
        }
    }

}
