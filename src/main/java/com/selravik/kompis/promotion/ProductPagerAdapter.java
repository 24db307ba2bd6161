/*
 * Feeds a ViewPager carousel with product cards plus two kinds of placeholder page: a see-all tile
 * and an empty-state tile. setProductList rebuilds the backing list and picks the page width, then
 * instantiateItem inflates a layout for each entry's type and tags the view with its entry. One
 * shared click listener reads that tag and routes a tap to the ProductClickListener as a product
 * click or a see-all click. Each page view is its own key, so destroyItem and isViewFromObject
 * work on the object that instantiateItem returns.
 */
package com.selravik.kompis.promotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.ListUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Adapter used in ViewPager of New- and Popular products.
 */
public class ProductPagerAdapter extends PagerAdapter {

    /**
     * Backing entries for the pages; besides real products it can hold the private SeeAllObject
     * and EmptyListObject markers, which the view code tells apart by type.
     */
    private final List<RetailItemCommunication> mRetailItemCommunicationList = new ArrayList<>();

    private final Context mContext;

    /**
     * Product cap read from an integer resource and passed to ListUtil.getTruncatedList with every
     * new list.
     */
    private final int mMaxNoOfProducts;

    /**
     * Page width as a fraction of the pager's width, read once from a float dimen and kept so a
     * non-empty list can return to it after the empty state has forced 1.
     */
    private final float mOriginalPageWidth;

    private final int mEmptyListTextRes;

    private final ProductClickListener mProductClickListener;

    /**
     * Width reported for every page by getPageWidth; setProductList switches it between 1 and the
     * original value.
     */
    private float mPageWidth;

    public ProductPagerAdapter(final Context context,
            final ProductClickListener productClickListener, final int emptyListTextRes) {
        super();

        mContext = context;
        mProductClickListener = productClickListener;

        mMaxNoOfProducts = context.getResources().getInteger(R.integer.carousel_max_no_of_products);

        // The dimen holds a plain float rather than a dimension, so it is read raw into a
        // TypedValue with references resolved and taken with getFloat.
        TypedValue outValue = new TypedValue();
        context.getResources()
                .getValue(R.dimen.carousel_products_page_width, outValue, true);

        mOriginalPageWidth = outValue.getFloat();
        mPageWidth = mOriginalPageWidth;

        mEmptyListTextRes = emptyListTextRes;
    }

