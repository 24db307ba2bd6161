/*
 * Concrete binding for the store row, which tracks changed variables as bits in mDirtyFlags. Each
 * setter stores its value, sets its bit and requests a rebind. executeBindings takes the bits and
 * clears them under the object lock, then updates only the views whose inputs changed. Store name,
 * checked state and address follow storeRef, while the row background and stock status also follow
 * retailItemCommunication. Clicks on the row and on the details text go through two numbered
 * listeners into _internalCallbackOnClick, which reads the current callback, store and position at
 * click time. Bit 0x10 marks a full refresh and also installs the listeners and the details text.
 */
package com.selravik.product.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ListRowStoresBindingImpl extends ListRowStoresBinding implements com.selravik.product.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views known only by id, so
     * mapBindings finds all six views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ListRowStoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 6 fills an array indexed by tag number, and the private
        // constructor relies on that order: 0 is the root, 1 tvStoreName, 2 tv2, 3 tvDetails, 4
        // the stock text and 5 rbStore.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListRowStoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tags the layout used to mark the bound views, so they do not stay on those
        // views after mapping.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rbStore.setTag(null);
        this.tv2.setTag(null);
        this.tvDetails.setTag(null);
        this.tvStoreName.setTag(null);
        // Stores this binding on root so that later lookups on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.product.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selravik.product.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist because the first executeBindings installs mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x10 alone intersects both the 0x16 and 0x12 masks in
                // executeBindings, so it forces every view update and covers any variable bits
                // that were pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one for a variable that no view depends on, counts as a
            // pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a BR id to its typed setter and returns false, changing nothing, for an id this
        // layout does not declare; the position value is unboxed from Integer.
        boolean variableSet = true;
        if (BR.storeDetailCallBack == variableId) {
            setStoreDetailCallBack((com.selravik.product.stores.StoreDetailCallBack) variable);
        }
        else if (BR.storeRef == variableId) {
            setStoreRef((com.selravik.kompis.base.model.stores.StoreRef) variable);
        }
        else if (BR.retailItemCommunication == variableId) {
            setRetailItemCommunication((com.selravik.kompis.base.products.model.RetailItemCommunication) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreDetailCallBack(@Nullable com.selravik.product.stores.StoreDetailCallBack StoreDetailCallBack) {
        this.mStoreDetailCallBack = StoreDetailCallBack;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so the callback is never drawn and is only
            // read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeDetailCallBack);
        super.requestRebind();
    }
    @Override
    public void setStoreRef(@Nullable com.selravik.kompis.base.model.stores.StoreRef StoreRef) {
        this.mStoreRef = StoreRef;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.storeRef);
        super.requestRebind();
    }
    @Override
    public void setRetailItemCommunication(@Nullable com.selravik.kompis.base.products.model.RetailItemCommunication RetailItemCommunication) {
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            // 0x4 falls only within the 0x16 mask, so it refreshes the background and stock status
            // but not the name, selection or address.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.retailItemCommunication);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // 0x8 matches none of 0x10, 0x16 or 0x12. For example, setPosition(3) redraws nothing,
            // yet the next click passes 3 to the callback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.position);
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
            // Taking the bits and clearing them under one lock means a setter called during this
            // pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.product.stores.StoreDetailCallBack storeDetailCallBack = mStoreDetailCallBack;
        com.selravik.kompis.base.model.stores.StoreRef storeRef = mStoreRef;
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        int position = mPosition;
        java.lang.String tvStoreNameAndroidStringStoreName = null;
        boolean tvStoreNameStoreRefStoreSelected = false;

        // 0x16 covers storeRef (0x2), retailItemCommunication (0x4) and full refresh (0x10). The
        // inner 0x12 test reads name and selection only when storeRef changed or on a full
        // refresh; with a null storeRef, the defaults null and false are used.
        if (((0x16L & dirtyFlags) != 0)) {



                if ((dirtyFlags & 0x12L) != 0 && storeRef != null) {
                    // read tvStoreName.storeRef.storeName
                    tvStoreNameAndroidStringStoreName = storeRef.getStoreName();
                    // read tvStoreName.storeRef.storeSelected
                    tvStoreNameStoreRefStoreSelected = storeRef.isStoreSelected();
                }
        }
        // Runs only on a full refresh, so the listeners and the details text are set once per
        // invalidateAll and not on every variable change.
        if ((0x10L & dirtyFlags) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.tvDetails.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetails, com.selravik.kompis.base.util.UiUtil2.fromHtml(this.tvDetails.getResources().getString(R.string.details)));
        }
        // For example, a flags value of 0x4 from setRetailItemCommunication runs this block but
        // skips the 0x12 block below, so name, checked state and address keep their last values.
        if ((dirtyFlags & 0x16L) != 0) {

            com.selravik.kompis.base.util.BaseBindingUtil.setRadioButtonBackground(this.mboundView0, 
                    this.rbStore, storeRef, retailItemCommunication);
            com.selravik.kompis.base.util.BaseBindingUtil.setStoreStockStatus(this.mboundView4, 
                    storeRef, retailItemCommunication);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The radio button's checked state follows storeSelected, which stays false when
            // storeRef is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbStore, tvStoreNameStoreRefStoreSelected);
            com.selravik.kompis.base.util.BaseBindingUtil.setStoreAddress(this.tv2, storeRef);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStoreName, tvStoreNameAndroidStringStoreName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.selravik.product.stores.StoreDetailCallBack storeDetailCallBack = mStoreDetailCallBack;
        com.selravik.kompis.base.model.stores.StoreRef storeRef = mStoreRef;
        int position = mPosition;


        // Source 1 is a click on the row root, which selects the preferred store; source 2 is a
        // click on tvDetails, which opens the store detail.
        switch(sourceId) {
            case 1: {
                // storeDetailCallBack != null
                boolean storeDetailCallBackJavaLangObjectNull = false;



                storeDetailCallBackJavaLangObjectNull = (storeDetailCallBack) != (null);
                // With no callback set, the click is ignored.
                if (storeDetailCallBackJavaLangObjectNull) {


                    storeDetailCallBack.onSelectPreferredStore(position, storeRef);
                }
                break;
            }
            case 2: {
                // storeDetailCallBack != null
                boolean storeDetailCallBackJavaLangObjectNull = false;



                storeDetailCallBackJavaLangObjectNull = (storeDetailCallBack) != (null);
                if (storeDetailCallBackJavaLangObjectNull) {


                    storeDetailCallBack.onClickStoreDetail(position, storeRef);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storeDetailCallBack
        flag 1 (0x2L): storeRef
        flag 2 (0x4L): retailItemCommunication
        flag 3 (0x8L): position
        flag 4 (0x10L): null
    flag mapping end*/
}
