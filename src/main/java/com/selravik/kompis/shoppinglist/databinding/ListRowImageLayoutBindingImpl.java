/*
 * Implements the slider row binding, which hides the whole container when the slider's image list
 * is empty and shows it otherwise. setSlider stores the model, sets a dirty bit and requests a
 * rebind. executeBindings later takes the bits under a lock and applies the visibility. The title
 * and list views are only located here, never filled, and mDirtyFlags is shared between the setter
 * and the binding pass under synchronization on this.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

public class ListRowImageLayoutBindingImpl extends ListRowImageLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Dirty bits: 0x1 slider and 0x2 full invalidate; the constructor's invalidateAll replaces this
   * starting value with 2.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The title and list carry no binding tags, so they are found by ID and stored at array
    // indices 1 and 2, while the root takes index 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_image_items, 1);
    sViewsWithIds.put(R.id.rv_image_items, 2);
  }

  public ListRowImageLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three view slots are collected: root, title and RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListRowImageLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[1]
        );
    // Only the root carried a binding tag to clear; the other two views were found by ID.
    this.clImageItems.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 lies inside the 0x3 mask, so a full invalidate recomputes the visibility.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the slider ID is accepted; any other ID returns false so the caller knows this layout
    // lacks that variable.
    boolean variableSet = true;
    if (BR.slider == variableId) {
      setSlider((com.selravik.kompis.base.slider.model.SliderModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSlider(@Nullable SliderModel Slider) {
    this.mSlider = Slider;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.slider);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags together means a setSlider call made during this pass
      // schedules a further pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selravik.kompis.base.slider.model.SliderModel slider = mSlider;
    int androidxDatabindingViewDataBindingSafeUnboxSliderImageIsEmptyViewGONEViewVISIBLE = 0;
    boolean sliderImageIsEmpty = false;
    java.util.ArrayList<com.selravik.kompis.base.slider.model.ImageModel> sliderImage = null;

    // True after setSlider (0x1) or a full invalidate (0x2), so the visibility is recomputed in
    // both cases.
    if ((dirtyFlags & 0x3L) != 0) {

        if (slider != null) {
          // read slider.image
          sliderImage = slider.getImage();
        }

        // read slider.image.isEmpty()
        sliderImageIsEmpty = (sliderImage) != null ? sliderImage.isEmpty() : false;

        if ((dirtyFlags & 0x3L) != 0) {
          if (sliderImageIsEmpty) {
            // Bits 0x8 and 0x4 only record the branch in this local copy and do not change
            // mDirtyFlags.
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(slider.image.isEmpty())
        androidxDatabindingViewDataBindingSafeUnboxSliderImageIsEmptyViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(sliderImageIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // GONE removes the container from layout entirely rather than leaving blank space.
      this.clImageItems.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSliderImageIsEmptyViewGONEViewVISIBLE);
    }
  }
}
