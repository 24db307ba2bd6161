/*
 * Binds one single-choice filter row: a checkbox shows whether a Value is selected and a text view
 * shows its title, or its name when the title is empty. The setters store position, value or
 * listener, set a bit in mDirtyFlags and request a rebind; executeBindings takes and clears those
 * bits and updates the views. Root clicks reach _internalCallbackOnClick through mCallback1, which
 * hands the current value and position to the listener. mDirtyFlags is shared between the setters
 * and executeBindings and accessed by them only under synchronized(this).
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.BR;

public class ItemRowSingleFilterBindingImpl extends ItemRowSingleFilterBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRowSingleFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array for indexes 0 to 2; with sViewsWithIds null no view is found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRowSingleFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index layout: 0 root layout, 1 tvMulti, 2 cbMulti. Local field count 0 means no
        // observable fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cbMulti.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMulti.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit so the first pass fills both views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits; 0x8 lies in both masks 0xa and 0x8, so the
                // whole row is rebound.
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
     * Bit 0x1 is outside masks 0xa and 0x8, so a position change alters no view; it is read only
     * on click.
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
     * Bit 0x2 is the value bit that mask 0xa tests, so a new Value refreshes the checkbox, enabled
     * state and text.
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
     * Bit 0x4 is outside both masks, so the listener matters only when a click arrives.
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
            // Copying and zeroing under the lock keeps bits set by setters during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.base.browse.model.Value value = mValue;
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;

        boolean isEmptyValueTitle = false;
        boolean valueSelected = false;
        java.lang.String valueName = null;
        java.lang.String valueTitle = null;
        java.lang.String textViewTextValueIsEmptyValueTitleValueNameValueTitle = null;

        // 0xa combines the value bit 0x2 with the initial bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            if (value != null) {
                // read value.isSelected
                valueSelected = value.isSelected();
                // read value.getTitle
                valueTitle = value.getTitle();
            }
            // read TextUtils.isEmpty(value.getTitle())
            isEmptyValueTitle = android.text.TextUtils.isEmpty(valueTitle);
            if((dirtyFlags & 0xaL) != 0) {
                // Bit 0x20 records on the local copy that the title is empty, so the block below
                // reads the name only when it will be shown.
                if(isEmptyValueTitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: title "" and name "Blue" sets 0x20, reads "Blue" and shows it; title "Large"
        // leaves 0x20 clear and getName is never called. With a null value the bit is set but the
        // name stays null, so the text is null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (value != null) {
                    // read value.getName
                    valueName = value.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // read TextUtils.isEmpty(value.getTitle()) ? value.getName() : value.getTitle()
            textViewTextValueIsEmptyValueTitleValueNameValueTitle = ((isEmptyValueTitle) ? (valueName) : (valueTitle));
        }

        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // isValueEnabled gets the whole Value, possibly null, and applies it to the root
            // layout that also receives clicks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMulti, valueSelected);
            com.selravik.kompis.BindingUtil.isValueEnabled(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMulti, textViewTextValueIsEmptyValueTitleValueNameValueTitle);
        }
        // The click listener is attached only on the initial pass; it reads the fields at click
        // time, so setter calls need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * Only callback id 1 exists, so sourceId is ignored. Copying fields into locals makes the null
     * test and the call use the same listener; a null listener ignores the click, while value or
     * position may be passed as null.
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
