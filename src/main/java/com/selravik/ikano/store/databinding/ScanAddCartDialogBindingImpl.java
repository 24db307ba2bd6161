/*
 * Concrete binding for the add-to-cart dialog. The constructor collects the layout's views into an
 * array keyed by the id table, passes them to the base class, and marks everything invalid. A
 * dirty-flag word tracks pending work: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.scanGo.AddToCartViewModel;

public class ScanAddCartDialogBindingImpl extends ScanAddCartDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ten
        // ids plus the root need the 11 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topView, 1);
        sViewsWithIds.put(R.id.space, 2);
        sViewsWithIds.put(R.id.clProductInfo, 3);
        sViewsWithIds.put(R.id.tvPrice, 4);
        sViewsWithIds.put(R.id.tvInfo, 5);
        sViewsWithIds.put(R.id.tvInfoDep, 6);
        sViewsWithIds.put(R.id.btnItemPicked, 7);
        sViewsWithIds.put(R.id.ivPlus, 8);
        sViewsWithIds.put(R.id.ivMinus, 9);
        sViewsWithIds.put(R.id.btnAdd, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ScanAddCartDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScanAddCartDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields, and each view is read from its slot in the table
        // above, for example btnAdd from slot 10 and topView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been read, after which setRootTag links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones starting flag with 0x2L
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written and read under the instance lock, so hasPendingBindings and
        // executeBindings see the same value.
        synchronized(this) {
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
        // Returns true only for the addToCartViewModel id, and any other id is ignored with false.
        // A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // binding id of the addToCartViewModel variable
        if (BR.addToCartViewModel == variableId) {
            setAddToCartViewModel((com.selravik.kompis.scanGo.AddToCartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddToCartViewModel(@Nullable AddToCartViewModel AddToCartViewModel) {
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mAddToCartViewModel = AddToCartViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied to the views, and clearing the flags makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to observe, so no change ever leads
        // to a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
