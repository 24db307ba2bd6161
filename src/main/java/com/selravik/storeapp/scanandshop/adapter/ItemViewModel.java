/*
 * Backs one row of the scan-and-shop item list through Android data binding by wrapping a
 * RetailItemCommunication and exposing bindable flags and texts for disclaimers, warnings, stock,
 * colour and dimensions, child packages and quantity. Display state is not worked out when the
 * object is built; callers invoke the show, update and check methods, and each one recomputes its
 * field from the item and fires notifyPropertyChanged so the bound layout re-reads it. The
 * quantity picker helper handles quantity editing and calls back into the shared ScanAndShopCart
 * singleton to add, update or remove the product. The expanded state of the child packages drives
 * the header text, the expand icon and which divider is visible.
 */
package com.selravik.storeapp.scanandshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.Lifecycle;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.helper.QuantityPickerHelper;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

import java.util.List;

import timber.log.Timber;

public class ItemViewModel extends BaseObservable {
    /**
     * The displayed item; isCollected and the child-item checks read it on every call rather than
     * caching, so they follow changes to the item.
     */
    private final RetailItemCommunication mItem;
    private final Context mContext;
    private boolean mShowAisleAndLocation;
    private boolean mShowStockInfo;
    private boolean mShowDepartmentDisclaimer;
    private boolean mShowLocationDisclaimer;
    private boolean mShowMultiplePackagesDisclaimer;
    private boolean mShowWarning;
    /**
     * True only when the item type is exactly "SPR" and the store department name is non-empty; it
     * gates the department disclaimer and always hides the multiple-packages disclaimer.
     */
    private boolean mIsSprItemWithStoreDepartmentName = false;
    /**
     * Starts false, so the header first shows the show-packages text with a down triangle and the
     * item divider is visible.
     */
    private boolean mShowChildItems;
    private String mProductColorInfoAndDimenText;
    private String mStockInfoText;
    private String mMultiplePackagesDisclaimerText;
    private QuantityPickerHelper mQuantityPickerHelper;
    private String mWarningText;
    private View.OnClickListener mShowHideClickListener;
    private String mProductQtyArtSelfServeText;

    /**
     * Compared case-sensitively with the item's store department name in
     * checkIfLocationDisclaimerShouldBeShown.
     */
    private static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";

    /**
     * Leaves mQuantityPickerHelper null; only onQuantityPickerButtonClick checks for that, so
     * getQuantityText and updateQuantity need the three-argument constructor.
     */
    ItemViewModel(Context context, RetailItemCommunication item) {
        mContext = context;
        mItem = item;
    }

    public ItemViewModel(Context context, RetailItemCommunication item, Lifecycle lifecycle) {
        mContext = context;
        mItem = item;
        // The callback field is already set here, because instance field initializers run before
        // the constructor body.
        mQuantityPickerHelper = new QuantityPickerHelper(context, item, true, null, mQuantityPickerHelperCallback, lifecycle);
        // The item type check here is an exact, case-sensitive match, applied only when a
        // department name is present.
        if (!TextUtils.isEmpty(item.getStoreDepartmentName())) {
            mIsSprItemWithStoreDepartmentName = "SPR".equals(item.getItemType());
        }
    }

    @Bindable
    public boolean isShowItemDivider() {
        // Hidden only when the item has children and they are expanded; with children collapsed,
        // or no children at all, it shows.
        return !RetailItemCommunicationUtil.hasChildItems(mItem) || !mShowChildItems;
    }

    @Bindable
    public boolean isShowChildItemDivider() {
        return RetailItemCommunicationUtil.hasChildItems(mItem);
    }

    @Bindable
    public boolean isCollected() {
        return mItem.isCollected();
    }

    /**
     * notifyChange refreshes every bound property at once, since isCollected also feeds
     * isShowPickerButton.
     */
    public void setCollected(boolean collected) {
        notifyChange();
    }

    @Bindable
    public boolean isShowAisleAndLocation() {
        return mShowAisleAndLocation;
    }

    public void setShowAisleAndLocation(boolean showAisleAndLocation) {
        mShowAisleAndLocation = showAisleAndLocation;
        notifyPropertyChanged(BR.showAisleAndLocation);
    }

    @Bindable
    public boolean isShowProductColorInfoAndDimen() {
        // Derived from the text, so it changes only after showColorAndDimen runs; a null or empty
        // text hides it.
        return !TextUtils.isEmpty(mProductColorInfoAndDimenText);
    }

    @Bindable
    public String getProductColorInfoAndDimenText() {
        return mProductColorInfoAndDimenText;
    }

    @Bindable
    public boolean isShowStockInfo() {
        return mShowStockInfo;
    }

    public void setShowStockInfo(boolean showStockInfo) {
        mShowStockInfo = showStockInfo;
        notifyPropertyChanged(BR.showStockInfo);
    }

    @Bindable
    public boolean isShowDepartmentDisclaimer() {
        return mShowDepartmentDisclaimer;
    }

    @Bindable
    public boolean isShowLocationDisclaimer() {
        return mShowLocationDisclaimer;
    }

