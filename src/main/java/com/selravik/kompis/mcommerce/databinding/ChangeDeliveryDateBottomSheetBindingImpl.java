/*
 * Keeps the views of the change-delivery-date sheet in step with one ChangeDeliveryDateViewModel.
 * Setting the view model, or a change in either of its two observed flags, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the two observables and sets the visibilities. The list initializer and the
 * button listener are applied only when the view model itself changed or everything was
 * invalidated.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.BR;

/**
 * Binds the time window list of changeDelivery (its initializer starts the request), the progress
 * bar and the error part with its retry button.
 */
public class ChangeDeliveryDateBottomSheetBindingImpl extends ChangeDeliveryDateBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; the root and the list
        // take slots 0 and 8 and are reached through their tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calculate_delivery_price_button, 1);
        sViewsWithIds.put(R.id.change_delivery_date_content_header, 2);
        sViewsWithIds.put(R.id.change_delivery_date_content_layout, 3);
        sViewsWithIds.put(R.id.change_delivery_date_content_progress, 4);
        sViewsWithIds.put(R.id.change_delivery_date_error_layout, 5);
        sViewsWithIds.put(R.id.change_delivery_date_error_text, 6);
        sViewsWithIds.put(R.id.coordinator_for_snackbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView8;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mChangeDeliveryRequestDeliveryTimeWindowsAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ChangeDeliveryDateBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChangeDeliveryDateBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable fields: the progress and error flags, registered in
        // executeBindings as ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.recyclerview.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 on its own passes both the 0xf and the 0xc
                // checks, so the next pass refreshes the visibilities, the initializer and the
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor ends
            // with invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // changeDelivery is the only variable here; any other id returns false, telling the caller
        // the value was not taken.
        if (BR.changeDelivery == variableId) {
            // The cast throws ClassCastException for an object of another type.
            setChangeDelivery((com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChangeDelivery(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel ChangeDelivery) {
        this.mChangeDelivery = ChangeDelivery;
        synchronized(this) {
            // Bit 0x4 makes the next pass rerun the initializer and listener block as well as the
            // visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.changeDelivery);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is changeDelivery.showProgressBar, 1 is changeDelivery.showError.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Id 0 marks the progress bit 0x1 and id 1 the error bit 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a change arriving during the pass
        // sets a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel changeDelivery = mChangeDelivery;
        boolean showProgressBar = false;
        boolean showError = false;
        // With a null view model nothing is registered and both flags stay false, which hides
        // progress and error and shows the content.
        if (changeDelivery != null) {
            updateRegistration(0, changeDelivery.getShowProgressBar());
            updateRegistration(1, changeDelivery.getShowError());
            showProgressBar = changeDelivery.getShowProgressBar().get();
            showError = changeDelivery.getShowError().get();
        }
        // 0xf covers all four bits, so any change refreshes all three visibilities, even one that
        // touched a single flag.
        if ((dirtyFlags & 0xfL) != 0) {
            this.changeDeliveryDateContentProgress.setVisibility(showProgressBar ? View.VISIBLE : View.GONE);
            this.changeDeliveryDateErrorLayout.setVisibility(showError ? View.VISIBLE : View.GONE);
            // Content and error layouts are always opposites; the progress bar is set on its own
            // and can show together with either.
            this.changeDeliveryDateContentLayout.setVisibility(showError ? View.GONE : View.VISIBLE);
        }
        // The list is set up once per view model: its initializer makes the adapter and asks for
        // the time windows.
        if ((dirtyFlags & 0xcL) != 0 && changeDelivery != null) {
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView8, changeDelivery.getInitializer());
            // One listener object is made on first use and then reused, with setValue pointing it
            // at the current view model; the null guard above keeps setValue from returning null
            // here.
            this.calculateDeliveryPriceButton.setOnClickListener(((mChangeDeliveryRequestDeliveryTimeWindowsAndroidViewViewOnClickListener == null)
                    ? (mChangeDeliveryRequestDeliveryTimeWindowsAndroidViewViewOnClickListener = new OnClickListenerImpl())
                    : mChangeDeliveryRequestDeliveryTimeWindowsAndroidViewViewOnClickListener).setValue(changeDelivery));
        }
        // batch finished
    }

    /**
     * Retry: asks for the time windows again.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel value;

        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel value) {
            this.value = value;
            // Returning null for a null value lets a caller pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // value must have been set to a non-null view model before a click arrives; it is read
            // at click time, so a later setValue retargets clicks.
            this.value.requestDeliveryTimeWindows(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): changeDelivery.showProgressBar
        flag 1 (0x2L): changeDelivery.showError
        flag 2 (0x4L): changeDelivery
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
