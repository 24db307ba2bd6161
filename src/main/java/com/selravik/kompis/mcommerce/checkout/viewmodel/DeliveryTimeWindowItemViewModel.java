/*
 * Holds one selectable delivery time window row as observable fields for data binding. All values
 * are copied from the DeliveryTimeWindowHolder in the constructor and are not refreshed from it
 * afterwards. Whether the row starts selected depends on the holder's comparison with the current
 * selection.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

public class DeliveryTimeWindowItemViewModel {

    private final ObservableField<String> mTime = new ObservableField<>();
    private final ObservableField<String> mDeliveryPriceWithCurrencySymbol = new ObservableField<>();
    private final ObservableBoolean mShowExpressDelivery = new ObservableBoolean(false);
    private final ObservableBoolean mSelected = new ObservableBoolean(false);

    public DeliveryTimeWindowItemViewModel(final DeliveryTimeWindowHolder timeWindowHolder) {
        mTime.set(timeWindowHolder.getFromToTime());
        mDeliveryPriceWithCurrencySymbol.set(timeWindowHolder.getPriceText());
        // Only the initial state comes from the holder. Later changes to the selection have to be
        // set on the returned ObservableBoolean.
        mSelected.set(timeWindowHolder.isSameAsCurrentlySelected());
        setExpressDelivery();
    }

    public ObservableField<String> getTime() {
        return mTime;
    }

    public ObservableField<String> getDeliveryPrice() {
        return mDeliveryPriceWithCurrencySymbol;
    }

    public ObservableBoolean isExpressDelivery() {
        return mShowExpressDelivery;
    }

    public ObservableBoolean isSelected() {
        return mSelected;
    }

    private void setExpressDelivery() {
    }
}
