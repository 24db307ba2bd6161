/*
 * Shared logic for fields whose value comes from a picker. openPicker passes this model to the
 * handler, and a subclass stores the chosen value as display text. That text is both what the view
 * shows and what is sent under the field's key.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * Base view model of pickers.
 */
public class SuperSignUpPickerViewModelBase extends SuperSignUpFieldViewModelBase {

    private final PickerHandler mPickerHandler;

    String mDisplayValue = "";

    SuperSignUpPickerViewModelBase(final SuperSignUpEntity superSignUpEntity,
                                   final PickerHandler signUpHandler) {
        super(superSignUpEntity);
        mPickerHandler = signUpHandler;
    }

    @Override
    boolean validate() {
        // Passes only once something has been picked, whether or not the field is mandatory, and
        // sets no error text.
        return !StringUtil.isEmpty(mDisplayValue);
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        return Collections.singletonList(new Pair<>(mSuperSignUpEntity.getKey(), mDisplayValue));
    }

    /**
     * Get the picked value which is shown in text field.
     *
     * @return Picked value as a plain text.
     */
    @Bindable
    public String getDisplayValue() {
        return JavaUtil.safeValue(mDisplayValue, "");
    }

    /**
     * Open picker.
     */
    public void openPicker() {
        // With no handler, opening the picker does nothing.
        if (mPickerHandler != null) {
            mPickerHandler.openPicker(this);
        }
    }
}
