/*
 * Displays stores as markers on a Google map, gives the selected and favorite store distinct pins,
 * and reports marker taps and favorite-marker proximity to registered MapListeners. Store data
 * comes from StoreManager's cached list and the fragment arguments at creation, and later from
 * onStoreListUpdated and the favorite and selected change callbacks. Map work waits for
 * getMapAsync: the ready callback installs listeners, loads the four pin icons, then redraws
 * markers and moves the camera. Each later refreshUI rebuilds all markers from the current fields,
 * and mMarkerMap, keyed by store number, links stores back to their markers.
 */
package com.selravik.kompis.storepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class NativeMapFragment extends SupportMapFragment implements GoogleMap.OnMarkerClickListener, Map {
    /*
     * Maximum difference in lat and long between camera and store position
     * for the store to count as close to the camera
     */
    private static final double POSITION_THRESHOLD = 0.06;
    /**
     * Zoom level used whenever the camera jumps to a store or the user's location; plain panning
     * after a marker tap keeps the current zoom.
     */
    private static final float ZOOM = 9;
    /**
     * Filled only in resetMarkers, so while the map is not ready it stays empty and the lookups in
     * the change callbacks return early. If two stores share a store number, the later marker
     * replaces the earlier one here, though both stay on the map.
     */
    private final HashMap<String, Marker> mMarkerMap = new HashMap<>();
    private final List<MapListener> mMapListeners = new ArrayList<>();
    private ArrayList<StoreRef> mStoresArrayList;
    private StoreRef mFavoriteStore;
    private StoreRef mSelectedStore;
    private GoogleMap mMap;
    private Marker mSelectedMarker;
    private BitmapDescriptor mStoreMarkerIcon;
    private BitmapDescriptor mStoreMarkerSelectedIcon;
    private BitmapDescriptor mFavoriteStoreMarkerIcon;
    private BitmapDescriptor mFavoriteStoreMarkerSelectedIcon;
    private Marker mFavStoreMarker;
    /**
     * Set in onAttach and cleared in onDetach; the map-ready callback passes it to
     * MapsInitializer.
     */
    private Context context;

    @Override
    public void setStoreRefArguments(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public void addListener(MapListener listener) {
        mMapListeners.add(listener);
    }

    @Override
    public void removeListener(MapListener listener) {
        mMapListeners.remove(listener);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Store fields are filled before the async map request so the first refreshUI in the ready
        // callback has data to draw.
        initializeStoreData(getArguments());

        /*Initialize the map asynchronously*/
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(context);
                mMap = googleMap;
                initMap(mMap);
                // Icons must exist before refreshUI, because resetMarkers assigns them to markers
                // through getMarkerIcon.
                loadBitmaps();
                refreshUI();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMap stays null if the map never became ready, and cleanup is then skipped.
        if (mMap != null) {
            mMap.setInfoWindowAdapter(null);
            mMap.clear();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final StoreRef storeRef = (StoreRef) marker.getTag();
        if (storeRef != null) {
            updateMarker(marker, false);
            for (MapListener listener : mMapListeners) {
                listener.onStoreMarkerSelected(storeRef);
            }
        }
        // Returning false keeps the map's default marker behavior, which centers the camera on the
        // marker and opens its info window on top of the selection handled above. Markers without
        // a StoreRef tag notify no listener.
        return false;
    }

    private boolean checkIfCameraPositionIsCloseToStore(LatLng cameraPosition, LatLng favoriteStorePosition) {
        double camLat = cameraPosition.latitude;
        double camLong = cameraPosition.longitude;
        double favLat = favoriteStorePosition.latitude;
        double favLong = favoriteStorePosition.longitude;
        // Each axis is compared separately against 0.06 degrees, giving a square rather than a
        // distance. With camera at 59.30, 18.00 and store at 59.33, 18.05, the differences are
        // 0.03 and 0.05, so it counts as close; a longitude difference of 0.07 would not.
        return Math.abs(camLat - favLat) < POSITION_THRESHOLD &&
                Math.abs(camLong - favLong) < POSITION_THRESHOLD;
    }

    private void initializeStoreData(Bundle args) {
        if (args == null) {
            return;
        }

        // The first cached store is the default selection, and an explicit SELECTED_STORE_DATA
        // argument below overrides it. With null arguments nothing is read, not even the cache.
        final List<StoreRef> cachedStores = StoreManager.getInstance().getCachedStores();
        if (cachedStores != null) {
            mStoresArrayList = new ArrayList<>(cachedStores);
            if (mStoresArrayList.size() > 0) {
                mSelectedStore = mStoresArrayList.get(0);
            }
        }

        if (args.containsKey("FAV_STORE_DATA")) {
            mFavoriteStore = ((StoreRef) args.getSerializable("FAV_STORE_DATA"));
        }

        if (args.containsKey("SELECTED_STORE_DATA")) {
            mSelectedStore = ((StoreRef) args.getSerializable("SELECTED_STORE_DATA"));
        }
    }

    private void loadBitmaps() {
        // Each descriptor is created at most once and kept across refreshes. If creation throws
        // RuntimeRemoteException, the failing icon and those after it stay null.
        try {
            if (mStoreMarkerIcon == null) {
                mStoreMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_normal);
            }
            if (mStoreMarkerSelectedIcon == null) {
                mStoreMarkerSelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_selected);
            }
            if (mFavoriteStoreMarkerIcon == null) {
                mFavoriteStoreMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_normal);
            }
            if (mFavoriteStoreMarkerSelectedIcon == null) {
                mFavoriteStoreMarkerSelectedIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_fav_selected);
            }
        } catch (RuntimeRemoteException e) {
            Timber.e(e, "Error loading map markers");
        }
    }

    private void initMap(final GoogleMap map) {
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(new MapWindowAdapter(getActivity()));
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setMapToolbarEnabled(false);

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Runs on every camera movement and tells each listener whether the favorite
                // store's marker lies within POSITION_THRESHOLD of the camera target. With no
                // favorite, or no marker for it, listeners get false.
                CameraPosition cameraPosition = map.getCameraPosition();
                Marker favStoreMarker;
                boolean favoriteStorePositionCloseToCamera = false;
                if (mFavoriteStore != null &&
                        (favStoreMarker = mMarkerMap.get(mFavoriteStore.getStoreNo())) != null) {
                    favoriteStorePositionCloseToCamera = checkIfCameraPositionIsCloseToStore(favStoreMarker.getPosition(),
                            cameraPosition.target);
                }

                for (MapListener listener : mMapListeners) {
                    listener.onFavoriteMarkerVisibilityChange(favoriteStorePositionCloseToCamera);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackFragmentView(getActivity(), getClass());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Also called from the map-ready callback; before the map exists both resetMarkers and
        // updateMapAndUserLocation return at once, so calling it early changes nothing.
        refreshUI();
    }

    private void refreshUI() {
        resetMarkers();
        updateMapAndUserLocation();
    }

    private void resetMarkers() {
        Timber.d("resetMarkers, fav store: %s", mFavoriteStore);
        if (!isMapInitialized()) {
            Timber.i("Unable to add marker, map not ready");
            return;
        }
        // Every marker is removed before redrawing, so each refresh rebuilds all pins and drops
        // the previous marker references.
        mMap.clear();
        mMarkerMap.clear();
        mSelectedMarker = null;
        mFavStoreMarker = null;

        // When there is no list but a favorite is known, the favorite alone is drawn so the map
        // still shows a pin.
        if ((mStoresArrayList == null || mStoresArrayList.isEmpty()) && mFavoriteStore != null) {
            Timber.d("Store list is empty, add fav store to list");
            mStoresArrayList = new ArrayList<>();
            mStoresArrayList.add(mFavoriteStore);
        }

        if (mStoresArrayList == null || mStoresArrayList.isEmpty()) {
            return;
        }

        for (StoreRef storeRef : mStoresArrayList) {
            if (storeRef == null) {
                Timber.e("Store was null and could not be drawn on map");
                continue;
            }
            LatLng latLng = getLocationFromStore(storeRef);
            Marker marker = mMap.addMarker(new MarkerOptions().position(latLng));
            if (marker != null) {
                marker.setTag(storeRef);

                // Stores are matched with equals, and the drawn instance replaces the stored
                // selected or favorite reference, so later equals checks and marker tags use the
                // same object.
                if (storeRef.equals(mSelectedStore)) {
                    mSelectedMarker = marker;
                    mSelectedStore = storeRef;
                }
                if (storeRef.equals(mFavoriteStore)) {
                    mFavStoreMarker = marker;
                    mFavoriteStore = storeRef;
                }
                // Selected and favorite flags pick one of four pins; a store that is both gets the
                // selected favorite pin.
                marker.setIcon(getMarkerIcon(storeRef.equals(mFavoriteStore), storeRef.equals(mSelectedStore)));
                mMarkerMap.put(storeRef.getStoreNo(), marker);
            } else {
                Timber.e("Unable to add marker for store: %s", storeRef);
            }
        }

        // When the selected store is not in the list, the first store's marker becomes the
        // selected marker so the camera still has a target.
        if (mSelectedMarker == null) {
            mSelectedMarker = mMarkerMap.get(mStoresArrayList.get(0).getStoreNo());
        }
    }

    private void updateMapAndUserLocation() {
        // A selected marker is required: the camera animates to its store at ZOOM. The my-location
        // layer is switched on only when fine location permission is already granted.
        if (mSelectedMarker == null || !isMapInitialized()) {
            return;
        }

        LatLng latLng = getLocationFromStore((StoreRef) mSelectedMarker.getTag());

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));

        if (PermissionUtil.checkGrantedPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            mMap.setMyLocationEnabled(true);
        }
    }

    private LatLng getLocationFromStore(@Nullable StoreRef store) {
        // Falls back to 0, 0 when no location is available
        LatLng result = new LatLng(0, 0);

        if (store == null) {
            return result;
        }

        try {
            if (store.getStoreLocation() != null) {
                // Coordinates arrive as strings; if either fails to parse, the result stays 0, 0
                // rather than a half-parsed point.
                Double lat = Double.valueOf(store.getStoreLocation().getLat());
                Double lng = Double.valueOf(store.getStoreLocation().getLong());
                result = new LatLng(lat, lng);
            } else {
                Timber.e("Location is null for store: %s", store);
            }
        } catch (NumberFormatException e) {
            Timber.e(e, "Parse location strings to double failed.");
        }

        return result;
    }

    private BitmapDescriptor getMarkerIcon(boolean isFavorite, boolean isSelected) {
        if (isSelected) {
            return isFavorite ? mFavoriteStoreMarkerSelectedIcon : mStoreMarkerSelectedIcon;
        } else {
            return isFavorite ? mFavoriteStoreMarkerIcon : mStoreMarkerIcon;
        }
    }

    private void updateMarker(Marker marker, boolean shouldUpdateCameraPosition) {
        // The previously selected marker reverts to its unselected pin, keeping the favorite
        // variant if it is the favorite store, and then the new marker gets the selected pin.
        if (mSelectedMarker != null) {
            mSelectedMarker.setIcon(getMarkerIcon(mFavoriteStore != null && mFavoriteStore.equals(mSelectedMarker.getTag()), false));
        }
        mSelectedMarker = marker;
        mSelectedMarker.setIcon(getMarkerIcon(mFavoriteStore != null && mFavoriteStore.equals(mSelectedMarker.getTag()), true));

        // true zooms to ZOOM around the marker, while false only pans and keeps the user's zoom;
        // callers here pass false.
        if (shouldUpdateCameraPosition) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mSelectedMarker.getPosition(), ZOOM));
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(mSelectedMarker.getPosition()));
        }
    }

    @Override
    public void onStoreListUpdated(ArrayList<StoreRef> storeRefs, StoreRef favStore, StoreRef selectedStore) {
        // Updates are dropped while detached from an activity. With an empty list the fields
        // change but no redraw happens.
        if (getActivity() == null) {
            return;
        }
        mStoresArrayList = new ArrayList<>(storeRefs);
        mSelectedStore = selectedStore;
        mFavoriteStore = favStore;
        if (!mStoresArrayList.isEmpty()) {
            // Without a selected store, initializeStoreData reruns to pick a selection from the
            // arguments or the first cached store. It also overwrites the list and favorite, so
            // those are restored from the parameters right after.
            if (mSelectedStore == null) {
                initializeStoreData(getArguments());
                mStoresArrayList = new ArrayList<>(storeRefs);
                mFavoriteStore = favStore;
            }
            refreshUI();
        }
    }

    private boolean isMapInitialized() {
        return mMap != null;
    }

    @Override
    public void onCurrentLocationButtonPressed(final Location responseLocation) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The camera moves only when the map is ready and latitude and longitude both exceed
        // Integer.MIN_VALUE. Otherwise the user gets a settings dialog if both GPS and network
        // location are off, or a toast if location is on but nothing was found.
        if (mMap != null && responseLocation != null && responseLocation.getLatitude() > Integer.MIN_VALUE && responseLocation.getLongitude() > Integer.MIN_VALUE) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(responseLocation.getLatitude(), responseLocation.getLongitude()), ZOOM));
        } else if (!ConnectivityUtil.isGPSOn(activity) && !ConnectivityUtil.isNetworkLocationOn(activity)) {
            CustomPopUp locationDisabled = LocationUtil.showLocationDisabledDialog(activity, new CustomPopUp.CustomPopupClickListenerAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    LocationUtil.showLocationSettings(activity);
                }
            });
            locationDisabled.show();
        } else {
            Timber.d("Location is enabled but, but no location was found");
            Toast.makeText(activity, getString(R.string.store_location_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFavoriteStoreLocationButtonPressed() {
        if (isMapInitialized() && mFavoriteStore != null) {
            // Moves the camera to the favorite store and reports it to listeners as selected, but
            // does not change marker icons itself.
            Marker storeMarker = mMarkerMap.get(mFavoriteStore.getStoreNo());
            if (storeMarker != null && storeMarker.getPosition() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(storeMarker.getPosition(), ZOOM));
                for (MapListener listener : mMapListeners) {
                    listener.onStoreMarkerSelected(mFavoriteStore);
                }
            }
        }
    }

    @Override
    public void onFavoriteStoreChanged(StoreRef store) {
        // The new favorite must already have a marker, which exists only after the map drew it.
        // The old favorite marker then gets the plain unselected pin, and the new one is
        // highlighted as selected through updateMarker.
        Marker storeMarker = mMarkerMap.get(store.getStoreNo());
        if (storeMarker == null) {
            Timber.e("No marker on map for store: %s", store.getStoreNo());
            return;
        }
        if (isMapInitialized()) {
            mFavoriteStore = store;
            if (mFavStoreMarker != null) {
                mFavStoreMarker.setIcon(getMarkerIcon(false, false));
            }
            mFavStoreMarker = storeMarker;
            updateMarker(mFavStoreMarker, false);
        }
    }

    @Override
    public void onSelectedStoreChanged(StoreRef store) {
        Timber.d("onSelectedStoreChanged, store: %s", store);
        Marker storeMarker = mMarkerMap.get(store.getStoreNo());
        if (storeMarker == null) {
            Timber.e("No marker on map for store: %s", store.getStoreNo());
            return;
        }
        // The selection is recorded even without a ready map, and the marker is kept so the next
        // camera update can use it.
        mSelectedStore = store;
        if (isMapInitialized()) {
            updateMarker(storeMarker, false);
        } else {
            mSelectedMarker = storeMarker;
        }
    }
}
