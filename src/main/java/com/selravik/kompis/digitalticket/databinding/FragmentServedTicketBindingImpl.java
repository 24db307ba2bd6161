/*
 * Binds an ActiveTicketViewModel to the served-ticket layout, putting the ticket's number in the
 * text view and its service name in the toolbar title. Setters and field changes only set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes and
 * clears those bits and updates the views. The view model's ticket ObservableField is registered
 * as local field 0 on each pass, so a later set on it returns through onFieldChange and marks the
 * ticket bit.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public class FragmentServedTicketBindingImpl extends FragmentServedTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id lookup table, each bound view is located through its
        // binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentServedTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into an array; going by the casts below,
        // index 0 is the root layout, 1 is the toolbar and 2 is the ticket number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentServedTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, which the ticket field of the
        // view model occupies.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketNumber.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first binding pass fills the views even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the initial all-ones value; the lone 0x4
                // bit still passes the 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Any other variable id leaves the binding untouched and returns false, which tells the
        // caller this layout has no such variable.
        if (BR.activeTicket == variableId) {
            setActiveTicket((ActiveTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActiveTicket(@Nullable ActiveTicketViewModel ActiveTicket) {
        this.mActiveTicket = ActiveTicket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the binding's own activeTicket property before the views are
        // rebound.
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActiveTicketTicket((ObservableField<TicketEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveTicketTicket(ObservableField<TicketEntity> ActiveTicketTicket, int fieldId) {
        // Setting an ObservableField notifies with BR._all, so only that marks the ticket bit; any
        // other id returns false and schedules no rebind.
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
            // The bits are read and cleared in one locked step, so a change that arrives during
            // this pass sets them again and earns another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveTicketViewModel activeTicket = mActiveTicket;
        String activeTicketTicketTicketNumber = null;
        String activeTicketTicketServiceName = null;

        // The mask 0x7 covers all three flags; for example, setActiveTicket sets 0x2, and 0x2 &
        // 0x7 = 2 is nonzero, so the ticket is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                // read activeTicket.ticket
                ObservableField<TicketEntity> activeTicketTicket = null;
                // read activeTicket.ticket.get()
                TicketEntity activeTicketTicketGet = null;

                if (activeTicket != null) {
                    activeTicketTicket = activeTicket.getTicket();
                }
                // Registering null when there is no view model drops the listener on any earlier
                // ticket field, so the old field's changes stop arriving.
                updateRegistration(0, activeTicketTicket);

                if (activeTicketTicket != null) {
                    activeTicketTicketGet = activeTicketTicket.get();
                }
                // With no view model or no ticket, both strings stay null and the text and the
                // title are cleared.
                if (activeTicketTicketGet != null) {
                    activeTicketTicketTicketNumber = activeTicketTicketGet.getTicketNumber();
                    activeTicketTicketServiceName = activeTicketTicketGet.getServiceName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.ticketNumber, activeTicketTicketTicketNumber);
            this.toolbar.setTitle(activeTicketTicketServiceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeTicket.ticket
        flag 1 (0x2L): activeTicket
        flag 2 (0x4L): null
    flag mapping end*/
}
