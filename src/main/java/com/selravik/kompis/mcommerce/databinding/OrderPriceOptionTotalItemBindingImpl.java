/*
 * Fills the total row from an OrderPriceAdapterItem. A setter stores the item and raises a dirty
 * bit, then a rebind is requested. Later, executeBindings reads the item's type, custom label,
 * colour and amount and passes them to binding adapters on the two text views. Dirty state lives
 * in one long guarded by the instance lock: 0x1 means the item changed and 0x2 means everything
 * was invalidated. Property changes reported by an observed item set the same bit as a new item,
 * so both paths redraw the row the same way.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.BR;

/**
 * Shows the item's label and amount in the item's colour.
 */
public class OrderPriceOptionTotalItemBindingImpl extends OrderPriceOptionTotalItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no views mapped by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OrderPriceOptionTotalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns three views. The private constructor reads them
        // as index 0 the root LinearLayout, 1 the label and 2 the amount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderPriceOptionTotalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the single observable slot 0 used by the item. The
        // amount goes first because the base constructor takes amount, then label.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags on the mapped views. setRootTag then marks the root, which is how
        // bind finds this binding for that view.
        this.mboundView0.setTag(null);
        this.orderPriceLabel.setTag(null);
        this.orderPriceAmount.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones initial value is replaced by 0x2 when
                // the constructor calls this. executeBindings tests 0x3, so either bit causes a
                // full redraw.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a new item, an item property
            // change or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller setting variables generically can tell this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (BR.orderPriceItem == variableId) {
            setOrderPriceItem((com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderPriceItem(@Nullable com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem OrderPriceItem) {
        // Moves the change listener from the previous item to this one, with null unregistering.
        // Later property changes then arrive through onFieldChange with slot 0.
        updateRegistration(0, OrderPriceItem);
        this.mOrderPriceItem = OrderPriceItem;
        synchronized(this) {
            // The bit is set under the lock before the rebind request, so the executeBindings pass
            // that the request schedules sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderPriceItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registration made, by setOrderPriceItem; any other slot returns
            // false and schedules nothing.
            case 0 :
                return onChangeOrderPriceItem((com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderPriceItem(com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem OrderPriceItem, int fieldId) {
        synchronized(this) {
                // Any property change of the item marks the row dirty, whatever fieldId it
                // carries. Returning true tells the base to schedule a rebind.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A change that arrives during the view
            // updates sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem.TYPE orderPriceItemType = null;
        java.lang.String orderPriceItemCustomLabel = null;
        int orderPriceItemColor = 0;
        java.lang.String orderPriceItemAmount = null;
        com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem orderPriceItem = mOrderPriceItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, type, label and amount stay null and colour stays 0. The
                // adapters below still receive those defaults.
                if (orderPriceItem != null) {
                    // read orderPriceItem.type
                    orderPriceItemType = orderPriceItem.getType();
                    // read orderPriceItem.customLabel
                    orderPriceItemCustomLabel = orderPriceItem.getCustomLabel();
                    // read orderPriceItem.color
                    orderPriceItemColor = orderPriceItem.getColor();
                    // read orderPriceItem.amount
                    orderPriceItemAmount = orderPriceItem.getAmount();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem.setLabelText(this.orderPriceLabel, orderPriceItemType, orderPriceItemCustomLabel, orderPriceItemColor);
            // The label adapter already got the same colour, so label and amount share it; the
            // amount's text and colour are set by separate calls.
            com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem.setTextViewTextColor(this.orderPriceAmount, orderPriceItemColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderPriceAmount, orderPriceItemAmount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderPriceItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
