/*
 * Implements the home recently-viewed row. Dirty bit 0x1 tracks the item, 0x2 tracks the listener
 * and 0x4 forces a full refresh. Each setter stores its value, sets its bit, notifies property
 * observers and requests a rebind. executeBindings takes and clears the bits under the lock, then
 * loads the item's thumbnail into the ImageView and installs one click callback on the root
 * ConstraintLayout, touching only views whose inputs changed. The callback is built with this
 * object as its Listener, and _internalCallbackOnClick reads mListener and
 * mRetailItemCommunication at click time, so a new listener takes effect without reinstalling the
 * click listener.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.BR;

public class ListRowHomeRecentlyviewBindingImpl extends ListRowHomeRecentlyviewBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views found by ID, so
     * mapBindings finds the two bound views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * A single click-listener instance, created in the constructor and reused for every listener
     * value; source id 1 comes back as sourceId, which the handler does not check.
     */
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListRowHomeRecentlyviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: index 0 is the root ConstraintLayout and index 1 is the
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowHomeRecentlyviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag from each view once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so that the first executeBindings installs the click listener
        // and binds the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches both masks in executeBindings (0x5 and 0x4), so the whole
                // row is redrawn.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable ID other than the two this layout declares. A value of the
     * wrong type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.retailItemCommunication == variableId) {
            setRetailItemCommunication((com.selravik.kompis.base.products.model.RetailItemCommunication) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter.RecentViewItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRetailItemCommunication(@Nullable com.selravik.kompis.base.products.model.RetailItemCommunication RetailItemCommunication) {
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            // Bit 0x1 makes executeBindings recompute the thumbnail URL and rebind the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.retailItemCommunication);
        super.requestRebind();
    }
    public void setListener(@Nullable com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter.RecentViewItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view expression depends on bit 0x2; the click handler reads mListener directly,
            // so setting it only needs to update the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in the same locked step means a setter called while bindings
            // run sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;
        com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter.RecentViewItemListener listener = mListener;
        java.lang.String retailItemCommunicationThumbnail = null;

        // Mask 0x5 covers the item bit (0x1) and the full-refresh bit (0x4); after only
        // setListener the flags are 0x2, so neither the URL nor the image is touched.
        if ((dirtyFlags & 0x5L) != 0) {



                retailItemCommunicationThumbnail = com.selravik.kompis.util.AppUtils.getThumbnailImageURL(retailItemCommunication);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done only on a full refresh, because the same callback object serves every listener
            // value.
            this.mboundView0.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Uses the same 0x5 mask as the URL step, so the image is only bound when the URL was
            // just computed.
            com.selravik.kompis.BindingUtil.bindImage(this.mboundView1, retailItemCommunicationThumbnail);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerRecentViewedItemClickJavaLangObjectNull = false;
        // listener
        com.selravik.kompis.recentlyviewed.RecentlyViewHomeAdapter.RecentViewItemListener listener = mListener;
        // retailItemCommunication
        com.selravik.kompis.base.products.model.RetailItemCommunication retailItemCommunication = mRetailItemCommunication;



        // With no listener a click does nothing; the item passed along may still be null.
        listenerRecentViewedItemClickJavaLangObjectNull = (listener) != (null);
        if (listenerRecentViewedItemClickJavaLangObjectNull) {




            listener.recentViewedItemClick(retailItemCommunication);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observable fields to watch, so every change
        // is reported as not handled.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): retailItemCommunication
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
