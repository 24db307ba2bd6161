/*
 * Renders one shopping-list row as a swipeable card and keeps it in step with the stored list
 * item. updateSLItemView binds a RetailItemCommunication, its list entity and an ItemViewModel,
 * then lays out the price, stock, aisle and cart controls. A swipe to collect either flips the
 * collected flag in ShoppingListRepository or first asks a yes/no question. A swipe to remove
 * shows an undo countdown and, if it is not undone, collapses the row and deletes the item. The
 * row state (NORMAL, FEEDBACK, GET_IT_BACK) is stored in the repository by item number, so a view
 * that is rebound can restore it, and optional LiveData observers re-run the layout when the item
 * or its in-stock subscription changes.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.ui.AisleAndLocationView;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ItemState;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.ui.UndoProgressView;

import java.util.Objects;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

/**
 * UI class for item entry in Shopping list
 *
 */
public class SLItemLayout extends ProductListSwipeableLayout {

    /**
     * Called from handleClick with the currently bound item, but only when the card is tapped
     * while it rests at its default, unswiped position.
     */
    public interface OnProductClickListener {
        void onProductClick(RetailItemCommunication item);
    }

    /**
     * Main-looper handler that both LiveData observers post through, so their view updates run as
     * a later message on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    User user;
    /**
     * Holder for the shared product-card views such as icon, name and prices. It is created in
     * onFinishInflate, so it is null until inflation has finished.
     */
    private ProductListViewHolder mShoppingListItemViewHolder;
    /**
     * Supplied on each bind by updateSLItemView and holds the collected flag and quantity. It also
     * switches the stock, aisle and disclaimer sections, so every method that reads it needs a
     * prior bind.
     */
    private ItemViewModel mItemViewModel;

    private ProgressBar progressAddToCart;
    private TextView tvAddToCart;
    private ImageView ivAddToCart;
    private TextView mStockInfo;
    private TextView mFamilyPriceText;
    private View mFamilyDetails;
    private TextView mProductArticleNbr;
    private TextView mProductArticleNbrArtSelfServe;
    private TextView mProductCabinetNbr;

    private ImageView mCollectInfoIcon;
    private UndoProgressView mUndoView;
    private View mBackLeft;
    private View mBackRight;
    private View mSprQuestion;
    private TextView mSprTitle;
    private TextView mYes;
    private TextView mNo;
    private AisleAndLocationView mAisleAndLocationView;
    /**
     * Unlike the other view fields, these two are looked up on the add-to-bag click and not in
     * initSLItem.
     */
    View mChangeStateProgressBarLayout;
    ProgressBar  mChangeStateProgressBar;

    private View mStockSubscribeContainer;
    private Button mStockSubscribeButton;
    private Button mStockWatchingButton;
    private LinearLayout mAddToBagButton;
    private ShoppingCartManager mShoppingCartManager;


    /**
     * The item bound by the last updateSLItemView call. Click handlers, swipe actions and
     * observers all act on whichever item is bound when they run.
     */
    private RetailItemCommunication mItem;
    /**
     * Kept so that removeObservers can detach exactly the instances that addObservers subscribed
     * with observeForever.
     */
    private LiveData<InStockSubscriptionEntity> mLiveDataWatchProduct;
    private LiveData<ShoppingListItemEntity> mLiveDataItem;

    /**
     * Set to true when removal starts and cleared by undo. When the undo countdown completes, the
     * item is deleted only if this is still true.
     */
    private boolean mIsDeletable = false;

    private OnProductClickListener mOnProductClickListener;

