/*
 * Binds one colour filter row, pushing a Value's data into six views and forwarding root clicks to
 * a FilterValueItemListener. The setters store a Value, a position and a listener, set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads the
 * Value and updates the views. A click on the root layout goes through mCallback1 to
 * _internalCallbackOnClick, which passes the current value and position to the listener. The
 * methods read and write mDirtyFlags, shared by the setters and executeBindings, only inside
 * synchronized(this) blocks.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.BR;

public class ItemRowColorFilterBindingImpl extends ItemRowColorFilterBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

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

    public ItemRowColorFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array that mapBindings fills; it matches the indexes 0 to 6 read
        // by the private constructor, so the two must change together if a bound view is added or
        // removed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRowColorFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index layout of the array: 0 root layout, 1 viewItemSelected, 2 ivColor, 3 viewRingGrey,
        // 4 ivFilterColorCheck, 5 tvColor, 6 tvCount. The 0 passed as local field count means no
        // observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Each bound view's tag is cleared once the view is held in a field, so later lookups do
        // not see the binding tag.
        this.ivColor.setTag(null);
        this.ivFilterColorCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvColor.setTag(null);
        this.tvCount.setTag(null);
        this.viewItemSelected.setTag(null);
        this.viewRingGrey.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x8 lies inside both the 0xc and 0x8
                // masks in executeBindings, so one pass redoes every view and the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a setter or invalidateAll ran and no executeBindings has consumed its
            // bits yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids position, listener and value are handled. Any other id returns false,
        // so the caller can tell the variable does not belong to this layout.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterValueItemListener) variable);
        }
        else if (BR.value == variableId) {
            setValue((com.selravik.kompis.base.browse.model.Value) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks in executeBindings, so a new position changes no view; it is
     * only read when a click reaches _internalCallbackOnClick.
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
     * Bit 0x2 is also outside both masks, so the listener is only consulted at click time and no
     * rebind work depends on it.
     */
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterValueItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xc, so a new Value makes the next executeBindings refresh all six
     * views.
     */
    public void setValue(@Nullable com.selravik.kompis.base.browse.model.Value Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.value);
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
            // Copying and zeroing under the lock means setters that run while views are being
            // updated set fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;
        com.selravik.kompis.base.browse.model.Value value = mValue;

        java.lang.String valueCountValueToString = null;
        int valueCount = 0;
        boolean valueSelected = false;
        int valueSelectedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String valueTitle = null;
        boolean valueHexCodeEqualsFFFFFF = false;
        int valueSelectedViewVISIBLEViewGONE = 0;
        java.lang.String valueKey = null;
        java.lang.String valueHexCode = null;

        // 0xc is the value bit 0x4 together with the initial bit 0x8; either one triggers the view
        // updates below.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null value the defaults stay: not selected, count 0 shown as "0", title,
                // key and hexCode null, so the check mark is GONE, the selection view INVISIBLE
                // and the grey ring GONE.
                if (value != null) {
                    // read value.isSelected
                    valueSelected = value.isSelected();
                    // read value.getKey
                    valueKey = value.getKey();
                    // read value.getHexCode
                    valueHexCode = value.getHexCode();
                    // read value.getCount
                    valueCount = value.getCount();
                    // read value.getTitle
                    valueTitle = value.getTitle();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(valueSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read value.isSelected ? View.VISIBLE : View.INVISIBLE
                valueSelectedViewVISIBLEViewINVISIBLE = ((valueSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read value.isSelected ? View.VISIBLE : View.GONE
                valueSelectedViewVISIBLEViewGONE = ((valueSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read value.getCount.toString()
                valueCountValueToString = ((java.lang.Integer)valueCount).toString();
            // A null hexCode keeps the flag false; the comparison ignores case, so "FFFFFF" and
            // "ffffff" both show the grey ring.
            if(valueHexCode != null) {
                // read value.getHexCode().equalsIgnoreCase("ffffff")
                valueHexCodeEqualsFFFFFF = valueHexCode.equalsIgnoreCase("ffffff");
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(valueHexCodeEqualsFFFFFF) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // These BindingUtil adapters get the whole Value, which may be null, or only its key,
            // and decide the view's look themselves.
            com.selravik.kompis.BindingUtil.setFilterColorBackground(this.ivColor, value);
            com.selravik.kompis.BindingUtil.setSelectedCheckColor(this.ivFilterColorCheck, valueKey);
            // read value.isSelected ? View.VISIBLE : View.GONE
            this.ivFilterColorCheck.setVisibility(valueSelectedViewVISIBLEViewGONE);
            // isValueEnabled is applied to the root layout, the same view that receives clicks.
            com.selravik.kompis.BindingUtil.isValueEnabled(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvColor, valueTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, valueCountValueToString);
            // read value.isSelected ? View.VISIBLE : View.INVISIBLE
            this.viewItemSelected.setVisibility(valueSelectedViewVISIBLEViewINVISIBLE);
            // read value.getHexCode().equalsIgnoreCase("ffffff") ? View.VISIBLE : View.GONE
            this.viewRingGrey.setVisibility(valueHexCodeEqualsFFFFFF ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The listener is attached only on the initial pass; it reads the fields at click time, so
        // later setter calls need no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked because only the single callback id 1 is created in the constructor.
     * Copying the fields into locals makes the null check and the call use the same listener; a
     * null listener makes the click do nothing, while value and position are passed even when
     * null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;
        // value
        com.selravik.kompis.base.browse.model.Value value = mValue;
        // position
        java.lang.Integer position = mPosition;



        if (listener != null) {
            listener.filterValueClick(value, position);
        }
    }
    // dirty flags: 0x1 position, 0x2 listener, 0x4 value, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
