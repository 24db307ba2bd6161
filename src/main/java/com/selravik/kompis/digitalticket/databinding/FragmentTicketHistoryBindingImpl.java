/*
 * Binds a TicketHistoryViewModel to the ticket-history layout by passing the view model's
 * RecyclerViewInitializer to the recycler view. Only setting the view model or invalidating marks
 * mDirtyFlags. executeBindings takes and clears those flags and applies the initializer through
 * RecyclerViewBindings. Nothing inside the view model is observed, so replacing its initializer
 * later does not rebind on its own.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel;

public class FragmentTicketHistoryBindingImpl extends FragmentTicketHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar is found by its view id at binding index 2 rather than by a binding tag; the
        // root layout and the recycler view are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentTicketHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three views arrive as index 0 root, 1 recycler view and 2 toolbar, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTicketHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (Toolbar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views are cleared; the toolbar, found by id, is left as it is.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the invalidate bit 0x2, which passes
                // the 0x3 mask in executeBindings.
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
        // Returns false for any variable other than ticketHistory.
        if (BR.ticketHistory == variableId) {
            setTicketHistory((TicketHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicketHistory(@Nullable TicketHistoryViewModel TicketHistory) {
        this.mTicketHistory = TicketHistory;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; 0x1 & 0x3 is nonzero, so the next pass
            // reapplies the initializer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticketHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter call during the pass
            // sets them again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketHistoryViewModel ticketHistory = mTicketHistory;
        RecyclerViewInitializer ticketHistoryInitializer = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model the initializer stays null, and null is what gets passed
                // to the recycler view.
                if (ticketHistory != null) {
                    // read ticketHistory.initializer
                    ticketHistoryInitializer = ticketHistory.getInitializer();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The view binding flag and the invalidate flag lead to the same single call.
            RecyclerViewBindings.setInitializer(this.recyclerView, ticketHistoryInitializer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticketHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
