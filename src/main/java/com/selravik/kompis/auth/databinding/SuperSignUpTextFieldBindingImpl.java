/*
 * Connects a text field row to a SuperSignUpTextFieldViewModel through a bitmask of pending work:
 * bit 0x1 marks a new or changed model, and bit 0x2 marks a full invalidate. setModel, and every
 * change report from the registered model, set 0x1. executeBindings takes and clears the mask and
 * reads six model properties. On 0x2 only, it installs one text watcher per edit text. It then
 * pushes the hint, error, input type, both values and the visibility of the repeat field. The two
 * watchers feed typed text back through setPrimaryValue and setSecondaryValue, so each field and
 * its model value stay equal in both directions.
 */
package com.selravik.kompis.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.BR;

/**
 * Shows a text field with the model's hint, error and input type, kept in step with the model's
 * value both ways. The second field, for typing the value again, shows only when the model asks for
 * it.
 */
public class SuperSignUpTextFieldBindingImpl extends SuperSignUpTextFieldBinding {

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
    private androidx.databinding.InverseBindingListener primaryValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each change to the primary field once the watcher is installed, and copies its
        // text into the model's primary value.
        @Override
        public void onChange() {
            // Inverse of model
            //         is model.setPrimaryValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(primaryValue);
            // localize variables for thread safety
            // model
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;

            // With no model bound, the typed text is kept only in the view.
            if ((model) != (null)) {

                model.setPrimaryValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondaryValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on each change to the repeat field, including while that field is hidden, and
        // copies its text into the model's secondary value.
        @Override
        public void onChange() {
            // Inverse of model
            //         is model.setSecondaryValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondaryValue);
            // localize variables for thread safety
            // model
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;

            // With no model bound, the repeat text stays in the view.
            if ((model) != (null)) {

                model.setSecondaryValue(callbackArg_0);
            }
        }
    };

    public SuperSignUpTextFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 mapped views are the root LinearLayout at index 0, then the primary layout,
        // primary edit text, secondary layout and secondary edit text at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuperSignUpTextFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the model.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were used only by mapBindings, so they are cleared; setRootTag ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        this.primaryInput.setTag(null);
        this.primaryValue.setTag(null);
        this.secondaryInput.setTag(null);
        this.secondaryValue.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x2, which alone makes the next pass install both watchers and re-read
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
        // Any id other than the model returns false.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel Model) {
        // Slot 0 now follows the new model, so edits to a replaced model no longer rebind these
        // fields.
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
                return onChangeModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any property change re-reads all six values, whatever the fieldId; returning true schedules
     * a rebind.
     */
    private boolean onChangeModel(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel Model, int fieldId) {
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
        java.lang.String modelHint = null;
        java.lang.String modelError = null;
        int modelInputType = 0;
        java.lang.String modelPrimaryValue = null;
        java.lang.String modelSecondaryValue = null;
        boolean modelRequiresReenter = false;
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;

        // Example: the constructor leaves 0x2 and setModel adds 0x1, giving 0x3, so values are
        // read and both watchers are installed; after that, a keystroke that the model reports
        // sets only 0x1 and skips the watcher block.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the texts stay null, inputType stays 0, and requiresReenter
                // stays false, which hides the repeat field.
                if (model != null) {
                    // read model.hint
                    modelHint = model.getHint();
                    // read model.error
                    modelError = model.getError();
                    // read model.inputType
                    modelInputType = model.getInputType();
                    // read model.primaryValue
                    modelPrimaryValue = model.getPrimaryValue();
                    // read model.secondaryValue
                    modelSecondaryValue = model.getSecondaryValue();
                    // read model.requiresReenter
                    modelRequiresReenter = model.isRequiresReenter();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.primaryValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, primaryValueandroidTextAttrChanged);
            // Both watchers are set in the same pass, so neither field is bound one way while the
            // other is bound both ways.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondaryValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondaryValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.primaryInput.setHint(modelHint);
            // Only the primary layout shows the error; the repeat layout never gets one.
            this.primaryInput.setError(modelError);
            // Both edit texts receive the same input type, so the repeat field takes input the
            // same way as the first.
            this.primaryValue.setInputType(modelInputType);
            // The adapter skips text the field already holds, so typed text coming back from the
            // model does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryValue, modelPrimaryValue);
            // The repeat field has no hint of its own and reuses the primary hint.
            this.secondaryInput.setHint(modelHint);
            // GONE rather than INVISIBLE, so a hidden repeat field takes no space; its value is
            // still bound while it is hidden.
            this.secondaryInput.setVisibility(modelRequiresReenter ? android.view.View.VISIBLE : android.view.View.GONE);
            this.secondaryValue.setInputType(modelInputType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryValue, modelSecondaryValue);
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
