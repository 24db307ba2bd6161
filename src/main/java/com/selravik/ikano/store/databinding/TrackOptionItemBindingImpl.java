/*
 * Binds one track-option list row: the name of a TrackData goes into the title text view, and a
 * click on the row's root layout is passed to the item listener together with that TrackData. Each
 * setter records a dirty bit and requests a rebind. executeBindings later takes the bits under the
 * lock and only touches views whose inputs changed. The click listener is created once in the
 * constructor and attached on the first full bind, and it reads the current listener and item when
 * the click happens, not when the bind ran.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.base.trackoption.TrackData;
import com.selravik.kompis.trackoptions.TrackOptionAdapter;

public class TrackOptionItemBindingImpl extends TrackOptionItemBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the content view gets an id slot here, index 2. The root takes slot 0 and the title
        // takes slot 1, which is why mapBindings is asked for 3 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bitmask of pending work: 0x1 means the listener changed, 0x2 the item changed and 0x4 a full
     * rebind. The constructor's -1 marks everything dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags;

    public TrackOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TrackOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits instead of adding to them, but 0x4 alone
                // still passes both the listener-attach check and the 0x6 text check in
                // executeBindings.
                mDirtyFlags = 0x4L;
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

    /**
     * Returns false for variable ids this layout does not declare, so the caller can tell the
     * value was not applied; a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((TrackOptionAdapter.TrackOrderOptionItemListener) variable);
        }
        else if (BR.trackoptionitem == variableId) {
            setTrackoptionitem((TrackData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable TrackOptionAdapter.TrackOrderOptionItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so a listener change alone updates no
            // view; the click handler reads mListener directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    public void setTrackoptionitem(@Nullable TrackData Trackoptionitem) {
        this.mTrackoptionitem = Trackoptionitem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.trackoptionitem);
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
            // Copying and clearing under the lock means a setter that runs during this bind sets
            // fresh bits and queues another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackoptionitemName = null;
        com.selravik.kompis.trackoptions.TrackOptionAdapter.TrackOrderOptionItemListener listener = mListener;
        com.selravik.kompis.base.trackoption.TrackData trackoptionitem = mTrackoptionitem;

        // 0x6 matches an item change (0x2) or a full rebind (0x4). For example, flags 0x2 read the
        // name, while flags 0x1 skip it.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves the name null, so the title is cleared rather than keeping a
                // stale value.
                if (trackoptionitem != null) {
                    // read trackoptionitem.name
                    trackoptionitemName = trackoptionitem.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, trackoptionitemName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.selravik.kompis.trackoptions.TrackOptionAdapter.TrackOrderOptionItemListener listener = mListener;
        // trackoptionitem
        com.selravik.kompis.base.trackoption.TrackData trackoptionitem = mTrackoptionitem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click is dropped; the item is passed on even when it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.trackOrderItemClick(trackoptionitem);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): trackoptionitem
        flag 2 (0x4L): null
    flag mapping end*/
}
