/*
 * Connects a check box row to a SuperSignUpCheckBoxViewModel through a bitmask of pending work:
 * bit 0x1 marks a new or changed model, and bit 0x2 marks a full invalidate. setModel, and every
 * change report from the registered model, set 0x1. executeBindings takes and clears the mask,
 * reads the title, checked state and error, and writes them into the views. The checked-change
 * listener is installed only on a full invalidate and writes taps back into the model, so the box
 * and the model's checked state stay equal in both directions.
 */
package com.selravik.kompis.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.BR;

/**
 * Shows a check box with the model's title and error, kept in step with the model's checked state
 * both ways.
 */
public class SuperSignUpCheckBoxBindingImpl extends SuperSignUpCheckBoxBinding {

    /**
     * Null tables mean mapBindings works from the tagged views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the box is toggled and copies its checked state into the model; with no model
        // bound, the change stays only in the view.
        @Override
        public void onChange() {
            // Inverse of model
            //         is model.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // model
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel model = mModel;

            if ((model) != (null)) {

                model.setChecked(callbackArg_0);
            }
        }
    };

    public SuperSignUpCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 mapped views are the root LinearLayout at index 0, the check box at 1 and the
        // error text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SuperSignUpCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the model.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to let mapBindings find the views, so they are cleared; setRootTag
        // ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.error.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x2, which alone makes the next pass install the listener and re-read
                // the model.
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
        // Any id other than the model returns false, meaning this layout ignores it.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel Model) {
        // Slot 0 now follows the new model, so a replaced model stops triggering rebinds.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Every property change counts, whatever the fieldId; returning true makes the base class
     * schedule a rebind.
     */
    private boolean onChangeModel(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel Model, int fieldId) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock, so a change that arrives during this pass sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableString modelTitle = null;
        boolean modelChecked = false;
        java.lang.String modelError = null;
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel model = mModel;

        // With a null model the defaults stay in place: no title, unchecked, and no error text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.checked
                    modelChecked = model.isChecked();
                    // read model.error
                    modelError = model.getError();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, modelTitle);
            // The adapter changes the box only when the value differs, so a tap that comes back
            // from the model does not fire the listener a second time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, modelChecked);
            // error is a plain TextView, so the model's message is shown as ordinary text, and
            // null empties it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.error, modelError);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
