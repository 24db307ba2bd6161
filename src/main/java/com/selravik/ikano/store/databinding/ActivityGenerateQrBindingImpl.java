/*
 * Turns the inflated Generate-QR screen into a binding. The static id table tells mapBindings
 * which array slot each view gets. The private constructor hands slots 1 to 12 to the base class
 * and keeps slot 0 as the root. The viewModel setter stores its value and sets dirty flag 0x1, and
 * invalidateAll sets 0x2; either one makes requestRebind schedule executeBindings. executeBindings
 * reads and clears the flags but writes no view, so hasPendingBindings turns false only after that
 * pass has run.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;

/**
 * The viewModel variable is only kept; the activity writes the views itself, so executeBindings has
 * nothing to write.
 */
public class ActivityGenerateQrBindingImpl extends ActivityGenerateQrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot in the bindings array where the view with that id lands. Slot 0
        // is taken by the root, so the numbers run 1 to 12 and the size passed to mapBindings is
        // 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.item_count, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.payment_instructions, 7);
        sViewsWithIds.put(R.id.qr_code_image, 8);
        sViewsWithIds.put(R.id.scan_instruction, 9);
        sViewsWithIds.put(R.id.toolbarTitle, 10);
        sViewsWithIds.put(R.id.top_app_bar, 11);
        sViewsWithIds.put(R.id.tv_subtotal, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityGenerateQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-slot array. It has to be
        // computed inside this this(...) call, because Java requires the super call to come first
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGenerateQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none, no observable is ever watched.
        // Slots 1 to 12 are cast in the order of the base constructor's parameters, so a change to
        // the id table needs the same change here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.selravik.kompis.base.ui.RichProgressAnimation) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping. setRootTag then tags the root with this
        // binding, so a later bind or getBinding on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them in. At this point the field still
                // holds all ones from its initializer, and 0x2 is the invalidation flag.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object passed under BR.viewModel is of
            // another type.
            setViewModel((com.selravik.kompis.scanGo.viewmodel.GenerateQRCodeViewModel) variable);
        }
        else {
            // Any other id is reported as not set, so the caller learns the variable does not
            // belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.kompis.scanGo.viewmodel.GenerateQRCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any invalidation bit already waiting for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running after this point sets its bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
