/*
 * Declares the typed binding for the checkout_delivery_information layout. It exposes seven views
 * as final fields and two bindable variables, a DeliveryInformationViewModel and an index string.
 * Subclasses implement the two setters and pass in the views they have located; the static inflate
 * and bind factories create or attach an instance through ViewDataBinding using the layout id.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;

/**
 * Represents a binding for {@link R.layout#checkout_delivery_information}.
 */
public abstract class CheckoutDeliveryInformationBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkoutDeliveryCost;
    @NonNull
    public final TextView checkoutDeliveryDisclaimer;
    @NonNull
    public final LinearLayout checkoutDeliveryInformationContainer;
    @NonNull
    public final TextView checkoutDeliveryPostalCode;
    @NonNull
    public final Button deliveryInformationContinueButton;
    @NonNull
    public final RecyclerView deliveryOptionsCollapsedRecyclerView;
    @NonNull
    public final RecyclerView deliveryOptionsRecyclerView;

    /**
     * Each view argument is stored in the field of the same name, and localFieldCount goes to
     * ViewDataBinding as the number of observable slots.
     */
    protected CheckoutDeliveryInformationBinding(Object bindingComponent, View root, int localFieldCount, TextView checkoutDeliveryCost, TextView checkoutDeliveryDisclaimer, LinearLayout checkoutDeliveryInformationContainer, TextView checkoutDeliveryPostalCode, Button deliveryInformationContinueButton, RecyclerView deliveryOptionsCollapsedRecyclerView, RecyclerView deliveryOptionsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.checkoutDeliveryCost = checkoutDeliveryCost;
        this.checkoutDeliveryDisclaimer = checkoutDeliveryDisclaimer;
        this.checkoutDeliveryInformationContainer = checkoutDeliveryInformationContainer;
        this.checkoutDeliveryPostalCode = checkoutDeliveryPostalCode;
        this.deliveryInformationContinueButton = deliveryInformationContinueButton;
        this.deliveryOptionsCollapsedRecyclerView = deliveryOptionsCollapsedRecyclerView;
        this.deliveryOptionsRecyclerView = deliveryOptionsRecyclerView;
    }

    /**
     * Both setters are abstract; the subclass chooses which dirty bits they mark and which views
     * they rebind.
     */
    public abstract void setDeliveryInformation(DeliveryInformationViewModel deliveryInformation);

    public abstract void setIndex(String index);

    @Nullable
    @Bindable
    protected DeliveryInformationViewModel mDeliveryInformation;

    @Nullable
    @Bindable
    protected String mIndex;

    @Nullable
    public DeliveryInformationViewModel getDeliveryInformation() {
        return mDeliveryInformation;
    }

    @Nullable
    public String getIndex() {
        return mIndex;
    }

    /**
     * Supplies the default component from DataBindingUtil; the deprecated overloads accept a
     * caller's own component instead.
     */
    public static CheckoutDeliveryInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutDeliveryInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CheckoutDeliveryInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_delivery_information, root, attachToRoot, component);
    }

    public static CheckoutDeliveryInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutDeliveryInformationBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given and nothing is attached, so the caller adds the returned root view to
        // a hierarchy.
        return (CheckoutDeliveryInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_delivery_information, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout rather than inflating a new one.
     */
    public static CheckoutDeliveryInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutDeliveryInformationBinding bind(View view, Object component) {
        // The cast relies on the layout id resolving to a subclass of this binding type.
        return (CheckoutDeliveryInformationBinding) bind(component, view, R.layout.checkout_delivery_information);
    }
}
