/*
 * Backs one shopping-list row through Android data binding: it wraps a retail item and its
 * availability type, keeps display flags and texts set by callers, and exposes Bindable getters
 * that mostly combine those flags with whether the row is in online-item mode. Setters and the
 * show methods compute a stored value and then fire notifyPropertyChanged for the affected binding
 * ids, or notifyChange when many getters depend on the changed flag. Stored results such as the
 * department and package disclaimers reflect the collected and online flags at call time and are
 * not recomputed when those flags change later. Quantity picker and additional-products clicks
 * open dialogs that write back through the shopping list repository.
 */
package com.selravik.kompis.shoppinglist;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.ui.AdditionalProductsBottomSheet;
import com.selravik.kompis.providers.shoppinglist.ShoppingListUtil;

import timber.log.Timber;

/**
 * View model for retail item in shopping list.
 */
public class ItemViewModel extends BaseObservable implements LifecycleObserver {

    private final FragmentActivity mActivity;
    private final RetailItemCommunication mItem;
    private final ItemViewModelType mItemViewModelType;
    private boolean mIsCollected;
    private boolean mShowMultiplePackagesDisclaimer;
    private boolean mShowChildItems;
    private boolean mShowWarning;
    private boolean mShowDepartmentDisclaimer;
    private boolean mShowAisleAndLocation;
    private boolean mShowStockInfo;
    private View.OnClickListener mShowHideClickListener;
    private String mMultiplePackagesDisclaimerText;
    private String mStockInfoText;
    private String mWarningText;
    private String mProductColorInfoAndDimenText;
    private String mProductQtyArtSelfServeText;
    private boolean mShowOnlineItem;
    /**
     * Computed once in the constructor; true only when the department name is non-empty and the
     * item type equals SPR exactly, case included.
     */
    private boolean mIsSprItemWithStoreDepartmentName = false;
    /**
     * Last value passed to updateQuantity; it is the picker's starting value and the requested
     * amount in the partial stock text.
     */
    private int mQuantity;
    private String mQuantityText;
    private boolean mShowLocationDisclaimer;

    public enum ItemViewModelType {
        AVAILABLE, PARTIALLY_AVAILABLE, UNAVAILABLE
    }

    public ItemViewModel(FragmentActivity activity, RetailItemCommunication item, ItemViewModelType itemViewModelType) {
        mActivity = activity;
        mItem = item;
        if (!TextUtils.isEmpty(mItem.getStoreDepartmentName())) {
            mIsSprItemWithStoreDepartmentName = "SPR".equals(mItem.getItemType());
        }
        mItemViewModelType = itemViewModelType;
    }

    @Bindable
    public boolean isShowItemDivider() {
        // Main divider shows in online mode, for items without children, or when children are
        // collapsed; an in-store item with expanded children returns false so the child divider
        // takes over.
        return mShowOnlineItem || !RetailItemCommunicationUtil.hasChildItems(mItem) || !mShowChildItems;
    }

    @Bindable
    public boolean isShowChildItemDivider() {
        return !mShowOnlineItem && RetailItemCommunicationUtil.hasChildItems(mItem);
    }

    @Bindable
    public boolean isCollected() {
        // Collected state is ignored in online mode, so any collected-dependent check below is
        // false there.
        return mIsCollected && !mShowOnlineItem;
    }

    @Bindable
    public boolean isNotAvailable() {
        // Unavailability is only reported in online mode: either the row was built as UNAVAILABLE
        // or the item is not sellable online.
        return mShowOnlineItem && (mItemViewModelType == ItemViewModelType.UNAVAILABLE || !mItem.isOnlineSellable());
    }

    public void setCollected(boolean isCollected) {
        mIsCollected = isCollected;
        // notifyChange rather than one id, because isCollected also drives isShowPickerButton and
        // isShowAdditionalProducts through isNotAvailable.
        notifyChange();
    }

    @Bindable
    public boolean isShowAisleAndLocation() {
        return mShowAisleAndLocation && !mShowOnlineItem;
    }

    public void setShowAisleAndLocation(boolean showAisleAndLocation) {
        mShowAisleAndLocation = showAisleAndLocation;
        notifyPropertyChanged(BR.showAisleAndLocation);
    }

    @Bindable
    public boolean isShowProductColorInfoAndDimen() {
        // Empty until showColorAndDimen has run.
        return !TextUtils.isEmpty(mProductColorInfoAndDimenText);
    }

