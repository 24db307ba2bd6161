/*
 * Connects list_row_multislider_browse to a SliderModel and uses it only to show or hide the
 * clPopularItems container. The container becomes GONE when the slider's retailItemComList is
 * empty and VISIBLE otherwise, which includes a null slider or a null list. setSlider stores the
 * model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2; executeBindings copies
 * and clears the bits under the lock and applies the visibility when either bit is set. The two
 * text views and the recycler view are only located by ID.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class ListRowMultisliderBrowseBindingImpl extends ListRowMultisliderBrowseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots in the bindings array for the views that carry IDs but no binding expressions;
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_popular_items, 1);
        sViewsWithIds.put(R.id.tv_view_all_popular_items, 2);
        sViewsWithIds.put(R.id.rv_multi_slider_items, 3);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListRowMultisliderBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRowMultisliderBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to constructor arguments by type and role: slot 3 is the RecyclerView, slot 1
        // the first TextView and slot 2 the second, so the argument order differs from the slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears only the root's binding tag, since the other views were found by ID.
        this.clPopularItems.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set the container's visibility even when no slider
        // has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside mask 0x3 in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // slider is the only variable this layout declares; any other ID returns false.
        if (BR.slider == variableId) {
            setSlider((com.selravik.kompis.base.slider.model.SliderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSlider(@Nullable com.selravik.kompis.base.slider.model.SliderModel Slider) {
        this.mSlider = Slider;
        synchronized(this) {
            // Bit 0x1 lets executeBindings recompute the visibility from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.slider);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock keeps a setSlider call made during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.slider.model.SliderModel slider = mSlider;
        java.util.List<com.selravik.kompis.base.products.model.RetailItemCommunication> sliderRetailItemComList = null;
        int sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE = 0;
        boolean sliderImageIsEmpty = false;

        // Mask 0x3: the slider changed (0x1) or a full refresh was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                if (slider != null) {
                    // read slider.retailItemComList
                    sliderRetailItemComList = slider.getRetailItemComList();
                }


                // A null list leaves the flag false, so the container stays visible.
                if (sliderRetailItemComList != null) {
                    // read slider.retailItemComList.isEmpty()
                    sliderImageIsEmpty = sliderRetailItemComList.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sliderImageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read slider.retailItemComList.isEmpty() ? View.GONE : View.VISIBLE
                sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE = ((sliderImageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a slider whose retailItemComList has no entries gives GONE; one with three
            // entries gives VISIBLE.
            this.clPopularItems.setVisibility(sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields (local field count 0), so no field change is handled.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): slider
        flag 1 (0x2L): null
    flag mapping end*/
}
