/*
 * Concrete binding for R.layout.empty_shop_bag. A static table assigns ten view IDs to array
 * slots, and the constructor fills the parent's typed fields from the array that mapBindings
 * builds. Dirty flags track pending work. The layout declares no expressions reading the view
 * model, so the setter only stores it and executeBindings only clears the flags.
 */
package com.selravik.ikano.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreViewModel;

public class EmptyShopBagBindingImpl extends EmptyShopBagBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set so hasPendingBindings reports true before any pass. The
   * constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so the ten IDs take slots 1 to 10 and the array size passed
    // to mapBindings is 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fav_store_layout, 1);
    sViewsWithIds.put(R.id.fav_store, 2);
    sViewsWithIds.put(R.id.empty_layout, 3);
    sViewsWithIds.put(R.id.shoppingImage, 4);
    sViewsWithIds.put(R.id.bagStatus, 5);
    sViewsWithIds.put(R.id.bagInfo, 6);
    sViewsWithIds.put(R.id.enjoyVisit, 7);
    sViewsWithIds.put(R.id.llScanButton, 8);
    sViewsWithIds.put(R.id.scanButton, 9);
    sViewsWithIds.put(R.id.compose_view, 10);
  }

  public EmptyShopBagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private EmptyShopBagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each field is taken from the slot assigned in the static table. For example, bagInfo comes
    // from bindings[6] because R.id.bagInfo was put with 6.
    super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[5], (ComposeView) bindings[10], (ConstraintLayout) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[9], (ImageView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit set by invalidateAll. requestRebind then schedules executeBindings, which
        // clears it.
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
    // shoppingStoreViewModel is the only variable this binding accepts. Any other ID returns
    // false, so the caller can tell the value was not applied.
    if (BR.shoppingStoreViewModel == variableId) {
      setShoppingStoreViewModel((ShoppingBagStoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShoppingStoreViewModel(@Nullable ShoppingBagStoreViewModel ShoppingStoreViewModel) {
    // Only stores the model. No dirty bit is set and no rebind is requested, which is consistent
    // with executeBindings having no view to update.
    this.mShoppingStoreViewModel = ShoppingStoreViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent constructor received a local field count of 0, so no observable is registered and
    // no field change can trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
