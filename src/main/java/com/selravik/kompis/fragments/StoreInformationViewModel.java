/*
 * Drives a store-information screen through data binding. It holds the favourite store's name, a
 * greeting, today's popular-times map, and in-store and Wi-Fi flags, and from them derives which
 * of four tile states to show. The owner pushes changes through updateStore, updateUserFirstName,
 * updateStoreFrequentVisitingHours, onLocationUpdated and updateNetworkState, and each of these
 * recomputes state and notifies bound views. getTileStatus picks the state in a fixed priority:
 * Wi-Fi prompt, then closer store, then popular times, then plain store info. Top and bottom tile
 * clicks go to a listener; until one is set, clicks do nothing.
 */
package com.selravik.kompis.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.selravik.ikano.store.BR;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.notification.NotificationService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.view.PopularTimesBarView;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * The four int constants are the tile states returned by getTileStatus, restricted by the
 * TileStatus annotation.
 */
public final class StoreInformationViewModel extends BaseObservable {
    private static final int WIFI = 0;
    private static final int POPULAR_TIMES = 1;
    private static final int STORE_INFO = 2;
    private static final int STORE_CLOSER = 3;
    private final Context mContext;
    private String mStoreName;
    private String mWelcomeText;
    private Map<String, Float> mVisitingHours;
    /**
     * Only read and written through its own getter and setter; none of the bound getters or tile
     * logic uses it.
     */
    private boolean isStoreAvailable = true;
    private boolean mInStore = false;

    private boolean mIsIkeaWifiPresent = false;
    private boolean mIsConnectedToIkeaWifi = false;
    private StoreRef mClosestStore;

    private StoreInformationClickListener mStoreInformationClickListener;

    /**
     * mContext must be assigned first because updateUserFirstName reads strings from it.
     * updateNetworkState already checks in-store against the favourite store saved in
     * AppConfigManager. The following call re-checks against the store passed in, so that store
     * decides mInStore.
     */
    StoreInformationViewModel(final Context context,
                              final StoreRef favoriteStore,
                              final String userFirstName) {
        mContext = context;
        updateUserFirstName(userFirstName);
        mStoreName = favoriteStore != null ? favoriteStore.getStoreName() : null;
        updateNetworkState();
        tryToFigureOutIfInStore(favoriteStore);
        tryToFindCloserStore();
    }

    public boolean isStoreAvailable() {
        return isStoreAvailable;
    }

    public void setStoreAvailable(final boolean storeAvailable) {
        isStoreAvailable = storeAvailable;
    }

    @Bindable
    public int getStoreImage() {
        return mInStore ? R.drawable.img_store_info_inside_store :
                R.drawable.img_store_info_outside_store;
    }

    @Bindable
    public String getStoreDisplayName() {
        // A store named "X" gives "IKEA X". A null name gives an empty string, so the bound text
        // shows nothing.
        return mStoreName != null ? String.format("IKEA %s", mStoreName) : "";
    }

    @Bindable
    public String getCloserStoreDisplayName() {
        return mClosestStore != null && mClosestStore.getStoreName() != null ? String.format("IKEA %s", mClosestStore.getStoreName()) : "";
    }

    @Bindable
    public String getWelcomeText() {
        return mWelcomeText;
    }

    @Bindable
    public Map<String, Float> getVisitingHours() {
        return mVisitingHours;
    }

    @Bindable
    public int getInfoDrawable() {
        // Only the Wi-Fi state uses the devices illustration; the other three states use the
        // store-info one.
        return getTileStatus() != WIFI ? R.drawable.il_store_info : R.drawable.il_devices;
    }

    @Bindable
    public int getInfoText() {
        // STORE_CLOSER has no case of its own and falls to default, so it shows the store-info
        // text.
        switch (getTileStatus()) {
            case WIFI:
                return com.selravik.vision.R.string.welcome_store_wifi;
            case POPULAR_TIMES:
                return com.selravik.vision.R.string.welcome_store_popular_times;
            case STORE_INFO:
            default:
                return com.selravik.vision.R.string.welcome_store_info;
        }
    }

