package com.selravik.kompis.shoppinglist;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * Store row of the shopping list: the favourite store's name, and a warning while items of the
 * list are low or out of stock there. A click opens the store picker on that store.
 */
public class StoreItemViewModel extends BaseObservable {

    private String mStoreName = "";
    private String mAlertText;
    private boolean mShowAlert;

    /**
     * Reads the favourite store again and shows the warning for a positive count.
     */
    public void update(Context context, int lowOrOutOfStockItems) {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        mStoreName = store != null ? store.getStoreName() : "";
        mShowAlert = lowOrOutOfStockItems > 0;
        mAlertText = mShowAlert ? context.getResources().getQuantityString(
                R.plurals.low_or_out_of_stock_items, lowOrOutOfStockItems, lowOrOutOfStockItems) : null;
        notifyChange();
    }

    @Bindable
    public String getStoreName() {
        return mStoreName;
    }

    public String getAlertText() {
        return mAlertText;
    }

    public boolean isShowAlert() {
        return mShowAlert;
    }

    public void onStoreItemClick(View view) {
        StoreRef store = AppConfigManager.getInstance().getFavStore();
        Context context = view.getContext();
        context.startActivity(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(context,
                store != null ? store.getPersistableId() : null));
    }
}