    /**
     * One listener shared by the front card, the yes/no feedback buttons, the watch and watching
     * buttons and add-to-bag; it dispatches on the clicked view's id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int  viewId = view.getId();
            if ( viewId== R.id.front_view) {

                handleClick();

            } else if (viewId == R.id.spr_yes) {

                // "Yes" means everything was collected, so the collected flag is flipped before
                // the normal row is restored and the stored state is reset to NORMAL.
                toggleCollected();
                hideSprFeedBack(true);

            } else if (viewId == R.id.spr_no) {

                // "No" leaves the collected flag untouched and only restores the normal row and
                // the stored NORMAL state.
                hideSprFeedBack(true);

            } else if (viewId == R.id.stock_watch_product) {

                // The watch button is only made visible when subscriptions are enabled, so a click
                // with the feature off is logged and ignored.
                if (InStockNotificationUtil.isInStockSubscriptionsEnabled()) {
                    InStockNotificationUtil.addInStockSubscription(getContext(), mItem);
                } else {
                    Timber.e("Unexpected click on Watch product button");
                }

            } else if (viewId == R.id.stock_watching) {
                // Cancels the in-stock subscription for the bound item. Button visibility is not
                // changed here; only mWatchingProductObserver swaps the two buttons.
                InStockNotificationUtil.deleteSubscription(getContext(), mItem);
            } else  if(viewId == R.id.add_to_shoppingbag) {
                if (NetworkUtil.isConnectionAvailable(getContext())) {
                    // The list quantity is copied onto the item before the cart checks, so the
                    // min/max rules judge the quantity that is on the list.
                    mItem.setQuantity(String.valueOf(mItemQuantity));
                    mChangeStateProgressBar = findViewById(R.id.change_state_progressBar);
                    mChangeStateProgressBarLayout = findViewById(R.id.change_state_progressBar_layout);
                    // There are three paths. Below the minimum, a dialog offers to raise the
                    // quantity to the minimum and then add. If the max-quantity sheet is due, it
                    // is shown and nothing is added. Otherwise the item is added at once.
                    if(ShoppingCartManager.isMinQtyRequiredForProduct(mItem)) {
                        IkeaDialogFragment.IkeaClickListener clickListener = new IkeaDialogFragment.IkeaClickListener() {
                            @Override
                            public void onPrimaryBtnClick(Activity activity) {
                                // Replaces the row quantity with the product minimum; addProduct
                                // then copies this onto the item before the cart call.
                                mItemQuantity = ShoppingCartManager.getMinQty(mItem);
                                addProduct();
                            }

                            @Override
                            public void onSecondaryBtnClick(Activity activity) {
                                //No action needed
                            }

                            @Override
                            public void onCancel() {
                                //No action needed
                            }
                        };
                        // Needs the view's context to be a FragmentActivity; any other context
                        // throws ClassCastException here.
                        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                        Objects.requireNonNull(ShoppingCartManager.getInstance()).checkMinQty(clickListener, fragmentManager, mItem);
                    } else if (ShoppingCartManager.isShowMaxQtyBottomSheet(mItem)) {
                        FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                        Objects.requireNonNull(ShoppingCartManager.getInstance()).checkMaxQty(fragmentManager, mItem);
                    } else {
                        addProduct();
                    }
                } else {
                    ConnectionUIUtil.showNetworkToast(getContext(), false);
                }
            }else {
                Timber.e("Unhandled click event, view: %s", view);
            }
        }
    };

    /**
     * Undo during the removal countdown. mIsDeletable is cleared before the countdown is
     * cancelled, so a completion callback that still fires skips the delete.
     */
    private final View.OnClickListener mOnUndoListener = view -> {
        Timber.d("Undo button is clicked");
        mIsDeletable = false;
        cancelPendingDismisses();
    };

    /**
     * Quantity of the item on the list. It is set from the entity on bind and on every
     * item-observer change, and becomes 0 when the observed entity is null.
     */
    private int mItemQuantity = 0;

