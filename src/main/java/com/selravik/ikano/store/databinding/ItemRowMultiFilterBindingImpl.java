/*
 * Binds one multi-select filter row: a checkbox, a rating bar, a count and an optional title are
 * filled from a Value, and clicks on the root layout go to a FilterValueItemListener. The setters
 * store position, value or listener, set a bit in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits and updates the views. mCallback1 sends root clicks
 * to _internalCallbackOnClick, which reads the current fields and calls the listener. The methods
 * touch mDirtyFlags only inside synchronized(this) blocks.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class ItemRowMultiFilterBindingImpl extends ItemRowMultiFilterBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // clTitle is located through its id, mapped to array slot 5, and not through a binding
        // tag; it is never cleared or updated below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRowMultiFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the array for indexes 0 to 5; slot 5 is filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRowMultiFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index layout: 0 root layout, 1 ratingBar, 2 tvMulti, 3 tvCountMulti, 4 cbMulti, 5
        // clTitle. The local field count 0 means no observable fields, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cbMulti.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        this.tvCountMulti.setTag(null);
        this.tvMulti.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit so the first pass fills the views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits; 0x8 is inside both masks 0xa and 0x8, so
                // everything is redone.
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
        // Any id other than position, value or listener returns false so the caller learns the
        // variable is not part of this layout.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.value == variableId) {
            setValue((com.selravik.kompis.base.browse.model.Value) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterValueItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside masks 0xa and 0x8, so position changes update no view and are only read
     * when a click happens.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    /**
     * In this class the value bit is 0x2, unlike the colour row where it is 0x4; mask 0xa in
     * executeBindings depends on this numbering.
     */
    public void setValue(@Nullable com.selravik.kompis.base.browse.model.Value Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is outside both masks, so the listener affects only click handling.
     */
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterValueItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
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
            // Taking and zeroing the bits under the lock lets setters that run during the view
            // update queue a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.base.browse.model.Value value = mValue;
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;

        int valueCount = 0;
        java.lang.String valueCountValueToString = null;
        int viewTittleVisibilityViewGONEViewVISIBLE = 0;
        boolean valueSelected = false;
        java.lang.String valueTitle = null;
        boolean valueIsShowTittle = false;

        // 0xa is the value bit 0x2 combined with the initial bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            // A null value keeps the defaults: unchecked, count shown as "0", title null and title
            // hidden (GONE).
            if (value != null) {
                // read value.getCount
                valueCount = value.getCount();
                // read value.isSelected
                valueSelected = value.isSelected();
                // read value.getTitle
                valueTitle = value.getTitle();
                // read value.isShowTittle
                valueIsShowTittle = value.isShowTittle();
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(valueIsShowTittle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read value.getCount().toString()
                valueCountValueToString = ((java.lang.Integer)valueCount).toString();
                // read value.isShowTittle ? View.VISIBLE : View.GONE
                viewTittleVisibilityViewGONEViewVISIBLE = ((valueIsShowTittle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: a selected Value with count 12 and isShowTittle true checks cbMulti, shows
            // "12" in tvCountMulti and makes tvMulti VISIBLE with the title; with isShowTittle
            // false the title text is still set but tvMulti is GONE.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMulti, valueSelected);
            com.selravik.kompis.BindingUtil.isValueEnabled(this.mboundView0, value);
            // isShowRating receives the whole Value, possibly null, and decides the rating bar's
            // state itself.
            com.selravik.kompis.BindingUtil.isShowRating(this.ratingBar, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountMulti, valueCountValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMulti, valueTitle);
            // read value.isShowTittle ? View.VISIBLE : View.GONE
            this.tvMulti.setVisibility(viewTittleVisibilityViewGONEViewVISIBLE);
        }
        // The click listener is attached only on the initial pass; it reads the fields when
        // clicked, so it never needs re-attaching.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * Only callback id 1 exists, so sourceId is not checked. The fields are copied to locals so
     * the null test and the call see the same listener; with no listener the click is ignored, and
     * value or position may be passed as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // value
        com.selravik.kompis.base.browse.model.Value value = mValue;
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;


        if (listener != null) {
            listener.filterValueClick(value, position);
        }
    }
    // dirty flags: 0x1 position, 0x2 value, 0x4 listener, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
