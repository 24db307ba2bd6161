/*
 * Shows one shopping bag's items in a RecyclerView, with pull-to-refresh, a collapsible online
 * price bottom sheet, postal code entry and checkout. newInstance stores the bag id and name as
 * arguments, and onCreate reads them back. onCreateView builds the views and adapter and registers
 * callbacks with the sync service, the kill switch manager and the config manager; onDestroyView
 * unregisters them. onViewCreated then selects the bag, which persists it and starts a refresh.
 * The kill switch callback decides whether the online tab flag is on and creates the bottom sheet
 * behavior. Until that happens, every expand, collapse and toggle call does nothing, because the
 * behavior is still null.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.FavouriteAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.checkout.MCommerceCheckoutActivity;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.mcommerce.deliveryprice.ui.MComUiHelper;
import com.selravik.kompis.mcommerce.deliveryprice.ui.PostalCodeBottomSheetDialogFragment;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.MComDeliveryPriceViewModel;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartContentBinding;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Receives clicks from the price sheet rows and buttons, and acts on the loader show and hide
 * requests that the adapter raises through the two listener interfaces.
 */
public class ShoppingListFragment extends BaseFragment implements View.OnClickListener, ShoppingListAdapter.OnHideLoaderListener,
		ShoppingListAdapter.OnShowLoaderListener {
	private static final int TAB_INDEX_ONLINE = 0;
	private static final int TAB_INDEX_IN_STORE = 1;
	/**
	 * Milliseconds that setupOnlinePriceBottomSheet waits before it first expands the sheet.
	 */
	private static final long EXPAND_BOTTOM_SHEET_DELAY = 100L;
	/**
	 * Turns the sheet's slide offset into arrow degrees: collapsed (0) gives 0 degrees and fully
	 * expanded (1) gives 180.
	 */
	private static final int ARROW_ROTATION_MULTIPLIER = 180;
	/**
	 * Each onCreateView call appends a holder for the current bag.
	 */
	private final List<ShoppingBagHolder> mShoppingBags = new ArrayList<>();
	private RecyclerView mShoppingListView;
	private ShoppingListAdapter mShoppingListAdapter;
	/**
	 * Restored from saved state by the kill switch callback when m-commerce is enabled, and forced
	 * to false otherwise. It gates the scroll-driven collapse and expand of the sheet, and
	 * onDestroyView saves it.
	 */
	private boolean mIsShoppingListOnlineTabSelected = false;
	private View mPriceSeparator;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private PriceMessageViewModel mPriceMessageViewModel;
	private ChooseWishListViewModel mChooseWishListViewModel;
	private int mBottomSheetMargin = 0;
	private ProgressBar mChangeStateProgressBar;
	private View mChangeStateProgressBarLayout;
	/**
	 * Filled from the arguments in onCreate. onCreateView replaces an empty or null name with the
	 * default list label.
	 */
	private String bagId, bagName;

	/**
	 * Does nothing for logged-out users or when the fragment is detached. Otherwise it persists
	 * the selection, requests a refresh with false (pull-to-refresh passes true), and records the
	 * switch event.
	 */
	private void onShoppingBagSelected(String bagId, String bagName) {
		if (!UserService.getInstance().getUser().isLoggedIn()) {
			return;
		}
		final FragmentActivity activity = getActivity();

		if (activity == null) {
			return;
		}

		Timber.d("onShoppingBagSelected bagId: %s", bagId);

		ShoppingListRepository.getInstance().saveSelectedShoppingBagData(bagId, bagName);

		ShoppingListSyncService.getInstance().refreshSL(activity, false);

		UsageTracker.i().switchShoppingListEvent(bagId);
	}

	/**
	 * Called after new data arrives: it re-renders the adapter, recomputes both data-bound view
	 * models and re-evaluates whether pull-to-refresh is allowed.
	 */
	private void refreshListView() {
		mShoppingListAdapter.refresh();
		mPriceMessageViewModel.update();
		mChooseWishListViewModel.update();
		showHidePullToRefresh();
	}

	/**
	 * Added in onCreateView and removed in onDestroyView, so the view fields it touches are set
	 * while it is registered.
	 */
	private final ShoppingListSyncService.ShoppingCartSyncListener mShoppingCartSyncListener = new ShoppingListSyncService.ShoppingCartSyncListener() {
		@Override
		public void onShoppingListRefreshed(final boolean isSuccessful) {
			Timber.d("onShoppingListRefreshed, isSuccessful: %b", isSuccessful);
			// The spinner stops whatever the outcome; the error toast appears only on failure and
			// only while a context is attached.
			mSwipeRefreshLayout.setRefreshing(false);

			final Context context = getContext();
			if (!isSuccessful && context != null) {
				UiUtil2.showCustomToast(R.string.shopping_list_refresh_error, context);
			}
			// Brings back the list that onShoppingListSyncStarted hid for logged-in users.
			mShoppingListView.setVisibility(View.VISIBLE);
			mChangeStateProgressBarLayout.setVisibility(View.GONE);
		}

		@Override
		public void onShoppingListSyncStarted() {
			// Only logged-in users see the list replaced by the progress layout, but startSync
			// shows the swipe spinner in every case.
			if (UserService.getInstance().getUser().isLoggedIn()) {
				mShoppingListView.setVisibility(View.GONE);
				mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
			}
			startSync();
		}
	};

	/**
	 * When offline, pull-to-refresh is disabled outright. When online, showHidePullToRefresh
	 * applies its login and empty-list rule.
	 */
	private void updateRefreshEnabledState(boolean networkStatus) {
		if (networkStatus) {
			showHidePullToRefresh();
		} else {
			mSwipeRefreshLayout.setEnabled(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Null statuses are skipped. The observer is bound to the view lifecycle, so it stops at
		// onDestroyView.
		NetworkLiveData.getInstance(getContext()).observe(getViewLifecycleOwner(), networkStatus -> {
			if (networkStatus != null) {
				updateRefreshEnabledState(networkStatus);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Unregisters the three callbacks registered in onCreateView, then saves the tab flag so
		// the kill switch callback can restore it next time.
		AppConfigManager.getInstance().unregisterFavoriteStoreCallback(mFavoriteStoreListener);
		ShoppingListSyncService.getInstance().removeSyncListener(mShoppingCartSyncListener);
		KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);

		ShoppingListUtil.saveShoppingListOnlineTabState(getContext(), mIsShoppingListOnlineTabSelected);
	}

	/**
	 * Called only from setupOnlinePriceBottomSheet, after the bottom sheet behavior exists.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setupListViewScrollListeners() {
		final GestureDetector gestureDetector = new GestureDetector(
				getContext(), new ShoppingListGestureListener());
		// Every touch is fed to the gesture detector, which may collapse the sheet. The listener
		// then returns the result of performClick.
		mShoppingListView.setOnTouchListener((v, event) -> {
			gestureDetector.onTouchEvent(event);
			return v.performClick();
		});
		mShoppingListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				if (!mIsShoppingListOnlineTabSelected) {
					return;
				}
				// show price bottom sheet
				// for cases like scrolling down to the very bottom with small number of items
				// then you can't scroll anymore (can not call onScroll(...))
				if (!recyclerView.canScrollVertically(1)) {
					expandPriceBottomSheet();
				}
			}

		});
	}

	/**
	 * Registered by the kill switch callback only when m-commerce is enabled. Updates are ignored
	 * if m-commerce has since been turned off.
	 */
	private final Observer<List<ItemErrorEntity>> mUnavailableOnlineObserver = items -> {
		if (!KillSwitchManager.getInstance().isMCommerceEnabled()) {
			return;
		}
		Timber.d("online availability changed, items: %s", items);
		final boolean isShowUnavailableOnlineTabWarning = items != null && !items.isEmpty();
	};

	/**
	 * Same gate as the online availability observer, but fed by the repository's shopping list
	 * errors.
	 */
	private final Observer<List<ItemErrorEntity>> mShoppingListErrorsObserver = items -> {
		if (!KillSwitchManager.getInstance().isMCommerceEnabled()) {
			return;
		}
		Timber.d("shopping list errors changed, items: %s", items);
		final boolean isShowUnavailableOnlineTabWarning = items != null && !items.isEmpty();
	};

	/**
	 * A change of favourite store triggers a new fetch of the m-commerce remote config.
	 */
	private final AppConfigManager.FavoriteStoreListener mFavoriteStoreListener = storeRef ->
			MComConfigRepository.getInstance().fetchRemoteConfig(getContext());

	/**
	 * An empty config list is logged and leaves all state unchanged. When m-commerce is enabled,
	 * this restores the tab flag and sets up the sheet, which only works once onCreateView has
	 * created its views. It then fetches the config and observes the repository with the
	 * fragment's own lifecycle.
	 */
	private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = entities -> {
		if (entities.isEmpty()) {
			Timber.e("Empty killswitch");
			return;
		}
		if (KillSwitchManager.getInstance().isMCommerceEnabled()) {
			mIsShoppingListOnlineTabSelected =
					ShoppingListUtil.loadShoppingListOnlineTabState(getContext());

			setupOnlinePriceBottomSheet();
			MComConfigRepository.getInstance().fetchRemoteConfig(getContext());

			ShoppingListRepository.getInstance().getShoppingListUnavailableOnline()
					.observe(this, mUnavailableOnlineObserver);
			ShoppingListRepository.getInstance().getShoppingListErrors()
					.observe(this, mShoppingListErrorsObserver);
		} else {
			// With m-commerce off the flag stays false, so scroll gestures never collapse or
			// expand the sheet.
			mIsShoppingListOnlineTabSelected = false;
		}
	};

	/**
	 * The two argument keys set here are the ones onCreate reads back.
	 */
	public static ShoppingListFragment newInstance(String bagId, String bagName) {
		ShoppingListFragment fragment = new ShoppingListFragment();
		Bundle args = new Bundle();
		args.putString("BAG_ID", bagId);
		args.putString("BAG_NAME", bagName);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing keys become empty strings; a null bundle leaves both fields null.
			bagId = bundle.getString("BAG_ID", "");
			bagName = bundle.getString("BAG_NAME", "");

		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on every view creation, so each recreation saves the bag again and requests a
		// refresh.
		onShoppingBagSelected(bagId, bagName);
		FavouriteAnalytics.trackFavourite(bagId, "", bagName, "view_fav_list_items");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
							 final Bundle savedInstanceState) {
		final ShoppingcartContentBinding binding = DataBindingUtil.inflate(inflater,
				R.layout.shoppingcart_content, container, false);

		final View view = binding.getRoot();

		// Both view models are bound to the layout, and refreshListView updates them.
		mPriceMessageViewModel = new PriceMessageViewModel(getContext(), getLifecycle());
		binding.setPriceMessage(mPriceMessageViewModel);

		mChooseWishListViewModel = new ChooseWishListViewModel();
		binding.setChooseWishList(mChooseWishListViewModel);

		mChangeStateProgressBar = view.findViewById(R.id.change_state_progressBar);
		mChangeStateProgressBarLayout = view.findViewById(R.id.change_state_progressBar_layout);

		mSwipeRefreshLayout = view.findViewById(R.id.swiperefresh);
		mShoppingListView = view.findViewById(R.id.sl_recyclerview);
		LinearLayout mainContentLayout = view.findViewById(R.id.main_content_layout);
		// Kept so the data observer can remove the bottom margin when no price is shown.
		mMainContentParams = (ViewGroup.MarginLayoutParams) mainContentLayout.getLayoutParams();

		mOnlineBottomSheetLayout = view.findViewById(R.id.online_price_bottom_sheet);
		mTotalPriceOnline = view.findViewById(R.id.total_price_online);
		mDeliveryPriceOnline = view.findViewById(R.id.delivery_price_online);
		mTotalFamilyPriceOnline = view.findViewById(R.id.total_family_price_online);

		View btnBottomSheetArrow = view.findViewById(R.id.bottom_sheet_arrow_layout);
		btnBottomSheetArrow.setOnClickListener(this);
		View btnTotalPriceOnline = view.findViewById(R.id.total_price_row_online);
		btnTotalPriceOnline.setOnClickListener(this);
		View btnSubTotalOnline = view.findViewById(R.id.subtotal_price_row_online);
		btnSubTotalOnline.setOnClickListener(this);
		View btnPriceSeparator = view.findViewById(R.id.price_separator);
		btnPriceSeparator.setOnClickListener(this);
		View btnDeliveryPriceOnline = view.findViewById(R.id.delivery_price_row_online);
		btnDeliveryPriceOnline.setOnClickListener(this);
		View btnBottomSheetDelivery = view.findViewById(R.id.delivery_price_button);
		btnBottomSheetDelivery.setOnClickListener(this);
		View btnBottomSheetCheckout = view.findViewById(R.id.checkout_button);
		btnBottomSheetCheckout.setOnClickListener(this);

		mPriceSeparator = view.findViewById(R.id.price_separator);

		// A forced refresh. The spinner stays on only if refreshSL reports that a sync actually
		// started.
		mSwipeRefreshLayout.setOnRefreshListener(() -> {
			final FragmentActivity activity = getActivity();
			if (activity == null) {
				return;
			}

			boolean isSyncStarted = ShoppingListSyncService.getInstance().refreshSL(activity, true);
			mSwipeRefreshLayout.setRefreshing(isSyncStarted);
		});

		if (TextUtils.isEmpty(bagName)) {
			bagName = getString(R.string.shopping_list);
		}

		// The item count is the repository's value at the moment the view is created.
		ShoppingBagHolder shoppingBagHolder = new ShoppingBagHolder(bagId, bagName, ShoppingListRepository.getInstance().getShoppingItemCount());
		mShoppingBags.add(shoppingBagHolder);

		AppConfigManager.getInstance().registerFavoriteStoreCallback(mFavoriteStoreListener);

		setHasOptionsMenu(true);

		ShoppingListSyncService.getInstance().addSyncListener(mShoppingCartSyncListener);

		KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);

		ShoppingListRepository.getInstance().purgeItemStateList();

		// The adapter receives the tab flag's value as it stands at this point in onCreateView.
		mShoppingListAdapter = new ShoppingListAdapter(this, this::onShowLoader, this::onHideLoader);
		mShoppingListAdapter.setShoppingListOnlineTabSelected(mIsShoppingListOnlineTabSelected);
		mShoppingListView.setAdapter(mShoppingListAdapter);
		mShoppingListView.setLayoutManager(new LinearLayoutManager(getActivity()));

		// Seeds the unavailable-item list from a cached sales order, sorted so the observer's
		// equals comparison does not depend on order.
		if (DeliveryPriceRepository.getInstance().isDeliveryPriceValid()) {
			final SalesOrderHolder salesOrderHolder = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
			if (salesOrderHolder != null) {
				mDeliveryUnavailableItems = salesOrderHolder
						.getDeliveryUnavailableItems();
				Collections.sort(mDeliveryUnavailableItems);
			}
		}

		// ViewModelProviders.of(activity) returns the activity-scoped instance, so it outlives
		// this fragment's view.
		ViewModelProvider.Factory factory = new MComDeliveryPriceViewModel.Factory();
		MComDeliveryPriceViewModel mMComDeliveryPriceViewModel =
				ViewModelProviders.of(getActivity(), factory).get(MComDeliveryPriceViewModel.class);
		mMComDeliveryPriceViewModel.getShoppingListItemsWrapper().observe(
				getViewLifecycleOwner(), wrapper -> mHandler.post(() -> {
					Timber.d("Shopping list data changed, data: %s", wrapper);
					if (wrapper == null) {
						return;

					}
					// Hands the current entities to a parent favourites container. Any exception
					// is logged, so the list update still goes ahead.
					try {
						if (getParentFragment() instanceof FavouriteContainerFragment) {
							((FavouriteContainerFragment) getParentFragment()).setCurrentBagData(wrapper.entities);
						}
					} catch (Exception e) {
						Timber.e(e);
					}

					final boolean isDeliveryPriceValid = wrapper.isDeliveryPriceValid;
					final List shoppingListItems = wrapper.entities;
					Timber.d("Data changed, validity: %b, items: %s", isDeliveryPriceValid, shoppingListItems);
					// A dialog appears only when the sorted new list is non-empty and differs from
					// the previous one. For example, [A] then [A] shows nothing, [] then [B] shows
					// the dialog, and [A] then [] shows nothing.
					if (isDeliveryPriceValid) {
						final SalesOrderHolder salesOrderHolder = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
						if (salesOrderHolder != null) {
							final List<DeliveryUnavailableItem> deliveryUnavailableItems = salesOrderHolder
									.getDeliveryUnavailableItems();
							Collections.sort(deliveryUnavailableItems);
							final boolean hasUpdatedUnavailableItems = !deliveryUnavailableItems.isEmpty()
									&& !mDeliveryUnavailableItems.equals(deliveryUnavailableItems);
							mDeliveryUnavailableItems = deliveryUnavailableItems;

							Timber.d("Sales order, has updated delivery unavailable items: %b",
									hasUpdatedUnavailableItems);
							if (hasUpdatedUnavailableItems) {
								MComUiHelper.showBagChangedDialog(getActivity());
							}
						}
					} else {
						// An invalid delivery price clears the stored list, so the next valid
						// non-empty list will trigger the dialog.
						mDeliveryUnavailableItems = Collections.emptyList();
					}

					// Null entities are treated as an empty list.
					mShoppingListAdapter.updateItems(JavaUtil.safeValue(shoppingListItems, Collections.emptyList()));

					expandPriceBottomSheet();
					mSwipeRefreshLayout.setRefreshing(false);
					refreshListView();


					// With the price hidden, the bottom margin reserved for the sheet drops to 0.
					if (!(mPriceMessageViewModel.isShowPrice())) {
						mMainContentParams.bottomMargin = 0;
					}
				})
		);
		return view;
	}

	private boolean mHasPeekHeightBeenCalculated = false;

	private LinearLayout mOnlineBottomSheetLayout;
	private ViewGroup.MarginLayoutParams mMainContentParams;
	private TextView mTotalPriceOnline;
	private TextView mDeliveryPriceOnline;
	private TextView mTotalFamilyPriceOnline;
	/**
	 * Stays null until setupOnlinePriceBottomSheet runs; the expand, hide and toggle helpers
	 * return early until then.
	 */
	private BottomSheetBehavior mBottomSheetLayoutBehavior;

	/**
	 * Needs the views from onCreateView, otherwise it returns early. It attaches the behavior,
	 * rotates the arrow as the sheet slides, installs the list listeners, and expands the sheet
	 * after EXPAND_BOTTOM_SHEET_DELAY on the current thread's looper.
	 */
	private void setupOnlinePriceBottomSheet() {
		if (mOnlineBottomSheetLayout == null || mShoppingListView == null) {
			return;
		}
		final ImageView arrowIcon =
				mOnlineBottomSheetLayout.findViewById(R.id.bottom_sheet_arrow_icon);

		mBottomSheetLayoutBehavior = BottomSheetBehavior.from(mOnlineBottomSheetLayout);
		mBottomSheetLayoutBehavior.setBottomSheetCallback(
				new BottomSheetBehavior.BottomSheetCallback() {
					@Override
					public void onStateChanged(@NonNull View bottomSheet, int newState) {
					}

					@Override
					public void onSlide(@NonNull View bottomSheet, float slideOffset) {
						// For example, a slideOffset of 0.5 gives 0.5 × 180 = 90 degrees.
						arrowIcon.setRotation(slideOffset * ARROW_ROTATION_MULTIPLIER);
					}
				});

		setupListViewScrollListeners();

		new Handler().postDelayed(this::expandPriceBottomSheet, EXPAND_BOTTOM_SHEET_DELAY);
	}

	/**
	 * Returns early when there is no fragment manager. On dismiss, the price view model is always
	 * updated; only when the data changed does the sheet expand, the price fields blink and the
	 * adapter refresh.
	 */
	private void openPostalCodeBottomSheet() {
		final FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager == null) {
			return;
		}

		final PostalCodeBottomSheetDialogFragment postalCodeBottomSheetDialogFragment =
				PostalCodeBottomSheetDialogFragment.newInstance();
		postalCodeBottomSheetDialogFragment.setOnBottomSheetDismissedListener(isDataChanged -> {
			if (mPriceMessageViewModel != null) {
				mPriceMessageViewModel.update();
			}

			if (!isDataChanged) {
				return;
			}
			expandPriceBottomSheet();
			if (mTotalPriceOnline == null || mDeliveryPriceOnline == null) {
				return;
			}
			// changing price automatically on view on the screen
			final Animation animation =
					UiUtil2.getAlphaBlinkAnimation();
			// Blinks the family total when that is the price on display, and the regular total
			// otherwise. The delivery price blinks in both cases.
			if (mPriceMessageViewModel.isShowFamilyPrice()) {
				mTotalFamilyPriceOnline.startAnimation(animation);
			} else {
				mTotalPriceOnline.startAnimation(animation);
			}
			mDeliveryPriceOnline.startAnimation(animation);

			// to sync with list of Items
			if (mShoppingListAdapter != null) {
				mShoppingListAdapter.refresh();
				showHidePullToRefresh();
			}
		});
		postalCodeBottomSheetDialogFragment.show(
				fragmentManager, postalCodeBottomSheetDialogFragment.getTag());
	}

	/**
	 * Toggles only between expanded and collapsed. A dragging, settling or hidden sheet is left as
	 * it is.
	 */
	private void expandHidePriceBottomSheet() {
		if (mBottomSheetLayoutBehavior == null) {
			return;
		}
		if (mBottomSheetLayoutBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else if (mBottomSheetLayoutBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
			mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		}
	}

	private void expandPriceBottomSheet() {
		if (mBottomSheetLayoutBehavior == null) {
			return;
		}
		mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	private List<DeliveryUnavailableItem> mDeliveryUnavailableItems = Collections.emptyList();

	/**
	 * Collapses only when the user is not dragging and the sheet is not settling, so the call does
	 * not cut into a movement already under way.
	 */
	private void hidePriceBottomSheet() {
		if (mBottomSheetLayoutBehavior == null) {
			return;
		}
		if (mBottomSheetLayoutBehavior.getState() != BottomSheetBehavior.STATE_DRAGGING
				&& mBottomSheetLayoutBehavior.getState() != BottomSheetBehavior.STATE_SETTLING) {
			mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}

	/**
	 * Returns early when detached. Otherwise it opens checkout with the postal code stored in the
	 * delivery price repository.
	 */
	private void startCheckout() {
		final Context context = getContext();
		if (context == null) {
			return;
		}
		startActivity(MCommerceCheckoutActivity.getMCommerceCheckoutIntent(context,
				DeliveryPriceRepository.getInstance().getPostalCode()));
	}

	/**
	 * Every handler returns false, so the detector never consumes an event. Its only effect is to
	 * collapse the sheet on the online tab while the list can still scroll downward.
	 */
	private class ShoppingListGestureListener implements GestureDetector.OnGestureListener {
		/**
		 * DISTANCE_THRESHOLD is compared with the per-event onScroll distanceY in pixels;
		 * VELOCITY_THRESHOLD is compared with the fling velocity in pixels per second.
		 */
		private final static long DISTANCE_THRESHOLD = 10L;
		private final static long VELOCITY_THRESHOLD = 2000L;

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// At the bottom of the list nothing collapses, which keeps the expansion done by the
			// scroll-state listener.
			if (!mShoppingListView.canScrollVertically(1)) {
				return false;
			}
			// For example, a distanceY of -12 gives 12, which is at least 10, so the sheet
			// collapses; a distanceY of 5 is ignored.
			if (mIsShoppingListOnlineTabSelected && Math.abs(distanceY) >= DISTANCE_THRESHOLD) {
				hidePriceBottomSheet();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			if (!mShoppingListView.canScrollVertically(1)) {
				return false;
			}
			if (mIsShoppingListOnlineTabSelected && Math.abs(velocityY) >= VELOCITY_THRESHOLD) {
				hidePriceBottomSheet();
			}
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// If a login sync is still running on resume, the swipe spinner is shown.
		if (ShoppingListSyncService.getInstance().isLoginSyncInProcess()) {
			startSync();
		}
		UsageTracker.i().viewSL();
		// The snackbar coordinator is tinted while the fragment is resumed and made transparent
		// again in onPause.
		setShoppingListSnackbarBackground(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		setShoppingListSnackbarBackground(false);
	}

	private void setShoppingListSnackbarBackground(boolean isActivated) {
		Activity context = getActivity();
		if (context != null) {
			View coordinatorForSnackBar = context.findViewById(R.id.coordinator_for_snackbar);
			if (coordinatorForSnackBar != null) {
				int bgColor = isActivated ? getResources().getColor(R.color.wish_list_total_bg) : Color.TRANSPARENT;
				coordinatorForSnackBar.setBackgroundColor(bgColor);
			}
		}
	}

	/**
	 * Enables the layout first, so the spinner shows even after showHidePullToRefresh or the
	 * network observer has disabled it.
	 */
	private void startSync() {
		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setRefreshing(true);
	}

	/**
	 * Returns the default list label when isNwpSupported is true, and the given name otherwise.
	 */
	private String getDisplayBagName(String bagName) {
		// default bag name in case NWP is supported
		return AppConfigManager.getInstance().isNwpSupported() ? getString(R.string.shopping_list) : bagName;
	}

	/**
	 * A value holder whose equals and hashCode use all three fields.
	 */
	static class ShoppingBagHolder {
		final String mBagId;
		final String mBagName;
		int mNbrOfItems = 0;

		ShoppingBagHolder(String bagId, String bagName, final int nbrOfItems) {
			this.mBagId = bagId;
			this.mBagName = bagName;
			this.mNbrOfItems = nbrOfItems;
		}

		/**
		 * The count string is parsed as a double and then truncated: "3.0" gives 3 and "2.9" gives
		 * 2. A null or non-numeric value is logged and gives 0.
		 */
		ShoppingBagHolder(final ShoppingBagRef shoppingBag) {
			mBagId = shoppingBag.getBagId();
			mBagName = shoppingBag.getBagName();
			int nbrOfItems = 0;
			try {
				nbrOfItems = (int) Double.parseDouble(shoppingBag.getNoOfItems());
			} catch (final NumberFormatException | NullPointerException e) {
				Timber.e(e);
			}
			mNbrOfItems = nbrOfItems;
		}

		@Override
		public String toString() {
			return "ShoppingBagHolder{" +
					"bagId='" + mBagId + '\'' +
					", bagName='" + mBagName + '\'' +
					", mNbrOfItems='" + mNbrOfItems + '\'' +
					'}';
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			final ShoppingBagHolder that = (ShoppingBagHolder) o;

			if (mNbrOfItems != that.mNbrOfItems) {
				return false;
			}
			// Null-safe: two null ids count as equal, and a null id never equals a non-null one.
			if (mBagId != null ? !mBagId.equals(that.mBagId) : that.mBagId != null) {
				return false;
			}
			return mBagName != null ? mBagName.equals(that.mBagName) : that.mBagName == null;
		}

		@Override
		public int hashCode() {
			// Combines the same three fields as equals, using the multiplier 31, so equal holders
			// have equal hashes.
			int result = mBagId != null ? mBagId.hashCode() : 0;
			result = 31 * result + (mBagName != null ? mBagName.hashCode() : 0);
			result = 31 * result + mNbrOfItems;
			return result;
		}
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		// The arrow, total, subtotal and separator rows toggle the sheet; the two delivery views
		// open postal code entry; the checkout button starts checkout.
		if (id == R.id.bottom_sheet_arrow_layout) {
			expandHidePriceBottomSheet();
		} else if (id == R.id.total_price_row_online) {
			expandHidePriceBottomSheet();
		} else if (id == R.id.subtotal_price_row_online) {
			expandHidePriceBottomSheet();
		} else if (id == R.id.price_separator) {
			expandHidePriceBottomSheet();
		} else if (id == R.id.delivery_price_row_online) {
			openPostalCodeBottomSheet();
		} else if (id == R.id.delivery_price_button) {
			openPostalCodeBottomSheet();
		} else if (id == R.id.checkout_button) {
			startCheckout();
		}
	}

	/**
	 * The adapter calls these through the method references passed to its constructor.
	 */
	@Override
	public void onShowLoader() {
		showLoader();
	}

	@Override
	public void onHideLoader() {
		hideLoader();
	}

	/**
	 * Both the bar and its surrounding layout are shown, and hideLoader hides both.
	 */
	private void showLoader() {
		mChangeStateProgressBar.setVisibility(View.VISIBLE);
		mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
	}

	private void hideLoader() {
		mChangeStateProgressBar.setVisibility(View.GONE);
		mChangeStateProgressBarLayout.setVisibility(View.GONE);
	}

	private void showHidePullToRefresh() {
		// Pull-to-refresh is turned off only when the user is logged out and the product list is
		// empty. The 999999 trigger distance also keeps any drag from reaching the sync threshold
		// in that state. Otherwise the trigger distance equals the progress view's end offset.
		if (!UserService.getInstance().getUser().isLoggedIn() &&
				ShoppingListRepository.getInstance().getProductList().isEmpty()) {
			mSwipeRefreshLayout.setEnabled(false);
			mSwipeRefreshLayout.setDistanceToTriggerSync(999999);
		} else {
			mSwipeRefreshLayout.setEnabled(true);
			mSwipeRefreshLayout.setDistanceToTriggerSync(mSwipeRefreshLayout.getProgressViewEndOffset());
		}
	}
}
