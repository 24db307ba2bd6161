/*
 * Binds the in-queue information layout. It formats the place-in-queue text from the view model's
 * monitor ticket, hands the same view model to the nested in_queue_ticket binding and routes the
 * leave-queue click to the handler. State changes only set bits in mDirtyFlags under the object
 * lock and request a rebind; executeBindings then updates only the views whose mask matches. The
 * nested binding shares in the invalidation, the pending check, the lifecycle owner and each
 * binding pass, so both layouts stay in step.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.ui.InQueueTicketFragment;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public class InQueueInformationBindingImpl extends InQueueInformationBinding implements com.selravik.kompis.digitalticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers the in_queue_ticket layout as included in the root view (index 0), to be bound
        // at binding index 1 out of the four views.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"in_queue_ticket"},
            new int[] {1},
            new int[] {R.layout.in_queue_ticket});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final InQueueTicketBinding mboundView01;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public InQueueInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 root, 1 the included ticket binding, 2 the place-in-queue
        // text and 3 the leave button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InQueueInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (TextView) bindings[2]
            );
        this.leaveQueue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (InQueueTicketBinding) bindings[1];
        // Links the nested binding to this one, so rebinds of this binding can reach it.
        setContainedBinding(this.mboundView01);
        this.placeInQueue.setTag(null);
        setRootTag(root);
        // A single click wrapper with source id 1 forwards clicks to _internalCallbackOnClick on
        // this object.
        mCallback1 = new com.selravik.kompis.digitalticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate bit 0x8 alone; in executeBindings it is the only bit that
                // passes the 0x8 mask, so the click listener is attached only on such a full pass.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the nested ticket binding as well, so a full rebind refreshes both layouts.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the nested binding still has some, even if this binding has
        // none.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((InQueueTicketFragment.InQueueTicketFragmentHandler) variable);
        }
        else if (BR.activeTicket == variableId) {
            setActiveTicket((ActiveTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable InQueueTicketFragment.InQueueTicketFragmentHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings, so setting the handler updates no
            // view; the click reads mHandler when it happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setActiveTicket(@Nullable ActiveTicketViewModel ActiveTicket) {
        this.mActiveTicket = ActiveTicket;
        synchronized(this) {
            // 0x4 passes the 0xd mask, which recomputes the text, and the 0xc mask, which passes
            // the view model to the nested binding, but not the 0x8 mask, so the listener is left
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the nested binding so that its LiveData bindings follow the same
        // lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActiveTicketMonitorTicket((ObservableField<TicketMonitorEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActiveTicketMonitorTicket(ObservableField<TicketMonitorEntity> ActiveTicketMonitorTicket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A change to the monitor ticket field sets 0x1; that bit passes only the 0xd
                    // mask, so just the place text is recomputed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActiveTicketViewModel activeTicket = mActiveTicket;
        String placeInQueueText = null;

        if ((dirtyFlags & 0xdL) != 0) {
                // read activeTicket.monitorTicket
                ObservableField<TicketMonitorEntity> activeTicketMonitorTicket = null;
                // read activeTicket.monitorTicket.get()
                TicketMonitorEntity activeTicketMonitorTicketGet = null;

                if (activeTicket != null) {
                    activeTicketMonitorTicket = activeTicket.getMonitorTicket();
                }
                // Registers the monitor ticket field as local field 0; passing null drops the
                // listener on an earlier field.
                updateRegistration(0, activeTicketMonitorTicket);

                if (activeTicketMonitorTicket != null) {
                    activeTicketMonitorTicketGet = activeTicketMonitorTicket.get();
                }
                // read activeTicket.monitorTicket.get() != null ? @string/digital_ticket_your_place_in_queue(position) : null
                if (activeTicketMonitorTicketGet != null) {
                    // The position is formatted into the place-in-queue string resource; with no
                    // monitor ticket the text stays null and the view is cleared.
                    placeInQueueText = this.placeInQueue.getResources().getString(R.string.digital_ticket_your_place_in_queue, activeTicketMonitorTicketGet.getPosition());
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.leaveQueue.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView01.setActiveTicket(activeTicket);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.placeInQueue, placeInQueueText);
        }
        // Runs the nested binding's pending work after it has received the view model above,
        // within this same pass.
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        InQueueTicketFragment.InQueueTicketFragmentHandler handler = mHandler;
        // Reads mHandler into a local once, so a null handler makes the click do nothing and the
        // source id is not needed with a single callback.
        if (handler != null) {
            handler.leaveQueue();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activeTicket.monitorTicket
        flag 1 (0x2L): handler
        flag 2 (0x4L): activeTicket
        flag 3 (0x8L): null
    flag mapping end*/
}
