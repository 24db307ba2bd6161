/*
 * Holds and fills the views of one product card in a RecyclerView list. A caller first runs
 * initProductCardView to look up every child view by id, then initProductCardValue to write a
 * RetailItemCommunication into those views, and cleanup before the holder is reused. The fields
 * are the state shared between these three calls. Most are public, so PriceUtil and BasePriceUtil
 * can be handed this holder or a single view. Many fields stay null when a layout lacks that id,
 * which is why the bind step checks each one before use. Some visibility that binding turns on is
 * turned off again only by cleanup.
 */
package com.selravik.kompis.base.products;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;

import timber.log.Timber;

public class ProductListViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set once from the constructor argument and protected, so subclasses can read it.
     */
    protected final boolean mShowRatings;
    public ImageView productIcon;
    public ImageView energyClassFlag;
    public TextView productName;
    public TextView productType;
    public TextView productWeeeFee;
    public TextView regularPriceUnit;
    public TextView regularPriceValidTime;
    public TextView familyPriceUnit;
    public TextView familyPriceValidTime;
    public TextView previousPriceText;
    public TextView previousPriceValue;
    public TextView priceValue;
    public TextView newTextView;
    public TextView newLowerPriceTextView;
    public TextView localOfferRegularStorePrice;
    public TextView localOfferFamilyStorePrice;
    public ImageView newImageView;
    public ImageView newLowerPriceImageView;
    public TextView tvDiscountPrice;
    public TextView familyPriceText;
    public TextView tvMinQtyLabel;
    public TextView tvTopSeller;
    public TextView tvLimitedEdition;
    public TextView tvShowLastChanceUptoDate;
    public TextView tvLastChanceToBuy;
    public TextView tvMoreVariant;
    public RecyclerView rvMoreVariant;
    public ImageView ivAddToCart;
    public ImageView ivCartCheck;
    public ImageView ivCartBall;
    public RichProgressAnimation mChangeStateProgressBar;
    public LinearLayout mItemDetail;
    public ImageView ivWishList;
    public FloatingActionButton fabCart;
    /**
     * These two are private, unlike the other views, so only this class shows or hides the
     * measurement and the secondary name line.
     */
    private TextView mProductMeasurement;
    private TextView mProductNameLocal;


    public ProductListViewHolder(View itemView, final boolean showRatings) {
        super(itemView);
        mShowRatings = showRatings;
    }

    /**
     * Looks up each view by id in the given item view and stores it in its field; an id missing
     * from the layout leaves that field null. This must run before initProductCardValue or
     * cleanup, since both read these fields.
     */
    public void initProductCardView(View itemView) {
        mProductMeasurement = itemView.findViewById(R.id.product_measurement);
        mItemDetail = itemView.findViewById(R.id.row_layout);
        ivAddToCart = itemView.findViewById(R.id.iv_cart);
        ivCartCheck = itemView.findViewById(R.id.iv_cart_check);
        ivCartBall = itemView.findViewById(R.id.iv_cart_ball_anim);
        mChangeStateProgressBar = itemView.findViewById(R.id.content_loading_add_cart);
        ivWishList = itemView.findViewById(R.id.iv_wishlist_product);
        fabCart = itemView.findViewById(R.id.fab_cart);
        this.productIcon = itemView.findViewById(R.id.product_icon);
        this.productType = itemView.findViewById(R.id.product_type);
        this.productName = itemView.findViewById(R.id.product_name);
        mProductNameLocal = itemView.findViewById(R.id.product_name_local);
        this.productWeeeFee = itemView.findViewById(R.id.product_weee_fee);
        this.newImageView = itemView.findViewById(R.id.product_new_image_view);
        this.newTextView = itemView.findViewById(R.id.product_new_text_view);
        this.newLowerPriceImageView = itemView.findViewById(R.id.product_new_price_image_view);
        this.newLowerPriceTextView = itemView.findViewById(R.id.product_new_price_text_view);
        this.priceValue = itemView.findViewById(R.id.product_detail_price_value);
        this.regularPriceUnit = itemView.findViewById(R.id.product_detail_regular_pieces_price);
        this.regularPriceValidTime = itemView.findViewById(R.id.reg_product_valid_datetime);
        this.energyClassFlag = itemView.findViewById(R.id.energy_class_flag);
        this.familyPriceText = itemView.findViewById(R.id.family_price_text);
        this.familyPriceUnit = itemView.findViewById(R.id.product_detail_family_pieces_price);
        this.familyPriceValidTime = itemView.findViewById(R.id.fam_product_valid_datetime);
        this.tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
        this.previousPriceText = itemView.findViewById(R.id.previous_price_text);
        this.previousPriceValue = itemView.findViewById(R.id.product_detail_previous_price_value);
        this.localOfferFamilyStorePrice = itemView.findViewById(R.id.local_store_price_of_product_family);
        this.localOfferRegularStorePrice = itemView.findViewById(R.id.local_store_price_of_product_regular);
        this.tvMinQtyLabel = itemView.findViewById(R.id.minQtyLabel);
        this.tvTopSeller = itemView.findViewById(R.id.tvTopSeller);
        this.tvLimitedEdition = itemView.findViewById(R.id.tvLimitedEdition);
        this.tvShowLastChanceUptoDate = itemView.findViewById(R.id.tvShowLastChanceUptoDate);
        this.tvLastChanceToBuy = itemView.findViewById(R.id.tvLastChanceToBuy);
        this.tvMoreVariant = itemView.findViewById(R.id.tvMoreVariant);
        this.rvMoreVariant = itemView.findViewById(R.id.rvMoreVariantImages);

    }

    public void initProductCardValue(RetailItemCommunication product, Context context, boolean isGlobal, boolean isProductListView, boolean isContextualImageVisible) {
        // A null product is logged as an error and the method returns before touching any view, so
        // the card keeps whatever the previous bind or cleanup left.
        if (product == null) {
            Timber.e(new IllegalArgumentException("Trying to init product view with a null item"));
            return;
        }

        // Type and name are written and shown only when present; when they are absent, nothing
        // here clears or hides them.
        if (productType != null) {
            if (product.getProductTypeName() != null) {
                productType.setText(UiUtil2.capitalizeFirstLetter(product.getProductTypeName().trim()));
                productType.setVisibility(VISIBLE);
            }
        }
        if (productName != null) {
            if (product.getProductName() != null) {
                productName.setText(product.getProductName().trim());
                productName.setVisibility(VISIBLE);
            }
        }
        // The wishlist icon is set on every bind, in both cases, so a recycled card does not keep
        // the previous product's icon.
        if (ivWishList != null) {
            if (product.isProductAddedInWishlist())
                ivWishList.setImageResource(R.drawable.ic_wishlist_selected);
            else
                ivWishList.setImageResource(R.drawable.ic_wishlist_normal);
        }

        // The measurement is shown only when it is non-empty; hiding it again is left to cleanup,
        // which sets it GONE.
        if (mProductMeasurement != null && !StringUtil.isEmpty(product.getMeasurement())) {
            mProductMeasurement.setText(product.getMeasurement());
            mProductMeasurement.setVisibility(VISIBLE);
        }

        // The secondary name line shows the global product name and is hidden when there is none,
        // so it is reset on every bind.
        if (mProductNameLocal != null) {
            if (!StringUtil.isEmpty(product.getProductNameGlobal())) {
                mProductNameLocal.setVisibility(VISIBLE);
                mProductNameLocal.setText(product.getProductNameGlobal());
            } else {
                mProductNameLocal.setVisibility(GONE);
            }
        }

        // PriceUtil receives this whole holder, so it can reach the public price views, along with
        // the caller's isGlobal flag.
        PriceUtil.refreshPrice(product, this, context, false, isGlobal);
        String url;
        // The contextual image is used only when the caller allows it and the product has a
        // non-empty contextual URL. Otherwise the S3-size product image is chosen, and
        // getProductImageUri returns null when the product has no images.
        if (isContextualImageVisible && !TextUtils.isEmpty(product.getContextualImageUrl())) {
            url = product.getContextualImageUrl();
        } else {
            url = RetailItemCommunicationUtil.getProductImageUri(product, RetailMedia.Size.S3);
        }

        // When no URL is available, the placeholder drawable is loaded instead, so the icon is
        // always given something to load.
        if (StringUtil.isEmpty(url)) {
            ImageLoader.loadImageAsync(context, productIcon, R.drawable.no_image_med);
        } else {
            ImageLoader.loadImageAsync(context, productIcon, url);
        }

        // Both variant views must exist. They are shown together when the product has a variant
        // description whose count is above zero: a count of 3 shows them, while a count of 0 or a
        // missing description hides both.
        if (tvMoreVariant != null && rvMoreVariant != null) {
            if (product.getGprDescription() != null && product.getGprDescription().getNumberOfVariants() > 0) {
                tvMoreVariant.setVisibility(VISIBLE);
                rvMoreVariant.setVisibility(VISIBLE);
            } else {
                tvMoreVariant.setVisibility(GONE);
                rvMoreVariant.setVisibility(GONE);
            }
        }
        // The minimum-quantity and discount labels are handed to BasePriceUtil with only the
        // single view each one affects.
        BasePriceUtil.setMinimumQtyLabel(product, tvMinQtyLabel, context, false);
        BasePriceUtil.setDiscountPrice(product, tvDiscountPrice, context);
    }


    /**
     * Resets the card for reuse by cancelling its image loads and hiding the price extras that a
     * bind may have shown. The four price views used below without null checks must have been
     * found by initProductCardView.
     */
    public void cleanup() {
        Timber.v("Cleanup of %s", productIcon);
        ImageLoader.cancelRequest(itemView.getContext(), productIcon);
        if (previousPriceText != null) {
            previousPriceText.setVisibility(GONE);
        }
        if (previousPriceValue != null) {
            // ANDing with the complement clears only the strike-through bit, so every other paint
            // flag stays as it was.
            previousPriceValue.setPaintFlags(previousPriceValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            previousPriceValue.setVisibility(GONE);
        }
        if (mProductMeasurement != null) {
            mProductMeasurement.setVisibility(GONE);
        }
        this.familyPriceValidTime.setVisibility(GONE);
        this.regularPriceValidTime.setVisibility(GONE);
        this.familyPriceUnit.setVisibility(GONE);
        // A resource id of 0 removes any background the price had been given, and the text colour
        // goes back to black.
        this.priceValue.setBackgroundResource(0);
        this.priceValue.setTextColor(Color.BLACK);
        if (energyClassFlag != null) {
            this.energyClassFlag.setVisibility(GONE);
            // The energy-class image load is cancelled only when that view exists in this layout.
            ImageLoader.cancelRequest(itemView.getContext(), energyClassFlag);
        }
        this.familyPriceText.setVisibility(GONE);
    }


}
