/*
 * Binds the maintenance screen. The title and body text views take data.getTitle() and
 * data.getBody(); the two id'd views are only handed to the base class. setData stores the model,
 * sets dirty flag 0x1 and schedules a rebind, while invalidateAll sets 0x2. executeBindings copies
 * and clears the flags. When either bit is set, it reads both strings from the model and writes
 * them to the two text views. A null model leaves both strings null, so the views get null text.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

/**
 * Shows the maintenance notice's title and body from the data variable.
 */
public class ActivityMaintenanceBindingImpl extends ActivityMaintenanceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button and the second text carry ids. The title and body views reach slots 1
        // and 2 through the binding tags the layout compiler gives views with expressions. The
        // root takes slot 0, so the array holds 5 slots.
        sViewsWithIds.put(R.id.btn_ok, 3);
        sViewsWithIds.put(R.id.text_cs, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMaintenanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local field is watched, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 and mboundView2 are the title and body views written in executeBindings.
        // Clearing their mapping tags leaves them untagged once mapping is done.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just the invalidation bit 0x2.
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
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout.
        if (BR.data == variableId) {
            setData((com.selravik.kompis.base.maintenance.MaintenanceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.selravik.kompis.base.maintenance.MaintenanceModel Data) {
        this.mData = Data;
        synchronized(this) {
            // OR, so a set made before the pending pass runs is kept together with any
            // invalidation bit already there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Copy and clear under the lock, so a setData arriving during the pass is handled by a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        java.lang.String dataBody = null;
        com.selravik.kompis.base.maintenance.MaintenanceModel data = mData;

        // 0x3 covers both the data bit and the invalidate bit. After invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 = 0x2, so the first pass writes the texts even if setData was never
        // called.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the getters are skipped and both strings stay null.
                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.body
                    dataBody = data.getBody();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            // TextViewBindingAdapter.setText compares the new text with the current one and skips
            // the write when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
