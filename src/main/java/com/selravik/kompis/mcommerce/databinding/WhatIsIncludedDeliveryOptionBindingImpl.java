/*
 * Fills a delivery option row from a WhatIsIncludedDeliveryOptionViewModel. The setter and
 * invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings later reads the
 * model and writes its date text, a truck or parcel icon and label, and a list initializer into
 * the views. mDirtyFlags is the only state these calls share, and every access to it synchronizes
 * on this. The model is read only when a pass runs, so that pass uses whichever model was set
 * last.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class WhatIsIncludedDeliveryOptionBindingImpl extends WhatIsIncludedDeliveryOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView4;

    private long mDirtyFlags = -1L;

    public WhatIsIncludedDeliveryOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array by slot: 0 root LinearLayout, 1 icon, 2
        // label, 3 deliveryOptionTime, 4 RecyclerView, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WhatIsIncludedDeliveryOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields, consistent with onFieldChange returning false for every
        // call.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views are mapped; setRootTag then tags the root with this
        // binding.
        this.deliveryOptionTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills all views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x2 alone is enough because executeBindings treats
                // 0x1 or 0x2 (mask 0x3) as a reason to rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag from the setter or invalidateAll means executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the whatIsIncludedOption id is handled; any other id returns false and changes
        // nothing, and an object of the wrong type for that id fails the cast with
        // ClassCastException.
        if (BR.whatIsIncludedOption == variableId) {
            setWhatIsIncludedOption((com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedDeliveryOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWhatIsIncludedOption(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedDeliveryOptionViewModel WhatIsIncludedOption) {
        this.mWhatIsIncludedOption = WhatIsIncludedOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.whatIsIncludedOption);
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
            // Copying and clearing under the lock means a setter call made during this pass sets a
            // fresh flag and gets its own pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String whatIsIncludedOptionDisplayDateTime = null;
        com.selravik.kompis.base.databindings.RecyclerViewInitializer whatIsIncludedOptionInitializer = null;
        com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedDeliveryOptionViewModel whatIsIncludedOption = mWhatIsIncludedOption;
        boolean whatIsIncludedOptionLiveDataIsTruckDeliveryGetValue = false;
        android.graphics.drawable.Drawable mboundView1Drawable = null;
        java.lang.String mboundView2Text = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three values keep their defaults (null time text, null
                // initializer, false), so the row shows the parcel icon and the parcel label.
                if (whatIsIncludedOption != null) {
                    // read whatIsIncludedOption.displayDateTime
                    whatIsIncludedOptionDisplayDateTime = whatIsIncludedOption.getDisplayDateTime();
                    // read whatIsIncludedOption.initializer
                    whatIsIncludedOptionInitializer = whatIsIncludedOption.getInitializer();
                    // read whatIsIncludedOption.isTruckDelivery
                    whatIsIncludedOptionLiveDataIsTruckDeliveryGetValue = whatIsIncludedOption.isTruckDelivery();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(whatIsIncludedOptionLiveDataIsTruckDeliveryGetValue) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }


            // Example: isTruckDelivery true gives ic_delivery_truck and
            // checkout_delivery_info_truck; false gives the parcel pair.
            mboundView1Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), whatIsIncludedOptionLiveDataIsTruckDeliveryGetValue ? R.drawable.ic_delivery_truck : R.drawable.ic_delivery_parcel);


                if (whatIsIncludedOptionLiveDataIsTruckDeliveryGetValue) {
                    mboundView2Text = mboundView2.getResources().getString(R.string.checkout_delivery_info_truck);
                }
                else {
                    mboundView2Text = mboundView2.getResources().getString(R.string.checkout_delivery_info_parcel);
                }
            }
        // All four views are written together whenever bit 0x1 or 0x2 was set; no view has its own
        // dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryOptionTime, whatIsIncludedOptionDisplayDateTime);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            // The RecyclerView receives the model's initializer, which is null when no model is
            // set.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.mboundView4, whatIsIncludedOptionInitializer);
        }
    }
}
