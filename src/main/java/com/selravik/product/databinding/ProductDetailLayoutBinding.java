/*
 * Gives typed access to the views of the product_detail_layout resource, so callers read fields
 * instead of searching the view tree each time. inflate builds the view tree from the resource and
 * passes its root to bind. bind looks up each id under that root, wraps each included sub-layout
 * in its own binding, and passes everything to the private constructor. A required view that is
 * not found stops binding with a NullPointerException naming the first missing id. Four plain
 * views and one included sub-layout may be absent and are stored as null; all fields are final, so
 * a view tree that is replaced has to be bound again.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selravik.kompis.base.databinding.AisleLocationBinding;
import com.selravik.kompis.base.databinding.ProductDetailsBlueButtonBinding;
import com.selravik.kompis.base.databinding.ProductDetailsGrayButtonBinding;
import com.selravik.kompis.base.databinding.ProductStockDetailsViewBinding;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.product.R;
import com.selravik.product.view.CustomImagePageIndicator;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * layout's fields; instances come only from bind, because the constructor is private.
 */
public final class ProductDetailLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the passed-in
   * view to CoordinatorLayout, so a root of any other type fails with a ClassCastException before
   * any field is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for an included sub-layout that bind treats as optional; it is null when
   * add_to_wish_list_mini is not found, so callers must null-check before reaching its views.
   */
  @Nullable
  public final ProductDetailsGrayButtonBinding addToWishListMini;

  /**
   * Nested binding built from the view with id art_aisle_location; a missing view makes bind throw
   * instead of storing null here.
   */
  @NonNull
  public final AisleLocationBinding artAisleLocation;

  @NonNull
  public final LinearLayout btnAddToCartLayout;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final Button changeStoreButton;

  @NonNull
  public final ConstraintLayout clGuranteeTag;

  @NonNull
  public final LinearLayout collectedBtn;

  @NonNull
  public final TextView colorDimensionCabinetText;

  @NonNull
  public final RichProgressAnimation contentLoadingAddCart;

  @NonNull
  public final NestedScrollView contentlayout;

  /**
   * Nested binding over the delete_from_sl view, built with the same gray-button binding class as
   * addToWishListMini but required, so it is never null.
   */
  @NonNull
  public final ProductDetailsGrayButtonBinding deleteFromSl;

  @NonNull
  public final TextView familyPriceTextPip;

  @NonNull
  public final ConstraintLayout foodTypeContainer;

  @NonNull
  public final TextView foodTypeInfo;

  /**
   * Nested binding over the required full_details_mini view, built with
   * ProductDetailsBlueButtonBinding.bind once the view is found.
   */
  @NonNull
  public final ProductDetailsBlueButtonBinding fullDetailsMini;

  /**
   * Binding from this package for the included funky_chunks view; bind builds it only after the
   * lookup succeeds, so this field is never null.
   */
  @NonNull
  public final FunkyChunksBinding funkyChunks;

  @NonNull
  public final TextView includeFeeText;

  @NonNull
  public final CustomImagePageIndicator indicator;

  /**
   * One of the four plain views bind stores without a null check; it is null when info_container
   * is not in the inflated tree.
   */
  @Nullable
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ImageView ivAddToWishlist;

  /**
   * Optional like infoContainer; null when the tree has no llLabels view.
   */
  @Nullable
  public final LinearLayout llLabels;

  @NonNull
  public final LinearLayout miniPipButtonLayout;

  @NonNull
  public final TextView navigationDisclaimer;

  /**
   * Optional container; null when pager_container is not found, even though viewPager itself is
   * required.
   */
  @Nullable
  public final RelativeLayout pagerContainer;

  @NonNull
  public final LinearLayout pipMainLayout;

  @NonNull
  public final TextView priceReflectsSelectedOption;

  @NonNull
  public final RelativeLayout priceRelativeLayout;

  /**
   * Optional; null when product_detail_item_layout is absent, so any use needs a null check.
   */
  @Nullable
  public final LinearLayout productDetailItemLayout;

  @NonNull
  public final TextView productDetailName;

  @NonNull
  public final TextView productDetailNameGlobal;

  /**
   * Nested binding for the included stock-details view; required, so bind throws if
   * product_detail_stock_list is missing.
   */
  @NonNull
  public final ProductStockDetailsViewBinding productDetailStockList;

  @NonNull
  public final TextView productDetailType;

  @NonNull
  public final RelativeLayout productNameLay;

  @NonNull
  public final ImageView productNew;

  @NonNull
  public final ImageView productNewPriceImageView;

  @NonNull
  public final TextView productNewPriceTextView;

  @NonNull
  public final TextView productNewTextView;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final ProgressBar progressAddToCart;

  @NonNull
  public final ProgressBar progressAddToWishlist;

  @NonNull
  public final TextView sold;

  @NonNull
  public final TextView sprProductLocationLink;

  @NonNull
  public final TextView stockViewInStock;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storePurchaseTitle;

  @NonNull
  public final TextView titleDisclaimer;

  @NonNull
  public final TextView tvAddToCart;

  @NonNull
  public final TextView tvAddToWishlist;

  @NonNull
  public final AppCompatTextView tvGurantee;

  @NonNull
  public final AppCompatTextView tvGuranteeInYears;

  @NonNull
  public final TextView tvLastChanceToBuy;

  @NonNull
  public final AppCompatTextView tvLimitedEdition;

  @NonNull
  public final TextView tvShowLastChanceUptoDate;

  @NonNull
  public final AppCompatTextView tvTopSeller;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView warning;

  /**
   * Takes one argument per field in declaration order; bind is the only caller and has already
   * null-checked every parameter marked NonNull.
   */
  private ProductDetailLayoutBinding(@NonNull CoordinatorLayout rootView,
      @Nullable ProductDetailsGrayButtonBinding addToWishListMini,
      @NonNull AisleLocationBinding artAisleLocation, @NonNull LinearLayout btnAddToCartLayout,
      @NonNull RelativeLayout changeStateProgressBarLayout, @NonNull Button changeStoreButton,
      @NonNull ConstraintLayout clGuranteeTag, @NonNull LinearLayout collectedBtn,
      @NonNull TextView colorDimensionCabinetText,
      @NonNull RichProgressAnimation contentLoadingAddCart,
      @NonNull NestedScrollView contentlayout, @NonNull ProductDetailsGrayButtonBinding deleteFromSl,
      @NonNull TextView familyPriceTextPip, @NonNull ConstraintLayout foodTypeContainer,
      @NonNull TextView foodTypeInfo, @NonNull ProductDetailsBlueButtonBinding fullDetailsMini,
      @NonNull FunkyChunksBinding funkyChunks, @NonNull TextView includeFeeText,
      @NonNull CustomImagePageIndicator indicator, @Nullable LinearLayout infoContainer,
      @NonNull ImageView ivAddToCart, @NonNull ImageView ivAddToWishlist,
      @Nullable LinearLayout llLabels, @NonNull LinearLayout miniPipButtonLayout,
      @NonNull TextView navigationDisclaimer, @Nullable RelativeLayout pagerContainer,
      @NonNull LinearLayout pipMainLayout, @NonNull TextView priceReflectsSelectedOption,
      @NonNull RelativeLayout priceRelativeLayout,
      @Nullable LinearLayout productDetailItemLayout, @NonNull TextView productDetailName,
      @NonNull TextView productDetailNameGlobal,
      @NonNull ProductStockDetailsViewBinding productDetailStockList,
      @NonNull TextView productDetailType, @NonNull RelativeLayout productNameLay,
      @NonNull ImageView productNew, @NonNull ImageView productNewPriceImageView,
      @NonNull TextView productNewPriceTextView, @NonNull TextView productNewTextView,
      @NonNull TextView productQty, @NonNull ProgressBar progressAddToCart,
      @NonNull ProgressBar progressAddToWishlist, @NonNull TextView sold,
      @NonNull TextView sprProductLocationLink, @NonNull TextView stockViewInStock,
      @NonNull ImageView storeImage, @NonNull TextView storePurchaseTitle,
      @NonNull TextView titleDisclaimer, @NonNull TextView tvAddToCart,
      @NonNull TextView tvAddToWishlist, @NonNull AppCompatTextView tvGurantee,
      @NonNull AppCompatTextView tvGuranteeInYears, @NonNull TextView tvLastChanceToBuy,
      @NonNull AppCompatTextView tvLimitedEdition,
      @NonNull TextView tvShowLastChanceUptoDate, @NonNull AppCompatTextView tvTopSeller,
      @NonNull ViewPager viewPager, @NonNull TextView warning) {
    // Plain field assignments with no checks; any validation has already happened in bind, so this
    // constructor never throws.
    this.rootView = rootView;
    this.addToWishListMini = addToWishListMini;
    this.artAisleLocation = artAisleLocation;
    this.btnAddToCartLayout = btnAddToCartLayout;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.changeStoreButton = changeStoreButton;
    this.clGuranteeTag = clGuranteeTag;
    this.collectedBtn = collectedBtn;
    this.colorDimensionCabinetText = colorDimensionCabinetText;
    this.contentLoadingAddCart = contentLoadingAddCart;
    this.contentlayout = contentlayout;
    this.deleteFromSl = deleteFromSl;
    this.familyPriceTextPip = familyPriceTextPip;
    this.foodTypeContainer = foodTypeContainer;
    this.foodTypeInfo = foodTypeInfo;
    this.fullDetailsMini = fullDetailsMini;
    this.funkyChunks = funkyChunks;
    this.includeFeeText = includeFeeText;
    this.indicator = indicator;
    this.infoContainer = infoContainer;
    this.ivAddToCart = ivAddToCart;
    this.ivAddToWishlist = ivAddToWishlist;
    this.llLabels = llLabels;
    this.miniPipButtonLayout = miniPipButtonLayout;
    this.navigationDisclaimer = navigationDisclaimer;
    this.pagerContainer = pagerContainer;
    this.pipMainLayout = pipMainLayout;
    this.priceReflectsSelectedOption = priceReflectsSelectedOption;
    this.priceRelativeLayout = priceRelativeLayout;
    this.productDetailItemLayout = productDetailItemLayout;
    this.productDetailName = productDetailName;
    this.productDetailNameGlobal = productDetailNameGlobal;
    this.productDetailStockList = productDetailStockList;
    this.productDetailType = productDetailType;
    this.productNameLay = productNameLay;
    this.productNew = productNew;
    this.productNewPriceImageView = productNewPriceImageView;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productQty = productQty;
    this.progressAddToCart = progressAddToCart;
    this.progressAddToWishlist = progressAddToWishlist;
    this.sold = sold;
    this.sprProductLocationLink = sprProductLocationLink;
    this.stockViewInStock = stockViewInStock;
    this.storeImage = storeImage;
    this.storePurchaseTitle = storePurchaseTitle;
    this.titleDisclaimer = titleDisclaimer;
    this.tvAddToCart = tvAddToCart;
    this.tvAddToWishlist = tvAddToWishlist;
    this.tvGurantee = tvGurantee;
    this.tvGuranteeInYears = tvGuranteeInYears;
    this.tvLastChanceToBuy = tvLastChanceToBuy;
    this.tvLimitedEdition = tvLimitedEdition;
    this.tvShowLastChanceUptoDate = tvShowLastChanceUptoDate;
    this.tvTopSeller = tvTopSeller;
    this.viewPager = viewPager;
    this.warning = warning;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, which is the view to pass to
   * setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and leaves the tree detached, so the root
   * gets no layout params from a parent.
   */
  @NonNull
  public static ProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; calling the three-argument form with
    // true and a null parent would reach parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent when asked, then binds; when attachToParent is true
   * the parent must not be null because addView is called on it.
   */
  @NonNull
  public static ProductDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below lets the inflater use parent to build layout params
    // for the root while this method controls when the view is added.
    View root = inflater.inflate(R.layout.product_detail_layout, parent, false);
    // Adding the root before bind means the tree is already in the parent if bind later throws for
    // a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root from inflate is the layout's top view, so bind's cast to CoordinatorLayout depends
    // on that layout keeping a CoordinatorLayout at the top.
    return bind(root);
  }

  /**
   * Finds every view by id under rootView and returns a filled binding; if a required id is
   * missing it throws a NullPointerException and builds nothing.
   */
  @NonNull
  public static ProductDetailLayoutBinding bind(@NonNull View rootView) {
    // Optional views (only present in some layout variants) are bound without a null check.
    int id;
    // Every break missingId lands after this block, where id still holds the id of the lookup that
    // failed; for example, if btn_add_to_cart_layout is missing, id equals
    // R.id.btn_add_to_cart_layout and the thrown message names it.
    missingId: {
      // id is set before each lookup, which the error path relies on; optional lookups also
      // overwrite id, but the next required lookup sets it again before anything can break.
      id = R.id.add_to_wish_list_mini;
      ProductDetailsGrayButtonBinding addToWishListMini = null;
      View addToWishListMini_;
      // findChildViewById searches the tree under rootView and returns null when no view has the
      // id.
      addToWishListMini_ = ViewBindings.findChildViewById(rootView, id);
      // A missing view here does not stop binding; the local stays null and is passed to the
      // constructor as is.
      if (addToWishListMini_ != null) {
        addToWishListMini = ProductDetailsGrayButtonBinding.bind(addToWishListMini_);
      }

      // The first required lookup is written differently from the rest: the remaining lookups are
      // nested inside this if, and when the view is null the block simply ends.
      id = R.id.art_aisle_location;
      View artAisleLocation;
      artAisleLocation = ViewBindings.findChildViewById(rootView, id);
      // If art_aisle_location is not found, control drops out of the labeled block with id still
      // set to it, so the exception names art_aisle_location just as a break would.
      if (artAisleLocation != null) {
        // The included layout's binding is built from the found view before the other lookups, so
        // it exists whenever bind goes on.
        AisleLocationBinding binding_artAisleLocation = AisleLocationBinding.bind(artAisleLocation);
        // From here on each required view follows the same pattern: set id, look it up, and break
        // out on null so the error message names that id.
        id = R.id.btn_add_to_cart_layout;
        LinearLayout btnAddToCartLayout = ViewBindings.findChildViewById(rootView, id);
        // Breaking here skips every later lookup; only the first missing view is reported, even if
        // several are absent.
        if (btnAddToCartLayout == null) {
          break missingId;
        }

        id = R.id.change_state_progressBar_layout;
        RelativeLayout changeStateProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (changeStateProgressBarLayout == null) {
          break missingId;
        }

        id = R.id.change_store_button;
        Button changeStoreButton = ViewBindings.findChildViewById(rootView, id);
        if (changeStoreButton == null) {
          break missingId;
        }

        id = R.id.clGuranteeTag;
        ConstraintLayout clGuranteeTag = ViewBindings.findChildViewById(rootView, id);
        if (clGuranteeTag == null) {
          break missingId;
        }

        id = R.id.collected_btn;
        LinearLayout collectedBtn = ViewBindings.findChildViewById(rootView, id);
        if (collectedBtn == null) {
          break missingId;
        }

        id = R.id.color_dimension_cabinet_text;
        TextView colorDimensionCabinetText = ViewBindings.findChildViewById(rootView, id);
        if (colorDimensionCabinetText == null) {
          break missingId;
        }

        id = R.id.content_loading_add_cart;
        RichProgressAnimation contentLoadingAddCart = ViewBindings.findChildViewById(rootView, id);
        if (contentLoadingAddCart == null) {
          break missingId;
        }

        id = R.id.contentlayout;
        NestedScrollView contentlayout = ViewBindings.findChildViewById(rootView, id);
        if (contentlayout == null) {
          break missingId;
        }

        // Looked up as a plain View because it is the root of an included layout, which gets its
        // own binding once it is found.
        id = R.id.delete_from_sl;
        View deleteFromSl = ViewBindings.findChildViewById(rootView, id);
        if (deleteFromSl == null) {
          break missingId;
        }
        // The nested binding is created only after the null check, so
        // ProductDetailsGrayButtonBinding.bind never gets a null view from this call.
        ProductDetailsGrayButtonBinding binding_deleteFromSl = ProductDetailsGrayButtonBinding.bind(deleteFromSl);

        id = R.id.family_price_text_pip;
        TextView familyPriceTextPip = ViewBindings.findChildViewById(rootView, id);
        if (familyPriceTextPip == null) {
          break missingId;
        }

        id = R.id.foodTypeContainer;
        ConstraintLayout foodTypeContainer = ViewBindings.findChildViewById(rootView, id);
        if (foodTypeContainer == null) {
          break missingId;
        }

        id = R.id.foodTypeInfo;
        TextView foodTypeInfo = ViewBindings.findChildViewById(rootView, id);
        if (foodTypeInfo == null) {
          break missingId;
        }

        // Same include pattern as delete_from_sl, with the blue-button binding class.
        id = R.id.full_details_mini;
        View fullDetailsMini = ViewBindings.findChildViewById(rootView, id);
        if (fullDetailsMini == null) {
          break missingId;
        }
        ProductDetailsBlueButtonBinding binding_fullDetailsMini = ProductDetailsBlueButtonBinding.bind(fullDetailsMini);

        // Included layout bound through this package's FunkyChunksBinding; a missing root view
        // throws with id set to funky_chunks.
        id = R.id.funky_chunks;
        View funkyChunks = ViewBindings.findChildViewById(rootView, id);
        if (funkyChunks == null) {
          break missingId;
        }
        FunkyChunksBinding binding_funkyChunks = FunkyChunksBinding.bind(funkyChunks);

        id = R.id.include_fee_text;
        TextView includeFeeText = ViewBindings.findChildViewById(rootView, id);
        if (includeFeeText == null) {
          break missingId;
        }

        id = R.id.indicator;
        CustomImagePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator == null) {
          break missingId;
        }

        // Optional lookup with no break; when absent, infoContainer stays null and binding goes on
        // with the next id.
        id = R.id.info_container;
        LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);

        id = R.id.iv_add_to_cart;
        ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
        if (ivAddToCart == null) {
          break missingId;
        }

        id = R.id.iv_add_to_wishlist;
        ImageView ivAddToWishlist = ViewBindings.findChildViewById(rootView, id);
        if (ivAddToWishlist == null) {
          break missingId;
        }

        // Optional like info_container; a null result goes straight to the constructor.
        id = R.id.llLabels;
        LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);

        id = R.id.mini_pip_button_layout;
        LinearLayout miniPipButtonLayout = ViewBindings.findChildViewById(rootView, id);
        if (miniPipButtonLayout == null) {
          break missingId;
        }

        id = R.id.navigation_disclaimer;
        TextView navigationDisclaimer = ViewBindings.findChildViewById(rootView, id);
        if (navigationDisclaimer == null) {
          break missingId;
        }

        // Optional; the container may be missing even though view_pager, checked later, is
        // required.
        id = R.id.pager_container;
        RelativeLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);

        id = R.id.pip_main_layout;
        LinearLayout pipMainLayout = ViewBindings.findChildViewById(rootView, id);
        if (pipMainLayout == null) {
          break missingId;
        }

        id = R.id.price_reflects_selected_option;
        TextView priceReflectsSelectedOption = ViewBindings.findChildViewById(rootView, id);
        if (priceReflectsSelectedOption == null) {
          break missingId;
        }

        id = R.id.price_relative_layout;
        RelativeLayout priceRelativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (priceRelativeLayout == null) {
          break missingId;
        }

        // Last optional lookup; after it every remaining id is required.
        id = R.id.product_detail_item_layout;
        LinearLayout productDetailItemLayout = ViewBindings.findChildViewById(rootView, id);

        id = R.id.product_detail_name;
        TextView productDetailName = ViewBindings.findChildViewById(rootView, id);
        if (productDetailName == null) {
          break missingId;
        }

        id = R.id.product_detail_name_global;
        TextView productDetailNameGlobal = ViewBindings.findChildViewById(rootView, id);
        if (productDetailNameGlobal == null) {
          break missingId;
        }

        // Included stock-details layout, looked up as a View and wrapped in its binding only when
        // found.
        id = R.id.product_detail_stock_list;
        View productDetailStockList = ViewBindings.findChildViewById(rootView, id);
        if (productDetailStockList == null) {
          break missingId;
        }
        ProductStockDetailsViewBinding binding_productDetailStockList = ProductStockDetailsViewBinding.bind(productDetailStockList);

        id = R.id.product_detail_type;
        TextView productDetailType = ViewBindings.findChildViewById(rootView, id);
        if (productDetailType == null) {
          break missingId;
        }

        id = R.id.product_name_lay;
        RelativeLayout productNameLay = ViewBindings.findChildViewById(rootView, id);
        if (productNameLay == null) {
          break missingId;
        }

        id = R.id.product_new;
        ImageView productNew = ViewBindings.findChildViewById(rootView, id);
        if (productNew == null) {
          break missingId;
        }

        id = R.id.product_new_price_image_view;
        ImageView productNewPriceImageView = ViewBindings.findChildViewById(rootView, id);
        if (productNewPriceImageView == null) {
          break missingId;
        }

        id = R.id.product_new_price_text_view;
        TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
        if (productNewPriceTextView == null) {
          break missingId;
        }

        id = R.id.product_new_text_view;
        TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
        if (productNewTextView == null) {
          break missingId;
        }

        id = R.id.product_qty;
        TextView productQty = ViewBindings.findChildViewById(rootView, id);
        if (productQty == null) {
          break missingId;
        }

        id = R.id.progress_add_to_cart;
        ProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
        if (progressAddToCart == null) {
          break missingId;
        }

        id = R.id.progress_add_to_wishlist;
        ProgressBar progressAddToWishlist = ViewBindings.findChildViewById(rootView, id);
        if (progressAddToWishlist == null) {
          break missingId;
        }

        id = R.id.sold;
        TextView sold = ViewBindings.findChildViewById(rootView, id);
        if (sold == null) {
          break missingId;
        }

        id = R.id.spr_product_location_link;
        TextView sprProductLocationLink = ViewBindings.findChildViewById(rootView, id);
        if (sprProductLocationLink == null) {
          break missingId;
        }

        id = R.id.stock_view_in_stock;
        TextView stockViewInStock = ViewBindings.findChildViewById(rootView, id);
        if (stockViewInStock == null) {
          break missingId;
        }

        id = R.id.storeImage;
        ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
        if (storeImage == null) {
          break missingId;
        }

        id = R.id.storePurchaseTitle;
        TextView storePurchaseTitle = ViewBindings.findChildViewById(rootView, id);
        if (storePurchaseTitle == null) {
          break missingId;
        }

        id = R.id.title_disclaimer;
        TextView titleDisclaimer = ViewBindings.findChildViewById(rootView, id);
        if (titleDisclaimer == null) {
          break missingId;
        }

        id = R.id.tv_add_to_cart;
        TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
        if (tvAddToCart == null) {
          break missingId;
        }

        id = R.id.tv_add_to_wishlist;
        TextView tvAddToWishlist = ViewBindings.findChildViewById(rootView, id);
        if (tvAddToWishlist == null) {
          break missingId;
        }

        id = R.id.tvGurantee;
        AppCompatTextView tvGurantee = ViewBindings.findChildViewById(rootView, id);
        if (tvGurantee == null) {
          break missingId;
        }

        id = R.id.tvGuranteeInYears;
        AppCompatTextView tvGuranteeInYears = ViewBindings.findChildViewById(rootView, id);
        if (tvGuranteeInYears == null) {
          break missingId;
        }

        id = R.id.tvLastChanceToBuy;
        TextView tvLastChanceToBuy = ViewBindings.findChildViewById(rootView, id);
        if (tvLastChanceToBuy == null) {
          break missingId;
        }

        id = R.id.tvLimitedEdition;
        AppCompatTextView tvLimitedEdition = ViewBindings.findChildViewById(rootView, id);
        if (tvLimitedEdition == null) {
          break missingId;
        }

        id = R.id.tvShowLastChanceUptoDate;
        TextView tvShowLastChanceUptoDate = ViewBindings.findChildViewById(rootView, id);
        if (tvShowLastChanceUptoDate == null) {
          break missingId;
        }

        id = R.id.tvTopSeller;
        AppCompatTextView tvTopSeller = ViewBindings.findChildViewById(rootView, id);
        if (tvTopSeller == null) {
          break missingId;
        }

        id = R.id.view_pager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
          break missingId;
        }

        // Last required view; reaching the return below means every required lookup found a view.
        id = R.id.warning;
        TextView warning = ViewBindings.findChildViewById(rootView, id);
        if (warning == null) {
          break missingId;
        }

        // The cast requires the root to be a CoordinatorLayout, and the arguments must follow the
        // constructor's parameter order because several share a type.
        return new ProductDetailLayoutBinding((CoordinatorLayout) rootView, addToWishListMini,
            binding_artAisleLocation, btnAddToCartLayout, changeStateProgressBarLayout,
            changeStoreButton, clGuranteeTag, collectedBtn, colorDimensionCabinetText,
            contentLoadingAddCart, contentlayout, binding_deleteFromSl, familyPriceTextPip,
            foodTypeContainer, foodTypeInfo, binding_fullDetailsMini, binding_funkyChunks,
            includeFeeText, indicator, infoContainer, ivAddToCart, ivAddToWishlist, llLabels,
            miniPipButtonLayout, navigationDisclaimer, pagerContainer, pipMainLayout,
            priceReflectsSelectedOption, priceRelativeLayout, productDetailItemLayout,
            productDetailName, productDetailNameGlobal, binding_productDetailStockList,
            productDetailType, productNameLay, productNew, productNewPriceImageView,
            productNewPriceTextView, productNewTextView, productQty, progressAddToCart,
            progressAddToWishlist, sold, sprProductLocationLink, stockViewInStock, storeImage,
            storePurchaseTitle, titleDisclaimer, tvAddToCart, tvAddToWishlist, tvGurantee,
            tvGuranteeInYears, tvLastChanceToBuy, tvLimitedEdition, tvShowLastChanceUptoDate,
            tvTopSeller, viewPager, warning);
      }
    }
    // Reached only by a break or when art_aisle_location is missing; getResourceName gives the
    // full package:id/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException naming the view, so a mismatch between layout and binding
    // fails here when bind runs rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
