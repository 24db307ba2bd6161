/*
 * Implements the no-internet binding by locating the root LinearLayout and an included
 * in_queue_ticket layout, then passing the active ticket model down to that included binding.
 * setActiveTicket and invalidateAll record bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears those bits under the object lock and forwards the model only
 * when a bit is set. The lifecycle owner, the pending-binding check and full invalidation are all
 * passed on to the included binding so the two stay in step.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class InQueueNoInternetInformationBindingImpl extends InQueueNoInternetInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot table for five views: index 0, the root, includes in_queue_ticket at index 1, and
        // the three text views found by id take indices 2 to 4, matching the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"in_queue_ticket"},
            new int[] {1},
            new int[] {R.layout.in_queue_ticket});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lostConnectionTitle, 2);
        sViewsWithIds.put(R.id.lostConnectionMessage, 3);
        sViewsWithIds.put(R.id.noInternetTile, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.selravik.kompis.digitalticket.databinding.InQueueTicketBinding mboundView0;
    /**
     * Bit 0x1 marks a new active ticket and bit 0x2 a full refresh; the constructor's
     * invalidateAll replaces this starting value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public InQueueNoInternetInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InQueueNoInternetInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (com.selravik.kompis.digitalticket.databinding.InQueueTicketBinding) bindings[1];
        // Registers the included binding as contained in this one, so that it follows this
        // binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts too, so a refresh is reported even when this
        // object's own flags are clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket = mActiveTicket;

        // The mask 0x3 covers both bits, so the model reaches the included binding after
        // setActiveTicket or invalidateAll; for example, flags 0x2 from the constructor pass a
        // still-null model down.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setActiveTicket(activeTicket);
        }
        // Executes the included binding's pending bindings as part of this pass.
        executeBindingsOn(mboundView0);
    }
}
