/*
 * Runs a store picker screen that puts a map child fragment and a store details child fragment
 * side by side, and passes events between them and the hosting StorePickerActivity. The store list
 * comes from the StoreManager cache in onCreateView and from a fetch started in onCreate. Location
 * updates arrive from the activity between onStart and onStop. Fetched lists and location updates
 * both go through onStoreListChanged, which sorts the list and sends it, with the favorite and
 * selected store, to both children and the activity. Child listeners are attached in onCreateView
 * and removed in onDestroyView.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.LocationListener;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class StoreFragment extends Fragment {

  /**
   * Argument keys for the bundle that both child fragments are created with.
   */
  public static final String SELECTED_STORE_DATA = "SELECTED_STORE_DATA";
  public static final String FAV_STORE_DATA = "FAV_STORE_DATA";

  /**
   * Key for the saved instance state, which holds only the selected store.
   */
  private static final String SELECTED_STORE = "selected_store";
  private static final String INFO_FRAGMENT = "STORE_INFO_FRAGMENT";

  private StoreDetailsFragment mStoreDetailsFragment;
  private Map mMapFragment;
  private Location mCurrentLocation;
  private ArrayList<StoreRef> mStoreList;
  private StorePickerActivity mStorePickerActivity;
  private StoreRef mFavStore;
  private StoreRef mSelectedStore;
  private ImageView storeNoMap;

  /**
   * Keeps the latest location for the current-location button, forwards it to the details
   * fragment, then pushes the store list again.
   */
  private final LocationListener mLocationListener = new LocationListener() {
    @Override
    public void onLocationChanged(Location location) {
      Timber.d("onLocationChanged, location: %s", location);
      mCurrentLocation = location;
      if (mStoreDetailsFragment != null) {
        mStoreDetailsFragment.onLocationChanged(location);
      }
      onStoreListChanged();
    }
  };

  private final StoreDetailsFragment.StoreDetailsListener mStoreDetailsListener =
      new StoreDetailsFragment.StoreDetailsListener() {
        @Override
        public void onCurrentLocationPressed() {
          // mCurrentLocation is null until the first location update, and it is passed on as is.
          mMapFragment.onCurrentLocationButtonPressed(mCurrentLocation);
        }

        @Override
        public void onFavoriteStoreLocationPressed() {
          mMapFragment.onFavoriteStoreLocationButtonPressed();
        }

        @Override
        public void onFavStoreChanged(StoreRef storeRef) {
          // The field is updated first, so a later onStoreListChanged sends the new favorite
          // rather than the old one.
          mFavStore = storeRef;
          mStorePickerActivity.onFavoriteStoreSelected(storeRef);
          mMapFragment.onFavoriteStoreChanged(storeRef);
        }
      };

  private final MapListener mMapListener = new MapListener() {
    @Override
    public void onStoreMarkerSelected(StoreRef store) {
      // Only a store with a location becomes the selection, but the details fragment still gets
      // every marker event, null included.
      if (store != null && store.getStoreLocation() != null) {
        mSelectedStore = store;
      }

      mStoreDetailsFragment.onStoreMarkerSelected(store);
    }

    @Override
    public void onFavoriteMarkerVisibilityChange(boolean isVisible) {
      mStoreDetailsFragment.onFavoriteMarkerVisibilityChange(isVisible);
    }
  };

  private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback =
      new ServiceCallback<ArrayList<StoreRef>>() {
        @Override
        public void done(ArrayList<StoreRef> storeRefs, Exception e) {
          Timber.d("stores callback done");
          if (storeRefs != null) {
            mStoreList = storeRefs;
            onStoreListChanged();
          } else {
            // no stores received, use a placeholder entry
            mStoreList = new ArrayList<>();
            StoreRef dummy = new StoreRef();
            dummy.setPersistableId("-1");
            dummy.setStoreName("");
            mStoreList.add(dummy);
            onStoreListChanged();
            showNoNetwork();
          }
        }
      };

  public static StoreFragment newInstance(
      boolean extraPickerAutoSelectNearestStore, String pickerSelectedStore) {
    StoreFragment fragment = new StoreFragment();
    Bundle args = new Bundle();
    args.putBoolean("extra_picker_auto_select_nearest_store", extraPickerAutoSelectNearestStore);
    // An empty or missing store number is left out of the bundle, and onCreateView then falls back
    // to its default of "".
    if (!StringUtil.isEmpty(pickerSelectedStore)) {
      args.putString("picker_selected_store", pickerSelectedStore);
    }
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a StorePickerActivity, otherwise this cast throws ClassCastException.
    mStorePickerActivity = (StorePickerActivity) context;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (mSelectedStore != null) {
      outState.putSerializable(SELECTED_STORE, mSelectedStore);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_store_fragment, menu);

    MenuItem search = menu.findItem(R.id.search_icon);
    if (search != null) {
      search.setOnMenuItemClickListener(
          menuItem -> {
            mStorePickerActivity.onSearchStoreClicked();
            // Returning false does not consume the click, so normal menu item handling still runs
            // after the search is opened.
            return false;
          });
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Location updates are received only while the fragment is started.
    mStorePickerActivity.addLocationListener(mLocationListener);
  }

  @Override
  public void onStop() {
    super.onStop();
    mStorePickerActivity.removeLocationListener(mLocationListener);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Relies on onCreateView having set both children.
    mStoreDetailsFragment.removeStoreListener(mStoreDetailsListener);
    mMapFragment.removeListener(mMapListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with markValid in onCreate, so the callback's validity follows the fragment's
    // lifetime.
    mStoresCallback.markInvalid();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mStoresCallback.markValid();
    // The fetch starts before any view exists, and onStoreListChanged null-checks the children for
    // that reason.
    StoreManager.getInstance().getStores(mStoresCallback);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    View root = inflater.inflate(R.layout.store_locator, container, false);

    final View storeHolder = root.findViewById(R.id.store_layout_holder);
    final View infoHolder = root.findViewById(R.id.store_info_holder);
    storeNoMap = root.findViewById(R.id.noMap);

    mFavStore = AppConfigManager.getInstance().getFavStore();
    // After recreation the child fragment manager keeps the children under these tags, so they are
    // looked up instead of rebuilt.
    mMapFragment = (Map) getChildFragmentManager().findFragmentByTag("MAP_FRAGMENT_TAG");
    mStoreDetailsFragment =
        (StoreDetailsFragment) getChildFragmentManager().findFragmentByTag(INFO_FRAGMENT);
    mStoreList = StoreManager.getInstance().getCachedStores();

    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(SELECTED_STORE)) {
        mSelectedStore = (StoreRef) savedInstanceState.getSerializable(SELECTED_STORE);
      }
    } else {
      Bundle bundle = getArguments();
      boolean autoSelectNearestStore = false;
      if (bundle != null) {
        autoSelectNearestStore =
            bundle.getBoolean("extra_picker_auto_select_nearest_store", false);
        // Matches the requested store number against the cached list. The selection stays null if
        // the cache is null or nothing matches.
        String selectedStoreNo = bundle.getString("picker_selected_store", "");
        if (!StringUtil.isEmpty(selectedStoreNo) && mStoreList != null) {
          for (StoreRef storeRef : mStoreList) {
            if (selectedStoreNo.equals(storeRef.getStoreNo())) {
              mSelectedStore = storeRef;
              break;
            }
          }
        }
      }

      Bundle args = new Bundle();
      // Precedence is requested store, then the first cached store when there is no favorite, then
      // the favorite. For example, with no request, no favorite and cache [A, B], A is selected.
      // With favorite F and no request, F is selected.
      if (mStoreList != null && mFavStore == null && mSelectedStore == null) {
        if (!mStoreList.isEmpty()) {
          // without a favorite or requested store, select the first cached store
          mSelectedStore = mStoreList.get(0);
        } else {
          Timber.w("Empty store list, not possible to select any current store");
        }
      }
      if (mSelectedStore == null) {
        mSelectedStore = mFavStore;
      }
      args.putSerializable(FAV_STORE_DATA, mFavStore);
      args.putSerializable(SELECTED_STORE_DATA, mSelectedStore);
      args.putBoolean("extra_picker_auto_select_nearest_store", autoSelectNearestStore);

      // If either child is missing, both are rebuilt together from the same arguments, replacing
      // whatever was in the two holders.
      if (mMapFragment == null || mStoreDetailsFragment == null) {
        Timber.d(
            "onCreateView, set arguments to fragment, selected: %s, favorite: %s",
            mSelectedStore, mFavStore);
        mMapFragment = MapFactory.createMap(getContext(), args);
        mStoreDetailsFragment = StoreDetailsFragment.newInstance(args);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(storeHolder.getId(), (Fragment) mMapFragment, "MAP_FRAGMENT_TAG");
        ft.replace(infoHolder.getId(), mStoreDetailsFragment, INFO_FRAGMENT);
        ft.commit();
      }
    }
    // Registered on every view creation and removed in onDestroyView, so each view registers once.
    mMapFragment.addListener(mMapListener);
    mStoreDetailsFragment.addStoreListener(mStoreDetailsListener);

    return root;
  }

  /**
   * Does nothing for a null or empty list. The list is sorted in place, so the map and the
   * activity receive the same sorted instance.
   */
  private void onStoreListChanged() {
    if (mStoreList != null) {
      Timber.d(
          "onStoreListChanged, list size: %d, mSelectedStore: %s, mFavStore: %s",
          mStoreList.size(), mSelectedStore, mFavStore);
      if (!mStoreList.isEmpty()) {
        if (mSelectedStore == null) {
          // With no selection yet, the favorite, which may itself be null, becomes the selection.
          mSelectedStore = mFavStore;
        }
        Collections.sort(mStoreList, Util.STORE_REF_COMPARATOR);
        if (mMapFragment != null) {
          mMapFragment.onStoreListUpdated(mStoreList, mFavStore, mSelectedStore);
        }
        if (mStoreDetailsFragment != null) {
          mStoreDetailsFragment.onStoreUpdated(mFavStore, mSelectedStore);
        }
        mStorePickerActivity.onStoreListUpdated(mStoreList);
      }
    }
  }

  private void showNoNetwork() {
    // The popup is built only while the fragment is attached to an activity.
    if (getActivity() != null) {
      new CustomPopUp.CustomPopUpBuilder(
              this.getActivity(),
              getString(R.string.ok),
              getString(R.string.network_error_store))
          .setListener(null)
          .build()
          .show();
    }
  }

  /**
   * Updates both children directly, without sorting or pushing the list, then reruns onResume to
   * refresh the no-map image.
   */
  public void onSearchSelectedStore(StoreRef storeRef) {
    mSelectedStore = storeRef;
    if (mStoreDetailsFragment != null) {
      mStoreDetailsFragment.onStoreUpdated(mFavStore, mSelectedStore);
    }
    if (mMapFragment != null) {
      mMapFragment.onSelectedStoreChanged(mSelectedStore);
    }

    onResume();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A selection without a location leaves the image and the icons unchanged. If its coordinates
    // were not found, the no-map image is shown and updateIcons gets false; otherwise the image is
    // hidden and updateIcons gets true.
    if (mSelectedStore != null && mSelectedStore.getStoreLocation() != null) {
      if (mSelectedStore.getStoreLocation().isLatLongNotFound()) {
        storeNoMap.setVisibility(View.VISIBLE);
        if (mStoreDetailsFragment != null) {
          mStoreDetailsFragment.updateIcons(false);
        }
      } else {
        storeNoMap.setVisibility(View.GONE);
        if (mStoreDetailsFragment != null) {
          mStoreDetailsFragment.updateIcons(true);
        }
      }
    }
  }
}
