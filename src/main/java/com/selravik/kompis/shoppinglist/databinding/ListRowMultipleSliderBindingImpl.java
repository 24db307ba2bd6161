/*
 * Concrete binding for the slider row. Its one binding expression hides the whole container when
 * the slider's item list is empty. setSlider sets bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings recomputes the container's visibility whenever either bit is present.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class ListRowMultipleSliderBindingImpl extends ListRowMultipleSliderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 are found by id. Slot 0 is the root container, which carries the visibility
        // expression and is found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_popular_items, 1);
        sViewsWithIds.put(R.id.tv_view_all_popular_items, 2);
        sViewsWithIds.put(R.id.rv_multi_slider_items, 3);
    }

    public ListRowMultipleSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRowMultipleSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that mapBindings used to find slot 0.
        this.clPopularItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops a pending 0x1, which loses nothing because mask 0x3 still fires
                // on 0x2.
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
        // Any other id returns false, so callers can tell the variable does not belong to this
        // layout.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.slider);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.slider.model.SliderModel slider = mSlider;
        int androidxDatabindingViewDataBindingSafeUnboxRetailItemComListIsEmptyViewVISIBLEViewGONE = 0;
        java.util.List<com.selravik.kompis.base.products.model.RetailItemCommunication> retailItemComList = null;
        boolean retailItemComListIsEmpty = false;

        // Visibility cases: a null slider or a null list gives isEmpty false, so the container is
        // VISIBLE. An empty list gives GONE. A list with one or more items gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (slider != null) {
                    // read slider.getRetailItemComList()
                    retailItemComList = slider.getRetailItemComList();
                }


                // read (slider.RetailItemComList.isEmpty())
                retailItemComListIsEmpty = (retailItemComList != null) ? retailItemComList.isEmpty() : false;
            // Records in the local copy which branch the empty test took: 0x8 for empty, 0x4 for
            // not empty. These bits are never written back to mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(retailItemComListIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(slider.RetailItemComList.isEmpty())
                androidxDatabindingViewDataBindingSafeUnboxRetailItemComListIsEmptyViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(retailItemComListIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        if ((dirtyFlags & 0x3L) != 0) {

            this.clPopularItems.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRetailItemComListIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