    public void setShowLocationDisclaimer(boolean showLocationDisclaimer) {
        mShowLocationDisclaimer = showLocationDisclaimer;
        notifyPropertyChanged(BR.showLocationDisclaimer);
    }

    @Bindable
    public boolean isShowMultiplePackagesDisclaimer() {
        return mShowMultiplePackagesDisclaimer;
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
        this.mStockInfoText = stockInfoText;
        notifyPropertyChanged(BR.stockInfoText);
    }

    /**
     * Shown only for uncollected items flagged as SPR with a department whose child packages span
     * more than one department.
     */
    public void showDifferentDepartmentView() {
        mShowDepartmentDisclaimer = mIsSprItemWithStoreDepartmentName && !isCollected()
                && isChildItemInDifferentDepartment(mItem);
        notifyPropertyChanged(BR.showDepartmentDisclaimer);
    }

    /**
     * Compares each child's department with the first child's, ignoring case; for "A", "a", "B" it
     * returns true at "B". It returns false when there are no children or the first child's
     * department is empty, even if later children differ.
     */
    private boolean isChildItemInDifferentDepartment(RetailItemCommunication item) {
        List<RetailItemCommChild> childList = RetailItemCommunicationUtil.getChildItems(item);
        if (childList.isEmpty()) {
            return false;
        }

        String firstChildDepartment = childList.get(0).getDepartmentName();

        if (TextUtils.isEmpty(firstChildDepartment)) {
            return false;
        }

        for (RetailItemCommChild child : childList) {
            if (!firstChildDepartment.equalsIgnoreCase(child.getDepartmentName())) {
                return true;
            }
        }
        return false;
    }

