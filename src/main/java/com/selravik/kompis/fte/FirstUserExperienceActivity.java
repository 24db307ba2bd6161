/*
 * Runs the first-run flow: it hosts FirstUserExperienceFragment, gets one device location and
 * posts it on the bus as a LocationUpdateEvent, and reacts to results from the store picker and
 * the login screen. Location comes from the fused provider when a GoogleApiClient builder is
 * available, otherwise from LocationLiveData. Both paths end in onLocationChanged, which keeps
 * only the first fix in mCurrentLocation. The flow ends in moveToWelcome, which clears the
 * first-time flag. It also ends when back is pressed on the first screen, which cancels and
 * discards the chosen store and config.
 */
package com.selravik.kompis.fte;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.selravik.ikano.store.R;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.location.LocationLiveData;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.fte.event.LocationUpdateEvent;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class FirstUserExperienceActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, FirstUserExperienceHandler {

    /**
     * Bundle key under which onSaveInstanceState keeps the first location. openFTEFragment reads
     * it back, so a recreated activity still has the fix it already got.
     */
    protected static final String KEY_CURRENT_LOCATION = "KEY_CURRENT_LOCATION";
    public static final String FIRST_USER_EXPERIENCE = "FIRST_USER_EXPERIENCE";
    protected FirstUserExperienceFragment mFirstUserExperienceFragment;

    /**
     * Set when the store picker returns OK. onResume uses it once to open registration, because
     * onActivityResult runs before the activity is resumed.
     */
    private boolean mCameFromStore = false;

    private GoogleApiClient mGoogleApiClient;
    /**
     * One second, used for both the normal and the fastest update interval.
     */
    private static final long MIN_TIME_BW_UPDATES = TimeUnit.SECONDS.toMillis(1);
    private LocationRequest mLocationRequest;
    /**
     * First location received. Once it is non-null, onLocationChanged no longer replaces it.
     */
    protected Location mCurrentLocation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_user_experience);
        openFTEFragment(savedInstanceState);

        // Create the LocationRequest object for FusedLocation API
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(MIN_TIME_BW_UPDATES);
        mLocationRequest.setFastestInterval(MIN_TIME_BW_UPDATES);

        // A null builder leaves mGoogleApiClient null and routes locations through the
        // LocationLiveData observer below. updateLocation, onPause and onLocationChanged all check
        // for that null.
        GoogleApiClient.Builder builder = GoogleApiUtil.getGoogleApiClient(this);
        if (builder != null) {
            mGoogleApiClient = builder
                    .addApi(LocationServices.API)
                    .enableAutoManage(this, this)
                    .addConnectionCallbacks(this)
                    .build();
        } else {
            // Without Play services the platform's location providers stand in for the fused location.
            LocationLiveData.getInstance(this).observe(this, this::onLocationChanged);
        }
    }

    protected void openFTEFragment(final Bundle savedInstanceState) {
        // On first creation the fragment is added. On recreation the fragment manager has already
        // restored it, so only the reference is looked up by tag; adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            mFirstUserExperienceFragment = new FirstUserExperienceFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.firstUserExperience, mFirstUserExperienceFragment, FIRST_USER_EXPERIENCE);
            ft.commit();
        } else {
            mFirstUserExperienceFragment = (FirstUserExperienceFragment) getSupportFragmentManager()
                    .findFragmentByTag(FIRST_USER_EXPERIENCE);
            if (savedInstanceState.containsKey(KEY_CURRENT_LOCATION)) {
                mCurrentLocation = (Location) savedInstanceState.getParcelable(KEY_CURRENT_LOCATION);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCameFromStore) {
            // The flag is cleared first so one picker result opens registration only once.
            mCameFromStore = false;
            openRegistrationFragment();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fused updates stop on pause. They are requested again only through updateLocation, from
        // onConnected or onPermissionGranted.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // mCurrentLocation may still be null here; openFTEFragment then reads null back.
        outState.putParcelable(KEY_CURRENT_LOCATION, mCurrentLocation);
    }

    @Override
    public void onBackPressed() {
        // Move back through the fragments if possible
        goBack();
    }

    @Override
    public void moveToWelcome() {
        try {
            AppConfigManager.getInstance().updateFirstTimeExp(false);
            // The OK result is only set when the flag update succeeds, yet the activity finishes
            // below in both cases.
            setResult(RESULT_OK);
        } catch (IOException e) {
            Timber.e(e, "Updating the status of first time user experience failed");
        }

        // A caller that started this activity for a result carries on by itself. Otherwise
        // WelcomeActivity is opened before finishing.
        if (null == getCallingActivity()) {
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        finish();
    }

    public boolean goBack() {
        UsageTracker.i().setBackPressed();
        // The fragment pops one child screen when more than the first welcome screen is stacked.
        // False means the user is already on the first screen.
        boolean hasBack = mFirstUserExperienceFragment.returnBackStackImmediate(getSupportFragmentManager());
        if (!hasBack) {
            // Finish activity without starting main activity
            AppConfigManager.getInstance().resetAppConfigData();
            StoreManager.getInstance().clearStoreCache();
            setResult(RESULT_CANCELED);
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // 3000 is the request code launchStorePicker uses. With a favourite store whose id is "-1"
        // and isFirstTimeNoStore true, the flag is cleared and registration opens at once. With
        // the same id and the flag false, moveToWelcome runs. Any other store does nothing here.
        if ((requestCode == 3000)
                && (resultCode == RESULT_OK)) {

            Timber.d("Store selected, favorite store: %s", AppConfigManager.getInstance().getFavStore());

            if (AppConfigManager.getInstance().getFavStore() != null) {
                // if user chooses a store
                if (AppConfigManager.getInstance().getFavStore().isFirstTimeNoStore() &&
                        AppConfigManager.getInstance().getFavStore().getPersistableId().equals("-1")) {
                    AppConfigManager.getInstance().getFavStore().setFirstTimeNoStore(false);
                    openRegistrationFragment();
                } else if (!AppConfigManager.getInstance().getFavStore().isFirstTimeNoStore() && AppConfigManager.getInstance().getFavStore().getPersistableId().equals("-1")){
                    moveToWelcome();
                }
                // Set for every non-null favourite store, so onResume also runs
                // openRegistrationFragment after each of the cases above.
                mCameFromStore = true;
            }
        } else if (requestCode == RegistrationFirstTimeFragment.FOR_FIRST_LOGIN
                && resultCode == RESULT_OK) {
            moveToWelcome();
        }
    }

    private void openRegistrationFragment() {
        if (AppConfigManager.getInstance().isLoginEnabled()) {
            RegistrationFirstTimeFragment registrationFirstTime = new RegistrationFirstTimeFragment();
            mFirstUserExperienceFragment.updateContentFragment(registrationFirstTime, "REGISTER");
        } else {
            //if login is disabled move to next screen i.e. welcome screen
            moveToWelcome();
        }
    }

    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    private void updateLocation() {
        Timber.d("updateLocation");
        // Without a client, locations arrive through the LocationLiveData observer registered in
        // onCreate.
        if (mGoogleApiClient == null) {
            Timber.d("No GoogleApiClient");
            LocationLiveData.getInstance(this).initialize();
            return;
        }
        // Without fine location permission nothing is requested; onPermissionGranted calls back
        // here once it is granted.
        if (PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (mGoogleApiClient.isConnected()) {
                // The last known location may be null; the requested updates then supply the first
                // fix to onLocationChanged.
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                Timber.d("requestLocationUpdates, mCurrentLocation: %s", mCurrentLocation);
                LocationServices.FusedLocationApi
                        .requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
            // A location restored from saved state is posted here too, even when the client is not
            // yet connected.
            if (mCurrentLocation != null) {
                BusHelper.post(new LocationUpdateEvent(mCurrentLocation));
            }
        }
    }

    @Override
    public void onConnected(final Bundle bundle) {
        updateLocation();
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        Timber.d("GoogleApiClient connection has been suspended. reason: %d", cause);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        Timber.d("GoogleApiClient connection has failed");
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Once the location is updated, it will remove the update so that the location will be
        // updated only once.
        Timber.d("onLocationChanged, location: %s", location);
        // Only the first location is kept and posted. Every later call still passes the new
        // location to IkeaLocationManager below.
        if (mCurrentLocation == null) {
            mCurrentLocation = location;
            BusHelper.post(new LocationUpdateEvent(mCurrentLocation));
        }

        // After the first fix the fused updates are removed, so normally only one arrives. The
        // LiveData observer stays active.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mCurrentLocation != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        IkeaLocationManager.getInstance().setCurrentLocation(location);
    }

    @Override
    protected void onPermissionGranted(final String permission, final int requestCode) {
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            updateLocation();
        }
    }
}
