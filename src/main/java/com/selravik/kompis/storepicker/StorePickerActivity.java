/*
 * Hosts the store picker's fragments and relays calls between them. onCreate reads the picker
 * state and the auto-select flag from the intent, then shows either the store fragment, tagged so
 * it can be found later, or the country fragment. The search fragment is stacked over the store
 * fragment on demand. While started, the activity takes location updates and fans them out to
 * listeners the fragments register. Child fragments call back in to save the favorite store,
 * report a locale change or cancel, and each of these sets the result.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.LocationListener;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi;
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Picks the country, region, language or store, as the intent's picker state says (see
 * {@link StorePickerActivityApi}). The country steps end with RESULT_OK once the new locale and
 * its nearest store are saved. In the store state the chosen store becomes the favorite store;
 * with the auto-select extra the picker then closes with RESULT_OK.
 */
public class StorePickerActivity extends BaseActivity
        implements SearchStoreFragment.OnSearchSelectedStoreListener, IkeaLocationManager.LocationCallback {

    private static final String STORE_FRAGMENT = "STORE_FRAGMENT";
    private static final String SEARCH_FRAGMENT = "SEARCH_FRAGMENT";

    private final List<LocationListener> mLocationListeners = new ArrayList<>();
    private boolean mIsAutoSelect;

    public static Intent getStorePickerIntent(Context context, PickerState pickerState, boolean isAutoSelected) {
        return StorePickerActivityApi.getStorePickerActivityIntent(context, pickerState, isAutoSelected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_picker);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Intent intent = getIntent();
        PickerState pickerState = (PickerState) intent.getSerializableExtra(StorePickerActivityApi.EXTRA_PICKER_STATE);
        mIsAutoSelect = intent.getBooleanExtra(StorePickerActivityApi.EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL, false);
        // A missing picker state counts as the store state.
        boolean isStoreState = pickerState == null || pickerState == PickerState.STORE;
        Timber.d("onCreate, pickerState: %s, autoSelect: %b", pickerState, mIsAutoSelect);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(isStoreState ? R.string.select_store : R.string.select_a_country);
        }

        // After recreation the fragment manager restores the fragment, so a new one is added only
        // on first creation.
        if (savedInstanceState == null) {
            // Only the store fragment gets a tag, since onSearchSelectedStore finds it by that
            // tag.
            Fragment fragment = isStoreState
                    ? StoreFragment.newInstance(mIsAutoSelect, intent.getStringExtra(StorePickerActivityApi.PRESELECTED_STORE_ID))
                    : SelectCountryFragment.newInstance(pickerState);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment, isStoreState ? STORE_FRAGMENT : null)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location updates arrive only between onStart and onStop; onStop unregisters so the
        // manager stops calling a stopped activity.
        IkeaLocationManager.getInstance().registerCallback(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        IkeaLocationManager.getInstance().unregisterCallback(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow is treated as back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The listener gets the last known location at once, if there is one, then every new one.
     */
    void addLocationListener(LocationListener listener) {
        mLocationListeners.add(listener);
        // A listener added after a location is already known gets it at once instead of waiting
        // for the next update.
        Location location = IkeaLocationManager.getInstance().getCurrentLocation();
        if (location != null) {
            listener.onLocationChanged(location);
        }
    }

    void removeLocationListener(LocationListener listener) {
        mLocationListeners.remove(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The copy lets a listener add or remove itself during the callback without breaking the
        // loop.
        for (LocationListener listener : new ArrayList<>(mLocationListeners)) {
            listener.onLocationChanged(location);
        }
    }

    @Override
    public void onEnteredStore(StoreRef storeRef) {
    }

    void onSearchStoreClicked() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new SearchStoreFragment(), SEARCH_FRAGMENT)
                .addToBackStack(SEARCH_FRAGMENT)
                .commit();
    }

    @Override
    public void onSearchSelectedStore(StoreRef storeRef) {
        FragmentManager fm = getSupportFragmentManager();
        // The search fragment is popped at once, before the store fragment is told, so the store
        // fragment is back in place when it gets the store.
        fm.popBackStackImmediate();
        StoreFragment storeFragment = (StoreFragment) fm.findFragmentByTag(STORE_FRAGMENT);
        if (storeFragment != null) {
            storeFragment.onSearchSelectedStore(storeRef);
        }
    }

    void onStoreListUpdated(ArrayList<StoreRef> storeRefs) {
        SearchStoreFragment searchFragment = (SearchStoreFragment) getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT);
        // The list goes to the search fragment only while it has a view.
        if (searchFragment != null && searchFragment.getView() != null) {
            searchFragment.onStoreListUpdated(storeRefs);
        }
    }

    /**
     * The store becomes the favorite store.
     */
    void onFavoriteStoreSelected(StoreRef storeRef) {
        Timber.d("onFavoriteStoreSelected: %s", storeRef);
        try {
            AppConfigManager.getInstance().saveFavStore(storeRef);
        } catch (IOException e) {
            Timber.e(e, "Unable to save favorite store");
            // On a failed save the result is left as it was and the picker stays open.
            return;
        }
        // Without auto-select the picker stays open, and RESULT_OK is returned whenever the user
        // leaves it.
        setResult(RESULT_OK);
        if (mIsAutoSelect) {
            finish();
        }
    }

    /**
     * The country, region or language has changed and the new favorite store is saved.
     */
    void onLocaleChanged() {
        setResult(RESULT_OK);
        finish();
    }

    void onCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
