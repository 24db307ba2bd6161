package com.selravik.kompis.base.util;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;

/**
 * Binding helpers for the rows of the store list of a product: which store is chosen, its stock
 * of the product and its address.
 */
public final class BaseBindingUtil {

    private BaseBindingUtil() {
    }

    /**
     * Marks the row of the chosen store; a store that does not sell the item cannot be chosen.
     */
    public static void setRadioButtonBackground(final View row, final RadioButton radioButton, final StoreRef storeRef,
                                                final RetailItemCommunication item) {
        boolean selected = storeRef != null && storeRef.isStoreSelected();
        row.setBackgroundResource(selected ? R.drawable.bg_rectangle_filter_selected : R.drawable.bg_rectangle_filter);
        radioButton.setEnabled(getStockStatus(storeRef, item) != ProductService.STOCK_STATUS.NOT_SALE);
    }

    /**
     * Shows the store's stock of the item in words and colour.
     */
    public static void setStoreStockStatus(final TextView view, final StoreRef storeRef, final RetailItemCommunication item) {
        ProductService.STOCK_STATUS status = getStockStatus(storeRef, item);
        int text;
        switch (status) {
            case IN_STOCK:
                text = R.string.in_stock;
                break;
            case LOW_STOCK:
                text = R.string.low_in_stock;
                break;
            case NOT_STOCK:
                text = R.string.out_of_stock;
                break;
            case NOT_SALE:
                text = R.string.not_for_sale_at;
                break;
            default:
                text = R.string.no_stock_info;
                break;
        }
        view.setText(text);
        UiUtil2.setStockTextColorAndDrawable(view.getContext(), view, status);
    }

    /**
     * Shows the store's address, or hides the view when the store has none.
     */
    public static void setStoreAddress(final TextView view, final StoreRef storeRef) {
        if (storeRef == null || storeRef.getStoreInformation() == null || storeRef.getStoreInformation().getStoreAddress() == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(UiUtil2.fromHtml(storeRef.getStoreInformation().getStoreAddress().getCompleteAddress()));
        view.setVisibility(View.VISIBLE);
    }

    private static ProductService.STOCK_STATUS getStockStatus(final StoreRef storeRef, final RetailItemCommunication item) {
        if (storeRef == null || item == null) {
            return ProductService.STOCK_STATUS.NONE;
        }
        return ProductService.getInstance().getCIAStockStatus(storeRef.getStockCIAAvailability(), item.getItemType());
    }
}
