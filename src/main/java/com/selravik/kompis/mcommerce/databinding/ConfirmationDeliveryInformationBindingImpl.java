/*
 * Keeps the delivery information view in step with one ConfirmationDeliveryInformationViewModel.
 * Setting the view model sets bit 0x1 and asks for a rebind. executeBindings then reads the
 * name-and-address text and the list initializer from the view model and applies both. The two
 * click listeners are set only on the full pass marked by bit 0x2. They are numbered callbacks
 * that route into _internalCallbackOnClick, which reads the current view model at click time and
 * drops the click when none is set.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.BR;

/**
 * Shows the delivery name and address and the deliveries list. The buttons show what is included
 * and add the delivery to the calendar.
 */
public class ConfirmationDeliveryInformationBindingImpl extends ConfirmationDeliveryInformationBinding implements com.selravik.kompis.mcommerce.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 hold views reached by id that no binding expression touches.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.checkout_delivery_information_container, 5);
        sViewsWithIds.put(R.id.confirmation_delivery_info_title, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Built once in the constructor with source id 1; _internalCallbackOnClick switches on that
     * id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ConfirmationDeliveryInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConfirmationDeliveryInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields: nothing here is watched, so view model changes show only
        // after a new setDeliveryInformation.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmationDeliveryInfoAddress.setTag(null);
        this.deliveryInfoRecyclerView.setTag(null);
        this.deliveryInfoCalendarButton.setTag(null);
        this.deliveryInfoWhatIsIncludedButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.kompis.mcommerce.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.selravik.kompis.mcommerce.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, yet the 0x3 checks also pass, so a full pass refreshes the text
                // and list too.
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
        if (BR.deliveryInformation == variableId) {
            setDeliveryInformation((com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeliveryInformation(@Nullable com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel DeliveryInformation) {
        this.mDeliveryInformation = DeliveryInformation;
        synchronized(this) {
            // 0x1 refreshes the text and initializer but leaves the listeners in place, since they
            // read the view model at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deliveryInformationNameAndAddress = null;
        com.selravik.kompis.base.databindings.RecyclerViewInitializer deliveryInformationInitializer = null;
        com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel deliveryInformation = mDeliveryInformation;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model both values stay null, and null is passed to the text and
                // initializer setters below.
                if (deliveryInformation != null) {
                    // read deliveryInformation.nameAndAddress
                    deliveryInformationNameAndAddress = deliveryInformation.getNameAndAddress();
                    // read deliveryInformation.initializer
                    deliveryInformationInitializer = deliveryInformation.getInitializer();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.deliveryInfoWhatIsIncludedButton.setOnClickListener(mCallback1);
            // The listeners depend on no variable, so they are attached once per full
            // invalidation.
            this.deliveryInfoCalendarButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmationDeliveryInfoAddress, deliveryInformationNameAndAddress);
            // Runs on every view model change, so a new view model hands its own initializer to
            // the list.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.deliveryInfoRecyclerView, deliveryInformationInitializer);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each callback in the constructor: 1 is the
        // what-is-included button, 2 the calendar button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // deliveryInformation
                com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel deliveryInformation = mDeliveryInformation;

                // A click before the view model is set, or after it is cleared, does nothing.
                if ((deliveryInformation) != (null)) {

                    deliveryInformation.onWhatIsIncludedClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // deliveryInformation
                com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel deliveryInformation = mDeliveryInformation;

                // Same null rule as case 1, for the calendar button.
                if ((deliveryInformation) != (null)) {

                    deliveryInformation.onAddToCalendarClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deliveryInformation
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