    /**
     * Replaces all pages at once. productList must be non-null because its size is read first, and
     * the empty check uses that original size, not the size of the truncated list.
     */
    public void setProductList(final List<RetailItemCommunication> productList) {
        int initialSize = productList.size();
        List<RetailItemCommunication> truncatedList =
                ListUtil.getTruncatedList(productList, mMaxNoOfProducts, new SeeAllObject());

        mRetailItemCommunicationList.clear();
        // Example: an empty list yields exactly one EmptyListObject page, so getCount returns 1
        // and that page spans the full pager width.
        if (initialSize <= 0) {
            mRetailItemCommunicationList.add(new EmptyListObject());
            mPageWidth = 1f;
        } else {
            // Restores the configured width in case the previous list was empty and had widened
            // the page to 1.
            mPageWidth = mOriginalPageWidth;
            mRetailItemCommunicationList.addAll(truncatedList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRetailItemCommunicationList.size();
    }

    @Override public Object instantiateItem(@NonNull final ViewGroup collection,
            final int position) {
        RetailItemCommunication item = mRetailItemCommunicationList.get(position);

        final View itemView;
        // Both markers share the placeholder layout and differ only in text and drawable; anything
        // else is drawn as a product card.
        if (item instanceof SeeAllObject){
            itemView = LayoutInflater.from(mContext).inflate(com.selravik.ikano.store.R.layout.carousel_placeholder_layout, collection, false);
            Drawable drawable;
            TextView seeAllTextField = itemView.findViewById(com.selravik.ikano.store.R.id.carousel_placeholder_text);
            seeAllTextField.setText(UiUtil2.capitalizeFirstLetter(mContext.getString(
                    R.string.see_all)));
            seeAllTextField.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.list_view_item_text));

            // Right-to-left languages get the mirrored see-all drawable, which is placed above the
            // text.
            if (LocaleUtil.isLanguageRTLSupported()) {
                drawable = AppCompatResources.getDrawable(mContext,
                        com.selravik.ikano.store.R.drawable.ic_header_carousel_see_all_mirror);
            } else {
                drawable = AppCompatResources.getDrawable(mContext,
                        R.drawable.ic_header_carousel_see_all);
            }

            seeAllTextField.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if ( item instanceof EmptyListObject ){
            itemView = LayoutInflater.from(mContext).inflate(com.selravik.ikano.store.R.layout.carousel_placeholder_layout, collection, false);
            TextView noItemText = itemView.findViewById(com.selravik.ikano.store.R.id.carousel_placeholder_text);
            noItemText.setText(mEmptyListTextRes);
            noItemText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.il_empty_state_armchair,
                    0, 0);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.offer_welcome_item, collection, false);
            // One ProductListViewHolder is cached in the pager's tag and shared by all product
            // pages; each new page re-points it at its own view before the item's values are
            // filled in.
            ProductListViewHolder viewHolder = (ProductListViewHolder) collection.getTag();
            if (viewHolder == null) {
                viewHolder = new ProductListViewHolder(itemView, false);
                collection.setTag(viewHolder);
            }
            viewHolder.initProductCardView(itemView);
            viewHolder.initProductCardValue(item, mContext, true, false, false);
        }
        // The entry is stored on the view so mOnClickListener can tell which page was tapped and
        // what kind it is.
        itemView.setTag(item);
        itemView.setOnClickListener(mOnClickListener);

        // The page must be added to the container here, and the returned view is also the key that
        // isViewFromObject and destroyItem receive.
        collection.addView(itemView);
        return itemView;
    }

    /**
     * This is to make sure the view pager refreshes the new list (to show "see all" item) after
     * calling notifyDataSetChanged();
     *
     * @param object The object where instantiateItem created the view.
     *
     * @return POSITION_NONE.
     */
    @Override public int getItemPosition(@NonNull final Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
            @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Object tag = view.getTag();

            // The marker checks must come before the cast, because both markers are
            // RetailItemCommunication subclasses and would otherwise be reported as product
            // clicks.
            if (tag instanceof SeeAllObject){
                mProductClickListener.onSeeAllClick();
                return;
            }

            if (tag instanceof EmptyListObject){
                Timber.d("Clicked on the empty list object, no op");
                return;
            }
            RetailItemCommunication retailItemCommunication = (RetailItemCommunication) tag;
            mProductClickListener.onClick(retailItemCommunication);
        }
    };

    @Override
    public float getPageWidth(int position) {
        // Every page reports the same width: the configured fraction for products, or 1 while the
        // empty-state page is shown, so that it fills the pager.
        return mPageWidth;
    }

    /**
     * Receives taps routed by mOnClickListener: product pages go to onClick and the see-all tile
     * to onSeeAllClick, while the empty tile reaches neither.
     */
    public interface ProductClickListener {
        void onClick(RetailItemCommunication retailItemCommunication);
        void onSeeAllClick();
    }

    /**
     * Call only after setProductList, since get(0) on a list that was never filled throws
     * IndexOutOfBoundsException.
     */
    public boolean showingEmptyState(){
        return mRetailItemCommunicationList.get(0) instanceof EmptyListObject;
    }

    /**
     * Marker entries with no data of their own; subclassing RetailItemCommunication lets them sit
     * in the same list as real products.
     */
    private static class SeeAllObject extends RetailItemCommunication {}

    private static class EmptyListObject extends RetailItemCommunication {}

}
