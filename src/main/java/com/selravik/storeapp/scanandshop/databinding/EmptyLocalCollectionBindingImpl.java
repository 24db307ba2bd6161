/*
 * Shows a store-specific header over the empty-collection layout, building its text from the store
 * name and setting its visibility from the store's valid flag. setStore registers for the model's
 * notifications, onChangeStore maps storeName and valid to their own bits, and executeBindings
 * reads only what those bits mark as changed. A full-refresh bit, set at construction and by
 * invalidateAll, makes both the text and the visibility update. The bits are changed only inside
 * synchronized(this).
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

public class EmptyLocalCollectionBindingImpl extends EmptyLocalCollectionBinding {

  @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // empty_icon is mapped by its ID into slot 2; the header and the root are found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_icon, 2);
    }
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    public EmptyLocalCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is emptyTextHeader and 2 is emptyIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmptyLocalCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the two tag-located views have their tags cleared; emptyIcon, found through
        // sViewsWithIds, keeps its own.
        this.emptyTextHeader.setTag(null);
        this.shoppingListEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, included in both masks 0xb and 0xd, so both the
                // text and the visibility are rebound.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.store is accepted; any other variable ID returns false without changing
        // anything.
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
        // Slot 0 moves the change listener from the old store to the new one; a null store only
        // unregisters.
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
        // Bit mapping: _all 0x1, storeName 0x2, valid 0x4. For example, a valid change sets 0x4;
        // 0x4 & 0xb is 0 and 0x4 & 0xd is 4, so only the visibility is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.storeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock so that a change reported during this
            // pass starts a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storeStoreName = null;
        int storeValidViewVISIBLEViewINVISIBLE = 0;
        com.selravik.kompis.base.model.StoreNameViewModel store = mStore;
        boolean storeValid = false;
        java.lang.String javaLangStringFormatEmptyTextHeaderGetResourcesGetStringScanShopEmptyHeaderStoreStoreName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    if (store != null) {
                        // read store.storeName
                        storeStoreName = store.getStoreName();
                    }

                // read emptyTextHeader.getResources().getString(R.string.scan_shop_empty_header, storeStoreName)
                javaLangStringFormatEmptyTextHeaderGetResourcesGetStringScanShopEmptyHeaderStoreStoreName = this.emptyTextHeader.getResources().getString(R.string.scan_shop_empty_header, storeStoreName);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (store != null) {
                        // read store.valid
                        storeValid = store.isValid();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(storeValid) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read store.valid ? View.VISIBLE : View.INVISIBLE
                storeValidViewVISIBLEViewINVISIBLE = ((storeValid) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyTextHeader, javaLangStringFormatEmptyTextHeaderGetResourcesGetStringScanShopEmptyHeaderStoreStoreName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyTextHeader.setVisibility(storeValidViewVISIBLEViewINVISIBLE);
        }
    }
}