    @Bindable
    public String getProductColorInfoAndDimenText() {
        return mProductColorInfoAndDimenText;
    }

    @Bindable
    public boolean isShowStockInfo() {
        return mShowStockInfo && !mShowOnlineItem;
    }

    public void setShowStockInfo(boolean showStockInfo) {
        mShowStockInfo = showStockInfo;
        notifyPropertyChanged(BR.showStockInfo);
    }

    @Bindable
    public boolean isShowDepartmentDisclaimer() {
        return mShowDepartmentDisclaimer && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowLocationDisclaimer() {
        return mShowLocationDisclaimer && !mShowOnlineItem;
    }

    public void setShowLocationDisclaimer(boolean showLocationDisclaimer) {
        mShowLocationDisclaimer = showLocationDisclaimer;
        notifyPropertyChanged(BR.showLocationDisclaimer);
    }

    @Bindable
    public boolean isShowMultiplePackagesDisclaimer() {
        return mShowMultiplePackagesDisclaimer && !mShowOnlineItem;
    }

    @Bindable
    public String getMultiplePackagesDisclaimerText() {
        return mMultiplePackagesDisclaimerText;
    }

    @Bindable
    public String getStockInfoText() {
        return mStockInfoText;
    }

    public void setStockInfoText(String stockInfoText) {
        mStockInfoText = stockInfoText;
        notifyPropertyChanged(BR.stockInfoText);
    }

    public void showDifferentDepartmentView() {
        // The result is stored, so it keeps the collected state from this call even if
        // setCollected is called later.
        mShowDepartmentDisclaimer = mIsSprItemWithStoreDepartmentName && !isCollected()
                && ShoppingListUtil.isChildItemInDifferentDepartment(mItem);
        notifyPropertyChanged(BR.showDepartmentDisclaimer);
    }

    public void showMultiplePackagesDisclaimer() {
        // SPR items with a department name and collected rows never show the package disclaimer,
        // whatever the package count.
        if (mIsSprItemWithStoreDepartmentName || isCollected()) {
            mShowMultiplePackagesDisclaimer = false;
            notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
            return;
        }

        String numberOfPackages = mItem.getItemNumberOfPackages();
        if (!TextUtils.isEmpty(numberOfPackages)) {
            try {
                // Example: "3" parses to 3 and shows the disclaimer formatted with 3; "1" or "0"
                // fall through and hide it; a non-numeric value is logged and also hides it.
                int numberOfPackagesInt = Integer.parseInt(numberOfPackages);
                if (numberOfPackagesInt > 1) {
                    mMultiplePackagesDisclaimerText = mActivity
                            .getString(R.string.shopping_list_multiple_packages, numberOfPackagesInt);
                    mShowMultiplePackagesDisclaimer = true;
                    notifyPropertyChanged(BR.multiplePackagesDisclaimerText);
                    notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
                    return;
                }
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }
        mShowMultiplePackagesDisclaimer = false;
        notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
    }

    /**
     * Show the disclaimer only for non-SPR items in the CONTACT STAFF section with sales method code 1, 2 or 3.
     *
     * @param stockStatus to check if the item is in or low stock.
     */
    public void checkIfLocationDisclaimerShouldBeShown(ProductService.STOCK_STATUS stockStatus) {
        // Returns without touching the flag, so an earlier true value stays; this method only ever
        // sets the flag to true. The SPR check here ignores case, unlike the constructor's.
        if ("SPR".equalsIgnoreCase(mItem.getItemType()) || mItem.getStockAvailability().getStockAvailability().isEmpty()) {
            return;
        }

        // Do show the disclaimer only if item is in or low stock
        if (stockStatus != ProductService.STOCK_STATUS.IN_STOCK && stockStatus != ProductService.STOCK_STATUS.LOW_STOCK) {
            return;
        }

        // Only the first stock availability entry is consulted; the list is known to be non-empty
        // from the earlier check.
        String salesMethodCode = mItem.getStockAvailability().getStockAvailability()
                .get(0).getRetailItemAvailability().getSalesMethodCode();
        // Codes are compared as exact strings, so a value like "01" does not match.
        boolean isShipReserveSpecialOrder = "3".equals(salesMethodCode) || "1".equals(salesMethodCode) || "2".equals(salesMethodCode);
        if ("CONTACT STAFF".equals(mItem.getStoreDepartmentName()) && isShipReserveSpecialOrder) {
            setShowLocationDisclaimer(true);
        }
    }

    public void showWarningText() {
        // A disabled product-warning setting always hides the warning before the item is looked
        // at.
        if (!AppConfigManager.getInstance().showProductWarning()) {
            Timber.d("Show warning text is disabled in config");
            mShowWarning = false;
            notifyPropertyChanged(BR.showWarning);
            return;
        }

        String productWarning = RetailItemCommunicationUtil.getProductWarning(mItem);
        // When hidden, mWarningText keeps any earlier value; only the visibility flag changes.
        if (TextUtils.isEmpty(productWarning) || isCollected()) {
            mShowWarning = false;
        } else {
            mWarningText = productWarning;
            notifyPropertyChanged(BR.warningText);
            mShowWarning = true;
        }
        notifyPropertyChanged(BR.showWarning);
    }

    public void showColorAndDimen() {
        String colorAndDimen = RetailItemCommunicationUtil.getColorAndDimenPresentation(mItem, true);
        // Both ids are notified because isShowProductColorInfoAndDimen is derived from the same
        // text.
        mProductColorInfoAndDimenText = UiUtil2.capitalizeFirstLetter(colorAndDimen);
        notifyPropertyChanged(BR.showProductColorInfoAndDimen);
        notifyPropertyChanged(BR.productColorInfoAndDimenText);
    }

    @Bindable
    public boolean isShowWarning() {
        return mShowWarning;
    }

    @Bindable
    public String getWarningText() {
        return mWarningText;
    }

    /**
     * Both divider getters depend on mShowOnlineItem, mShowChildItems and the child list, so
     * callers refresh them together.
     */
    public void updateDividers() {
        notifyPropertyChanged(BR.showItemDivider);
        notifyPropertyChanged(BR.showChildItemDivider);
    }

    @Bindable
    public String getShowHidePackagesText() {
        // Example: with two child items and children expanded, the hide-packages string is
        // formatted with 2.
        int id = mShowChildItems ? R.string.shopping_list_hide_packages : R.string.shopping_list_show_packages;
        return mActivity.getString(id, getItemChildCount());
    }

    private int getItemChildCount() {
        return RetailItemCommunicationUtil.getChildItems(mItem).size();
    }

    @Bindable
    public int getChildItemsExpandIcon() {
        return mShowChildItems ? R.drawable.triangle_up : R.drawable.triangle_down;
    }

    /**
     * The stored flag is what the divider, icon and show/hide text read; the click listener
     * decides when to toggle it.
     */
    public void setShowChildItems(boolean showChildItems) {
        Timber.d("show child items: %s", showChildItems);
        // Child items are never shown for online items.
        mShowChildItems = showChildItems && !mShowOnlineItem;

        notifyPropertyChanged(BR.showHidePackagesText);
        notifyPropertyChanged(BR.childItemsExpandIcon);
        updateDividers();
    }

    public void setShowOnlineItem(boolean showOnlineItem) {
        mShowOnlineItem = showOnlineItem;
        // Nearly every Bindable getter depends on online mode, so all bindings are refreshed at
        // once.
        notifyChange();
    }

    public boolean isShowOnlineItem() {
        return mShowOnlineItem;
    }

    public void setChildItemDividerClickListener(View.OnClickListener clickListener) {
        mShowHideClickListener = clickListener;
    }

    /**
     * Bound as a click handler; does nothing until a listener has been set.
     */
    public void onShowHideChildItemsClick(View view) {
        if (mShowHideClickListener != null) {
            mShowHideClickListener.onClick(view);
        }
    }

    @Bindable
    public String getQuantityText() {
        return mQuantityText;
    }

    /**
     * Set the minimum quantity label in shopping list view item layout.
     *
     * @param tv        the view to set this.
     * @param viewModel items that used for retrieving data for minimum quantity label.
     */
    public static void setMinimumQtyLabel(TextView tv, ItemViewModel viewModel) {
        // Static so a binding adapter can call it with the row's view model; a null model leaves
        // the TextView unchanged.
        if (viewModel != null) {
            BasePriceUtil.setMinimumQtyLabel(viewModel.mItem, tv, tv.getContext(), false);
        }
    }

    public void setDiscount(TextView textView, RetailItemCommunication item) {
        BasePriceUtil.setDiscountPrice(item, textView, textView.getContext());
    }

    @Bindable
    public String getQuantityArtSelfServeText() {
        return mProductQtyArtSelfServeText;
    }

    /**
     * Example with quantity 5: a meter-coded item with unit string U gives "5U", or "U5" for
     * right-to-left languages, for both texts; other items give "5" and "5x", or "x5" for
     * right-to-left.
     */
    public void updateQuantity(int quantity) {
        mQuantity = quantity;
        String quantityText;
        String artSelfServeText;
        boolean isRtl = LocaleUtil.isLanguageRTLSupported();
        if (mItem.isItemUnitCodeMeter()) {
            String unit = UiUtil2.getQuantityUnit(mItem, mActivity);
            quantityText = isRtl ? unit + quantity : quantity + unit;
            artSelfServeText = quantityText;
        } else {
            quantityText = Integer.toString(quantity);
            artSelfServeText = isRtl ? ("x" + quantity) : (quantity + "x");
        }

        mQuantityText = quantityText;
        mProductQtyArtSelfServeText = artSelfServeText;
        notifyPropertyChanged(BR.quantityText);
        notifyPropertyChanged(BR.quantityArtSelfServeText);
    }

    @Bindable
    public boolean isShowPickerButton() {
        return !isCollected();
    }

    public void onQuantityPickerButtonClick(View pickerButton) {
        // Rows built as UNAVAILABLE ignore picker clicks entirely.
        if (mItemViewModelType == ItemViewModelType.UNAVAILABLE) {
            Timber.d("Click on quantity picker is disabled for unavailable products");
            return;
        }

        // The cart manager supplies the upper bound for the picker, and mQuantity is its starting
        // value.
        int maxQty = ShoppingCartManager.getMaxQty(mItem);
        IkeaQuantityPickerDialogHelper.createNumberPickerDialog(mActivity, -1, maxQty, mQuantity, true,
                newQuantity -> {
                    Timber.d("New value: %d", newQuantity);
                    // A positive choice updates the stored quantity; zero or less asks the user to
                    // confirm removing the item instead of writing zero.
                    if (newQuantity > 0) {
                        ShoppingListRepository.getInstance().updateShoppingListItem(mItem, newQuantity);
                    } else {
                        ShoppingListUiUtil.showConfirmRemoveItemDialog(mActivity, mItem, false);
                    }
                }).show();
    }

    @Bindable
    public boolean isShowAdditionalProducts() {
        // Hidden for items without must relations, and in online mode when the item is
        // unavailable.
        return RetailItemCommunicationUtil.anyMustRelations(mItem) && !isNotAvailable();
    }

    public void onAdditionalProductsClick(View view) {
        FragmentManager fm = getFragmentManager(view);
        if (fm == null) {
            return;
        }
        AdditionalProductsBottomSheet additionalProductsListFragment = AdditionalProductsBottomSheet
                .newInstance(mItem, !mShowOnlineItem);
        additionalProductsListFragment.show(fm, additionalProductsListFragment.getTag());
    }

    /**
     * Returns null when the view's context is not an AppCompatActivity, and the click handler then
     * does nothing.
     */
    private FragmentManager getFragmentManager(View view) {
        FragmentManager fm = null;
        if (view.getContext() instanceof AppCompatActivity) {
            fm = ((AppCompatActivity) view.getContext()).getSupportFragmentManager();
        } else {
            Timber.w("Failed to get fragment manager");
        }
        return fm;
    }

    /**
     * Requires layout params to be MarginLayoutParams; other margins are kept and the float is
     * rounded, so 12.6 becomes 13.
     */
    public static void setBottomMargin(View view, float bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, Math.round(bottomMargin));
        view.setLayoutParams(params);
    }

    @Bindable
    public boolean isShowPartialStockInfo() {
        // The partial stock row shows only for rows built as PARTIALLY_AVAILABLE.
        return mItemViewModelType == ItemViewModelType.PARTIALLY_AVAILABLE;
    }

    @Bindable
    public Spanned getPartialStockInfoText() {
        // Read from the repository on every bind, so the text reflects the current stored
        // quantity.
        int stock = ShoppingListRepository.getInstance().getItemQuantity(mItem.getItemNo(), mItem.getItemType());
        // The string is formatted with the requested quantity first and the stored quantity
        // second, then parsed as HTML.
        return Html.fromHtml(mActivity.getString(R.string.shopping_list_insufficient_stock_text, mQuantity, stock));
    }
}
