/*
 * Hosts the app's main screen: a bottom TabLayout whose tabs swap root fragments into one content
 * container, plus a right-hand drawer container that browse screens fill. onCreate builds four
 * static tabs (home, browse, shopping list, profile). updateDynamicTabs then adds a Scan&Shop tab
 * before the last tab, and setUpShoopingCartTab puts a cart tab at index 2, each only when its
 * config flag is on. Tabs are found and selected by their String tags, and onTabSelection maps
 * each tag to a new fragment. Navigation calls from fragments, bus events, activity results and
 * launch intents all end in selectTabByTag or updateContentFragment. Listeners are paired with the
 * lifecycle: the bus handler with resume/pause, config and location callbacks with start/stop, and
 * the cart, favourite-store and login listeners with create/destroy.
 */
package com.selravik.kompis.welcomescreen;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.analytics.AppAnalytics;
import com.selravik.kompis.awareness.FencesServiceWorkManager;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.ModelPreferences;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.SearchAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.scanGo.AppCacheScanGo;
import com.selravik.kompis.base.scanGo.ScanStores;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.slider.viewmodel.SliderVM;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BlockingMessageHelper;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.util.Event;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.Resource;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.browse.BrowseProductListFragment;
import com.selravik.kompis.browse.BrowseScreenListener;
import com.selravik.kompis.browse.BrowsingScreenFragment;
import com.selravik.kompis.campaign.CampaignListFragment;
import com.selravik.kompis.campaign.CampaignViewFragment;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.offer.OfferListFragment;
import com.selravik.kompis.promotion.NewProductsListFragment;
import com.selravik.kompis.promotion.PopularListFragment;
import com.selravik.kompis.providers.shoppingcart.CartChangeEvent;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.recentlyviewed.RecentlyViewedListFragment;
import com.selravik.kompis.scanGo.storeBagScreen.InfoShoppingBagSheet;
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment;
import com.selravik.kompis.shoppinglist.event.BrowseEvent;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.shoppinglist.event.ShoppingListEvent;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListUtil;
import com.selravik.kompis.util.AppUtils;
import com.selravik.kompis.view.BadgeTextView;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.recommendation.RecommendationProductFragment;
import com.selravik.storeapp.scanandshop.ScanAndShopFragment;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.vision.scan.VisionActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class WelcomeActivity extends BaseActivity implements WelcomeScreenActions, BrowseScreenListener,
        TabLayout.OnTabSelectedListener, ScanAndShopCartChanged,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        AppConfigManager.FavoriteStoreListener, IkeaLocationManager.LocationCallback,
        ProviderInstaller.ProviderInstallListener {

    /**
     * Request code for the notification permission prompt; onRequestPermissionsResult matches it
     * and creates the notification channel once the permission is granted.
     */
    private static final int REQUEST_PUSH_NOTIFICATION = 101;
    public int categoryLevel = 1;
    public boolean isPopBackFragment = true;
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SELECTED_TAB_INDEX = "tab_index";
    /**
     * Preference key that records the cart tooltip as already handled. manageTooltipVisibility
     * sets it to true, and a favourite-store change sets it back to false so the tooltip can
     * appear again.
     */
    public static final String TOOLTIP_VISIBLE = "tooltip_visible";

    /**
     * Tab tags. Every tab is identified by one of these strings, and getTab, selectTabByTag and
     * onTabSelection compare against them. A new tab therefore needs a constant here, an entry in
     * the tabName annotation and a case in onTabSelection.
     */
    public static final String TAB_HOME = "home";
    public static final String TAB_BROWSE_PRODUCT = "browse_product";
    public static final String TAB_SHOPPING_LIST = "shopping_list";
    public static final String TAB_SHOPPING_CART = "shopping_cart";
    public static final String TAB_PROFILE = "profile";
    public static final String TAB_SCAN_AND_SHOP_LIST = "scan_and_shop_list";
    /**
     * Static, so the shopping list issue snackbar is shown at most once while the process lives,
     * even when this activity is recreated.
     */
    private static boolean sShoppingCartIssueSnackbarHaveBeenShown;
    /**
     * Chooses which side of the cart screen opens and is passed to the cart fragment on the next
     * cart tab selection. It is set by showShoppingCart, activity result 1001 and the tooltip
     * button, and forced to true for a user tap.
     */
    private boolean isSelectScanTab;
    /**
     * True only between selectTabByTag(TAB_SHOPPING_CART) and the resulting onTabSelection, which
     * lets that method tell a code-driven selection from a user tap. If no cart tab exists, the
     * flag stays set until the next cart selection clears it.
     */
    private boolean isCartTabSelectByCode ;

    private ImageView mShoppingListTabImageView;
    private ImageView mShoppingCartTabImageView;
    /**
     * Dot on the shopping list tab. onResume shows it when the favourite product id list is
     * non-empty and hides it otherwise.
     */
    private View mShoppingListTabBadge;
    private TabLayout mTabLayout;
    /**
     * Held so that a later reconnect can dismiss the indefinite offline snackbar.
     */
    private Snackbar mNetworkSnackbar;
    /**
     * Limits String values annotated with tabName to the six tab tags for lint checks; with source
     * retention it has no effect at runtime.
     */
    @StringDef({TAB_HOME, TAB_BROWSE_PRODUCT, TAB_SHOPPING_LIST, TAB_SHOPPING_CART, TAB_PROFILE, TAB_SCAN_AND_SHOP_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface tabName {

    }

    /**
     * Registered in onCreate and removed in onDestroy. Of its callbacks, only a logout flagged as
     * happening during login sync does anything: it shows an error dialog.
     */
    private final UserService.UserLoginStateListener mLoginListener = new UserService.UserLoginStateListener() {

        @Override
        public void onLoginStarted(final boolean mIsAutoLogin, final String previouslySelectedShoppingBagId) {
        }

        @Override
        public void onLogout(final boolean isLoginSync) {

            if (isLoginSync) {
                showAccountSyncErrorDialog();
            }
        }

        @Override
        public void onLogout() {

        }

        private void showAccountSyncErrorDialog() {
            final String positiveBtnText = WelcomeActivity.this.getString(com.selravik.ikano.store.R.string.ok);
            final String title = WelcomeActivity.this.getString(com.selravik.vision.R.string.log_out_disable_title);
            final String subTitle = WelcomeActivity.this.getString(com.selravik.vision.R.string.log_out_disable_message);
            final IkeaDialogFragment dialogFragment = IkeaDialogFragment.newInstance(positiveBtnText, title, subTitle);
            // showAllowStateLoss lets the dialog appear even after the activity's state has been
            // saved.
            dialogFragment.showAllowStateLoss(WelcomeActivity.this.getSupportFragmentManager(), null);
        }
    };
    /**
     * Set by activity result 256 with result code 2. onResume then calls searchProductAction(null)
     * and clears the flag.
     */
    private boolean mNeedToShowBrowseProductScreen = false;
    /**
     * Refreshed from the config manager whenever the kill-switch callback delivers a non-empty
     * list. While it is false, openVisual only logs and launches nothing.
     */
    private boolean mIsVisualSearchEnabled = false;
    /**
     * Decides whether updateDynamicTabs adds or removes the Scan&Shop tab. Only the Scan&Shop
     * config callback sets it, so it is false until that callback fires.
     */
    private boolean mScanAndShopEnabled = false;
    private BadgeTextView mShoppingCartTabBadge;
    /**
     * Bus subscriber object, created in onCreate, registered in onResume and unregistered in
     * onPause.
     */
    private EventHandler mEventHandler;
    private ImageView mScanAndShopListTabImageView;
    private BadgeTextView mScanAndShopTabBadge;
    private String mSearchCategoryId;
    private String mSearchText;
    private boolean mIsSeasonal;
    /**
     * Built only when GoogleApiUtil returns a builder, so it can stay null; onConnected checks for
     * that.
     */
    private GoogleApiClient mGoogleApiClient;
    private String mRequestedScanMode;
    /**
     * View model holding the home sliders. Its slider list observer starts getMultiSlider whenever
     * the list it receives is empty.
     */
    private SliderVM mSliderViewModel;

    /**
     * Request code for the camera permission dialog in the plain scanner flow. onPermissionGranted
     * uses it to tell this flow apart from the Scan&Shop request code.
     */
    private final int cameraRequest = 123;
    /**
     * Locked closed in onCreate, so the user cannot swipe it open; only openRightDrawer opens it.
     */
    private DrawerLayout drawerLayout;


    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Must exist before onResume registers it on the bus.
        mEventHandler = new EventHandler();

        setContentView(com.selravik.vision.R.layout.welcome_activity);
        drawerLayout = findViewById(com.selravik.vision.R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mTabLayout = (TabLayout) findViewById(com.selravik.vision.R.id.bottom_navigation);
        mSliderViewModel = new ViewModelProvider(this).get(SliderVM.class);
        // Stored sliders are cleared before observing. The observer fetches again whenever the
        // list it receives is empty.
        mSliderViewModel.clearSlider();
        mSliderViewModel.getSliderObserver().observe(this, new Observer<List<SliderModel>>() {
            @Override
            public void onChanged(List<SliderModel> sliderModels) {
                // An empty list means no sliders are stored, so a fetch starts; a non-empty list
                // needs no fetch.
                if (sliderModels.isEmpty()) {
                    getMultiSlider();
                }
            }
        });
        // A fresh start defaults to index 0, the home tab.
        int previouslySelectedTabIndex = 0;
        if (saveInstanceState != null) {
            // After device configuration change, the activity might take over the responsibility of recreating
            // fragments, so that the old fragment with it's state gets restored. We have to keep
            // track of the tab index however.
            if (saveInstanceState.containsKey(SELECTED_TAB_INDEX)) {
                previouslySelectedTabIndex = saveInstanceState.getInt(SELECTED_TAB_INDEX, 0);
            }
        } else {
            // Only a fresh start shows the home fragment (with no back stack entry) and posts a
            // shopping list sync event.
            updateContentFragment(new HomeFragment(), false);
            Timber.d("Start shopping list sync");
            ShoppingListSyncService.getInstance().postShoppingListSyncEvent(new SyncEventModel("event_sync"));

        }
        // Static tabs are rebuilt on every create. updateDynamicTabs here can only remove tabs,
        // because the Scan&Shop flag stays false until its config callback, registered in onStart,
        // fires. A restored index is therefore resolved against the four static tabs.
        setupStaticTabs();
        updateDynamicTabs();
        // For index 0 the home tab is already selected, because adding it first selected it while
        // the listener was detached. select() then only fires onTabReselected, which clears the
        // back stack. Any other index fires onTabSelected and replaces the content fragment.
        final TabLayout.Tab currentFocusTab = mTabLayout.getTabAt(previouslySelectedTabIndex);

        if (currentFocusTab != null) {
            currentFocusTab.select();
        }
        final GoogleApiClient.Builder builder = GoogleApiUtil.getGoogleApiClient(this);
        if (builder != null) {
            // enableAutoManage ties connecting and disconnecting the client to this activity's
            // lifecycle, with this activity as the unresolved-failure listener.
            mGoogleApiClient = builder.enableAutoManage(this, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Paired with the matching unregister and remove calls in onDestroy.
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        ScanAndShopCart.getInstance().registerShoppingCartChangedReceiver(this);
        OneTimeWorkRequest request = new OneTimeWorkRequest
                .Builder(FencesServiceWorkManager.class).build();
        // A one-time job for the fences worker is enqueued on every create; the observer further
        // down only logs its state.
        WorkManager.getInstance(this).enqueue(request);

        // A null or empty error collection counts as no issue; anything else is reported to
        // onShoppingCartIssue.
        ShoppingListRepository.getInstance().getShoppingListErrors().observe(this, err -> {
            final boolean hasIssues;
            if (err == null || err.isEmpty()) {
                hasIssues = false;
            } else {
                hasIssues = true;
            }
            Timber.d("ShoppingList error data changed, hasIssues: %b", hasIssues);
            onShoppingCartIssue(hasIssues);
        });
        // Stores true as the shopping list online tab state on each create; onEnteredStore stores
        // false.
        ShoppingListUtil.saveShoppingListOnlineTabState(this, true);
        UserService.getInstance().addLoginListener(mLoginListener);

        // Keep the security provider up to date
        ProviderInstaller.installIfNeededAsync(this, this);
        WorkManager mWorkManager = WorkManager.getInstance(this);
        mWorkManager.getWorkInfoByIdLiveData(request.getId()).observe(this, workInfo -> Timber.i("Work status of FencesService %s", workInfo.getState().name()));
        // On Android 13 and up the notification permission is requested first, and
        // onRequestPermissionsResult creates the channel when it is granted. Below that version
        // the channel is created directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();

        } else {
            createNotificationChannel();
        }

        // Decides on each create whether to show the cart tooltip. It also loads the scan store
        // list that isTooltipVisible and onFavoriteStoreChanged use.
        manageTooltipVisibility();
    }

    public boolean isRightDrawerOpen() {
        // END gravity is the trailing edge, which is the right side in left-to-right layouts.
        return drawerLayout.isDrawerOpen(Gravity.END);
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeRightDrawer() {
        // Every close, including a back press handled by onBackPressed, sets the public
        // isPopBackFragment flag back to true.
        isPopBackFragment = true;
        drawerLayout.closeDrawer(Gravity.END);
    }

    private void checkNotificationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_PUSH_NOTIFICATION);
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist from Android 8 (O); below it nothing is created. Low
        // importance posts notifications without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelStringName = getString(com.selravik.vision.R.string.notification_channel_id);
            CharSequence channelCharsequenceName = getString(com.selravik.vision.R.string.notification_channel_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(channelStringName, channelCharsequenceName, importance);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a deep-link action or the shopping list shortcut; if both extras are present,
        // only the action is handled. onResume also calls this with getIntent(), so removing the
        // extra from getIntent() keeps a later resume from handling it again.
        if (intent.hasExtra("action")) {
            AppUtils.redirectLinkFromOther(this, intent.getStringExtra("action"), this, "", true);
            getIntent().removeExtra("action");

        } else if (intent.hasExtra("show_sl_event")) {
            selectTabByTag(TAB_SHOPPING_LIST);
            getIntent().removeExtra("show_sl_event");
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super and paired with the register in onResume, so bus events switch
        // tabs only while resumed.
        BusHelper.unregister(mEventHandler);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusHelper.register(mEventHandler);

        // Deferred from onActivityResult: opening browse in search mode happens here, and the flag
        // is cleared so it runs only once.
        if (mNeedToShowBrowseProductScreen) {
            searchProductAction(null);
            mNeedToShowBrowseProductScreen = false;
        }

        // Refreshes the server cart on each resume, but only when online and checkout is enabled.
        callSyncService();

        updateBadge();

        // Re-evaluated on every resume so the tab bar follows the current Scan&Shop flag and
        // checkout setting.
        updateDynamicTabs();
        setUpShoopingCartTab();
        // When remote config turns off watch-product, the stored in-stock watch list is cleared.
        if (!AppRemoteConfig.getInstance().shouldWatchProductShow()) {
            InStockNotificationUtil.clearWatchList(getApplicationContext());
        }

        // Stores are fetched only when the cache is null or empty. The null callback means no
        // result is awaited here.
        final ArrayList<StoreRef> storeList = StoreManager.getInstance().getCachedStores();
        if (storeList == null || storeList.isEmpty()) {
            StoreManager.getInstance().getStores(null);
        }
        // Replays the launch intent, so its extras are handled on each resume until they are
        // removed.
        onNewIntent(getIntent());

        checkScanCheckoutStatus();

        // The list tab dot shows whether any product id is held as a favourite.
        if (!FavouriteListIdManager.INSTANCE.getProductIds().isEmpty()) {
            mShoppingListTabBadge.setVisibility(View.VISIBLE);
        } else {
            mShoppingListTabBadge.setVisibility(View.GONE);
        }

    }

    /**
     * Inserts or removes the cart tab at position 2, between browse and shopping list, according
     * to the checkout flag. Without checkout the order is home, browse, list, [Scan&Shop,]
     * profile; with checkout the cart takes index 2 and the list moves to 3. Any exception is
     * logged and swallowed.
     */
    void setUpShoopingCartTab() {
        try {
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                if (mTabLayout.getTabAt(2).getTag() != TAB_SHOPPING_CART) {
                    // Uses the badge layout so a count can sit on the icon. The count starts from
                    // the cart manager and is later updated by updateBadge and the bus handler.
                    final View tabIconBadge = View.inflate(this, com.selravik.ikano.store.R.layout.tab_with_badge, null);
                    tabIconBadge.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // The same tag is set on both the custom view and the tab; tab lookups read
                    // the tab's tag.
                    tabIconBadge.setTag(TAB_SHOPPING_CART);
                    mShoppingCartTabImageView = (ImageView) tabIconBadge.findViewById(com.selravik.ikano.store.R.id.nav_icon);
                    setShoppingCartTabIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_bag);
                    mShoppingCartTabBadge = (BadgeTextView) tabIconBadge.findViewById(com.selravik.ikano.store.R.id.tab_badge);
                    mShoppingCartTabBadge.updateCartCount(false, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
                    mTabLayout.addTab(
                            mTabLayout.newTab()
                                    .setCustomView(tabIconBadge)
                                    .setTag(TAB_SHOPPING_CART),
                            2);
                }
            } else {
                if (mTabLayout.getTabAt(2).getTag() == TAB_SHOPPING_CART) {
                    // Checkout is off but the cart tab is present, so removing index 2 gives the
                    // shopping list its place back.
                    mTabLayout.removeTabAt(2);
                }
            }
        } catch (Exception exp) {
            Timber.e(exp);
        }

    }

    private void updateBadge() {
        // The badge exists only after setUpShoopingCartTab has inserted the cart tab, hence the
        // null check.
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport() && mShoppingCartTabBadge != null) {
            mShoppingCartTabBadge.updateCartCount(false, ShoppingCartManager.getInstance().getTotalQuantityOfProductInCart());
        }
    }

    private void callSyncService() {
        if (NetworkUtil.isConnectionAvailable(WelcomeActivity.this)) {
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                try {

                    // Success and failure are only logged. Either way, if the cart tab is still at
                    // index 2 and a fragment is found under the tag ShoppingCartFragment, it is
                    // told to reload its data.
                    ShoppingCartManager.getInstance().refreshShoppingCart(new ServiceCallback<Boolean>() {
                        @Override
                        protected void done(Boolean aBoolean, Exception e) {
                            if (aBoolean != null && aBoolean) {
                                Timber.e("sync cart result: %s", "success");
                            } else {
                                Timber.e("sync cart result: %s", "failed");
                            }
                            if (mTabLayout.getTabAt(2).getTag() == TAB_SHOPPING_CART) {
                                OnlineAndStoreCartFragment shoppingCartFragment =
                                        (OnlineAndStoreCartFragment) getSupportFragmentManager().findFragmentByTag("ShoppingCartFragment");
                                if (shoppingCartFragment != null) {
                                    shoppingCartFragment.onDataChanged();
                                }

                            }
                        }
                    });

                } catch (Exception ex) {
                    Timber.e("Some Exception Occured!");
                }
            }
        } else {
            Timber.e("Network not available");
        }

    }

    /**
     * Idempotent. When disabled, it removes an existing Scan&Shop tab; when enabled, it adds one
     * only if no tab carries the tag yet.
     */
    private void updateDynamicTabs() {
        final TabLayout.Tab scanAndShopTabPosition = getTab(TAB_SCAN_AND_SHOP_LIST);
        if (!mScanAndShopEnabled) {
            // Remove Scan&Shop tab if it exists and is disabled
            if (scanAndShopTabPosition != null) {
                mTabLayout.removeTab(scanAndShopTabPosition);
            }
            return;
        }
        // Scan&Shop tab is already present
        if (scanAndShopTabPosition != null) {
            return;
        }

        // Add Scan&Shop tab before the last tab
        final View tabIconBadge = View.inflate(this, com.selravik.ikano.store.R.layout.tab_with_badge, null);
        tabIconBadge.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabIconBadge.setTag(TAB_SHOPPING_LIST);
        mScanAndShopListTabImageView = (ImageView) tabIconBadge.findViewById(com.selravik.ikano.store.R.id.nav_icon);
        mScanAndShopListTabImageView.setImageResource(com.selravik.vision.R.drawable.ic_scan_shop);
        mScanAndShopTabBadge = (BadgeTextView) tabIconBadge.findViewById(com.selravik.ikano.store.R.id.tab_badge);
        // The badge starts from the current Scan&Shop item count, and onCartChanged keeps it up to
        // date.
        mScanAndShopTabBadge.updateCount(false, ScanAndShopCart.getInstance().getShoppingItemCount());
        // Example: with home, browse, cart, list and profile, the count is 5, so the new tab goes
        // in at index 4, just before profile.
        final int tabPosition = mTabLayout.getTabCount() - 1;
        mTabLayout.addTab(
                mTabLayout.newTab()
                        .setCustomView(tabIconBadge)
                        .setTag(TAB_SCAN_AND_SHOP_LIST),
                tabPosition);
    }

    @Nullable
    private TabLayout.Tab getTab(final String tag) {
        // Linear search that returns the first tab whose tag matches, or null when none does, as
        // for the cart and Scan&Shop tabs while their features are off.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    @Override
    public void showBrowseProducts() {
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    @Override
    public void showProfileScreen() {
        selectTabByTag(TAB_PROFILE);
    }

    @Override
    public void navigateToProductFromNotificationClick(final String selectedProductId, final String selectedProductType) {
        Timber.d("Navigate to product.");
        final int startimageIndex = 0;
        final boolean addToBackStack = true;
        // Differs from navigateToProduct only in the origin passed to the details fragment. The
        // fragment goes on the back stack, so back returns to the previous screen.
        updateContentFragment(ProductDetailsFragment
                .newInstance(startimageIndex, selectedProductId, selectedProductType, ApiHelper.From.NOTIFICATION_CLICK), addToBackStack);
    }

    @Override
    public void navigateToProduct(final String selectedProductId, final String selectedProductType) {
        Timber.d("Navigate to product.");
        final int startimageIndex = 0;
        final boolean addToBackStack = true;
        updateContentFragment(ProductDetailsFragment
                .newInstance(startimageIndex, selectedProductId, selectedProductType, ApiHelper.From.UNKNOWN), addToBackStack);
    }

    /**
     * Request code 1001 sends the search screen's result through onActivityResult, where it can
     * switch to the cart or list tab.
     */
    public void launchSearch(final View view) {
        AppAnalytics.searchFieldClicked();
        startActivityForResult(new Intent(getApplicationContext(), SearchActivity.class), 1001);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void navigateToPLPFromBanner(final CatalogService.CATALOG_TYPE catalog_type, final String filterID,
                                        final String titleTxt, final Analytics.ANALYTICS_PUSH actionCLick) {
        // Opens the search screen with the filter id, heading, catalog type and analytics enum as
        // extras. Its result under 1001 is handled like any other search result.
        final Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("searchText", filterID);
        intent.putExtra("headingText", titleTxt);
        intent.putExtra("PLP_type", catalog_type);
        intent.putExtra("enum_for_analytics", actionCLick);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onConnected(final Bundle connectionHint) {
        // Seeds the shared location manager with the last known fix, but only when fine location
        // is already granted. A null fix leaves the current location unchanged.
        if (mGoogleApiClient == null) {
            Timber.e("No GoogleApiClient, erroneous state");
        } else {
            Timber.d("Connected to GoogleApiClient, check last known location");
            if (PermissionUtil.checkGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                final Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                Timber.d("Last known location: %s", lastLocation);
                if (lastLocation != null) {
                    IkeaLocationManager.getInstance().setCurrentLocation(lastLocation);

                }
            }
        }

    }

    @Override
    public void onConnectionSuspended(final int cause) {
        Timber.d("Connection suspended, cause: %d", cause);
    }

    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %d", connectionResult.getErrorCode());
    }

    private void setupStaticTabs() {

        // The listener is detached while the tabs are rebuilt, so removing and adding tabs does
        // not trigger onTabSelection; adding the first tab selects it without notice.
        mTabLayout.removeAllTabs();
        mTabLayout.removeOnTabSelectedListener(this);

        final TabLayout.Tab homeTab = mTabLayout.newTab();
        // Each scaled tab gets its icon twice: set on its custom image view and through setIcon.
        Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.ikano.store.R.drawable.ic_tab_bar_store);
        homeTab.setCustomView(com.selravik.ikano.store.R.layout.scaled_tab);
        if (homeTab.getCustomView() != null) {
            ImageView imageView = homeTab.getCustomView().findViewById(com.selravik.ikano.store.R.id.tab_image);
            imageView.setImageDrawable(drawable);
        }
        mTabLayout.addTab(homeTab.setIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_store).setTag(TAB_HOME));

        final TabLayout.Tab browseTab = mTabLayout.newTab();
        Drawable browseDrawable = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.ikano.store.R.drawable.ic_tab_bar_browse_products);
        browseTab.setCustomView(com.selravik.ikano.store.R.layout.scaled_tab);
        if (browseTab.getCustomView() != null) {
            ImageView imageView = browseTab.getCustomView().findViewById(com.selravik.ikano.store.R.id.tab_image);
            imageView.setImageDrawable(browseDrawable);
        }
        mTabLayout.addTab(browseTab.setIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_browse_products).setTag(TAB_BROWSE_PRODUCT));

        // The list tab uses a layout with a dot instead of a count. Its inflated view supplies the
        // image and dot references kept in the list tab fields.
        final View tabIcon = View.inflate(this, com.selravik.ikano.store.R.layout.tab_with_blue_dot, null);
        tabIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabIcon.setTag(TAB_SHOPPING_LIST);
        mShoppingListTabImageView = (ImageView) tabIcon.findViewById(com.selravik.ikano.store.R.id.nav_icon);
        setShoppingListTabIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_list);
        mShoppingListTabBadge = (View) tabIcon.findViewById(com.selravik.ikano.store.R.id.tab_dot);
        mTabLayout.addTab(
                mTabLayout.newTab()
                        .setCustomView(tabIcon)
                        .setTag(TAB_SHOPPING_LIST));

        final TabLayout.Tab profileTab = mTabLayout.newTab();
        Drawable profileDrawable = AppCompatResources.getDrawable(getApplicationContext(), com.selravik.ikano.store.R.drawable.ic_tab_bar_profile);
        profileTab.setCustomView(com.selravik.ikano.store.R.layout.scaled_tab);
        if (profileTab.getCustomView() != null) {
            ImageView imageView = profileTab.getCustomView().findViewById(com.selravik.ikano.store.R.id.tab_image);
            imageView.setImageDrawable(profileDrawable);
        }
        mTabLayout.addTab(profileTab.setIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_profile).setTag(TAB_PROFILE));

        // Reattached last, so only selections made after the rebuild reach onTabSelected.
        mTabLayout.addOnTabSelectedListener(this);

    }

    private void setShoppingListTabIcon(final int iconDrawable) {
        final Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), iconDrawable);
        mShoppingListTabImageView.setImageDrawable(drawable);
    }

    /**
     * mShoppingCartTabImageView is assigned only in setUpShoopingCartTab, so this applies only
     * after the cart tab view has been inflated.
     */
    private void setShoppingCartTabIcon(final int iconDrawable) {
        final Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), iconDrawable);
        mShoppingCartTabImageView.setImageDrawable(drawable);
    }

    /**
     * Same as setShoppingCartTabIcon, but the drawable is tinted dark gray; used while the tooltip
     * points at the cart tab.
     */
    private void setShoppingCartTabIconForTooltip(final int iconDrawable) {
        final Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), iconDrawable);
        if(drawable!=null){
            drawable.setTint(getResources().getColor(com.selravik.vision.R.color.dark_gray));
        }
        mShoppingCartTabImageView.setImageDrawable(drawable);
    }

    @Override
    protected void onDestroy() {
        // Removes the three listeners registered in onCreate.
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback(this);
        ScanAndShopCart.getInstance().unregisterShoppingCartChangedReceiver(this);
        UserService.getInstance().removeLoginListener(mLoginListener);
        super.onDestroy();
    }

    /**
     * All content navigation goes through here. The fragment replaces whatever is in the content
     * container and is tagged with its simple class name. With addToBackStack, back returns to the
     * previous fragment; tab roots pass false and replace without history. commitAllowingStateLoss
     * lets this run after the state was saved, at the risk of the change being lost on recreation.
     */
    private void updateContentFragment(final Fragment fragment, final boolean addToBackStack) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.selravik.vision.R.id.content, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Overload that always adds to the back stack, with the same tag scheme as the two-argument
     * version.
     */
    private void updateContentFragment(final Fragment fragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.selravik.vision.R.id.content, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void scanAction() {
        openScannerActivity();
    }

    @Override
    public void visualSearch() {
        openVisualSearchActivity();
    }

    @Override
    public void searchProductAction(@Nullable final String option) {
        // Stores the query before switching tabs. If browse is already selected, onTabReselected
        // clears the back stack and rebuilds the browsing fragment; otherwise onTabSelected
        // creates it.
        mSearchText = option;
        mShowSearchOnBrowse = true;
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    @Override
    public void showProductCategory(@Nullable final String categoryId, final boolean isSeasonal) {
        // Stored before selecting browse; onBackPressed empties the category id again.
        mSearchCategoryId = categoryId;
        mShowSearchOnBrowse = false;
        mShowSearchFabOnbrowse = false;
        mIsSeasonal = isSeasonal;
        selectTabByTag(TAB_BROWSE_PRODUCT);
    }

    private boolean mShowSearchOnBrowse;
    private boolean mShowSearchFabOnbrowse;

    /**
     * Runs whenever the kill-switch manager delivers config while the activity is started. Only
     * the first entry is used. An empty list returns early, so the tab bar, visual search flag and
     * list icon keep their previous state.
     */
    private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = list -> {
        if (list.isEmpty()) {
            Timber.e("Empty killswitch");
            return;
        }
        BlockingMessageHelper.disablementCheck(WelcomeActivity.this, list.get(0));
        updateDynamicTabs();
        mIsVisualSearchEnabled = AppConfigManager.getInstance().isVisualSearchEnabled();

        // The list tab shows the bag icon when isNwpSupported is true and the list icon otherwise.
        if(AppConfigManager.getInstance().isNwpSupported()){
            setShoppingListTabIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_bag);
        }else {
            setShoppingListTabIcon(com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_list);
        }

    };

    /**
     * An empty config list disables Scan&Shop. Otherwise the first entry decides, with a default
     * config used in place of a null entry. The tab bar is updated in both cases.
     */
    private final BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopCallback = list -> {
        if (list.isEmpty()) {
            mScanAndShopEnabled = false;
        } else {
            final ScanAndShopConfig scanAndShopConfig = JavaUtil.safeValue(list.get(0), new ScanAndShopConfig());
            mScanAndShopEnabled = scanAndShopConfig.isEnabled();
        }
        updateDynamicTabs();
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Each callback registered here is removed in onStop, so config and location updates reach
        // the activity only while it is started.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);
        IkeaLocationManager.getInstance().registerCallback(this);
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopCallback);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
        IkeaLocationManager.getInstance().unregisterCallback(this);
        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopCallback);
    }


    @Override
    public void productSelectedAction(final RetailItemCommunication item, final int startImageIndex,
                                      final boolean saveStateForBackNavigation) {
        // saveStateForBackNavigation only picks the origin passed to the details fragment: SEARCH
        // when true, UNKNOWN when false. The fragment always goes on the back stack.
        updateContentFragment(ProductDetailsFragment.newInstance(startImageIndex, item,
                saveStateForBackNavigation ? ApiHelper.From.SEARCH : ApiHelper.From.UNKNOWN), true);
    }

    @Override
    public void recommendedProductDisplayAction(List<RetailItemCommunication> data, String itemName, boolean isFromSlider) {
        updateContentFragment(RecommendationProductFragment.newInstance(data, itemName, isFromSlider), true);
    }

    @Override
    public void showCampaignList() {
        UsageTracker.i().viewCampaignList();
        updateContentFragment(new CampaignListFragment(), true);
    }

    @Override
    public void showCampaignDetail(final Campaign campaign) {
        final CampaignViewFragment fragment = new CampaignViewFragment();
        fragment.setCampaign(campaign);
        updateContentFragment(fragment, true);
    }

    @Override
    public void showOfferList() {
        // The offer list view is tracked with the favourite store's number and name only when a
        // favourite store is set; the list opens either way.
        final StoreRef selectedStore = AppConfigManager.getInstance().getFavStore();
        if (selectedStore != null) {
            UsageTracker.i().viewNWPStoreOfferList(selectedStore.getStoreNo(), selectedStore.getStoreName());
        }
        updateContentFragment(new OfferListFragment(), true);
    }

    @Override
    public void showProductDetail(final RetailItemCommunication item) {

        updateContentFragment(ProductDetailsFragment.
                newInstance(0, item, ApiHelper.From.UNKNOWN), true);
    }


    @Override
    public void showNewProductsList() {

        updateContentFragment(new NewProductsListFragment(), true);
    }

    @Override
    public void showPopularProductsList() {

        updateContentFragment(new PopularListFragment(), true);
    }

    @Override
    public void showShoppingList() {
        selectTabByTag(TAB_SHOPPING_LIST);
    }
    @Override
    public void showShoppingCart(boolean isSelectScanTab) {

        // Stored before selecting, so onTabSelection passes it to the cart fragment.
        // selectTabByTag marks the selection as code-driven, which keeps the value from being
        // forced to true.
        this.isSelectScanTab =isSelectScanTab;
        selectTabByTag(TAB_SHOPPING_CART);
    }

    @Override
    public void onBackPressed() {

        // Back is handled in this order: an open drawer is closed; a content fragment with
        // StateFragment state keeps the press; with an empty back stack on a tab other than the
        // first, home is selected; otherwise the default handling pops the stack or finishes.
        if(isRightDrawerOpen()){
            closeRightDrawer();
            return;
        }
        final Fragment fragment = getSupportFragmentManager()
                .findFragmentById(com.selravik.vision.R.id.content);
        // The remembered category is forgotten on any back press that gets past the drawer check.
        if (!TextUtils.isEmpty(mSearchCategoryId)) {
            mSearchCategoryId = "";
        }
        // A StateFragment reporting state keeps the press for itself, and nothing else happens.
        if (fragment instanceof StateFragment
                && ((StateFragment) fragment).hasState()) {
            return;
        }
        // Example: on the profile tab with nothing stacked, back selects home instead of leaving
        // the app; on home it falls through to the default and finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                && mTabLayout.getSelectedTabPosition() != 0) {
            selectTabByTag(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        onTabSelection(tab);
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
        // Tapping an already selected tab always clears the back stack. Cart and browse also
        // rebuild their root fragment; other tabs keep the one in place.
        final String tag = (String) tab.getTag();
        if (tag != null) {
            switch (tag) {
                case TAB_SHOPPING_CART:
                case TAB_BROWSE_PRODUCT:
                    clearBackStack();
                    onTabSelection(tab);
                    break;
                default:
                    clearBackStack();
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        // Leaving a tab discards its pushed fragments, so every tab starts again at its root. Back
        // stacks are not kept per tab, and right-drawer entries are popped too.
        clearBackStack();
    }

    /**
     * Maps a tab tag to its root fragment, always without a back stack entry and always as a new
     * instance. A tab without a tag does nothing.
     */
    private void onTabSelection(final TabLayout.Tab tab) {
        final String tag = (String) tab.getTag();
        if (tag != null) {
            switch (tag) {
                case TAB_HOME:
                    updateContentFragment(new HomeFragment(), false);
                    // The tooltip check runs again each time home is shown.
                    manageTooltipVisibility();
                    break;
                case TAB_BROWSE_PRODUCT:
                    updateContentFragment(new BrowsingScreenFragment(), false);
                    break;
                case TAB_SHOPPING_LIST:
                    // The selected bag id and name are handed over once and then set to empty, so
                    // a later visit does not reuse them.
                    Fragment fragment = new FavouriteContainerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("BAG_ID", IkeaAppManager.getSelectedBagId());
                    bundle.putString("BAG_NAME", IkeaAppManager.getSelectedBagName());
                    fragment.setArguments(bundle);
                    updateContentFragment(fragment, false);
                    IkeaAppManager.setSelectedBagId("");
                    IkeaAppManager.setSelectedBagName("");
                    break;
                case TAB_SCAN_AND_SHOP_LIST:
                    // Camera permission gates the Scan&Shop screen. Without it a dialog asks with
                    // the SCAN_COLLECT request code, and onPermissionGranted loads the screen once
                    // it is granted.
                    final VisionActivity.SCAN_MODE scanAndShopMode = VisionActivity.SCAN_MODE.SCAN_COLLECT;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        updateContentFragment(new ScanAndShopFragment(), false);
                    } else {
                        PermissionUtil.showIkeaScanPermissionDialog(this, scanAndShopMode.getRequestCode());
                    }
                    break;
                case TAB_SHOPPING_CART:
                    // A tab tapped by the user opens the scan part of the cart
                    if (!isCartTabSelectByCode) {
                        isSelectScanTab = true;
                    }
                    // Cleared every time, so the next selection counts as a user tap unless
                    // selectTabByTag marks it again.
                    isCartTabSelectByCode = false ;
                    final OnlineAndStoreCartFragment fragmentCart =
                            OnlineAndStoreCartFragment.Companion.newInstance(isSelectScanTab);
                    updateContentFragment(fragmentCart, false);
                    break;
                case TAB_PROFILE:
                    updateContentFragment(new ProfileFragment(), false);

                    break;
                default:
                    Timber.e("Tab click not handled");
                    break;
            }
        }
    }

    /**
     * Selects the first tab carrying the tag, which fires onTabSelected, or onTabReselected if
     * that tab is already selected. With no matching tab, nothing happens.
     */
    public void selectTabByTag(final String tag){

        if(tag.equals(TAB_SHOPPING_CART)){
            // Set before the loop, so onTabSelection sees the code-driven flag when select() runs
            // synchronously.
            isCartTabSelectByCode  = true;
        }
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            if (tag.equals(mTabLayout.getTabAt(i).getTag())) {
                mTabLayout.getTabAt(i).select();
                break;
            }
        }

    }

    private void clearBackStack() {
        try {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. Any
            // exception, such as a refusal to pop after the state was saved, is logged instead of
            // thrown.
            getSupportFragmentManager().popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    private void openScannerActivity() {
        openScannerActivity(null);
    }

    /**
     * The scanner entry has three gates. Without camera permission, a dialog asks with
     * cameraRequest, and a grant comes back here through onPermissionGranted. Without a back
     * camera or with barcode scanning turned off, an error popup appears; otherwise the vision
     * screen starts.
     */
    public void openScannerActivity(View v) {
        AppAnalytics.scannerButtonClicked();
        if (!PermissionUtil.checkGrantedPermission(this, Manifest.permission.CAMERA)) {
            PermissionUtil.showIkeaScanPermissionDialog(this, cameraRequest);
            return;
        }
        final boolean isBarCodeEnabled = AppConfigManager.getInstance().isBarCodeEnabled();
        final boolean hasBackCamera = UiUtil2.hasBackCamera(this);
        if (hasBackCamera && isBarCodeEnabled) {
            startVisionActivity();
        } else {
            Timber.d("hasBackCamera: %b, isBarCodeEnabled: %b", hasBackCamera, isBarCodeEnabled);
            showCameraErrorPopUp(getString(com.selravik.vision.R.string.scan_hardware_error));
        }
    }

    public void openRecentlyViewList(final View v) {
        updateContentFragment(new RecentlyViewedListFragment(), true);
    }

    private void openVisualSearchActivity() {
        openVisualSearchActivity(null);
    }

    /**
     * The home and browse entry points differ only in the analytics source string.
     */
    public void openVisualSearchActivity(View v) {
        SearchAnalytics.trackVisualSearch("home", "visual_search_opened");
        openVisual();
    }

    public void openVisualSearchFromBrowse(View v) {
        SearchAnalytics.trackVisualSearch("browse", "visual_search_opened");
        openVisual();
    }

    private void openVisual() {
        final boolean hasBackCamera = UiUtil2.hasBackCamera(this);
        Timber.d("hasBackCamera: %b, isVisualSearchEnabled: %b", hasBackCamera, mIsVisualSearchEnabled);
        // Visual search runs inside the search screen, switched on by an extra. The back camera
        // check is only logged and does not block it.
        if (mIsVisualSearchEnabled) {
            startActivityForResult(new Intent(getApplicationContext(), SearchActivity.class)
                    .putExtra("visualSearchClicked", true), 1001);
        } else {
            Timber.e(new IllegalStateException("Visual launchSearch not enabled"));
        }
    }

    private void startVisionActivity() {
        // Permission is checked again before launching. The scan result returns under request
        // 1001, whose type extra can switch tabs.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent(WelcomeActivity.this, VisionActivity.class);
            intent.putExtra("isScanFromOther", true);
            startActivityForResult(intent, 1001);
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(this, cameraRequest);
        }
    }

    private void showCameraErrorPopUp(String msg) {
        final CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.ikano.store.R.string.ok),
                msg);
        builder.build().show();
    }

    /**
     * Saves the position, not the tag. On restore the index is resolved against the static layout,
     * so for a static tab the dynamic tabs before it are not counted.
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        int tabIndex = mTabLayout.getSelectedTabPosition();
        final TabLayout.Tab selectedTab = mTabLayout.getTabAt(tabIndex);
        // The index of a selected cart or Scan&Shop tab is saved unchanged.
        if (selectedTab != null && !TAB_SHOPPING_CART.equals(selectedTab.getTag())
                && !TAB_SCAN_AND_SHOP_LIST.equals(selectedTab.getTag())) {
            // Example: tabs home, browse, cart, list, profile with profile selected at 4. The cart
            // at index 2 comes before it, so 3 is saved, which is profile's index among the four
            // static tabs rebuilt in onCreate.
            for (int i = mTabLayout.getSelectedTabPosition() - 1; i >= 0; i--) {
                final Object tag = mTabLayout.getTabAt(i).getTag();
                if (TAB_SHOPPING_CART.equals(tag) || TAB_SCAN_AND_SHOP_LIST.equals(tag)) {
                    tabIndex--;
                }
            }
        }
        outState.putInt(SELECTED_TAB_INDEX, tabIndex);
        super.onSaveInstanceState(outState);
    }

    /**
     * A grant for cameraRequest re-enters the scanner flow; a grant for the Scan&Shop request code
     * loads the scan screen.
     */
    @Override
    protected void onPermissionGranted(final String permission, final int requestCode) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                if (requestCode == this.cameraRequest) {
                    openScannerActivity();
                } else if (requestCode == VisionActivity.SCAN_MODE.SCAN_COLLECT.getRequestCode()) {
                    updateContentFragment(new ScanAndShopFragment(), false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A disconnect creates and shows an indefinite offline snackbar in the snackbar coordinator. A
     * reconnect dismisses the last one created, if any.
     */
    public void onConnectionChanged(final boolean isConnected) {
        Timber.d("onConnectionChanged, connected: %b", isConnected);
        CoordinatorLayout coordinatorLayoutForSnackBars = (CoordinatorLayout) findViewById(com.selravik.product.R.id.coordinator_for_snackbar);
        if (!isConnected) {
            mNetworkSnackbar = Snackbar
                    .make(coordinatorLayoutForSnackBars, com.selravik.vision.R.string.network_offline_text, Snackbar.LENGTH_INDEFINITE);
            UiUtil2.setIkeaSnackbarStyle(getApplicationContext(), mNetworkSnackbar);
            mNetworkSnackbar.show();
        } else {
            if (mNetworkSnackbar != null) {
                mNetworkSnackbar.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // Request 1001 covers search, banner and scanner launches. On RESULT_OK, a type extra of
        // shopping_cart or shopping_list switches tabs, and the cart side comes from
        // iS_SCAN_SELECT (default false). Request 256 switches tabs the same way without checking
        // for OK or setting the cart side, and result code 2 defers opening browse search to
        // onResume.
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String type = data.getStringExtra("type");
                        if (type != null) {
                            if (type.equalsIgnoreCase("shopping_cart")) {
                                isSelectScanTab = data.getBooleanExtra("iS_SCAN_SELECT", false);
                                selectTabByTag(TAB_SHOPPING_CART);
                            } else if (type.equalsIgnoreCase("shopping_list")) {
                                selectTabByTag(TAB_SHOPPING_LIST);
                            }
                        }
                    }
                }
                break;
            case 256:
                // Only flags the work; onResume performs it once the activity is resumed.
                if (resultCode == 2) {
                    mNeedToShowBrowseProductScreen = true;
                }
                if (data != null) {
                    String type = data.getStringExtra("type");
                    if (type != null) {
                        if (type.equalsIgnoreCase("shopping_cart")) {
                            selectTabByTag(TAB_SHOPPING_CART);
                        } else if (type.equalsIgnoreCase("shopping_list")) {
                            selectTabByTag( TAB_SHOPPING_LIST);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Pass activity results to fragments
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (final Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A new favourite store refreshes what depends on it: the dynamic tabs, the cached delivery
     * prices and the scan store list. The tooltip flag is reset so the tooltip may appear again
     * for the new store.
     */
    @Override
    public void onFavoriteStoreChanged(final StoreRef newFavoriteStore) {
        Timber.d("onFavoriteStoreChanged, new store: %s", newFavoriteStore);
        updateDynamicTabs();

        DeliveryPriceRepository.getInstance().clear();

        scanStoresArrayList.clear();

        scanStoresArrayList = AppConfigManager.getInstance().getStoresForScan();

        ModelPreferences.INSTANCE.putBoolan(TOOLTIP_VISIBLE,false);
    }

    private void onShoppingCartIssue(final boolean issue) {
        // A false issue does nothing and never dismisses a snackbar already shown.
        if (issue && !sShoppingCartIssueSnackbarHaveBeenShown) {
            final Snackbar snackbar = Snackbar.make((CoordinatorLayout) findViewById(com.selravik.product.R.id.coordinator_for_snackbar),
                    com.selravik.vision.R.string.there_is_an_update_to_one_or, Snackbar.LENGTH_LONG);
            snackbar.setAction(com.selravik.product.R.string.close, (v) -> snackbar.dismiss());
            UiUtil2.setIkeaSnackbarStyle(getApplicationContext(), snackbar);
            snackbar.show();
            sShoppingCartIssueSnackbarHaveBeenShown = true;
        }
    }

    @Override
    public void onEnteredStore(final StoreRef newFavoriteStore) {
        Timber.d("onEnteredStore, store: %s", newFavoriteStore);
        // Entering a store stores false as the shopping list online tab state.
        ShoppingListUtil.saveShoppingListOnlineTabState(this, false);
    }

    @Override
    public void onProviderInstalled() {
        Timber.d("Provider is up-to-date, app can make secure network calls.");
    }

    @Override
    public void onProviderInstallFailed(final int errorCode, final Intent recoveryIntent) {
        Timber.w("Provider update failed with code: %d", errorCode);
        final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // For an error the user can resolve, a system notification offers the fix. Otherwise the
        // failure is only logged and the app keeps the existing provider.
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorNotification(this, errorCode);
        } else {
            Timber.w("Update Security Provider, Google Play Services not available.");
        }
    }

    @Override
    public void onCartChanged() {
        // Skipped while Scan&Shop is disabled; the badge field is assigned only when
        // updateDynamicTabs adds the Scan&Shop tab.
        if (!mScanAndShopEnabled) {
            return;
        }
        mScanAndShopTabBadge.updateCount(true, ScanAndShopCart.getInstance().getShoppingItemCount());
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onSubCategorySelected(CatalogElementList catalogElementList, boolean isSeasonalCategory, boolean showFilter) {
        // Opens the subcategory product list in the content area on the back stack, passing the
        // seasonal flag through.
        updateContentFragment(BrowseProductListFragment.newInstance(catalogElementList, isSeasonalCategory, false, ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the notification request is handled. A denial, or an empty result from an
        // interrupted prompt, creates no channel.
        if (requestCode == REQUEST_PUSH_NOTIFICATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createNotificationChannel();
        }
    }

    /**
     * Bus subscribers, kept in a separate object so they can be registered and unregistered with
     * the resume cycle. Public, as the bus calls its methods by reflection, which a JVM refuses on a private class.
     */
    public class EventHandler {

        @Subscribe
        public void showShoppingCart(final ShoppingCartEvent event) {
            selectTabByTag(TAB_SHOPPING_CART);
        }

        @Subscribe
        public void showBrowseScreen(final BrowseEvent event) {
            selectTabByTag(TAB_BROWSE_PRODUCT);
        }

        @Subscribe
        public void showShoppingList(final ShoppingListEvent event) {
            selectTabByTag(TAB_SHOPPING_LIST);
        }

        @Subscribe
        public void updateCartBadgeCount(final CartChangeEvent event) {
            // Uses the total carried by the event instead of asking the cart manager, and does
            // nothing until the cart tab has been inserted.
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport() && mShoppingCartTabBadge != null) {
                mShoppingCartTabBadge.updateCartCount(true, event.getTotalCartItem());
            }
        }
    }

    /**
     * Replaces the drawer fragment and adds the change to the activity back stack, so back returns
     * to the previous drawer fragment. setRightFragmentInContainer replaces it without history.
     */
    public void setRightFragmentFromBrowse(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(com.selravik.vision.R.id.right_nav_container, fragment)
                .addToBackStack(null).commitAllowingStateLoss();
    }

    public void setRightFragmentInContainer(Fragment fragment) {

        getSupportFragmentManager().beginTransaction().replace(com.selravik.vision.R.id.right_nav_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Sets loading, then waits with a forever observer for the first unhandled event. On success,
     * each active slider (isActive == 1) is saved directly, or fetched further by getProductSlider
     * when its type is product_slider; that method then takes over clearing loading. With several
     * product sliders, the first to finish clears it. Both terminal statuses remove the observer,
     * which observeForever would otherwise keep alive past this activity.
     */
    public void getMultiSlider() {

        mSliderViewModel.setLoading(true); // mark loading before fetching the sliders
        final LiveData<Event<Resource<List<SliderModel>>>> multiSlider = mSliderViewModel.getMultiSlider();
        multiSlider.observeForever(new Observer<Event<Resource<List<SliderModel>>>>() {
            @Override
            public void onChanged(Event<Resource<List<SliderModel>>> event) {
                // An event whose content comes back null is ignored.
                Resource<List<SliderModel>> resource = event.getContentIfNotHandled();
                if (resource != null) {

                    switch (resource.getStatus()) {
                        case SUCCESS: {
                            boolean hasProductSlider = false;
                            List<SliderModel> sliderResp = resource.getData();
                            if (sliderResp != null && !sliderResp.isEmpty()) {
                                for (SliderModel model : sliderResp) {
                                    if (model.isActive() == 1) {
                                        // The type comparison ignores case; a null type throws
                                        // here.
                                        if (Objects.requireNonNull(model.getType()).equalsIgnoreCase("product_slider")) {
                                            hasProductSlider = true;
                                            getProductSlider(model);
                                        } else {
                                            mSliderViewModel.saveSlider(model);
                                        }
                                    }
                                }
                            }
                            // With no product slider, no later callback will clear loading, so it
                            // is cleared here.
                            if (!hasProductSlider) {
                                mSliderViewModel.setLoading(false);
                            }
                            multiSlider.removeObserver(this);
                        }
                        break;
                        // LOADING keeps the observer attached until a terminal status arrives.
                        case LOADING:
                            break;
                        case ERROR: {
                            mSliderViewModel.setLoading(false);
                            multiSlider.removeObserver(this);
                        }
                        break;
                    }
                }
            }
        });

    }

    /**
     * One forever observer per product slider, removed once it took a result. Loading is cleared
     * on every terminal status, whether a slider was saved or not.
     */
    private void getProductSlider(SliderModel model) {
        final LiveData<Event<Resource<SliderModel>>> productSlider = mSliderViewModel.getMultiSliderProduct(model);
        productSlider.observeForever(new Observer<Event<Resource<SliderModel>>>() {
            @Override
            public void onChanged(Event<Resource<SliderModel>> event) {
                Resource<SliderModel> resource = event.getContentIfNotHandled();
                if (resource != null) {

                    switch (resource.getStatus()) {
                        case SUCCESS: {
                            SliderModel sliderResp = resource.getData();
                            if (sliderResp != null) {
                                mSliderViewModel.saveSlider(sliderResp);
                            }
                            mSliderViewModel.setLoading(false);
                            productSlider.removeObserver(this);
                        }
                        break;
                        case LOADING:
                            break;
                        case ERROR: {
                            mSliderViewModel.setLoading(false);
                            productSlider.removeObserver(this);
                        }
                        break;
                    }
                }

            }
        });

    }

    /**
     * Shows a focusable popup with its top edge at the anchor's top, centred horizontally on the
     * anchor, and dims the whole window to 40% alpha until it is dismissed.
     */
    public void showTooltip(View anchorView, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View tooltipLayout = inflater.inflate(com.selravik.ikano.store.R.layout.tooltip_layout, null);

        PopupWindow popupWindow = new PopupWindow(tooltipLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Measured without constraints before showing, so its width is known for centring.
        tooltipLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1];

        // Example: an anchor 200 px wide and a tooltip measuring 300 px give 100 − 150 = −50, so
        // the popup starts 50 px left of the anchor's left edge.
        int xOffset = anchorView.getWidth() / 2 - tooltipLayout.getMeasuredWidth() / 2;

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                x + xOffset,
                y);

        // Apply a dim effect to the background when the popup is shown
        Activity activity = (Activity) context;
        // The alpha change takes effect only through setAttributes; the three reset paths below
        // reuse this params object.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);

        TextView closeTextView = tooltipLayout.findViewById(com.selravik.product.R.id.close_button);
        closeTextView.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Reset the window alpha when the popup is dismissed
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });

        TextView gotItTextView = tooltipLayout.findViewById(com.selravik.vision.R.id.action_button);
        gotItTextView.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Reset the window alpha when the popup is dismissed
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);

            // The got-it button also opens the cart tab on its scan side.
            isSelectScanTab = true;
            selectTabByTag(TAB_SHOPPING_CART);


        });

        // Covers dismissal by any route, such as back or a button, so the dim is lifted in each
        // case.
        popupWindow.setOnDismissListener(() -> {
            // Reset the window alpha when the popup is dismissed
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });
    }

    /**
     * Stores that support scanning. manageTooltipVisibility loads them and a favourite-store
     * change reloads them; isTooltipVisible iterates this list, so it must be loaded first.
     */
    private ArrayList<ScanStores> scanStoresArrayList;

    /**
     * True when the favourite store's number equals some scan store's id. False with no favourite
     * store, a store without a number, or an empty list.
     */
    public boolean isTooltipVisible() {
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        boolean isFavStoreAvailable = false;

        for (ScanStores scanStores : scanStoresArrayList) {
            if (storeRef != null && storeRef.getStoreNo() != null && scanStores.getStoreId().equals(storeRef.getStoreNo())) {
                isFavStoreAvailable = true;
                break;
            }
        }
        return isFavStoreAvailable;
    }

    void manageTooltipVisibility() {
        scanStoresArrayList = AppConfigManager.getInstance().getStoresForScan();

        // The flag is set before the popup is posted, so the tooltip is not offered again even if
        // no cart tab exists when the post runs.
        if (Boolean.FALSE.equals(ModelPreferences.INSTANCE.getBoolean(TOOLTIP_VISIBLE)) && isTooltipVisible()) {
            ModelPreferences.INSTANCE.putBoolan(TOOLTIP_VISIBLE, true);
            // Posted so the tab views are laid out before the popup is anchored. The cart tab
            // exists only while checkout inserted it.
            mTabLayout.post(() -> {
                // Posted so the tab views are laid out before the popup is anchored; without a
                // cart tab nothing is shown.
                final TabLayout.Tab cartTab = getTab(TAB_SHOPPING_CART);
                if (cartTab != null) {
                    showTooltip(cartTab.view, this);
                    setShoppingCartTabIconForTooltip(com.selravik.ikano.store.R.drawable.ic_tab_bar_shopping_bag);
                }
            });
        }
    }

    public void showInfoDialog() {
        InfoShoppingBagSheet bottomSheetFragment = new InfoShoppingBagSheet();
        bottomSheetFragment.show(getSupportFragmentManager(), "bottom_sheet");
    }

    private void checkScanCheckoutStatus() {
        // The scan cache expiry is checked only when at least one store supports scanning.
        if (!AppConfigManager.getInstance().getStoresForScan().isEmpty())
            AppCacheScanGo.getInstance().checkIsDataExpired();

    }
}