    public void showMultiplePackagesDisclaimer() {
        // These items never show the disclaimer, whatever their package count.
        if (mIsSprItemWithStoreDepartmentName || isCollected()) {
            mShowMultiplePackagesDisclaimer = false;
            notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
            return;
        }

        String numberOfPackages = mItem.getItemNumberOfPackages();
        if (!TextUtils.isEmpty(numberOfPackages)) {
            try {
                // "3" shows the disclaimer with the count 3; "1", "0" or a negative value hides
                // it, and a non-numeric value is logged and then falls through to hide it.
                int numberOfPackagesInt = Integer.parseInt(numberOfPackages);
                if (numberOfPackagesInt > 1) {
                    // The text is notified before the flag, so the layout has the new wording when
                    // the view becomes visible.
                    mMultiplePackagesDisclaimerText = mContext.getString(R.string.shopping_list_multiple_packages, numberOfPackagesInt);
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
     * Can only switch the disclaimer on; every early return leaves any earlier value in place.
     */
    public void checkIfLocationDisclaimerShouldBeShown(ProductService.STOCK_STATUS stockStatus) {
        // Show location disclaimer if the item is in stock or low stock, has a valid sales method
        // and is in the contact staff department.
        boolean shouldShowLocationDisclaimer;

        // SPR items in any letter case and items with no availability entries are skipped.
        if ("SPR".equalsIgnoreCase(mItem.getItemType())
            || mItem.getStockAvailability().getStockAvailability().isEmpty()) {
            return;
        }

        if (stockStatus != ProductService.STOCK_STATUS.IN_STOCK
            && stockStatus != ProductService.STOCK_STATUS.LOW_STOCK) {
            return;
        }

        // Only the first availability entry's sales method code is checked.
        String salesMethod = mItem.getStockAvailability().getStockAvailability().get(0)
            .getRetailItemAvailability().getSalesMethodCode();
        shouldShowLocationDisclaimer = "3".equals(salesMethod) || "1".equals(salesMethod)
            || "2".equals(salesMethod);

        if (CONTACT_STAFF_DEPARTMENT.equals(mItem.getStoreDepartmentName())
            && shouldShowLocationDisclaimer) {
            setShowLocationDisclaimer(true);
        }
    }

    public void showWarningText() {
        // The config switch wins over everything else and hides the warning even when the item has
        // one.
        if (!AppConfigManager.getInstance().showProductWarning()) {
            Timber.d("Show warning text is disabled in config");
            mShowWarning = false;
            notifyPropertyChanged(BR.showWarning);
            return;
        }

        String warning = RetailItemCommunicationUtil.getProductWarning(mItem);
        // When hidden, the previous mWarningText stays in place but is not shown.
        if (TextUtils.isEmpty(warning) || isCollected()) {
            mShowWarning = false;
        } else {
            mWarningText = warning;
            notifyPropertyChanged(BR.warningText);
            mShowWarning = true;
        }
        notifyPropertyChanged(BR.showWarning);
    }

    public void showColorAndDimen() {
        // Both the flag and the text are notified because the flag is derived from the text.
        mProductColorInfoAndDimenText = RetailItemCommunicationUtil.getColorAndDimenPresentation(mItem, true);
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
     * Both divider getters depend on mShowChildItems and the item's children, so they must be
     * re-read whenever either changes.
     */
    public void updateDividers() {
        notifyPropertyChanged(BR.showItemDivider);
        notifyPropertyChanged(BR.showChildItemDivider);
    }

    @Bindable
    public String getShowHidePackagesText() {
        // For example, three expanded children give the hide-packages string formatted with 3.
        int textId = mShowChildItems ? R.string.shopping_list_hide_packages : R.string.shopping_list_show_packages;
        return mContext.getString(textId, getItemChildCount());
    }

    private int getItemChildCount() {
        return RetailItemCommunicationUtil.getChildItems(mItem).size();
    }

    @Bindable
    public int getChildItemsExpandIcon() {
        return mShowChildItems ? R.drawable.triangle_up : R.drawable.triangle_down;
    }

    /**
     * Updates only the header text, the icon and the dividers; adding or removing the child rows
     * themselves is left to the caller.
     */
    public void setShowChildItems(boolean showChildItems) {
        Timber.d("show child items: %s", showChildItems);
        mShowChildItems = showChildItems;
        notifyPropertyChanged(BR.showHidePackagesText);
        notifyPropertyChanged(BR.childItemsExpandIcon);
        updateDividers();
    }

    /**
     * Without a listener, onShowHideChildItemsClick does nothing.
     */
    public void setChildItemDividerClickListener(View.OnClickListener listener) {
        mShowHideClickListener = listener;
    }

    public void onShowHideChildItemsClick(View v) {
        if (mShowHideClickListener != null) {
            mShowHideClickListener.onClick(v);
        }
    }

    @Bindable
    public String getQuantityText() {
        return mQuantityPickerHelper.getQuantityText();
    }

    @Bindable
    public String getQuantityArtSelfServeText() {
        return mProductQtyArtSelfServeText;
    }

    /**
     * Meter-unit items pass the helper a preformatted string with the unit; other items pass the
     * plain integer. The self-serve text for quantity 2 is "2x", or "x2" in right-to-left
     * languages.
     */
    public void updateQuantity() {
        int quantity = mItem.getQuantity();
        final boolean isRTL = LocaleUtil.isLanguageRTLSupported();

        if (mItem.isItemUnitCodeMeter()) {
            String unitCode = UiUtil2.getQuantityUnit(mItem, mContext);
            String quantityText = isRTL ? unitCode + quantity : quantity + unitCode;
            mQuantityPickerHelper.updateQuantity(quantityText);
            mProductQtyArtSelfServeText = quantityText;
        } else {
            String quantityText = isRTL ? "x" + quantity : quantity + "x";
            mQuantityPickerHelper.updateQuantity(quantity);
            mProductQtyArtSelfServeText = quantityText;
        }
        notifyPropertyChanged(BR.quantityText);
        notifyPropertyChanged(BR.quantityArtSelfServeText);
    }

    @Bindable
    public boolean isShowPickerButton() {
        return !isCollected();
    }

    public void onQuantityPickerButtonClick(View v) {
        if (mQuantityPickerHelper != null) {
            mQuantityPickerHelper.onQuantityClick();
        }
    }

    /**
     * Calls from the helper that change the cart go to the ScanAndShopCart singleton; quantity
     * changes go back into the helper or the binding.
     */
    private final QuantityPickerHelper.QuantityPickerHelperCallback mQuantityPickerHelperCallback =
            new QuantityPickerHelper.QuantityPickerHelperCallback() {
                @Override
                public void removeItem(final RetailItemCommunication item) {
                    ScanAndShopCart.getInstance().remove(item);
                }

                @Override
                public void productQuantityUpdate(final RetailItemCommunication item,
                                                  final int quantity) {
                    mQuantityPickerHelper.updateQuantity(quantity);
                }

                @Override
                public void addToShoppingList(final int quantity) {
                    // Built from this row's own item, not from a parameter; once the cart add
                    // finishes, the helper is reset to 1 whether or not an exception was passed.
                    LocalRangeItemsHolder holder = LocalRangeItems.generateFromRetailItem(mItem);
                    if (holder != null) {
                        ScanAndShopCart.getInstance().addProduct(new ScannedItemEntity(holder), new ServiceCallback<Void>() {
                            @Override
                            public void done(Void result, Exception e) {
                                mQuantityPickerHelper.updateQuantity(1);
                            }
                        });
                    } else {
                        Timber.d("Could not create a holder");
                    }
                }

                @Override
                public void updateProduct(final RetailItemCommunication item,
                                          final int quantity) {
                    LocalRangeItemsHolder holder = LocalRangeItems.generateFromRetailItem(item);
                    if (holder != null) {
                        ScanAndShopCart.getInstance().updateProduct(new ScannedItemEntity(holder));
                    } else {
                        Timber.d("Could not create a holder");
                    }
                }

                @Override
                public int getQuantity(final RetailItemCommunication retailItemCommunication) {
                    // Reports 1 for every item.
                    return 1;
                }

                @Override
                public void quantityTextChanged() {
                    // The helper changed its text internally, so the binding has to re-read
                    // getQuantityText.
                    notifyPropertyChanged(BR.quantityText);
                }
            };

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws; the other margins
     * are kept and bottom is rounded, so 12.5f becomes 13.
     */
    public static void setBottomMargin(View view, float bottom) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, Math.round(bottom));
        view.setLayoutParams(layoutParams);
    }
}
