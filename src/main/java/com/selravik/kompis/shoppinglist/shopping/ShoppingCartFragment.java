/*
 * Shows the shopping cart screen: the cart's products, item count and total, a pull-to-refresh
 * sync, a loyalty card field that can take a discount off the total, and horizontal product and
 * image sliders under the cart. Cart data comes from the ShoppingCartManager singleton through
 * fetch callbacks; initShoppingCart builds a new adapter on each resume, while updateShoppingCart
 * only refreshes the existing one after item changes or a sync. Each cart fetch ends in
 * handleFamilyPriceUi, which rewires the card field, its buttons and its text watcher for the
 * current saving. Sliders are rebuilt from scratch each time the activity-scoped SliderVM emits. A
 * launcher registered in the constructor returns the user's list choice and then opens the
 * matching dialog.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.analytics.ProductViewAnalytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.scanGo.ProductCountListener;
import com.selravik.kompis.base.slider.model.ImageModel;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.slider.viewmodel.SliderVM;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel;
import com.selravik.kompis.providers.shoppinglist.Receipt;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.ListRowImageLayoutBinding;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultipleSliderBinding;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.PaymentIcon;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity;
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter;
import com.selravik.kompis.shoppinglist.slider.adapter.MultiSliderAdapter;
import com.selravik.kompis.shoppinglist.slider.helper.ShoppingCartHelper;
import com.selravik.kompis.shoppinglist.slider.helper.SliderAppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Registers itself with the cart adapter for data-change and loader callbacks, so adapter actions
 * can re-fetch the cart and block touches while they run.
 */
