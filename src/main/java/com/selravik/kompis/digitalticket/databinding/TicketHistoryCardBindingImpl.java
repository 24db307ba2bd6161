/*
 * Copies three values from the ticket model into text views and redraws only the ones that
 * changed. Pending work is kept as bits in mDirtyFlags: 0x1 marks a replaced model, 0x2 the ticket
 * number, 0x4 the service name, 0x8 the expired-time text and 0x10 a full rebind. setTicket and
 * onChangeTicket set bits and request a rebind. executeBindings later takes a snapshot of the
 * mask, clears it, and updates only the views whose bits are set. Methods read and write the mask
 * only inside synchronized(this).
 */
package com.selravik.kompis.digitalticket.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class TicketHistoryCardBindingImpl extends TicketHistoryCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no binding expression, mapped to their slot in the bindings array:
    // line goes to slot 4 and queueNumberTextView to slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line, 4);
    sViewsWithIds.put(R.id.queueNumberTextView, 5);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public TicketHistoryCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and fills a 6-slot array: slots 0–3 for tagged views and
    // slots 4–5 for the id views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private TicketHistoryCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The layout fixes the slot order: 3 is the expired text, 4 the line frame, 5 the queue
    // number, 2 the service name and 1 the ticket text. The count of 1 is the single observable
    // slot, the ticket.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the marker tags mapBindings relied on. setRootTag then stores this binding on the
    // root view.
    this.expiredTextView.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.serviceNameTextView.setTag(null);
    this.ticketText.setTag(null);
    setRootTag(root);
    // Forces a first full bind with whatever model is set, which is none at this point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No setter uses 0x10, but each view test in executeBindings (0x19, 0x15, 0x13) includes
        // it, so all three texts are rewritten.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero means setTicket, a model change or invalidateAll has queued work that
        // executeBindings has not consumed yet.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.ticket is recognised; any other id returns false and leaves the binding untouched. A
    // non-null object of the wrong type throws ClassCastException at the cast.
    if (BR.ticket == variableId) {
      setTicket((com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel Ticket) {
    // Moves observation in slot 0 to the new model, which may be null, so later property changes
    // on it reach onFieldChange.
    updateRegistration(0, Ticket);
    this.mTicket = Ticket;
    synchronized(this) {
      // Bit 0x1 is part of all three view masks, so replacing the model refreshes every text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.ticket);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Local field 0 is the only registered observable, the ticket given to setTicket.
    switch (localFieldId) {
      case 0 :
        return onChangeTicket((com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTicket(com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel Ticket, int fieldId) {
    // BR._all means every property may have changed and is treated like a new model (0x1). Each
    // named property sets only its own bit; for example, a serviceName change sets 0x4 and only
    // serviceNameTextView is redrawn. Returning true asks the base class to rebind, and an unknown
    // property returns false and is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.ticketNumber) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.serviceName) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.expiredTimeText) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a change reported while the views update sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ticketTicketNumber = null;
    com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel ticket = mTicket;
    java.lang.CharSequence ticketServiceName = null;
    SpannableStringBuilder ticketExpiredTimeText = null;

    // 0x1f is the union of all five bits; if none is set, nothing is read from the model.
    if ((dirtyFlags & 0x1fL) != 0) {



        if (((dirtyFlags & 0x13L) != 0)) {

                // A null model leaves each value null, so the matching view is given null text
                // rather than keeping its old value.
                if (ticket != null) {
                    // read ticket.ticketNumber
                    ticketTicketNumber = ticket.getTicketNumber();
                }
        }
        if (((dirtyFlags & 0x19L) != 0)) {

                if (ticket != null) {
                    // read ticket.expiredTimeText
                    ticketExpiredTimeText = ticket.getExpiredTimeText();
                }
        }
        if (((dirtyFlags & 0x15L) != 0)) {

                if (ticket != null) {
                    // read ticket.serviceName
                    ticketServiceName = ticket.getServiceName();
                }
        }
    }
    // Example: if only expiredTimeText changed, the snapshot is 0x8. 0x8 & 0x19 is non-zero, while
    // 0x8 & 0x15 and 0x8 & 0x13 are zero, so only expiredTextView is touched.
    if ((dirtyFlags & 0x19L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiredTextView, ticketExpiredTimeText);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceNameTextView, ticketServiceName);
    }
    if ((dirtyFlags & 0x13L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketText, ticketTicketNumber);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
