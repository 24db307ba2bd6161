/*
 * Concrete binding for the category list screen; it has no variables of its own and only manages
 * the included loading animation binding. The static tables place the root at slot 0, the include
 * at slot 1 and the id-only views at slots 2 to 7, and the constructor maps the layout into these
 * slots. Invalidation, pending checks, lifecycle owner and executeBindings are each passed on to
 * the nested binding, so a caller only needs to drive this outer one.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class FragmentBrowseCategoryListBindingImpl extends FragmentBrowseCategoryListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in total, matching the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The loading animation layout is included inside the view at slot 0, the root, and its
        // binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"content_loading_animation"},
            new int[] {1},
            new int[] {com.selravik.ikano.store.R.layout.content_loading_animation});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
        sViewsWithIds.put(R.id.rv_category, 5);
        sViewsWithIds.put(R.id.tv_error_message, 6);
        sViewsWithIds.put(R.id.search_content_fade, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentBrowseCategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of view slots, indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseCategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the nested loading binding.
        super(bindingComponent, root, 1
            , (com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Registers the nested binding in local field 0, so its changes reach onFieldChange and
        // onChangeIncludeContentLoading.
        setContainedBinding(this.includeContentLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 stands for full invalidation; this binding has no expressions of its
                // own, so the flag only keeps hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so a full refresh also redraws the loading
        // animation.
        includeContentLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts as pending even when it is only in the nested binding and this
        // binding's own flags are clear.
        if (includeContentLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so any lifecycle-aware data it observes follows
        // this screen.
        includeContentLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContentLoading((com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContentLoading(com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding IncludeContentLoading, int fieldId) {
        // Only a whole-binding change marks flag 0x1; any other field id reports no change.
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
            mDirtyFlags = 0;
        }
        // This binding writes no views itself; clearing its flags and running the nested binding
        // is the whole pass.
        executeBindingsOn(includeContentLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContentLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
