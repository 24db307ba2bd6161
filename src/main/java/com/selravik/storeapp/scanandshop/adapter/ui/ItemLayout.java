/*
 * Binds one scanned product to a swipeable row. onFinishInflate looks up the card views once, and
 * updateItemView fills them for an item, then lets the ItemViewModel show its extra parts and
 * dividers. The overridden swipe and tap hooks act on the item bound last: removeItem drops it
 * from the ScanAndShopCart singleton, collectItem flips its collected status there, and
 * handleClick hands it to the listener. updateItemView must run before any of these hooks, since
 * they read mItem and mItemViewModel.
 */
package com.selravik.storeapp.scanandshop.adapter.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;

import timber.log.Timber;

/**
 * Row of a scanned item in the Scan and Shop list: product card, price and article number.
 * Swiping it away removes the item from the ScanAndShopCart; swiping the other way marks it
 * collected; a tap opens the product.
 */
public class ItemLayout extends ProductListSwipeableLayout {

    /**
     * Called with the bound item when a closed row is tapped.
     */
    public interface OnProductClickListener {
        void onProductClick(RetailItemCommunication item);
    }

    private ProductListViewHolder mProductListViewHolder;
    private TextView mProductArticleNbr;
    private TextView mProductArticleNbrArtSelfServe;
    /**
     * Null until the first updateItemView call.
     */
    private RetailItemCommunication mItem;
    private ItemViewModel mItemViewModel;
    private OnProductClickListener mOnProductClickListener;

    public ItemLayout(final Context context) {
        this(context, null);
    }

    public ItemLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        mProductListViewHolder = new ProductListViewHolder(this, false);
        mProductListViewHolder.initProductCardView(this);
        // Both article-number views are found here and later get the same formatted text.
        mProductArticleNbr = findViewById(R.id.product_article_nr);
        mProductArticleNbrArtSelfServe = findViewById(R.id.art_aisle_product_article_nr);
        super.onFinishInflate();
    }

    /**
     * Binds a row, possibly a recycled one, to the item and its view model.
     */
    public void updateItemView(final RetailItemCommunication item, final ItemViewModel viewModel) {
        mItem = item;
        mItemViewModel = viewModel;
        // A recycled row that was left swiped open starts closed for its new item.
        mFrontView.setTranslationX(0);

        final String imgUrl = RetailItemCommunicationUtil.getProductImageUri(mItem, RetailMedia.Size.S4);
        ImageLoader.loadImageAsync(getContext(), mProductListViewHolder.productIcon, imgUrl);
        mProductListViewHolder.productName.setText(mItem.getProductName());
        final String productType = UiUtil2.capitalizeFirstLetter(mItem.getProductTypeName());
        if (!TextUtils.isEmpty(productType)) {
            mProductListViewHolder.productType.setText(productType);
        } else {
            // Clearing the type, instead of leaving it as it was, keeps a recycled row from still
            // showing the previous product's type.
            mProductListViewHolder.productType.setText(null);
        }
        PriceUtil.refreshPrice(mItem, mProductListViewHolder, getContext(), true, true);

        // Formatted once and used for both views.
        final String articleNo = UiUtil2.getFormattedArticle(mItem.getItemNo());
        mProductArticleNbr.setText(articleNo);
        mProductArticleNbrArtSelfServe.setText(articleNo);

        // Runs after the card fields are filled, and each call is left to the view model bound
        // just above.
        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();
        mItemViewModel.showColorAndDimen();
        mItemViewModel.showWarningText();
        mItemViewModel.updateDividers();
    }

    public void setOnProductClickListener(final OnProductClickListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    @Nullable
    public ProductListViewHolder getProductListItemViewHolder() {
        return mProductListViewHolder;
    }

    @Override
    protected void removeItem() {
        Timber.d("Remove %s from the Scan and Shop list", mItem.getItemNo());
        // Removes the item from the shared cart singleton, not just from this row.
        ScanAndShopCart.getInstance().remove(mItem);
    }

    @Override
    protected void collectItem() {
        // Passes the opposite of the current collected state, so each swipe in this direction
        // toggles it.
        ScanAndShopCart.getInstance().updateProductCollectedStatus(getContext(), mItem.getItemNo(), !mItemViewModel.isCollected());
    }

    @Override
    protected void handleClick() {
        // A row that is swiped open snaps back instead of opening the product.
        if (mFrontView.getTranslationX() != 0) {
            moveToDefault();
            return;
        }
        // Without a listener, a tap on a closed row does nothing.
        if (mOnProductClickListener != null) {
            mOnProductClickListener.onProductClick(mItem);
        }
    }

    @Override
    protected boolean isSwipeToCollectSupported() {
        return true;
    }

    @Override
    protected boolean isSwipeToRemoveSupported() {
        return true;
    }
}
