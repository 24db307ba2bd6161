/*
 * Binds a filter chip row to a Filter, its position and a FilterChipsListener. The chip background
 * switches between the selected and the normal rectangle drawable according to filter.isSelected,
 * and the label is handed to BindingUtil.filterTitleChips. A click on the chip root sends the
 * current filter and position to the listener, if one is set. Setters set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears the bits to decide which views to refresh.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class ListRowFilterChipsBindingImpl extends ListRowFilterChipsBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings fills both slots from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListRowFilterChipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root layout and 1 for the label TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowFilterChipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit. It belongs to mask 0x9 for background and label, and
                // it is the only trigger for attaching the click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; a value of the wrong type fails at
        // the cast with ClassCastException.
        if (BR.filter == variableId) {
            setFilter((com.selravik.kompis.base.browse.model.Filter) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.plp.adapter.FilterChipsAdapter.FilterChipsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(@Nullable com.selravik.kompis.base.browse.model.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x1 belongs to mask 0x9, so a new filter refreshes background and label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filter);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position is read only when the chip is clicked, so bit 0x2 drives no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.plp.adapter.FilterChipsAdapter.FilterChipsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so toggling selected on the same Filter object does not repaint the
        // chip until setFilter is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock; changes made during the bind set new bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        java.lang.Integer position = mPosition;
        com.selravik.kompis.plp.adapter.FilterChipsAdapter.FilterChipsListener listener = mListener;
        boolean filterSelected = false;
        int filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilter = 0;
        android.graphics.drawable.Drawable filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterDrawableMboundView0ContextGetDrawableBgRectangleFilterSelectedMboundView0ContextGetDrawableBgRectangleFilter = null;

        // Example: setFilter with a selected filter gives 0x1, and 0x1 & 0x9 is nonzero, so
        // filterSelected is true and bg_rectangle_filter_selected is chosen; setPosition alone
        // gives 0x2 and skips this block.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null filter counts as not selected and gets the normal background.
                if (filter != null) {
                    // read filter.selected
                    filterSelected = filter.isSelected();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(filterSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {

                    // read (filter.selected) ? (@drawable/bg_rectangle_filter_selected) : (@drawable/bg_rectangle_filter)
                    filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilter = ((filterSelected) ? (R.drawable.bg_rectangle_filter_selected) : (R.drawable.bg_rectangle_filter));


                // AppCompatResources loads the drawable through the root view's context, which
                // also lets vector drawables load on older API levels.
                filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterDrawableMboundView0ContextGetDrawableBgRectangleFilterSelectedMboundView0ContextGetDrawableBgRectangleFilter = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilter);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, filterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterSelectedMboundView0AndroidBackgroundAndroidDrawableBgRectangleFilterDrawableMboundView0ContextGetDrawableBgRectangleFilterSelectedMboundView0ContextGetDrawableBgRectangleFilter);
            // The filter is passed as it is, possibly null.
            com.selravik.kompis.BindingUtil.filterTitleChips(this.mboundView1, filter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback1 never changes, so it is attached only on the full bind.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // filter
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.selravik.kompis.plp.adapter.FilterChipsAdapter.FilterChipsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener the click is ignored; filter and position are passed unchanged and may
        // be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.filterChipsItemClick(filter, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): (filter.selected) ? (@drawable/bg_rectangle_filter_selected) : (@drawable/bg_rectangle_filter)
        flag 5 (0x20L): (filter.selected) ? (@drawable/bg_rectangle_filter_selected) : (@drawable/bg_rectangle_filter)
    flag mapping end*/
}
