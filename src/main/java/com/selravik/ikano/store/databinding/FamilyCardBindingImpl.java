/*
 * Concrete binding for R.layout.family_card, whose root FrameLayout contains an included
 * family_card_qr layout with its own FamilyCardQrBinding. setFamily stores and observes the model
 * and marks bit 0x1 dirty. executeBindings later forwards the model to the included binding and
 * then runs that binding's pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all pass through to the included binding, so the two behave as one unit.
 */
package com.selravik.ikano.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.user.FamilyCardViewModel;

public class FamilyCardBindingImpl extends FamilyCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are two slots: the root at 0 and the include at 1. setIncludes(0, ...) records that
    // the view in slot 0 holds the include tagged family_card_qr, bound into slot 1 with
    // R.layout.family_card_qr.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"family_card_qr"},
            new int[] {1},
            new int[] {R.layout.family_card_qr});
    sViewsWithIds = null;
  }

  /**
   * Bit 0x1 means family changed and bit 0x2 means a full invalidate. The initial -1 keeps every
   * bit pending until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FamilyCardQrBinding mboundView0;

  @NonNull
  private final FrameLayout mboundView01;

  public FamilyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FamilyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing the family model through
    // updateRegistration.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (FamilyCardQrBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (FrameLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too; otherwise its views would not be refreshed by a
    // full invalidate.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending for this binding, even when this binding's own
    // flags are 0.
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.family == variableId) {
      setFamily((FamilyCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFamily(@Nullable FamilyCardViewModel Family) {
    // Registers the new model as local field 0, replacing any previous registration. Later change
    // notifications from it arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, Family);
    this.mFamily = Family;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that family changed, then schedules executeBindings.
    notifyPropertyChanged(BR.family);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes with the same lifecycle owner as this one.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeFamily((FamilyCardViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFamily(FamilyCardViewModel Family, int fieldId) {
    // Only a whole-object change (BR._all) marks the model dirty and returns true. Any other
    // property ID returns false and causes no rebind here.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A setFamily that runs during this pass
      // sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FamilyCardViewModel family = mFamily;
    // The mask 0x3 covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so
    // the model is pushed. After setFamily alone they are 0x1, and it is pushed as well.
    if ((dirtyFlags & 0x3L) != 0) {
      mboundView0.setFamily(family);
    }
    // Runs after setFamily on the include so that its views update with the new model in the same
    // pass.
    executeBindingsOn(mboundView0);
  }
}
