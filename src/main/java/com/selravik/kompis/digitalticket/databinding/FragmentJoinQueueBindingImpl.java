/*
 * Binds the join-queue layout to a QueueMarketViewModel, writing the market name, the opening
 * hours and a list initializer into three views. The setter and the two observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings clears those bits under the lock,
 * reads the model, re-registers observers on its entity and opening-hours fields, and updates only
 * the views whose masks match. The list initializer is read only when the model itself changes or
 * everything is invalidated.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

public class FragmentJoinQueueBindingImpl extends FragmentJoinQueueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // This layout has no includes.
    sIncludes = null;
    // Views found only by id fill slots 4 to 8. Tagged views fill slots 0 to 3: the root, the name
    // text, the opening hours and the list.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(R.id.collapsing_toolbar, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.openingTime, 7);
    sViewsWithIds.put(R.id.ticketImage, 8);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public FragmentJoinQueueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns nine slots, covering the tagged views plus the five id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentJoinQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for queueMarketEntity and 1 for openingHours, matching
    // onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.openingHours.setTag(null);
    this.recyclerView.setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding(root) finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x8 is inside every mask tested (0xf, 0xc, 0xd, 0xe), so a full invalidation
        // rewrites all three bound views.
        mDirtyFlags = 0x8L;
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
    // With no included bindings, only this binding's own flags decide whether work is pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.queueMarketModel == variableId) {
      setQueueMarketModel((QueueMarketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQueueMarketModel(@Nullable QueueMarketViewModel QueueMarketModel) {
    this.mQueueMarketModel = QueueMarketModel;
    synchronized(this) {
      // Flag 0x4 lies in masks 0xc, 0xd and 0xe, so a new model refreshes the name, the hours and
      // the initializer.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.queueMarketModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration. A true result asks the base class to
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeQueueMarketModelQueueMarketEntity((androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity>) object, fieldId);
      case 1 :
        return onChangeQueueMarketModelOpeningHours((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeQueueMarketModelQueueMarketEntity(androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity> QueueMarketModelQueueMarketEntity, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Only BR._all, sent when the field's value is set, counts. Flag 0x1 is tested only by
          // mask 0xd, so just the name text is redone.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeQueueMarketModelOpeningHours(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> QueueMarketModelOpeningHours, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Flag 0x2 is tested only by mask 0xe, so a new opening-hours value updates only that
          // text view.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets changes made during this pass set new bits and cause another
      // pass.
      mDirtyFlags = 0;
    }
    java.lang.String queueMarketModelQueueMarketEntityName = null;
    com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel queueMarketModel = mQueueMarketModel;
    androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity> queueMarketModelQueueMarketEntity = null;
    androidx.databinding.ObservableField<android.text.SpannableStringBuilder> queueMarketModelOpeningHours = null;
    RecyclerViewInitializer queueMarketModelInitializer = null;
    com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity queueMarketModelQueueMarketEntityGet = null;
    android.text.SpannableStringBuilder queueMarketModelOpeningHoursGet = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // The initializer is not observed. Replacing it inside the same model leaves the list
        // untouched until the model is set again or all is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

                if (queueMarketModel != null) {
                    // read queueMarketModel.initializer
                    queueMarketModelInitializer = queueMarketModel.getInitializer();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (queueMarketModel != null) {
                    // read queueMarketModel.queueMarketEntity
                    queueMarketModelQueueMarketEntity = queueMarketModel.getQueueMarketEntity();
                }
                // Re-points slot 0 at this model's entity field, or drops it when null, so an old
                // model's field stops triggering rebinds.
                updateRegistration(0, queueMarketModelQueueMarketEntity);


                if (queueMarketModelQueueMarketEntity != null) {
                    // read queueMarketModel.queueMarketEntity.get()
                    queueMarketModelQueueMarketEntityGet = queueMarketModelQueueMarketEntity.get();
                }


                // A null model, field or entity leaves the name null, which then clears the text
                // view.
                if (queueMarketModelQueueMarketEntityGet != null) {
                    // read queueMarketModel.queueMarketEntity.get().name
                    queueMarketModelQueueMarketEntityName = queueMarketModelQueueMarketEntityGet.getName();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (queueMarketModel != null) {
                    // read queueMarketModel.openingHours
                    queueMarketModelOpeningHours = queueMarketModel.getOpeningHours();
                }
                updateRegistration(1, queueMarketModelOpeningHours);


                if (queueMarketModelOpeningHours != null) {
                    // read queueMarketModel.openingHours.get()
                    queueMarketModelOpeningHoursGet = queueMarketModelOpeningHours.get();
                }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, queueMarketModelQueueMarketEntityName);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The builder is passed as a CharSequence, so its spans reach the TextView.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openingHours, queueMarketModelOpeningHoursGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The list's setup is left to the initializer on the model; a null model passes null here.
        com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.recyclerView, queueMarketModelInitializer);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): queueMarketModel.queueMarketEntity
      flag 1 (0x2L): queueMarketModel.openingHours
      flag 2 (0x4L): queueMarketModel
      flag 3 (0x8L): null
    flag mapping end*/
}
