/*
 * Keeps one delivery time window row in step with a DeliveryTimeWindowItemViewModel: time text,
 * price text, an express indicator and a selection marker. The model's four observables are
 * registered under local ids 0 to 3, and each change sets its own dirty bit through onFieldChange.
 * executeBindings then recomputes only the groups whose own bit, the model bit 0x10 or the
 * full-refresh bit 0x20 is set, and writes only the views those groups affect. Setting a new model
 * re-registers all four observables, so change listeners move to the new model's fields.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel;

public class TimeWindowItemBindingImpl extends TimeWindowItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    /**
     * Bits: 0x1 time, 0x2 expressDelivery, 0x4 deliveryPrice, 0x8 selected, 0x10 new model, 0x20
     * invalidateAll; the starting -1 is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TimeWindowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 the root layout, 1 to 3 the text views and 4 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimeWindowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the registration slots 0 to 3 used by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
        );

        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);

        this.windowItemLayout.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x20, which every group mask includes, so the first pass binds all
        // four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x20 alone; no group is skipped because 0x20 is part of every
            // mask.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the timeWindow id is accepted; any other id returns false.
        if (BR.timeWindow == variableId) {
            setTimeWindow((DeliveryTimeWindowItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTimeWindow(@Nullable DeliveryTimeWindowItemViewModel timeWindow) {
        this.mTimeWindow = timeWindow;
        synchronized (this) {
            // 0x10 is in all four group masks, so a new model, or null, refreshes every view and
            // re-registers every observable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.timeWindow);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; a true result tells the base
        // class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTimeWindowTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTimeWindowExpressDelivery((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTimeWindowDeliveryPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTimeWindowSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimeWindowTime(ObservableField<String> timeWindowTime, int fieldId) {
        // Only a fieldId equal to BR._all marks the time bit; any other id returns false and
        // causes no rebind. The three handlers below follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeWindowExpressDelivery(ObservableBoolean timeWindowExpressDelivery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeWindowDeliveryPrice(ObservableField<String> timeWindowDeliveryPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeWindowSelected(ObservableBoolean timeWindowSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets new bits
        // and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> timeWindowTime = null;
        int timeWindowExpressDeliveryMboundView3AndroidVisibility0 = 0;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel timeWindow = mTimeWindow;
        java.lang.String timeWindowTimeGet = null;
        androidx.databinding.ObservableBoolean timeWindowExpressDelivery = null;
        int timeWindowSelectedMboundView4AndroidVisibility0MboundView4AndroidVisibility8 = 0;
        androidx.databinding.ObservableField<java.lang.String> timeWindowDeliveryPrice = null;
        androidx.databinding.ObservableBoolean timeWindowSelected = null;
        java.lang.String timeWindowDeliveryPriceGet = null;
        boolean timeWindowExpressDeliveryGet = false;
        boolean timeWindowSelectedGet = false;

        // 0x3f covers all six input bits; when none is set, nothing is read and no view is
        // written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is the time bit, the model bit or the full bit; after setTimeWindow the flags
            // are 0x10, so this group and the other three all run.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (timeWindow != null) {
                        // read timeWindow.time
                        timeWindowTime = timeWindow.getTime();
                    }
                    // Runs even when timeWindowTime is null, so slot 0 follows the current model
                    // and stops watching a previous model's field.
                    updateRegistration(0, timeWindowTime);


                    if (timeWindowTime != null) {
                        // read timeWindow.time.get()
                        timeWindowTimeGet = timeWindowTime.get();
                    }
            }
            // 0x32 selects the expressDelivery group.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (timeWindow != null) {
                        // read timeWindow.expressDelivery
                        timeWindowExpressDelivery = timeWindow.isExpressDelivery();
                    }
                    updateRegistration(1, timeWindowExpressDelivery);


                    if (timeWindowExpressDelivery != null) {
                        // read timeWindow.expressDelivery.get()
                        timeWindowExpressDeliveryGet = timeWindowExpressDelivery.get();
                    }
                // 0x200 records true and 0x100 false; they widen only the local copy and never
                // reach mDirtyFlags.
                if((dirtyFlags & 0x32L) != 0) {
                    if(timeWindowExpressDeliveryGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read timeWindow.expressDelivery.get() ? View.VISIBLE : View.GONE
                    timeWindowExpressDeliveryMboundView3AndroidVisibility0 = ((timeWindowExpressDeliveryGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34 selects the deliveryPrice group.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (timeWindow != null) {
                        // read timeWindow.deliveryPrice
                        timeWindowDeliveryPrice = timeWindow.getDeliveryPrice();
                    }
                    updateRegistration(2, timeWindowDeliveryPrice);


                    if (timeWindowDeliveryPrice != null) {
                        // read timeWindow.deliveryPrice.get()
                        timeWindowDeliveryPriceGet = timeWindowDeliveryPrice.get();
                    }
            }
            // 0x38 selects the selected group. Example: selected.set(true) sets 0x8 through
            // onChangeTimeWindowSelected, so the next pass runs only this group and the final 0x38
            // block, making mboundView4 VISIBLE while leaving both texts untouched.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (timeWindow != null) {
                        // read timeWindow.selected
                        timeWindowSelected = timeWindow.isSelected();
                    }
                    updateRegistration(3, timeWindowSelected);


                    if (timeWindowSelected != null) {
                        // read timeWindow.selected.get()
                        timeWindowSelectedGet = timeWindowSelected.get();
                    }
                // 0x80 records true and 0x40 false, again only in the local copy.
                if((dirtyFlags & 0x38L) != 0) {
                    if(timeWindowSelectedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read timeWindow.selected.get() ? View.VISIBLE : View.GONE
                    timeWindowSelectedMboundView4AndroidVisibility0MboundView4AndroidVisibility8 = ((timeWindowSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write below uses the same mask as its compute group; a null model or null field
        // gives null text here.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, timeWindowTimeGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, timeWindowDeliveryPriceGet);
        }
        // A missing or false expressDelivery leaves mboundView3 GONE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView3.setVisibility(timeWindowExpressDeliveryMboundView3AndroidVisibility0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A missing or false selected leaves mboundView4 GONE.
            this.mboundView4.setVisibility(timeWindowSelectedMboundView4AndroidVisibility0MboundView4AndroidVisibility8);
        }
    }
}
