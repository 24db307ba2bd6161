/*
 * Binds one expandable filter row (header area with title, description and arrow icon, plus a
 * sub-filter list) to a Filter, an Integer position and a FilterItemListener. Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object lock and refreshes only the views whose bits were set. An
 * expanded filter turns the arrow 180 degrees and shows the list; otherwise the arrow sits at 0
 * and the list is GONE. A click on the header area goes through mCallback16 to
 * _internalCallbackOnClick, which hands the current filter and position to the listener if one is
 * set.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class LayoutFiltetMultTypeBindingImpl extends LayoutFiltetMultTypeBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider has no binding expression, so it is located by its id and stored in slot 6
        // of the 7-slot array that mapBindings fills; slots 0 to 5 hold the root and the other
        // bound views.
        sViewsWithIds.put(R.id.view_divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public LayoutFiltetMultTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 7 views, indexed exactly as the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFiltetMultTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Each view's binding tag is cleared once it has been found; the root instead gets the
        // binding's own tag through setRootTag, so the binding can later be retrieved from the
        // root view.
        this.clHeader.setTag(null);
        this.ivHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSubFilter.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Schedules a first full bind, so the click listener and all filter-driven views are set
        // before the row is drawn.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means a full bind. executeBindings tests it on its own for the click
                // listener and inside mask 0xa for the filter views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings still has work to do.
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
        // Returns false for an id this layout does not declare; a value of the wrong type fails at
        // the cast with ClassCastException.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.filter == variableId) {
            setFilter((com.selravik.kompis.base.browse.model.Filter) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position drives no view, so bit 0x1 only makes hasPendingBindings true; the value
            // itself is read when the header is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setFilter(@Nullable com.selravik.kompis.base.browse.model.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so a new filter refreshes title, description, enabled
            // state, arrow and list visibility on the next bind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so changes made inside the same
        // Filter object do not trigger a rebind; the filter has to be set again, or invalidateAll
        // called.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setter running during the bind sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        com.selravik.kompis.filter.adapter.FilterItemListener listener = mListener;
        int ivHeaderRotation = 0;
        boolean filterExpanded = false;
        int rvSubFilterVisibility = 0;
        java.lang.String filterTitle = null;

        // Example: after setFilter on a bound row dirtyFlags is 0x2, and 0x2 & 0xa is nonzero, so
        // the filter views update; after setPosition alone it is 0x1 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null filter leaves expanded false and title null, giving rotation 0, a GONE
                // list and empty header text.
                if (filter != null) {
                    // read filter.expanded
                    filterExpanded = filter.isExpanded();
                    // read filter.title
                    filterTitle = filter.getTitle();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(filterExpanded) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read filter.expanded ? 180 : 0
                ivHeaderRotation = ((filterExpanded) ? (180) : (0));
                // read filter.expanded ? View.VISIBLE : View.GONE
                rvSubFilterVisibility = ((filterExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener object never changes, so it is attached only on a full bind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.clHeader.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The filter is passed as it is, possibly null.
            com.selravik.kompis.BindingUtil.isFilterEnabled(this.clHeader, filter);
            this.rvSubFilter.setVisibility(rvSubFilterVisibility);
            com.selravik.kompis.BindingUtil.setFilterDescription(this.tvDescription, filter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeader, filterTitle);
            // View.setRotation exists only from API level 11, hence the check.
            if (getBuildSdkInt() >= 11) {
                this.ivHeader.setRotation(ivHeaderRotation);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.selravik.kompis.filter.adapter.FilterItemListener listener = mListener;
        // filter
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        // position
        java.lang.Integer position = mPosition;



        // With no listener set, a click does nothing; filter and position are passed unchanged and
        // either may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.filterItemClick(filter, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): filter
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): filter.expanded ? View.VISIBLE : View.GONE
        flag 5 (0x20L): filter.expanded ? View.VISIBLE : View.GONE
        flag 6 (0x40L): filter.expanded ? 180 : 0
        flag 7 (0x80L): filter.expanded ? 180 : 0
    flag mapping end*/
}
