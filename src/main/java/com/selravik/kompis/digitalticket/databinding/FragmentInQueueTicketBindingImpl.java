/*
 * Binds the in-queue ticket layout to a handler and an active-ticket view model, and forwards them
 * to two included layouts that are shown one at a time. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock, reads the view model, re-registers observers on its monitor ticket and error flag, and
 * then pushes visibility, variables and the toolbar title. The included bindings are invalidated
 * with this one and executed at the end of each pass, so their pending state counts as this
 * binding's pending state.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.kompis.digitalticket.BR;

public class FragmentInQueueTicketBindingImpl extends FragmentInQueueTicketBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are four bound slots: the root LinearLayout at 0, the toolbar at 1, and the two
    // includes at 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both includes hang off the root view at index 0 and fill slots 2 and 3 with binding objects
    // rather than plain views.
    sIncludes.setIncludes(0, 
            new String[] {"in_queue_information", "in_queue_no_internet_information"},
            new int[] {2, 3},
            new int[] { com.selravik.kompis.digitalticket.R.layout.in_queue_information,
                com.selravik.kompis.digitalticket.R.layout.in_queue_no_internet_information});
    // No views are mapped by id alone, so mapBindings fills only the tagged views and the
    // includes.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.selravik.kompis.digitalticket.databinding.InQueueInformationBinding mboundView01;
  @NonNull
  private final com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBinding mboundView02;

  public FragmentInQueueTicketBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree once and returns a four-slot array indexed as sIncludes
    // describes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentInQueueTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for activeTicket.monitorTicket and 1 for showGeneralError,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.mboundView0.setTag(null);
    this.mboundView01 = (com.selravik.kompis.digitalticket.databinding.InQueueInformationBinding) bindings[2];
    setContainedBinding(this.mboundView01);
    this.mboundView02 = (com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBinding) bindings[3];
    setContainedBinding(this.mboundView02);
    this.toolbar.setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding(root) can find it later.
    setRootTag(root);
    // Marks everything dirty so the first pass writes every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x10 falls inside every mask executeBindings tests (0x1b, 0x19, 0x1a, 0x18, 0x14),
        // so this one bit reruns every branch even though the assignment drops the other bits.
        mDirtyFlags = 0x10L;
    }
    // The includes are invalidated too, so their own variables are rebound on the next pass.
    mboundView01.invalidateAll();
    mboundView02.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The includes' pending work counts here because this binding executes them in its own pass.
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    if (mboundView02.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // An unknown id leaves all state untouched and returns false.
    if (BR.handler == variableId) {
      setHandler((com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler) variable);
    }
    else if (BR.activeTicket == variableId) {
      setActiveTicket((com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // Flag 0x4 appears only in mask 0x14, so a new handler is passed to the first include and
      // nothing else is recomputed.
      mDirtyFlags |= 0x4L;
    }
    // This notifies observers of the bindable property, while requestRebind only schedules
    // executeBindings rather than running it now.
    notifyPropertyChanged(BR.handler);
    super.requestRebind();
  }
  @Override
  public void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel ActiveTicket) {
    this.mActiveTicket = ActiveTicket;
    synchronized(this) {
      // Flag 0x8 is in masks 0x19, 0x1a and 0x18. A new view model therefore re-reads the monitor
      // ticket and the error flag, and is handed to both includes.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.activeTicket);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The includes get the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
    mboundView02.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration. A true result makes the base
    // class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeActiveTicketMonitorTicket((androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity>) object, fieldId);
      case 1 :
        return onChangeActiveTicketShowGeneralError((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeActiveTicketMonitorTicket(androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity> ActiveTicketMonitorTicket, int fieldId) {
    // Only BR._all counts, the id these observables report when their value is set; any other
    // field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          // Flag 0x1 is tested only by masks 0x1b and 0x19, so a new monitor ticket recomputes
          // just the toolbar title.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeActiveTicketShowGeneralError(androidx.databinding.ObservableBoolean ActiveTicketShowGeneralError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          // Flag 0x2 is tested only by masks 0x1b and 0x1a, so a new error value recomputes just
          // the two include visibilities.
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
      // The flags are read and cleared under the lock, so a change during this pass sets fresh
      // bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String activeTicketMonitorTicketCurrentServiceName = null;
    // The fields are read once, so the whole pass works from one snapshot even if a setter runs
    // meanwhile.
    com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler handler = mHandler;
    com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket = mActiveTicket;
    androidx.databinding.ObservableBoolean activeTicketShowGeneralError = null;
    androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity> activeTicketMonitorTicket = null;
    boolean activeTicketShowGeneralErrorGet = false;
    int activeTicketShowGeneralErrorViewInQueueGONEViewInQueueVISIBLE = 0;
    int activeTicketShowGeneralErrorViewNoInternetVISIBLEViewNoInternetGONE = 0;
    com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity activeTicketMonitorTicketGet = null;

    // Mask 0x1b covers flags 0, 1, 3 and 4, so a handler-only change (0x4) skips every view-model
    // read.
    if ((dirtyFlags & 0x1bL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

            if (activeTicket != null) {
                // read activeTicket.monitorTicket
                activeTicketMonitorTicket = activeTicket.getMonitorTicket();
            }
            // This re-points slot 0 at the current field, or drops it when the field is null.
            // Swapping the view model therefore stops listening to the old model's field.
            updateRegistration(0, activeTicketMonitorTicket);


            if (activeTicketMonitorTicket != null) {
                // read activeTicket.monitorTicket.get()
                activeTicketMonitorTicketGet = activeTicketMonitorTicket.get();
            }


            // If the model, the field or its value is null, the title stays null.
            if (activeTicketMonitorTicketGet != null) {
                // read activeTicket.monitorTicket.get().currentServiceName
                activeTicketMonitorTicketCurrentServiceName = activeTicketMonitorTicketGet.getCurrentServiceName();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (activeTicket != null) {
                    // read activeTicket.showGeneralError
                    activeTicketShowGeneralError = activeTicket.getShowGeneralError();
                }
                // As with slot 0, slot 1 now tracks this view model's error flag, or nothing when
                // it is null.
                updateRegistration(1, activeTicketShowGeneralError);


                if (activeTicketShowGeneralError != null) {
                    // read activeTicket.showGeneralError.get()
                    activeTicketShowGeneralErrorGet = activeTicketShowGeneralError.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(activeTicketShowGeneralErrorGet) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }


                // read activeTicket.showGeneralError.get() ? View.GONE : View.VISIBLE
                activeTicketShowGeneralErrorViewInQueueGONEViewInQueueVISIBLE = ((activeTicketShowGeneralErrorGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read activeTicket.showGeneralError.get() ? View.VISIBLE : View.GONE
                activeTicketShowGeneralErrorViewNoInternetVISIBLEViewNoInternetGONE = ((activeTicketShowGeneralErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // For example, error true gives the first include GONE and the second VISIBLE; false gives the
    // reverse, so exactly one is shown.
    if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView01.getRoot().setVisibility(activeTicketShowGeneralErrorViewInQueueGONEViewInQueueVISIBLE);
            this.mboundView02.getRoot().setVisibility(activeTicketShowGeneralErrorViewNoInternetVISIBLEViewNoInternetGONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {

            // Both includes receive the same view model, but only on model or full invalidation.
            this.mboundView01.setActiveTicket(activeTicket);
            this.mboundView02.setActiveTicket(activeTicket);
    }
    if ((dirtyFlags & 0x14L) != 0) {

            // Only the first include takes the handler.
            this.mboundView01.setHandler(handler);
    }
    if ((dirtyFlags & 0x19L) != 0) {

            this.toolbar.setTitle(activeTicketMonitorTicketCurrentServiceName);
    }
    // The includes run their pending bindings last, after they have received this pass's new
    // variables.
    executeBindingsOn(mboundView01);
    executeBindingsOn(mboundView02);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activeTicket.monitorTicket
      flag 1 (0x2L): activeTicket.showGeneralError
      flag 2 (0x4L): handler
      flag 3 (0x8L): activeTicket
      flag 4 (0x10L): null
    flag mapping end*/
}
