/*
 * Shows one store's details in a bottom sheet over a map and routes the user's actions on that
 * store. The favorite store, the selected store and a picker flag come from the arguments on first
 * creation or from the saved state afterwards. They are changed by marker callbacks, favorite
 * presses and onStoreUpdated, and are written back in onSaveInstanceState. Each change ends in
 * showDetails, which passes the selected store, whether it counts as the favorite, and a shared
 * click listener to StoreDetailsLayout. Button presses and favorite changes go to every registered
 * StoreDetailsListener, while contact, navigation and map actions go to helper classes.
 */
package com.selravik.kompis.storepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.LocationListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StoreContactMethod;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.IkeaDownloadManager;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import timber.log.Timber;

/**
 * Receives callbacks from the details layout, from location updates and from the map, all of which
 * feed the same store fields.
 */
public class StoreDetailsFragment extends BaseFragment
        implements StoreDetailsLayout.StoreDetailsLayoutListener
        , LocationListener, MapListener {

    /**
     * Request code for the storage permission asked in downloadPdf; onRequestPermissionsResult
     * acts only on this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1153;

    private static final String KEY_CURRENT_STORE_INDEX = "KEY_CURRENT_STORE_INDEX";

    private static final String KEY_STORE_DETAIL_OPEN = "KEY_STORE_DETAIL_OPEN";

    private static final String EXTRA_FAV_STORE_DATA = "FAV_STORE_DATA";

    private static final String EXTRA_SELECTED_STORE_DATA = "SELECTED_STORE_DATA";

    /**
     * Read from the arguments and written again to the saved state, so the flag survives
     * recreation; when true, the layout is never told that the selected store is the favorite.
     */
    private static final String ARG_PICKER_AUTO_SELECT_NEAREST_STORE = "extra_picker_auto_select_nearest_store";

    private View mHomeButton;

    private StoreDetailsLayout mStoreDetailsLayout;

    /**
     * Callbacks for the host, fired from the home and favorite buttons and from favorite changes.
     */
    interface StoreDetailsListener {
        void onCurrentLocationPressed();
        void onFavoriteStoreLocationPressed();

        void onFavStoreChanged(final StoreRef storeRef);
    }

    /**
     * Listeners are notified in insertion order; a listener added twice gets each event twice, and
     * each remove drops one occurrence.
     */
    private final List<StoreDetailsListener> mListeners = new ArrayList<>();

    /**
     * Destination for navigation, taken from the selected store, or from the favorite store in
     * refreshUI when none is selected.
     */
    private StoreLocation mCurrentStoreLocation;

    private StoreRef mFavStore;
    private StoreRef mSelectedStore;

    private int mCurrentStoreIndex;

    private boolean mIsInfoViewOpen = false;

    /**
     * Last location from onLocationChanged; null until the first update and passed unchanged to
     * the navigation helper.
     */
    private Location mCurrentLocation;
    private View mFavButton = null;
    private Animation mFadeOutAnimation = null;
    private Animation mFadeInAnimation = null;
    /**
     * Set in onAttach, which runs before onCreate, so the animations loaded there have a context.
     */
    private Activity mActivity;
    /**
     * Kept so the download can start once the storage permission result arrives.
     */
    private String mDownloadPfdUrl;
    private boolean mShowSelectStoreForAllStores;




    /**
     * Creates a new instance of StoreDetailsFragment.
     *
     * @return Instance of StoreDetailsFragment
     */
    public static StoreDetailsFragment newInstance(final Bundle arguments) {
        StoreDetailsFragment result = new StoreDetailsFragment();

        // With null arguments none are set, so getArguments returns null later and
        // initializeStoreData leaves the fields at their defaults.
        if (arguments != null) {
            result.setArguments(arguments);
        }

        return result;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.mActivity = (Activity) context;
    }

    /**
     * The type string is compared ignoring case, so "phone" and "PHONE" both place a call; fax
     * numbers also go to the call handler, and any other type does nothing.
     */
    private void provideStoreContact(StoreContactMethod storeContactMethod) {

        if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("PHONE")) {
            UiUtil2.handleCall(storeContactMethod.getPhoneNo(), mActivity);
        } else if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("EMAIL")) {
            UiUtil2.handleEmail(storeContactMethod.getEmail(), mActivity);
        } else if (storeContactMethod.getStoreContactMethodType().equalsIgnoreCase("FAX")) {
            UiUtil2.handleCall(storeContactMethod.getFax(), mActivity);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The end listeners set the favorite button's final visibility; they touch mFavButton, so
        // the animations must only run after onCreateView has found it.
        mFadeInAnimation = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in);
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFavButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mFadeOutAnimation = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out);
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFavButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Each value is restored only if its key is present, otherwise the field keeps its
        // default.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_CURRENT_STORE_INDEX)) {
                mCurrentStoreIndex = savedInstanceState.getInt(KEY_CURRENT_STORE_INDEX);
            }
            if (savedInstanceState.containsKey(KEY_STORE_DETAIL_OPEN)) {
                mIsInfoViewOpen = savedInstanceState.getBoolean(KEY_STORE_DETAIL_OPEN);
            }
            Timber.d("onCreate mCurrentStoreIndex: %d, isInfoViewOpen: %b",
                    mCurrentStoreIndex, mIsInfoViewOpen);
        }

        // Saved state is used in preference to the arguments because onSaveInstanceState writes
        // the same keys; a store picked on the map thus replaces the argument store after a
        // rotation.
        if (savedInstanceState != null) {
            initializeStoreData(savedInstanceState);
        } else {
            initializeStoreData(getArguments());
        }
    }

    private void initializeStoreData(final Bundle b) {
        if (b != null) {
            if (b.containsKey(EXTRA_FAV_STORE_DATA)) {
                mFavStore = (StoreRef) b.getSerializable(EXTRA_FAV_STORE_DATA);
            }
            if (b.containsKey(EXTRA_SELECTED_STORE_DATA)) {
                mSelectedStore = (StoreRef) b.getSerializable(EXTRA_SELECTED_STORE_DATA);
            }
            // A missing key gives false.
            mShowSelectStoreForAllStores = b.getBoolean(ARG_PICKER_AUTO_SELECT_NEAREST_STORE, false);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_detail_layout, container, false);
        mHomeButton = view.findViewById(R.id.home_button);
        // Returns early when the fragment is detached; if fine location is granted, listeners are
        // told to move to the current location, otherwise the permission dialog is shown.
        mHomeButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (PermissionUtil.checkGrantedPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                for (StoreDetailsListener listener: mListeners) {
                    listener.onCurrentLocationPressed();
                }
            } else {
                PermissionUtil.showIkeaLocationPermissionDialog(activity, true, PermissionUtil.REQUEST_PERMISSION_CODE);
            }
        });
        mFavButton = view.findViewById(R.id.fav_button);
        mFavButton.setOnClickListener(v -> {
            for (StoreDetailsListener listener: mListeners) {
                listener.onFavoriteStoreLocationPressed();
            }
        });
        mStoreDetailsLayout =  view.findViewById(R.id.store_detail_holder);

        View bottomSheetView = view.findViewById(R.id.bottom_sheet);
        // The sheet cannot be hidden and starts collapsed at the peek height, so part of the
        // details always stays on screen.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetView);
        behavior.setHideable(false);
        behavior.setPeekHeight((int) getResources().getDimension(R.dimen.store_details_peek_height));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ViewGroup.LayoutParams params = bottomSheetView.getLayoutParams();
        // Two thirds of the screen height, multiplied before the integer divide: a 1920 px screen
        // gives 1920 * 2 / 3 = 1280.
        params.height = getBottomSheetHeight();
        bottomSheetView.setLayoutParams(params);

        // Run after mStoreDetailsLayout is set, so store data that arrived before the view existed
        // is shown now.
        refreshUI();
        return view;
    }

    private int getBottomSheetHeight() {
        return UiUtil2.getScreenHeight(getActivity()) * 2 / 3;
    }

    public void addStoreListener(final StoreDetailsListener storeDetailsListener) {
        mListeners.add(storeDetailsListener);
    }

    public void removeStoreListener(final StoreDetailsListener storeDetailsListener) {
        mListeners.remove(storeDetailsListener);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("onSaveInstanceState mCurrentStoreIndex: %d, isInfoViewOpen: %b",
                mCurrentStoreIndex, mIsInfoViewOpen);
        outState.putInt(KEY_CURRENT_STORE_INDEX, mCurrentStoreIndex);
        outState.putBoolean(KEY_STORE_DETAIL_OPEN, mIsInfoViewOpen);
        outState.putSerializable(EXTRA_FAV_STORE_DATA, mFavStore);
        outState.putSerializable(EXTRA_SELECTED_STORE_DATA, mSelectedStore);
        outState.putBoolean(ARG_PICKER_AUTO_SELECT_NEAREST_STORE, mShowSelectStoreForAllStores);
    }

    @Override
    public void onStoreMarkerSelected(final StoreRef selectedStore) {
        // A null store is ignored; otherwise the location and selection are both updated before
        // redrawing.
        if (selectedStore != null) {
            mCurrentStoreLocation = selectedStore.getStoreLocation();
            mSelectedStore = selectedStore;
            showDetails();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
    }

    @Override
    public void onFavoriteMarkerVisibilityChange(final boolean isMarkerVisible) {
        // Before the view is shown mFavButton may not exist yet, so updates are dropped.
        if (!isVisible()) {
            Timber.i("Fragment is not visible yet, ignore favorite marker visibility update");
            return;
        }
        if (isMarkerVisible) {
            if (mFavButton.getVisibility() == View.VISIBLE) {
                mFavButton.setVisibility(View.GONE);
            }
        } else {
            // The button returns only for a selected store that has usable coordinates.
            if (mFavButton.getVisibility() == View.GONE && mSelectedStore != null
                    && mSelectedStore.getStoreLocation() != null
                    && !mSelectedStore.getStoreLocation().isLatLongNotFound()) {
                mFavButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The download starts only if the first result was granted and the write
                // permission check also passes; otherwise nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final FragmentActivity activity = getActivity();
                    if (PermissionUtil.checkGrantedPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        IkeaDownloadManager.requestDownload(activity, mDownloadPfdUrl);
                        break;
                    }
                }
                break;
            default:
                Timber.w("Ignoring request code: %d", requestCode);
                break;
        }
    }

    private void downloadPdf(String pdfUrl) {
        final FragmentActivity activity = getActivity();
        Timber.d("Download pdfUrl: %s", pdfUrl);
        // Stored first so onRequestPermissionsResult can use it after the permission dialog.
        mDownloadPfdUrl = pdfUrl;
        // Below API 33 the storage permission has to be granted before downloading.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                !PermissionUtil.checkGrantedPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            IkeaDownloadManager.requestDownload(activity, pdfUrl);
        }
    }

    private void openImageView(String imageUrl){
        startActivity(ApiHelper.WebViewActivityApi.getWebViewActivityIntent(mActivity,
                imageUrl,
                getString(R.string.in_store_map)));
    }

    private void refreshUI() {
        // With neither store set, the previous location is kept.
        if (mSelectedStore != null) {
            mCurrentStoreLocation = mSelectedStore.getStoreLocation();
        } else if (mFavStore != null) {
            mCurrentStoreLocation = mFavStore.getStoreLocation();
        }
        // The page view is tracked even when mSelectedStore is null.
        UsageTracker.i().viewStorePage(mSelectedStore);
        showDetails();
    }

    @Override
    public void onInStoreMapClicked(String inStoreMapUrl, StoreRef storeRef) {
       try {
           UsageTracker.i().viewStoreMap(storeRef);
           // The type is the text after the last dot: "/maps/store12.pdf" gives "pdf"; with no
           // dot, lastIndexOf returns -1, so the whole string is used.
           String fileType = inStoreMapUrl
                   .substring(inStoreMapUrl.lastIndexOf('.') + 1, inStoreMapUrl.length());
           if (TextUtils.isEmpty(inStoreMapUrl)) {
               Timber.d("File name was empty.");
               return;
           }

           // URLs without an http or https scheme are treated as paths and given a fixed host
           // prefix.
           if (!inStoreMapUrl.matches("^(http|https)://.*$")) {
                   inStoreMapUrl = "https://secure.example" + inStoreMapUrl;
           }
           // PDFs are downloaded and anything else opens in a web view titled with the in-store
           // map string.
           if ("pdf".equalsIgnoreCase(fileType)) {
               downloadPdf(inStoreMapUrl);
           } else {
               openImageView(inStoreMapUrl);
           }
       } catch (PatternSyntaxException | IndexOutOfBoundsException | NullPointerException | IllegalStateException e) {
           Timber.e(e, "Handle InStoreMapClickedEvent failed");
       }
    }

    @Override
    public void onFavoriteButtonPressed(final StoreRef store) {
        Timber.d("onFavStoreChanged, new store: %s", store);
        // The pressed store becomes both favorite and selected before listeners are told and the
        // view is redrawn.
        mFavStore = store;
        mSelectedStore = store;
        for (StoreDetailsListener listener : mListeners) {
            listener.onFavStoreChanged(store);
        }
        showDetails();
    }

    private void showDetails() {
        Timber.d("Show details: %s", mSelectedStore);

        // Nothing to draw without a selected store, or before onCreateView has found the layout.
        if (mSelectedStore == null || mStoreDetailsLayout == null) {
            return;
        }
        ImageView buttonIcon = mStoreDetailsLayout.findViewById(R.id.button_icon);
        final TextView buttonTitle = mStoreDetailsLayout.findViewById(R.id.button_title);
        ImageView buttonIcon2 = mStoreDetailsLayout.findViewById(R.id.button_icon2);
        // Hide the button icons when the title gets ellipsized
        buttonTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout textLayout = buttonTitle.getLayout();
                if (textLayout != null) {
                    int lineCount =  textLayout.getLineCount();
                    if(lineCount > 0) {
                        if(textLayout.getEllipsisCount(lineCount - 1) > 0) {
                            buttonIcon.setVisibility(View.GONE);
                            buttonIcon2.setVisibility(View.GONE);
                        }
                    }
                }
                buttonTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The favorite flag is false whenever mShowSelectStoreForAllStores is set, even if the
        // store numbers match.
        mStoreDetailsLayout.updateStoreData(mSelectedStore,
                isFavStore(mSelectedStore) && !mShowSelectStoreForAllStores,
                mOnClickListener,
                this);

    }

    private boolean isFavStore(StoreRef storeRef) {
        // Stores match only on equal non-empty store numbers; two stores with empty or null
        // numbers are never the same.
        return mFavStore != null
                && !TextUtils.isEmpty(mFavStore.getStoreNo())
                && storeRef != null
                && !TextUtils.isEmpty(storeRef.getStoreNo())
                && mFavStore.getStoreNo().equals(storeRef.getStoreNo());
    }

    /**
     * Shared by the detail views: the phone views carry their StoreContactMethod in the view tag,
     * and navigation goes from the last known location to mCurrentStoreLocation.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.phone_icon || id == R.id.contactPhone) {
                provideStoreContact((StoreContactMethod) v.getTag());
            } else if (id == R.id.navigation) {
                UiUtil2.showNavigation(mActivity, mCurrentLocation,
                        mCurrentStoreLocation);
            }
        }
    };

    public void onStoreUpdated(StoreRef favoriteStore, StoreRef selectedStore) {
        Timber.d("onStoreUpdated, favoriteStore: %s, selectedStore: %s", favoriteStore, selectedStore);
        // The favorite is replaced even with null; a null selected store clears the selection, and
        // refreshUI then takes the location from the favorite if there is one.
        mFavStore = favoriteStore;
        if (selectedStore != null) {
            mCurrentStoreLocation = selectedStore.getStoreLocation();
        }
        mSelectedStore = selectedStore;
        refreshUI();
    }

    /**
     * Must be called only after onCreateView, since both buttons are found there; full-screen mode
     * shows both buttons and any other mode hides them.
     */
    public void updateIcons(final boolean isFullScreenMode) {
        if (isFullScreenMode) {
            mFavButton.setVisibility(View.VISIBLE);
            mHomeButton.setVisibility(View.VISIBLE);
        } else {
            mFavButton.setVisibility(View.GONE);
            mHomeButton.setVisibility(View.GONE);
        }
    }
}
