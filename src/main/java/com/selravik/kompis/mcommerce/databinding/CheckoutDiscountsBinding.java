/*
 * Declares the view fields and bindable variables of the checkout discounts layout, and leaves
 * setDiscounts and setIndex to a subclass. Instances come from the inflate overloads, which
 * inflate R.layout.checkout_discounts, or from bind on an existing view. The forms without a
 * component pass DataBindingUtil's default component on to the deprecated forms that do the work.
 * The view fields are final and assigned once in the constructor from the views the subclass maps.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel;

public abstract class CheckoutDiscountsBinding extends ViewDataBinding {

    @NonNull
    public final CheckoutCategoryHeaderBinding categoryHeadline;

    @NonNull
    public final LinearLayout checkoutDiscountsContainer;

    @NonNull
    public final Button discountCodeButton;

    @NonNull
    public final TextInputEditText discountCodeEditText;

    @NonNull
    public final Button discountContinueButton;

    @NonNull
    public final RecyclerView discountOptionsCollapsedRecyclerView;

    @NonNull
    public final RecyclerView discountOptionsRecyclerView;

    @NonNull
    public final Button familyDiscountButton;

    @NonNull
    public final TextInputEditText familyDiscountEditText;

    @Bindable
    protected DiscountsViewModel mDiscounts;

    @Bindable
    protected String mIndex;

    public abstract void setDiscounts(@Nullable DiscountsViewModel discountsViewModel);

    public abstract void setIndex(@Nullable String index);

    @Nullable
    public DiscountsViewModel getDiscounts() {
        return this.mDiscounts;
    }

    @Nullable
    public String getIndex() {
        return this.mIndex;
    }

    /**
     * localFieldCount tells the base class how many observable slots the subclass registers; the
     * views come from the subclass's mapped bindings array.
     */
    protected CheckoutDiscountsBinding(Object bindingComponent, View root, int localFieldCount, CheckoutCategoryHeaderBinding categoryHeadline, LinearLayout checkoutDiscountsContainer, Button discountCodeButton, TextInputEditText discountCodeEditText, Button discountContinueButton, RecyclerView discountOptionsCollapsedRecyclerView, RecyclerView discountOptionsRecyclerView, Button familyDiscountButton, TextInputEditText familyDiscountEditText) {
        super(bindingComponent, root, localFieldCount);
        this.categoryHeadline = categoryHeadline;
        this.checkoutDiscountsContainer = checkoutDiscountsContainer;
        this.discountCodeButton = discountCodeButton;
        this.discountCodeEditText = discountCodeEditText;
        this.discountContinueButton = discountContinueButton;
        this.discountOptionsCollapsedRecyclerView = discountOptionsCollapsedRecyclerView;
        this.discountOptionsRecyclerView = discountOptionsRecyclerView;
        this.familyDiscountButton = familyDiscountButton;
        this.familyDiscountEditText = familyDiscountEditText;
    }

    @NonNull
    public static CheckoutDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CheckoutDiscountsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_discounts, root, attachToRoot, component);
    }

    @NonNull
    public static CheckoutDiscountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CheckoutDiscountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CheckoutDiscountsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.checkout_discounts, null, false, component);
    }

    /**
     * Binds a view already inflated from checkout_discounts, using the default component.
     */
    public static CheckoutDiscountsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CheckoutDiscountsBinding bind(@NonNull View view, @Nullable Object component) {
        return (CheckoutDiscountsBinding) bind(component, view, R.layout.checkout_discounts);
    }
}
