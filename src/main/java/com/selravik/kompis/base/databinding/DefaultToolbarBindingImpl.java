/*
 * Concrete binding for default_toolbar that has no bound variables. The constructor maps the root
 * views into a three-slot array, keeps the AppBarLayout root and the toolbar, and binds the
 * appcompat title sub-view when one is present. Dirty flags record whether a rebind is pending:
 * invalidateAll sets one bit and requests a rebind, and executeBindings only clears the flags.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.selravik.kompis.base.ui.IkeaToolBar;

public class DefaultToolbarBindingImpl extends DefaultToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final AppBarLayout mboundView0;
    @Nullable
    private final AppcompatTitleViewBinding mboundView1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DefaultToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills a three-slot array: slot 0 the AppBarLayout, slot 1 the toolbar and
        // slot 2 the optional title view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private DefaultToolbarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (IkeaToolBar) bindings[1]
            );
        this.mboundView0 = (AppBarLayout) bindings[0];
        // Tags are cleared once the views are mapped, so they no longer carry the binding markers.
        this.mboundView0.setTag(null);
        // A null slot leaves mboundView1 null instead of failing the whole binding.
        this.mboundView1 = (bindings[2] != null) ? AppcompatTitleViewBinding.bind((View) bindings[2]) : null;
        this.toolbar.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; hasPendingBindings then reports true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