public class ShoppingCartFragment extends BaseFragment
        implements View.OnClickListener,
        ShoppingCartAdapter.OnDataChangeListener,
        ShoppingCartAdapter.OnShowLoaderListener,
        ShoppingCartAdapter.OnHideLoaderListener {


    /**
     * Cart product list; it gets its adapter only inside initShoppingCart's non-empty branch, so
     * it can have no adapter while the cart is empty.
     */
    private RecyclerView mRecyclerView;
    private NestedScrollView mNestedScrollView;
    private ConstraintLayout mEmptyLinearLayout;
    private LinearLayout mPriceLinearLayout;
    private TextView mTvTotalPrice;
    /**
     * Null until the first non-empty fetch in initShoppingCart, which replaces it with a new
     * instance on every resume; updateShoppingCart only refreshes it when present.
     */
    private ShoppingCartAdapter mShoppingCartAdapter;
    private ShoppingCartManager mShoppingCartManager;
    /**
     * Total last shown in mTvTotalPrice, with the card discount subtracted when one is applied;
     * checkout analytics reports this value.
     */
    private double totalPrice;
    private TextView mTvTotalItems;
    private TextView mTvTDeliveryInfo;
    private TextView mTvVatInfo;
    private View mChangeStateProgressBarLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mBtnCheckoutLayout;
    /**
     * Set in onAttach and cleared in onDetach, so callbacks that arrive after detach can test it
     * for null before showing a toast.
     */
    private Context context;
    private LinearLayout llMultipleSlider;
    /**
     * The host activity cast in onAttach; slider clicks, product detail and the list dialogs all
     * go through it.
     */
    private WelcomeScreenActions mWelcomeScreenActions;
    /**
     * Only set when the parent fragment implements ProductCountListener, otherwise it stays null.
     */
    private ProductCountListener cartCountListener;
    private MultiSliderAdapter multiSliderAdapter;
    /**
     * Index the next product slider adapter will take in adapterInstanceList; resetSlider sets it
     * back to 0 and each bindProductSliders call adds 1, so the first product slider is 0, the
     * second 1, and image sliders never take a slot.
     */
    private int adapterPosition = 0;
    private SliderVM mSliderViewModel;
    private ShimmerFrameLayout mShimmerFrameLayout;
    /**
     * Product slider adapters in the order they were bound, so an adapter's index here matches the
     * adapterPosition it was built with; cleared on every slider rebuild.
     */
    private final List<MultiSliderAdapter> adapterInstanceList = new LinkedList<>();
    private PaymentIcon paymentOption;
    private RecyclerView rvPaymentIcon;
    /**
     * Final because it is assigned once in the constructor; it is also handed to the cart adapter
     * and the slider helpers so they can open the list picker.
     */
    private final ActivityResultLauncher<Intent> selectFavouriteLauncher;
    private FavouriteListViewModel favouriteListViewModel;
    /**
     * Item the user last asked to add to a list; the picker result handler reads it to build the
     * add-to-list dialog.
     */
    private RetailItemCommunication slRetailItem;
    /**
     * Request code for the checkout activity; onActivityResult matches results against this value.
     */
    private final int requestCode = 9001;
    private LinearLayout llFamilyCardHeader;
    private TextView tvFamilyPrice;
    private LinearLayout llFamilyPriceBlock;
    private LinearLayout llFamilyCardHeaderAfterSubtotal;
    private TextView tvFamilySavePrice;
    private EditText etFamilyCardNum;
    private ImageButton ivClearFamilyCardNum;
    private Button btnApplyFamilyDiscount;
    private Button btnRemoveCard;
    private TextView tvErrorview;
    /**
     * Online loyalty saving taken from the latest receipt; handleFamilyPriceUi shows the loyalty
     * block only when this is non-zero.
     */
    private float mFamilySaving;
    /**
     * Kept so the previous watcher can be removed before a new one is added, since
     * handleFamilyPriceUi runs after each cart fetch.
     */
    private TextWatcher familyCardTextWatcher;

    private boolean isFamilyPriceEnabled = false;

    /**
     * Holds the list name from the last picker result; it keeps its old value when a result
     * arrives without data.
     */
    String bagName = "";
    boolean isDeleteAction = false;

    /**
     * The launcher is registered while the fragment is being constructed, as the Activity Result
     * API requires registration before the fragment reaches the started state.
     */
    public ShoppingCartFragment() {
        selectFavouriteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled results are ignored entirely, so neither the sliders nor the
                    // dialogs change.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            bagName = data.getStringExtra("BAG_NAME");
                            String bagId = data.getStringExtra("BAG_ID");
                            isDeleteAction = data.getBooleanExtra("IS_DELETE_ACTION", false);
                            // The chosen list name and id are stored app-wide; a failure there is
                            // logged and the dialog below still opens.
                            try {
                                IkeaAppManager.setSelectedBagName(bagName);
                                IkeaAppManager.setSelectedBagId(bagId);
                            } catch (Exception e) {
                                Timber.e(e);
                            }
                        }
                        // Each product slider is redrawn so its items reflect the new list state.
                        for (MultiSliderAdapter adapterInstance : adapterInstanceList) {
                            adapterInstance.notifyDataSetChanged();
                        }
                        if (mWelcomeScreenActions != null) {
                            // The result either asks to delete the named list or to add
                            // slRetailItem to it, and a different dialog is opened for each case.
                            if (isDeleteAction) {
                                ShoppingCartHelper.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions, bagName);

                            } else {
                                ShoppingCartHelper.dialogShoppingList(requireContext(),
                                        mWelcomeScreenActions,
                                        bagName,
                                        slRetailItem,
                                        mChangeStateProgressBarLayout,
                                        ShoppingCartFragment.this);
                            }
                        }

                    }
                });
    }

    /**
     * The host activity must implement WelcomeScreenActions; any other host fails here with a
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        context = activity;
        mWelcomeScreenActions = (WelcomeScreenActions) activity;

        if (getParentFragment() instanceof ProductCountListener)
            cartCountListener = (ProductCountListener) getParentFragment();

    }

    /**
     * When offline, pull-to-refresh is always off; when online, it follows the login and
     * cart-content rule in showHidePullToRefresh.
     */
    private void updateRefreshEnabledState(boolean isConnected) {
        if (isConnected) {
            showHidePullToRefresh();
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return initUi(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view model is scoped to this fragment, so it lives only as long as this
        // fragment does.
        favouriteListViewModel = new ViewModelProvider(this, new ALLBAGSViewModelFactory()).get(FavouriteListViewModel.class);
        // Wires the wishlist API observer to two callbacks: one opens the list picker for an item,
        // the other opens the dialog for the default favourites list.
        new ObserveApiCallForWishlist(this,
                favouriteListViewModel,
                this::onCreateShoppingList,
                this::onCreateFavorite,
                mChangeStateProgressBarLayout).startObserving();
    }

    /**
     * Stores the item before launching because the launcher's result handler reads slRetailItem
     * when it builds the dialog; returns null to fit the Unit-returning callback.
     */
    private Unit onCreateShoppingList(RetailItemCommunication retailItem) {
        slRetailItem = retailItem;
        Intent i = new Intent(requireContext(), SelectFavouriteListActivity.class);
        i.putExtra("item", retailItem);
        selectFavouriteLauncher.launch(i);
        return null;
    }

    /**
     * Uses the localized favourites label as the list name, with the item saved earlier by
     * onCreateShoppingList.
     */
    private Unit onCreateFavorite() {
        ShoppingCartHelper.dialogShoppingList(this.requireContext(),
                mWelcomeScreenActions,
                this.getString(R.string.favourite),
                slRetailItem,
                mChangeStateProgressBarLayout,
                this);
        return null;
    }

    /**
     * Binds every view this fragment keeps, wires the checkout button, swipe refresh and slider
     * observer, and only then binds the loyalty card views, which the cart callbacks need later.
     */
    private View initUi(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.shopping_cart_fragment, container, false);
        mRecyclerView = rootView.findViewById(R.id.product_cart);
        mNestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        mEmptyLinearLayout = rootView.findViewById(R.id.shopping_cart_empty);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        mPriceLinearLayout = rootView.findViewById(R.id.priceLayoutFooter);
        mTvTotalPrice = rootView.findViewById(R.id.total_cart_price);
        mTvTotalItems = rootView.findViewById(R.id.total_cart_item);
        mTvTDeliveryInfo = rootView.findViewById(R.id.delivery_info);
        mTvVatInfo = rootView.findViewById(R.id.vat_info);

        mBtnCheckoutLayout = rootView.findViewById(R.id.btn_checkout_layout);
        Button mBtnCheckout = rootView.findViewById(R.id.btn_checkout);
        mChangeStateProgressBarLayout = rootView.findViewById(R.id.change_state_progressBar_layout);
        mBtnCheckout.setOnClickListener(this);

        mShoppingCartManager = ShoppingCartManager.getInstance();

        // Delivery and VAT notes stay at their layout visibility unless remote config turns them
        // on; nothing here hides them.
        checkDeliveryAndVatInfo();

        // A swipe runs a server sync through refreshSync rather than a plain local fetch.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshSync);
        llMultipleSlider = rootView.findViewById(R.id.ll_multiple_slider);
        mShimmerFrameLayout = rootView.findViewById(R.id.shimmer_view_slider_container);
        // Scoped to the activity, so the slider data is shared with other fragments of the same
        // activity.
        mSliderViewModel = new ViewModelProvider(requireActivity()).get(SliderVM.class);
        rvPaymentIcon = rootView.findViewById(R.id.rv_payment_icon);
        loadPaymentIcon();
        mSliderViewModel = new ViewModelProvider(requireActivity()).get(SliderVM.class);
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. bindProductSliders and bindImageSliders still check isAdded().
        mSliderViewModel.getSliderObserver().observe(getViewLifecycleOwner(), new Observer<List<SliderModel>>() {
            @Override
            public void onChanged(List<SliderModel> sliderModels) {
                // The loading flag may still be null before the first load; null counts as not
                // loading and hides the shimmer.
                if (mSliderViewModel.isLoading().getValue() != null && mSliderViewModel.isLoading().getValue()) {
                    mShimmerFrameLayout.setVisibility(View.VISIBLE);
                    mShimmerFrameLayout.startShimmerAnimation();
                } else {
                    mShimmerFrameLayout.setVisibility(View.GONE);
                    mShimmerFrameLayout.stopShimmerAnimation();
                }
                // Each emission rebuilds every slider view and adapter, so the adapter list and
                // positions restart from zero.
                resetSlider();
                setSlider(sliderModels);
            }
        });
        initFamilyPriceUi(rootView);

        return rootView;
    }

    /**
     * Parses the bundled payment_icon.json into PaymentIcon entries and takes the first one whose
     * country matches the retail code, ignoring case; if none matches, the payment list gets no
     * adapter and stays empty.
     */
    private void loadPaymentIcon() {
        String json = Util.loadJSONFromAsset(requireContext(), "payment_icon.json");
        Type userListType = new TypeToken<ArrayList<PaymentIcon>>() {
        }.getType();
        Gson gson = new GsonBuilder().create();
        List<PaymentIcon> paymentIconList = gson.fromJson(json, userListType);
        for (PaymentIcon paymentIcon : paymentIconList) {
            if (paymentIcon.country.equalsIgnoreCase(AppConfigManager.getInstance().getRetailCode())) {
                paymentOption = paymentIcon;
                break;
            }
        }
        if (paymentOption != null) {
            PaymentIconAdapter mAdapter = new PaymentIconAdapter(getContext(), paymentOption.paymentIcon);
            rvPaymentIcon.setItemAnimator(new DefaultItemAnimator());
            rvPaymentIcon.setHasFixedSize(true);
            rvPaymentIcon.setAdapter(mAdapter);
        }
    }


    /**
     * Pull-to-refresh is on when the user is logged in or the cart holds at least one product, so
     * a guest with an empty cart cannot pull.
     */
    private void showHidePullToRefresh() {
        mSwipeRefreshLayout.setEnabled(UserService.getInstance().getUser().isLoggedIn()
                || ShoppingCartManager.getInstance().getProductList().size() >= 1);
    }

    private void checkDeliveryAndVatInfo() {
        if (AppRemoteConfig.getInstance().shouldShowIncludedDeliveryInfo()) {
            mTvTDeliveryInfo.setVisibility(View.VISIBLE);
        }
        if (AppRemoteConfig.getInstance().shouldShowVatInfo()) {
            mTvVatInfo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks the manager to sync the cart with the server; on success the spinner stops and the cart
     * is re-fetched, on failure the spinner stops and a toast is shown if the fragment is still
     * attached.
     */
    private void refreshSync() {
        try {
            mShoppingCartManager.refreshShoppingCart(new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean aBoolean, Exception exception) {
                    if (aBoolean != null && aBoolean) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        updateShoppingCart();
                    } else {
                        if (context != null)
                            UiUtil2.showCustomToast(getResources().getString(R.string.cart_sync_failed), context);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }

    /**
     * Re-fetches the cart and refreshes the existing adapter, labels and footer, then recomputes
     * the loyalty block; unlike initShoppingCart it never creates an adapter, so nothing is listed
     * if none exists yet.
     */
    public void updateShoppingCart() {
        try {
            if (getActivity() != null) {
                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(ShoppingCartModel shoppingCartModel, Exception exception) {
                        Collection<RetailItemCommunication> retailItemCommunications = Objects.requireNonNull(shoppingCartModel)
                                .getProductList();
                        // The total comes from the manager's current receipt rather than from the
                        // fetched model, and totalPrice is set before the empty check, so an empty
                        // cart also records the receipt's total.
                        float price = Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                        totalPrice = price;
                        if (retailItemCommunications != null && !retailItemCommunications.isEmpty()) {
                            ArrayList<RetailItemCommunication> retailItemCommunicationArrayList =
                                    new ArrayList<>(retailItemCommunications);
                            mPriceLinearLayout.setVisibility(View.VISIBLE);
                            mBtnCheckoutLayout.setVisibility(View.VISIBLE);
                            mEmptyLinearLayout.setVisibility(View.GONE);
                            if (mShoppingCartAdapter != null) {
                                mShoppingCartAdapter.refreshList(retailItemCommunicationArrayList);
                            }
                            // The quantity both picks the plural form and fills the number, so a
                            // quantity of 1 gives the singular string and 3 gives the plural one.
                            String quantityItemsString = getResources().getQuantityString(R.plurals.numberofitems,
                                    mShoppingCartManager.getTotalQuantityOfProductInCart(),
                                    mShoppingCartManager.getTotalQuantityOfProductInCart());

                            mTvTotalItems.setText(quantityItemsString);
                            String priceWithCurrency = mShoppingCartManager.getPriceWithCurrency(price);
                            mTvTotalPrice.setText(priceWithCurrency);
                        } else {
                            if (mShoppingCartAdapter != null)
                                mShoppingCartAdapter.refreshList(new ArrayList<>());
                            mEmptyLinearLayout.setVisibility(View.VISIBLE);
                            mPriceLinearLayout.setVisibility(View.GONE);
                            mBtnCheckoutLayout.setVisibility(View.GONE);


                        }


                        // The saving is read again after every fetch, so a cart change can show,
                        // update or hide the loyalty block.
                        mFamilySaving = mShoppingCartManager.getReceipt().getOnlineFamilySaving();
                        handleFamilyPriceUi();

                        showHidePullToRefresh();


                    }
                });
            }
        } catch (IllegalStateException e) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Builds a fresh cart adapter from the fetched cart on each call, fills the item count and
     * total, and then sets up the loyalty block from the model's receipt.
     */
    private void initShoppingCart() {
        try {
            if (getActivity() != null) {

                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(ShoppingCartModel cartModel, Exception exception) {
                        Collection<RetailItemCommunication> retailItemCommunications = cartModel.getProductList();
                        // The receipt may be null; in that case the loyalty block is left as it
                        // was.
                        Receipt receipt = cartModel.getReceipt();

                        if (retailItemCommunications != null && !retailItemCommunications.isEmpty()) {
                            mPriceLinearLayout.setVisibility(View.VISIBLE);
                            mBtnCheckoutLayout.setVisibility(View.VISIBLE);
                            mEmptyLinearLayout.setVisibility(View.GONE);
                            mRecyclerView.setHasFixedSize(true);
                            // The adapter gets this fragment as its data-change, show-loader and
                            // hide-loader listener, a click handler that opens product details,
                            // and the list view model and launcher for adding items to lists.
                            mShoppingCartAdapter = new ShoppingCartAdapter(getContext(),
                                    ShoppingCartFragment.this,
                                    ShoppingCartFragment.this,
                                    ShoppingCartFragment.this, (position, view, retailItemCommunication) -> startPip(retailItemCommunication), favouriteListViewModel, selectFavouriteLauncher);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                            // Nested scrolling is off because the list sits inside
                            // mNestedScrollView, which does the scrolling.
                            mRecyclerView.setNestedScrollingEnabled(false);
                            mRecyclerView.setAdapter(mShoppingCartAdapter);
                            ArrayList<RetailItemCommunication> retailItemCommunicationArrayList = new ArrayList<>(retailItemCommunications);
                            mShoppingCartAdapter.refreshList(retailItemCommunicationArrayList);
                            String quantityItemsString = getResources().getQuantityString(R.plurals.numberofitems,
                                    mShoppingCartManager.getTotalQuantityOfProductInCart(),
                                    mShoppingCartManager.getTotalQuantityOfProductInCart());

                            mTvTotalItems.setText(quantityItemsString);
                            float price = Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                            // The stored total comes from the manager's receipt, while the shown
                            // price uses the model's receipt; both are online totals.
                            totalPrice = price;

                            String priceWithCurrency = mShoppingCartManager.getPriceWithCurrency(receipt.getOnlineTotal());
                            mTvTotalPrice.setText(priceWithCurrency);

                            isFamilyPriceEnabled = mShoppingCartManager.checkAndShowFamilyPriceLabel(new ArrayList<>(retailItemCommunications));

                        } else {
                            if (mShoppingCartAdapter != null) {
                                mShoppingCartAdapter.refreshList(new ArrayList<>());
                                isFamilyPriceEnabled = mShoppingCartManager.checkAndShowFamilyPriceLabel(new ArrayList<>());
                            }
                            mEmptyLinearLayout.setVisibility(View.VISIBLE);
                            mPriceLinearLayout.setVisibility(View.GONE);
                            mBtnCheckoutLayout.setVisibility(View.GONE);
                            llFamilyPriceBlock.setVisibility(View.GONE);

                        }

                        if (receipt != null) {
                            mFamilySaving = receipt.getOnlineFamilySaving();
                            handleFamilyPriceUi();
                        }

                        showHidePullToRefresh();

                    }
                });
            }
        } catch (IllegalStateException e) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Start the PIP page intent on click of the product cart item.
     *
     * @param retailItemCommunications the clicked cart item
     */
    private void startPip(RetailItemCommunication retailItemCommunications) {
        ((AppCompatActivity) context).startActivityForResult(ApiHelper.ProductDetailsActivityApi
                        .getProductDetailsActivityIntent(requireContext(), retailItemCommunications, ApiHelper.From.SEARCH),
                1001);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observed with the view lifecycle, so connectivity changes stop updating the refresh
        // state once the view is destroyed; null values are skipped.
        NetworkLiveData.getInstance(requireContext()).observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected != null) {
                updateRefreshEnabledState(isConnected);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_checkout) {
            // A non-negative result is treated as the adapter position of an invalid product: the
            // page scrolls to it if its row is laid out and a warning is shown, and checkout does
            // not start.
            int validity = ShoppingCartManager.isAllProductValid(mShoppingCartAdapter.mRetailItemCommunications);
            if (validity >= 0) {
                View view = Objects.requireNonNull(mRecyclerView.getLayoutManager())
                        .findViewByPosition(validity);
                if (view != null)
                    mNestedScrollView.smoothScrollTo(0, view.getTop());
                UiUtil2.showCustomToastInTopNew(getString(R.string.product_not_valid), requireContext());
            } else {
                // Spaces added by the card-field formatter are stripped, so a field showing "1234
                // 5678" is passed as "12345678"; checkout gets whatever the field holds, applied
                // or not.
                String familyDiscountCardNumber = etFamilyCardNum.getText().toString().replaceAll("\\s+", "");
                startActivityForResult(ApiHelper.CheckoutActivityApi
                        .getCheckoutAcivityIntent(requireContext(), familyDiscountCardNumber), this.requestCode);
                // The reported total is totalPrice, which already has the loyalty saving
                // subtracted while a card is applied.
                AnalyticsWebInterface.beginCheckoutAnalytics(AppConfigManager.getCurrencySymbol(), totalPrice);

            }
        }
    }

    /**
     * Called by the cart adapter after it changes the cart; the cart is re-fetched and the
     * parent's count badge is refreshed.
     */
    @Override
    public void onDataChanged() {
        updateShoppingCart();
        cartCountListener.cartCountListener();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The cart is rebuilt on every resume, so changes made on other screens, such as product
        // details or checkout, show up when the user returns.
        initShoppingCart();
        try {
            // Slider adapters are redrawn so their cart and list markers match the current state;
            // errors are logged and do not stop the resume.
            for (MultiSliderAdapter adapterInstance : adapterInstanceList) {
                adapterInstance.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shimmer is stopped so its animation does not keep running while the fragment is not
        // in the foreground.
        mShimmerFrameLayout.setVisibility(View.GONE);
        mShimmerFrameLayout.stopShimmerAnimation();
    }

    /**
     * Shows the progress overlay and makes the whole window ignore touches; hideLoader must
     * follow, otherwise the screen stays untouchable.
     */
    private void showLoader() {
        mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
        try {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            Timber.e(e);
        }


    }

    private void hideLoader() {
        mChangeStateProgressBarLayout.setVisibility(View.GONE);
        try {
            // Clearing the flag restores touch input; a missing activity is logged and the overlay
            // is still hidden.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public void onShowLoader() {
        showLoader();
    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful checkout closes this screen through the activity's back action; other
        // request codes and cancelled results are ignored.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            try {
                requireActivity().onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarting adapterPosition at 0 together with clearing the list keeps each new adapter's
     * index equal to its position in adapterInstanceList.
     */
    private void resetSlider() {
        adapterPosition = 0;
        adapterInstanceList.clear();
        llMultipleSlider.removeAllViews();
    }

    /**
     * Only sliders whose location is "cart" are shown; a "product_slider" type gets a product row
     * and every other type an image row, in the order given. A null type throws.
     */
    private void setSlider(List<SliderModel> sliderModels) {
        for (SliderModel sliderResponse : sliderModels) {
            if (sliderResponse.getLocation().equalsIgnoreCase("cart")) {
                if (Objects.requireNonNull(sliderResponse.getType()).equalsIgnoreCase("product_slider")) {
                    bindProductSliders(sliderResponse);
                } else {
                    bindImageSliders(sliderResponse);
                }
            }
        }
    }

    /**
     * Builds one horizontal product row, stores its adapter at index adapterPosition, and appends
     * the row to llMultipleSlider. The location check is repeated here, and the isAdded check
     * skips work when the fragment is detached.
     */
    private void bindProductSliders(final SliderModel sliderResponse) {
        if (sliderResponse == null || !sliderResponse.getLocation().equalsIgnoreCase("cart") || !isAdded()) {
            return;
        }
        final ListRowMultipleSliderBinding listRowMultipleSliderBinding = ListRowMultipleSliderBinding.inflate(requireActivity().getLayoutInflater());
        listRowMultipleSliderBinding.setSlider(sliderResponse);

        List<RetailItemCommunication> retailItemCommunications;
        // For the data source matched here only the first getMinCount items are shown, while "view
        // all" below still passes the full list; any other source shows every item.
        if (sliderResponse.getDataSource().equalsIgnoreCase("ingka")) {
            retailItemCommunications = sliderResponse.getRetailItemComList().subList(0, sliderResponse.getMinCount());
        } else {
            retailItemCommunications = sliderResponse.getRetailItemComList();
        }
        // The adapter receives its own index, so its click callbacks pass that index back as
        // adapterPosition and the right row can be redrawn.
        multiSliderAdapter = new MultiSliderAdapter(adapterPosition,
                retailItemCommunications,
                new MultiSliderAdapter.MultiSliderItemListener() {
                    @Override
                    public void wishListClick(View view, int adapterPosition, int position, RetailItemCommunication retailItemCommunication) {
                        // The item is tagged with the screen and slider text before the helper
                        // adds it to a list.
                        retailItemCommunication.setScreen("cart");
                        retailItemCommunication.setSliderType(sliderResponse.getLocalizedSliderText());
                        ShoppingCartHelper.addToShoppingList(position, retailItemCommunication,
                                requireContext(), new ProductListClickListener() {
                                    @Override
                                    public void addToShoppingCart(int position, RetailItemCommunication retailItemCommunication) {
                                        if (!adapterInstanceList.isEmpty()) {
                                            adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void addToShoppingList(int position, RetailItemCommunication retailItemCommunication) {
                                        if (!adapterInstanceList.isEmpty()) {
                                            adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
                                        }
                                    }

                                }, selectFavouriteLauncher, favouriteListViewModel);
                    }

                    @Override
                    public void shoppingCartClicked(View view, int adapterPosition, int position, RetailItemCommunication retailItemCommunication, ImageView productImage, View textView, View wishListView) {
                        // The helper needs the image, text and list views, so the click is ignored
                        // when any of them is missing.
                        if (textView == null || productImage == null || wishListView == null) return;
                        retailItemCommunication.setScreen("cart");
                        retailItemCommunication.setSliderType(sliderResponse.getLocalizedSliderText());

                        ShoppingCartHelper.addToShoppingCart(requireContext(),
                                position,
                                mWelcomeScreenActions,
                                retailItemCommunication,
                                productImage,
                                textView,
                                wishListView,
                                new ProductListClickListener() {
                                    @Override
                                    public void addToShoppingCart(int position, RetailItemCommunication retailItemCommunication) {
                                        // After an add, the cart is rebuilt so the new item shows
                                        // at once; a failing count listener is only logged so the
                                        // row still redraws.
                                        initShoppingCart();
                                        UiUtil2.showCustomToast(R.string.item_added_to_your_shopping_cart, requireContext());
                                        try {
                                            cartCountListener.cartCountListener();
                                        } catch (Exception e) {
                                            Timber.e(e);
                                        }
                                        if (!adapterInstanceList.isEmpty()) {
                                            adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void addToShoppingList(int position, RetailItemCommunication retailItemCommunication) {
                                        if (!adapterInstanceList.isEmpty()) {
                                            adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
                                        }
                                        // The cart adapter is redrawn too, so its rows reflect the
                                        // list change.
                                        mShoppingCartAdapter.notifyDataSetChanged();
                                    }

                                });
                    }

                    @Override
                    public void itemClick(RetailItemCommunication retailItemCommunication) {
                        ProductViewAnalytics.trackSliderClicked("cart", sliderResponse.getLocalizedSliderText());
                        mWelcomeScreenActions.showProductDetail(retailItemCommunication);
                    }
                });

        // Starts the stock check before this adapter is added to the list; the callback's bounds
        // check skips the redraw if the adapter is not yet at that index or the sliders were
        // rebuilt in the meantime.
        refreshShoppingCart(adapterPosition, retailItemCommunications);
        adapterInstanceList.add(multiSliderAdapter);
        listRowMultipleSliderBinding.rvMultiSliderItems.setItemAnimator(new DefaultItemAnimator());
        listRowMultipleSliderBinding.rvMultiSliderItems.setHasFixedSize(true);
        listRowMultipleSliderBinding.rvMultiSliderItems.setAdapter(multiSliderAdapter);
        // The field adapterPosition still holds this adapter's index here, because it is only
        // incremented further down.
        if (!adapterInstanceList.isEmpty()) {
            adapterInstanceList.get(adapterPosition).notifyDataSetChanged();
        }
        listRowMultipleSliderBinding.tvPopularItems.setText(sliderResponse.getLocalizedSliderText());
        listRowMultipleSliderBinding.tvViewAllPopularItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductViewAnalytics.trackViewAllSliderClicked("cart", sliderResponse.getLocalizedSliderText());
                // The matching data source opens a view of the slider's own items; other sources
                // open the product list for the slider's group name.
                if (Objects.requireNonNull(sliderResponse.getDataSource()).equalsIgnoreCase("ingka")) {
                    mWelcomeScreenActions.recommendedProductDisplayAction(sliderResponse.getRetailItemComList(), sliderResponse.getLocalizedSliderText(), true);
                } else {
                    mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT,
                            sliderResponse.getGroupName(),
                            sliderResponse.getLocalizedSliderText(),
                            Analytics.ANALYTICS_PUSH.NONE);
                }
            }
        });
        // Increments only after this adapter was added, so the next product slider gets the next
        // index.
        adapterPosition = adapterPosition + 1;
        llMultipleSlider.addView(listRowMultipleSliderBinding.getRoot());
    }

    /**
     * Builds one image row and appends it; its adapter is not kept in adapterInstanceList, so
     * picker results and resumes do not redraw it, and it leaves adapterPosition unchanged.
     */
    private void bindImageSliders(final SliderModel sliderResponse) {
        if (!isAdded()) return;
        final ListRowImageLayoutBinding listRowImageLayoutBinding = ListRowImageLayoutBinding.inflate(requireActivity().getLayoutInflater());
        listRowImageLayoutBinding.setSlider(sliderResponse);
        ImageSliderAdapter imageSliderAdapter = new ImageSliderAdapter(requireActivity(), sliderResponse.getImage(), new ImageSliderAdapter.ImageItemListener() {
            @Override
            public void imageItemClick(ImageModel imageModel) {
                ProductViewAnalytics.trackSliderClicked("cart", imageModel.getLocalizedSliderText());
                // A tapped image opens its localized link through the shared banner redirect, with
                // its title passed along.
                SliderAppUtils.redirectLinkFromBanner(requireContext(), imageModel.getLocalizedAction(), mWelcomeScreenActions, imageModel.getLocalizeTitle(), false);
            }
        });
        listRowImageLayoutBinding.rvImageItems.setItemAnimator(new DefaultItemAnimator());
        listRowImageLayoutBinding.rvImageItems.setHasFixedSize(true);
        listRowImageLayoutBinding.rvImageItems.setAdapter(imageSliderAdapter);
        imageSliderAdapter.notifyDataSetChanged();
        listRowImageLayoutBinding.tvImageItems.setText(sliderResponse.getLocalizedSliderText());
        llMultipleSlider.addView(listRowImageLayoutBinding.getRoot());
    }

    /**
     * Asks the product service for stock of the given items and, when a response arrives, redraws
     * the adapter at that position if it still exists; a null response or a position past the end
     * of the list is skipped.
     */
    private void refreshShoppingCart(final int position, final List<RetailItemCommunication> retailItemCommunications) {
        ServiceCallback<StockAvailabilityResponse> serviceCallback = new ServiceCallback<StockAvailabilityResponse>() {
            @Override
            public void done(StockAvailabilityResponse checkStockAvailabilityResponse, Exception e) {
                if (checkStockAvailabilityResponse != null && (!adapterInstanceList.isEmpty()) && position < adapterInstanceList.size() && adapterInstanceList.get(position) != null) {
                    adapterInstanceList.get(position).notifyDataSetChanged();
                }
            }
        };
        ProductService.getInstance().checkStockAvailability(retailItemCommunications, serviceCallback);
    }

    /**
     * Binds the loyalty card views; it must run in initUi before any cart callback reaches
     * handleFamilyPriceUi.
     */
    private void initFamilyPriceUi(View rootView) {
        llFamilyCardHeader = rootView.findViewById(R.id.ll_family_card_header);
        tvFamilyPrice = rootView.findViewById(R.id.tv_family_price);
        llFamilyPriceBlock = rootView.findViewById(R.id.ll_family_price_block);
        llFamilyCardHeaderAfterSubtotal = rootView.findViewById(R.id.ll_family_header);
        tvFamilySavePrice = rootView.findViewById(R.id.tv_family_save_price);
        etFamilyCardNum = rootView.findViewById(R.id.edittext_family_number);
        ivClearFamilyCardNum = rootView.findViewById(R.id.clear_button);
        btnApplyFamilyDiscount = rootView.findViewById(R.id.apply_discount_button);
        tvErrorview = rootView.findViewById(R.id.tv_family_error_msg);
        btnRemoveCard = rootView.findViewById(R.id.remove_discount_button);
    }

    /**
     * A zero saving hides the card header and the loyalty block. A non-zero saving shows the
     * saving text and then sets up the watcher, prefill, apply, clear and remove handlers in this
     * order; the watcher comes before the prefill so the stored number is formatted as it is set.
     */
    private void handleFamilyPriceUi() {
        if (mFamilySaving != 0) {
            llFamilyPriceBlock.setVisibility(View.VISIBLE);
            tvFamilySavePrice.setText(requireContext().getString(R.string.ikea_family_price_text_save,
                    mShoppingCartManager.getPriceWithCurrency(mFamilySaving)));
            ivClearFamilyCardNum.setVisibility(View.GONE);
            setupFamilyCardTextWatcher(mFamilySaving);
            setupPrefillCardNumber(mFamilySaving);
            setupApplyDiscountButton(mFamilySaving);
            setupClearButton(mFamilySaving);
            setupRemoveCardButton(mFamilySaving);
        } else {
            llFamilyCardHeader.setVisibility(View.GONE);
            llFamilyPriceBlock.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field, so the watcher keeps the saving it was created with until
     * the next handleFamilyPriceUi replaces it.
     */
    private void setupFamilyCardTextWatcher(float mFamilySaving) {

        if (familyCardTextWatcher != null) {
            etFamilyCardNum.removeTextChangedListener(familyCardTextWatcher);
        }
        familyCardTextWatcher = new TextWatcher() {
            boolean isFormatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The guard stops re-entry while this watcher or the clear path rewrites the text.
                if (isFormatting) return;

                isFormatting = true;
                // Works on digits only: spaces are removed, the input is cut to 16 characters, and
                // a space goes after every fourth one except the last, so "12345" becomes "1234 5"
                // and 16 digits become four groups of four with no trailing space.
                String digits = s.toString().replaceAll("\\s+", "");

                // Limit to 16 digits
                if (digits.length() > 16) {
                    digits = digits.substring(0, 16);
                }

                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    formatted.append(digits.charAt(i));
                    if ((i + 1) % 4 == 0 && i != digits.length() - 1) {
                        formatted.append(" ");
                    }
                }

                // The watcher is removed while the formatted text is set, so setText does not call
                // it again, and the cursor is then put at the end.
                etFamilyCardNum.removeTextChangedListener(this);
                etFamilyCardNum.setText(formatted.toString());
                etFamilyCardNum.setSelection(formatted.length());
                etFamilyCardNum.addTextChangedListener(this);

                // An emptied field resets the discount; otherwise the clear button shows only
                // while the field can be edited.
                if (formatted.length() == 0) {
                    clearFamilyCardData(mFamilySaving);
                } else {
                    ivClearFamilyCardNum.setVisibility(
                            (etFamilyCardNum.isEnabled() && formatted.length() != 0) ? View.VISIBLE : View.GONE
                    );
                }


                isFormatting = false;
            }
        };
        etFamilyCardNum.addTextChangedListener(familyCardTextWatcher);
    }


    private void validateCardNumber(String input) {
        if (input.length() == 16) {
            if (!input.startsWith("999")) {
                tvErrorview.setText(getString(R.string.ikea_family_price_input_error));
                tvErrorview.setTextColor(ContextCompat.getColor(requireActivity(), R.color.family_error_color));
            } else {
                tvErrorview.setText(null);
                tvErrorview.setTextColor(ContextCompat.getColor(requireActivity(), R.color.family_color_error_767676));
            }
        } else {
            tvErrorview.setText(getString(R.string.ikea_family_et_helper));
            tvErrorview.setTextColor(ContextCompat.getColor(requireActivity(), R.color.family_color_error_767676));
        }
    }

    /**
     * Card prefixes are chosen by country code; for a country not in the map prefix is null and
     * only the 16-digit length is checked.
     */
    private void setupApplyDiscountButton(float mFamilySaving) {

        Map<String, String> cardPrefixMap = new HashMap<String, String>();

        cardPrefixMap.put("sg", "9991");
        cardPrefixMap.put("my", "9992");
        cardPrefixMap.put("th", "9993");
        cardPrefixMap.put("ph", "9994");
        cardPrefixMap.put("mx", "9995");
        String prefix = cardPrefixMap.get(AppConfigManager.getInstance().getCountryCode());


        // The button label holds the state: while it reads the apply label, a click checks and
        // applies the number; under any other label, such as the edit label set after applying, a
        // click makes the field editable again.
        btnApplyFamilyDiscount.setOnClickListener(v -> {

            String input = etFamilyCardNum.getText().toString().replaceAll("\\s+", "");

            if (btnApplyFamilyDiscount.getText().toString().equals(getString(R.string.ikea_family_price_apply_discount))) {
                tvErrorview.setVisibility(View.VISIBLE);
                // Digits are counted after the spaces are stripped, so "1234 5678 9012 3456"
                // passes the length check with 16 digits.
                if (input.length() != 16 || (prefix != null && !input.startsWith(prefix))) {
                    tvErrorview.setText(getString(R.string.ikea_family_price_input_error));
                    tvErrorview.setTextColor(ContextCompat.getColor(requireActivity(), R.color.family_error_color));
                } else {
                    // The number is saved as typed, spaces included; setupPrefillCardNumber later
                    // writes it back, and the watcher reformats it.
                    AppPreferenceManager.getInstance().setCardNumber(etFamilyCardNum.getText().toString());
                    updateFamilyCardUi(true, mFamilySaving);
                }
            } else {
                updateFamilyCardUi(false, mFamilySaving);
            }
        });
    }

    /**
     * A saved number re-applies the discount at once, so a stored card stays applied across
     * resumes and cart fetches until it is removed.
     */
    private void setupPrefillCardNumber(float mFamilySaving) {
        String familyFavPref = AppPreferenceManager.getInstance().getCardNumber();
        if (familyFavPref != null) {
            etFamilyCardNum.setText(familyFavPref);
            updateFamilyCardUi(true, mFamilySaving);
        }
    }

    /**
     * Applying locks the field, shows the card header and hint, and subtracts the saving from the
     * receipt's online total for the shown price; it uses mShoppingCartAdapter to relabel prices.
     * Editing unlocks the field and shows the helper text and the remove button.
     */
    private void updateFamilyCardUi(boolean isApplied, float mFamilySaving) {
        if (isApplied) {
            etFamilyCardNum.setEnabled(false);
            btnApplyFamilyDiscount.setText(R.string.edit_number);
            etFamilyCardNum.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.et_bg_family_discount_applied));
            ivClearFamilyCardNum.setVisibility(View.GONE);
            llFamilyCardHeader.setVisibility(View.VISIBLE);
            llFamilyCardHeaderAfterSubtotal.setVisibility(View.GONE);
            btnRemoveCard.setVisibility(View.GONE);
            tvErrorview.setVisibility(View.GONE);
            tvFamilyPrice.setHint(requireContext().getString(R.string.ikea_family_price_hint, mShoppingCartManager.getPriceWithCurrency(mFamilySaving)));
            // The discounted total is kept in totalPrice, so checkout analytics reports it.
            totalPrice = mShoppingCartManager.getReceipt().subtractFromOnlineTotal(mFamilySaving);
            mTvTotalPrice.setText(mShoppingCartManager.getPriceWithCurrency((float) totalPrice));
            mShoppingCartAdapter.refreshFamilyPriceLabels(true);

        } else {
            etFamilyCardNum.setEnabled(true);
            btnApplyFamilyDiscount.setText(R.string.ikea_family_price_apply_discount);
            etFamilyCardNum.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.edittext_bg_family));
            tvErrorview.setVisibility(View.VISIBLE);
            tvErrorview.setText(getString(R.string.ikea_family_et_helper));
            tvErrorview.setTextColor(ContextCompat.getColor(requireActivity(), R.color.family_color_error_767676));
            btnRemoveCard.setVisibility(View.VISIBLE);
            if (!etFamilyCardNum.getText().toString().isEmpty()) {
                ivClearFamilyCardNum.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The lambda captures the saving given at setup time, not the field's later value.
     */
    private void setupClearButton(float mFamilySaving) {
        ivClearFamilyCardNum.setOnClickListener(v -> {
            clearFamilyCardData(mFamilySaving);
        });
    }

    /**
     * Reverts to the undiscounted state: shows the header after the subtotal, empties the field,
     * and restores the receipt's online total and the normal price labels; the stored card number
     * is left in place.
     */
    private void clearFamilyCardData(float mFamilySaving) {
        llFamilyCardHeader.setVisibility(View.GONE);
        llFamilyCardHeaderAfterSubtotal.setVisibility(View.VISIBLE);
        btnRemoveCard.setVisibility(View.GONE);
        // Emptying the field passes through the watcher, which calls this method once more; its
        // guard stops deeper recursion, and repeating these steps gives the same result.
        etFamilyCardNum.setText("");
        ivClearFamilyCardNum.setVisibility(View.GONE);
        tvFamilySavePrice.setText(requireContext().getString(R.string.ikea_family_price_text_save,
                mShoppingCartManager.getPriceWithCurrency(mFamilySaving)));
        totalPrice = mShoppingCartManager.getReceipt().getOnlineTotal();
        mTvTotalPrice.setText(mShoppingCartManager.getPriceWithCurrency(mShoppingCartManager.getReceipt().getOnlineTotal()));
        mShoppingCartAdapter.refreshFamilyPriceLabels(false);
    }

    /**
     * The remove button asks for confirmation first; the dialog is shown with state loss allowed,
     * so a click just after the state is saved still opens it.
     */
    private void setupRemoveCardButton(float mFamilySaving) {

        btnRemoveCard.setOnClickListener(v -> {
            IkeaDialogFragment editFamilyNumber = IkeaDialogFragment.newInstance(getString(R.string.yes_proceed),
                    getString(R.string.ikea_family_popup_remove), true);
            editFamilyNumber.showAllowStateLoss(getChildFragmentManager(), null);
            editFamilyNumber.setIkeaClickListener(removeCardClickListener());
        });
    }

    /**
     * Only the primary button acts: it erases the stored card number and resets the discount using
     * the field's current saving; cancel and the secondary button leave everything unchanged.
     */
    private IkeaDialogFragment.IkeaClickListener removeCardClickListener() {
        return new IkeaDialogFragment.IkeaClickListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                AppPreferenceManager.getInstance().setCardNumber(null);
                clearFamilyCardData(mFamilySaving);
            }

            @Override
            public void onCancel() {

            }



            @Override
            public void onSecondaryBtnClick(Activity activity) {

            }
        };
    }
}
