package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * View model which handles TextField in sign up screen.
 */
public final class SuperSignUpTextFieldViewModel extends SuperSignUpFieldViewModelBase {

    private String mPrimaryValue = "";
    private String mSecondaryValue = "";

    /**
     * Constructor for {@link SuperSignUpTextFieldViewModel}
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     */
    SuperSignUpTextFieldViewModel(final SuperSignUpEntity superSignUpEntity) {
        super(superSignUpEntity);
    }

    @Override
    boolean validate() {
        if (isMandatory()) {
            // Optional fields always pass, even when the two entries differ. TextUtils treats null
            // as empty.
            boolean inputCorrect = !TextUtils.isEmpty(mPrimaryValue);
            if (isRequiresReenter() && inputCorrect) {
                // The re-entry is compared only when the first value is non-empty; "abc" against
                // "abd" fails with the entity's error text.
                inputCorrect = mPrimaryValue.equals(mSecondaryValue);
            }
            mErrorText = inputCorrect ? "" : mSuperSignUpEntity.getErrorText();
            notifyPropertyChanged(BR.error);
            return inputCorrect;
        } else {
            return true;
        }
    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        // Only the first value is sent; the second exists only for confirmation.
        return Collections.singletonList(new Pair<>(mSuperSignUpEntity.getKey(), mPrimaryValue));
    }

    /**
     * Get data in first textField.
     *
     * @return Text in first textField.
     */
    @Bindable
    public String getPrimaryValue() {
        return JavaUtil.safeValue(mPrimaryValue, "");
    }

    /**
     * Set the data in first textField.
     *
     * @param value Text in first textField.
     */
    public void setPrimaryValue(final String value) {
        mPrimaryValue = value;
    }

    /**
     * Get data in second textField.
     *
     * @return Text in second textField.
     */
    @Bindable
    public String getSecondaryValue() {
        return JavaUtil.safeValue(mSecondaryValue, "");
    }

    /**
     * Set the data in second textField.
     *
     * @param value Text in second textField.
     */
    public void setSecondaryValue(final String value) {
        mSecondaryValue = value;
    }

    /**
     * To check whether this field should be filled in twice.
     *
     * @return True if this field should be filled in twice.
     * False if only one field need to be filled in.
     */
    @Bindable
    public boolean isRequiresReenter() {
        return mSuperSignUpEntity.isRequiresReenter();
    }
}
