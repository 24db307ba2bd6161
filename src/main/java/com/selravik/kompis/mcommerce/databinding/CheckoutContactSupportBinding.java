/*
 * Declares the typed binding for the checkout_contact_support layout. It holds the two TextViews
 * and a bindable ContactSupportViewModel, leaves storing that model to a subclass, and offers
 * static inflate and bind factories that all go through ViewDataBinding with the
 * checkout_contact_support layout id.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;

/**
 * Represents a binding for {@link R.layout#checkout_contact_support}.
 */
public abstract class CheckoutContactSupportBinding extends ViewDataBinding {
    @NonNull
    public final TextView checkoutContactSupportText;
    @NonNull
    public final TextView checkoutContactSupportTitle;

    /**
     * localFieldCount is passed on as the number of observable slots the subclass will use; the
     * two views arrive already located by the subclass constructor.
     */
    protected CheckoutContactSupportBinding(Object bindingComponent, View root, int localFieldCount, TextView checkoutContactSupportText, TextView checkoutContactSupportTitle) {
        super(bindingComponent, root, localFieldCount);
        this.checkoutContactSupportText = checkoutContactSupportText;
        this.checkoutContactSupportTitle = checkoutContactSupportTitle;
    }

    public abstract void setContactSupport(ContactSupportViewModel contactSupport);

    @Bindable
    protected ContactSupportViewModel mContactSupport;

    public ContactSupportViewModel getContactSupport() {
        return mContactSupport;
    }

    /**
     * Overloads without a component supply DataBindingUtil.getDefaultComponent(). Each cast relies
     * on the layout id resolving to a subclass of this type.
     */
    public static CheckoutContactSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutContactSupportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CheckoutContactSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_contact_support, root, attachToRoot, component);
    }

    public static CheckoutContactSupportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutContactSupportBinding inflate(LayoutInflater inflater, Object component) {
        // Passes no parent and does not attach, so the caller must add the returned root view to a
        // hierarchy itself.
        return (CheckoutContactSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_contact_support, null, false, component);
    }

    public static CheckoutContactSupportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutContactSupportBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (CheckoutContactSupportBinding) bind(component, view, R.layout.checkout_contact_support);
    }
}
