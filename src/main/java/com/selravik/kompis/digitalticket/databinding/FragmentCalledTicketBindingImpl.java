/*
 * Concrete binding for the called-ticket screen: it takes the views out of the inflated layout,
 * keeps a set of dirty bits, and on each rebind copies text from the ActiveTicketViewModel into
 * the views. Setting the view model marks bit 0x8. A change in one of its three observable fields
 * (monitor ticket, called title, ticket) marks bit 0x1, 0x2 or 0x4 through onFieldChange.
 * executeBindings then refreshes only the views whose mask shares a bit with the collected flags.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public class FragmentCalledTicketBindingImpl extends FragmentCalledTicketBinding  {

    /**
     * There are no included layouts; sViewsWithIds maps the three views that only need an id to
     * binding slots 5 to 7, and executeBindings never writes to them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.digitalTicketCalledImage, 5);
        sViewsWithIds.put(R.id.digitalTicketCalledTicket, 6);
        sViewsWithIds.put(R.id.queueNumberHeader, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public FragmentCalledTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 5 to 7 come from sViewsWithIds, while 0 to 4 hold the root, the toolbar,
        // two unnamed text views and the ticket number, as the casts in the next constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCalledTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field listener slots, matching the ids 0 to 2 that
        // executeBindings passes to updateRegistration.
        super(bindingComponent, root, 3
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ticketNumber.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views show the view model's values before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone shares a bit with every mask in
                // executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // activeTicket is the only variable here; false tells the caller the id is unknown to this
        // layout.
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
            // 0x8 is in all three masks, so a new view model rebinds every view and re-registers
            // all three field listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the monitor ticket, 1 the
        // called title and 2 the ticket.
        switch (localFieldId) {
            case 0 :
                return onChangeActiveTicketMonitorTicket((ObservableField<TicketMonitorEntity>) object, fieldId);
            case 1 :
                return onChangeActiveTicketCalledTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeActiveTicketTicket((ObservableField<TicketEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveTicketMonitorTicket(ObservableField<TicketMonitorEntity> ActiveTicketMonitorTicket, int fieldId) {
        // Only a change to the whole field (BR._all) marks the bit; returning true lets the base
        // class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActiveTicketCalledTitle(ObservableField<String> ActiveTicketCalledTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActiveTicketTicket(ObservableField<TicketEntity> ActiveTicketTicket, int fieldId) {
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
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that lands while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String activeTicketMonitorTicketCurrentServiceName = null;
        ActiveTicketViewModel activeTicket = mActiveTicket;
        String activeTicketTicketTicketNumber = null;
        String activeTicketMonitorTicketServicePointName = null;
        String activeTicketCalledTitleGet = null;

        // 0x1f covers every bit; nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10 | 0x8 | 0x1: a full invalidate, a new view model or a monitor ticket
            // change. For example, a called title change sets only 0x2, which fails this test and
            // the 0x1c test, so only mboundView2 is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                // read activeTicket.monitorTicket
                ObservableField<TicketMonitorEntity> activeTicketMonitorTicket = null;
                // read activeTicket.monitorTicket.get()
                TicketMonitorEntity activeTicketMonitorTicketGet = null;

                if (activeTicket != null) {
                    activeTicketMonitorTicket = activeTicket.getMonitorTicket();
                }
                // Called even when the field is null, so slot 0 always follows the current view
                // model rather than an old one.
                updateRegistration(0, activeTicketMonitorTicket);

                if (activeTicketMonitorTicket != null) {
                    activeTicketMonitorTicketGet = activeTicketMonitorTicket.get();
                }
                // With no monitor ticket both names stay null, and the service point text and
                // toolbar title below are set to null.
                if (activeTicketMonitorTicketGet != null) {
                    activeTicketMonitorTicketServicePointName = activeTicketMonitorTicketGet.getServicePointName();
                    activeTicketMonitorTicketCurrentServiceName = activeTicketMonitorTicketGet.getCurrentServiceName();
                }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the called title group.
            if ((dirtyFlags & 0x1aL) != 0) {
                // read activeTicket.calledTitle
                ObservableField<String> activeTicketCalledTitle = null;

                if (activeTicket != null) {
                    activeTicketCalledTitle = activeTicket.getCalledTitle();
                }
                updateRegistration(1, activeTicketCalledTitle);

                if (activeTicketCalledTitle != null) {
                    activeTicketCalledTitleGet = activeTicketCalledTitle.get();
                }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the ticket group.
            if ((dirtyFlags & 0x1cL) != 0) {
                // read activeTicket.ticket
                ObservableField<TicketEntity> activeTicketTicket = null;
                // read activeTicket.ticket.get()
                TicketEntity activeTicketTicketGet = null;

                if (activeTicket != null) {
                    activeTicketTicket = activeTicket.getTicket();
                }
                updateRegistration(2, activeTicketTicket);

                if (activeTicketTicket != null) {
                    activeTicketTicketGet = activeTicketTicket.get();
                }
                if (activeTicketTicketGet != null) {
                    activeTicketTicketTicketNumber = activeTicketTicketGet.getTicketNumber();
                }
            }
        }
        // The writes reuse the same masks as the reads, so each view is written only when its
        // value was read above in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, activeTicketCalledTitleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, activeTicketMonitorTicketServicePointName);
            // The current service name goes to the toolbar title rather than to a text view, under
            // the same mask as the service point text.
            this.toolbar.setTitle(activeTicketMonitorTicketCurrentServiceName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.ticketNumber, activeTicketTicketTicketNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeTicket.monitorTicket
        flag 1 (0x2L): activeTicket.calledTitle
        flag 2 (0x4L): activeTicket.ticket
        flag 3 (0x8L): activeTicket
        flag 4 (0x10L): null
    flag mapping end*/
}