    /**
     * Reacts to stored changes of the bound item, such as the write made by toggleCollected. A
     * null entity counts as quantity 0 and not collected, and the whole collected-state layout is
     * then recomputed.
     */
    private final Observer<ShoppingListItemEntity> mItemObserver = new Observer<ShoppingListItemEntity>() {
        @Override
        public void onChanged(final @Nullable ShoppingListItemEntity entity) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Timber.d("Item updated: %s", entity);
                    mItemQuantity = (entity != null) ? entity.getQuantity() : 0;
                    mItemViewModel.setCollected(entity != null && entity.isCollected());
                    mItemViewModel.updateQuantity(mItemQuantity);
                    updateCollectedState();
                }
            });
        }

    };

    /**
     * A non-null subscription means the product is watched: the watching button is shown and the
     * subscribe button hidden. A null subscription reverses this.
     */
    private final Observer<InStockSubscriptionEntity> mWatchingProductObserver = new Observer<InStockSubscriptionEntity>() {
        @Override
        public void onChanged(final @Nullable InStockSubscriptionEntity entity) {
            mHandler.post(() -> {
                boolean showWatching = entity != null;
                Timber.d("onChanged, showWatching: %b", showWatching);
                mStockSubscribeButton.setVisibility(showWatching ? View.GONE : View.VISIBLE);
                mStockWatchingButton.setVisibility(showWatching ? View.VISIBLE : View.GONE);
            });
        }
    };

    // constructor
    public SLItemLayout(Context context) {
        this(context, null);
    }

    public SLItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. Child views are not looked up during construction but
     * in onFinishInflate.
     */
    public SLItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Child views exist only once inflation has finished, so the holder and the initSLItem
        // lookups happen here, before the superclass hook runs.
        mShoppingListItemViewHolder = new ProductListViewHolder(this, false);
        mShoppingListItemViewHolder.initProductCardView(this);
        initSLItem();
        super.onFinishInflate();
    }

    @Override
    protected boolean isSwipeToRemoveSupported() {
        return true;
    }
    /**
     * Swipe-to-collect from the base class goes through swipeItem, which may ask for confirmation
     * before toggling.
     */
    @Override
    protected void collectItem() {
        swipeItem();
    }

    /**
     * Looks up child views and attaches listeners once per inflated view. Later updateSLItemView
     * calls reuse these references and do not repeat the lookups.
     */
    private void initSLItem() {
        progressAddToCart = findViewById(R.id.progress_add_to_cart);
        tvAddToCart = findViewById(R.id.tv_add_to_cart);
        ivAddToCart = findViewById(R.id.iv_add_to_cart);

        mFamilyPriceText = findViewById(R.id.family_price_text);
        mFamilyDetails = findViewById(R.id.product_detail_family_details);
        mStockInfo = findViewById(R.id.in_stock);
        mProductArticleNbr = findViewById(R.id.product_article_nr);
        mProductArticleNbrArtSelfServe = findViewById(R.id.art_aisle_product_article_nr);
        mProductCabinetNbr = findViewById(R.id.product_cabinet_nr);

        mCollectInfoIcon = findViewById(R.id.icon_collect_info);
        mUndoView = findViewById(R.id.undo_view);
        mUndoView.setOnUndoClickListener(mOnUndoListener);

        mBackLeft = findViewById(R.id.back_left);
        mBackRight = findViewById(R.id.back_right);

        mSprQuestion = findViewById(R.id.spr_feedback);
        mSprTitle = findViewById(R.id.spr_title);
        mYes = findViewById(R.id.spr_yes);
        mNo = findViewById(R.id.spr_no);
        mYes.setOnClickListener(mOnClickListener);
        mNo.setOnClickListener(mOnClickListener);

        mAisleAndLocationView = findViewById(R.id.aisle_location_view);

        mStockSubscribeContainer = findViewById(R.id.stock_watch_product_container);
        mStockSubscribeButton = findViewById(R.id.stock_watch_product);
        mStockSubscribeButton.setOnClickListener(mOnClickListener);
        // Icons are set as left compound drawables, with no drawables at the top, right or bottom.
        mStockSubscribeButton.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().
                getDrawable(R.drawable.ic_watch), null, null, null);
        mStockWatchingButton = findViewById(R.id.stock_watching);
        mStockWatchingButton.setOnClickListener(mOnClickListener);
        mStockWatchingButton.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().
                getDrawable(R.drawable.ic_watching), null, null, null);
        mAddToBagButton = findViewById(R.id.add_to_shoppingbag);

        mShoppingCartManager = ShoppingCartManager.getInstance();
        user = UserService.getInstance().getUser();
    }

    /**
     * The state is kept in the repository under the item number and not in this view, so any view
     * bound to the same item number reads the same state.
     */
    private void setState(ItemState itemState) {
        ShoppingListRepository.getInstance().setItemState(mItem.getItemNo(), itemState);
    }

    private ItemState getState() {
        return ShoppingListRepository.getInstance().getItemState(mItem.getItemNo());
    }

    private void swipeItem() {
        // The item type is compared case-insensitively. SPR items always get the question when
        // they are not yet collected.
        boolean isSPR = "SPR".equalsIgnoreCase(mItem.getItemType());
        // Examples: quantity 3, not collected and not SPR shows "collect all 3?"; quantity 1 and
        // not SPR toggles at once; an already collected item toggles back without any question.
        boolean showFeedback = (mItemQuantity > 1) || isSPR;
        // Show feedback question only if not collected before, badgQty >1, or its SPR.
        if (!mItemViewModel.isCollected() && showFeedback) {
            String text = getContext().getString(R.string.shopping_list_collect_spr);
            if (!isSPR) {
                // If the localized format rejects the argument, the error is logged and the
                // generic SPR prompt stays as the title.
                try {
                    text = getContext().getString(R.string.there_are_on_your_list_did_you_collect_all,
                            String.valueOf(mItemQuantity));
                } catch (UnknownFormatConversionException e) {
                    Timber.e(e);
                }
            }
            mSprTitle.setText(text);
            // Saves FEEDBACK in the repository so that updateState can show the question again
            // after a rebind.
            showSprFeedBack();
        } else {
            // No confirmation is needed, so the flag is flipped directly. The row is redrawn only
            // when the item observer reports the change.
            toggleCollected();
        }
    }

    /**
     * Recomputes which price, label, stock and aisle views show for the current collected flag.
     * Collected rows hide prices and the article number and dim the product type. It runs on bind
     * and on every item-observer change, so each view's visibility is set outright and not
     * toggled.
     */
    private void updateCollectedState() {
        boolean isCollected = mItemViewModel.isCollected();
        mBackLeft.setSelected(isCollected);
        DisplayPriceInfo displayPriceInfo = mItem.getDisplayPriceInfo();
        // Default visibilities come first from DisplayPriceInfo combined with the collected flag;
        // the local-offer block below may override them.
        mShoppingListItemViewHolder.priceValue.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
        mFamilyPriceText.setVisibility(displayPriceInfo.isDisplayFamilyPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mFamilyDetails.setVisibility(displayPriceInfo.isDisplayFamilyPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.previousPriceText.setVisibility(displayPriceInfo.isDisplayPreviousRegPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.previousPriceValue.setVisibility(displayPriceInfo.isDisplayPreviousRegPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.regularPriceValidTime.setVisibility((displayPriceInfo.isDisplayNLPTimeFrame() || displayPriceInfo.isDisplayTroDisclaimer()) && !isCollected ? View.VISIBLE : View.GONE);
        // A local store offer overrides the defaults only when NWP is supported and the row is not
        // an online item. If there is no offer for this item number, the defaults stand.
        if (AppConfigManager.getInstance().isNwpSupported() && !mItemViewModel.isShowOnlineItem()) {

            NwpLocalOfferService nwpLocalOfferService = NwpLocalOfferService.getInstance(getContext());
            StoreOffer storeOffer = nwpLocalOfferService.getLocalOfferProductFromList(mItem.getItemNo());

            if (storeOffer != null) {
                if (isCollected) {
                    mShoppingListItemViewHolder.priceValue.setVisibility(View.GONE);
                    mFamilyPriceText.setVisibility(View.GONE);
                    mFamilyDetails.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceText.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                } else {
                    // Only show the family price info if it is a family price in store.
                    if ("FAMILY".equalsIgnoreCase(storeOffer.getStoreOfferCommunicationPriceType())) {
                        // For a FAMILY offer, the family price and previous-price rows are shown
                        // and the valid-time and regular-store-price rows hidden. Other offer
                        // types show previous price and leave those two rows as they were already
                        // set.
                        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                        mFamilyPriceText.setVisibility(View.VISIBLE);
                        mFamilyDetails.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                        mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                    } else {
                        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                        mFamilyPriceText.setVisibility(View.GONE);
                        mFamilyDetails.setVisibility(View.GONE);
                        mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // A unit label shows only when the row is not collected and the label already holds text.
        // The holder fields are null-checked first because they may be absent.
        if (displayPriceInfo.isDisplayUnitPrice()) {
            if (mShoppingListItemViewHolder.regularPriceUnit != null) {
                boolean isUnitTextEmpty = TextUtils.isEmpty(mShoppingListItemViewHolder.regularPriceUnit.getText());
                mShoppingListItemViewHolder.regularPriceUnit.setVisibility(!isCollected && !isUnitTextEmpty ? View.VISIBLE : View.GONE);
            }
            if (mShoppingListItemViewHolder.familyPriceUnit != null) {
                boolean isFamilyPriceUnitTextEmpty = TextUtils.isEmpty(mShoppingListItemViewHolder.familyPriceUnit.getText());
                mShoppingListItemViewHolder.familyPriceUnit.setVisibility(!isCollected && !isFamilyPriceUnitTextEmpty ? View.VISIBLE : View.GONE);
            }
        }

        // The article number is hidden for collected rows; updateAddOns may still hide it or show
        // it again below.
        mProductArticleNbr.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        mItemViewModel.showWarningText();
        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();

        // The cabinet number also depends on the collected flag, so it is refreshed together with
        // the prices.
        showCabinetNumber();

        mShoppingListItemViewHolder.productType.setAlpha(isCollected ? 0.5f : 1.0f);

        updateAddOns(isCollected);
    }

    /**
     * Starts from a cleared state, with no stock line, no location disclaimer and no watch
     * container. It then turns sections back on by stock status. Collected rows and a missing
     * favourite store leave everything cleared.
     */
    private void updateAddOns(boolean isCollected) {
        mItemViewModel.setShowStockInfo(false);
        mItemViewModel.setShowLocationDisclaimer(false);
        mStockSubscribeContainer.setVisibility(View.GONE);

        if(isCollected) {
            // With true, updateAisleAndLocation only hides the aisle view and returns.
            updateAisleAndLocation(true);
            return;
        }

        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        if (favStore == null) {
            return;
        }
        // Most statuses only set the stock text. LOW_STOCK, NOT_STOCK and any status not listed
        // also try to show aisle and location, and statuses not listed hide the stock line again.
        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(mItem);
        mItemViewModel.setShowStockInfo(true);
        UiUtil2.setStockTextColorAndDrawable(getContext(), mStockInfo, stockStatus);
        switch (stockStatus) {
            case EMPTY:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.contact_staff_in_store_for_purchase_information));
                break;
            case NO_SERVICE:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.no_stock_info));
                break;
            case NOT_INFO:
            case NONE:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.stock_information_not_available));
                break;
            case LOW_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.low_in_stock));
                updateAisleAndLocation(false);
                break;
            case ORDER_IN_STORE:
                String storeName = favStore.getStoreName();
                String storeInfoText = getContext().getString(R.string.available_to_order_at) + " " + UiUtil2.getFormattedStoreName(getContext(), storeName);
                mItemViewModel.setStockInfoText(storeInfoText);
                break;
            case NOT_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.out_of_stock));
                updateAisleAndLocation(false);
                // The watch container appears only for out-of-stock items, and only when both the
                // remote config flag and the subscriptions feature allow it.
                mStockSubscribeContainer.setVisibility(
                        AppRemoteConfig.getInstance().shouldWatchProductShow() && InStockNotificationUtil.isInStockSubscriptionsEnabled()
                                ? View.VISIBLE : View.GONE);
                break;
            case NOT_SALE:
                String text = getContext().getString(R.string.not_for_sale_at) + " ";
                text += UiUtil2.getStoreNameWithIkeaAppended(getContext(), favStore.getStoreName());
                mItemViewModel.setStockInfoText(text);
                break;
            default:
                updateAisleAndLocation(false);
                mItemViewModel.setShowStockInfo(false);
                break;
        }
        mItemViewModel.checkIfLocationDisclaimerShouldBeShown(stockStatus);

        // With no cached stores, whatever the switch decided is overridden: the aisle view and
        // stock line are hidden and the article number is shown. A watch container shown above
        // stays visible.
        if (StoreManager.getInstance().getCachedStores() == null || StoreManager.getInstance().getCachedStores().size() == 0) {
            updateAisleAndLocation(true);
            mProductArticleNbr.setVisibility(View.VISIBLE);
            mItemViewModel.setShowStockInfo(false);
        }

    }

    /**
     * The aisle and location view shows only if the row is not collected and not online, the first
     * stock-availability entry has retail availability, the item type is not SPR and the sales
     * method code equals "1". A failed check returns early and leaves the section hidden, as reset
     * at entry.
     */
    private void updateAisleAndLocation(boolean isCollected) {
        mItemViewModel.setShowAisleAndLocation(false);

        if(isCollected || mItemViewModel.isShowOnlineItem()) {
            return;
        }

        // Only the first availability entry is ever consulted; an empty list means no aisle
        // information.
        if(mItem == null || mItem.getStockAvailability().getStockAvailability().isEmpty()) {
            return;
        }


        RetailItemAvailability retailItemAvailability = mItem.getStockAvailability()
                .getStockAvailability().get(0).getRetailItemAvailability();

        if (retailItemAvailability == null) {
            return;
        }

        boolean isAisleable = !"SPR".equalsIgnoreCase(mItem.getItemType());
        if(!isAisleable) {
            return;
        }

        isAisleable = "1".equals(retailItemAvailability.getSalesMethodCode());
        if(!isAisleable) {
            return;
        }

        Timber.d("updateAisleAndLocation, show aisle and pin for item: %s", mItem.getProductName());
        // The article number gives way to the aisle view, which is fed the current stock status
        // and the sales method code.
        mProductArticleNbr.setVisibility(View.GONE);
        mItemViewModel.setShowAisleAndLocation(true);
        mAisleAndLocationView.updateLocation(mItem, ProductService.getInstance().getStockStatus(mItem),
                retailItemAvailability.getSalesMethodCode());
    }

    /**
     * Writes the inverted flag to the repository and logs a usage event with the current list
     * quantity. The row layout is not touched here; it is recomputed by the item observer or by
     * the next bind.
     */
    private void toggleCollected() {
        Timber.d("Collected operation start, current collected value: %b", mItemViewModel.isCollected());
        boolean isCollected = !mItemViewModel.isCollected();
        ShoppingListRepository.getInstance().updateCollectItem(mItem.getItemNo(), mItem.getItemType(), isCollected);
        UsageTracker.i().handleCollected(mItem, ShoppingListRepository.getInstance().getShoppingBagId(), "shopping list", isCollected, mItemQuantity);
    }

    /**
     * Removal is refused with a toast while shopping-list sync is not working. Otherwise the row
     * is marked GET_IT_BACK and given transient state, so the parent keeps this view while the
     * undo countdown runs.
     */
    @Override
    protected void removeItem() {
        if(!UiUtil2.isSyncSLWorking()) {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, getContext());
            return;
        }
        Timber.d("Remove operation start");
        setState(ItemState.GET_IT_BACK);
        mIsDeletable = true;
        setViewTransientState(true);
        handleRemoveItemFromSL();
    }

    @Override
    protected boolean isSwipeToCollectSupported() {
        // Online items cannot be swiped to collect.
        return !mItemViewModel.isShowOnlineItem();
    }

    @Override
    protected void handleClick() {

        Timber.d( "handleClick");
        // A tap on a partly swiped card snaps it back instead of opening the product.
        if(mFrontView.getTranslationX() != 0){
            moveToDefault();
            return;
        }

        if (mOnProductClickListener != null) {
            mOnProductClickListener.onProductClick(mItem);
        }
    }

    /**
     * Hides the card and both back panels, fades the undo view in over 500 ms and starts its
     * countdown. On completion the row is collapsed and deleted only if undo has not cleared
     * mIsDeletable.
     */
    private void handleRemoveItemFromSL() {
        mFrontView.setVisibility(View.INVISIBLE);
        mBackLeft.setVisibility(View.GONE);
        mBackRight.setVisibility(View.GONE);
        mUndoView.setAlpha(0f);
        mUndoView.setVisibility(View.VISIBLE);
        mUndoView.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);
        mUndoView.startProgress(() -> {
            if(mIsDeletable) {
                performDismissSLItem();
            }
            mIsDeletable = true;
        });
    }

    /**
     * Stores FEEDBACK and swaps the card and back panels for the yes/no question; the title must
     * already be set by the caller.
     */
    private void showSprFeedBack() {
        setState(ItemState.FEEDBACK);
        mFrontView.setVisibility(View.INVISIBLE);
        mBackLeft.setVisibility(View.GONE);
        mBackRight.setVisibility(View.GONE);
        mSprQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Called with false on bind, so only the visibility is restored and the stored state is kept
     * for updateSLItemView to replay.
     */
    private void hideSprFeedBack(boolean setNormal) {
        if (setNormal)
            setState(ItemState.NORMAL);
        mFrontView.setVisibility(View.VISIBLE);
        mBackLeft.setVisibility(View.VISIBLE);
        mBackRight.setVisibility(View.VISIBLE);
        mSprQuestion.setVisibility(View.GONE);
    }

    /**
     * Shrinks this row's height from its current value to 1 px over 500 ms by rewriting its layout
     * params on every frame; for example, 120 goes to 1. Only when the animation ends is the row
     * hidden, the item deleted from the local db, the state reset to NORMAL and the transient
     * state released.
     */
    private void performDismissSLItem() {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        ValueAnimator animate = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);
        animate.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setVisibility(GONE);
                                    // Remove the item from the local db once the collapse animation ends.
                                    ShoppingListRepository.getInstance().deleteShoppingListItem(mItem);
                                    setState(ItemState.NORMAL);
                                    setViewTransientState(false);
                                }
                            }
        );
        animate.addUpdateListener(valueAnimator -> {
            lp.height = (Integer) valueAnimator.getAnimatedValue();
            setLayoutParams(lp);
        });
        animate.start();
    }


    /**
     * Reverses the UI of removeItem: snaps the card back, stores NORMAL, hides the undo view,
     * shows both panels and the front card, releases transient state and cancels the countdown.
     */
    private void cancelPendingDismisses() {
        moveToDefault();
        setState(ItemState.NORMAL);

        mUndoView.setVisibility(View.GONE);
        mBackLeft.setVisibility(View.VISIBLE);
        mBackRight.setVisibility(View.VISIBLE);
        mFrontView.setVisibility(View.VISIBLE);

        setViewTransientState(false);

        mUndoView.cancelProgress();

    }

    /**
     * Main binding entry point, valid only after inflation, and the entity must be non-null. The
     * model fields are set first because everything below reads them. The recycled view is then
     * reset to a normal, full-height, visible layout, the content is filled in, and the state
     * saved in the repository is replayed. observeForChanges true attaches fresh LiveData
     * observers; false detaches any existing ones.
     */
    public void updateSLItemView(ShoppingListItemEntity shoppingListItemEntity,
                                 RetailItemCommunication retailItem, ItemViewModel viewModel,
                                 boolean observeForChanges) {

        Timber.d( "updateSLItemView: %s, observeForExternalChanges: %b",
                shoppingListItemEntity, observeForChanges);

        mItem = retailItem;
        mItemViewModel = viewModel;
        mItemQuantity = shoppingListItemEntity.getQuantity();
        mItemViewModel.setCollected(shoppingListItemEntity.isCollected());
        mItemViewModel.updateQuantity(mItemQuantity);

        // Resets the feedback panel's visibility without touching the stored state, which is
        // replayed further down.
        hideSprFeedBack(false);
        updateViewState();

        mBackLeft.setBackgroundResource(R.drawable.collect_button_color_selector);
        mCollectInfoIcon.setBackgroundResource(R.drawable.checked_white_button_selector);
        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();
        mYes.setText(getResources().getString(R.string.yes));
        mNo.setText(getResources().getString(R.string.no));

        String imgUrl = RetailItemCommunicationUtil.getProductImageUri(mItem, RetailMedia.Size.S4);

        // load poster async
        ImageLoader.loadImageAsync(getContext(), mShoppingListItemViewHolder.productIcon, imgUrl);
        mShoppingListItemViewHolder.productIcon.setVisibility(VISIBLE);
        mShoppingListItemViewHolder.productName.setText(mItem.getProductName());
        String productType = UiUtil2.capitalizeFirstLetter(mItem.getProductTypeName());
        if (!TextUtils.isEmpty(productType)) {
            mShoppingListItemViewHolder.productType.setText(productType);
            mShoppingListItemViewHolder.productType.setVisibility(VISIBLE);
        } else {
            mShoppingListItemViewHolder.productType.setVisibility(GONE);
        }
        mItemViewModel.showColorAndDimen();
        mItemViewModel.showWarningText();
        // Price views are filled before updateCollectedState, whose unit-label checks read the
        // text these views hold.
        PriceUtil.refreshPrice(mItem, mShoppingListItemViewHolder, getContext(),
                true, !mItemViewModel.isShowOnlineItem());

        // Label choice: an NLP logo gives "previous price"; otherwise a family price gives
        // "regular price"; otherwise "regular price level" is used.
        if (mShoppingListItemViewHolder.previousPriceText != null) {
            if (mItem.getDisplayPriceInfo().isDisplayNLPLogo()) {
                mShoppingListItemViewHolder.previousPriceText.setText(getResources().getString(R.string.previous_price));
            } else if (mItem.getDisplayPriceInfo().isDisplayFamilyPrice()) {
                mShoppingListItemViewHolder.previousPriceText.setText(getResources().getString(R.string.regular_price));
            } else {
                mShoppingListItemViewHolder.previousPriceText.setText(getResources().getString(R.string.regular_price_level));
            }
        }

        String articleNo = UiUtil2.getFormattedArticle(mItem.getItemNo());
        mProductArticleNbr.setText(articleNo);
        mProductArticleNbrArtSelfServe.setText(articleNo);
        showCabinetNumber();
        updateCollectedState();

        // Replays the stored row state. NORMAL hides a still-visible undo view and clears the
        // swipe offset, while FEEDBACK or GET_IT_BACK rebuilds that panel through updateState.
        if (getState() == ItemState.NORMAL) {
            resetState();
            mFrontView.setTranslationX(0);
        } else {
            updateState(getState());
        }
        mItemViewModel.updateDividers();

        mAisleAndLocationView.update(mItem);


        // Either way the previous subscriptions are dropped, so a recycled view never keeps
        // observing an item it no longer shows.
        if(observeForChanges) {
            addObservers();
        } else {
            removeObservers();
        }

        // Add-to-bag appears only with the checkout feature. isValidCartItem then decides both
        // whether it is enabled and which icon it shows; with the feature off its visibility is
        // left as the layout defines it.
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
            mAddToBagButton.setVisibility(VISIBLE);
            mAddToBagButton.setOnClickListener(mOnClickListener);
            if (ShoppingCartManager.getInstance().isValidCartItem(mItem)) {
                mAddToBagButton.setEnabled(true);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_shopping_bag_add_bold_24));
            } else {
                mAddToBagButton.setEnabled(false);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.drawable.ic_shopping_bag_unavailable_bold_24));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // observeForever subscriptions are not tied to a lifecycle, so they are dropped here when
        // the row leaves the window.
        super.onDetachedFromWindow();
        removeObservers();
    }

    private void addObservers() {
        // Removing first prevents a second subscription on repeated binds. Either source may be
        // null, and then it is simply not observed.
        removeObservers();
        mLiveDataWatchProduct = InStockSubscriptionRepository.getInstance(getContext())
                .getInStockSubscriptionForProduct(mItem);
        if (mLiveDataWatchProduct != null) {
            mLiveDataWatchProduct.observeForever(mWatchingProductObserver);
        }
        mLiveDataItem = ShoppingListRepository.getInstance()
                .getShoppingListItem(mItem.getItemNo(), mItem.getItemType());
        if (mLiveDataItem != null) {
            mLiveDataItem.observeForever(mItemObserver);
        }
    }

    private void removeObservers() {
        if (mLiveDataWatchProduct != null) {
            mLiveDataWatchProduct.removeObserver(mWatchingProductObserver);
            mLiveDataWatchProduct = null;
        }
        if (mLiveDataItem != null) {
            mLiveDataItem.removeObserver(mItemObserver);
            mLiveDataItem = null;
        }
    }

    /**
     * The cabinet number comes from the presentation group code and is hidden when that code is
     * empty or the row is collected.
     */
    private void showCabinetNumber() {
        String cabinetNumber = mItem.getPresentationGroupCodeEn();
        if (TextUtils.isEmpty(cabinetNumber) || mItemViewModel.isCollected()) {
            mProductCabinetNbr.setVisibility(GONE);
        } else {
            mProductCabinetNbr.setText(cabinetNumber);
            mProductCabinetNbr.setVisibility(VISIBLE);
        }
    }

    /**
     * NORMAL shows the card and back panels and hides the undo view, and GET_IT_BACK shows the
     * undo view. FEEDBACK shows the question with the quantity text only when the quantity is
     * above 0; if formatting fails, the title keeps its earlier text.
     */
    private void updateState(ItemState itemState) {
        mFrontView.setVisibility(itemState == ItemState.NORMAL ? View.VISIBLE : View.INVISIBLE);
        mBackLeft.setVisibility(itemState == ItemState.NORMAL ? View.VISIBLE : View.GONE);
        mBackRight.setVisibility(itemState == ItemState.NORMAL ? View.VISIBLE : View.GONE);
        mUndoView.setVisibility(itemState == ItemState.GET_IT_BACK ? View.VISIBLE : View.GONE);
        if (itemState == ItemState.FEEDBACK) {
            String text;
            if (mItemQuantity > 0) {
                try {
                    text = getContext().getString(R.string.there_are_on_your_list_did_you_collect_all, String.valueOf(mItemQuantity));
                    mSprTitle.setText(text);
                } catch (UnknownFormatConversionException e) {
                    Timber.e(e);
                }
                mSprQuestion.setVisibility(View.VISIBLE);
            } else {
                mSprQuestion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes any earlier collapse: performDismissSLItem leaves the height at 1 and the view GONE,
     * so a reused view gets WRAP_CONTENT and VISIBLE again.
     */
    private void updateViewState() {
        updateState(ItemState.NORMAL);
        mFrontView.setTranslationX(0);
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Acts only when the undo view is still visible, returning the panels to NORMAL.
     */
    private void resetState() {
        if (mUndoView.getVisibility() == View.VISIBLE) {
            updateState(ItemState.NORMAL);
        }
    }

    private void setViewTransientState(boolean isTransientState) {
        ViewCompat.setHasTransientState(this, isTransientState);
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    /**
     * Does nothing before inflation, when the holder does not exist yet.
     */
    public void cleanup() {
        if (mShoppingListItemViewHolder == null) {
            return;
        }
        mShoppingListItemViewHolder.cleanup();
    }

    /**
     * Example: list quantity 2 with 9 already in the cart gives 11; if that exceeds
     * Util.getMaximumQuantity(), a toast is shown and nothing is added. Otherwise the item is
     * tagged with its screen and sent to addItemToBag. The callback shows the confirmation dialog
     * on a true result while the activity is not finishing, and a failure toast on any other
     * result.
     */
    private void addProduct() {
            showLoader();
            mItem.setQuantity(String.valueOf(mItemQuantity));
            int mCartItemQuantity;
            try {
                mCartItemQuantity = mItemQuantity + mShoppingCartManager.getItemQuantityOfProductInCart(mItem.getItemNo());
                if (mCartItemQuantity > Util.getMaximumQuantity()) {
                    UiUtil2.showCustomToast(R.string.quantity_max_msg, getContext());
                    hideLoader();
                    return;
                }
                mItem.setScreen( "shopping_list" );
                mShoppingCartManager.addItemToBag(mItem,false, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean avail, Exception handleException) {
                        try {
                            hideLoader();
                            if (avail != null && avail && !((AppCompatActivity) getContext()).isFinishing()) {
                                dialogShoppingCart();
                            } else {
                                UiUtil2.showCustomToast(R.string.failed_add_product_cart, getContext());
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception thrown before the asynchronous call restores the button and shows
                // the failure toast.
                Timber.e("Some Exception Occured!");
                hideLoader();
                UiUtil2.showCustomToast(R.string.failed_add_product_cart, getContext());
            }
        }

    /**
     * While an add request runs, the label is cleared, the icon replaced by a spinner and the
     * button made unclickable; hideLoader undoes each of these steps.
     */
    private void showLoader() {
        progressAddToCart.setVisibility(View.VISIBLE);
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(View.GONE);
        mAddToBagButton.setClickable(false);
    }

    private void hideLoader() {
        progressAddToCart.setVisibility(View.GONE);
        tvAddToCart.setText(getResources().getString(R.string.add_to_shopping_cart));
        ivAddToCart.setVisibility(View.VISIBLE);
        mAddToBagButton.setClickable(true);
    }

    /**
     * Confirmation naming the added product; its primary button posts a ShoppingCartEvent on the
     * bus for whichever component handles it.
     */
    private void dialogShoppingCart() {

        String title = getContext().getString(R.string.view_your_shopping_cart);
        String content = String.format(getContext().getString(R.string.product_added_successfully), mItem.getProductName());
        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(getContext(), title, content);
        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                BusHelper.post(new ShoppingCartEvent());
            }
        });
        customPopUpBuilder.build().show();
    }

}
