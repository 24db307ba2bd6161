/*
 * Binds a LinearLayout holding one Button to a SuperSignUpButtonViewModel. setModel, and any
 * change reported by the observable model, set dirty bit 0; invalidateAll sets bit 1.
 * executeBindings reads and clears the bits under the lock and writes only what they cover. The
 * click listener is a single callback object with source id 1, routed back through
 * _internalCallbackOnClick, which reads the model at click time.
 */
package com.selravik.kompis.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.BR;

/**
 * Shows the button's label from the model and starts the sign-up when it is clicked.
 */
public class SuperSignUpButtonBindingImpl extends SuperSignUpButtonBinding implements com.selravik.kompis.auth.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SuperSignUpButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the button. Both are found by their binding tags,
        // since no view ids are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SuperSignUpButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the model, observed under id 0 so its changes arrive at onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.kompis.auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is set, yet the text is still rewritten, because executeBindings
                // tests the mask 0x3 for it.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel Model) {
        // Registers the new model under local field 0, replacing any earlier one, so only the
        // current model's changes mark the binding dirty.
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
                // Any field change of the model, whatever its fieldId, marks bit 0 and returns
                // true, so the base class requests a rebind.
                return onChangeModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel Model, int fieldId) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHint = null;
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel model = mModel;

        // Mask 0x3 covers both bits, so either a model change or a full invalidate reads the hint.
        // With no model set, the text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.hint
                    modelHint = model.getHint();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, modelHint);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel model = mModel;

                // The model is read once into a local and checked; a click with no model set does
                // nothing.
                if ((model) != (null)) {

                    model.attemptSignUp();
                }
                break;
            }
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
