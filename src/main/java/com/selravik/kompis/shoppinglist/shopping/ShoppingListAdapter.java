/*
 * Drives the shopping list screen: it stores list entities, rebuilds display rows from them on
 * refresh, and adapts the layout to whether the online tab is selected. A LiveData observer on the
 * repository's item errors keeps out-of-stock and updated-price counts, and refresh passes the
 * updated-price count to the row builder. The add-all button runs addItemsToCart, which checks
 * connectivity and shows a loader. It then sends every valid product to ShoppingCartManager and,
 * on success, opens a dialog whose main button posts ShoppingCartEvent. Clear actions reach the
 * confirmation dialog only while list sync is working.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemActions;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class ShoppingListAdapter extends ShoppingListBaseAdapter {

    /**
     * Latest entities from updateItems; only refresh turns them into rows.
     */
    private List<ShoppingListItemEntity> mShoppingListItems = new ArrayList<>();

    /**
     * Chooses between the online tab and the in-store view; the overrides below return this flag
     * or its negation to show or hide parts of each row.
     */
    private boolean mIsShoppingListOnlineTabSelected = false;

    private OnShowLoaderListener mShowListener;
    private OnHideLoaderListener mHideListener;

    private final Fragment mOwnerFragment;

    ShoppingListAdapter(Fragment fragment, OnShowLoaderListener showListener, OnHideLoaderListener hideListener) {
        super(fragment);
        mOwnerFragment = fragment;
        // Starts observing before the listeners are assigned. The observer is tied to the
        // fragment's view, not the activity.
        fetchStockWarningFlags(mActivity);
        mShowListener = showListener;
        mHideListener = hideListener;
    }

    @Override
    protected int getEmptyStateLayout() {
        return R.layout.shoppingcart_empty_content;
    }

    @Override
    protected boolean allowedToDisplayStoreInfo() {
        return !mIsShoppingListOnlineTabSelected;
    }

    private void fetchStockWarningFlags(FragmentActivity mActivity) {
        // The observer lives as long as the fragment's view, so the adapter must be built once
        // that view exists, or getViewLifecycleOwner throws.
        ShoppingListRepository.getInstance().getShoppingListErrors().observe(mOwnerFragment.getViewLifecycleOwner(), shoppingListErrorEntities -> {
            int lowOrOutOfStockItems = 0;
            int updatedPriceProducts = 0;

            if (shoppingListErrorEntities != null) {
                for (ItemErrorEntity itemError : shoppingListErrorEntities) {
                    // An error flagged as both out of stock and updated price counts toward both
                    // totals.
                    lowOrOutOfStockItems += itemError.isOutOfStock() ? 1 : 0;
                    updatedPriceProducts += itemError.isUpdatedPrice() ? 1 : 0;
                }
            }

            Timber.d("Data updated, lowOrOutOfStockItems: %d, updatedPriceProducts: %d", lowOrOutOfStockItems, updatedPriceProducts);

            final int newTotal = lowOrOutOfStockItems + updatedPriceProducts;
            final int currentTotal = mLowOrOutOfStockItems + mUpdatedPriceProducts;
            // Redraws unless both the old and new totals are zero, so an unchanged nonzero total
            // still redraws: old 2 and new 2 passes, while 0 and 0 skips.
            if (currentTotal != 0 || newTotal != 0) {
                mLowOrOutOfStockItems = lowOrOutOfStockItems;
                mUpdatedPriceProducts = updatedPriceProducts;
                // observe delivers on the main thread, where runOnUiThread runs
                // notifyDataSetChanged at once.
                mActivity.runOnUiThread(this::notifyDataSetChanged);
            }
        });
    }

    public void refresh() {
        mItems.clear();
        // The current updated-price count and tab flag go into the row builder, so a refresh
        // reflects their latest values.
        List<AdapterItem> adapterItems =
                ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(mActivity, mShoppingListItems, mUpdatedPriceProducts, mIsShoppingListOnlineTabSelected);
        mItems.addAll(adapterItems);
        // The actions row goes after the product rows unless the built list holds an empty-type
        // item.
        if (!itemsContainsEmptyType()) {
            mItems.add(new AdapterItemActions());
        }
        // Child rows are inserted only after the base list is complete; on the online tab
        // expandChildItems does nothing.
        expandChildItems();
        notifyDataSetChanged();
    }

    /**
     * Clears only the displayed rows; mShoppingListItems stays, so a later refresh restores them.
     */
    public void setEmptySL() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void updateItems(List<ShoppingListItemEntity> items) {
        // Keeps the caller's list reference without copying and without redrawing; call refresh
        // afterwards.
        mShoppingListItems = items;
    }

    @Override
    protected void removeCollected() {
        handleConfirmationDialog(CLEAR_EVENT.CLEAR_COLLECTED_ITEMS);
    }

    @Override
    protected void emptyBag() {
        handleConfirmationDialog(CLEAR_EVENT.CLEAR_SL);
    }


    /**
     * Collects each repository product that ShoppingCartManager accepts, pairing its item number
     * and type with the repository quantity sent as text; for example, a quantity of 3 becomes
     * "3".
     */
    private List<ShoppingBagRequestItem> getCartItems() {

        Collection<RetailItemCommunication> productList = ShoppingListRepository.getInstance().getProductList();
        List<ShoppingBagRequestItem> content = new ArrayList<>();
        for (RetailItemCommunication retailItem : productList) {
            if (ShoppingCartManager.getInstance().isValidCartItem(retailItem)) {
                String itemNo = retailItem.getItemNo();
                int quantity = ShoppingListRepository.getInstance().getProductQuantity(retailItem.getItemNo(), retailItem.getItemType());
                ShoppingBagRequestItem item = new ShoppingBagRequestItem(itemNo, String.valueOf(quantity), retailItem.getItemType(), retailItem.getProductTypeName());
                content.add(item);
            }
        }
        return content;
    }

    /**
     * Accepts only non-null items whose stock status is IN_STOCK or LOW_STOCK and that are
     * sellable online; any other status returns false.
     */
    public boolean isValidCartItem(RetailItemCommunication item) {
        if (item != null) {
            ProductService.STOCK_STATUS status = ProductService.getInstance().getStockStatus(item);
            boolean validProduct = status == ProductService.STOCK_STATUS.IN_STOCK || status == ProductService.STOCK_STATUS.LOW_STOCK;
            return validProduct && item.isOnlineSellable();
        }
        return false;
    }

    @Override
    protected void addItemsToCart() {
        // Offline, only a network toast appears, and neither the request nor the loader starts.
        if (NetworkUtil.isConnectionAvailable(mActivity)) {
            syncCall();
        } else {
            ConnectionUIUtil.showNetworkToast(mActivity, false);
        }
    }

    private void syncCall() {
        // Makes the button unclickable and swaps its label for a spinner before the request; the
        // callback restores it whatever the result.
        showLoader();
        try {
            ShoppingCartManager.getInstance().syncAllFromWishList(getCartItems(), new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean result, Exception e) {
                    try {
                        hideLoader();
                        // A null result counts as a failure, just as false does.
                        if (result != null && result) {
                            // Skips the success dialog while the activity is finishing.
                            if (!mActivity.isFinishing()) {
                                dialogShoppingCart();
                            }
                        } else {
                            UiUtil2.showCustomToast(R.string.could_not_add_product, mActivity);
                        }
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }

    private void handleConfirmationDialog(CLEAR_EVENT clearSlEvent) {
        // Stores the requested clear action for the confirmation dialog only while list sync is
        // working; otherwise a toast explains and nothing is stored.
        if (UiUtil2.isSyncSLWorking()) {
            mClearEvent = clearSlEvent;
            showConfirmationDialog();
        } else {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mActivity);
        }
    }

    @Override
    protected boolean shouldShowOnlineItems() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean hideCollectedButton() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean hideLocationView() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean showItemView() {
        return mIsShoppingListOnlineTabSelected;
    }

    /**
     * The flag is set first because expandChildItems returns early while it is true, so switching
     * back to the in-store view needs it cleared before children are expanded.
     */
    void setShoppingListOnlineTabSelected(boolean isShoppingListOnlineTabSelected) {
        this.mIsShoppingListOnlineTabSelected = isShoppingListOnlineTabSelected;
        if (isShoppingListOnlineTabSelected) {
            hideChildItems();
        } else {
            expandChildItems();
        }
    }

    @Override
    protected void expandChildItems() {
        if (mIsShoppingListOnlineTabSelected) {
            return;
        }
        // Iterates over a copy so the loop stays valid if addChildItems changes mItems.
        List<AdapterItem> items = new ArrayList<>(mItems);
        for (AdapterItem adapterItem : items) {
            if (adapterItem instanceof AdapterItemMain) {
                AdapterItemMain adapterItemMain = (AdapterItemMain) adapterItem;
                // Children are inserted only under parents marked to show them.
                if (adapterItemMain.isShowChildItems()) {
                    addChildItems(adapterItemMain);
                }
            }
        }
    }

    /**
     * Paired with hideLoader, which restores the label text, the icon and clickability.
     */
    private void showLoader() {
        progressAddToCart.setVisibility(View.VISIBLE);
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(View.GONE);
        mAddToBag.setClickable(false);
    }

    private void hideLoader() {
        progressAddToCart.setVisibility(View.GONE);
        tvAddToCart.setText(mActivity.getResources().getString(R.string.add_all_items_to_shopping_bag));
        ivAddToCart.setVisibility(View.VISIBLE);
        mAddToBag.setClickable(true);
    }

    private void dialogShoppingCart() {
        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(mActivity, mActivity.getString(R.string.view_your_shopping_cart),
                mActivity.getString(R.string.all_product_added_successfully));
        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                // The main button only posts ShoppingCartEvent on the bus; its subscribers react
                // to it.
                BusHelper.post(new ShoppingCartEvent());
            }
        });
        ShoppingCartDialog dialog = customPopUpBuilder.build();
        dialog.show();
    }

    /**
     * Callback type passed to the constructor for loader visibility, alongside
     * OnHideLoaderListener.
     */
    public interface OnShowLoaderListener {
        void onShowLoader();
    }

    public interface OnHideLoaderListener {
        void onHideLoader();
    }
}
