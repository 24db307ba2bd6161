/*
 * Applies an OrderPriceViewModel to the price list by passing the model's RecyclerViewInitializer
 * to RecyclerViewBindings whenever the model is replaced or everything is invalidated. No
 * observable fields are registered, so only setOrderPrice or invalidateAll can trigger a pass.
 * Each of them sets a dirty bit and requests a rebind, and executeBindings consumes that bit.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;

public class CheckoutOrderPriceBindingImpl extends CheckoutOrderPriceBinding {
    /**
     * With both tables null there are no includes and no id-only views, so the single mapped slot
     * is the root RecyclerView itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; mask 3 in executeBindings reacts
     * to either.
     */
    private long mDirtyFlags;

    @Override // com.selravik.kompis.mcommerce.databinding.CheckoutOrderPriceBinding
    public void setOrderPrice(@Nullable OrderPriceViewModel orderPriceViewModel) {
        this.mOrderPrice = orderPriceViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.orderPrice);
        super.requestRebind();
    }

    public CheckoutOrderPriceBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CheckoutOrderPriceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[0]);
        // Starts with every bit set, but invalidateAll right after replaces this with bit 2, so
        // the first pass applies the initializer.
        this.mDirtyFlags = -1L;
        this.checkoutPriceRecyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the orderPrice id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.orderPrice != variableId) {
            return false;
        }
        setOrderPrice((OrderPriceViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing in this class calls updateRegistration, so no observable change can arrive here.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OrderPriceViewModel orderPriceViewModel = this.mOrderPrice;
        // With a null model, or with neither bit set, the initializer is null. When a bit is set,
        // that null is still passed to setInitializer, so removing the model also reaches the
        // list.
        RecyclerViewInitializer initializer = ((dirtyFlags & 3) == 0 || orderPriceViewModel == null) ? null : orderPriceViewModel.getInitializer();
        if ((dirtyFlags & 3) != 0) {
            RecyclerViewBindings.setInitializer(this.checkoutPriceRecyclerView, initializer);
        }
    }
}