    /**
     * Handles clicks on top tile.
     */
    public void clickOnTop(final View v) {
        if (mStoreInformationClickListener != null) {
            // In the three non-closer states the top tile opens store information, but only when
            // the store cache and a favourite store both exist. In the closer-store state it keeps
            // the current favourite.
            switch (getTileStatus()) {
                case WIFI:
                case POPULAR_TIMES:
                case STORE_INFO:
                    if(StoreManager.getInstance().getCachedStores() != null &&
                            AppConfigManager.getInstance().getFavStore() != null) {
                        mStoreInformationClickListener.openStoreInformation();
                    }
                    break;
                case STORE_CLOSER:
                    // Keep the current store and hide the closer store overlay
                    dismissCloserStoreOverlay();
                    break;
            }
        }
    }

    /**
     * Handles clicks on bottom tile.
     */
    public void clickOnBottom(final View v) {
        if (mStoreInformationClickListener != null) {
            switch (getTileStatus()) {
                case WIFI:
                    mStoreInformationClickListener.openWifiSettings();
                    break;
                case POPULAR_TIMES:
                case STORE_INFO:
                    mStoreInformationClickListener.openStoreInformation();
                    break;
                // On a failed save, mClosestStore is left as it was and the error is logged. The
                // overlay is still dismissed, and the dismissal clears mClosestStore either way.
                case STORE_CLOSER:
                    // Make the closer store the favourite store, then hide the overlay
                    if (mClosestStore != null) {
                        try {
                            AppConfigManager.getInstance().saveFavStore(mClosestStore);
                            mClosestStore = null;
                        } catch (IOException e) {
                            Timber.e(e, "Changing to closest store failed");
                        }
                    } else {
                        Timber.e("Trying to change to a store that is null");
                    }
                    dismissCloserStoreOverlay();
                    break;
            }
        }
    }

    void setStoreInformationClickListener(final StoreInformationClickListener listener) {
        mStoreInformationClickListener = listener;
    }

    /**
     * A null store clears only the name; mInStore and mClosestStore keep their earlier values.
     * notifyChange refreshes every bindable property.
     */
    void updateStore(final StoreRef store) {
        if (store != null) {
            mStoreName = store.getStoreName();
            tryToFigureOutIfInStore(store);
            tryToFindCloserStore();
        } else {
            mStoreName = null;
        }
        notifyChange();
    }

    void updateUserFirstName(final String firstName) {
        // A non-null name fills the greeting's format argument; null falls back to the generic
        // welcome string. Only the welcomeText binding is notified.
        mWelcomeText = firstName != null
                ? mContext.getString(com.selravik.vision.R.string.welcome_store_greeting, firstName)
                : mContext.getString(com.selravik.vision.R.string.welcome_store_welcome);
        // Data binding id of welcomeText
        notifyPropertyChanged(BR.welcomeText);
    }

    void updateStoreFrequentVisitingHours(final VisitingHoursModel model) {
        Timber.d("updateStoreFrequentVisitingHours, model: %s", model);
        mVisitingHours = null;
        if (model != null) {
            // The lookup uses the device's current day, as a Calendar.DAY_OF_WEEK value from 1
            // (Sunday) to 7 (Saturday). A null model leaves the map null, and a null or empty map
            // turns the popular-times tile off.
            final Calendar cal = Calendar.getInstance();
            mVisitingHours = model.getFrequentVisitingHours(cal.get(Calendar.DAY_OF_WEEK));
        }
        notifyChange();
    }

    void onLocationUpdated() {
        Timber.d("onLocationUpdated");
        tryToFindCloserStore();
    }

    void updateNetworkState() {
        // mIsIkeaWifiPresent is also true while connected, which is why showWifiInformation checks
        // both flags.
        mIsConnectedToIkeaWifi = LocationUtil.isConnectedToIkeaWifi(mContext);
        mIsIkeaWifiPresent = mIsConnectedToIkeaWifi || LocationUtil.isIkeaWifiAccessible(mContext);
        tryToFigureOutIfInStore();
        notifyChange();
    }

