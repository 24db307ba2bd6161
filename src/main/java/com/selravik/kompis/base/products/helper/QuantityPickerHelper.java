/*
 * Keeps a product's quantity text in step with an optional TextView and lets the user change it
 * through a CustomPicker, sending changes back to the host through QuantityPickerHelperCallback.
 * The constructor registers the helper as a lifecycle observer and then pulls the starting
 * quantity from the callback. onQuantityClick parses the current text back to an int and opens a
 * size picker for metre-unit items or a plain quantity picker otherwise. In shopping-list mode
 * (mFromSL) selections go to the callback; otherwise they only rewrite the local text. A selection
 * of zero asks for confirmation before removal. After ON_DESTROY the callback is dropped, so later
 * selections and removals do nothing.
 */
package com.selravik.kompis.base.products.helper;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;

import java.util.Locale;

import timber.log.Timber;

/**
 * A Helper class for updating quantity
 */
@Deprecated
public class QuantityPickerHelper implements LifecycleObserver {

    private final Context mContext;
    /**
     * True when the item is edited from the shopping list; it decides where selections go and
     * whether 0 is allowed as the quantity picker's minimum.
     */
    private final boolean mFromSL;
    private final TextView mQuantityTextView;
    /**
     * Last text shown; for metre items it ends with the unit string, which getPickerValue strips
     * before parsing.
     */
    private String mQuantityText;
    /**
     * Replaced each time a picker is opened, so only the most recent picker is referenced.
     */
    private CustomPicker mProductQuantityPicker;
    /**
     * Set to null at ON_DESTROY, which is why every use checks for null first.
     */
    private QuantityPickerHelperCallback mProductDetailCallback;
    private RetailItemCommunication mItem;

    /**
     * The callback must be assigned before updateQuantity() runs, because that call reads the
     * starting quantity from it; with a null callback the text stays null.
     */
    public QuantityPickerHelper(Context context, RetailItemCommunication item, boolean fromSL, TextView quantityTextView, QuantityPickerHelperCallback productDetailCallback, Lifecycle lifecycle) {
        mContext = context;
        mItem = item;
        mFromSL = fromSL;
        mQuantityTextView = quantityTextView;
        mProductDetailCallback = productDetailCallback;
        lifecycle.addObserver(this);
        updateQuantity();
    }

    public String getQuantityText() {
        return mQuantityText;
    }

