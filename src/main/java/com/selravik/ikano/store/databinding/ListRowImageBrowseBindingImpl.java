/*
 * Connects list_row_image_browse to a SliderModel and uses it only to show or hide the
 * clImageItems container. The container becomes GONE when the slider's image list is empty and
 * VISIBLE otherwise, which includes a null slider or a null list. setSlider stores the model, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2; executeBindings consumes both. The
 * text view and the recycler view are only looked up by ID here, and their content comes from
 * elsewhere.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class ListRowImageBrowseBindingImpl extends ListRowImageBrowseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry IDs but no binding expressions; the numbers are their slots in the
        // bindings array, with slot 0 left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_image_items, 1);
        sViewsWithIds.put(R.id.rv_image_items, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListRowImageBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two views found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListRowImageBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears only the root's binding tag, since the other two views were found by ID.
        this.clImageItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside mask 0x3, so the first pass sets
                // the visibility.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.slider);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.slider.model.SliderModel slider = mSlider;
        int sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE = 0;
        java.util.ArrayList<com.selravik.kompis.base.slider.model.ImageModel> sliderImage = null;
        boolean sliderImageIsEmpty = false;

        // Mask 0x3 means either the slider changed (0x1) or a full refresh was requested (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                if (slider != null) {
                    // read slider.image
                    sliderImage = slider.getImage();
                }


                // A null list leaves sliderImageIsEmpty false, so a missing list shows the
                // container instead of hiding it.
                if (sliderImage != null) {
                    // read slider.image.isEmpty()
                    sliderImageIsEmpty = sliderImage.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sliderImageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read slider.image.isEmpty() ? View.GONE : View.VISIBLE
                sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE = ((sliderImageIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a slider with an empty image list gives GONE and the container takes no
            // space; a list with one image gives VISIBLE.
            this.clImageItems.setVisibility(sliderImageIsGoneIntegerBooleanViewGONEViewVISIBLE);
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
