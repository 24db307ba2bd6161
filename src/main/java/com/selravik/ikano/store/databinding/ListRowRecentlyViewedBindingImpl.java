/*
 * Binds one row of a recently-viewed list: a clickable container and a thumbnail image. Setting
 * the item or the listener marks a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * clears those bits and updates only the views whose bits were set. Clicks on the container come
 * back through _internalCallbackOnClick, which reads the item and listener current at click time,
 * so a listener change needs no view update.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.BR;

/**
 * Implements the callback interface so the shared click wrapper created in the constructor can
 * route clicks back here by source id.
 */
public class ListRowRecentlyViewedBindingImpl extends ListRowRecentlyViewedBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ListRowRecentlyViewedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 covers the root layout and the image view. With no includes and no id
        // table, both are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowRecentlyViewedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags written for binding lookup leaves the views with no tag of their own.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit (0x4) so the first executeBindings attaches the click listener
        // and loads the image, even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x4 alone. This still rebinds everything, because both
     * checks in executeBindings test the 0x4 bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. This binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.quantityText == variableId) {
            setRetailItemCommunication((com.selravik.kompis.base.products.model.RetailItemCommunication) variable);
        }
        else if (BR.infoDrawable == variableId) {
            setListener((com.selravik.kompis.recentlyviewed.RecentlyViewedAdapter.RecentViewItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetailItemCommunication(@Nullable com.selravik.kompis.base.products.model.RetailItemCommunication RetailItemCommunication) {
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.quantityText);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.recentlyviewed.RecentlyViewedAdapter.RecentViewItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.infoDrawable);
        super.requestRebind();
    }

    /**
     * The binding observes no observable fields (the super constructor is given a count of 0), so
     * no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        com.selravik.kompis.recentlyviewed.RecentlyViewedAdapter.RecentViewItemListener listener = mListener;
        java.lang.String thumbnailImageURL = null;

        // Mask 0x5 is the item bit or the full-refresh bit. Example: after
        // setRetailItemCommunication only, bits are 0x1, so 0x1 & 0x5 reloads the image, while 0x1
        // & 0x4 is 0 and the click listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read com.selravik.kompis.util.AppUtils.getThumbnailImageURL(retailItemCommunication)
                    thumbnailImageURL = com.selravik.kompis.util.AppUtils.getThumbnailImageURL(retailItemCommunication);
        }
        // The click wrapper never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.BindingUtil.bindImage(this.mboundView1, thumbnailImageURL);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Listener_Stale != null
        boolean Listener_Stale = false;
        // retailItemCommunication
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        // listener
        com.selravik.kompis.recentlyviewed.RecentlyViewedAdapter.RecentViewItemListener listener = mListener;


        // Listener_Stale != null
        Listener_Stale = (listener) != (null);
        // The item may be null here. It is passed to the listener unchanged, and the sourceId is
        // not checked because this row has only one callback.
        if (Listener_Stale) {


            listener.recentViewedItemClick(retailItemCommunication);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): retailItemCommunication
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
