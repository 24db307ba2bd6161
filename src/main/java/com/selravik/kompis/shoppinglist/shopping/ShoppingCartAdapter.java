/*
 * Binds shopping-cart items to list rows and turns row taps into cart operations. refreshList
 * stores the list and the item count, then asks ProductService to check stock and redraws when
 * that check answers. setData fills each row from the stock status, the quantity limits and, when
 * family-price labels are on, the display price info. ViewHolder.onClick picks the tapped item by
 * adapter position into the adapter-wide retailItemCommunication field, which the delete popup,
 * quantity picker, update and remove paths then read. Update and remove go through
 * ShoppingCartManager, show the loader before each request and hide it on each result, and report
 * success through OnDataChangeListener.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.shoppinglist.slider.helper.ShoppingCartHelper;

import java.util.List;

import timber.log.Timber;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ViewHolder> {


    /**
     * Items backing the rows; refreshList replaces the whole list, and setData and onClick index
     * it by adapter position.
     */
    public List<RetailItemCommunication> mRetailItemCommunications;

    private Context context;
    private ShoppingCartManager mShoppingCartManager;
    private OnDataChangeListener mOnDataChangeListener;
    private OnHideLoaderListener mHideListener;
    private OnShowLoaderListener mShowListener;
    /**
     * Row count returned by getItemCount; only refreshList sets it, and a null list sets 0.
     */
    private int size;
    /**
     * When true, setData draws family-price labels through manageIkeaFamilyPrice; only
     * refreshFamilyPriceLabels changes it, and that call redraws all rows.
     */
    private boolean showFamilyPriceLabels = false;
    private static final String HYPHEN = " - ";

    /**
     * Current item shared by all holders: setData overwrites it on each bind and onClick on each
     * tap, so code that runs later (popup, picker, callbacks) reads whatever was set last unless
     * it keeps its own copy.
     */
    private RetailItemCommunication retailItemCommunication;

    /**
     * Instance of the inter face to deliver action events.
     */
    private RecyclerViewClickItem recyclerViewClickItem;

    /**
     * Both stay null when the first constructor is used; the wishlist tap passes them on to
     * ShoppingCartHelper.addToShoppingList.
     */
    private FavouriteListViewModel favouriteListViewModel;
    ActivityResultLauncher<Intent> selectFavouriteLauncher;

    ShoppingCartAdapter(Context context, OnDataChangeListener l, OnShowLoaderListener rl, OnHideLoaderListener
            hl, RecyclerViewClickItem clickItem) {
        this.context = context;
        mOnDataChangeListener = l;
        mShoppingCartManager = ShoppingCartManager.getInstance();
        mShowListener = rl;
        mHideListener = hl;
        recyclerViewClickItem = clickItem;
    }

    ShoppingCartAdapter(Context context, OnDataChangeListener l, OnShowLoaderListener rl, OnHideLoaderListener
            hl, RecyclerViewClickItem clickItem, FavouriteListViewModel favouriteListViewModel, ActivityResultLauncher<Intent> favouriteLauncher) {
        this.context = context;
        mOnDataChangeListener = l;
        mShoppingCartManager = ShoppingCartManager.getInstance();
        mShowListener = rl;
        mHideListener = hl;
        recyclerViewClickItem = clickItem;
        this.favouriteListViewModel = favouriteListViewModel;
        this.selectFavouriteLauncher = favouriteLauncher;
    }


    /**
     * Called only after the cart manager reports a successful update or removal.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    public interface OnHideLoaderListener {
        void onHideLoader();
    }

    /**
     * Show is called before each update or remove request, and hide is called on every result of
     * that request.
     */
    public interface OnShowLoaderListener {
        void onShowLoader();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ViewHolder(inflater.inflate(R.layout.inflator_cart_main, parent, false));
    }

    /**
     * Delegates to the holder, which also sets the adapter-wide current item to the item at this
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.setData(position);
    }

    /**
     * Returns the cached size rather than the list's own size, so the two agree only after
     * refreshList.
     */
    @Override
    public int getItemCount() {
        return size;
    }

    /**
     * A non-empty list is not redrawn here: its rows appear when the stock check answers, because
     * that callback calls notifyDataSetChanged whatever the result or error. Example: refreshing
     * with 3 items sets size to 3, and the rows show once the stock response arrives.
     */
    public void refreshList(List<RetailItemCommunication> itemCommunicationLis) {

        mRetailItemCommunications = itemCommunicationLis;

        size = itemCommunicationLis != null ? itemCommunicationLis.size() : 0;
        // Only an empty list redraws at once, which clears the rows.
        if (itemCommunicationLis != null && itemCommunicationLis.isEmpty()) {
            notifyDataSetChanged();
        }

        // The callback ignores both the response and the exception and only redraws; setData then
        // reads each row's status from ProductService.getStockStatus.
        ServiceCallback callBackStock = new ServiceCallback<StockAvailabilityResponse>() {
            @Override
            protected void done(StockAvailabilityResponse stockAvailabilityResponses, Exception e) {
                ShoppingCartAdapter.this.notifyDataSetChanged();
            }
        };

        ProductService.getInstance().checkStockAvailability(mRetailItemCommunications, callBackStock);

    }


    /**
     * Holds one row's views and handles its four clickable views; as an inner class it reads the
     * adapter's list, listeners and shared current item.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvProductName;
        ImageView ivProductImage;
        TextView tvProductType;
        TextView tvDimension;
        ImageView ivRemove;
        TextView tvPrice;
        TextView tvProductQuantity;
        LinearLayout productView;
        TextView tvSubTotal;
        TextView tvArticleNumber;
        TextView tvStock;
        ImageView ivWishlist;
        TextView tvMinQtyLabel;
        TextView tvDiscountPrice;
        private TextView mFamilyPriceText;
        public TextView familyPriceValidTime;
        public TextView familyPricePrevious;
        /**
         * Quantity before the last pick, saved by handleQuantityPicked so callUpdate can put it
         * back if the update fails.
         */
        private int previousQuantity;

        /**
         * Looks up each view once; the validity-time and previous-price views come from the base
         * module's ids.
         */
        ViewHolder(View itemView) {
            super(itemView);

            tvProductName = itemView.findViewById(R.id.tv_product_name);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            tvProductType = itemView.findViewById(R.id.tv_product_type);
            tvDimension = itemView.findViewById(R.id.tv_dimension);
            ivRemove = itemView.findViewById(R.id.iv_remove);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvProductQuantity = itemView.findViewById(R.id.product_qty);
            productView = itemView.findViewById(R.id.product_view_click);
            tvSubTotal = itemView.findViewById(R.id.tv_sub_total);
            tvArticleNumber = itemView.findViewById(R.id.product_article_nr);
            tvStock = itemView.findViewById(R.id.tv_stock_status);
            ivWishlist = itemView.findViewById(R.id.iv_wishlist_product);
            tvMinQtyLabel = itemView.findViewById(R.id.minQtyLabel);
            tvDiscountPrice = itemView.findViewById(R.id.tvDiscountPrice);
            mFamilyPriceText = itemView.findViewById(R.id.tv_family_price_text);
            familyPriceValidTime = itemView.findViewById(com.selravik.kompis.base.R.id.fam_product_valid_datetime);
            familyPricePrevious = itemView.findViewById(com.selravik.kompis.base.R.id.previous_price_text);

            // One handler serves all four views, and onClick tells them apart by view id.
            ivRemove.setOnClickListener(this);
            tvProductQuantity.setOnClickListener(this);
            productView.setOnClickListener(this);
            ivWishlist.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Any exception during a tap is logged and the tap is dropped. For example,
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed, which makes List.get throw, and a context that is not an Activity makes the
            // picker cast throw.
            try {
                retailItemCommunication = mRetailItemCommunications.get(getAdapterPosition());

                // Read before branching; the picker uses it as its starting value.
                int quantity = retailItemCommunication.getQuantity();

                if (v.getId() == R.id.iv_remove) {
                    // Removal needs a connection; offline, only a network toast shows and no popup
                    // opens.
                    if (NetworkUtil.isConnectionAvailable(context)) {
                        showDeletePopUp();
                    }else {
                        ConnectionUIUtil.showNetworkToast(context, false);
                    }
                } else if (v.getId() == R.id.product_qty) {

                    if (context != null) {
                        // The picker is limited to the item's minimum and maximum quantity and
                        // starts at the current quantity; the chosen value comes back through
                        // handleQuantityPicked.
                        int minQuantity = ShoppingCartManager.getMinQty(retailItemCommunication);
                        int maxQuantity = ShoppingCartManager.getMaxQty(retailItemCommunication);
                        IkeaQuantityPickerDialogHelper.createNumberPickerDialog((Activity) context, minQuantity, maxQuantity, quantity, false, this::handleQuantityPicked).show();
                    }
                } else if (v.getId() == R.id.product_view_click) {
                    // Position and item go to the owner's click callback.
                    recyclerViewClickItem.onItemClickListner(getAdapterPosition(), v, retailItemCommunication);
                } else if (v.getId() == R.id.iv_wishlist_product) {
                    // Tags the item as coming from the cart before handing it to
                    // ShoppingCartHelper; the ProductListClickListener passed there has empty
                    // methods, so this adapter does nothing with its callbacks.
                    retailItemCommunication.setScreen("cart");
                    ShoppingCartHelper.addToShoppingList(getAdapterPosition(), retailItemCommunication, context, new ProductListClickListener() {
                        @Override
                        public void addToShoppingCart(int position, RetailItemCommunication retailItemCommunication) {

                        }

                        @Override
                        public void addToShoppingList(int position, RetailItemCommunication retailItemCommunication) {

                        }
                    }, selectFavouriteLauncher, favouriteListViewModel);
                }
            } catch (Exception e) {
                Timber.e(e);
            }


        }

        //alert box for delete confirmation
        private void showDeletePopUp() {
            // Captured now because binds can overwrite the shared field while the dialog is open;
            // Yes writes it back before callRemove, which reads the shared field.
            final RetailItemCommunication itemToRemove = retailItemCommunication;
            CustomPopUp popUp = new CustomPopUp.CustomPopUpBuilder(context, context.getString(R.string.yes), context.getString(R.string.remove_shopping_bag_msg))
                    .setSecondaryButtonText(context.getString(R.string.no))
                    .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {

                        @Override
                        public void onPrimaryBtnClick() {
                            retailItemCommunication = itemToRemove;
                            callRemove(false);
                        }

                        @Override
                        public void onSecondaryBtnClick() {

                        }
                    })
                    .setCancelable(false)
                    .build();

            popUp.show();

        }

        private void handleQuantityPicked(int quantity) {
            // The old value is saved before the new one is written so that a failed update can
            // revert it. Offline, the new quantity stays on the item and in the row, and only a
            // toast shows, with no request sent.
            previousQuantity = retailItemCommunication.getQuantity();
            tvProductQuantity.setText(String.valueOf(quantity));
            retailItemCommunication.setQuantity(String.valueOf(quantity));
            // call service call to update product
            if (NetworkUtil.isConnectionAvailable(context)) {
                callUpdate();
            }else {
                ConnectionUIUtil.showNetworkToast(context, false);
            }
        }

        private void callUpdate() {
            // Every callback result hides the loader again; a failed update restores the previous
            // quantity and shows a toast.
            final RetailItemCommunication updatedItem = retailItemCommunication;
            // Local copies let the callback revert the right item to the right quantity even if
            // the shared fields change before the answer arrives.
            final int quantityBefore = previousQuantity;
            mShowListener.onShowLoader();
            try {
                // A null result counts as failure; on success only OnDataChangeListener is told,
                // and the row is not redrawn here.
                mShoppingCartManager.updateProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean aBoolean, Exception e) {
                        if (aBoolean != null && aBoolean) {
                            // success update
                            mHideListener.onHideLoader();
                            mOnDataChangeListener.onDataChanged();
                        } else {
                            mHideListener.onHideLoader();
                            updatedItem.setQuantity(String.valueOf(quantityBefore));
                            notifyDataSetChanged();
                            UiUtil2.showCustomToast(R.string.failed_update_product_cart, context);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while starting the request is logged as a message only, without the
                // exception itself.
                Timber.e("Some Exception Occured!");
            }

        }


        /**
         * isProductMovedToSL picks the toasts. With true, success shows added_to_wishlist with the
         * product name and failure shows the move-failed message. With false, success shows
         * nothing and failure shows the remove-failed message. The delete popup calls it with
         * false.
         */
        public void callRemove(final boolean isProductMovedToSL) {
            mShowListener.onShowLoader();

            try {
                mShoppingCartManager.removeProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean aBoolean, Exception e) {
                        // A null or false result takes the failure branch.
                        if (aBoolean != null && aBoolean) {
                            // success update
                            mHideListener.onHideLoader();
                            mOnDataChangeListener.onDataChanged();
                            if(isProductMovedToSL){
                                UiUtil2.showCustomToast(String.format(context.getString(R.string.added_to_wishlist),retailItemCommunication.getProductName()), context);
                            }
                        } else {
                            mHideListener.onHideLoader();
                            if (isProductMovedToSL) {
                                UiUtil2.showCustomToast(R.string.failed_move_product_cart, context);
                            } else {
                                UiUtil2.showCustomToast(R.string.failed_remove_product_cart, context);
                            }

                        }
                    }
                });
            } catch (Exception e) {
                Timber.e("Some Exception Occured!");
            }

        }

        /**
         * Fills every view of the row and resets the ones a recycled row could carry over: the
         * stock label is hidden first and shown only for NOT_STOCK or LOW_STOCK, and the
         * family-price views are hidden when labels are off.
         */
        private void setData(int position) {

            retailItemCommunication = mRetailItemCommunications.get(position);

            tvProductName.setText(retailItemCommunication.getProductName());
            String ref = RetailItemCommunicationUtil.getProductImageUri(retailItemCommunication, RetailMedia.Size.S4);

            ImageLoader.loadImageAsync(context, ivProductImage, ref);

            tvProductType.setText(retailItemCommunication.getProductTypeName());

            String itemNo = retailItemCommunication.getItemNo();
            // A missing item number is formatted as an empty string.
            tvArticleNumber.setText(UiUtil2.getFormattedArticle(itemNo == null ? "" : itemNo));

            String dimension = RetailItemCommunicationUtil.getColorAndDimenPresentation(retailItemCommunication, true);

            tvDimension.setText(UiUtil2.capitalizeFirstLetter(dimension));

            // Regular unit price first; the family-price path below may overwrite it.
            tvPrice.setText(mShoppingCartManager.getPriceWithCurrency(retailItemCommunication.getPrice()));

            ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(retailItemCommunication);

            tvStock.setVisibility(View.GONE);

            if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.insufficient_stock);
                // Disabled marks out of stock and enabled marks low stock, since both states share
                // one view.
                tvStock.setEnabled(false);
            } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
                tvStock.setVisibility(View.VISIBLE);
                tvStock.setText(R.string.low_in_stock_msg);
                tvStock.setEnabled(true);
            }

            tvProductQuantity.setText(String.valueOf(retailItemCommunication.getQuantity()));

            tvSubTotal.setText(getSubTotal(retailItemCommunication.getQuantity(), retailItemCommunication.getPrice()));

            //for min request Quality vise
            if (retailItemCommunication.getQuantity() >= ShoppingCartManager.getMinQty(retailItemCommunication)) {
                // The flag is true only while the quantity is below the item's minimum; above the
                // maximum, the max label then replaces it in the same view. Example: min 2, max
                // 10, quantity 12 sets the minimum label with false, then writes the max-10 label.
                BasePriceUtil.setMinimumQtyLabel(retailItemCommunication, tvMinQtyLabel, context, false);
            } else {
                BasePriceUtil.setMinimumQtyLabel(retailItemCommunication, tvMinQtyLabel, context, true);
            }
            if (retailItemCommunication.getQuantity() > ShoppingCartManager.getMaxQty(retailItemCommunication)) {
                BasePriceUtil.setMaxQtyLabel(ShoppingCartManager.getMaxQty(retailItemCommunication), tvMinQtyLabel, context);
            }

            tvSubTotal.setText(getSubTotal(retailItemCommunication.getQuantity(), retailItemCommunication.getPrice()));
            if (showFamilyPriceLabels) {
                // manageIkeaFamilyPrice may replace tvPrice with the family price.
                manageIkeaFamilyPrice(retailItemCommunication, this);
            } else {
                familyPricePrevious.setVisibility(View.GONE);
                mFamilyPriceText.setVisibility(View.GONE);
                familyPriceValidTime.setVisibility(View.GONE);
                tvPrice.setText(mShoppingCartManager.getPriceWithCurrency(retailItemCommunication.getPrice()));
            }

            // The discount price is set last, whether or not family labels are on.
            BasePriceUtil.setDiscountPrice(retailItemCommunication, tvDiscountPrice, context);
        }
    }

    /**
     * This method formats the fields returned
     *
     * @param quantity qty of particular product
     * @param price    base_price of particular product
     * @return returns subtotal for a particular selected product with currency
     */
    private String getSubTotal(int quantity, float price) {
        // Multiplies the unit price by the quantity in float, e.g. 3 × 2.5 = 7.5, then formats the
        // result with currency.
        return mShoppingCartManager.getPriceWithCurrency(quantity * price);
    }

    /**
     * Fills the display price info on first use, then shows the family text only when the info
     * asks for it; refreshPrice repeats the null check and draws the rest.
     */
    private void manageIkeaFamilyPrice(RetailItemCommunication retailItemCommunication, ViewHolder holder) {
        if (retailItemCommunication.getDisplayPriceInfo() == null) {
            PriceUtil.updateDisplayPriceInfo(retailItemCommunication);
        }
        DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
        holder.mFamilyPriceText.setVisibility(displayPriceInfo.isDisplayFamilyPrice() ? View.VISIBLE : View.GONE);
        refreshPrice(retailItemCommunication, holder);
    }

    /**
     * Stores the flag and redraws every row so that setData takes the matching branch.
     */
    public void refreshFamilyPriceLabels(boolean showFamilyPriceLabels) {
        this.showFamilyPriceLabels = showFamilyPriceLabels;
        notifyDataSetChanged();
    }

    /**
     * With a family price, shows the family text, the validity range and the family price in
     * tvPrice, plus the regular price when a regular price group exists. Without one, it hides the
     * validity and previous-price views but leaves mFamilyPriceText and tvPrice as they were.
     */
    public void refreshPrice(RetailItemCommunication retailItemCommunication, ViewHolder holder) {
        if (retailItemCommunication.getDisplayPriceInfo() == null) {
            PriceUtil.updateDisplayPriceInfo(retailItemCommunication);
        }
        DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            PriceGroup mPricingGroup = displayPriceInfo.getFamilyPrice();
            holder.mFamilyPriceText.setVisibility(View.VISIBLE);
            holder.familyPriceValidTime.setVisibility(View.VISIBLE);
            holder.familyPriceValidTime.setText(getOfferValidTime(mPricingGroup.getValidFromDateTime(), mPricingGroup.getValidToDateTime()));
            holder.tvPrice.setText(mShoppingCartManager.getPriceWithCurrency(mPricingGroup.getPriceValue()));

            PriceGroup regMember = retailItemCommunication.getDisplayPriceInfo().getRegPrice();
            if (regMember != null) {
                holder.familyPricePrevious.setVisibility(View.VISIBLE);
                String priceWithCurrency = BasePriceUtil.getPriceWithCurrency(regMember.getPriceValue());
                // Text is the regular_price string, a colon and the price formatted by
                // BasePriceUtil rather than by the cart manager.
                String text = ContextCompat.getString(holder.itemView.getContext(), R.string.regular_price) + ": " + priceWithCurrency;
                holder.familyPricePrevious.setText(text);
            } else {
                holder.familyPricePrevious.setVisibility(View.GONE);
            }
        } else {
            holder.familyPriceValidTime.setVisibility(View.GONE);
            holder.familyPricePrevious.setVisibility(View.GONE);
        }
    }

    private CharSequence getPriceAndMetric(String price, String metric) {
        int value1 = context.getResources().getDimensionPixelSize(R.dimen.text_size_xl_01);
        int value2 = context.getResources().getDimensionPixelSize(R.dimen.text_size_large_01);
        SpannableString text1 = new SpannableString(price);
        text1.setSpan(new AbsoluteSizeSpan(value1), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString text2 = new SpannableString(metric);
        text2.setSpan(new AbsoluteSizeSpan(value2), 0, metric.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return TextUtils.concat(text1, text2);
    }

    /**
     * Builds price_valid, the from date, " - ", the to date and or_while_supplies_last when at
     * least one date is non-empty; an empty side is still passed to DateUtil.formatDate. When both
     * dates are empty, it returns an empty string.
     */
    private CharSequence getOfferValidTime(String validFrom, String validTo) {
        if (!TextUtils.isEmpty(validFrom) || !TextUtils.isEmpty(validTo)) {
            StringBuffer offerTime = new StringBuffer();
            offerTime.append(context.getString(R.string.price_valid)).append(" ");
            // Both dates are formatted with the calendar from AppConfigManager.
            String calendar = AppConfigManager.getInstance().getCalendar();

            offerTime.append(DateUtil.formatDate(validFrom, calendar))
                    .append(HYPHEN)
                    .append(DateUtil.formatDate(validTo, calendar))
                    .append(' ')
                    .append(context.getString(R.string.or_while_supplies_last));
            return offerTime;
        }
        return "";
    }

}
