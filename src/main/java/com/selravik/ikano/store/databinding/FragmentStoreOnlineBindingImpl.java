/*
 * Copies values from an OnlineAndStoreViewModel into the views: header text, info icon and tab bar
 * visibility, and the pager top margin. setOnlineStoreViewModel and the three LiveData change
 * handlers each OR a bit into mDirtyFlags. executeBindings takes a snapshot of those bits and
 * re-reads only the values whose bits are set. It re-registers the LiveData it reads in observer
 * slots 0 to 2 and applies the results through binding adapters. invalidateAll sets 0x10, which
 * lies inside every mask tested, so the first pass fills all four views.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

public class FragmentStoreOnlineBindingImpl extends FragmentStoreOnlineBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Only top_divider is found by id, in slot 5; slots 0 to 4 of the 6 are not listed here.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.top_divider, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentStoreOnlineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the bindings array length, indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentStoreOnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 local field slots, matching ids 0, 1 and 2 used in updateLiveDataRegistration and
    // onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (com.selravik.kompis.shoppinglist.cart.util.CustomTabBar) bindings[3]
        , (android.view.View) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]
        );
    this.header.setTag(null);
    this.ivInfoIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tabBar.setTag(null);
    this.vp.setTag(null);
    setRootTag(root);
    // Forces a first full pass so every view gets its initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies in each of the masks 0x18, 0x19, 0x1a and 0x1c, so every view is refreshed;
        // pending bits are overwritten but are covered by this.
        mDirtyFlags = 0x10L;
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
    // variableSet stays true only for onlineStoreViewModel; a value of the wrong type for that id
    // throws at the cast rather than returning false.
    boolean variableSet = true;
    // Only onlineStoreViewModel is handled. Other ids return false.
    if (BR.onlineStoreViewModel == variableId) {
      setOnlineStoreViewModel((com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnlineStoreViewModel(@Nullable com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreViewModel OnlineStoreViewModel) {
    this.mOnlineStoreViewModel = OnlineStoreViewModel;
    synchronized(this) {
      // Bit 0x8 is in all four view masks, so a new model re-reads the header and all three
      // LiveData, and moves the observers onto the new model's LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.onlineStoreViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration; true tells the base class to
    // schedule a rebind, and any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeOnlineStoreViewModelViewPagerTopMargin((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeOnlineStoreViewModelInfoIconVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeOnlineStoreViewModelTabBarVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeOnlineStoreViewModelViewPagerTopMargin(androidx.lifecycle.LiveData<java.lang.Integer> OnlineStoreViewModelViewPagerTopMargin, int fieldId) {
    // Only a change reported as BR._all counts; it sets bit 0x1, so only the pager margin is
    // re-read and re-applied.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOnlineStoreViewModelInfoIconVisibility(androidx.lifecycle.LiveData<java.lang.Integer> OnlineStoreViewModelInfoIconVisibility, int fieldId) {
    // Sets bit 0x2, selecting only the info icon visibility in executeBindings.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeOnlineStoreViewModelTabBarVisibility(androidx.lifecycle.LiveData<java.lang.Integer> OnlineStoreViewModelTabBarVisibility, int fieldId) {
    // Sets bit 0x4, selecting only the tab bar visibility in executeBindings.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; bits set during the pass survive for the next rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults stand when the model or a LiveData is null: 0 for the ints and null for the
    // header text.
    int onlineStoreViewModelViewPagerTopMarginGetValue = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> onlineStoreViewModelInfoIconVisibility = null;
    androidx.lifecycle.LiveData<java.lang.Integer> onlineStoreViewModelTabBarVisibility = null;
    java.lang.String onlineStoreViewModelSetHeader = null;
    java.lang.Integer onlineStoreViewModelViewPagerTopMarginGet = null;
    java.lang.Integer onlineStoreViewModelInfoIconVisibilityGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> onlineStoreViewModelViewPagerTopMargin = null;
    com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreViewModel onlineStoreViewModel = mOnlineStoreViewModel;
    java.lang.Integer onlineStoreViewModelTabBarVisibilityGetValue = null;
    int onlineStoreViewModelTabBarVisibilityGetValueInt = 0;
    int onlineStoreViewModelInfoIconVisibilityGetValueInt = 0;

    // 0x1f is the union of all five bits; if none is set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {



        // The header depends only on the model reference (0x8) or invalidateAll (0x10), not on any
        // LiveData, so LiveData changes never re-read it.
        if ((dirtyFlags & 0x18L) != 0) {
          // read onlineStoreViewModel.setHeader()
          onlineStoreViewModelSetHeader = (((onlineStoreViewModel) != null) ? (onlineStoreViewModel.setHeader()) : null);
        }
        // Taken on a model change, invalidateAll, or a viewPagerTopMargin change; for example,
        // dirtyFlags 0x1 passes 0x19 but fails 0x18, 0x1a and 0x1c, so only the margin updates.
        if ((dirtyFlags & 0x19L) != 0) {

            if (onlineStoreViewModel != null) {
              // read onlineStoreViewModel.getViewPagerTopMargin()
              onlineStoreViewModelViewPagerTopMargin = onlineStoreViewModel.getViewPagerTopMargin();
            }
            // Replaces whatever slot 0 observed before with this LiveData, or with nothing when it
            // is null, so changes from an old model stop arriving.
            updateLiveDataRegistration(0, onlineStoreViewModelViewPagerTopMargin);


            // A null LiveData or a null current value leaves the Integer null, and safeUnbox turns
            // that into 0, so the margin becomes 0 rather than throwing.
            if (onlineStoreViewModelViewPagerTopMargin != null) {
              // read onlineStoreViewModel.getViewPagerTopMargin().getValue()
              onlineStoreViewModelViewPagerTopMarginGet = onlineStoreViewModelViewPagerTopMargin.getValue();
            }


            // read safeUnbox(onlineStoreViewModel.getViewPagerTopMargin().getValue())
            onlineStoreViewModelViewPagerTopMarginGetValue = androidx.databinding.ViewDataBinding.safeUnbox(onlineStoreViewModelViewPagerTopMarginGet);
        }
        // Taken on a model change, invalidateAll, or an infoIconVisibility change (0x2).
        if ((dirtyFlags & 0x1aL) != 0) {

            if (onlineStoreViewModel != null) {
              // read onlineStoreViewModel.getInfoIconVisibility()
              onlineStoreViewModelInfoIconVisibility = onlineStoreViewModel.getInfoIconVisibility();
            }
            // Slot 1 routes later changes to onChangeOnlineStoreViewModelInfoIconVisibility.
            updateLiveDataRegistration(1, onlineStoreViewModelInfoIconVisibility);


            if (onlineStoreViewModelInfoIconVisibility != null) {
              // read onlineStoreViewModel.getInfoIconVisibility().getValue()
              onlineStoreViewModelInfoIconVisibilityGetValue = onlineStoreViewModelInfoIconVisibility.getValue();
            }


            // read safeUnbox(onlineStoreViewModel.getInfoIconVisibility().getValue())
            onlineStoreViewModelInfoIconVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(onlineStoreViewModelInfoIconVisibilityGetValue);
        }
        // Taken on a model change, invalidateAll, or a tabBarVisibility change (0x4).
        if ((dirtyFlags & 0x1cL) != 0) {

            if (onlineStoreViewModel != null) {
              // read onlineStoreViewModel.getTabBarVisibility()
              onlineStoreViewModelTabBarVisibility = onlineStoreViewModel.getTabBarVisibility();
            }
            // Slot 2 routes later changes to onChangeOnlineStoreViewModelTabBarVisibility.
            updateLiveDataRegistration(2, onlineStoreViewModelTabBarVisibility);


            // As with the margin, a missing value reaches the adapter as 0, the same int as
            // View.VISIBLE.
            if (onlineStoreViewModelTabBarVisibility != null) {
              // read onlineStoreViewModel.getTabBarVisibility().getValue()
              onlineStoreViewModelTabBarVisibilityGetValue = onlineStoreViewModelTabBarVisibility.getValue();
            }


            // read safeUnbox(onlineStoreViewModel.getTabBarVisibility().getValue())
            onlineStoreViewModelTabBarVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(onlineStoreViewModelTabBarVisibilityGetValue);
        }
    }
    // Each setter runs under the same mask that read its value above, so it never applies a
    // default in place of an unread value; views whose bits are clear keep their last state.
    if ((dirtyFlags & 0x18L) != 0) {

      // With no model the header is set to null text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, onlineStoreViewModelSetHeader);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // Passes the unboxed int; the adapter decides how it maps to visibility.
      com.selravik.kompis.scanGo.BindingAdaptersScanGo.setVisibilityCustom(this.ivInfoIcon, onlineStoreViewModelInfoIconVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // Same rule for the tab bar, driven by bit 0x4 instead of 0x2.
      com.selravik.kompis.scanGo.BindingAdaptersScanGo.setVisibilityCustom(this.tabBar, onlineStoreViewModelTabBarVisibilityGetValueInt);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Runs last; margin 0 is applied when the model or its value is missing.
      com.selravik.kompis.scanGo.BindingAdaptersScanGo.setTopMargin(this.vp, onlineStoreViewModelViewPagerTopMarginGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onlineStoreViewModel.viewPagerTopMargin
      flag 1 (0x2L): onlineStoreViewModel.infoIconVisibility
      flag 2 (0x4L): onlineStoreViewModel.tabBarVisibility
      flag 3 (0x8L): onlineStoreViewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
