/*
 * Lets the user pick a new country from a searchable list, then walks through region choice,
 * language choice and confirmation popups before persisting the new country and locale. A row
 * click clears some cached data and then either reopens the store picker or starts the change
 * flow. The change flow runs through an optional info popup, the region picker, locale resolution
 * (device locale, stored language, or a language picker behind a confirmation popup) and finally
 * applyChangeLocale. In the LANGUAGE initial state only the language is saved. Otherwise
 * changeCountry resets session, cart and list data and waits for a kill-switch result, which
 * requests stores and saves the nearest one as favourite before telling the host activity.
 * Selection fields and popup and picker visibility are saved on recreation and replayed in
 * onActivityCreated, and the host must be a StorePickerActivity because onAttach casts to it.
 */
package com.selravik.kompis.storepicker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.ConfigManager;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Languages;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.scanGo.AppCacheScanGo;
import com.selravik.kompis.base.slider.viewmodel.SliderVM;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BlockingMessageHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CountryUtil;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SelectCountryFragment extends BaseFragment {
    /**
     * Bundle keys for saved instance state; each holds one selection field or one popup or picker
     * visibility flag, and onActivityCreated reads them back.
     */
    private static final String SELECTED_COUNTRY_DATA = "SELECTED_COUNTRY_DATA";
    private static final String SELECTED_REGION_DATA = "SELECTED_REGION_DATA";
    private static final String SELECTED_LANGUAGE_CODE = "SELECTED_LANGUAGE_CODE";
    private static final String SELECTED_DATEFORMAT_CODE = "SELECTED_DATEFORMAT_CODE";
    private static final String SELECTED_LANGUAGE_NAME = "SELECTED_LANGUAGE_NAME";
    private static final String SELECTED_REGION_PICKER = "SELECTED_REGION_PICKER";
    private static final String SELECTED_LANGUAGE_PICKER = "SELECTED_LANGUAGE_PICKER";
    private static final String SELECTED_PICKER_INDEX = "SELECTED_PICKER_INDEX";
    private static final String CONFIRMATION_POPUP = "CONFIRMATION_POPUP";
    private static final String SELECTED_APPLY_LOCAL_PROCESS = "SELECTED_APPLY_LOCAL_PROCESS";
    private static final String USER_INFO_POPUP = "USER_INFO_POPUP";
    private static final String ERROR_INFO_POPUP = "ERROR_INFO_POPUP";
    private static final String SELECTED_COUNTRY_INDEX = "SELECTED_COUNTRY_INDEX";
    // key for the serialized state extra for country picker
    private static final String EXTRA_COUNTRY_PICKER_STATE = "extra_country_picker_state";
    // key for initial state extra for country picker
    private static final String EXTRA_INITIAL_COUNTRY_PICKER_STATE = "extra_initial_country_picker_state";
    /**
     * Key for the current search query, so the SearchView can be refilled after recreation.
     */
    private static final String KEY_SEARCH_STRING = "key_search_string";

    private ListView mCountryListView;
    private CountryListAdapter mCountryListAdapter;
    /**
     * Countries from the latest config delivery; null until ConfigManager reports data, and handed
     * to the adapter both at view creation and on every update.
     */
    private List<Country> mCountryList;
    private CustomPopUp mConfirmationPop;
    private CustomPopUp mUserInfoPop;
    private CustomPopUp mErrorPop;
    /**
     * The country being switched to; seeded from the stored app country on first creation,
     * replaced on a row click, and given its region through setSelectedRegion once one is chosen.
     */
    private Country mSelectedCountry = null;
    /**
     * Stays null when the selected country has no enabled region.
     */
    private Region mSelectedRegion = null;
    /**
     * Language code, name and date format for the new locale are always set together (by
     * setDeviceLocale, setConfigLocale, a picker or the confirmation popup) and passed as a group
     * to AppConfigManager.
     */
    private String mSelectedLanguageCode;
    private String mDateFormat;
    private String mSelectedLanguageName;
    /**
     * True while a country change is being applied. showLoadingDialog sets it and
     * hideLoadingDialog clears it; list clicks are ignored while it is set, and onResume uses it
     * to apply the locale again after recreation.
     */
    private boolean mIsApplyLocalInProcess = false;
    private ProgressBar mProgressBar;
    private CustomPicker mRegionPicker;
    private CustomPicker mLanguagePicker;
    /**
     * Adapter position of the clicked country, saved and restored with the other selection state.
     */
    private int mSelectedCountryIndex;
    /**
     * State passed in through newInstance; LANGUAGE means only the language changes, while any
     * other value, including null, runs the full country change in applyChangeLocale.
     */
    private ApiHelper.StorePickerActivityApi.PickerState mInitialPickerState;
    /**
     * Picker that should be on screen; updateCountryPickerState reopens REGION or LANGUAGE after
     * recreation.
     */
    private ApiHelper.StorePickerActivityApi.PickerState mCurrentPickerState = ApiHelper.StorePickerActivityApi.PickerState.COUNTRY;
    /**
     * True from registration in changeCountry until the first non-empty kill-switch result; while
     * set, onResume does not apply the locale a second time.
     */
    private boolean mIsWaitingForKillSwitchCallback = false;
    /**
     * Host activity, set in onAttach and cleared in onDetach; it receives onLocaleChanged and
     * onCanceled.
     */
    private StorePickerActivity mStorePickerActivity;
    private SearchView mSearchView;
    private String mSearchString;
    private SliderVM mSliderViewModel;
    /**
     * Context kept from onAttach and cleared in onDetach; changeCountry passes it when clearing
     * the in-stock watch list.
     */
    private Context context;

    /**
     * Kill-switch listener registered at the end of changeCountry; it unregisters itself after its
     * first non-empty result, so one country change produces one store request.
     */
    private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = new BaseManager.ManagerCallback<KillSwitchConfig>() {

        @Override
        public void onDataChanged(List<KillSwitchConfig> killSwitchConfigs) {
            // An empty result returns before unregistering, leaving the listener registered and
            // the waiting flag set, so a later non-empty result can still continue the flow.
            if (killSwitchConfigs.isEmpty()) {
                Timber.e("Empty killswitch");
                return;
            }
            Context context = getContext();
            // Update broadcast receiver enabled state on country change
            ApiHelper.BroadCastReceiverEnabler.updateEnabledState(context, Util.isVisualSearchEnabled(context));

            mIsWaitingForKillSwitchCallback = false;
            KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
            // Only the first config in the delivered list is checked.
            KillSwitchConfig killSwitch = killSwitchConfigs.get(0);
            boolean isBlocked = BlockingMessageHelper.disablementCheck(mStorePickerActivity, killSwitch);

            Timber.d("Kill switch received, isBlocked: %b", isBlocked);
            // When the check reports a block, the flow stops here: no stores are requested and the
            // host activity is not told about the change.
            if (isBlocked) {
                return;
            }
            // The stores result arrives in mStoresCallback, which finishes the flow.
            StoreManager.getInstance().getStores(mStoresCallback);
        }
    };

    /**
     * Receives the stores for the newly saved country and ends the change flow. Its validity is
     * toggled by markInvalid in onPause and by markValid in onResume and changeCountry.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {
        @Override
        public void done(ArrayList<StoreRef> stores, Exception e) {
            Timber.d("mStoresCallback, result: %s", stores);
            // Returns early when the fragment is detached, because hideLoadingDialog touches views
            // and the host activity is needed below.
            if (getActivity() == null) {
                return;
            }
            hideLoadingDialog();

            // With a null or empty store list, a store reference with id "-1" and an empty name is
            // saved as the favourite, and the host is still told that the locale changed.
            if (stores == null || stores.isEmpty()) {
                StoreRef storeRef = new StoreRef();
                storeRef.setPersistableId("-1");
                storeRef.setStoreName("");
                try {
                    AppConfigManager.getInstance().saveFavStore(storeRef);
                } catch (IOException e1) {
                    Log.e("store save Exception", e1.getMessage());
                }
                mStorePickerActivity.onLocaleChanged();
                return;
            }

            // Otherwise the store that StoreManager selects as nearest from the returned list
            // becomes the favourite.
            StoreRef storeRef = StoreManager.getInstance().getNearestStore(stores, true);
            Timber.d("Country & locale changed. Update Activity: %s", storeRef);
            try {
                AppConfigManager.getInstance().saveFavStore(storeRef);
            } catch (IOException e1) {
                // A failed save is only logged; the host activity is notified either way.
                Timber.e(e1, "Unable to save favorite store");
            }
            mStorePickerActivity.onLocaleChanged();
        }
    };

    /**
     * Handles a tap on a country row; the position refers to the adapter's current, possibly
     * filtered, list.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps during an in-progress change are dropped here, in addition to the list being
            // made non-clickable in showLoadingDialog.
            if (mIsApplyLocalInProcess) {
                return;
            }
            // Positions outside the list's current count are ignored.
            if (position >= 0 && position < mCountryListView.getCount()) {
                // clear app cache - for country changed
                try {
                    // These resets run on every accepted tap, even when the same country is chosen
                    // and the flow goes straight back to the store picker. An IOException from any
                    // of them skips the resets after it in this block.
                    AppCache.getInstance().updateSliderData(null);
                    AppCacheScanGo.getInstance().resetAppCache();
                    AppPreferenceManager.getInstance().setCardNumber(null);
                    AppPreferenceManager.getInstance().setGuestDefaultFav("");
                    // Clear wish list
                    FavouriteListIdManager.INSTANCE.clearWishlist();

                } catch (IOException e) {
                    Timber.e(e);
                }

                String currentCountryCode = AppConfigManager.getInstance().getCountryCode();
                String selectedCountryCode = mCountryListAdapter.getItem(position).getCountryCode();
                boolean isFirstTimeExperience = AppConfigManager.getInstance().isFirstTimeUser();
                // Only enabled regions count: a country with two regions, one of them disabled,
                // counts as single-region.
                boolean hasMultipleRegions = getEnabledRegions(mCountryListAdapter.getItem(position)).size() > 1;

                Timber.d("Country clicked, currentCountryCode: %s, selectedCountryCode: %s, isFirstTimeExperience: %b, hasMultipleRegions: %b",
                        currentCountryCode, selectedCountryCode, isFirstTimeExperience, hasMultipleRegions);
                // Example: stored code "SE", tapped "SE", not a first-time user and one enabled
                // region reopens the store picker in STORE state and finishes this screen. A
                // different code, a first run or more than one enabled region goes through the
                // change flow instead. The codes are compared with equals, so letter case must
                // match.
                if (currentCountryCode != null && currentCountryCode.equals(selectedCountryCode)
                        && !isFirstTimeExperience && !hasMultipleRegions) {
                    //Returning to the existing country and this isn't multiple region country so return back to store picker.
                    getActivity().startActivity(StorePickerActivity.getStorePickerIntent(getActivity(), ApiHelper.StorePickerActivityApi.PickerState.STORE, false));
                    getActivity().finish();
                } else {
                    // Without a connection only a toast is shown and nothing is stored, so the
                    // user can tap again.
                    if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                        ConnectionUIUtil.showNetworkToast(getActivity(), true);
                    } else {
                        // The tapped country and its position are stored only on this path, so the
                        // change flow always starts with a connection available.
                        mSelectedCountry = mCountryListAdapter.getItem(position);
                        mSelectedCountryIndex = position;
                        if (mSearchView != null) {
                            mSearchView.clearFocus();
                        }

                        initiateCountryChangeFlow();
                    }
                }
            }

        }
    };

    /**
     * Each non-empty delivery replaces the country list with the first config's countries and
     * pushes it into the adapter; an empty delivery keeps the current list. Registered in
     * onCreateView and unregistered in onDestroyView.
     */
    private final BaseManager.ManagerCallback<Config> mConfigCallback = new BaseManager.ManagerCallback<Config>() {
        @Override
        public void onDataChanged(List<Config> configs) {
            if (!configs.isEmpty()) {
                mCountryList = configs.get(0).getCountries();
                mCountryListAdapter.setCountryList(mCountryList);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the fragment is hosted by any other activity.
        mStorePickerActivity = (StorePickerActivity) context;
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mStorePickerActivity = null;
        this.context = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Marks the stores listener invalid while paused; onResume marks it valid again.
        mStoresCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();

        mStoresCallback.markValid();

        // Apply the locale only if its not waiting for killswitch callback
        if (mIsApplyLocalInProcess && !mIsWaitingForKillSwitchCallback) {
            applyChangeLocale();
        }
    }

    /**
     * Factory that puts the initial picker state into the arguments; onActivityCreated reads it
     * only on first creation, later from saved state.
     */
    public static SelectCountryFragment newInstance(ApiHelper.StorePickerActivityApi.PickerState initialPickerState) {
        SelectCountryFragment fragment = new SelectCountryFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_INITIAL_COUNTRY_PICKER_STATE, initialPickerState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mConfirmationPop != null) {
            outState.putBoolean(CONFIRMATION_POPUP, mConfirmationPop.isShowing());
        }

        if (mUserInfoPop != null) {
            outState.putBoolean(USER_INFO_POPUP, mUserInfoPop.isShowing());
        }

        if (mErrorPop != null) {
            outState.putBoolean(ERROR_INFO_POPUP, mErrorPop.isShowing());
        }

        if (mRegionPicker != null) {
            outState.putBoolean(SELECTED_REGION_PICKER, mRegionPicker.isPickerVisible());
            outState.putInt(SELECTED_PICKER_INDEX, mRegionPicker.getCurrentSelectedValue());
        }

        if (mLanguagePicker != null) {
            outState.putBoolean(SELECTED_LANGUAGE_PICKER, mLanguagePicker.isPickerVisible());
            outState.putInt(SELECTED_PICKER_INDEX, mLanguagePicker.getCurrentSelectedValue());
        }
        outState.putString(SELECTED_LANGUAGE_CODE, mSelectedLanguageCode);
        outState.putString(SELECTED_DATEFORMAT_CODE, mDateFormat);
        outState.putString(SELECTED_LANGUAGE_NAME, mSelectedLanguageName);

        // Country and Region are stored as Serializable, so both model classes must stay
        // Serializable for the casts on restore to work.
        outState.putSerializable(SELECTED_COUNTRY_DATA, mSelectedCountry);
        outState.putSerializable(SELECTED_REGION_DATA, mSelectedRegion);

        outState.putBoolean(SELECTED_APPLY_LOCAL_PROCESS, mIsApplyLocalInProcess);

        outState.putInt(SELECTED_COUNTRY_INDEX, mSelectedCountryIndex);

        outState.putSerializable(EXTRA_COUNTRY_PICKER_STATE, mCurrentPickerState);
        outState.putSerializable(EXTRA_INITIAL_COUNTRY_PICKER_STATE, mInitialPickerState);
        outState.putString(KEY_SEARCH_STRING, mSearchString);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated, savedInstanceState: %s", savedInstanceState);

        if (savedInstanceState != null) {


            // The country and language fields are restored before any picker is reopened, because
            // showRegionPicker and showLanguagePicker read mSelectedCountry.
            if (savedInstanceState.containsKey(SELECTED_COUNTRY_DATA)) {
                mSelectedCountry = (Country) savedInstanceState.getSerializable(SELECTED_COUNTRY_DATA);
            }

            if (savedInstanceState.containsKey(SELECTED_REGION_DATA)) {
                mSelectedRegion = (Region) savedInstanceState.getSerializable(SELECTED_REGION_DATA);
            }

            if (savedInstanceState.containsKey(SELECTED_LANGUAGE_CODE)) {
                mSelectedLanguageCode = savedInstanceState.getString(SELECTED_LANGUAGE_CODE);
            }
            if (savedInstanceState.containsKey(SELECTED_DATEFORMAT_CODE)) {
                mDateFormat = savedInstanceState.getString(SELECTED_DATEFORMAT_CODE);
            }

            if (savedInstanceState.containsKey(SELECTED_LANGUAGE_NAME)) {
                mSelectedLanguageName = savedInstanceState.getString(SELECTED_LANGUAGE_NAME);
            }

            if (savedInstanceState.getBoolean(SELECTED_REGION_PICKER)) {
                int currentIndex = savedInstanceState.getInt(SELECTED_PICKER_INDEX);
                showRegionPicker(currentIndex);
            }

            if (savedInstanceState.getBoolean(SELECTED_LANGUAGE_PICKER)) {
                int currentIndex = savedInstanceState.getInt(SELECTED_PICKER_INDEX);
                showLanguagePicker(currentIndex);
            }

            if (savedInstanceState.getBoolean(CONFIRMATION_POPUP)) {
                showConfirmationPop();
            }
            // Restored after the pickers and popups are reopened; onResume then decides whether to
            // apply the locale again.
            mIsApplyLocalInProcess = savedInstanceState.getBoolean(SELECTED_APPLY_LOCAL_PROCESS);

            if (savedInstanceState.getBoolean(USER_INFO_POPUP)) {
                showUserInfoPop();
            }

            if (savedInstanceState.getBoolean(ERROR_INFO_POPUP)) {
                showErrorPop();
            }

            if (savedInstanceState.containsKey(SELECTED_COUNTRY_INDEX)) {
                mSelectedCountryIndex = savedInstanceState.getInt(SELECTED_COUNTRY_INDEX);
            }

            // Either state can come back null; updateCountryPickerState maps a null current state
            // to COUNTRY.
            mInitialPickerState = (ApiHelper.StorePickerActivityApi.PickerState) savedInstanceState.getSerializable(EXTRA_INITIAL_COUNTRY_PICKER_STATE);
            mCurrentPickerState = (ApiHelper.StorePickerActivityApi.PickerState) savedInstanceState.getSerializable(EXTRA_COUNTRY_PICKER_STATE);
            mSearchString = savedInstanceState.getString(KEY_SEARCH_STRING);

        } else {
            // Without arguments, the initial state stays null, and applyChangeLocale then runs the
            // full country change.
            Bundle args = getArguments();
            if (args != null) {
                mInitialPickerState = (ApiHelper.StorePickerActivityApi.PickerState) args.getSerializable(EXTRA_INITIAL_COUNTRY_PICKER_STATE);
                mCurrentPickerState = mInitialPickerState;
            }
            // Preselects the country already stored in the app config, so region and language
            // pickers opened directly from the initial state have a country to read.
            mSelectedCountry = AppConfigManager.getInstance().getCountry();

        }

        updateCountryPickerState();
    }

    /**
     * Maps a null state to COUNTRY, then opens the region or language picker with index -1 unless
     * one is already visible. The visibility check avoids stacking a second picker over one
     * restored from saved state; every other state opens nothing.
     */
    private void updateCountryPickerState() {
        Timber.d("mCurrentPickerState: %s", mCurrentPickerState);

        if (mCurrentPickerState == null)
            mCurrentPickerState = ApiHelper.StorePickerActivityApi.PickerState.COUNTRY;

        //set region or language state
        switch (mCurrentPickerState) {
            case REGION:
                if (mRegionPicker == null || !mRegionPicker.isPickerVisible())
                    showRegionPicker(-1);
                break;
            case LANGUAGE:
                if (mLanguagePicker == null || !mLanguagePicker.isPickerVisible())
                    showLanguagePicker(-1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mConfirmationPop != null) {
            mConfirmationPop.dismiss();
        }
        ConfigManager.getInstance().unregisterCallback(mConfigCallback);

        if (mIsWaitingForKillSwitchCallback) {
            mIsWaitingForKillSwitchCallback = false;
            KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the adapter with mCountryList, which is null on first creation until the config
        // listener supplies the list.
        View view = inflater.inflate(R.layout.select_country_list_layout, container, false);

        mCountryListView = (ListView) view.findViewById(R.id.country_list);
        mCountryListAdapter = new CountryListAdapter(getActivity(), mCountryList);

        mCountryListView.setAdapter(mCountryListAdapter);
        mCountryListView.setOnItemClickListener(mOnItemClickListener);

        mProgressBar = view.findViewById(R.id.progress_bar);

        // Registering here pairs with the unregister call in onDestroyView, so each view lifetime
        // holds one registration.
        ConfigManager.getInstance().registerCallback(mConfigCallback);


        mSliderViewModel = new ViewModelProvider(this).get(SliderVM.class);

        return view;
    }

    /*******************************Search**************************************/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each query change is stored and filters the adapter as typed; submitting only collapses
        // the search field and leaves the current filter in place.
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem menuItem = menu.findItem(R.id.search);
        if (menuItem != null) {
            mSearchView = (SearchView) menuItem.getActionView();
            if (mSearchView != null) {
                mSearchView.setQueryHint(getString(R.string.search_hint));
                // Integer.MAX_VALUE removes the default width cap, so the expanded field can use
                // the whole toolbar width.
                mSearchView.setMaxWidth(Integer.MAX_VALUE);
                mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        menuItem.collapseActionView();
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        mSearchString = newText;
                        mCountryListAdapter.getFilter().filter(newText);
                        return true;
                    }
                });
                // After recreation, the saved query is put back without submitting, and the field
                // is expanded first so the text is visible.
                if (!TextUtils.isEmpty(mSearchString)) {
                    mSearchView.setIconified(false);
                    mSearchView.setQuery(mSearchString, false);
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);

    }

    /*******************************Region Handling****************************************/
    private void handleRegionForCountry() {
        Timber.d("handleRegionForCountry");
        if (mSelectedCountry.getRegions() != null && !mSelectedCountry.getRegions().getRegions().isEmpty()) {
            showRegionPicker(-1);

        } else {
            // no regions found
            mSelectedRegion = null;
            setLocale(); // move to next step
        }
    }

    /*********************************Locale Handling*****************************************/
    private void setLocale() {
        if (mSelectedCountry != null && mSelectedCountry.getLanguages() != null
                && mSelectedCountry.getLanguages().getLanguage() != null) {
            if (CountryUtil.isDeviceLocaleSupported(mSelectedCountry.getLanguages().getLanguage())) {
                setDeviceLocale();
            } else if (CountryUtil.isSelectedLanguageSupported(mSelectedCountry)) {
                setConfigLocale();
            } else {
                //show popup
                showConfirmationPop();
            }
        } else {
            // unexpected case, we should always have the language list
            abortLocaleChangeWithErrorToast();
        }
    }

    private void setDeviceLocale() {
        // Reads the system configuration rather than this app's resources, so an app-level locale
        // override does not hide the device language. API 24 and later use the first entry of the
        // locale list; older versions use the single locale field.
        Locale locale;
        Configuration systemConfig = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = systemConfig.getLocales().get(0);
        } else {
            locale = systemConfig.locale;
        }

        if (locale != null && locale.getLanguage() != null) {
            // Lower-casing with Locale.US keeps the result the same on devices whose default
            // locale has special case rules.
            mSelectedLanguageCode = locale.getLanguage().toLowerCase(Locale.US);
            // Name and date format come from the selected country's languages; a code with no
            // match yields an empty string for both.
            mSelectedLanguageName = getLanguageName(mSelectedLanguageCode);
            mDateFormat = getLanguageDateFormat(mSelectedLanguageCode);
            applyChangeLocale();
        } else {
            // unexpected case as we always have device locale language
            abortLocaleChangeWithErrorToast();
        }
    }

    private void setConfigLocale() {
        // Reuses the language already stored in AppConfigManager for the new country.
        mSelectedLanguageCode = AppConfigManager.getInstance().getLanguageCode();
        mSelectedLanguageName = AppConfigManager.getInstance().getLanguageName();
        mDateFormat = AppConfigManager.getInstance().getDateFormat();
        applyChangeLocale();
    }

    private void abortLocaleChangeWithErrorToast() {
        // Always logs. The toast and finish happen only while the activity is alive; otherwise the
        // screen is left as it is.
        Timber.e(new IllegalStateException("Language not available"));

        // Show error toast and close the screen
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, R.string.locale_successfully_changed_failed, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    private void hideLoadingDialog() {
        // Re-enables row taps by clearing the in-process flag that onItemClick checks.
        mIsApplyLocalInProcess = false;
        mCountryListView.setClickable(true);
        mProgressBar.setVisibility(View.GONE);
    }

    private void showLoadingDialog() {
        // Blocks further row taps until the stores result arrives and hideLoadingDialog runs.
        mIsApplyLocalInProcess = true;
        mCountryListView.setClickable(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private List<Region> getEnabledRegions(Country country) {
        // Returns the enabled regions in their original order, or an empty list for a null country
        // or one without regions. Example: [A enabled, B disabled, C enabled] gives [A, C], so
        // picker index 1 means C.
        List<Region> enabledRegions = new ArrayList<>();

        if (country != null && (country.getRegions() != null && !country.getRegions().getRegions().isEmpty())) {
            for (Region region : country.getRegions().getRegions()) {
                if (region.isEnabled()) {
                    enabledRegions.add(region);
                }
            }
        }

        return enabledRegions;
    }

    private void showRegionPicker(final int currentIndex) {
        // Builds the region picker from the enabled regions only; its selection continues to
        // language choice and then to applyChangeLocale.
        Timber.d("showRegionPicker, currentIndex: %d", currentIndex);
        final List<Region> regions = getEnabledRegions(mSelectedCountry);
        // With no enabled region, the region stays null. With exactly one, that region is taken
        // without asking and stored on the country. Either way the flow continues with setLocale.
        if (regions.size() <= 1) {
            //if only one region for the country then need to take this as country region , no need to
            //show region pop
            mSelectedRegion = null;
            if(!regions.isEmpty()){
                mSelectedRegion = regions.get(0);
                mSelectedCountry.setSelectedRegion(mSelectedRegion);
            }
            setLocale();
            return;
        }
        String[] regionArray = new String[regions.size()];

        for (int i = 0; i < regions.size(); i++) {
            regionArray[i] = regions.get(i).getName();
        }
        // An index of -1 means no saved position. If the selected country is the current app
        // country (codes compared ignoring case), the stored region name is matched ignoring case
        // to preselect that row; with no match, -1 is passed on unchanged.
        int index = currentIndex;
        if (currentIndex == -1) {
            String appCountryCode = AppConfigManager.getInstance().getCountryCode();
            if (appCountryCode != null && appCountryCode.equalsIgnoreCase(mSelectedCountry.getCountryCode())) {
                String appReginName = AppConfigManager.getInstance().getRegionName();
                if (appReginName != null) {
                    for (int i = 0; i < regionArray.length; i++) {
                        if (appReginName.equalsIgnoreCase(regionArray[i])) {
                            index = i;
                            break;
                        }

                    }
                }
            }
        }

        mRegionPicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int index) {
                if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    ConnectionUIUtil.showNetworkToast(getActivity(), true);
                } else {
                    mSelectedRegion = regions.get(index);
                    mSelectedCountry.setSelectedRegion(mSelectedRegion);
                    Languages languages = mSelectedCountry.getLanguages();

                    // Without a language list, the flow stops here after logging, leaving the
                    // region set on the country.
                    if (languages == null) {
                        Timber.e(new IllegalStateException("Unable to select language, it is null"));
                        return;
                    }

                    // If there is more than one language and the device locale is not supported,
                    // the user picks a language. Otherwise the device language is used when
                    // supported, else the first listed language. Example: [sv, en] with device fr
                    // opens the picker, device en uses en, and [fi] with device fr uses fi.
                    if (languages.getLanguage().size() > 1 && !CountryUtil.isDeviceLocaleSupported(languages.getLanguage())) {
                        showLanguagePicker(-1);
                    } else {
                        if (CountryUtil.isDeviceLocaleSupported(languages.getLanguage())) {
                            // The device code is used as returned; getLanguageName and
                            // getLanguageDateFormat match it ignoring case.
                            mSelectedLanguageCode = CountryUtil.getDeviceLanguage().getLanguage();
                            mSelectedLanguageName = getLanguageName(mSelectedLanguageCode);
                            mDateFormat = getLanguageDateFormat(mSelectedLanguageCode);
                        } else {
                            Language language = languages.getLanguage().get(0);
                            mSelectedLanguageCode = language.getValue();
                            mSelectedLanguageName = language.getName();
                            mDateFormat = language.getDateFormat();
                        }

                        applyChangeLocale();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mRegionPicker.setDisplayValue(regionArray);
        mRegionPicker.setTitle(getResources().getString(R.string.select_region));
        mRegionPicker.setSubtitle(getResources().getString(R.string.please_select_the_region_of_selected_country));
        mRegionPicker.showPicker(index);
    }

    /*******************************************Language Handling***********************************/
    private void showLanguagePicker(final int selectedIndex) {
        // Lists every language of the selected country (there is no enabled filter), so
        // mSelectedCountry and its language list must be non-null here. An index of -1 preselects
        // the first entry.
        final List<Language> languages = mSelectedCountry.getLanguages().getLanguage();
        String[] languageArray = new String[languages.size()];
        for (int i = 0; i < languages.size(); i++) {
            languageArray[i] = languages.get(i).getName();
        }

        int index = selectedIndex;
        if (selectedIndex == -1) {
            index = 0;
        }
        mLanguagePicker = new CustomPicker(getActivity(), CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int index) {
                // Without a connection only a toast is shown; the picker's listener stays in place
                // for another attempt.
                if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    ConnectionUIUtil.showNetworkToast(getActivity(), true);
                } else {
                    mSelectedLanguageCode = languages.get(index).getValue();
                    mSelectedLanguageName = languages.get(index).getName();
                    mDateFormat = languages.get(index).getDateFormat();
                    applyChangeLocale();
                }
            }

            @Override
            public void onCancel() {
                if (mInitialPickerState == ApiHelper.StorePickerActivityApi.PickerState.LANGUAGE) {
                    mStorePickerActivity.onCanceled();
                } else {
                    showConfirmationPop();
                }
            }
        });
        mLanguagePicker.setDisplayValue(languageArray);
        mLanguagePicker.setTitle(getResources().getString(R.string.select_local_language));
        mLanguagePicker.setSubtitle(getResources().getString(R.string.select_local_langauge_info));
        mLanguagePicker.showPicker(index);
    }

    private void showConfirmationPop() {
        Timber.d("showConfirmationPop");

        // The popup is not cancelable, so only its buttons close it. Accepting applies the same
        // language rule as the region picker's selection: a picker when several languages exist
        // and the device locale is unsupported, otherwise the device language or the first listed
        // one.
        mConfirmationPop = new CustomPopUp.CustomPopUpBuilder(getActivity(),
                getString(R.string.accept), getString(R.string.country_confirmation_title))
                .setSecondaryButtonText(getString(R.string.cancel))
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        Languages languages = mSelectedCountry.getLanguages();

                        if (languages == null) {
                            Timber.e(new IllegalStateException("Unable to select language, it is null"));
                            return;
                        }

                        if (languages.getLanguage().size() > 1 && !CountryUtil.isDeviceLocaleSupported(languages.getLanguage())) {
                            showLanguagePicker(-1);
                        } else {
                            if (CountryUtil.isDeviceLocaleSupported(languages.getLanguage())) {
                                mSelectedLanguageCode = CountryUtil.getDeviceLanguage().getLanguage();
                                mSelectedLanguageName = getLanguageName(mSelectedLanguageCode);
                                mDateFormat = getLanguageDateFormat(mSelectedLanguageCode);
                            } else {
                                Language language = languages.getLanguage().get(0);
                                mSelectedLanguageCode = language.getValue();
                                mSelectedLanguageName = language.getName();
                                mDateFormat = language.getDateFormat();
                            }

                            applyChangeLocale();
                        }
                    }
                })
                .setCancelable(false)
                .build();
        mConfirmationPop.show();
    }

    private String getUserInfoMessage() {
        // Chooses the warning text from login state and shopping-list content. Logged in with an
        // empty list gives the logged-in text, and logged in with items gives the logged-in text
        // that mentions the list. A guest with items gives the shopping-list text, and a guest
        // with an empty list gives an empty string. initiateCountryChangeFlow skips the popup for
        // that last case.
        boolean isShoppingListEmpty = ShoppingListRepository.getInstance().isShoppingListEmpty();
        boolean isLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        String info;
        if (isLoggedIn) {
            if (isShoppingListEmpty) {
                info = getString(R.string.unsupported_language_logged_in);
            } else {
                info = getString(R.string.unsupported_language_logged_in_shopping_list);
            }
        } else {
            if (!isShoppingListEmpty) {
                info = getString(R.string.unsupported_language_shopping_list);
            } else {
                info = "";
            }
        }
        return info;
    }

    private void showUserInfoPop() {
        // Continuing moves on to region handling; the secondary button has no listener override
        // here.
        mUserInfoPop = new CustomPopUp.CustomPopUpBuilder(getActivity(),
                getString(R.string.continue_lable), getUserInfoMessage())
                .setSecondaryButtonText(getString(R.string.cancel))
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        handleRegionForCountry();
                    }
                }).build();

        mUserInfoPop.show();
    }

    private void showErrorPop() {
        // Single-button popup showing the locale-change failure text; it can be reopened from
        // saved state.
        mErrorPop = new CustomPopUp.CustomPopUpBuilder(getActivity(),
                getString(R.string.ok), getString(R.string.locale_successfully_changed_failed))
                .build();

        mErrorPop.show();
    }

    private void applyChangeLocale() {
        // Records a language change in every case. In the LANGUAGE initial state, only the
        // language is persisted and remote config refreshed, and a save failure is logged while
        // the host is still told. Any other state runs the full country change.
        Timber.d("applyChangeLocale");
        UsageTracker.i().languageChanged();
        if (mInitialPickerState == ApiHelper.StorePickerActivityApi.PickerState.LANGUAGE) {
            try {
                AppConfigManager.getInstance().updateSelectedLanguage(mSelectedLanguageName, mSelectedLanguageCode, mDateFormat);
                fetchUpdatedRemoteConfig();
            } catch (IOException e) {
                Timber.e(e, "Persisting new locale failed in AppConfigManager");
            }
            mStorePickerActivity.onLocaleChanged();
        } else {
            changeCountry();
        }
    }

    private void fetchUpdatedRemoteConfig() {
        // Refreshes remote config after the stored language or country has been updated.
        AppRemoteConfig.getInstance().fetchAndActivate();
    }

    /**
     * Case-insensitive linear search of the selected country's languages; returns "" when no
     * language has this code, for example a device code the country does not list.
     */
    private String getLanguageName(String languageCode) {
        String languageName = "";
        List<Language> languages = mSelectedCountry.getLanguages().getLanguage();
        for (int i = 0; i < languages.size(); i++) {
            if (languageCode.equalsIgnoreCase(languages.get(i).getValue())) {
                languageName = languages.get(i).getName();
                break;
            }
        }
        return languageName;
    }

    /**
     * Same lookup as getLanguageName, returning the date format instead; also "" when nothing
     * matches.
     */
    private String getLanguageDateFormat(String languageCode) {
        String dateFormat = "";
        List<Language> languages = mSelectedCountry.getLanguages().getLanguage();
        for (int i = 0; i < languages.size(); i++) {
            if (languageCode.equalsIgnoreCase(languages.get(i).getValue())) {
                dateFormat = languages.get(i).getDateFormat();
                break;
            }
        }
        return dateFormat;
    }

    private void initiateCountryChangeFlow() {
        // Stores the current app country as the previous country before anything changes. A guest
        // with an empty shopping list goes straight to region handling; anyone else first sees the
        // info popup about what the change affects.
        Timber.d("initiateCountryChangeFlow");

        Country currentCountry = AppConfigManager.getInstance().getCountry();

        if (currentCountry != null) {
            AppConfigManager.getInstance().setPreviousCountry(currentCountry);
        }

        boolean isUserLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        boolean isShoppingListEmpty = ShoppingListRepository.getInstance().isShoppingListEmpty();

        if (!isUserLoggedIn && isShoppingListEmpty) {
            handleRegionForCountry();
        } else {
            showUserInfoPop();
        }
    }

    private void changeCountry() {
        //page loading state is handled in onResume.
        //Once killswitch api is called the page should show loading state till stores api is called again.
        Timber.d("SelectedCountry: %s, mSelectedRegion: %s, mSelectedLanguageCode: %s ", mSelectedCountry, mSelectedRegion, mSelectedLanguageCode);

        // The loading state comes first, so row taps are blocked for the whole reset sequence and
        // until stores arrive.
        showLoadingDialog();

        // The new country, region and language are saved before the remote config, catalog and
        // session resets that follow.
        AppConfigManager.getInstance().updateSelectedConfig(mSelectedCountry, mSelectedRegion, mSelectedLanguageName, mSelectedLanguageCode, mDateFormat);
        fetchUpdatedRemoteConfig();
        CatalogService.getInstance().resetCachedCatalogInfo(); // clear cached catalog info
        CatalogService.getInstance().getTopElementsAsync(); // fetching new catalog info
        UserService.getInstance().getUser().resetLocalIkeaFamilyNumber(); // reset local IKEA Family number
        UserService.getInstance().saveLocalIkeaFamilyNumber("");
        ShoppingCartManager.getInstance().reset();
        //Reset InStock Notification data
        InStockNotificationUtil.clearWatchList(context);
        //Reset Recently Viewed
        IkeaAppManager.saveRecentViewed(new ArrayList<>());
        //Set Country Changed
        IkeaAppManager.setIsCountryChanged(true);

        // A logged-in user is logged out. A guest gets a fresh session and loses all shopping-list
        // items; the list is not deleted here for a logged-in user.
        if (UserService.getInstance().getUser().isLoggedIn()) {
            UserService.getInstance().logout();
        } else {
            UserService.getInstance().resetGuestSession();
            //Reset shopping list
            ShoppingListRepository.getInstance().deleteAllShoppingListItems();
        }

        if (ShoppingCartManager.getInstance() != null) {
            ShoppingCartManager.getInstance().getGuestCookie();
        }
        // Records the country change once all resets have been requested.
        UsageTracker.i().countryChanged();

        //Before calling killswitch set mStoresCallback valid
        mStoresCallback.markValid();

        //After locale has been changed it is important to check new killswitch
        mIsWaitingForKillSwitchCallback = true;
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);
    }

    /*
      User is not able to select the country
    */
    private void showCountryChangeErrorDialog() {
        // Builds a non-cancelable dialog with a generic server error message; the primary click
        // handler does nothing itself.
        IkeaDialogFragment fragment = IkeaDialogFragment.newInstance(
                getString(R.string.ok),
                getString(R.string.screen_2_cta_link_1_store_off),
                getString(R.string.generic_server_error));
        fragment.setCancelable(false);
        fragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
            }
        });
        fragment.showPopup(getChildFragmentManager(), null);
    }
}