    private void tryToFindCloserStore() {
        // mClosestStore is cleared up front, but notifyChange here fires only when a closer store
        // is found.
        mClosestStore = null;
        final ArrayList<StoreRef> cachedStores = StoreManager.getInstance().getCachedStores();
        if (cachedStores != null && !cachedStores.isEmpty()) {
            // The cached list is copied before sorting so the StoreManager list keeps its order.
            // The first element after sorting with Util.STORE_REF_COMPARATOR is taken as the
            // nearest store.
            final ArrayList<StoreRef> mutableStores = new ArrayList<>(cachedStores);
            Collections.sort(mutableStores, Util.STORE_REF_COMPARATOR);
            final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            final StoreRef nearestStore = mutableStores.get(0);
            // It counts as closer only when its distance is valid and its store number differs
            // from the favourite's, compared ignoring case. For example, "a12" against "A12" is
            // the same store.
            if (nearestStore != null
                    && favStore != null
                    && LocationUtil.hasValidDistanceToStore(nearestStore)
                    && !nearestStore.getStoreNo()
                    .equalsIgnoreCase(favStore.getStoreNo())) {
                Timber.d("tryToFindCloserStore, found closer store: %s",
                        nearestStore.getStoreName());
                mClosestStore = nearestStore;
                notifyChange();
            }
        }
    }

    private void tryToFigureOutIfInStore() {
        tryToFigureOutIfInStore(AppConfigManager.getInstance().getFavStore());
    }

    private void tryToFigureOutIfInStore(final StoreRef favoriteStore) {
        // A null favourite means not in the store. Observers are notified only when the value
        // actually flips.
        final boolean newStoreState = (favoriteStore != null)
                && LocationUtil.isInStore(mContext, favoriteStore);
        if (newStoreState != mInStore) {
            mInStore = newStoreState;
            notifyChange();
        }
    }

    private void dismissCloserStoreOverlay() {
        mClosestStore = null;
        notifyChange();
        // The dismissal is recorded with NotificationService, and showOtherStoreCloser checks that
        // state before offering a closer store again.
        NotificationService.getInstance().setClosestStoreNotificationDismissed(mContext, true);
    }

    @TileStatus
    private int getTileStatus() {
        // The order sets the priority. With Wi-Fi detected but not connected and a closer store
        // known, the result is WIFI, and the closer-store tile waits until Wi-Fi is connected or
        // gone.
        if (showWifiInformation()) {
            return WIFI;
        } else if (showOtherStoreCloser()) {
            return STORE_CLOSER;
        } else if (showPopularTimes()) {
            return POPULAR_TIMES;
        } else {
            return STORE_INFO;
        }
    }

    @Bindable
    public boolean isWifiShowing() {
        return getTileStatus() == WIFI;
    }

    @Bindable
    public boolean isOtherStoreCloser() {
        return getTileStatus() == STORE_CLOSER;
    }

    @Bindable
    public boolean isPopularTimes() {
        return getTileStatus() == POPULAR_TIMES;
    }

    private boolean showOtherStoreCloser() {
        // User has not dismissed closer store notification, we have a valid closer store
        final boolean notificationDismissedState = NotificationService.getInstance()
                .getClosestStoreNotificationDismissedState(mContext);
        Timber.d("Check if should show closer store notification, has dismissed it: %b, store name: %s",
                notificationDismissedState, mClosestStore != null ? mClosestStore.getStoreName() : "");
        // Needs both no recorded dismissal and a closer store with a non-empty name.
        return !notificationDismissedState && (mClosestStore != null
                && !TextUtils.isEmpty(mClosestStore.getStoreName()));
    }

    private boolean showWifiInformation() {
        // IKEA Wi-Fi is detected, but connection to Wi-Fi has not been established.
        return mIsIkeaWifiPresent && !mIsConnectedToIkeaWifi;
    }

    private boolean showPopularTimes() {
        return mVisitingHours != null && !mVisitingHours.isEmpty();
    }

    @BindingAdapter({"closerStoreText", "storeName"})
    public static void setText(final TextView view, final String textId, final String storeName) {
        // textId is used as the format string and storeName fills its argument, formatted with the
        // default locale.
        view.setText(String.format(Locale.getDefault(), textId, storeName));
    }

    @BindingAdapter("visitingHours")
    public static void setVisitingHours(final View view, final Map<String, Float> hours) {
        // The view must be a PopularTimesBarView. A null or empty map leaves the bar view's
        // earlier data in place.
        if (hours != null && !hours.isEmpty()) {
            ((PopularTimesBarView) view).setPopularTime(hours);
        }
    }

    @IntDef({WIFI, POPULAR_TIMES, STORE_INFO, STORE_CLOSER})
    private @interface TileStatus {
    }

    /**
     * Supplied by the hosting screen, which performs the navigation the tiles request.
     */
    interface StoreInformationClickListener {
        void openWifiSettings();

        void openStoreInformation();
    }
}
