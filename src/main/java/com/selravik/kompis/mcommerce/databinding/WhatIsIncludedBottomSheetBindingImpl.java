/*
 * Connects the bottom sheet's RecyclerView to the RecyclerViewInitializer of a
 * WhatIsIncludedViewModel. Setting the model or calling invalidateAll sets a dirty bit, and the
 * pass that follows reads getInitializer once and hands the result to
 * RecyclerViewBindings.setInitializer. No observables are registered, so an initializer that
 * changes inside the same model is not picked up until setWhatIsIncluded or invalidateAll runs
 * again.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class WhatIsIncludedBottomSheetBindingImpl extends WhatIsIncludedBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The header is located by its id and stored in slot 2 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.what_is_included_content_header, 2);
    }
    // views
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    /**
     * Bit 0x1 means a new model and 0x2 means invalidateAll; the starting -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WhatIsIncludedBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 the root layout, 1 the RecyclerView and 2 the header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WhatIsIncludedBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.whatIsIncludedContentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, which the 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the whatIsIncluded id is accepted; any other id returns false.
        if (BR.whatIsIncluded == variableId) {
            setWhatIsIncluded((com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWhatIsIncluded(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedViewModel WhatIsIncluded) {
        // Stored before the dirty bit is set, so the scheduled pass reads the new model; null is
        // accepted.
        this.mWhatIsIncluded = WhatIsIncluded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.whatIsIncluded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter running mid-pass schedules
        // another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.databindings.RecyclerViewInitializer whatIsIncludedInitializer = null;
        com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedViewModel whatIsIncluded = mWhatIsIncluded;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the initializer null.
                if (whatIsIncluded != null) {
                    // read whatIsIncluded.initializer
                    whatIsIncludedInitializer = whatIsIncluded.getInitializer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setWhatIsIncluded(null) sets 0x1, and the next pass passes a null
            // initializer to setInitializer.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView1, whatIsIncludedInitializer);
        }
    }
}
