/*
 * Shows one product's detail page: an image pager, name and type, prices and badges, stock and
 * aisle location, ratings, and buttons that add the item to a shopping list, a cart or a
 * scan-and-go basket. The product comes either through a shared app cache, which the newInstance
 * factories fill and onAttach empties, or through a product-info request whose callback makes the
 * item current and then asks for stock. The stock callback repaints through refreshUI. refreshUI
 * rebuilds the pager and calls refreshValues, which fans out into refreshPrice, setStockInfo and
 * the measurement, fee and disclaimer helpers. The favourite store is copied into mStoreID and
 * mStoreName, and onResume fetches again when that store has changed. An event-bus handler,
 * registered only between onResume and onPause, turns option-change and PDF events into a variant
 * request or a download.
 */
package com.selravik.product;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.EnergyInfoActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.config.model.Share;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.FeeDialogFragment;
import com.selravik.kompis.base.products.ProductPresentationUtil;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.Demand;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.ItemRef;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemCustomerBenefit;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.scanGo.AppCacheScanGo;
import com.selravik.kompis.base.scanGo.CallScanSyncApi;
import com.selravik.kompis.base.scanGo.ScanGoInfo;
import com.selravik.kompis.base.scanGo.ScanUtils;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.AppTempStateCache;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDownloadManager;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingListDialog;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity;
import com.selravik.product.analytics.ProductAnalytics;
import com.selravik.product.event.OpenPDFEvent;
import com.selravik.product.event.OptionChangedEvent;
import com.selravik.product.ratings.ProductRatingsAndReviewsActivity;
import com.selravik.product.ratings.model.ProductRating;
import com.selravik.product.recommendation.RecommendedProductController;
import com.selravik.product.stores.StoreListActivity;
import com.selravik.product.util.ProductClickEventHelper;
import com.selravik.product.view.CustomImagePageIndicator;
import com.selravik.product.view.funkychunks.FunkyChunkLayout;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.storeapp.scanandshop.ui.AddToScanAndShopBottomBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ProductDetailsFragment extends ContentFragment {

    /**
     * Fragment tags and saved-state keys. The popup tags let onStart, showBuyOnlinePopUp and
     * showChildProductDialog find a dialog that the child fragment manager restored after
     * recreation, instead of stacking a second copy on top of it.
     */
    private static final String CHILD_PRODUCT_POPUP = "CHILD_PRODUCT_POPUP";
    private static final String SUBCHILD_POPUP = "SUBCHILD_POPUP";
    private static final String BUY_ONLINE_POPUP = "BUY_ONLINE_POPUP";
    private static final String PRODUCT_INDEX = "PRODUCT_INDEX";
    private static final String PRODUCT_IMAGE = "productimage.jpg";
    private static final String VARIATION_PRODUCT_ID = "VARIATION_PRODUCT_ID";
    private static final String COLLECTED_POPUP = "COLLECTED_POPUP";
    private static final String VARIATION_ITEM_KEY = "VARIATION_ITEM_KEY";
    private static final String VARIATION_CHANGE_IN_PROCESS = "VARIATION_CHANGE_IN_PROCESS";
    private static final String FROM = "FROM";
    private static final String WEEE = "WEEE";
    private static final String EXCL_LIGHT_SOURCE_S = "Excl light source/s";
    /**
     * Request code that onRequestPermissionsResult matches for the storage permission asked for in
     * downloadPdf; results with any other code are only logged.
     */
    private static final int PERMISSION_REQUEST_CODE = 3153;
    private static final String HYPHEN = " - ";

    /**
     * Converting 100 microseconds to milliseconds truncates to 0, so setOptionChanged posts its
     * scroll-to-top runnable with no added delay. It still runs after the current message, once
     * the repaint that triggered it has finished.
     */
    protected static final long OPTION_CHANGED_DELAY = TimeUnit.MICROSECONDS.toMillis(100);

    /**
     * Formatted with Locale.US so the joined string never depends on the device locale. It must
     * equal the authority of a FileProvider declared for the app, because
     * FileProvider.getUriForFile in shareImage throws when no provider has that authority.
     */
    private static final String FILE_PROVIDER_AUTHORITY =
            String.format(Locale.US, "%s%s", "com.selravik.ikano.store", ".fileprovider");
    /**
     * Public keys shared with the ratings screen: setRatingClickListener writes them as intent
     * extras. PRODUCT_ID and PRODUCT_TYPE are also the argument keys that the id-based newInstance
     * writes and that onAttach reads.
     */
    public static final String PRODUCT = "PRODUCT";
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String PRODUCT_NAME = "PRODUCT_NAME";
    public static final String PRODUCT_NBR_REVIEWS = "PRODUCT_NBR_REVIEWS";
    public static final String PRODUCT_RATING = "PRODUCT_RATING";
    public static final String PRODUCT_RATING_DISPLAY_VALUE = "PRODUCT_RATING_DISPLAY_VALUE";
    public static final String PRODUCT_IMAGE_URL = "PRODUCT_IMAGE_URL";
    public static final String RETAIL_ITEM_KEY = "RETAIL_ITEM_KEY";
    public static final int TWO_HUNDRED_FIFTY_SIX = 256;

    // mProgressBar is for Feed loading and Offer Loading, progressLayout for change article
    protected RichProgressAnimation mProgressBar;
    protected View mChangeStateProgressBarLayout;
    protected RichProgressAnimation mChangeStateProgressBar;
    protected AppCompatActivity mParent;
    /**
     * True when the screen was opened from the shopping list. In that mode the cart button is
     * hidden, the list button marks the item collected instead of adding it, quantity comes from
     * the stored list row, and a variant change swaps the list row.
     */
    protected boolean mFromSL;
    /**
     * Set by applyOptionChanged and reported with the page view. setOptionChanged reads it to
     * scroll back to the top, and its runnable clears it.
     */
    protected boolean mIsOptionChanged;
    protected NestedScrollView mContentLayout;
    /**
     * Item number of the shown product. onAttach takes it from the cached item or the arguments,
     * saved state restores it, and applyOptionChanged compares against it to skip re-requesting
     * the variant already on screen.
     */
    public String mProductId;
    protected CustomImagePageIndicator mIndicator;
    protected RatingComponent mRatingComponent;
    /**
     * Image page to restore in the pager. onPause copies it from the indicator, updateViewPager
     * sets it directly, and a variant change resets it to 0.
     */
    protected int mViewPagerCurrentPage;
    /**
     * True until the first right-to-left jump to the last image in setPagerCurrentItem, so that
     * jump happens only once per fragment.
     */
    protected boolean mIsAlreadyIndexed = true;
    protected CoordinatorLayout mRootView = null;
    protected ViewPager mPager;
    private String mCurrencySymbol;
    private TextView mColorDimenCabinet;
    private TextView mBuyOnlineText;
    private View mBuyOnlineTopDivider;
    private TextView mTitleDisclaimer;
    private TextView mTitleTextView;
    private TextView mArticleNumber;
    private TextView mType;
    private TextView mName;
    private TextView mNameGlobal;
    private ImageView mNew;
    private TextView mNewText;
    private ImageView mNLP;
    private TextView mNLPText;
    private TextView mPriceValue;
    private TextView mGPR;
    private TextView mIncludingFee;
    private View mMaximumRetailPriceGroup;
    private TextView mMaximumRetailPriceValue;
    private TextView mRegPriceValidTime;
    private TextView mWarning;
    private TextView mProductItemQty;
    private ImageView mEnergyClassFlag;
    private TextView mEnergyClassFlagNew;

    private TextView mFamilyPriceText;
    private TextView mRegularPriceUnit;
    private TextView mFamilyPriceUnit;
    private TextView mLocalOfferStoreName;
    private TextView mFamilyPriceValidTime;

    protected ProductDetailImagePagerAdapter mViewPagerAdapter;
    private WelcomeScreenActions mWelcomeScreenActions;

    private View mPreviousPriceGroup;
    private TextView mPreviousPriceText;
    private TextView mPreviousPriceValue;
    protected int mScreenWidth;
    protected Share mShare;
    private LinearLayout mBtnWishlist;
    private ImageView ivAddToWishlist;
    private TextView tvAddToWishlist;
    private LinearLayout mBtnCartLayout;
    private ImageView ivAddToCart;
    private TextView tvAddToCart;
    private TextView tvInclVat;
    private ProgressBar progressAddToCart;
    private ProgressBar progressAddToWishlist;
    private TextView tvMinQtyLabel;
    private TextView tvDiscount;
    private TextView tvTopSeller;
    private TextView tvLimitedEdition;
    private TextView tvGurantee;
    private TextView tvGuranteeInYears;
    private TextView tvLastChanceToBuy;
    private TextView tvShowLastChanceUptoDate;
    private ConstraintLayout clGuranteeTag;
    // Variables for Stock and Art location.
    private View mStockItemView;
    private TextView mStockMenuInfo;
    private TextView mStockTimeMenuInfo;
    private TextView mStockThirdLine;
    private TextView mSPRProductLocationLink;
    private View mArtLocation;
    private TextView mStockSeeLocation;
    private TextView artDepartmentName;
    private ConstraintLayout foodTypeContainer;
    private TextView foodTypeInfo;

    private String mStoreID;
    private String mStoreName;

    private String mDownloadPfdUrl;
    private StoreOffer mStoreOfferItem;
    private FunkyChunkLayout mFunkyChunkLayout;
    private CustomInformationPopUp mAlertPopup;
    private CustomPopUp mCollectedPopUp;
    private IkeaDialogFragment mBuyOnlinePopUp;
    /**
     * True while the variant loader covers the screen. mServiceCallback then reports failures with
     * a toast instead of only hiding the main progress bar.
     */
    private boolean mIsNeedDisableBgUi;
    /**
     * True from applyOptionChanged until mServiceCallback finishes. It is saved with the instance
     * state so onResume can send the variant request again after recreation.
     */
    private boolean mIsVariationLoading;
    private RetailItemCommunication mRetailItemCommunication;
    /**
     * Last variant requested. Kept for the replay in onResume and written to saved state together
     * with the loading flag.
     */
    private ItemRef mItemRef;
    private String mProductType;
    private boolean mIsTitleDisclaimer;
    private boolean mFromScanAndShop;
    private AddToScanAndShopBottomBar mAddToScanAndShopBottomBar;
    private Button changeStoreBtn;
    /**
     * Quantity shown in the picker and used for list and cart adds. The list-row observer sets it
     * to the stored quantity in list mode and to 1 elsewhere, and the cart button replaces it with
     * the last picked value before adding.
     */
    private int mQuantity;
    private EventHandler mEventHandler;
    /**
     * Read in onCreateTask to decide whether a guest cart session must be opened for a logged-out
     * user.
     */
    User user;
    private boolean mFromScan;
    /**
     * Set at the end of manageAddToCartForScan, so the full-serve dialog shows on the first pass
     * only and not on every repaint.
     */
    private boolean pipScreenLoadedForScan = false;
    private ShoppingCartManager mShoppingCartManager;
    /**
     * Shopping-list row observed for the current item. setRetailItemCommunication removes its
     * observers and replaces it whenever a new item becomes current.
     */
    private LiveData<ShoppingListItemEntity> mItemLiveData;
    /**
     * Supplied by setDataForScan. The cart button calls it after writing the new quantity into the
     * scan basket.
     */
    private CallScanSyncApi callScanSyncApi;
    /**
     * Created in onViewCreated. It is passed to the list-add helper and watched by the wishlist
     * observer, which opens the list chooser or the added dialog.
     */
    private FavouriteListViewModel favouriteListViewModel;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private Context context;

    /**
     * Opens the full-screen gallery at the tapped index. The list is copied into an ArrayList so
     * the intent can carry it as a serializable extra. The null check only logs and does not stop
     * the launch. The result comes back in onActivityResult.
     */
    protected ProductDetailImagePagerAdapter.ProductDetailImageCallBack mProductImageAdapterClicked =
            new ProductDetailImagePagerAdapter.ProductDetailImageCallBack() {
                @Override
                public void mediaSelected(List<RetailMedia> items, int index, View v) {
                    if (mRetailItemCommunication == null) {
                        Timber.e(new IllegalStateException("Impossible selection made"));
                    }
                    Intent intent = new Intent(mParent, EnlargeImagesActivity.class);
                    intent.putExtra("BUNDLE_KEY_RETAIL_MEDIA_ITEMS", new ArrayList<>(items));
                    intent.putExtra("BUNDLE_KEY_SELECTED_INDEX", index);
                    UsageTracker.i().zoomProductImage();
                    startActivityForResult(intent, EnlargeImagesActivity.REQUEST_CODE);
                }
            };
    /**
     * Used only when setupView found no cached store list and started a fetch. After the fetch it
     * reads the now-cached list and shows the change-store button only with more than one store,
     * while the fragment is attached and has a context, and outside scan mode. Exceptions while
     * doing so are logged.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback =
            new ServiceCallback<ArrayList<StoreRef>>() {
                @Override
                public void done(final ArrayList<StoreRef> storeRefs, Exception e) {
                    Timber.d("callback done: %s", storeRefs);
                    if (storeRefs != null && !storeRefs.isEmpty()) {
                        try {
                            ArrayList<StoreRef> stores = StoreManager.getInstance().getCachedStores();
                            if (stores != null && stores.size() > 1 && isAdded()
                                && getContext() != null && !isOpenPIPFromScan) {
                                changeStoreBtn.setVisibility(View.VISIBLE);
                                changeStoreBtn.setText(UiUtil2.fromHtml(getContext().getString(R.string.change_store_btn_text)));
                                changeStoreBtn.setOnClickListener(mOnClickListener);
                            }
                        } catch (Exception ex){
                            Timber.e(ex);
                        }
                    }
                }
            };

    /**
     * Merges fresh stock data into the current item and repaints through refreshUI. An empty stock
     * list, a null response or no current item leaves the screen untouched. For SPR items with
     * child items, the child stock and location are updated first so that the repaint shows them.
     */
    private final ServiceCallback<StockAvailabilityResponse> mStockAvailabilityServiceCallBack =
            new ServiceCallback<StockAvailabilityResponse>() {
                @Override
                public void done(StockAvailabilityResponse stockAvailabilityParam, Exception e) {
                    if (stockAvailabilityParam != null && !stockAvailabilityParam.getStockAvailability().isEmpty()) {
                        if (mRetailItemCommunication != null) {
                            Timber.i("New Stock info the available");
                            mRetailItemCommunication.setStockAvailability(stockAvailabilityParam);
                            if (mRetailItemCommunication != null &&
                                    "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType()) &&
                                    RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)) {
                                ShoppingListUiUtil.updateChildStockAndLocation(mRetailItemCommunication);
                            }
                            refreshUI(mRetailItemCommunication);
                        }
                    }
                }
            };

    /**
     * Started from refreshValues when local offers are supported. Any non-null response redraws
     * only the price block, because refreshPrice reads mStoreOfferItem, not the whole screen.
     */
    private final ServiceCallback<LocalOfferResponse> mUpdateNwpOfferCallback =
            new ServiceCallback<LocalOfferResponse>() {
                @Override
                public void done(LocalOfferResponse localOfferResponse, Exception e) {
                    if (localOfferResponse != null && mRetailItemCommunication != null) {
                        refreshPrice(mRetailItemCommunication);
                    }
                }
            };

    /**
     * Listener for the collect-each-package popup. The primary button calls openIncludeView on the
     * chunk layout with false and true, and the secondary button does nothing.
     */
    private final CustomInformationPopUp.CustomPopUpClickListener mPopupClickListener =
            new CustomInformationPopUp.CustomPopUpClickListener() {
                @Override
                public void onSecondaryBtnClick() {
                }

                @Override
                public void onPrimaryBtnClick() {
                    mFunkyChunkLayout.openIncludeView(false, true);
                }
            };
    /**
     * Handles product-info results both for the first load from onResume and for variant changes,
     * and uses only the first element of the list. A missing item or an empty item number counts
     * as a failure: with the variant loader up the user gets a toast, otherwise the main spinner
     * is hidden. On success the item becomes current, its local offer is looked up, the page view
     * is reported, and stock is requested; the repaint happens in that stock callback.
     */
    private final ServiceCallback<List<RetailItemCommunication>> mServiceCallback =
            new ServiceCallback<List<RetailItemCommunication>>() {
                @Override
                public void done(List<RetailItemCommunication> items, final Exception e) {
                    RetailItemCommunication item = items != null && !items.isEmpty() ? items.get(0) : null;
                    Timber.i("mServiceCallback RetailItemCommunication: %s", item);
                    if (item != null) {
                        Timber.i("RetailItemCommunication Item Number: %s", item.getItemNo());
                        if (TextUtils.isEmpty(item.getItemNo())) {
                            if (mIsNeedDisableBgUi) {
                                UiUtil2.showCustomToast(
                                        R.string.sorry_the_chosen_product_seem_not_to_be_available_at_the_moment_please_choose_other_options_or_try_again_later,
                                        mParent);
                            } else {
                                mProgressBar.hide();
                            }
                        } else {
                            if (!ConnectivityUtil.isConnectionAvailable(mParent)) {
                                ConnectionUIUtil.showNetworkToast(mParent, true);
                            }
                            // The type and child check reads the previous current item, while the
                            // update is applied to the new item. On a first load there is no
                            // previous item, so this step is skipped.
                            if (mRetailItemCommunication != null &&
                                    "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType()) &&
                                    RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)) {
                                ShoppingListUiUtil.updateChildStockAndLocation(item);
                            }
                            // setRetailItemCommunication may keep the old item in scan-and-shop
                            // mode, so the lines below read the field rather than the item
                            // argument.
                            setRetailItemCommunication(item);
                            mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                                    .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                            boolean isStoreOfferAvailable = mStoreOfferItem != null
                                    && mStoreOfferItem.getStoreOfferCommunicationPriceType() != null;
                            UsageTracker.i().pipPageViewed(mRetailItemCommunication, !mFromSL,
                                    AppConfigManager.getInstance().getFavStore(), mFromSearch, mFromScan,
                                    mProductListIndex, mIsOptionChanged,
                                    mStoreOfferItem != null,
                                    isStoreOfferAvailable &&
                                            "FAMILY".equalsIgnoreCase(mStoreOfferItem.getStoreOfferCommunicationPriceType()));

                            // mProductId follows the loaded item only when a store name is known.
                            if (mStoreName != null) {
                                mProductId = mRetailItemCommunication.getItemNo();
                            }
                            // The stock callback does the repaint, so the screen still shows the
                            // old data until this request returns.
                            ProductService.getInstance()
                                    .getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID,
                                            mRetailItemCommunication);
                        }
                    } else {
                        if (mIsNeedDisableBgUi) {
                            UiUtil2.showCustomToast(
                                    ConnectivityUtil.isConnectionAvailable(mParent)
                                            ? R.string.sorry_the_chosen_product_seem_not_to_be_available_at_the_moment_please_choose_other_options_or_try_again_later
                                            : R.string.network_error,
                                    mParent);
                        } else {
                            mProgressBar.hide();
                        }
                        UsageTracker.i().formError("getproductinfo");
                        hideLoader();
                    }
                    // Cleared on every outcome, so onResume does not replay a variant request that
                    // has already finished.
                    mIsVariationLoading = false;
                }
            };
    /**
     * Receives the list the user picked in the list chooser. The bag name and id are stored as the
     * selected bag, and a failure to store them is only logged. Then either a deletion toast or
     * the added-to-list dialog is shown. Cancelled results and results without data do nothing.
     */
    private final ActivityResultLauncher<Intent> selectFavouriteLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String bagName = data.getStringExtra("BAG_NAME");
                String bagId = data.getStringExtra("BAG_ID");
                boolean wasActionDeleted = data.getBooleanExtra("IS_DELETE_ACTION", false);
                try {
                    IkeaAppManager.setSelectedBagName(bagName);
                    IkeaAppManager.setSelectedBagId(bagId);
                } catch (Exception e) {
                    try {
                        Timber.e(e);
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }

                // The chooser reports through IS_DELETE_ACTION whether the pick removed the item
                // instead of adding it; the flag defaults to false.
                if (wasActionDeleted) {
                    //Show toast item was deleted to selected list
                    String sharedName = context.getString(R.string.item_was_deleted_to, bagName);
                    Toast.makeText(context, sharedName, Toast.LENGTH_LONG).show();
                } else {
                    ProductClickEventHelper.INSTANCE.dialogShoppingList(requireContext(), mWelcomeScreenActions, bagName);
                }
            }
        }
    });
    /**
     * One listener serves the location link, the list button, the quantity field, the price-info
     * button, the cart button and the change-store button, and it dispatches on the view id. A
     * click from a view whose id matches none of these branches does nothing.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.spr_product_location_link) {
                UsageTracker.i().seeProductLocation();
                mFunkyChunkLayout.openIncludeView(true, false);
            } else if (viewId == R.id.collected_btn) {
                if (mRetailItemCommunication == null) {
                    return;
                }
                ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();
                // In list mode the list button collects the item instead of adding it. Items that
                // are not SPR are marked collected, tracked with the current quantity, and the
                // screen closes.
                if (mFromSL) {
                    Timber.i("collected_btn clicked");
                    String productNo = mRetailItemCommunication.getItemNo();
                    String productType = mRetailItemCommunication.getItemType();
                    // SPR items are not marked here; the user is reminded to collect each package,
                    // unless the item is already collected.
                    if (!"SPR".equalsIgnoreCase(productType)) {
                        shoppingListRepository.updateCollectItem(productNo, productType,
                                true);
                        mRetailItemCommunication.getQuantity();
                        mRetailItemCommunication.getPrice();
                        UsageTracker.i().handleCollected(mRetailItemCommunication,
                                shoppingListRepository.getShoppingBagId(), "mini pip", true,
                                mQuantity);

                        UsageTracker.i().setBackPressed();
                        mParent.finish();
                        return;
                    }
                    // We are choosing the sub item
                    if (!TextUtils.isEmpty(productNo) &&
                            shoppingListRepository.isProductCollected(productNo, productType)) {
                        // Already Collected
                        UiUtil2.showCustomToast(R.string.this_product_has_already_been_collected, mParent);
                    } else {
                        showChildProductDialog();
                    }
                } else {
                    // The sync warning does not stop the add; the add below runs anyway.
                    if (!UiUtil2.isSyncSLWorking()) {
                        UiUtil2.showCustomToast(R.string.synchronize_disable_message, mParent);
                    }
                    String productNo = mRetailItemCommunication.getItemNo();
                    String productType = mRetailItemCommunication.getItemType();
                    int currentQuantity = shoppingListRepository.getItemQuantity(productNo, productType);

                    // The cap covers what is already on the list plus the new amount. If the cap
                    // were 10 and 7 were listed, picking 4 gives 11 and is refused, while picking
                    // 3 gives 10 and passes.
                    if (mQuantity + currentQuantity > Util.getMaximumQuantity()) {
                        Timber.i("The order quantity for product is limited to %d units", Util.getMaximumQuantity());
                        UiUtil2.showCustomToast(R.string.quantity_max_msg, mParent);
                        return;
                    }

                    // check duplicates
                    if (!TextUtils.isEmpty(productNo) && shoppingListRepository.isProductCollected(
                            productNo,
                            productType)) {
                        // Duplicate check: an item already collected on the list shows the
                        // collected popup instead of being added again.
                        Timber.i("Item already collected");
                        showCollectedPopUp();
                    } else {
                        // Both methods are empty, so this screen does not react through this
                        // listener; the launcher and the view model are passed to the helper next
                        // to it.
                        ProductListClickListener clickListener = new ProductListClickListener() {
                            @Override
                            public void addToShoppingCart(int position, RetailItemCommunication item) {

                            }

                            @Override
                            public void addToShoppingList(int position, RetailItemCommunication item) {

                            }
                        };
                        ProductClickEventHelper.INSTANCE.addToShoppingList(-1, mRetailItemCommunication, requireContext(),
                                clickListener, selectFavouriteLauncher, favouriteListViewModel);
                        UsageTracker.i().addToSL(mFromSL, mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), mQuantity);
                    }
                }
            } else if (viewId == R.id.product_qty) {
                if (getActivity() != null) {
                    // Scan mode replaces the per-product cart maximum with the global cap. The
                    // picked value goes through handleQuantityPicked, which also updates the list
                    // row in list mode.
                    int maxQtyForBuyNow = ShoppingCartManager.getMaxQty(mRetailItemCommunication);
                    if (isOpenPIPFromScan) {
                        maxQtyForBuyNow = Util.getMaximumQuantity();
                    }
                    IkeaQuantityPickerDialogHelper.createNumberPickerDialog(getActivity(), -1, maxQtyForBuyNow, mQuantity, mFromSL, newVal -> {
                        Timber.d("New value: %d", newVal);
                        handleQuantityPicked(newVal);
                    }).show();
                }
            } else if (viewId == R.id.product_maximum_retail_price_info_button) {
                AlertDialog.Builder b = new AlertDialog.Builder(context);
                b.setTitle(R.string.product_price_maximum_retail_price_info_title);
                b.setMessage(R.string.product_price_maximum_retail_price_info_message);
                b.setPositiveButton(R.string.ok, null);
                b.show();
            } else if (viewId == R.id.btn_add_to_cart_layout) {
                // Scan-and-go path. Full-serve items cannot be added, and the button shows a
                // co-worker hint set in manageAddToCartForScan. Otherwise the quantity is written
                // into the item, the scan basket is updated, and a sync is started for mProductId.
                if (isOpenPIPFromScan) {
                    ScanUtils.ProductTypes productType = ScanUtils.INSTANCE.identifyScanItem(mRetailItemCommunication);
                    if (productType == ScanUtils.ProductTypes.SCAN_FULL_SERVE) {
                        return;
                    }
                    mRetailItemCommunication.setQuantity(String.valueOf(mQuantity));
                    AppCacheScanGo.Companion.getInstance().updateRetailItemCom(mRetailItemCommunication, mQuantity, true);
                    callScanSyncApi.callSyncApi(mProductId);
                    if (mRetailItemCommunication.getItemNo() != null) {
                        ScanAndGoAnalytics.trackScanTimeSpent("sng_add_to_cart", "", mRetailItemCommunication.getItemNo());
                    }
                } else {
                    if (NetworkUtil.isConnectionAvailable(getActivity())) {
                        // The cart uses the last value picked in the quantity dialog, which starts
                        // at 1, not the quantity the list observer set.
                        mQuantity = oldPickerQtyValue;
                        mRetailItemCommunication.setQuantity(String.valueOf(mQuantity));
                        String productNo = mRetailItemCommunication.getItemNo();
                        int currentQuantity = mShoppingCartManager.getItemQuantityOfProductInCart(productNo);

                        // Same cap rule as for the list, counted against the quantity already in
                        // the cart.
                        if (mQuantity + currentQuantity > Util.getMaximumQuantity()) {
                            Timber.i("The order quantity for product is limited to %d units", Util.getMaximumQuantity());
                            UiUtil2.showCustomToast(R.string.quantity_max_msg_cart, mParent);
                        } else {
                            // A product with a minimum quantity goes through a confirmation sheet
                            // whose primary button raises the quantity to that minimum before
                            // adding. A product flagged for the maximum sheet shows that sheet and
                            // is not added here. Any other product is added at once.
                            boolean hasMinQty = ShoppingCartManager.isMinQtyRequiredForProduct(mRetailItemCommunication);

                            if (hasMinQty) {
                                IkeaDialogFragment.IkeaClickListener listener = new IkeaDialogFragment.IkeaClickListener() {
                                    @Override
                                    public void onPrimaryBtnClick(Activity activity) {
                                        //Added minqty for product.
                                        mQuantity = ShoppingCartManager.getMinQty(mRetailItemCommunication);
                                        addProduct();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onSecondaryBtnClick(Activity activity) {

                                    }
                                };

                                ShoppingCartManager.getInstance().checkMinQty(listener, getChildFragmentManager(), mRetailItemCommunication);
                            } else if (ShoppingCartManager.isShowMaxQtyBottomSheet(mRetailItemCommunication)) {
                                ShoppingCartManager.getInstance().checkMaxQty(getChildFragmentManager(), mRetailItemCommunication);
                            } else {
                                addProduct();
                            }
                        }
                    } else {
                        ConnectionUIUtil.showNetworkToast(getActivity(), false);
                    }
                }
            } else if (viewId == R.id.change_store_button) {
                // Opens the store list with the current item attached and slides it up over this
                // screen.
                Intent intentStoreList = new Intent(mParent, StoreListActivity.class)
                        .putExtra("RetailItemCommunication", mRetailItemCommunication);
                startActivity(intentStoreList);
                mParent.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade);
            }
        }
    };

    /**
     * Shows the cart spinner and locks the button, pre-fetches recommendations for the item, and
     * adds mQuantity of it to the cart. When the add succeeds the recommendations dialog takes
     * over the spinner; when it fails the spinner is hidden and a toast appears. The label comes
     * back in both cases, but only while the fragment is still attached. Exceptions are logged.
     */
    private void addProduct() {
        progressAddToCart.setVisibility(View.VISIBLE);
        hideAddToCartButtonLabel();
        mRetailItemCommunication.setQuantity(String.valueOf(mQuantity));
        if (this.mRetailItemCommunication != null && this.mRetailItemCommunication.getItemNo() != null) {
            RecommendedProductController.INSTANCE.getRecommendedProducts(this.mRetailItemCommunication.getItemNo());
        }
        try{
            if (getActivity() != null) {
                // Tags the item with the screen name before the cart request sends it.
                mRetailItemCommunication.setScreen("pip");

                mShoppingCartManager.addItemToBag(mRetailItemCommunication, mFromNotificationCLick, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean result, Exception e) {
                        try {
                            if (isAdded()) {
                                showAddToCartButtonLabel();
                                if (result != null && result) {
                                    dialogShoppingCart();
                                } else {
                                    progressAddToCart.setVisibility(View.GONE);
                                    UiUtil2.showCustomToast(R.string.failed_add_product_cart, context);
                                }
                            }
                        } catch (Exception ex) {
                            progressAddToCart.setVisibility(View.GONE);
                            Timber.e(ex);
                        }
                    }
                });
            }
        }catch (Exception e){
            Timber.e("Some Exception Occured!");
        }

    }

    /**
     * Restores the label, icon and clickability that hideAddToCartButtonLabel removed. It is
     * skipped once the fragment has lost its activity.
     */
    private void showAddToCartButtonLabel() {
        if (getActivity() != null) {
            tvAddToCart.setText(getActivity().getResources().getString(R.string.add_to_shopping_cart));
            mBtnCartLayout.setClickable(true);
            ivAddToCart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blanking the label and turning off clicks stops a second tap from starting another add while
     * one is in flight.
     */
    private void hideAddToCartButtonLabel() {
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(View.GONE);
        mBtnCartLayout.setClickable(false);
    }

    /**
     * The label is set only while a context is attached; clickability and the icon are restored
     * either way.
     */
    private void showAddToWishlistButtonLabel() {
        mBtnWishlist.setClickable(true);
        if (context != null)
            tvAddToWishlist.setText(context.getResources().getString(R.string.add_to_shopping_list));
        ivAddToWishlist.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showAddToWishlistButtonLabel: it locks the list button and hides its label
     * and icon.
     */
    private void hideAddToWishlistButtonLabel() {
        mBtnWishlist.setClickable(false);
        tvAddToWishlist.setText("");
        ivAddToWishlist.setVisibility(View.GONE);
    }

    /**
     * In a right-to-left locale the first call jumps to the last image; later calls, and all calls
     * in other locales, restore mViewPagerCurrentPage. For example, with five images in such a
     * locale the first call selects page 4. An empty or null list leaves the pager as it is.
     */
    protected void setPagerCurrentItem(List<RetailMedia> retailItemMediaItems) {
        if (retailItemMediaItems != null && !retailItemMediaItems.isEmpty()) {
            if (LocaleUtil.isLanguageRTLSupported() && mIsAlreadyIndexed) {
                mViewPagerCurrentPage = retailItemMediaItems.size() - 1;
                mPager.setCurrentItem(mViewPagerCurrentPage);
                mIsAlreadyIndexed = false;
            } else {
                mPager.setCurrentItem(mViewPagerCurrentPage);
            }
        }
    }

    /**
     * Makes an item current. In list mode a changed variant replaces the old list row at the same
     * quantity. The product repository gets the item, the list-row observer is rebound to the new
     * item, and the item moves to the front of the recently viewed list. Null input is only
     * logged.
     */
    protected void setRetailItemCommunication(RetailItemCommunication retailItemCom) {
        if (retailItemCom == null) {
            Timber.w("RetailItemCommunication is null");
            return;
        }
        // In scan-and-shop mode the first item stays: later items are dropped, and when the kept
        // item has no stock data a stock request is sent for it.
        if (mRetailItemCommunication != null && mFromScanAndShop) {
            if (mRetailItemCommunication.getStockAvailability().getStockAvailability().isEmpty()) {
                ProductService.getInstance()
                        .getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID,
                                mRetailItemCommunication);
                Timber.w("Used Cached RetailItemCom for scanAndShop");
            }
            return;
        }
        Timber.d(
                "setRetailItemCommunication: %s, mFromSL: %b, mQuantity: %d, old item: %s",
                retailItemCom.getItemNo(),
                mFromSL,
                mQuantity,
                mRetailItemCommunication);
        // A variant change in list mode moves the list entry. For example, old 123/ART and new
        // 456/ART with quantity 2 delete the 123 row and store 456 with quantity 2. With quantity
        // 0, or the same number and type, nothing moves.
        if (mFromSL && mRetailItemCommunication != null) {
            String oldProductNo = mRetailItemCommunication.getItemNo();
            String oldType = mRetailItemCommunication.getItemType();
            Timber.d(
                    "Product changed in mini pip oldNo: %s, oldType: %s, new no: %s, type: %s",
                    oldProductNo,
                    oldType,
                    retailItemCom.getItemNo(),
                    retailItemCom.getItemType());
            // If the product changed
            if (!(TextUtils.equals(oldProductNo, retailItemCom.getItemNo()) &&
                    TextUtils.equals(oldType, retailItemCom.getItemType())) &&
                    mQuantity > 0) {
                // Then we need a new item
                Timber.d("Remove old item and add the new one");
                ShoppingListRepository.getInstance().deleteShoppingListItem(mRetailItemCommunication);
                ShoppingListRepository.getInstance().updateShoppingListItem(retailItemCom, mQuantity);
            }
        }
        mRetailItemCommunication = retailItemCom;
        ShoppingListProductRepository.getInstance().updateProduct(mRetailItemCommunication);
        if (mItemLiveData != null) {
            // Removing old observers first stops the previous item's row from resetting the
            // quantity or the button text after the item has changed.
            mItemLiveData.removeObservers(this);
        }
        mItemLiveData = ShoppingListRepository.getInstance()
                .getShoppingListItem(mRetailItemCommunication.getItemNo(),
                        mRetailItemCommunication.getItemType());
        if (mItemLiveData != null) {
            // Outside list mode each emission resets the quantity to 1. In list mode it takes the
            // stored quantity, or 1 when the row is gone, and the list button reads collected or
            // not yet collected.
            mItemLiveData.observe(this, shoppingListItemEntity -> {
                boolean isCollected = false;
                if (mFromSL) {
                    mQuantity = shoppingListItemEntity != null ? shoppingListItemEntity.getQuantity() : 1;
                    isCollected = shoppingListItemEntity != null && shoppingListItemEntity.isCollected();
                } else {
                    mQuantity = 1;
                    isCollected = false;
                }
                if (mFromSL) {
                    tvAddToWishlist.setText(isCollected ? R.string.collected : R.string.product_detail_collected);
                    ivAddToWishlist.setVisibility(View.GONE);
                }

                updateQuantityText();
            });
        }

        // Keep the recently viewed list, newest first, at most 25 items
        if (retailItemCom != null) {
            List<RetailItemCommunication> lastViewed = new ArrayList<>();
            if (IkeaAppManager.getRecentViewed() == null) {
                lastViewed.add(retailItemCom);
                IkeaAppManager.saveRecentViewed(lastViewed);
            } else {
                // indexOf relies on the item's equals. With a stored list [A, B, C], viewing B
                // gives position 1, so B is removed and reinserted as [B, A, C]; viewing a new D
                // gives [D, A, B, C].
                int pos = IkeaAppManager.getRecentViewed().indexOf(retailItemCom);
                if (pos < 0) {
                    lastViewed = IkeaAppManager.getRecentViewed();
                    lastViewed.add(0, retailItemCom);
                } else {
                    lastViewed = IkeaAppManager.getRecentViewed();
                    lastViewed.remove(pos);
                    lastViewed.add(0, retailItemCom);
                }

                // Each call adds one entry at most, so dropping a single entry from the end keeps
                // a list that held 25 or fewer before the call at 25 or fewer.
                if (lastViewed.size() > 25) {
                    lastViewed.remove(lastViewed.size() - 1);
                }

                IkeaAppManager.saveRecentViewed(lastViewed);
            }
        }

    }

    /**
     * Builds the fragment from an id and type alone, so onAttach finds nothing in the cache and
     * reads both from the arguments. The view is reported as type and id joined by a comma, for
     * example "ART,123", under the notification event when the source is a notification click.
     */
    public static ProductDetailsFragment newInstance(int index, String productId, String productType,
                                                     ApiHelper.From from) {

        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(PRODUCT_TYPE, productType);
        if (from == ApiHelper.From.NOTIFICATION_CLICK) {
            ProductAnalytics.productViewedFromNotification(productType + "," + productId);
        } else {
            ProductAnalytics.productViewed(productType + "," + productId);
        }

        return newInstance(bundle, index, from);
    }

    /**
     * Passes the whole item through the shared cache instead of the bundle; onAttach takes it out
     * and empties the cache. If the cache write fails, the error is only logged and the fragment
     * starts with an empty id and type, because this bundle carries neither.
     */
    public static ProductDetailsFragment newInstance(int index, RetailItemCommunication retailItemCom,
                                                     ApiHelper.From from) {

        Bundle bundle = new Bundle();

        try {
            List<RetailItemCommunication> list = new ArrayList<>();
            list.add(retailItemCom);
            AppCache.getInstance().updateRetailItemCom(list);
        } catch (IOException e) {
            Timber.e(e);
        }

        ProductAnalytics.productViewed(retailItemCom.getCompleteId());

        return newInstance(bundle, index, from);
    }

    /**
     * Same hand-off as above, with list index 0 and no view analytics.
     */
    public static ProductDetailsFragment newInstance(RetailItemCommunication retailItemCom, ApiHelper.From from) {
        Bundle bundle = new Bundle();

        try {
            List<RetailItemCommunication> list = new ArrayList<>();
            list.add(retailItemCom);
            AppCache.getInstance().updateRetailItemCom(list);
        } catch (IOException e) {
            Timber.e(e);
        }

        return newInstance(bundle, 0, from);
    }

    /**
     * Shared tail of the factories: it stores the list index and the source enum, which onAttach
     * turns into the mode flags.
     */
    private static ProductDetailsFragment newInstance(Bundle bundle, int index, ApiHelper.From from) {
        bundle.putInt(PRODUCT_INDEX, index);
        bundle.putSerializable(FROM, from);

        ProductDetailsFragment pdf = new ProductDetailsFragment();
        pdf.setArguments(bundle);
        return pdf;
    }

    private void showCollectedPopUp() {
        mCollectedPopUp.show();
    }

    /**
     * Loads another variant of the product. Empty item numbers and the item already shown are
     * ignored. Otherwise the option mode is reported, the old id is stored in the temporary cache,
     * the variant loader covers the screen, and product info is requested for the new item. In
     * list mode the request uses the favourite store's number, or an empty string when no
     * favourite store is set.
     */
    private void applyOptionChanged(ItemRef itemRef) {
        mItemRef = itemRef;
        // mItemRef is stored before this check, so even an ignored variant becomes the one that
        // onResume and saved state replay.
        if (TextUtils.isEmpty(itemRef.getItemNo()) || mProductId.equalsIgnoreCase(itemRef.getItemNo())) {
            // No need to process
            return;
        }

        // UsageTracker
        String mode = mFunkyChunkLayout.getOptionMode();
        if (mode != null) {
            UsageTracker.i().pipOptionChanged(mode);
        }

        AppTempStateCache.i().setTmpProductID(mProductId);
        // onPause marks this callback invalid and this method can run from the onResume replay or
        // a bus event, so it is marked valid again before the request.
        mServiceCallback.markValid();
        mIsVariationLoading = true;
        showLoader();
        String storeID;
        if (mFromSL) {
            StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
            storeID = storeRef != null ? storeRef.getStoreNo() : "";
        } else {
            storeID = mStoreID;
        }
        ProductService.getInstance()
                .getProductInfo(itemRef.getItemType(), itemRef.getItemNo(), storeID,
                        mServiceCallback, false);
        ProductAnalytics.productViewed(itemRef.getItemType() + "," + itemRef.getItemNo());
        mIsOptionChanged = true;
    }

    /**
     * Should run before onCreateView, because setStore in onCreateTask reads the flag to choose
     * the scan session's store. The flag also switches the quantity cap, the cart handling and the
     * change-store button.
     */
    public void setDataForScan(boolean isOpenPIPFromScan,CallScanSyncApi callScanSyncApi) {
        this.isOpenPIPFromScan = isOpenPIPFromScan;
        this.callScanSyncApi = callScanSyncApi;
    }

    /**
     * Setup run from onCreateView each time the view is built. It relies on mParent set in
     * onAttach. It reads the currency and screen width, opens a guest cart session for a
     * logged-out user when checkout is on, restores a variant id, builds the collected popup,
     * picks the store, and registers for scan-and-shop config.
     */
    protected void onCreateTask(Bundle savedInstanceState) {
        mEventHandler = new EventHandler();
        mCurrencySymbol = AppConfigManager.getCurrencySymbol();
        mScreenWidth = (int) UiUtil2.getScreenWidth(getActivity());
        mShoppingCartManager = ShoppingCartManager.getInstance();

        user = UserService.getInstance().getUser();
        if (!user.isLoggedIn() && AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
            getGuestSessionValues();
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(VARIATION_PRODUCT_ID)) {
                mProductId = savedInstanceState.getString(VARIATION_PRODUCT_ID);
            }
        }
        // Built here because showCollectedPopUp, from the list button or from restored state,
        // shows it without checking for null.
        mCollectedPopUp = new CustomPopUp.CustomPopUpBuilder(mParent, mParent.getString(R.string.ok),
                mParent.getString(R.string.item_is_collected_info)).build();
        // Store fields must be set before the first stock text and the first request, which both
        // read mStoreID and mStoreName.
        setStore();
        Share share = AppConfigManager.getInstance().getShare();
        if (share != null) {
            mShare = share;
        }

        mUpdateNwpOfferCallback.markValid();
        // Unregistered in onDestroy; the config callback re-runs setScanAndShopAction on each
        // update.
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopConfigCallback);
    }

    /**
     * Inflates and binds the page. On tablets the info column gets a fixed width and the image
     * area becomes a square from the remaining width: a 1200 px screen with a 400 px column gives
     * an 800 x 800 pager. On phones a layout animation from alpha 1 to alpha 1 is set, so children
     * appear with no visible fade.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        onCreateTask(savedInstanceState);
        acquireView(inflater, container);
        Context context = getContext();
        // Without a context only the inflated root is returned, and no views are bound.
        if (context == null) {
            return mRootView;
        }
        mIndicator = mRootView.findViewById(R.id.indicator);

        if (UiUtil2.isTablet(context)) {
            View pagerContainer = mRootView.findViewById(R.id.pager_container);
            View infoContainer = mRootView.findViewById(R.id.info_container);

            int infoWidth = (int) getResources().getDimension(R.dimen.product_detail_info_section_width);
            int imageWidth = mScreenWidth - infoWidth;
            infoContainer.setLayoutParams(new LinearLayout.LayoutParams(infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) pagerContainer.getLayoutParams();
            p.height = imageWidth;
            p.width = imageWidth;

            pagerContainer.setLayoutParams(p);
        } else {
            ViewGroup itemLayout = mRootView.findViewById(R.id.product_detail_item_layout);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 1f);
            LayoutAnimationController controller =
                    new LayoutAnimationController(alphaAnimation);

            itemLayout.setLayoutAnimation(controller);
        }

        setupView(mRootView);
        addShareView(mRootView, inflater, container);
        return mRootView;
    }

    /**
     * Asks for a guest cart session only when no guest id is stored. A failure shows a toast with
     * the attached context.
     */
    private void getGuestSessionValues() {
        if (TextUtils.isEmpty(UserService.getInstance().getGuestSessionId())) {
            ShoppingCartManager.getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean result, Exception e) {
                    if (result != null && result) {
                        Timber.e("Cookie guest user: %s", "success");
                    } else {
                        UiUtil2.showCustomToast(R.string.failed_fetch_cookies_cart, context);
                    }
                }
            });
        } else {
            Timber.e("Cookie guest user: %s", "We already have cookie");
        }

    }

    /**
     * Content stays hidden behind the spinner until refreshUI reveals it. The wishlist observer
     * opens the list chooser through selectFavouriteLauncher, or shows the added dialog for the
     * default list, and drives the wishlist spinner.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        favouriteListViewModel = new ViewModelProvider(this, new ALLBAGSViewModelFactory()).get(FavouriteListViewModel.class);
        showProgressBar(mContentLayout);
        ObserveApiCallForWishlist observeApiCallForWishlist = new ObserveApiCallForWishlist(this, favouriteListViewModel, item -> {
            Intent intent = new Intent(requireContext(), SelectFavouriteListActivity.class);
            intent.putExtra("item", item);
            selectFavouriteLauncher.launch(intent);
            return null;
        }, () -> {
            ProductClickEventHelper.INSTANCE.dialogShoppingList(requireContext(), mWelcomeScreenActions, getString(R.string.favourite));
            return null;
        }, progressAddToWishlist);

        observeApiCallForWishlist.startObserving();
    }

    /**
     * A restored buy-online dialog comes back from the child fragment manager without the listener
     * held by the old instance, so a new one is attached here.
     */
    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart, check if dialog is showing");
        if (getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP) != null) {
            Timber.d("Found dialog, reset listener");
            mBuyOnlinePopUp = (IkeaDialogFragment) getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP);
            mBuyOnlinePopUp.setIkeaClickListener(getBuyOnlineClickListener());
        }
    }

    /**
     * Stops bus events and product callbacks while paused and remembers the shown image page for
     * the next refresh; onResume undoes the first two steps.
     */
    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(mEventHandler);
        mServiceCallback.markInvalid();
        mViewPagerCurrentPage = mIndicator.getCurrentPage();
    }

    /**
     * Decides each time the screen resumes how to get data. List mode takes the product from the
     * local list repository and repaints, re-reading the offer and stock if the favourite store
     * changed. Scan mode with an item repaints with the scan store. Other modes repaint and
     * refetch stock after a store change, or request product info again. An interrupted variant
     * change is then replayed, and an item without stock data is reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(mEventHandler);
        mServiceCallback.markValid();
        if (mFromSL) {
            // The id is kept in a temporary cache so that list mode can recover it when the
            // fragment comes back without one.
            if (TextUtils.isEmpty(mProductId)) {
                mProductId = AppTempStateCache.i().getTmpProductID();
            } else {
                AppTempStateCache.i().setTmpProductID(mProductId);
            }
            Timber.i("mProductId: %s", mProductId);
            ShoppingListRepository repo = ShoppingListRepository.getInstance();
            // mProductType comes from onAttach; with an unknown id or type the repository result
            // is null and setRetailItemCommunication ignores it.
            RetailItemCommunication product = repo.getProduct(mProductId, mProductType);
            setRetailItemCommunication(product);
            if (mRetailItemCommunication != null) {
                NwpLocalOfferService offerService = NwpLocalOfferService.getInstance(mParent);
                mStoreOfferItem = offerService.getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                boolean isStoreOfferAvailable = mStoreOfferItem != null
                        && mStoreOfferItem.getStoreOfferCommunicationPriceType() != null;
                UsageTracker.i().viewPIP(mRetailItemCommunication, !mFromSL,
                        AppConfigManager.getInstance().getFavStore(), mStoreOfferItem != null,
                        isStoreOfferAvailable &&
                                "FAMILY".equalsIgnoreCase(mStoreOfferItem.getStoreOfferCommunicationPriceType()));
                // When the favourite store changed, the offer is looked up again and stock is
                // fetched for the new store after the repaint.
                if (updateFavStore()) {
                    mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                            .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                    refreshUI(mRetailItemCommunication);
                    ProductService.getInstance()
                            .getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID,
                                    mRetailItemCommunication);
                } else {
                    refreshUI(mRetailItemCommunication);
                }
            }
        } else if (isOpenPIPFromScan && (mRetailItemCommunication != null)) {
            // Scan mode re-reads the scan session's store before repainting, so the stock line
            // names the right store.
            setStore();
            refreshUI(mRetailItemCommunication);
        } else {
            Timber.i("mProductId normal: %s", mProductId);
            if (updateFavStore()) {
                if (mRetailItemCommunication != null) {
                    // Refresh stock.
                    NwpLocalOfferService offerService = NwpLocalOfferService.getInstance(mParent);
                    mStoreOfferItem = offerService.getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                    refreshUI(mRetailItemCommunication);
                    ProductService.getInstance()
                            .getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID,
                                    mRetailItemCommunication);
                }
            } else {
                // Also the first load on most paths: mServiceCallback makes the result current and
                // requests stock.
                Timber.i("mProductId normal 3: %s, mProductType: %s", mProductId, mProductType);
                ProductService.getInstance()
                        .getProductInfo(mProductType, mProductId, mStoreID, mServiceCallback, false);
            }
        }
        // A variant request cut off by recreation is sent again; onActivityCreated restores both
        // the flag and mItemRef.
        if (mIsVariationLoading) {
            if (mItemRef != null) {
                applyOptionChanged(mItemRef);
            }
        }

        // Items that arrived from the cache or from saved state can lack stock data; a full
        // product request refills them through mServiceCallback.
        if (mRetailItemCommunication != null && mRetailItemCommunication.getStockAvailability().getStockAvailability().isEmpty()) {
            ProductService.getInstance()
                    .getProductInfo(mRetailItemCommunication.getItemType(),
                            mRetailItemCommunication.getItemNo(), mStoreID,
                            mServiceCallback, false);
        }
    }

    /**
     * Returns true only when a favourite store exists with a non-empty name, differs from
     * mStoreID, and has been copied into mStoreID and mStoreName. A null mStoreID also returns
     * false, so a screen that never had a store is left unchanged.
     */
    private boolean updateFavStore() {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        if (store != null && mStoreID != null) {
            if (mStoreID.equals(store.getStoreNo())) {
                return false;
            }
            String tempStoreName = store.getStoreName();
            if (TextUtils.isEmpty(tempStoreName)) {
                Timber.e("TempStore name was invalid");
                return false;
            }
            mStoreID = store.getStoreNo();
            mStoreName = UiUtil2.getFormattedStoreName(context, tempStoreName);
            return true;
        }
        Timber.e("Cannot update favourite store");
        return false;
    }

    /**
     * Saves the id, which popups were open, the item itself and any variant request, so
     * onActivityCreated can restore them. The loading flag is saved only next to a variant.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(VARIATION_PRODUCT_ID, mProductId);
        outState.putBoolean(COLLECTED_POPUP, (mCollectedPopUp != null && mCollectedPopUp.isShowing()));
        outState.putBoolean(SUBCHILD_POPUP, (mAlertPopup != null && mAlertPopup.isShowing()));
        if (mRetailItemCommunication != null) {
            outState.putSerializable(RETAIL_ITEM_KEY, mRetailItemCommunication);
        }
        if (mItemRef != null) {
            outState.putBoolean(VARIATION_CHANGE_IN_PROCESS, mIsVariationLoading);
            outState.putSerializable(VARIATION_ITEM_KEY, mItemRef);
        }
    }

    /**
     * Runs only after recreation. The spinner shows, the collected popup and the package popup
     * reappear if they were open, the saved item becomes current with its offer and store, and a
     * pending variant waits for onResume to replay it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        mProgressBar.show();
        mProductId = savedInstanceState.getString(VARIATION_PRODUCT_ID);
        boolean shouldShowCollected = savedInstanceState.getBoolean(COLLECTED_POPUP, false);
        Timber.i("Collected show: %b", shouldShowCollected);
        if (shouldShowCollected) {
            showCollectedPopUp();
        }

        if (savedInstanceState.containsKey(RETAIL_ITEM_KEY)) {
            RetailItemCommunication param = (RetailItemCommunication) savedInstanceState.getSerializable(RETAIL_ITEM_KEY);
            if (param != null) {
                setRetailItemCommunication(param);
                if (mRetailItemCommunication != null) {
                    NwpLocalOfferService offerService = NwpLocalOfferService.getInstance(mParent);
                    mStoreOfferItem = offerService.getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                }
                setStore();
            }
        }
        if (savedInstanceState.containsKey(VARIATION_ITEM_KEY)) {
            ItemRef itemRef = (ItemRef) savedInstanceState.getSerializable(VARIATION_ITEM_KEY);
            if (itemRef != null) {
                mItemRef = itemRef;
                mIsVariationLoading = savedInstanceState.getBoolean(VARIATION_CHANGE_IN_PROCESS);
            }
        }
        if (savedInstanceState.getBoolean(SUBCHILD_POPUP, false)) {
            showChildProductDialog();
        }
    }

    /**
     * Captures the host and the shared cache item, then derives the id, type and mode flags from
     * the arguments. A host that is not an AppCompatActivity leaves mParent null, and the cast
     * failure is logged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        try {
            mParent = (AppCompatActivity) context;
            if (context instanceof WelcomeScreenActions) {
                mWelcomeScreenActions = (WelcomeScreenActions) context;
            }
        } catch (ClassCastException cce) {
            Timber.e(cce, "Could not cast activity to a BaseActivity");
        }

        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        try {
            if (AppCache.getInstance().getRetailItemCom().size() > 0) {
                mRetailItemCommunication = AppCache.getInstance().getRetailItemCom().get(0);
            }
            // The cache is emptied right after reading, so each cached item reaches only one
            // fragment.
            AppCache.getInstance().updateRetailItemCom(null);
        } catch (IOException e) {
            Timber.e(e);
        }

        // A cached item wins over the arguments for id and type; without either, both become empty
        // strings.
        mProductId = mRetailItemCommunication == null
                ? args.getString(PRODUCT_ID, "")
                : mRetailItemCommunication.getItemNo();
        mProductType = mRetailItemCommunication == null
                ? args.getString(PRODUCT_TYPE, "")
                : mRetailItemCommunication.getItemType();

        ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) args.getSerializable(FROM), ApiHelper.From.UNKNOWN);
        mFromScan = (from == ApiHelper.From.SCAN);
        // Scanning an item that is already on the shopping list shows a toast.
        if (mFromScan) {
            boolean shouldShowWarning =
                    ShoppingListRepository.getInstance().existsInShoppingList(mProductId, mProductType);
            Timber.d("Is scanned item in shopping list: %b", shouldShowWarning);
            if (shouldShowWarning) {
                Toast.makeText(context, R.string.this_item_is_already_in_your_list, Toast.LENGTH_LONG).show();
            }
        }
        // Each source flag is a direct comparison with the enum, and a missing source falls back
        // to UNKNOWN, which sets none of them.
        mFromSL = (from == ApiHelper.From.SHOPPING_LIST);
        mProductListIndex = args.getInt(PRODUCT_INDEX, 0);

        mFromSearch = (from == ApiHelper.From.SEARCH);
        mFromScan = (from == ApiHelper.From.SCAN);
        mFromNotificationCLick = (from == ApiHelper.From.NOTIFICATION_CLICK);
        // Scan-and-shop mode covers both scanning in store and browsing local products.
        mFromScanAndShop = from == ApiHelper.From.SCAN_SHOP || from == ApiHelper.From.LOCAL_PRODUCTS;

        if (from == ApiHelper.From.IN_STOCK_NOTIFICATION) {
            Analytics.Notifications.trackNotificationEvent(Analytics.Notifications.NotificationEvent.OPEN_INSTOCK, mProductId);
        }
    }

    /**
     * Source flags and list position passed to page-view analytics.
     */
    private boolean mFromSearch;
    private int mProductListIndex;
    private boolean mFromNotificationCLick = false;

    /**
     * Outside list mode, items with child items get their child stock and location filled in
     * before display.
     */
    private void updateLocationForChildItems(RetailItemCommunication retailItemCommunication) {
        if (!mFromSL && RetailItemCommunicationUtil.hasChildItems(retailItemCommunication)) {
            ShoppingListUiUtil.updateChildStockAndLocation(retailItemCommunication);
        }
    }

    /**
     * Returns the first entry's availability, or null when the stock list is empty; callers that
     * read its fields need a non-empty list.
     */
    private RetailItemAvailability getRetailItemAvailability(RetailItemCommunication retailItemCommunication) {
        return !retailItemCommunication.getStockAvailability().getStockAvailability().isEmpty() ?
                retailItemCommunication.getStockAvailability()
                        .getStockAvailability()
                        .get(0)
                        .getRetailItemAvailability() :
                null;
    }

    /**
     * Fills the text sections from the item: child locations, store, price, local offers, article
     * number, stock, the chunk layout, name and type, measurements and fees, and the food notice.
     * The attach check only logs and does not return.
     */
    protected void refreshValues(RetailItemCommunication retailItemCommunication) {
        if (getActivity() == null || !isAdded()) {
            Timber.e(new IllegalStateException("How did this happen"));
        }
        if (retailItemCommunication == null) {
            return;
        }

        // locationCode and location name for child item, if any
        updateLocationForChildItems(retailItemCommunication);

        // List mode re-reads the favourite store on each refresh, since it may have changed while
        // the list was shown.
        if (mFromSL) {
            setStore();
        }

        RetailItemAvailability retailItemAvailability = getRetailItemAvailability(retailItemCommunication);
        // The price is drawn before the offer request so the screen shows a price while offers
        // load; the offer callback redraws it.
        refreshPrice(retailItemCommunication);

        if (AppConfigManager.getInstance().isNwpSupported()) {
            StoreRef store = AppConfigManager.getInstance().getFavStore();
            if (store != null) {
                NwpLocalOfferService offerService = NwpLocalOfferService.getInstance(mParent);
                offerService.getLocalStoreOffers(mUpdateNwpOfferCallback, store.getStoreNo());
            }
        }
        // Article Number and stock Information.
        String itemNo = retailItemCommunication.getItemNo();
        // An item without a number shows the formatted empty string instead of failing.
        mArticleNumber.setText(UiUtil2.getFormattedArticle(itemNo != null ? itemNo : ""));
        setStockInfo(retailItemCommunication, retailItemAvailability);

        AppTempStateCache.i().setTmpProductID(mProductId);
        if (mRetailItemCommunication != null) {
            mFunkyChunkLayout.updateView(mWarning, mRetailItemCommunication, mFromSL, mContentLayout,
                    mIsTitleDisclaimer);
        }
        // The type name is lowercased with US locale rules before capitalizeFirstLetter runs, so
        // the result does not depend on the device locale.
        String productType = retailItemCommunication.getProductTypeName() != null ? retailItemCommunication.getProductTypeName() :
                "";
        mType.setText(UiUtil2.capitalizeFirstLetter(productType.toLowerCase(Locale.US)));
        mName.setText(retailItemCommunication.getProductName());
        mParent.setTitle(retailItemCommunication.getProductName());
        mTitleTextView.setText(retailItemCommunication.getProductName());
        if (retailItemCommunication.getProductNameGlobal() != null) {
            mNameGlobal.setVisibility(
                    retailItemCommunication.getProductNameGlobal().length() > 0 ? View.VISIBLE : View.GONE);
            mNameGlobal.setText(retailItemCommunication.getProductNameGlobal());
        }

        initMeasurementOnlineSellableFeeData(retailItemCommunication);
        // The stock line shows only when a cached store list exists.
        if (StoreManager.getInstance().getCachedStores() != null &&
                StoreManager.getInstance().getCachedStores().size() != 0) {
            mStockMenuInfo.setVisibility(View.VISIBLE);
        }else{
            mStockMenuInfo.setVisibility(View.GONE);
        }

        // Food items hide the store button, stock lines and department, and show the food notice
        // instead.
        if(retailItemCommunication.isFoodType()){
            changeStoreBtn.setVisibility(View.GONE);
            mStockMenuInfo.setVisibility(View.GONE);
            artDepartmentName.setVisibility(View.GONE);
            mStockTimeMenuInfo.setVisibility(View.GONE);
            foodTypeInfo.setText(getString(R.string.food_products_donot_have_stock_information_check_in_store_when_you_visit));
            foodTypeContainer.setVisibility(View.VISIBLE);
        }

        // Runs last because manageAddToCartForScan reads the stock text that setStockInfo wrote
        // above.
        if (isOpenPIPFromScan){
            manageAddToCartForScan();
        }

    }

    /**
     * After a variant change, scrolls the content to the top and resets the remembered page to 0;
     * the flag is cleared inside the runnable, so a second change before it runs still scrolls
     * once.
     */
    protected void setOptionChanged() {
        // If the option changed, go to top
        if (!mIsOptionChanged) {
            return;
        }
        final NestedScrollView scrollView = mRootView.findViewById(R.id.contentlayout);
        final Runnable normalizeRunnable = new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
                mIsOptionChanged = false;
                mViewPagerCurrentPage = 0;
            }
        };

        // With OPTION_CHANGED_DELAY at 0 ms the runnable still runs only after the current repaint
        // message.
        mHandler.postDelayed(normalizeRunnable, OPTION_CHANGED_DELAY);
    }

    /**
     * Joins the colour and size text with a cabinet-code line when a code exists. The view is made
     * visible only when the result has text.
     */
    private void showColorDimen(RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication == null) {
            return;
        }
        String itemColorDimen = RetailItemCommunicationUtil.getColorAndDimenPresentation(retailItemCommunication, false);
        if (!TextUtils.isEmpty(retailItemCommunication.getPresentationGroupCodeEn())) {
            itemColorDimen = itemColorDimen + "\n" + mParent.getResources().getString(R.string.cabinet_code)
                    + retailItemCommunication.getPresentationGroupCodeEn();
        }

        if (!UiUtil2.isEmpty(itemColorDimen)) {
            mColorDimenCabinet.setVisibility(View.VISIBLE);
            mColorDimenCabinet.setText(UiUtil2.capitalizeFirstLetter(itemColorDimen.trim()));
        }
    }

    /**
     * Sets the measurement text, the buy-online link, the title disclaimer and the fee line. The
     * disclaimer flag turns true when any demand equals one of the two fixed names, ignoring case.
     */
    private void initMeasurementOnlineSellableFeeData(RetailItemCommunication retailItemCom) {
        showColorDimen(retailItemCom);

        // Show Buy online info
        if (AppConfigManager.getInstance().isCommerceLink()) {
            // The buy-online link needs both the commerce-link config and an online-sellable item.
            if (retailItemCom != null && retailItemCom.isOnlineSellable()) {
                // Enable Buy online info
                mBuyOnlineText.setVisibility(View.VISIBLE);
                mBuyOnlineText.setOnClickListener(view -> {
                    showBuyOnlinePopUp();
                    UsageTracker.i().linkToBuyOnlineClick(retailItemCom, mQuantity);
                });
            }
        }

        // The divider over the buy-online link shows only when both that link and the stock
        // footnote are visible.
        boolean showDivider = mBuyOnlineText.getVisibility() == View.VISIBLE &&
                mStockThirdLine.getVisibility() == View.VISIBLE;
        mBuyOnlineTopDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        mIsTitleDisclaimer = false;
        if (retailItemCom != null &&
                retailItemCom.getDemandList() != null &&
                !retailItemCom.getDemandList().getDemand().isEmpty()) {
            for (Demand demand : retailItemCom.getDemandList().getDemand()) {
                if (demand != null && (EXCL_LIGHT_SOURCE_S.equalsIgnoreCase(demand.getDemand()) ||
                        WEEE.equalsIgnoreCase(demand.getDemand()))) {
                    mIsTitleDisclaimer = true;
                    break;
                }
            }
        }
        // The link in the disclaimer has an empty href; the callback given to removeUnderlines
        // opens the configured URL, with a tracking id added, and logs the app exit.
        String californiaUri  = AppConfigManager.getInstance().getCaliforniaPropUrl();
        if (!TextUtils.isEmpty(californiaUri)) {
            String trackingCalUri = UsageTracker.i().appendTrackingIdToCaliforniaTitleUri(californiaUri);
            String titleDisclaimerString = mParent.getResources().getString(R.string.title_diaclaimer_text)
                    + "<br>"
                    + "<a href=\"\" style=\"text-decoration: none\">"
                    + mParent.getResources().getString(R.string.more_information)
                    + "</a>";
            CharSequence text = UiUtil2.removeUnderlines(
                    Spannable.Factory.getInstance().newSpannable(UiUtil2.fromHtml(titleDisclaimerString)), span -> {
                ChromeCustomTabsHelper.openUrl(getActivity(), trackingCalUri);
                UsageTracker.i()
                        .trackExitApp("california", trackingCalUri,
                                UsageTracker.ScreenType.PIP);
            });
            mTitleDisclaimer.setClickable(true);
            mTitleDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleDisclaimer.setText(text);
        }

        // Shown only for flagged items, when light-source warnings are on, and outside list mode.
        if (mIsTitleDisclaimer &&
                AppConfigManager.getInstance().isLightSourceWarning() &&
                !mFromSL) {
            mTitleDisclaimer.setVisibility(View.VISIBLE);
        }

        if (AppConfigManager.getInstance().isEnablePrf()) {
            updatePrfPrice(retailItemCom);
        }
    }

    /**
     * Shows the word for "including" followed by the fee text when that text is not empty. Tapping
     * it opens a fee dialog with the current item serialized to JSON by Gson, read at tap time
     * rather than when the line was drawn.
     */
    private void updatePrfPrice(RetailItemCommunication retailItemCom) {
        Context context = getContext();
        if (retailItemCom != null && context != null) {
            String prfPrice = ProductPresentationUtil.getFeeText(context, retailItemCom);
            if (TextUtils.isEmpty(prfPrice)) {
                return;
            }
            mIncludingFee.setVisibility(View.VISIBLE);
            mIncludingFee.setText(UiUtil2.fromHtml(getString(R.string.including) + " " + prfPrice));
            mIncludingFee.setOnClickListener(v -> {
                Gson gson = new Gson();
                FeeDialogFragment dialog = FeeDialogFragment.newInstance(gson.toJson(mRetailItemCommunication));
                dialog.show(getChildFragmentManager(), "");
            });
        }
    }

    /**
     * Reuses a showing or restored dialog before creating one, so quick taps or recreation never
     * stack two. The dialog is not cancelable, so back and outside taps do not dismiss it.
     */
    private void showBuyOnlinePopUp() {
        if (mBuyOnlinePopUp != null && mBuyOnlinePopUp.isShowing()) {
            return;
        }

        if (getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP) != null) {
            mBuyOnlinePopUp =
                    (IkeaDialogFragment) getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP);
        } else {
            String buyOnlineTitle = getString(R.string.online_sellable_alert_title);

            String buyOnlineMessage = getString(R.string.online_sellable_alert_message);
            mBuyOnlinePopUp =
                    IkeaDialogFragment.newInstance(getString(R.string.ok),
                            getString(R.string.cancel),
                            buyOnlineTitle.toUpperCase(Locale.getDefault()),
                            buyOnlineMessage);
            mBuyOnlinePopUp.setCancelable(false);
            mBuyOnlinePopUp.showPopup(getChildFragmentManager(), BUY_ONLINE_POPUP);
        }
        mBuyOnlinePopUp.setIkeaClickListener(getBuyOnlineClickListener());
    }

    /**
     * The primary button builds the product's web URL from the retail code, language code, item
     * type and item number, for example ending in ".../catalog/products/ART/123", adds a tracking
     * id, opens it in a custom tab and logs the app exit.
     */
    private IkeaDialogFragment.IkeaClickListener getBuyOnlineClickListener() {
        return new IkeaDialogFragment.IkeaClickListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (mRetailItemCommunication == null) {
                    return;
                }
                String buyOnlineUrl = String.format("%s/%s/%s/catalog/products/%s/%s",
                        "http://m.selravik.com",
                        AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        mRetailItemCommunication.getItemType(),
                        mRetailItemCommunication.getItemNo());
                String trackingBuyOnlineUrl = UsageTracker.i().appendTrackingIdToLinkToBuyUri(buyOnlineUrl);
                ChromeCustomTabsHelper.openUrl(activity, trackingBuyOnlineUrl);
                UsageTracker.i()
                        .trackExitApp("link_to_buy", trackingBuyOnlineUrl,
                                UsageTracker.ScreenType.PIP);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {
            }
        };
    }

    /**
     * Redraws the price block from scratch. resetAllViews hides everything, then badges, family
     * price, regular price and previous price are drawn in that order, and a local store offer, if
     * any, overrides the main price last. When both the family and regular flags are set, the
     * regular price is drawn second and its text replaces the family price in mPriceValue.
     */
    private void refreshPrice(RetailItemCommunication retailItemCom) {

        // Display info is derived from the item when missing, so the checks below have flags to
        // read.
        if(retailItemCom.getDisplayPriceInfo() == null){
            PriceUtil.updateDisplayPriceInfo(retailItemCom);
        }
        PriceUtil.checkProductTag(requireContext(), retailItemCom);  // Price tag

        // Scan mode leaves the minimum-quantity and discount labels as they are.
        if(!isOpenPIPFromScan) {
            // Set minimum and discount label separately using BasePriceUtil
            BasePriceUtil.setMinimumQtyLabel(retailItemCom, tvMinQtyLabel, context, false);
            BasePriceUtil.setDiscountPrice(retailItemCom, tvDiscount, context);
        }

        String calendar = AppConfigManager.getInstance().getCalendar();

        // Hiding everything first keeps badges from an earlier variant from lingering.
        resetAllViews();
        DisplayPriceInfo displayPriceInfo = retailItemCom.getDisplayPriceInfo();
        if (displayPriceInfo == null) {
            Timber.e("Display price info was null");
            displayPriceInfo = new DisplayPriceInfo();
        }

        // Display new logo.
        if (displayPriceInfo.isDisplayNewLogo()) {
            mNewText.setVisibility(View.VISIBLE);
        }
        if (retailItemCom.isShowTopSeller() && tvTopSeller != null) {
            tvTopSeller.setVisibility(View.VISIBLE);
        }

        // Show as Limited Edition
        if (retailItemCom.isShowLimitedEdition() && tvLimitedEdition != null) {
            tvLimitedEdition.setVisibility(View.VISIBLE);
        }

        // Gurantee tag
        String guranteeTag = retailItemCom.getGuranteeTag();
        if (!guranteeTag.isEmpty() && clGuranteeTag != null) {
            clGuranteeTag.setVisibility(View.VISIBLE);
            tvGurantee.setText(guranteeTag);
            // Only the digits are kept: a tag "5 year guarantee" gives "5".
            String yearTag = guranteeTag.replaceAll("[^0-9]", "");
            tvGuranteeInYears.setText(yearTag);
        }

        // Show Last Chance label
        if (retailItemCom.isShowLastChance() && tvLastChanceToBuy != null) {
            tvLastChanceToBuy.setVisibility(View.VISIBLE);
        }

        // Display new lower price logo
        if (displayPriceInfo.isDisplayNLPLogo()) {
            mNLPText.setVisibility(View.VISIBLE);
            mNLPText.setText(AppRemoteConfig.getInstance().getNLPLabel());
            mNLPText.setTextColor(AppRemoteConfig.getInstance().getNLPColour());
            mPreviousPriceText.setText(mParent.getResources().getString(R.string.previous_price));
        }
        // BTI styling puts a background behind the price and pads it, with zero top padding;
        // resetAllViews clears the background on the next refresh.
        if (displayPriceInfo.isDisplayBTICommunication()) {
            mPriceValue.setBackgroundResource(R.drawable.bti_bg_drawable);
            Resources resources = mPriceValue.getContext().getResources();
            int left_padding = (int) resources.getDimension(R.dimen.bti_price_left_padding);
            int right_padding = (int) resources.getDimension(R.dimen.bti_price_right_padding);
            int bottom_padding = (int) resources.getDimension(R.dimen.bti_price_bottom_padding);
            mPriceValue.setPadding(left_padding, 0, right_padding, bottom_padding);
        }
        if (displayPriceInfo.isDisplayGPR() && !mFromSL) {
            mGPR.setVisibility(View.VISIBLE);
        }

        setMaximumRetailPrice();
        setEnergyLabel();
        setEnergyLabelNew();
        PriceGroup priceGroup;

        // Food comparison prices always show the unit price line.
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }
        String currencyFormat = BasePriceUtil.getPositiveFormat();
        // Display current price group.
        // For area priced items the unit price is shown as the main price.
        // Family price.
        String priceSuffix = null;
        String priceUnitSuffix = null;
        String unitPrice = null;
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            mFamilyPriceText.setVisibility(View.VISIBLE);
            mPreviousPriceText.setText(mParent.getResources().getString(R.string.regular_price));
            setVatTextColor(R.color.black);
            priceGroup = displayPriceInfo.getFamilyPrice();
            priceSuffix = priceGroup.getPriceSuffix();
            priceUnitSuffix = priceGroup.getPriceUnitSuffix();
            String mainPrice = priceGroup.getPrice();
            unitPrice = priceGroup.getPriceUnit();
            // Area-priced items swap the main and unit values. With price 300, suffix "/AREA",
            // unit price 30 and unit suffix "/m²", the main line shows 30 with "/m²", and the unit
            // line shows 300 with the suffix whose AREA was replaced by the pk string.
            if (priceSuffix.contains("AREA")) {
                String areaSuffix = priceSuffix.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceSuffix = priceGroup.getPriceUnitSuffix();
                priceUnitSuffix = areaSuffix;
                mainPrice = priceGroup.getPriceUnit();
                unitPrice = priceGroup.getPrice();
                displayPriceInfo.setDisplayUnitPrice(true);
            }
            // The currency symbol is placed by the shared positive format before display.
            mainPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, mainPrice);
            if (!priceSuffix.isEmpty()) {
                CharSequence builder = getPriceAndMetric(mainPrice, priceSuffix);
                mPriceValue.setText(builder);
            } else {
                mPriceValue.setText(mainPrice);
            }

            // The unit line needs the flag plus a non-empty unit price and suffix. A suffix
            // containing MULTIPACK gets the piece string in its place, so "2.50" and "/MULTIPACK"
            // give "2.50/" followed by that string.
            if (displayPriceInfo.isDisplayUnitPrice() && !unitPrice.isEmpty() && !priceUnitSuffix.isEmpty()) {
                mFamilyPriceUnit.setVisibility(View.VISIBLE);
                if (priceUnitSuffix.contains("MULTIPACK")) {
                    priceUnitSuffix = priceUnitSuffix.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                }
                String formattedUnitPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, unitPrice);
                String pricePerUnit = formattedUnitPrice.concat(priceUnitSuffix);
                mFamilyPriceUnit.setText(pricePerUnit);
            } else {
                mFamilyPriceUnit.setVisibility(View.GONE);
            }

            // Valid time
            if (displayPriceInfo.isDisplayTempTimeFrame()) {
                // Validity reads "price valid from - to, or while supplies last" through
                // getOfferValidTime.
                mFamilyPriceValidTime.setVisibility(View.VISIBLE);
                CharSequence validTime = getOfferValidTime(priceGroup.getValidFromDateTime(),
                        priceGroup.getValidToDateTime());
                mFamilyPriceValidTime.setText(validTime);
            } else {
                mFamilyPriceValidTime.setVisibility(View.GONE);
            }

            mRegularPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.product_detail_price_unit));
        }
        // Reg price.
        if (displayPriceInfo.isDisplayRegPrice()) {
            // Same structure as the family branch, with the regular price group and the regular
            // unit line.
            setVatTextColor(R.color.black);
            priceGroup = displayPriceInfo.getRegPrice();
            priceSuffix = priceGroup.getPriceSuffix();
            priceUnitSuffix = priceGroup.getPriceUnitSuffix();
            String mainPrice = priceGroup.getPrice();
            unitPrice = priceGroup.getPriceUnit();
            if (priceSuffix.contains("AREA")) {
                String areaSuffix = priceSuffix.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceSuffix = priceGroup.getPriceUnitSuffix();
                priceUnitSuffix = areaSuffix;
                mainPrice = priceGroup.getPriceUnit();
                unitPrice = priceGroup.getPrice();
                displayPriceInfo.setDisplayUnitPrice(true);
            }
            mainPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, mainPrice);
            if (!priceSuffix.isEmpty()) {
                CharSequence builder = getPriceAndMetric(mainPrice, priceSuffix);
                mPriceValue.setText(builder);
            } else {
                mPriceValue.setText(mainPrice);
            }

            if (displayPriceInfo.isDisplayUnitPrice() && !unitPrice.isEmpty() && !priceUnitSuffix.isEmpty()) {
                mRegularPriceUnit.setVisibility(View.VISIBLE);

                if (priceUnitSuffix.contains("MULTIPACK")) {
                    priceUnitSuffix = priceUnitSuffix.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                }
                String formattedUnitPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, unitPrice);
                String pricePerUnit = String.format("%s%s", formattedUnitPrice, priceUnitSuffix);
                mRegularPriceUnit.setText(pricePerUnit);
            } else {
                mRegularPriceUnit.setVisibility(View.GONE);
            }

            // Valid time
            if (displayPriceInfo.isDisplayNLPTimeFrame()) {
                // The NLP time frame is built inline as from-date, " - ", to-date, a space, then
                // the supplies text.
                mRegPriceValidTime.setVisibility(View.VISIBLE);
                String validTime = String.format("%s%s%s %s",
                        DateUtil.formatDate(priceGroup.getValidFromDateTime(), calendar),
                        HYPHEN,
                        DateUtil.formatDate(priceGroup.getValidToDateTime(), calendar),
                        mParent.getString(R.string.or_while_supplies_last));
                mRegPriceValidTime.setText(validTime);
            } else {
                mRegPriceValidTime.setVisibility(View.GONE);
            }
            // The TRO disclaimer replaces the NLP text with the offer validity and adds a
            // valid-until line; the else-if hides the line only when neither case applies.
            if(displayPriceInfo.isDisplayTroDisclaimer()){
                mRegPriceValidTime.setVisibility(View.VISIBLE);
                CharSequence validTime = getOfferValidTime(priceGroup.getValidFromDateTime(),
                        priceGroup.getValidToDateTime());
                mRegPriceValidTime.setText(validTime);
                tvShowLastChanceUptoDate.setVisibility(View.VISIBLE);
                tvShowLastChanceUptoDate.setText(context.getString(R.string.price_valid_until) + " " + DateUtil.formatDate(priceGroup.getValidToDateTime(), calendar));
            }
            else if (!displayPriceInfo.isDisplayNLPTimeFrame()) {
                mRegPriceValidTime.setVisibility(View.GONE);
            }
        }

        // Previous price.
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            // The previous price line uses the same area swap as above.
            mPreviousPriceGroup.setVisibility(View.VISIBLE);
            PriceGroup priceGroupToBeUsed = displayPriceInfo.getPreviousRegPrice();

            priceSuffix = priceGroupToBeUsed.getPriceSuffix();
            priceUnitSuffix = priceGroupToBeUsed.getPriceUnitSuffix();
            String mainPrice = priceGroupToBeUsed.getPrice();
            unitPrice = priceGroupToBeUsed.getPriceUnit();
            float priceValue = priceGroupToBeUsed.getPriceValue();
            if (priceSuffix.contains("AREA")) {
                String areaSuffix = priceSuffix.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceSuffix = priceGroupToBeUsed.getPriceUnitSuffix();
                priceUnitSuffix = areaSuffix;
                mainPrice = priceGroupToBeUsed.getPriceUnit();
                unitPrice = priceGroupToBeUsed.getPrice();
                displayPriceInfo.setDisplayUnitPrice(true);
            }
            String priceWithSuffix;
            // A zero price value shows the missing-price text instead of a formatted zero.
            if (priceValue == 0) {
                priceWithSuffix = getString(R.string.missing_price);
            } else {
                priceWithSuffix = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, mainPrice);
            }

            // With a unit price the suffix reads "suffix, unitprice unitsuffix", for example "/pc,
            // 1.00/m".
            if (!priceSuffix.isEmpty()) {
                String suffixText;
                if (displayPriceInfo.isDisplayUnitPrice() && !unitPrice.isEmpty() && !priceUnitSuffix.isEmpty()) {
                    if (priceUnitSuffix.contains("MULTIPACK")) {
                        priceUnitSuffix = priceUnitSuffix.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                    }
                    String formattedUnitPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, unitPrice);
                    suffixText = String.format("%s, %s%s", priceSuffix, formattedUnitPrice, priceUnitSuffix);
                } else {
                    suffixText = priceSuffix;
                }
                priceWithSuffix = String.format("%s%s", priceWithSuffix, suffixText);
            }
            mPreviousPriceValue.setText(priceWithSuffix);

            // The strike flag is cleared in the else branch because the view keeps its paint flags
            // between refreshes.
            if (displayPriceInfo.isPriceCut()) {
                mPreviousPriceText.setVisibility(View.VISIBLE);
                mPreviousPriceValue.setPaintFlags(mPreviousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mPreviousPriceText.setVisibility(View.VISIBLE);
                mPreviousPriceValue.setPaintFlags(mPreviousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        // Local Store price.
        if (!AppConfigManager.getInstance().isNwpSupported() || mStoreOfferItem == null) {
            return;
        }
        // From here on local offers are supported and the item has a store offer. The outlet's
        // name is shown when it has one.
        String storeName = mStoreOfferItem.getStoreName();
        // Display outlet price group.
        if (!TextUtils.isEmpty(storeName)) {
            mLocalOfferStoreName.setText(getString(R.string.local_store_price_only, storeName));
            mLocalOfferStoreName.setVisibility(View.VISIBLE);
        } else {
            mLocalOfferStoreName.setVisibility(View.GONE);
        }

        String priceTypeMain = mStoreOfferItem.getStoreOfferCommunicationPriceType();
        // Uses the first store price of the offer. The price suffix left over from the last price
        // group drawn above is reused here.
        RetailItemCommPrice storePrice =
                mStoreOfferItem.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);
        float priceValue = storePrice.getPrice();
        // A family-type offer shows the family label and the offer's validity under the family
        // line; other offers hide that label and use the regular unit and validity lines.
        if (priceTypeMain != null && priceTypeMain.equalsIgnoreCase("FAMILY")) {
            mFamilyPriceText.setVisibility(View.VISIBLE);
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            String currentPrice = String.valueOf(PriceUtil.getFormattedPrice(priceValue, true));
            currentPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, currentPrice);
            if (!TextUtils.isEmpty(priceSuffix)) {
                CharSequence builder = getPriceAndMetric(currentPrice, priceSuffix);
                mPriceValue.setText(builder);
            } else {
                mPriceValue.setText(currentPrice);
            }

            // Valid time
            mFamilyPriceValidTime.setVisibility(View.VISIBLE);
            CharSequence validTime = getOfferValidTime(storePrice.getValidFromDateTime(),
                    storePrice.getValidToDateTime());
            mFamilyPriceValidTime.setText(validTime);
        } else {
            mFamilyPriceText.setVisibility(View.GONE);
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            String currentPrice = String.valueOf(PriceUtil.getFormattedPrice(priceValue, true));
            currentPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, currentPrice);
            if (!TextUtils.isEmpty(priceSuffix)) {
                CharSequence builder = getPriceAndMetric(currentPrice, priceSuffix);
                mPriceValue.setText(builder);
            } else {
                mPriceValue.setText(currentPrice);
            }

            if (displayPriceInfo.isDisplayUnitPrice() && !TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(priceUnitSuffix)) {
                mRegularPriceUnit.setVisibility(View.VISIBLE);

                String unitSuffix = priceUnitSuffix.contains("MULTIPACK")
                        ? priceUnitSuffix.replace("MULTIPACK", mParent.getResources().getText(R.string.piece))
                        : priceUnitSuffix;
                String formattedUnitPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, unitPrice);
                String pricePerUnit = String.format("%s%s", formattedUnitPrice, unitSuffix);
                mRegularPriceUnit.setText(pricePerUnit);
            } else {
                mRegularPriceUnit.setVisibility(View.GONE);
            }
            // Valid time
            mRegPriceValidTime.setVisibility(View.VISIBLE);
            CharSequence validTime = getOfferValidTime(storePrice.getValidFromDateTime(),
                    storePrice.getValidToDateTime());
            mRegPriceValidTime.setText(validTime);
        }

        // The outlet's previous-price line shows the chain price: the previous regular price when
        // present, else the regular price. With neither, the method ends without a previous line.
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            priceGroup = displayPriceInfo.getPreviousRegPrice();
        } else if (displayPriceInfo.isDisplayRegPrice()) {
            priceGroup = displayPriceInfo.getRegPrice();
        } else {
            priceGroup = null;
        }
        if (priceGroup == null) {
            return;
        }

        // Display outlet previous price group.
        mPreviousPriceGroup.setVisibility(View.VISIBLE);
        priceSuffix = priceGroup.getPriceSuffix();
        priceUnitSuffix = priceGroup.getPriceUnitSuffix();
        String previousMainPrice = priceGroup.getPrice();
        unitPrice = priceGroup.getPriceUnit();
        if (priceSuffix.contains("AREA")) {
            String areaSuffix = priceSuffix.replace("AREA", mParent.getResources().getText(R.string.pk));
            priceSuffix = priceGroup.getPriceUnitSuffix();
            priceUnitSuffix = areaSuffix;
            previousMainPrice = priceGroup.getPriceUnit();
            unitPrice = priceGroup.getPrice();
            displayPriceInfo.setDisplayUnitPrice(true);
        }

        // The parts here are joined with single spaces, and the unit suffix is appended after the
        // price and suffix when unit price display is on.
        String previousPrice = String.format("%s %s",
                BasePriceUtil.replaceCurrencySymbolAndPrice(currencyFormat, mCurrencySymbol, previousMainPrice),
                priceSuffix);

        if (displayPriceInfo.isDisplayUnitPrice() &&
                !TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(priceUnitSuffix)) {
            previousPrice =
                    String.format("%s %s", previousPrice, priceUnitSuffix.contains("MULTIPACK") ? priceUnitSuffix.replace("MULTIPACK"
                            , mParent.getResources().getText(R.string.piece)) : priceUnitSuffix);
        }
        mPreviousPriceText.setVisibility(View.VISIBLE);
        mPreviousPriceValue.setText(previousPrice);
    }

    /**
     * Concatenates two styled strings: the price at the extra-large size and the metric at the
     * large size, both absolute pixel sizes from the dimens, so "199" and "/pc" keep different
     * sizes in one text.
     */
    private CharSequence getPriceAndMetric(String price, String metricName) {
        int textSizeXL = getResources().getDimensionPixelSize(R.dimen.text_size_xl_01);
        int textSizeLarge = getResources().getDimensionPixelSize(R.dimen.text_size_large_01);
        SpannableString ss1 = new SpannableString(price);
        ss1.setSpan(new AbsoluteSizeSpan(textSizeXL), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString ss2 = new SpannableString(metricName);
        ss2.setSpan(new AbsoluteSizeSpan(textSizeLarge), 0, metricName.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return TextUtils.concat(ss1, ss2);
    }

    /**
     * Reset all the views hide all sensitive information.
     */
    private void resetAllViews() {
        // Also restores the background and colour of mPriceValue that BTI styling and offers
        // change.
        mMaximumRetailPriceGroup.setVisibility(View.GONE);

        mFamilyPriceText.setVisibility(View.GONE);

        mPreviousPriceGroup.setVisibility(View.GONE);
        mPreviousPriceText.setVisibility(View.GONE);

        mPriceValue.setBackgroundResource(0);
        mPriceValue.setTextColor(Color.BLACK);

        mNew.setVisibility(View.GONE);
        mNewText.setVisibility(View.GONE);
        mNLP.setVisibility(View.GONE);
        mNLPText.setVisibility(View.GONE);

        mGPR.setVisibility(View.GONE);

        mEnergyClassFlag.setVisibility(View.GONE);
        mEnergyClassFlagNew.setVisibility(View.GONE);

    }

    // UI
    private void removeStockView() {
        // Used by setStockInfo's default branch for statuses it has no text for.
        mStockItemView.setVisibility(View.GONE);
        mStockMenuInfo.setVisibility(View.GONE);
    }

    /**
     * Each stock refresh starts with the section shown; branches hide parts afterwards.
     */
    private void showStockView() {
        mStockMenuInfo.setVisibility(View.VISIBLE);
        mStockItemView.setVisibility(View.VISIBLE);
        mStockThirdLine.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the stock line for the current store from the status that ProductService computes.
     * Out-of-stock and low-stock items add an expected restock date when one exists. Unknown
     * statuses hide the stock section and skip the colouring.
     */
    private void setStockInfo(RetailItemCommunication retailItemCommunication,
                              RetailItemAvailability retailItemAvailability) {
        // An empty store name still reaches the store-name helper as an empty string.
        String storeNameToUse = TextUtils.isEmpty(mStoreName) ? null : UiUtil2.capitalizeFirstLetter(mStoreName);
        if (storeNameToUse == null) {
            storeNameToUse = "";
        }
        showStockView();
        String calendar = AppConfigManager.getInstance().getCalendar();
        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(retailItemCommunication);

        // reset text
        mStockTimeMenuInfo.setText("");
        mStockTimeMenuInfo.setVisibility(View.GONE);
        // The restock date, formatted with the configured calendar, appears in bold after the
        // expected-date text.
        if ((stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) ||
                (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK)) {
            String restockDate = retailItemAvailability.getRestockDateTime();
            // Next time the stock will be refilled.
            if (!TextUtils.isEmpty(restockDate)) {
                String fullyInStock = String.format("%1$s <b>%2$s.</b>",
                        getString(R.string.expected_date_to_be_fully_back_in_stock),
                        DateUtil.formatDate(restockDate, calendar));
                mStockTimeMenuInfo.setText(UiUtil2.fromHtml(fullyInStock));
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);
            } else {
                mStockTimeMenuInfo.setVisibility(View.GONE);
            }
        }

        // The helper's result fills the store placeholder in each status string below.
        String storeName = UiUtil2.getStoreNameWithIkeaAppended(mParent, storeNameToUse);
        mStockSeeLocation.setVisibility(View.GONE);
        // The location hint is hidden first; no branch below shows it again.
        switch (stockStatus) {
            case IN_STOCK:
                mStockMenuInfo.setText(getString(R.string.new_in_stock_at_ikea, storeName));
                break;
            case LOW_STOCK:
                mStockMenuInfo.setText(getString(R.string.new_pip_low_in_stock, storeName));
                break;
            case NOT_STOCK:
                mStockMenuInfo.setText(getString(R.string.new_pip_out_stock, storeName));
                break;
            case NOT_INFO:
                // For the "ph" country code the text asks the user to contact a co-worker and the
                // department line is hidden without being removed from the layout.
                if ("ph".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                    mStockMenuInfo.setText(getString(R.string.contact_co_worker));
                    if (artDepartmentName != null) {
                        artDepartmentName.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mStockMenuInfo.setText(getString(R.string.stock_information_not_available_message,
                            storeName));
                }
                // Food items replace the time line with the food notice; the line then shows only
                // if it has text.
                if (BasePriceUtil.isFoodType(retailItemCommunication)) {
                    mStockTimeMenuInfo.setText(getString(R.string.food_products_donot_have_stock_information_check_in_store_when_you_visit));
                }
                mStockTimeMenuInfo.setVisibility(!TextUtils.isEmpty(mStockTimeMenuInfo.getText()) ? View.VISIBLE : View.GONE);
                break;
            case NO_SERVICE:
                // With no service the footnote line is hidden as well.
                mStockMenuInfo.setText(getString(R.string.no_stock_info));
                mStockThirdLine.setVisibility(View.GONE);
                break;
            // Ordering in store shows a two-sentence hint under the status.
            case ORDER_IN_STORE:
                mStockMenuInfo.setText(getString(R.string.new_pip_avail_order, storeName));
                String orderInStore = getString(R.string.ask_a_mamber_in_the_store) + " " +
                        getString(R.string.try_checking_other_IKEA_stores);
                mStockTimeMenuInfo.setText(orderInStore);
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);
                break;
            case NONE:
                // Same country rule as NOT_INFO, plus the message that the availability service is
                // off.
                if ("ph".equalsIgnoreCase(AppConfigManager.getInstance().getCountryCode())) {
                    mStockMenuInfo.setText(getString(R.string.contact_co_worker));
                    if (artDepartmentName != null) {
                        artDepartmentName.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mStockMenuInfo.setText(getString(R.string.stock_information_not_available_message,
                            storeName));
                }
                String service_msg = getString(R.string.stock_availabilty_service_disable_message);
                mStockTimeMenuInfo.setText(service_msg);
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);
                break;
            case NOT_SALE:
                mStockMenuInfo.setText(getString(R.string.new_pip_not_sold, storeName));
                break;
            case EMPTY:
                mStockMenuInfo.setText(R.string.contact_staff_in_store_for_purchase_information);
                break;
            default:
                // Returns before the colouring, which needs a known status.
                removeStockView();
                return;
        }
        // Colours the stock text and sets its drawable by status.
        UiUtil2.setStockTextColorAndDrawable(context, mStockMenuInfo, stockStatus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The download runs only when the first result is granted and a fresh check confirms
            // the write permission.
            case PERMISSION_REQUEST_CODE:
                // Check if permission granted
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED && PermissionUtil.checkGrantedPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    IkeaDownloadManager.requestDownload(context, mDownloadPfdUrl);
                }
                break;
            default:
                Timber.w("Ignoring request code: %d", requestCode);
        }
    }

    /**
     * Below API 33 (TIRAMISU) the write permission is requested first, and the download resumes in
     * onRequestPermissionsResult with the URL saved here; from API 33 on the download starts at
     * once.
     */
    private void downloadPdf(String pdfUrl) {
        getActivity();
        Timber.d("Download pdfUrl: %s", pdfUrl);
        mDownloadPfdUrl = pdfUrl;
        boolean needRequestPermission =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                        !PermissionUtil.checkGrantedPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (needRequestPermission) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    PERMISSION_REQUEST_CODE);
        } else {
            IkeaDownloadManager.requestDownload(context, pdfUrl);
        }
    }

    /**
     * Inflates the root and installs its toolbar as the host's action bar. The context field must
     * already hold an AppCompatActivity, so this can only run after onAttach. Back navigation
     * calls the host's onBackPressed.
     */
    protected void acquireView(LayoutInflater inflater, ViewGroup container) {

        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.product_detail_layout, container, false);
        Toolbar mToolbar = mRootView.findViewById(R.id.toolbar);
        AppCompatActivity c = (AppCompatActivity) context;
        c.setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> {
            c.onBackPressed();
        });

        mTitleTextView = mRootView.findViewById(R.id.toolbar_title);

        mContentLayout = mRootView.findViewById(R.id.contentlayout);
        mProgressBar = mRootView.findViewById(R.id.content_loading);

        progressAddToCart = mRootView.findViewById(R.id.progress_add_to_cart);
        progressAddToWishlist = mRootView.findViewById(R.id.progress_add_to_wishlist);

        mChangeStateProgressBar = mRootView.findViewById(R.id.content_loading_add_cart);
        mChangeStateProgressBarLayout = mRootView.findViewById(R.id.change_state_progressBar_layout);

        mPager = mRootView.findViewById(R.id.view_pager);

    }

    /**
     * Binds views and static listeners. mFromSL must already be set by onAttach, because the list
     * button text, its icon and the mini-pip setup depend on it.
     */
    protected void setupView(View rootView) {

        mFunkyChunkLayout = rootView.findViewById(R.id.funky_chunks);

        mProductItemQty = rootView.findViewById(R.id.product_qty);
        tvMinQtyLabel = rootView.findViewById(R.id.minQtyLabel);
        tvDiscount = rootView.findViewById(R.id.tvDiscountPrice);
        // The quantity field opens the picker through the shared click listener.
        mProductItemQty.setOnClickListener(mOnClickListener);

        mStockItemView = rootView.findViewById(R.id.product_detail_stock_list);
        mIncludingFee = rootView.findViewById(R.id.include_fee_text);
        mColorDimenCabinet = rootView.findViewById(R.id.color_dimension_cabinet_text);
        mBuyOnlineText = rootView.findViewById(R.id.product_detail_buy_online);
        mTitleDisclaimer = rootView.findViewById(R.id.title_disclaimer);

        mWarning = rootView.findViewById(R.id.warning);
        mBuyOnlineTopDivider = rootView.findViewById(R.id.buy_online_top_divider);

        mBtnWishlist = rootView.findViewById(R.id.collected_btn);
        ivAddToWishlist = rootView.findViewById(R.id.iv_add_to_wishlist);
        tvAddToWishlist = rootView.findViewById(R.id.tv_add_to_wishlist);
        mBtnWishlist.setOnClickListener(mOnClickListener);
        tvAddToWishlist.setText(mFromSL ? R.string.product_detail_collected : R.string.add_to_shopping_list);
        if (mFromSL) {
            ivAddToWishlist.setVisibility(View.GONE);
        }

        mType = rootView.findViewById(R.id.product_detail_type);
        mName = rootView.findViewById(R.id.product_detail_name);
        mNameGlobal = rootView.findViewById((R.id.product_detail_name_global));
        mNew = rootView.findViewById(R.id.product_new);
        mNewText = rootView.findViewById(R.id.product_new_text_view);
        mNLP = rootView.findViewById(R.id.product_new_price_image_view);
        mNLPText = rootView.findViewById(R.id.product_new_price_text_view);
        mBtnCartLayout = rootView.findViewById(R.id.btn_add_to_cart_layout);
        ivAddToCart = rootView.findViewById(R.id.iv_add_to_cart);
        tvAddToCart = rootView.findViewById(R.id.tv_add_to_cart);

        tvInclVat = rootView.findViewById(R.id.price_inclusive_or_exclusive_of_tax);
        tvTopSeller = rootView.findViewById(R.id.tvTopSeller);
        tvLimitedEdition = rootView.findViewById(R.id.tvLimitedEdition);
        tvGurantee = rootView.findViewById(R.id.tvGurantee);
        tvGuranteeInYears = rootView.findViewById(R.id.tvGuranteeInYears);
        clGuranteeTag = rootView.findViewById(R.id.clGuranteeTag);
        tvLastChanceToBuy = rootView.findViewById(R.id.tvLastChanceToBuy);
        tvShowLastChanceUptoDate = rootView.findViewById(R.id.tvShowLastChanceUptoDate);

        checkDeliveryAndVatInfo();

        // Logo images load only when config is present and local offers are off.
        if (AppConfigManager.getInstance().hasConfig() && !AppConfigManager.getInstance().isNwpSupported()) {
            String url = AppConfigManager.getInstance().getNewLogoUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImageAsync(mParent, mNew, url);
            }
            url = AppConfigManager.getInstance().getNewLowerPriceLogoUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImageAsync(mParent, mNLP, url);
            }
        }

        mPriceValue = rootView.findViewById(R.id.product_detail_price_value);
        mRegularPriceUnit = rootView.findViewById(R.id.product_detail_regular_pieces_price);
        mRegPriceValidTime = rootView.findViewById(R.id.reg_product_valid_datetime);
        mEnergyClassFlag = rootView.findViewById(R.id.energy_class_flag);
        mEnergyClassFlagNew = rootView.findViewById(R.id.energyLabelNew);
        mMaximumRetailPriceGroup = rootView.findViewById(R.id.product_maximum_retail_price_layout);
        mMaximumRetailPriceValue = rootView.findViewById(R.id.product_maximum_retail_price_value);
        mMaximumRetailPriceGroup.findViewById(R.id.product_maximum_retail_price_info_button)
                .setOnClickListener(mOnClickListener);

        mFamilyPriceText = rootView.findViewById(R.id.family_price_text_pip);
        mRegPriceValidTime.setVisibility(View.GONE);

        mLocalOfferStoreName = rootView.findViewById(R.id.local_store_price_of_product);
        mLocalOfferStoreName.setVisibility(View.GONE);
        mGPR = rootView.findViewById(R.id.price_reflects_selected_option);

        mFamilyPriceUnit = rootView.findViewById(R.id.product_detail_family_pieces_price);
        mFamilyPriceValidTime = rootView.findViewById(R.id.fam_product_valid_datetime);

        // Previous price group.
        mPreviousPriceGroup = rootView.findViewById(R.id.product_detail_previous_price_box);
        mPreviousPriceValue = rootView.findViewById(R.id.product_detail_previous_price_value);
        mPreviousPriceText = rootView.findViewById(R.id.previous_price_text);

        // rating group.
        initRatingLayout(rootView);

        // Product article number.
        mArticleNumber = rootView.findViewById(R.id.product_detail_article_number);

        // Products stock and art location.
        mStockMenuInfo = rootView.findViewById(R.id.stock_view_in_stock);
        mStockTimeMenuInfo = rootView.findViewById(R.id.stock_view_in_stock_info);
        mStockThirdLine = rootView.findViewById(R.id.stock_last_line);

        // Config can make the in-store price disclaimer bold.
        if (AppConfigManager.getInstance().isDisclaimerPIPBold()) {
            mStockThirdLine.setTypeface(mStockThirdLine.getTypeface(), Typeface.BOLD);
        }

        mStockThirdLine.setText(getString(R.string.prices_and_products_may_vary_in_store_and_online_));
        mSPRProductLocationLink = rootView.findViewById(R.id.spr_product_location_link);
        mSPRProductLocationLink.setOnClickListener(mOnClickListener);

        mArtLocation = rootView.findViewById(R.id.art_aisle_location);
        mStockSeeLocation = rootView.findViewById(R.id.stock_see_location);

        foodTypeContainer = rootView.findViewById(R.id.foodTypeContainer);
        foodTypeInfo = rootView.findViewById(R.id.foodTypeInfo);

        changeStoreBtn = rootView.findViewById(R.id.change_store_button);
        // With more than one cached store the button shows at once; with no cache the list is
        // fetched and mStoresCallback decides. A cache of one store or none leaves the button as
        // laid out.
        if(StoreManager.getInstance().getCachedStores() != null
                && StoreManager.getInstance().getCachedStores().size() > 1){
            changeStoreBtn.setVisibility(View.VISIBLE);
            changeStoreBtn.setText(UiUtil2.fromHtml(getContext().getString(R.string.change_store_btn_text)));
            changeStoreBtn.setOnClickListener(mOnClickListener);
        }else if(StoreManager.getInstance().getCachedStores() == null){
            StoreManager.getInstance().getStores(mStoresCallback);
        }
        mFamilyPriceValidTime.setVisibility(View.GONE);
        // A click listener makes the loader overlay take taps, so views under it do not react
        // while a variant loads.
        mChangeStateProgressBarLayout.setOnClickListener(mOnClickListener);

        // Does nothing outside list mode.
        setUpMiniPip(rootView);
    }

    /**
     * Hides the VAT line when remote config returns true for shouldShowVatInfo.
     */
    private void checkDeliveryAndVatInfo() {
        if(AppRemoteConfig.getInstance().shouldShowVatInfo()) {
            tvInclVat.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the maximum retail price when the feature is on and the value is positive; the text
     * uses a string from the shopping-list module's resources. resetAllViews hides the group
     * before each run.
     */
    private void setMaximumRetailPrice() {
        if (mRetailItemCommunication == null || !AppConfigManager.getInstance().isMaximumRetailPriceEnabled()) {
            return;
        }

        float maximumRetailPriceValue = mRetailItemCommunication.getMaximumRetailPrice();
        if (maximumRetailPriceValue <= 0) {
            return;
        }

        String maximumRetailPrice = BasePriceUtil.getFormattedPrice(maximumRetailPriceValue, true);
        String currencySymbol = AppConfigManager.getCurrencySymbol();

        mMaximumRetailPriceValue.setText(context.getString(com.selravik.kompis.shoppinglist.R.string
                        .product_price_maximum_retail_price_with_currency_symbol,
                currencySymbol, maximumRetailPrice));

        mMaximumRetailPriceGroup.setVisibility(View.VISIBLE);
    }

    private void setEnergyLabel() {
        if (mRetailItemCommunication == null) return;
        String imageUrl = mRetailItemCommunication.getRetailItemTechnicalInformationSVG().getLabelUrl();
        if (!StringUtil.isEmpty(imageUrl) && mEnergyClassFlag != null) {
            mEnergyClassFlag.setVisibility(View.VISIBLE);
            // The price text gets an end margin equal to the flag's end-margin dimen.
            final int strokeSize = (int) getResources().getDimension(R.dimen.energy_class_flag_end_margin);
            ((ViewGroup.MarginLayoutParams) mPriceValue.getLayoutParams()).setMarginEnd(strokeSize);
            ImageLoader.loadImageAsync(getContext(), mEnergyClassFlag, imageUrl);

            String energyInfo = mRetailItemCommunication.getRetailItemTechnicalInformationSVG().getImageUrl();
            // The tap handler is added only when a fiche image URL exists too.
            if (StringUtil.isEmpty(energyInfo)) {
                return;
            }
            mEnergyClassFlag.setOnClickListener(v -> UiUtil2.openEnergyLabelFiche(mEnergyClassFlag, mRetailItemCommunication));
        }
    }

    /**
     * Shows the newer energy label when the item has an SVG URL; tapping opens the energy info
     * screen with that URL.
     */
    private void setEnergyLabelNew() {

        if (mRetailItemCommunication == null) return;
        String svgUrl = mRetailItemCommunication.getEnergyLabel();
        if (!StringUtil.isEmpty(svgUrl) && mEnergyClassFlag != null) {
            mEnergyClassFlagNew.setVisibility(View.VISIBLE);
            mEnergyClassFlagNew.setOnClickListener(v -> {
                Intent energyInfoIntent = new Intent(requireContext(), EnergyInfoActivity.class);
                energyInfoIntent.putExtra("ENERGY_URL", svgUrl);
                startActivity(energyInfoIntent);
            });
        }
    }

    /**
     * Wraps the rating views in a RatingComponent; loadRatings fills it later.
     */
    private void initRatingLayout(View rootView) {
        LinearLayout ratingLayout = rootView.findViewById(R.id.rating_layout);
        AppCompatRatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
        TextView ratingValue = rootView.findViewById(R.id.rating_value_text);
        TextView nbrReviews = rootView.findViewById(R.id.rating_nbr_reviews_text);

        mRatingComponent = new RatingComponent(ratingLayout, ratingBar, ratingValue, nbrReviews);

        setRatingClickListener(ratingLayout);
    }

    private void setRatingClickListener(View clickLayout) {
        clickLayout.setOnClickListener((View v) -> {
            // Tapping opens the reviews only after the rating has loaded. It passes id, type,
            // name, the rating values and, when images exist, an S4-size image URL.
            if (mRetailItemCommunication != null && mRatingComponent != null &&
                    mRatingComponent.getProductRating() != null) {
                Intent intent = new Intent(getActivity(), ProductRatingsAndReviewsActivity.class);

                intent.putExtra(PRODUCT_ID, mProductId);
                intent.putExtra(PRODUCT_TYPE, mProductType);
                intent.putExtra(PRODUCT_NAME, mRetailItemCommunication.getProductName());
                ProductRating productRating = mRatingComponent.getProductRating();
                intent.putExtra(PRODUCT_RATING, productRating.getAverageOverallRating());
                intent.putExtra(PRODUCT_RATING_DISPLAY_VALUE, productRating.getDisplayValue());
                intent.putExtra(PRODUCT_NBR_REVIEWS, productRating.getTotalReviewCount());

                if (mRetailItemCommunication.getRetailItemImageList() != null &&
                        !mRetailItemCommunication.getRetailItemImageList().getRetailItemImage().isEmpty()) {
                    RetailMedia.Size size = RetailMedia.Size.S4;
                    String productImageUrl = UiUtil2.getImageURL(
                            size,
                            mRetailItemCommunication.getRetailItemImageList().getRetailItemImage());
                    intent.putExtra(PRODUCT_IMAGE_URL, productImageUrl);
                }

                Analytics.RatingsAndReviews.trackRatingsAndReviewsStart();

                startActivity(intent);
            }
        });
    }

    /**
     * The overlay covers the page and the quantity field stops taking clicks. The flag tells
     * mServiceCallback to report errors with a toast.
     */
    private void showLoader() {
        mChangeStateProgressBar.show();
        mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
        mProductItemQty.setClickable(false);
        mIsNeedDisableBgUi = true;
    }

    /**
     * Called at the end of each refreshUI and after a failed product request.
     */
    private void hideLoader() {
        mChangeStateProgressBar.hide();
        mChangeStateProgressBarLayout.setVisibility(View.GONE);
        mProductItemQty.setClickable(true);
        mIsNeedDisableBgUi = false;
    }

    /**
     * Enables the cart button for an item sold online when the first stock entry's product
     * availability is "YES", or the favourite store's persistable id is "-1", or the status is low
     * or in stock. Items not sold online are disabled. Any exception is logged and leaves the
     * button as it was.
     */
    private void refreshAddToBagButton(ProductService.STOCK_STATUS stockStatus) {
        try {
            if (mRetailItemCommunication == null || !mRetailItemCommunication.isOnlineSellable()) {
                mBtnCartLayout.setEnabled(false);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
                return;
            } else if (mRetailItemCommunication.getStockAvailability() != null
                    && mRetailItemCommunication.getStockAvailability().getStockAvailability() != null
                    && mRetailItemCommunication.getStockAvailability().getStockAvailability().size() > 0
                    && mRetailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability() != null
                    && mRetailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability().equalsIgnoreCase("YES")) {

                mBtnCartLayout.setEnabled(true);

                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
            } else if (AppConfigManager.getInstance().getFavStore() != null &&
                    "-1".equals(AppConfigManager.getInstance().getFavStore().getPersistableId())) {
                mBtnCartLayout.setEnabled(true);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
            } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK || stockStatus == ProductService.STOCK_STATUS.IN_STOCK) {
                mBtnCartLayout.setEnabled(true);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
            } else {
                mBtnCartLayout.setEnabled(false);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * Main repaint. It shows the page, hides the spinner, refreshes the cart button and location,
     * schedules the scroll reset, makes the item current, then rebuilds the pager and all text.
     * The early return comes after the buttons, so those update even when the item or pager is
     * missing.
     */
    protected void refreshUI(RetailItemCommunication retailItemCommunication) {
        mRootView.findViewById(R.id.pip_main_layout)
                .setVisibility(View.VISIBLE);
        mProgressBar.hide();
        // initCheckoutButton resets the cart button to disabled, and showLocation then enables it
        // from stock, so this order matters.
        initCheckoutButton();
        showLocation();
        setOptionChanged();

        setRetailItemCommunication(retailItemCommunication);
        if (retailItemCommunication == null || getActivity() == null || mPager == null || mIndicator == null) {
            return;
        }

        // clear old data and populate
        List<RetailMedia> mediaList = retailItemCommunication.getRetailItemMediaItems();
        // The adapter is created once and refilled afterwards; it is set on the pager again on
        // each repaint.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new ProductDetailImagePagerAdapter(mediaList, mProductImageAdapterClicked);
        } else {
            mViewPagerAdapter.updateItemList(mediaList);
        }

        mPager.setAdapter(mViewPagerAdapter);

        // The indicator shows only with two or more images.
        if (mViewPagerAdapter.getCount() > 1) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mPager);
            mIndicator.notifyDataSetChanged();
        } else {
            mIndicator.setVisibility(View.GONE);
        }
        setPagerCurrentItem(mediaList);

        // Text is filled after the pager so the content becomes visible with both in place.
        refreshValues(retailItemCommunication);
        hideProgressBar(mContentLayout);
        loadRatings();
        setScanAndShopAction();
        hideLoader();

    }

    /**
     * Shows the scan-and-shop bar when it is enabled and allowed for the item; when disabled, an
     * existing bar is dismissed. A choice in the bar returns the local range item to the calling
     * activity as a serialized extra and finishes it.
     */
    private void setScanAndShopAction() {
        if (!mScanAndShopEnabled && mAddToScanAndShopBottomBar != null) {
            mAddToScanAndShopBottomBar.dismiss();
            mAddToScanAndShopBottomBar = null;
            return;
        }
        if (!mScanAndShopEnabled || mRetailItemCommunication == null) {
            return;
        }
        if (!AddToScanAndShopBottomBar.allowedToDisplay(mRetailItemCommunication)) {
            return;
        }
        mAddToScanAndShopBottomBar = AddToScanAndShopBottomBar.make(mRootView);
        if (mAddToScanAndShopBottomBar == null) {
            return;
        }

        // The bar needs the item converted to a local range entry; a failed conversion is logged
        // and shows nothing.
        LocalRangeItemsHolder item = LocalRangeItems.generateFromRetailItem(mRetailItemCommunication);
        if (item == null) {
            Timber.e(new IllegalStateException("LocalRangeItemsHolder could not be created "));
            return;
        }
        mAddToScanAndShopBottomBar.setLocalRangeItem(item, localRangeItemsOptional -> {
            if (localRangeItemsOptional == null) {
                Timber.e(new IllegalStateException("Somehow there is no model"));
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SERIALIZED_KEY", localRangeItemsOptional);
            intent.putExtras(bundle);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Timber.e(new IllegalStateException("Not attached any more"));
                return;
            }
            // The caller reads the entry under SERIALIZED_KEY.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
        mAddToScanAndShopBottomBar.show();
    }

    /**
     * Hides the content view while the spinner shows; a null view only toggles the spinner.
     */
    protected void showProgressBar(View mainView) {
        mProgressBar.show();
        if (mainView != null) {
            mainView.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showProgressBar.
     */
    protected void hideProgressBar(View mainView) {
        mProgressBar.hide();
        if (mainView != null) {
            mainView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the three callbacks invalid to match the markValid calls made when requests start,
     * drops the pager references, clears the adapter's callback and unregisters from scan-and-shop
     * config.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mStockAvailabilityServiceCallBack.markInvalid();
        mServiceCallback.markInvalid();
        mUpdateNwpOfferCallback.markInvalid();
        mPager = null;
        mIndicator = null;
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.clearCallBack();
            mViewPagerAdapter = null;
        }
        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopConfigCallback);
    }

    /**
     * The rating component is cleared with the view, while the fragment itself may live on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRatingComponent != null) {
            mRatingComponent.clearRating();
        }
    }

    /**
     * Clears the context stored in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult");
        // A result with data for request code 1 returns the pager to the first image without
        // animation.
        if (data != null && requestCode == 1) {
            updateViewPager(0);
        }
    }

    /**
     * Ratings load only when the feature is on.
     */
    protected void loadRatings() {
        if (AppConfigManager.getInstance().isRatingAndReviewsEnabled()) {
            mRatingComponent.loadRating(mRetailItemCommunication);
        }
    }

    /**
     * The page is remembered even without a pager, so a later setPagerCurrentItem applies it.
     */
    protected void updateViewPager(int pagePosition) {
        mViewPagerCurrentPage = pagePosition;
        if (mPager != null) {
            mPager.setCurrentItem(pagePosition, false);
        }
    }

    /**
     * Reuses a showing or restored popup before creating a new one; a restored popup gets the
     * listener back, since the old listener stayed with the old instance.
     */
    private void showChildProductDialog() {
        if (mAlertPopup != null && mAlertPopup.isShowing()) {
            return;
        }
        if (getChildFragmentManager().findFragmentByTag(CHILD_PRODUCT_POPUP) != null) {
            mAlertPopup = (CustomInformationPopUp) getChildFragmentManager()
                    .findFragmentByTag(CHILD_PRODUCT_POPUP);
            mAlertPopup.setListener(mPopupClickListener);
        } else {
            String message = getString(R.string.please_ensure_you_collect_each_package_for_this_product);
            mAlertPopup = CustomInformationPopUp.newInstance(getString(R.string.ok), "", "",
                    null, "", message, "");
            mAlertPopup.showPopup(getChildFragmentManager(), CHILD_PRODUCT_POPUP, mPopupClickListener);
        }
    }

    /**
     * Joins every customer benefit text, each followed by a blank line, for the share text:
     * benefits A and B give "A\n\nB\n\n". A missing or empty list gives an empty string.
     */
    private String getKeyFeature() {
        if (mRetailItemCommunication != null &&
                mRetailItemCommunication.getRetailItemCustomerBenefitList() != null) {

            List<RetailItemCustomerBenefit> retailItemCustomerBenefitList =
                    mRetailItemCommunication.getRetailItemCustomerBenefitList()
                            .getRetailItemCustomerBenefit();
            if (retailItemCustomerBenefitList.isEmpty()) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            for (RetailItemCustomerBenefit customerBenifite : retailItemCustomerBenefitList) {
                sb.append(customerBenifite.getCustomerBenefitText());
                sb.append("\n\n");
            }

            return sb.toString();
        }

        return "";
    }

    /**
     * Updates the cart button from stock status, then shows the location: SPR items get a link
     * that opens the product location view, ART items get the aisle section. Both switch branches
     * run the same code, so the status changes only the cart button.
     */
    protected void showLocation() {
        if (mRetailItemCommunication == null) {
            return;
        }
        String itemType = mRetailItemCommunication.getItemType();
        if (itemType == null) {
            return;
        }
        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(mRetailItemCommunication);
        refreshAddToBagButton(stockStatus);

        switch (stockStatus) {
            case IN_STOCK:
            case LOW_STOCK:
                if ("SPR".equalsIgnoreCase(itemType)) {
                    mSPRProductLocationLink.setVisibility(View.VISIBLE);
                } else if ("ART".equalsIgnoreCase(itemType)) {
                    showARTLocation(mRetailItemCommunication);
                }
                break;
            default:
                if ("SPR".equalsIgnoreCase(itemType)) {
                    mSPRProductLocationLink.setVisibility(View.VISIBLE);
                } else if ("ART".equalsIgnoreCase(itemType)) {
                    showARTLocation(mRetailItemCommunication);
                }
                break;
        }
    }

    /**
     * Resets the aisle section, then fills aisle and location from the recommended sales location
     * when the sales method code is "1"; other codes show the check-in-store text. A missing
     * availability or sales method leaves the section empty.
     */
    private void showARTLocation(RetailItemCommunication retailItemCommunication) {
        artDepartmentName = mArtLocation.findViewById(R.id.art_department_name);
        LinearLayout aisleLayout = mArtLocation.findViewById(R.id.aisle_location);
        TextView aisleValue = mArtLocation.findViewById(R.id.aisle_value);
        TextView locationValue = mArtLocation.findViewById(R.id.location_value);
        View rootView = getView();
        TextView pointNavigation = null;
        if (rootView != null) {
            pointNavigation = rootView.findViewById(R.id.navigation_disclaimer);
            if (pointNavigation != null) {
                pointNavigation.setVisibility(View.GONE);
            }
        }

        artDepartmentName.setText("");
        mArtLocation.setVisibility(View.VISIBLE);

        aisleLayout.setVisibility(View.GONE);
        artDepartmentName.setVisibility(View.VISIBLE);
        RetailItemAvailability retailItemAvailability = getRetailItemAvailability(retailItemCommunication);

        if (retailItemAvailability == null) {
            return;
        }
        String salesMethodCode = retailItemAvailability.getSalesMethodCode();
        if (salesMethodCode == null) {
            return;
        }
        String saleLocationCode = retailItemAvailability.getRecommendedSalesLocation();
        if ("1".equalsIgnoreCase(salesMethodCode)) {
            // The aisle layout stays hidden unless the location code is numeric.
            if (!TextUtils.isEmpty(saleLocationCode) && !saleLocationCode.matches("[0-9]+")) {
                return;
            }

            if (TextUtils.isEmpty(saleLocationCode)) {
                showLocationDisclaimer(R.string.contact_staff_in_store_for_purchase_information, pointNavigation);
            } else {
                try {
                    int aisle, location;
                    String aisleString, locationString;
                    // Six-digit codes split into aisle = first two digits and location = next two:
                    // "120305" gives aisle "12" and location "03", and the last two digits are not
                    // shown.
                    if (saleLocationCode.length() == 6 &&
                            Integer.parseInt(saleLocationCode) >= 0) {
                        aisleString = saleLocationCode.substring(0, 2);
                        locationString = saleLocationCode.substring(2, 4);
                        aisle = Integer.parseInt(aisleString);
                        location = Integer.parseInt(locationString);
                        aisleValue.setText(String.format(Locale.US, "%02d", aisle));
                        locationValue.setText(String.format(Locale.US, "%02d", location));

                    } else if (saleLocationCode.length() == 3) {
                        // Three-digit codes give a two-digit aisle and a one-character location:
                        // "073" gives "07" and "3".
                        aisle = Integer.parseInt(saleLocationCode.substring(0, 2));
                        if (aisle >= 0) {
                            locationString = saleLocationCode.substring(2, 3);
                            aisleValue.setText(String.format(Locale.US, "%02d", aisle));
                            locationValue.setText(locationString);
                        }
                    }
                    showSalesDepartmentName(artDepartmentName, retailItemAvailability);
                    aisleLayout.setVisibility(View.VISIBLE);
                } catch (NumberFormatException e) {
                    Timber.e(e, "sale Location code parsing failed");
                }
            }
        } else {
            artDepartmentName.setText(R.string.check_in_store);
            artDepartmentName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the found-in-department text when the helper returns one; otherwise the view keeps its
     * current state.
     */
    private void showSalesDepartmentName(TextView artDepartmentName,
                                         RetailItemAvailability retailItemAvailability) {
        SpannableString spannableString = RetailItemCommunicationUtil.getFoundInDepartmentText(mParent, retailItemAvailability);
        if (spannableString != null) {
            artDepartmentName.setText(spannableString);
            artDepartmentName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * List mode only: hides the cart button, turns the shared button into a remove button with a
     * delete icon that asks for confirmation, and shows the mini-pip button row.
     */
    private void setUpMiniPip(View rootView) {
        if (!mFromSL) {
            return;
        }

        View addToCartLinearLayout = rootView.findViewById(R.id.btn_add_to_cart_layout);
        addToCartLinearLayout.setVisibility(View.GONE);

        View removeBtn = rootView.findViewById(R.id.delete_from_sl);
        ((TextView) removeBtn.findViewById(R.id.button_title)).setText(R.string.remove_item);

        Drawable deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_normal);
        ((ImageView) removeBtn.findViewById(R.id.button_icon)).setImageDrawable(deleteIcon);

        removeBtn.setOnClickListener((View v) -> {
            confirmRemoveItem((AppCompatActivity) context);
        });
        rootView.findViewById(R.id.mini_pip_button_layout)
                .setVisibility(View.VISIBLE);
    }

    /**
     * Shows the cart button, disabled with the unavailable icon, when checkout is supported
     * outside list mode; refreshAddToBagButton enables it later. The click listener is set either
     * way.
     */
    private void initCheckoutButton() {
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport() &&
                !mFromSL) {
            mBtnCartLayout.setVisibility(View.VISIBLE);
            mBtnCartLayout.setEnabled(false);
            ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
        } else {
            mBtnCartLayout.setVisibility(View.GONE);
        }
        mBtnCartLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * Sharing needs both the app config share entry and the config manager's share switch.
     */
    protected boolean isShareSupported() {
        return mShare != null && mShare.isSupported() &&
                AppConfigManager.getInstance().isShareSupported();
    }

    /**
     * Shares the image shown in the pager with a product link. The bitmap is saved to a cache file
     * and exposed through the FileProvider. The title joins the name, type and colour or size text
     * before a fixed suffix. Nothing happens when the pager has no current view.
     */
    protected void shareImage() {
        View currentView = mViewPagerAdapter.getCurrentView();
        if (currentView == null) {
            return;
        }
        ImageView image = (ImageView) currentView;

        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        BitmapUtil.saveBitmap(bitmap, context, PRODUCT_IMAGE);

        Uri imageUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY,
                BitmapUtil.getCacheFile(context, PRODUCT_IMAGE));
        String url = mShare.getLink();
        String articleNo;
        // "[productID]" in the configured link is replaced by the item number, with an "S" prefix
        // for SPR items: a link ".../p/[productID]" and SPR 123 give ".../p/S123".
        if (!TextUtils.isEmpty(url) && mRetailItemCommunication != null) {
            articleNo = mRetailItemCommunication.getItemNo();
            if (articleNo != null) {
                articleNo = "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType()) ? "S" +
                        articleNo : articleNo;
                url = url.replace("[productID]", articleNo);
            }
        }
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(mName.getText())) {
            title.append(mName.getText()).append(' ');
        }
        if (!TextUtils.isEmpty(mType.getText())) {
            title.append(mType.getText()).append(' ');
        }
        if (!TextUtils.isEmpty(mColorDimenCabinet.getText())) {
            title.append(mColorDimenCabinet.getText()).append(HYPHEN);
        }
        title.append(getString(R.string.ikea));
        shareData((AppCompatActivity) context, title.toString(), getKeyFeature(), url, imageUri);
    }

    /**
     * Sends the title, the benefit text with the tracked link, and the image through a chooser,
     * then tracks the share; product analytics need the current item.
     */
    private void shareData(Activity activity, String title, String text, String url, Uri imageUri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Timber.i("Product Link Url: %s", url);
        String replace = "\\|";
        // The pattern escapes "|" because a bare pipe means alternation in a regular expression;
        // each pipe becomes "%7C", so "a|b" turns into "a%7Cb".
        String finalUrl = UsageTracker.i().appendTrackingIdToLinkToShareProductUri(url).replaceAll(replace, "%7C");
        Timber.i("Product Final Link Url: %s", url);
        share.putExtra(Intent.EXTRA_TEXT, text + "\n" + finalUrl);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_SUBJECT, title);

        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.txt_please_select)));
        UsageTracker.i().trackShare();
        if (mRetailItemCommunication == null) {
            Timber.e(new IllegalStateException("Cannot share what doesn't exist"));
            return;
        }
        ProductAnalytics.productShared(mRetailItemCommunication.getCompleteId());
    }

    /**
     * Logs and does nothing when the disclaimer view was not found.
     */
    private void showLocationDisclaimer(int textId, TextView disclaimer) {
        if (disclaimer == null) {
            Timber.e("Disclaimer View not found");
            return;
        }
        disclaimer.setText(textId);
        disclaimer.setVisibility(View.VISIBLE);
    }

    /**
     * Requires mParent to be set, as it is used to format the store name.
     */
    private void setStore() {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        // Scan mode prefers the scan session's store and keeps its name unformatted; without scan
        // info it falls back to the favourite store. With neither, the store fields keep their
        // previous values.
        if (isOpenPIPFromScan) {
            ScanGoInfo info = AppCacheScanGo.getInstance().getScanInfo();
            if (info != null) {
                mStoreName = info.getStoreName();
                mStoreID = info.getStoreNo();
                return;
            }
        }
        if (store != null) {
            String storeName = store.getStoreName();
            if (storeName == null) {
                storeName = "";
            }
            mStoreName = UiUtil2.getFormattedStoreName(mParent, storeName);
            mStoreID = store.getStoreNo();
        }
    }

    /**
     * Returns an empty string when both dates are empty; otherwise the text reads "price valid", a
     * space, from-date, " - ", to-date, a space, then the supplies text. If only one date exists,
     * the empty one is still passed to formatDate.
     */
    private CharSequence getOfferValidTime(String validFrom, String validTo) {
        if (TextUtils.isEmpty(validFrom) && TextUtils.isEmpty(validTo)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(context.getString(R.string.price_valid)).append(" ");
        String calendar = AppConfigManager.getInstance().getCalendar();
        sb.append(DateUtil.formatDate(validFrom, calendar))
                .append(HYPHEN)
                .append(DateUtil.formatDate(validTo, calendar))
                .append(' ')
                .append(this.getString(R.string.or_while_supplies_last));

        return sb;
    }

    private void handleQuantityPicked(int newValue) {
        // The pick becomes the cart quantity as well, since the cart button reads
        // oldPickerQtyValue.
        oldPickerQtyValue = newValue;
        mQuantity = newValue;
        updateQuantityText();
        Context context = getContext();
        if (context != null && mRetailItemCommunication != null && mFromSL) {

            if (UiUtil2.isSyncSLWorking()) {
                // With sync on, zero asks to remove the item and any other value saves the new
                // quantity; with sync off, only a toast appears.
                if (newValue == 0) {
                    confirmRemoveItem(mParent);
                } else {
                    ShoppingListRepository.getInstance()
                            .updateShoppingListItem(mRetailItemCommunication, newValue);
                }
            } else {
                UiUtil2.showCustomToast(R.string.synchronize_disable_message, context);
            }
        }
    }

    /**
     * Metre-unit items show the number followed by the unit text, so 3 with a unit "m" shows "3m";
     * other items show the plain integer with US digits.
     */
    private void updateQuantityText() {
        if (mRetailItemCommunication != null && mRetailItemCommunication.isItemUnitCodeMeter() &&
                getContext() != null) {
            String itemUnit = UiUtil2.getQuantityUnit(mRetailItemCommunication, getContext());
            String quantityValue = Integer.toString(mQuantity) + itemUnit;
            mProductItemQty.setText(quantityValue);
        } else {
            mProductItemQty.setText(String.format(Locale.US, "%d", mQuantity));
        }
    }

    /**
     * Needs both an activity and a current item; the dialog confirms before deleting.
     */
    private void confirmRemoveItem(Activity activity) {
        if (activity != null && mRetailItemCommunication != null) {
            ShoppingListUiUtil.showConfirmRemoveItemDialog(activity, mRetailItemCommunication, true);
        }
    }

    // Share Icon on Image.
    private void addShareView(View v, LayoutInflater inflater, ViewGroup container) {

        // When sharing is supported a share icon is added to the price row, placed after the
        // family price text and aligned to the end.
        boolean isShare = isShareSupported();

        if (isShare) {
            RelativeLayout familyPriceLayout =
                    v.findViewById(R.id.price_relative_layout);
            TextView getFamPriceText = v.findViewById(R.id.family_price_text);

            View shareView = inflater.inflate(R.layout.share_view, container, false);
            shareView.findViewById(R.id.shareicon).setOnClickListener(view -> {
                shareImage();
            });

            RelativeLayout.LayoutParams shareParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            shareParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            shareParams.addRule(RelativeLayout.END_OF, getFamPriceText.getId());

            shareView.setLayoutParams(shareParams);
            familyPriceLayout.addView(shareView);
        }
    }

    /**
     * After a successful add, shows recommended products for the item and hands over the cart
     * spinner and the host actions.
     */
    private void dialogShoppingCart() {
        Context mCtx = this.context;
        if (mCtx != null && isAdded() && getFragmentManager() != null) {
            if (mRetailItemCommunication != null && mRetailItemCommunication.getItemNo() != null) {
                RecommendedProductController.INSTANCE.showRecommendedProducts(mRetailItemCommunication.getItemNo(),
                        mRetailItemCommunication.getProductName(), progressAddToCart, mCtx, isAdded(), this.mWelcomeScreenActions);
            }
        }
    }

    /**
     * Shows a dialog whose primary button opens the shopping list through the host actions.
     */
    private void dialogShoppingList() {
        Context mCtx = this.context;
        if (mCtx != null && isAdded()) {
            ShoppingListDialog.CustomPopUpBuilder popup = new ShoppingListDialog.CustomPopUpBuilder(mCtx,
                    mCtx.getResources()
                            .getString(R.string.view_your_shopping_list),
                    mCtx.getResources()
                            .getString(R.string.item_added_to_your_shopping_list));
            popup.setListener(new ShoppingListDialog.CustomPopupClickListenerAdapter() {
                @Override
                public void onPrimaryBtnClick() {
                    mWelcomeScreenActions.showShoppingList();
                }
            });

            popup.build().show();
        }
    }

    /**
     * Set only by setDataForScan; it switches the store source, the quantity cap and the cart
     * handling, and keeps the change-store button hidden.
     */
    private boolean isOpenPIPFromScan = false;
    /**
     * Written only by the scan-and-shop config callback.
     */
    private boolean mScanAndShopEnabled = false;
    /**
     * Last value picked in the quantity dialog; starts at 1 and is copied into mQuantity before a
     * cart add.
     */
    private int oldPickerQtyValue = 1;

    /**
     * Enabled only in scan-and-shop mode when the first config reports its requirements met. Each
     * update re-runs setScanAndShopAction, so the bar appears or goes away.
     */
    private BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopConfigCallback = configs -> {
        mScanAndShopEnabled = mFromScanAndShop
                && !configs.isEmpty()
                && configs.get(0).isRequirementsFulFilled();
        setScanAndShopAction();
    };

    /**
     * Registered on the bus in onResume and unregistered in onPause, so events sent while paused
     * do not reach this fragment.
     */
    public class EventHandler {
        @Subscribe
        public void optionChangeEvent(OptionChangedEvent event) {
            applyOptionChanged(event.itemRef);
        }


        @Subscribe
        public void openPDFEvent(OpenPDFEvent event) {
            downloadPdf(event.pdfUrl);
        }
    }

    /**
     * Sets the cart button for scan mode from the item kind and the stock text that setStockInfo
     * already wrote. Food items can always be added. Full-serve items get a grey hint button, lose
     * the list button, and show a one-time co-worker dialog. Out of stock disables the button; no
     * info or not sold hides the stock line and enables it.
     */
    private void manageAddToCartForScan() {
        if (mRetailItemCommunication == null) {
            return;
        }
        // Scan mode never offers a store change or the food notice.
        changeStoreBtn.setVisibility(View.GONE);
        foodTypeContainer.setVisibility(View.GONE);

        ScanUtils.ProductTypes productType = ScanUtils.INSTANCE.identifyScanItem(mRetailItemCommunication);
        if (mRetailItemCommunication.isFoodType()) {
            mStockMenuInfo.setVisibility(View.GONE);
            mBtnCartLayout.setEnabled(true);
            ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
        } else if (productType == ScanUtils.ProductTypes.SCAN_FULL_SERVE) {
            mBtnCartLayout.setEnabled(true);
            tvAddToCart.setText(R.string.contact_co_worker_scan);
            tvAddToCart.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_929292));
            mBtnCartLayout.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.gray_button_pip));
            ivAddToCart.setVisibility(View.GONE);
            mBtnWishlist.setVisibility(View.GONE);
            // Removing "%s" from a localized template such as "Not sold at %s" leaves "Not sold at
            // ", which every formatted text from that template contains, so the check ignores the
            // store name.
            if (mStockMenuInfo.getText().toString().contains(getString(R.string.stock_information_not_available_message).replace("%s", "")) ||
                    mStockMenuInfo.getText().toString().contains(getString(R.string.new_pip_not_sold).replace("%s", ""))) {
                mStockMenuInfo.setVisibility(View.GONE);
            }

            // The dialog shows on the first pass only; later repaints keep the hint button without
            // it.
            if (pipScreenLoadedForScan) {
                return;
            }

            IkeaDialogFragment dialogFragment = IkeaDialogFragment.newInstance(
                    getString(R.string.got_it),
                    getString(R.string.contact_coworker_full_serve),
                    true);
            // Allows state loss so the dialog can still show if the fragment's state was already
            // saved.
            dialogFragment.showAllowStateLoss(getChildFragmentManager(), null);

        } else if (mStockMenuInfo.getText().toString().contains(getString(R.string.new_pip_out_stock).replace("%s", ""))) {
            // Matching the out-of-stock text disables the button and shows the unavailable icon.
            mBtnCartLayout.setEnabled(false);
            ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
        } else if (mStockMenuInfo.getText().toString().contains(getString(R.string.stock_information_not_available_message).replace("%s", "")) ||
                mStockMenuInfo.getText().toString().contains(getString(R.string.new_pip_not_sold).replace("%s", ""))) {
            // Matching the no-info or not-sold text hides that line and lets the item be added.
            mStockMenuInfo.setVisibility(View.GONE);
            mBtnCartLayout.setEnabled(true);
            ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
        } else {
            // For any other text, an item not sold online keeps its stock line and can still be
            // added in scan mode.
            if (!mRetailItemCommunication.isOnlineSellable()) {
                mStockMenuInfo.setVisibility(View.VISIBLE);
                mBtnCartLayout.setEnabled(true);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
            }
        }

        // Set after every pass that reaches here, including those for food and out-of-stock items.
        pipScreenLoadedForScan = true;
    }

    private void setVatTextColor(int black) {
    }
}
