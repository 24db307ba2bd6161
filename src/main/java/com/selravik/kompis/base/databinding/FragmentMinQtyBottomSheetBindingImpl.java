/*
 * Concrete holder for the minimum-quantity bottom sheet that finds its six views once and has no
 * expressions to evaluate afterwards. The constructor maps the tree into a seven-slot array
 * through sViewsWithIds, hands the views to the parent in its own parameter order, tags the root
 * and marks itself dirty. executeBindings only clears the dirty flag, and no fields are observed.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

public class FragmentMinQtyBottomSheetBindingImpl extends FragmentMinQtyBottomSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topView, 1);
    sViewsWithIds.put(R.id.cancelIcon, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.subtitleText, 4);
    sViewsWithIds.put(R.id.btnMinAddQty, 5);
    sViewsWithIds.put(R.id.tvAddToCart, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Begins with every bit set; invalidateAll in the constructor reduces it to bit 0, the only flag
   * in use.
   */
  private long mDirtyFlags = -1;

  public FragmentMinQtyBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentMinQtyBottomSheetBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: btnMinAddQty comes from slot
    // 5 and tvAddToCart from slot 6. The 0 local fields matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (View) bindings[1]
        , (TextView) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so the library can retrieve it from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings, which clears the flag that hasPendingBindings
    // reports.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
