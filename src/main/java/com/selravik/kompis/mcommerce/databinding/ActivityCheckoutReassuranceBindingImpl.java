/*
 * Binds the reassurance view model to the options RecyclerView and tracks pending work in a 64-bit
 * dirty mask guarded by this object's monitor. setReassurance stores the model, sets bit 0x1,
 * notifies and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes a
 * snapshot of the mask, clears it and, when either bit was set, passes the model's initializer to
 * RecyclerViewBindings.setInitializer. The constructor maps the layout into a five-slot array,
 * clears the lookup tags and invalidates, so the first pass always runs.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class ActivityCheckoutReassuranceBindingImpl extends ActivityCheckoutReassuranceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get a fixed slot; the ScrollView lands in
        // bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reassurance_main_content, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.selravik.kompis.base.databinding.AppcompatTitleViewBinding mboundView1;

    public ActivityCheckoutReassuranceBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills slots 0 to 4 with the views it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutReassuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is registered. Slots 4, 2 and 1 become the
        // scroll view, the recycler view and the toolbar.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.selravik.kompis.base.ui.IkeaToolBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        Object temp_view = bindings[3];
        // Slot 3 can be empty. In that case mboundView1 stays null instead of throwing.
        this.mboundView1 = (temp_view != null) ? com.selravik.kompis.base.databinding.AppcompatTitleViewBinding.bind((android.view.View) temp_view) : null;
        this.reassuranceOptionsRecyclerView.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root so a later bind() on that view can find it.
        setRootTag(root);
        // Forces a first rebind even if setReassurance is never called, so setInitializer still
        // receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, but 0x2 lies inside the 0x3 test, so the next pass
                // still runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.reassurance is accepted, and a value of the wrong type throws
        // ClassCastException. Other ids return false.
        if (BR.reassurance == variableId) {
            setReassurance((com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReassurance(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel Reassurance) {
        // There is no equality check, so setting the same model again still triggers a rebind.
        this.mReassurance = Reassurance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reassurance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock. A setter that runs meanwhile sets
            // bits for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // reassurance
        com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel reassurance = mReassurance;
        // reassurance.initializer
        com.selravik.kompis.base.databindings.RecyclerViewInitializer reassuranceInitializer = null;

        // Example: after only setReassurance, dirtyFlags is 0x1, 0x1 & 0x3 is 1, and the block
        // runs. With no pending bits it is 0 and the block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves reassuranceInitializer null, and that null is still passed
                // to setInitializer.
                if (reassurance != null) {
                    // read reassurance.initializer
                    reassuranceInitializer = reassurance.getInitializer();
                }


                // read RecyclerViewBindings.setInitializer(reassuranceOptionsRecyclerView, reassuranceInitializer)
                com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.reassuranceOptionsRecyclerView, reassuranceInitializer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reassurance
        flag 1 (0x2L): null
    flag mapping end*/
}
