/*
 * Binds a discount option view model to a row of two text views, showing its label in the first
 * and its amount in the second. The row has no click handling and observes no fields. Setting the
 * view model or calling invalidateAll sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the object's lock, reads both strings from the
 * view model, and writes them to the views.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.BR;

/**
 * Shows the discount's label and amount.
 */
public class DiscountOptionItemBindingImpl extends DiscountOptionItemBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no extra views to look
     * up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views with no id in the layout, so they are kept privately here rather than as public fields
     * of the parent binding.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DiscountOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 slots: the root layout (0), the label text (1) and the amount text
        // (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DiscountOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the view model is not observed, so changes inside it are not shown
        // until it is set again or invalidateAll runs.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is collected, since the tag only marked the view for
        // lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, not OR-ing, leaves only 0x2, which by itself makes executeBindings
                // refresh both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a wrong object type for this id throws
        // ClassCastException at the cast.
        if (BR.discountOption == variableId) {
            setDiscountOption((com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscountOption(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountOptionViewModel DiscountOption) {
        this.mDiscountOption = DiscountOption;
        synchronized(this) {
            // OR keeps any pending 0x2 while adding 0x1 for the new view model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own bindable property before the views are
        // refreshed.
        notifyPropertyChanged(BR.discountOption);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any bit set during the
            // rebind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String discountOptionDiscountLabel = null;
        java.lang.String discountOptionDiscountAmount = null;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountOptionViewModel discountOption = mDiscountOption;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both strings stay null, so both text views are cleared.
                if (discountOption != null) {
                    // read discountOption.discountLabel
                    discountOptionDiscountLabel = discountOption.getDiscountLabel();
                    // read discountOption.discountAmount
                    discountOptionDiscountAmount = discountOption.getDiscountAmount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, discountOptionDiscountLabel);
            // Both views update on either bit: flags 0x1 or 0x2 give a nonzero result when masked
            // with 0x3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, discountOptionDiscountAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discountOption
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
