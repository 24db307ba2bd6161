/*
 * Builds the home screen: a data-bound layout with a store card, an account tile, feature tiles,
 * header tabs that swap child fragments into a carousel container, a flash banner row, a recently
 * viewed row and config-driven product and image sliders. onCreateView chooses which store to
 * show, binds the view models and registers with several singleton managers and a Wi-Fi receiver,
 * and onDestroyView unregisters them. The slider list comes from an activity-scoped SliderVM, and
 * each non-empty emission rebuilds every slider view. Product slider adapters are kept in
 * adapterInstanceList in creation order, so stock checks, cart and favourite actions and resume
 * can refresh one slider or all of them. The selected tab is kept in an activity-scoped
 * HomeViewModel, stored one higher than its position.
 */
package com.selravik.kompis.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.FragmentHomeBinding;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.BannerAnalytics;
import com.selravik.kompis.base.analytics.ProductViewAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.flashbanner.BannerData;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.slider.viewmodel.SliderVM;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.campaign.CampaignFragment;
import com.selravik.kompis.flashbanner.FlashBannerAdapter;
import com.selravik.kompis.offer.OfferFragment;
import com.selravik.kompis.promotion.NewProductsPagerFragment;
import com.selravik.kompis.promotion.PopularProductsPagerFragment;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter;
import com.selravik.kompis.shoppinglist.databinding.ListRowImageLayoutBinding;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultipleSliderBinding;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity;
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter;
import com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter;
import com.selravik.kompis.shoppinglist.slider.helper.ShoppingCartHelper;
import com.selravik.kompis.social.SocialAdapter;
import com.selravik.kompis.util.AppUtils;
import com.selravik.kompis.util.RecyclerTouchListener;
import com.selravik.kompis.visitinghours.VisitingHoursManager;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;
import com.selravik.product.util.ProductClickEventHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class HomeFragment extends BaseFragment implements StateFragment, TabLayout.OnTabSelectedListener, AppConfigManager.FavoriteStoreListener,
        StoreInformationViewModel.StoreInformationClickListener, IkeaLocationManager.LocationCallback, AccountInformationViewModel.AccountInformationClickListener, RecentlyViewHomeAdapter.RecentViewItemListener {
    /**
     * Tags for the child fragments shown in the carousel container; the show methods look them up
     * with findFragmentByTag so an existing child fragment is reused instead of being created
     * again.
     */
    private static final String POPULAR_PRODUCTS_FRAGMENT = "POPULAR_PRODUCTS_FRAGMENT";
    private static final String OFFER_FRAGMENT = "OFFER_FRAGMENT";
    private static final String CAMPAIGN_FRAGMENT = "CAMPAIGN_FRAGMENT";

    private static final String NEW_PRODUCTS_FRAGMENT = "NEW_PRODUCTS_FRAGMENT";
    /**
     * Wi-Fi network state broadcasts matching this filter reach NetworkStateReceiver, which is
     * registered in onCreateView and unregistered in onDestroyView.
     */
    private final IntentFilter mNetworkIntentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    private final NetworkStateReceiver mNetworkStateReceiver = new NetworkStateReceiver();
    /**
     * Only the first visiting-hours entry is used; an empty list passes null to the store view
     * model.
     */
    private final BaseManager.ManagerCallback<VisitingHoursModel> mVisitingHoursCallback = new BaseManager.ManagerCallback<VisitingHoursModel>() {
        @Override
        public void onDataChanged(final List<VisitingHoursModel> data) {
            VisitingHoursModel visitingHoursModel = null;
            if (!data.isEmpty()) {
                visitingHoursModel = data.get(0);
            }
            mStoreInformationViewModel.updateStoreFrequentVisitingHours(visitingHoursModel);
        }
    };
    /**
     * Set in onAttach; setBannerList, the banner touch listener and the cart toast rely on it, so
     * it must be set before onCreateView runs.
     */
    private Context mContext;
    private HomeViewModel mHomeViewModel;
    private AccountInformationViewModel mAccountInformationViewModel;
    private StoreInformationViewModel mStoreInformationViewModel;
    private TilesViewModel mTilesViewModel;
    private TabLayout mTabLayout;
    /**
     * The host activity cast in onAttach, so any activity hosting this fragment must implement
     * WelcomeScreenActions or attaching throws ClassCastException.
     */
    private WelcomeScreenActions mWelcomeScreenActions;
    private RecentlyViewHomeAdapter adapterRecentlyViewed;
    private MultiSliderAdapter multiSliderAdapter;
    /**
     * Index the next product slider adapter will take in adapterInstanceList; image sliders never
     * advance it, so it always equals the list size after each product slider is added, and
     * resetSlider sets it back to 0 together with clearing the list.
     */
    private int adapterPosition = 0;
    private SliderVM mSliderViewModel;


    /**
     * A non-empty kill switch config re-evaluates the AR and digital ticket tiles and the share
     * receiver's enabled state; an empty one is only logged and changes nothing.
     */
    private final  BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = list -> {
        if(list.isEmpty()) {
            Timber.e("Empty killswitch");
        }else {
            updateDynamicTiles();
            setupShareToApp();
        }
    };
    /**
     * Product slider adapters in the order they were bound; each adapter's list index equals the
     * adapterPosition it was created with, which is what refreshShoppingCart and the wishlist
     * callbacks use to refresh a single slider.
     */
    private List<MultiSliderAdapter> adapterInstanceList = new LinkedList<>();
    private FragmentHomeBinding mFragmentHomeBinding;
    private FavouriteListViewModel favouriteListViewModel;

    /**
     * Enables or disables a broadcast receiver component according to whether visual search is
     * enabled for the current context.
     */
    private void setupShareToApp() {
        final Context context = getContext();
        ApiHelper.BroadCastReceiverEnabler.updateEnabledState(context, Util.isVisualSearchEnabled(context));
    }

    /**
     * The view models are created before the bindings and tabs that read them, and every
     * registration made here has a matching unregistration in onDestroyView.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mFragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // HomeViewModel is scoped to the activity so the selected tab survives the view being
        // recreated, while the favourite list view model lives only as long as this fragment.
        mHomeViewModel = ViewModelProviders.of(getActivity(), new HomeViewModel.Factory())
                .get(HomeViewModel.class);
        favouriteListViewModel = new ViewModelProvider(this,
                new ALLBAGSViewModelFactory()
        ).get(FavouriteListViewModel.class);
        AppConfigManager configManager = AppConfigManager.getInstance();
        this.setHasOptionsMenu(true);

        // Built first with the favourite store, which may be null; the cached-store branch below
        // replaces this instance with one built for the first cached store.
        mStoreInformationViewModel = new StoreInformationViewModel(getActivity(), configManager.getFavStore(), UserService.getInstance().getUser().getFirstName());

        if(AppConfigManager.getInstance().getFavStore()!=null){
            // A persistable id of "-1" marks the placeholder store saved by the last branch below,
            // so it is shown as no store and no click listener is attached.
            if(AppConfigManager.getInstance().getFavStore().getPersistableId()!=null&&AppConfigManager.getInstance().getFavStore().getPersistableId().equalsIgnoreCase("-1")){
                mStoreInformationViewModel.setStoreAvailable(false);
                mStoreInformationViewModel.notifyChange();
            }
            else{
                mStoreInformationViewModel.setStoreAvailable(true);
                mStoreInformationViewModel.setStoreInformationClickListener(this);
                mStoreInformationViewModel.notifyChange();
            }
        }else if(StoreManager.getInstance().getCachedStores()!=null && StoreManager.getInstance().getCachedStores().size()>0){
            StoreRef storeRef = StoreManager.getInstance().getCachedStores().get(0);
            mStoreInformationViewModel = new StoreInformationViewModel(getActivity(), storeRef, UserService.getInstance().getUser().getFirstName());
            mStoreInformationViewModel.setStoreAvailable(true);
            mStoreInformationViewModel.setStoreInformationClickListener(this);
            mStoreInformationViewModel.notifyChange();
        }else{
            // The placeholder store, with id "-1" and an empty name, is saved as the favourite and
            // as a one-item store list, so a later onCreateView takes the "-1" branch above; an
            // IOException while saving is only printed and the card is still marked unavailable.
            if(AppConfigManager.getInstance().getFavStore() == null) {
                StoreRef storeRef= new StoreRef();
                storeRef.setPersistableId("-1");
                storeRef.setStoreName("");
                ArrayList<StoreRef> listOfStores = new ArrayList<>();
                listOfStores.add(storeRef);
                try {
                    AppConfigManager.getInstance().saveFavStore(storeRef);
                    StoreManager.getInstance().setStoreList(AppConfigManager.getInstance().getRetailCodeWithDefault(),
                            AppConfigManager.getInstance().getLanguageCodeWithDefault(), listOfStores);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mStoreInformationViewModel.setStoreAvailable(false);
                mStoreInformationViewModel.notifyChange();
            }else{
                mStoreInformationViewModel.setStoreAvailable(false);
                mStoreInformationViewModel.notifyChange();
            }
        }

        // All binding variables are set here, before updateDynamicTiles calls
        // executePendingBindings on them.
        mFragmentHomeBinding.setStore(mStoreInformationViewModel);

        mAccountInformationViewModel = new AccountInformationViewModel(this);
        mFragmentHomeBinding.setAccount(mAccountInformationViewModel);

        mTilesViewModel = new TilesViewModel();
        mFragmentHomeBinding.setTiles(mTilesViewModel);
        mFragmentHomeBinding.setToolbarViewModel(new ToolbarViewModel());

        View rootView = mFragmentHomeBinding.getRoot();

        // The layout's toolbar becomes the activity's support action bar, with the title turned
        // off so only the layout's own toolbar content shows.
        Toolbar toolbar = rootView.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // setUpHeaderTab reads the saved tab index, so it must run after mHomeViewModel is
        // assigned, and setBannerList needs mContext from onAttach.
        mTabLayout = rootView.findViewById(com.selravik.vision.R.id.header_tabs);
        setUpHeaderTab();
        setBannerList();
        mSliderViewModel = new ViewModelProvider(requireActivity()).get(SliderVM.class);
        // An empty emission leaves the current sliders as they are; a non-empty one clears every
        // slider view and adapter before binding the new list, so sliders are never duplicated. A
        // null loading value counts as not loading and hides the shimmer.
        mSliderViewModel.getSliderObserver().observe(getViewLifecycleOwner(), it->{
            if (!it.isEmpty()) {
                if(mSliderViewModel.isLoading().getValue()!=null && mSliderViewModel.isLoading().getValue()){
                    mFragmentHomeBinding.shimmerViewSliderContainer.setVisibility(View.VISIBLE);
                    mFragmentHomeBinding.shimmerViewSliderContainer.startShimmerAnimation();
                }
                else{
                    mFragmentHomeBinding.shimmerViewSliderContainer.setVisibility(View.GONE);
                    mFragmentHomeBinding.shimmerViewSliderContainer.stopShimmerAnimation();
                }
                resetSlider();
                setSlider(it);
            }
        });


        // Social
        final List<Social> socialList = configManager.getSocialList();
        // The social section is made visible only when the config has at least one social entry;
        // otherwise its visibility is left as the layout sets it.
        if (socialList != null && !socialList.isEmpty()) {
            rootView.findViewById(R.id.social_view).setVisibility(View.VISIBLE);
            RecyclerView socialRecyclerView = rootView.findViewById(R.id.social_recycler_view);
            socialRecyclerView.setAdapter(new SocialAdapter(getActivity(), socialList));
        }

        configManager.registerFavoriteStoreCallback(this);
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        // Location, visiting hours, network and kill switch callbacks all update the store card or
        // the tiles, so they are registered only after those view models exist.
        IkeaLocationManager.getInstance().registerCallback(this);
        VisitingHoursManager.getInstance().registerCallback(mVisitingHoursCallback);
        this.getContext().registerReceiver(mNetworkStateReceiver, mNetworkIntentFilter);
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);
        // Held as fields; nothing else in this fragment reads them.
        mShoppingCartManager = ShoppingCartManager.getInstance();
        shoppingListRepository = ShoppingListRepository.getInstance();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wishlist API results are observed once the view exists: the first callback opens the
        // favourite-list picker for the item, and its result comes back through
        // selectFavouriteLauncher; the second shows the shopping list dialog under the favourite
        // label. Each lambda returns null to satisfy its callback's return type, and the progress
        // bar is handed over for loading state.
        new ObserveApiCallForWishlist(this, favouriteListViewModel, communication -> {
            Intent intent = new Intent(requireContext(), SelectFavouriteListActivity.class);
            intent.putExtra("item", communication);
            selectFavouriteLauncher.launch(intent);
            return null;
        }, () -> {
            ProductClickEventHelper.INSTANCE.dialogShoppingList(
                    requireContext(), mWelcomeScreenActions, getString(com.selravik.vision.R.string.favourite));
            return null;
        }, mFragmentHomeBinding.progressBar).startObserving();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Counted on every start, including when the user comes back to this screen from another
        // one.
        UsageTracker.i().viewHomePage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account tile is rebuilt on every resume, so logging in or registering a family card
        // elsewhere shows up here; the last argument is true when login is disabled.
        mAccountInformationViewModel.updateTile(
                UserService.getInstance().getUser().isLoggedIn(),
                AppConfigManager.getInstance().isFamilyCardSupported(),
                AppConfigManager.getInstance().isMemberLight(),
                UserService.getInstance().getUser().isFamilyCardRegistered(),
                !AppConfigManager.getInstance().isLoginEnabled()
        );
        mStoreInformationViewModel.updateUserFirstName(UserService.getInstance().getUser().getFirstName());
        updateDynamicTiles();

        // A fresh adapter is created on each resume while recently viewed items exist; when the
        // list is null or empty, any adapter set on an earlier resume stays in place.
        if (IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0) {
            adapterRecentlyViewed = new RecentlyViewHomeAdapter(IkeaAppManager.getRecentViewed(), this);
            mFragmentHomeBinding.rvRecentlyViewed.setItemAnimator(new DefaultItemAnimator());
            mFragmentHomeBinding.rvRecentlyViewed.setHasFixedSize(true);
            mFragmentHomeBinding.rvRecentlyViewed.setAdapter(adapterRecentlyViewed);
            mFragmentHomeBinding.invalidateAll();
        }
        // Every product slider is redrawn so cart and favourite changes made on other screens show
        // up; any exception while notifying is logged rather than thrown.
        try {
            for (MultiSliderAdapter multiSliderAdapter : adapterInstanceList) {
                multiSliderAdapter.notifyDataSetChanged();
            }
        } catch (Exception err) {
            Timber.e(err);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shimmer is stopped when leaving; it only starts again on the next slider emission
        // that arrives while loading is true.
        mFragmentHomeBinding.shimmerViewSliderContainer.setVisibility(View.GONE);
        mFragmentHomeBinding.shimmerViewSliderContainer.stopShimmerAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getContext() can be null here, and in that case the receiver is not unregistered.
        final Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(mNetworkStateReceiver);
        }
        // The favourite store callback is unregistered once here although onCreateView registers
        // it twice.
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback(this);
        IkeaLocationManager.getInstance().unregisterCallback(this);
        VisitingHoursManager.getInstance().unregisterCallback(mVisitingHoursCallback);
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        mContext = context;

        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    /**
     * Called from onResume, onFavoriteStoreChanged and the kill switch callback;
     * executePendingBindings applies the tile flags at once instead of on the next frame.
     */
    private void updateDynamicTiles() {
        AppConfigManager configManager = AppConfigManager.getInstance();

        mTilesViewModel.setShowArTile(configManager.isArSupportEnabled(getContext()));
        mTilesViewModel.setShowDigitalTicketTile(configManager.isDigitalTicketSupported());
        mFragmentHomeBinding.executePendingBindings();
    }

    /**
     * The listener is added before any tab exists, so selecting the saved tab below triggers
     * onTabSelected, which commits its child fragment. The saved index is one higher than the
     * position: a stored 3 selects position 2, a stored 0 gives -1 and selects nothing. When the
     * stored value is one past the last tab, as with a stored 3 and only two "ph" tabs, the last
     * tab is selected instead.
     */
    private void setUpHeaderTab() {
        this.mTabLayout.addOnTabSelectedListener(this);
        int[] tabTitles;
        if ("ph".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
            tabTitles = new int[]{com.selravik.vision.R.string.home_offers, com.selravik.vision.R.string.welcome_carousel_popular};
        } else {
            tabTitles = new int[]{
                    com.selravik.vision.R.string.home_offers,
                    com.selravik.vision.R.string.welcome_carousel_new_products,
                    com.selravik.vision.R.string.welcome_carousel_popular
            };
        }

        int offersTabIndex = mHomeViewModel.getCurrentTabIndex() - 1;
        for (int i = 0; i < tabTitles.length; i++) {
            final int tabTitle = tabTitles[i];
            final TabLayout.Tab tab = this.mTabLayout.newTab();
            tab.setCustomView(com.selravik.vision.R.layout.verdana_bold_tab);
            ((TextView) tab.getCustomView().findViewById(com.selravik.vision.R.id.tab_text)).setText(UiUtil2.simulateTextCapSentences(getString(tabTitle)));
            this.mTabLayout.addTab(tab, false);
            if (i == offersTabIndex) {
                tab.select();
            }
        }
        if (offersTabIndex == tabTitles.length) {
            if (this.mTabLayout != null) {
                TabLayout.Tab tab = this.mTabLayout.getTabAt(tabTitles.length - 1);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * isNwpSupported decides between the offer fragment and the campaign fragment for the first
     * tab; both are looked up by tag first so an existing instance is reused.
     */
    private void showOffers() {
        if (AppConfigManager.getInstance().isNwpSupported()) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(OFFER_FRAGMENT);
            if (fragment == null) {
                fragment = new OfferFragment();
            }
            updateCarouselView(fragment, OFFER_FRAGMENT);
        } else {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(CAMPAIGN_FRAGMENT);
            if (fragment == null) {
                fragment = new CampaignFragment();
            }
            updateCarouselView(fragment, CAMPAIGN_FRAGMENT);
        }
    }

    private void showNewProducts() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(NEW_PRODUCTS_FRAGMENT);

        if (fragment == null) {
            fragment = new NewProductsPagerFragment();
        }

        updateCarouselView(fragment, NEW_PRODUCTS_FRAGMENT);
    }

    private void showPopularProducts() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(POPULAR_PRODUCTS_FRAGMENT);

        if (fragment == null) {
            fragment = new PopularProductsPagerFragment();
        }

        updateCarouselView(fragment, POPULAR_PRODUCTS_FRAGMENT);
    }

    /**
     * The fragment replaces whatever is in the carousel container under the given tag; the
     * transaction is not added to the back stack, so tab switches are not undone by hasState.
     */
    private void updateCarouselView(final Fragment fragment, final String tag) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.carousel_content, fragment, tag);
        transaction.commit();
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        int position = tab.getPosition();

        switch (position) {
            case 0:
                showOffers();
                break;

            case 1:
                if ("ph".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                    showPopularProducts();
                } else {
                    showNewProducts();
                }
                break;

            case 2:
                showPopularProducts();
                break;

            default:
                // Nothing here
        }
        mHomeViewModel.setCurrentTabIndex(position + 1);
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onFavoriteStoreChanged(final StoreRef store) {
        mStoreInformationViewModel.updateStore(store);
        updateDynamicTiles();
    }

    @Override
    public void openWifiSettings() {
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void openStoreInformation() {
        // Opens the store picker in its STORE state.
        startActivity(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(getContext(), ApiHelper.StorePickerActivityApi.PickerState.STORE, false));
    }

    @Override
    public void goToFamilyCard() {
        // The config decides whether the family card opens as an external URL in a custom tab or
        // as the account screen's family state.
        if (AppConfigManager.getInstance().shouldShowExternalFamilyCardUrl()) {
            ChromeCustomTabsHelper.openUrl(getContext(), AppConfigManager.getInstance().getExternalFamilyCardUrl());
        } else {
            final Intent intent = AccountActivity.getAccountIntent(getContext(), ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                    ApiHelper.AccountActivityApi.AccountStartState.FAMILY);
            startActivity(intent);
        }
    }

    @Override
    public void goToLogin() {
        final Intent intent = AccountActivity.getAccountIntent(getContext(), ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                ApiHelper.AccountActivityApi.AccountStartState.LOGIN);
        startActivity(intent);
    }

    @Override
    public void goToShoppingList() {
        mWelcomeScreenActions.showShoppingList();
    }

    @Override
    public void onLocationChanged(final Location location) {
        mStoreInformationViewModel.onLocationUpdated();
    }

    @Override
    public void onEnteredStore(final StoreRef storeRef) {
        mStoreInformationViewModel.updateStore(storeRef);
    }

    @Override
    public boolean hasState() {
        return getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void recentViewedItemClick(RetailItemCommunication retailitemcommunication) {
        if (retailitemcommunication.getItemNo() != null && retailitemcommunication.getItemType() != null) {
            mWelcomeScreenActions.navigateToProduct(retailitemcommunication.getItemNo(), retailitemcommunication.getItemType());
        }
    }

    private void navigateToPLPFromBanner(CatalogService.CATALOG_TYPE plp_type, String inputString, String headingText) {
        Intent searchIntent = new Intent(mContext, SearchActivity.class);
        searchIntent.putExtra("searchText", inputString);
        searchIntent.putExtra("headingText", headingText);
        searchIntent.putExtra("PLP_type", plp_type);
        mContext.startActivity(searchIntent);
    }

    /**
     * The touch listener is attached even when the banner list is null or empty, and the click
     * handler then does nothing. The clicked position indexes the same list given to the adapter.
     */
    private void setBannerList() {
        final ArrayList<BannerData> list = AppConfigManager.getInstance().getFlashBannerJson(mContext);

        if (list != null && list.size() > 0) {
            FlashBannerAdapter adapterFlashBanner = new FlashBannerAdapter(list);
            mFragmentHomeBinding.rvBanner.setItemAnimator(new DefaultItemAnimator());
            mFragmentHomeBinding.rvBanner.setHasFixedSize(true);
            mFragmentHomeBinding.rvBanner.setAdapter(adapterFlashBanner);
        }
        ViewCompat.setNestedScrollingEnabled(mFragmentHomeBinding.rvBanner, false);
        mFragmentHomeBinding.rvBanner.addOnItemTouchListener(new RecyclerTouchListener(mContext, mFragmentHomeBinding.rvBanner, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(final View view, final int position) {
                if (list != null) {
                    String startDate = null;
                    String endDate = null;
                    try {
                        // Date conversion and tracking are inside the try, so a banner with bad
                        // schedule data still redirects after the error is logged.
                        startDate = DateUtil.convertLongToDate(list.get(position).scheduleDateStart);
                        endDate = DateUtil.convertLongToDate(list.get(position).scheduleDateEnd);
                        BannerAnalytics.trackBannerClick(list.get(position).getAction(), list.get(position).getLocalizedBannerText(), startDate, endDate, list.get(position).type);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    AppUtils.redirectLinkBannerClickOnly(requireContext(), list.get(position).getAction(), mWelcomeScreenActions, list.get(position).getLocalizedHeadingText());

                }
            }

            @Override
            public void onLongClick(final View view, final int position) {
            }
        }));
    }

    /**
     * Only entries whose location is "home" (any case) are bound; type "product_slider" gives a
     * product slider and any other type an image slider. A null type throws from requireNonNull,
     * and sliders are added in list order.
     */
    private void setSlider(List<SliderModel> sliderResponseList) {
            for (SliderModel sliderResponses : sliderResponseList) {
                if (sliderResponses.getLocation().equalsIgnoreCase("home")) {
                    if (Objects.requireNonNull(sliderResponses.getType()).equalsIgnoreCase("product_slider")) {
                        bindProductSliders(sliderResponses);
                   } else {
                        bindImageSliders(sliderResponses);
                    }
                }
            }
    }

    private void bindProductSliders(SliderModel sliderResponse) {
        // Slider emissions can arrive while the fragment is detached, and requireActivity would
        // throw then, so such emissions are ignored.
        if (isAdded()) {
            ListRowMultipleSliderBinding multipleSliderBinding = ListRowMultipleSliderBinding.inflate(requireActivity().getLayoutInflater());
            List<RetailItemCommunication> retailItemCommunicationList;

            // "ingka" sources show at most the first getMinCount() items. The "view all" action
            // below still passes the full list.
            if (sliderResponse.getDataSource().equalsIgnoreCase("ingka")) {
                // With a min count of 4 and 10 items the slider shows items 0 to 3; with 2 items
                // it shows both. subList gives a view backed by the full list.
                retailItemCommunicationList = sliderResponse.getRetailItemComList().subList(0, Math.min(sliderResponse.getMinCount(), sliderResponse.getRetailItemComList().size()));
            } else {
                retailItemCommunicationList = sliderResponse.getRetailItemComList();
            }

            multipleSliderBinding.setSlider(sliderResponse);

            // Each adapter gets the current adapterPosition, which is also its index in
            // adapterInstanceList once it is added below.
            multiSliderAdapter = new MultiSliderAdapter(adapterPosition, retailItemCommunicationList, new MultiSliderAdapter.MultiSliderItemListener() {
                @Override
                public void shoppingCartClicked(View v, int position, int itemPosition, final RetailItemCommunication retailItemCommunication, final ImageView productImg, View cartLabel, View cartAnimView) {
                    // The add-to-cart animation needs the product image, cart label and animation
                    // view, so the tap is ignored when any of them is null.
                    if (cartLabel != null && productImg != null && cartAnimView != null) {
                        retailItemCommunication.setScreen("home");
                        retailItemCommunication.setSliderType(sliderResponse.getLocalizedSliderText());
                        ShoppingCartHelper.addToShoppingCart(requireContext(), itemPosition, mWelcomeScreenActions, retailItemCommunication, productImg, cartLabel, cartAnimView, new ProductListClickListener() {
                            @Override
                            public void addToShoppingList(int position, RetailItemCommunication retailItemCommunication) {

                            }

                            @Override
                            public void addToShoppingCart(int position, RetailItemCommunication retailItemCommunication) {
                                UiUtil2.showCustomToast(com.selravik.vision.R.string.item_added_to_your_shopping_cart, mContext);
                            }
                        });
                    }
                }

                @Override
                public void wishListClick(View v, int itemposition, int position, final RetailItemCommunication retailItemCommunication) {
                    // Screen and slider name are set on the item before the helper uses it;
                    // itemposition is used as an index into adapterInstanceList to redraw that
                    // slider after the item is added.
                    retailItemCommunication.setScreen("home");
                    retailItemCommunication.setSliderType(sliderResponse.getLocalizedSliderText());
                    ProductListClickListener productListClickListener = new ProductListClickListener() {
                        @Override
                        public void addToShoppingList(int position, RetailItemCommunication retailItemCommunication) {
                            if (!adapterInstanceList.isEmpty()) {
                                adapterInstanceList.get(itemposition).notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void addToShoppingCart(int position, RetailItemCommunication retailItemCommunication) {
                            if (!adapterInstanceList.isEmpty()) {
                                adapterInstanceList.get(itemposition).notifyDataSetChanged();
                            }
                        }
                    };
                    ProductClickEventHelper.INSTANCE.addToShoppingList(position, retailItemCommunication, requireContext(), productListClickListener, selectFavouriteLauncher, favouriteListViewModel);

                }

                @Override
                public void itemClick(RetailItemCommunication retailItemCommunication) {
                    // The slider click is tracked before the product detail opens.
                    ProductViewAnalytics.trackSliderClicked("home", sliderResponse.getLocalizedSliderText());
                    mWelcomeScreenActions.showProductDetail(retailItemCommunication);
                }
            });
            // The stock check starts before the adapter is added; its callback checks the index
            // against the list size, so a reply arriving after resetSlider has cleared the list
            // does nothing.
            refreshShoppingCart(adapterPosition, retailItemCommunicationList);
            adapterInstanceList.add(multiSliderAdapter);
            multipleSliderBinding.rvMultiSliderItems.setItemAnimator(new DefaultItemAnimator());
            multipleSliderBinding.rvMultiSliderItems.setHasFixedSize(true);
            multipleSliderBinding.rvMultiSliderItems.setAdapter(multiSliderAdapter);


            // The adapter was just added, so the list is not empty, and index adapterPosition is
            // this slider's adapter because positions and list indices stay aligned.
            if (!adapterInstanceList.isEmpty()) {
                adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
            }
            multipleSliderBinding.tvPopularItems.setText(sliderResponse.getLocalizedSliderText());
                multipleSliderBinding.tvViewAllPopularItems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductViewAnalytics.trackViewAllSliderClicked("home", sliderResponse.getLocalizedSliderText());
                        // The view-all action uses the full item list for the "ingka" source, not
                        // the shortened one shown in the slider; other sources open a product list
                        // by the slider's group name.
                        if (Objects.requireNonNull(sliderResponse.getDataSource()).equalsIgnoreCase("ingka")) {
                            mWelcomeScreenActions.recommendedProductDisplayAction(sliderResponse.getRetailItemComList(), sliderResponse.getLocalizedSliderText(), true);
                        } else {
                            mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT, sliderResponse.getGroupName(), sliderResponse.getLocalizedSliderText(), Analytics.ANALYTICS_PUSH.NONE);
                        }
                    }
                });
            // Advanced only after this slider's adapter is in the list, so the next product slider
            // gets the next index.
            adapterPosition++;
            mFragmentHomeBinding.llMultipleSlider.addView(multipleSliderBinding.getRoot());
        }
    }



        /**
         * Image sliders are not kept in adapterInstanceList and do not advance adapterPosition; a
         * tap tracks the slider and follows the tapped image's localized action and title.
         */
        private void bindImageSliders(SliderModel sliderModel){
            if (isAdded()) {
                ListRowImageLayoutBinding imageLayoutBinding = ListRowImageLayoutBinding.inflate(requireActivity().getLayoutInflater());

                imageLayoutBinding.setSlider(sliderModel);
                ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(requireActivity(), sliderModel.getImage(), item -> {
                    ProductViewAnalytics.trackSliderClicked("home", sliderModel.getLocalizedSliderText());
                    AppUtils.redirectLinkFromOther(requireContext(), item.getLocalizedAction(), mWelcomeScreenActions, item.getLocalizeTitle(), false);
                });

                imageLayoutBinding.rvImageItems.setItemAnimator(new DefaultItemAnimator());
                imageLayoutBinding.rvImageItems.setHasFixedSize(true);
                imageLayoutBinding.rvImageItems.setAdapter(imageSliderAdapter);
                imageSliderAdapter.notifyDataSetChanged();
                imageLayoutBinding.tvImageItems.setText(sliderModel.getLocalizedSliderText());
                mFragmentHomeBinding.llMultipleSlider.addView(imageLayoutBinding.getRoot());
            }
        }

    /**
     * Asks the product service for stock of this slider's items; a non-null result redraws only
     * the adapter at the given index, and a null result, even with an exception, is ignored.
     */
    private void refreshShoppingCart(int position, List<RetailItemCommunication> retailItemCommunicationList) {
        ServiceCallback serviceCallback = new ServiceCallback<StockAvailabilityResponse>() {
            @Override
            public void done(final StockAvailabilityResponse result, final Exception exception) {
                if (result != null) {
                    if (position < adapterInstanceList.size()) {
                        if (adapterInstanceList.get(position) != null) {
                            adapterInstanceList.get(position).notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        ProductService.getInstance().checkStockAvailability(retailItemCommunicationList, serviceCallback);
    }

    /**
     * Clearing the adapter list and resetting the counter together keeps every adapter's index
     * equal to its position for the next rebuild.
     */
    private void resetSlider() {
        adapterPosition = 0;
        adapterInstanceList.clear();
        mFragmentHomeBinding.llMultipleSlider.removeAllViews();
    }

    private ShoppingCartManager mShoppingCartManager = null;
    private ShoppingListRepository shoppingListRepository = null;
    private int mQuantity = 1;
    private boolean mFromNotificationCLick = false;
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. Only RESULT_OK is handled; the selected bag's name and
     * id are stored, every product slider is redrawn, and the delete flag chooses the delete
     * dialog or the added-to-list dialog. Without result data the dialogs get an empty bag name.
     */
    private final ActivityResultLauncher<Intent> selectFavouriteLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String bagNameForAnalytics = "";
                    boolean isDelete = false;
                    Intent data = result.getData();
                    if (data != null) {
                        String bagName = data.getStringExtra("BAG_NAME");
                        String bagId = data.getStringExtra("BAG_ID");
                        bagNameForAnalytics = bagName;
                        isDelete = data.getBooleanExtra("IS_DELETE_ACTION", false);
                        // Errors while storing the selected bag are logged so the sliders are
                        // still redrawn and a dialog is still shown.
                        try {
                            IkeaAppManager.setSelectedBagName(bagName);
                            IkeaAppManager.setSelectedBagId(bagId);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                    for (MultiSliderAdapter obj : adapterInstanceList) {
                        obj.notifyDataSetChanged();
                    }
                    if (mWelcomeScreenActions != null) {
                        if (isDelete) {
                            ProductClickEventHelper.INSTANCE.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions, bagNameForAnalytics);
                        } else {
                            ProductClickEventHelper.INSTANCE.dialogShoppingList(requireContext(), mWelcomeScreenActions, bagNameForAnalytics);
                        }
                    }
                }
            }
    );

    /**
     * An inner class so it can reach the fragment's store view model; every Wi-Fi network state
     * change asks that view model to refresh its network state.
     */
    private class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            mStoreInformationViewModel.updateNetworkState();
        }
    }

}