    /**
     * Stores, then displays, then notifies, so a quantityTextChanged handler that calls
     * getQuantityText already sees the new value.
     */
    private void setQuantityText(String quantityText) {
        this.mQuantityText = quantityText;
        if (mQuantityTextView != null) {
            mQuantityTextView.setText(quantityText);
        }
        if (mProductDetailCallback != null) {
            mProductDetailCallback.quantityTextChanged();
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY, so pending picker or popup clicks
     * cannot reach a destroyed host.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearCallback() {
        mProductDetailCallback = null;
    }

    /**
     * The sync toast is only a warning; the picker still opens afterwards.
     */
    public void onQuantityClick() {
        if (!UiUtil2.isSyncSLWorking()) {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mContext);
        }
        final int selectedValue = getPickerValue();
        if (mItem.isItemUnitCodeMeter()) {
            showSizePicker(selectedValue, UiUtil2.getQuantityUnit(mItem, mContext), false);
        } else {
            showQuantityPicker(selectedValue);
        }
    }

    /**
     * Strips the unit and parses the rest, e.g. "120" followed by the unit gives 120; null text or
     * any leftover non-digit characters fail to parse, are logged, and give 0.
     */
    public int getPickerValue() {
        String quantityToShow = mQuantityText;
        String quantityUnit = UiUtil2.getQuantityUnit(mItem, mContext);
        if (quantityToShow != null && quantityToShow.contains(quantityUnit)) {
            quantityToShow = quantityToShow.replace(quantityUnit, "");
        }
        try {
            return Integer.parseInt(quantityToShow);
        } catch (NumberFormatException e) {
            Timber.e(e, "Parse picker item quantity failed");
            return 0;
        }
    }

    /**
     * A choice of 0 leads to confirmRemoveItem; the minimum set below allows 0 only in
     * shopping-list mode.
     */
    private void showQuantityPicker(int selectedValue) {
        mProductQuantityPicker = new CustomPicker(mContext, CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selectedQuantity) {
                if (selectedQuantity != 0) {
                    if (mFromSL) {
                        updateProductQuantity(selectedQuantity);
                    } else {
                        updateQuantity(selectedQuantity);
                    }
                } else {
                    confirmRemoveItem();
                }
            }

            @Override
            public void onCancel() {
                // Do nothing
            }
        });
        // Example: outside the shopping list the range starts at 1, so the user can pick from 1 up
        // to Util.getMaximumQuantity().
        int minimumQuantity = (mFromSL) ? 0 : 1;
        mProductQuantityPicker.setUnitRange(minimumQuantity, Util.getMaximumQuantity());
        mProductQuantityPicker.showPicker(selectedValue);
    }

    /**
     * onAdd switches the size picker between adding a new entry and editing the current one; in
     * add mode 0 does nothing and the range starts at 1.
     */
    private void showSizePicker(final int currentSize, final String unit, final boolean onAdd) {
        mProductQuantityPicker = new CustomPicker(mContext, CustomPicker.PickerModeEnum.PRODUCT_SIZE, new CustomPicker.SelectionListener() {
            @Override
            public void onSelection(int selectSize) {
                if (selectSize == 0) {
                    if (!onAdd) {
                        confirmRemoveItem();
                    }
                } else {
                    if (onAdd) {
                        // Turns the int into a double and back, so 45 becomes "45.0", then 45.0,
                        // then 45 again.
                        double cmValue = Double.parseDouble(selectSize + ".0");
                        addToShoppingList((int) cmValue);
                    } else if (mFromSL) {
                        updateProductSize(selectSize);
                    } else {
                        updateSize(selectSize);
                    }
                }
            }

            @Override
            public void onCancel() {
                // Do nothing
            }
        });
        // Minimum is 1 in add mode or for a metre item outside the shopping list; a metre item
        // inside the shopping list gets 0, which lets the user choose removal.
        int minimumRange = (onAdd || (mItem.isItemUnitCodeMeter() && !mFromSL)) ? 1 : 0;
        mProductQuantityPicker.setUnitRange(minimumRange, Util.getMaximumQuantity());
        mProductQuantityPicker.setAddMode(onAdd);
        mProductQuantityPicker.showSizePicker(currentSize, unit);
    }

    /**
     * Only forwards to the host; unlike the size path it does not update the local text, leaving
     * the refresh to the callback side.
     */
    private void updateProductQuantity(int quantity) {
        if (!mFromSL) {
            return;
        }
        if (mProductDetailCallback != null) {
            mProductDetailCallback.productQuantityUpdate(mItem, quantity);
        }
    }

    /**
     * Update product objects size.
     * @param size Size
     */
    public void updateProductSize(int size) {
        // Notifies the host first, then shows the new size with its unit locally.
        if (mProductDetailCallback != null) {
            mProductDetailCallback.updateProduct(mItem, size);
        }
        updateSize(size);
    }

    public void confirmRemoveItem() {
        // Removal is offered only while shopping-list sync works; otherwise the same toast as in
        // onQuantityClick is shown and nothing is removed.
        if (UiUtil2.isSyncSLWorking()) {
            CustomPopUp removeItemPopUp = new CustomPopUp.CustomPopUpBuilder(mContext, mContext.getString(R.string.yes), mContext.getString(R.string.are_you_sure_to_remove))
                    .setSecondaryButtonText(mContext.getString(R.string.no))
                    .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                        @Override
                        public void onPrimaryBtnClick() {
                            removeItem();
                        }
                    })
                    .build();
            removeItemPopUp.show();
        } else {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mContext);
        }
    }

    /**
     * Called only from the popup's primary button; does nothing once the callback has been
     * cleared.
     */
    private void removeItem() {
        if (mProductDetailCallback == null) {
            return;
        }
        mProductDetailCallback.removeItem(mItem);
    }

    public void addToShoppingList(int parsedQuantity) {
        if (mProductDetailCallback == null) {
            return;
        }
        mProductDetailCallback.addToShoppingList(parsedQuantity);
    }

    /**
     * Locale.US keeps the digits in ASCII form, so getPickerValue can parse them back.
     */
    public void updateQuantity(int quantity) {
        updateQuantity(String.format(Locale.US, "%d", quantity));
    }

    /**
     * Update the quantity on UI
     *
     * @param quantity Quantity String
     */
    public void updateQuantity(String quantity) {
        setQuantityText(quantity);
    }

    /**
     * Reads the starting value from the host and formats it as a size with unit for metre items,
     * or as a bare number otherwise.
     */
    public void updateQuantity() {
        if (mProductDetailCallback == null) {
            return;
        }
        int quantity;
        quantity = mProductDetailCallback.getQuantity(mItem);
        if (mItem.isItemUnitCodeMeter()) {
            updateSize(quantity);
        } else {
            updateQuantity(quantity);
        }
    }

    /**
     * Example: size 120 becomes "120" followed by the item's quantity unit, then goes through
     * setQuantityText like every other update.
     */
    public void updateSize(final int size) {
        String quantity;
        try {
            quantity = String.valueOf(size);
        } catch (NumberFormatException e) {
            quantity = "0";
        }
        quantity = quantity + UiUtil2.getQuantityUnit(mItem, mContext);
        setQuantityText(quantity);
    }

    /**
     * Implemented by the host screen; getQuantity is queried during construction, and the other
     * methods are called in response to picker and popup actions.
     */
    public interface QuantityPickerHelperCallback {
        /**
         * Callback to update the quantity set in the UI
         */
        void quantityTextChanged();

        /**
         * Get initial quantity
         *
         * @param mItem Item
         * @return initial quantity value
         */
        int getQuantity(RetailItemCommunication mItem);

        /**
         * Update the product related data
         *
         * @param mItem Item
         * @param selectSize Update size with new cm
         */
        void updateProduct(RetailItemCommunication mItem, int selectSize);

        /**
         * Callback to remove the item.
         *
         * @param mItem Item.
         */
        void removeItem(RetailItemCommunication mItem);

        /**
         * Callback to add product to shopping list.
         *
         * @param quantity Quantity that should be added.
         */
        void addToShoppingList(int quantity);

        /**
         * Updates product quantity on shopping list modification.
         *
         * @param mItem Item.
         * @param selectQuantity Quantity that should be added.
         */
        void productQuantityUpdate(RetailItemCommunication mItem, int selectQuantity);
    }
}
