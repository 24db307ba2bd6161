/*
 * Declares the binding for the checkout order price layout, which exposes a single RecyclerView
 * and one bindable OrderPriceViewModel that a subclass applies. The inflate overloads and bind
 * follow the other checkout bindings: the forms without a component use DataBindingUtil's default
 * component and delegate to the deprecated forms, which inflate or bind
 * R.layout.checkout_order_price.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;

public abstract class CheckoutOrderPriceBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView checkoutPriceRecyclerView;

    /**
     * Stored by the subclass setter and read back by getOrderPrice; it is null until a model is
     * set.
     */
    @Bindable
    protected OrderPriceViewModel mOrderPrice;

    public abstract void setOrderPrice(@Nullable OrderPriceViewModel orderPriceViewModel);

    @Nullable
    public OrderPriceViewModel getOrderPrice() {
        return this.mOrderPrice;
    }

    /**
     * localFieldCount tells the base class how many observable slots the subclass may register.
     */
    protected CheckoutOrderPriceBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView checkoutPriceRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.checkoutPriceRecyclerView = checkoutPriceRecyclerView;
    }

    @NonNull
    public static CheckoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CheckoutOrderPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_order_price, root, attachToRoot, component);
    }

    @NonNull
    public static CheckoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CheckoutOrderPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_order_price, null, false, component);
    }

    public static CheckoutOrderPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutOrderPriceBinding bind(@NonNull View view, @Nullable Object component) {
        return (CheckoutOrderPriceBinding) bind(component, view, R.layout.checkout_order_price);
    }
}
