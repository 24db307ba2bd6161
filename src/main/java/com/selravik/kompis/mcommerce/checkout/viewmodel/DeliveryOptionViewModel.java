/*
 * Wraps a single DeliveryOption for one row in the delivery options list. It formats the delivery
 * time window, records whether the option is a truck delivery, and keeps the row's position and
 * the list size. These are set afterwards through setters, so that the layout can tell whether the
 * row is the last one. For truck deliveries only, a tap opens the date-change bottom sheet.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.checkout.ui.ChangeDeliveryDateBottomSheet;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DeliveryOptionViewModel {

    private final DeliveryOption mDeliveryOption;
    /**
     * This field and mDeliveryOptionOrder default to 0 until their setters run.
     */
    private int mNumberOfDeliveryOptions;
    private int mDeliveryOptionOrder;
    private final boolean mIsTruckDelivery;
    private final boolean mIsCollapsedView;

    public DeliveryOptionViewModel(final DeliveryOption deliveryOption, final boolean isCollapsedView) {
        mDeliveryOption = deliveryOption;
        // Computed once in the constructor, so later changes to the option's transport method are
        // not reflected.
        mIsTruckDelivery = DeliveryOption.TransportMethod.TRUCK.equals(deliveryOption.getTransportMethod());
        mIsCollapsedView = isCollapsedView;
    }

    /**
     * Gives the start as day, full month name and time, then only the end time, joined by " - ".
     * Month names follow the device's default locale.
     */
    public String getDisplayDateTime() {
        SimpleDateFormat dateAndTimeFormat = new SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return String.format("%s - %s",
                dateAndTimeFormat.format(mDeliveryOption.getFromDateTime()),
                timeFormat.format(mDeliveryOption.getToDateTime()));
    }

    public void setTotalNumberOfDeliveryOptions(final int numberOfDeliveryOptions) {
        mNumberOfDeliveryOptions = numberOfDeliveryOptions;
    }

    public int getTotalNumberOfDeliveryOptions() {
        return mNumberOfDeliveryOptions;
    }

    public void setDeliveryOptionOrder(final int deliveryOptionOrder) {
        mDeliveryOptionOrder = deliveryOptionOrder;
    }

    public int getDeliveryOptionOrder() {
        return mDeliveryOptionOrder;
    }

    /**
     * True only when the order equals the total. With 3 options, the row given order 3 is last, so
     * the order is expected to count from 1. Before either setter runs, both values are 0 and this
     * returns true.
     */
    public boolean isLastDeliveryMethod() {
        return mDeliveryOptionOrder == mNumberOfDeliveryOptions;
    }

    public boolean isTruckDelivery() {
        return mIsTruckDelivery;
    }

    public boolean isCollapsedView() {
        return mIsCollapsedView;
    }

    /**
     * Taps on non-truck options do nothing. A truck option also does nothing if no FragmentManager
     * can be found from the view.
     */
    public void onChangeDeliveryDateClick(final View view) {
        if (isTruckDelivery()) {
            FragmentManager fm = Util.getFragmentManager(view);
            if (fm == null) {
                return;
            }
            ChangeDeliveryDateBottomSheet dialog = ChangeDeliveryDateBottomSheet.newInstance(mDeliveryOption);
            dialog.show(fm, dialog.getTag());
        }
    }
}
