/*
 * Declares the binding for the product summary bottom sheet layout: a header text, the content
 * layout, a RecyclerView and a bindable ProductSummaryViewModel. The inflate and bind factories
 * resolve R.layout.product_summary_bottom_sheet through ViewDataBinding, and the default component
 * overloads pass DataBindingUtil.getDefaultComponent(). Subclasses supply setProductSummary, which
 * must store the model and schedule a rebind.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductSummaryViewModel;

public abstract class ProductSummaryBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView productSummaryContentHeader;
    @NonNull
    public final LinearLayout productSummaryContentLayout;
    @NonNull
    public final RecyclerView productSummaryRecyclerView;

    /**
     * Written by the subclass setter; read by the getter here and by the subclass executeBindings.
     */
    @Bindable
    protected ProductSummaryViewModel mProductSummary;

    /**
     * The views are the objects the subclass casts out of its mapped bindings array;
     * _localFieldCount sizes the table of observables the subclass can register.
     */
    protected ProductSummaryBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView productSummaryContentHeader, LinearLayout productSummaryContentLayout,
                                               RecyclerView productSummaryRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productSummaryContentHeader = productSummaryContentHeader;
        this.productSummaryContentLayout = productSummaryContentLayout;
        this.productSummaryRecyclerView = productSummaryRecyclerView;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so views update
     * on the next binding pass rather than at once.
     */
    public abstract void setProductSummary(@Nullable ProductSummaryViewModel productSummary);

    public ProductSummaryViewModel getProductSummary() {
        return mProductSummary;
    }

    public static ProductSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Delegates with the process-wide default binding component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent,
                                                           @Nullable Object bindingComponent) {
        // When attachToParent is false, the parent only supplies layout parameters for the root
        // view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.product_summary_bottom_sheet,
                parent, attachToParent, bindingComponent);
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container.
     */
    public static ProductSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSummaryBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.product_summary_bottom_sheet,
                null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from this layout, using the default binding component.
     */
    public static ProductSummaryBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSummaryBottomSheetBinding bind(@NonNull View view,
                                                        @Nullable Object bindingComponent) {
        return (ProductSummaryBottomSheetBinding) bind(bindingComponent, view, R.layout.product_summary_bottom_sheet);
    }
}
