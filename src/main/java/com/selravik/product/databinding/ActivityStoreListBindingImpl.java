/*
 * Maps the store-list layout's views into binding slots and manages rebinding for it, where the
 * only observed child is the included toolbar binding. A static table assigns slot 0 to the root
 * ConstraintLayout, slot 1 to the included toolbar, and slots 2 and 3 to the RecyclerView and
 * progress bar. mDirtyFlags records pending work under a lock on this instance; invalidateAll and
 * toolbar changes set bits, and executeBindings clears them and then rebinds the toolbar. The
 * layout declares no variables, so setVariable stores nothing.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ActivityStoreListBindingImpl extends ActivityStoreListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The argument 4 is the total number of binding slots; slot 0's include list puts the
        // "default_toolbar" layout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"default_toolbar"},
            new int[] {1},
            new int[] {com.selravik.kompis.base.R.layout.default_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 2 and 3, matching the bindings indexes read in the constructor
        // below.
        sViewsWithIds.put(R.id.rv_stores, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStoreListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-element array using the include and id
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityStoreListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included toolbar, which is tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.selravik.kompis.base.databinding.DefaultToolbarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the toolbar binding to this one, so it is updated together with this binding.
        setContainedBinding(this.includeTb);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so that the tag set by setRootTag is the one read later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2); flag 0 is set when the toolbar reports a change.
                mDirtyFlags = 0x2L;
        }
        includeTb.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that writes the flags, so the read sees the latest
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (includeTb.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar follows the same lifecycle as this binding.
        includeTb.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value, since this layout defines no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTb((com.selravik.kompis.base.databinding.DefaultToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTb(com.selravik.kompis.base.databinding.DefaultToolbarBinding IncludeTb, int fieldId) {
        // Only a change to the whole toolbar binding sets flag 0; a change to any single field
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during the rebind
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTb);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTb
        flag 1 (0x2L): null
    flag mapping end*/
}
