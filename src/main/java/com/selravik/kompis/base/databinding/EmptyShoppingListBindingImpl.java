/*
 * setStore and any property change of the observed store set dirty bit 0x1, invalidateAll sets
 * 0x2, and each requests a rebind. executeBindings takes and clears the bits under the lock. If
 * either bit was set, it copies the store name into emptyTextHeader and shows the header only
 * while the store is valid. btnShopNow is looked up by id but never written.
 */
package com.selravik.kompis.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.BR;

/**
 * Shows the chosen store's name over the empty list while the store is valid.
 */
public class EmptyShoppingListBindingImpl extends EmptyShoppingListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // btnShopNow has an id but no binding expression, so it is found by id and placed in slot
        // 2 of the bindings array.
        sViewsWithIds.put(R.id.btnShopNow, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EmptyShoppingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root LinearLayout, 1 for the header and 2 for the button. The
        // casts below depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyShoppingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the store, which updateRegistration and onFieldChange address as index
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emptyTextHeader.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x2 alone passes the 0x3 test in executeBindings,
                // so a full rebind follows.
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
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.store == variableId) {
            setStore((com.selravik.kompis.base.model.StoreNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(@Nullable com.selravik.kompis.base.model.StoreNameViewModel Store) {
        // Moves the observer to the new store at index 0. With null, the old store is only
        // unregistered.
        updateRegistration(0, Store);
        this.mStore = Store;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.store);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStore((com.selravik.kompis.base.model.StoreNameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStore(com.selravik.kompis.base.model.StoreNameViewModel Store, int fieldId) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Returns true for every fieldId, so any property the store reports, not only its name or
        // validity, triggers a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared before the views are written, so a change made during binding
            // sets a fresh bit and is bound next time.
            mDirtyFlags = 0;
        }
        java.lang.String storeStoreName = null;
        boolean storeValid = false;
        com.selravik.kompis.base.model.StoreNameViewModel store = mStore;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null store leaves the name null and the validity false, so the header is
                // emptied and hidden.
                if (store != null) {
                    // read store.storeName
                    storeStoreName = store.getStoreName();
                    // read store.valid
                    storeValid = store.isValid();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTextHeader, storeStoreName);
            // INVISIBLE, unlike GONE, keeps the header's space in the layout. The text is set even
            // while the header is hidden.
            this.emptyTextHeader.setVisibility(storeValid ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): store
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
