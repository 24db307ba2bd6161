/*
 * Connects one captcha row's views to a SuperSignUpCaptchaViewModel through a bitmask of pending
 * work: bit 0x1 means a new or changed model, and bit 0x2 means a full invalidate. setModel
 * registers the model in observable slot 0 and sets 0x1, and later change reports from the model
 * reach onChangeModel through onFieldChange and set the same bit. When the base class runs
 * executeBindings, it takes and clears the mask, reads all model properties if either bit is set,
 * installs the text watcher and click listener only on 0x2, and then writes the values into the
 * views. Typed text flows back through captchaValueandroidTextAttrChanged, and reload clicks flow
 * back through _internalCallbackOnClick.
 */
package com.selravik.kompis.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.BR;

/**
 * Shows the captcha image and a field for its text with the model's hint and error, kept in step
 * with the model's value both ways. The reload button asks the model for a new captcha.
 */
public class SuperSignUpCaptchaBindingImpl extends SuperSignUpCaptchaBinding implements com.selravik.kompis.auth.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings gets no included layouts and no id-only views and
     * works from the tagged views alone.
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
    /**
     * Click listener created once in the constructor with source id 1; it forwards each click to
     * _internalCallbackOnClick and is attached to the reload button on the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener captchaValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change once executeBindings has installed the watcher, and copies the
        // field's current text into the model's value.
        @Override
        public void onChange() {
            // Inverse of model
            //         is model.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(captchaValue);
            // localize variables for thread safety
            // model
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model = mModel;

            // With no model bound, the typed text is kept only in the view.
            if ((model) != (null)) {

                model.setValue(callbackArg_0);
            }
        }
    };

    public SuperSignUpCaptchaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 makes mapBindings return five views: index 0 is the root LinearLayout, and indexes
        // 1 to 4 are the image, reload button, input layout and edit text, in the order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuperSignUpCaptchaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots the base class tracks; slot 0 holds the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only so mapBindings could find each view, so they are cleared here;
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.captchaImage.setTag(null);
        this.reloadCaptcha.setTag(null);
        this.captchaInput.setTag(null);
        this.captchaValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.selravik.kompis.auth.generated.callback.OnClickListener(this, 1);
        // Starts from 0x2 so that the first executeBindings installs the listeners even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it in, which drops a pending 0x1; nothing is lost,
                // because 0x2 alone also makes executeBindings re-read the model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable exists here; any other id returns false, so a caller that sets
        // variables by BR id can tell the layout ignored it.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel Model) {
        // Moves observable slot 0 to the new model, so a replaced model no longer triggers
        // rebinds; a null model only removes the registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself, not of the model, that its model variable
        // changed.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel Model, int fieldId) {
        // Any property change, whatever the fieldId, marks the whole row dirty, so all four
        // properties are read again; returning true tells the base class to schedule a rebind.
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap modelCaptchaImage = null;
        java.lang.String modelHint = null;
        java.lang.String modelError = null;
        java.lang.String modelValue = null;
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model = mModel;

        // Example: the constructor leaves 0x2 and setModel ORs in 0x1, giving 0x3, so the first
        // pass reads the model and installs the listeners; a later model change sets only 0x1, so
        // the listener block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the locals stay null, so the image, hint, error and text are
                // all cleared below.
                if (model != null) {
                    // read model.captchaImage
                    modelCaptchaImage = model.getCaptchaImage();
                    // read model.hint
                    modelHint = model.getHint();
                    // read model.error
                    modelError = model.getError();
                    // read model.value
                    modelValue = model.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, captchaValueandroidTextAttrChanged);
            // Installed only on a full invalidate, so repeated model updates do not add the
            // watcher or click listener again.
            this.reloadCaptcha.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.captchaImage.setImageBitmap(modelCaptchaImage);
            this.captchaInput.setHint(modelHint);
            this.captchaInput.setError(modelError);
            // The adapter skips text equal to what the field already holds, so when typed text
            // comes back from the model it does not reset the field or its cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captchaValue, modelValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 is the reload button; other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel model = mModel;

                if ((model) != (null)) {

                    // The view shows the new image only after the model reports a change through
                    // slot 0 and executeBindings runs again.
                    model.reloadCaptcha();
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
