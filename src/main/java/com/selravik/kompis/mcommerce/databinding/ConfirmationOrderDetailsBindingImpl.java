/*
 * Binds an order view model to the order-details views: the order id goes into the text view, and
 * clicks on the copy button are forwarded to the view model's copyOrderId. A setter or
 * invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views that depend on them. The
 * click callback reads the current view model on each click, so replacing the view model needs no
 * new listener.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.BR;

/**
 * Shows the order id and copies it when the copy button is clicked.
 */
public class ConfirmationOrderDetailsBindingImpl extends ConfirmationOrderDetailsBinding implements com.selravik.kompis.mcommerce.generated.callback.OnClickListener.Listener {

    /**
     * Null tables tell mapBindings that there are no included layouts and no extra views to look
     * up by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * One listener instance, built once, that calls back into _internalCallbackOnClick with source
     * id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ConfirmationOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 3 slots, used here as root layout (0), order
        // id text (1) and copy button (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ConfirmationOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags that marked the bound views, now that the views have been
        // collected.
        this.mboundView0.setTag(null);
        this.orderIdText.setTag(null);
        this.copyOrderIdButton.setTag(null);
        // Links the root view to this binding so later bind calls on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.kompis.mcommerce.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x2 set, so the first executeBindings both attaches the click listener
        // and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the all-ones start value and any pending 0x1;
                // that loses nothing, since 0x2 alone triggers every update that 0x1 would.
                mDirtyFlags = 0x2L;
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
        // An unknown id returns false and changes nothing; an object of the wrong type for this id
        // throws ClassCastException at the cast.
        if (BR.orderDetails == variableId) {
            setOrderDetails((com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderDetails(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel OrderDetails) {
        this.mOrderDetails = OrderDetails;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; OR keeps a pending 0x2 so a full rebind is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderDetails);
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
            // Reading and clearing the flags in one locked step means a setter that runs during
            // the rebind leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailsOrderId = null;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel orderDetails = mOrderDetails;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves orderDetailsOrderId null, so the text view is cleared
                // rather than left showing the old id.
                if (orderDetails != null) {
                    // read orderDetails.orderId
                    orderDetailsOrderId = orderDetails.getOrderId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.copyOrderIdButton.setOnClickListener(mCallback1);
        }
        // Either bit redraws the text: after setOrderDetails the flags are 0x1, so 0x1 & 0x2 is 0
        // and the listener is not set again, while 0x1 & 0x3 is nonzero and the id is redrawn.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderIdText, orderDetailsOrderId);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1, the copy button's listener, is handled; any other id is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // orderDetails
                com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel orderDetails = mOrderDetails;

                // Reading the field once into a local keeps the null check and the call on the
                // same object; with no view model the click does nothing.
                if ((orderDetails) != (null)) {

                    orderDetails.copyOrderId(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetails
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
