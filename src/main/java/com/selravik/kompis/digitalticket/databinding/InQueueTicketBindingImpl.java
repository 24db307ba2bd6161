/*
 * Binds an active ticket view model to the ticket layout: the ticket number text follows the
 * model's ticket observable, and the visibility of a second text view follows its
 * show-queue-position-reminder flag. Setting the model, or a change in either observable, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits, re-reads
 * only the parts whose bits are set, registers listeners on the current observables, then writes
 * to the views. Observable slot 0 belongs to the reminder flag and slot 1 to the ticket field, and
 * onFieldChange routes callbacks by that slot number.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class InQueueTicketBindingImpl extends InQueueTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; the image view and the header take indices 3 and 4 by id,
        // while indices 0 to 2 are the root, the ticket number and the reminder text, five slots
        // in all.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 3);
        sViewsWithIds.put(R.id.queueNumberHeader, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public InQueueTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InQueueTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve observable slots 0 and 1, which executeBindings uses in its
        // updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.ticketNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces both view updates, because the masks 0xd and 0xe in executeBindings
                // each include it.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.activeTicket == variableId) {
            setActiveTicket((com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket) {
        this.mActiveTicket = activeTicket;
        synchronized(this) {
            // 0x4 marks a new model; because it is in both masks, it refreshes the reminder
            // visibility and the ticket number and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the reminder ObservableBoolean and
        // 1 the ticket ObservableField; any other slot causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActiveTicketShowQueuePositionReminder((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeActiveTicketTicket((androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveTicketShowQueuePositionReminder(androidx.databinding.ObservableBoolean ActiveTicketShowQueuePositionReminder, int fieldId) {
        // Only a whole-object notification (BR._all) sets the flag; other field ids return false
        // and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActiveTicketTicket(androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketEntity> ActiveTicketTicket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean activeTicketShowQueuePositionReminder = null;
        java.lang.String activeTicketTicketTicketNumber = null;
        com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket = mActiveTicket;
        com.selravik.kompis.digitalticket.db.entity.TicketEntity activeTicketTicketGet = null;
        int activeTicketShowQueuePositionReminderViewVISIBLEViewINVISIBLE = 0;
        boolean activeTicketShowQueuePositionReminderGet = false;
        androidx.databinding.ObservableField<com.selravik.kompis.digitalticket.db.entity.TicketEntity> activeTicketTicket = null;

        // 0xf means any of the four bits is set; below, 0xd (reminder, new model, full refresh)
        // and 0xe (ticket, new model, full refresh) choose which half is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                if (activeTicket != null) {
                    // read activeTicket.showQueuePositionReminder()
                    activeTicketShowQueuePositionReminder = activeTicket.showQueuePositionReminder();
                }
                    // Runs even when the observable is null, so a null model, or a model without
                    // this observable, drops any listener still on the previous observable in slot
                    // 0.
                    updateRegistration(0, activeTicketShowQueuePositionReminder);


                if (activeTicketShowQueuePositionReminder != null) {
                    // read activeTicket.showQueuePositionReminder().get()
                    activeTicketShowQueuePositionReminderGet = activeTicketShowQueuePositionReminder.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (activeTicketShowQueuePositionReminderGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the reminder is visible only while it should be shown
                activeTicketShowQueuePositionReminderViewVISIBLEViewINVISIBLE = ((activeTicketShowQueuePositionReminderGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // For example, a change to the ticket alone leaves flags at 0x2: 0x2 & 0xd is 0, so
            // visibility is skipped, while 0x2 & 0xe is nonzero, so only the ticket number is
            // re-read.
            if ((dirtyFlags & 0xeL) != 0) {

                if (activeTicket != null) {
                    // read activeTicket.getTicket()
                    activeTicketTicket = activeTicket.getTicket();
                }
                    updateRegistration(1, activeTicketTicket);


                if (activeTicketTicket != null) {
                    // read activeTicket.getTicket().get()
                    activeTicketTicketGet = activeTicketTicket.get();
                }
                // A null model, a missing observable or an empty ticket field all leave the number
                // null, and that null is then written to the text view.
                if (activeTicketTicketGet != null) {


                    // read activeTicket.getTicket().get().getTicketNumber()
                    activeTicketTicketTicketNumber = activeTicketTicketGet.getTicketNumber();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model or a false flag this sets INVISIBLE, which hides the text but keeps
            // its space in the layout.
            this.mboundView2.setVisibility(activeTicketShowQueuePositionReminderViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketNumber, activeTicketTicketTicketNumber);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
