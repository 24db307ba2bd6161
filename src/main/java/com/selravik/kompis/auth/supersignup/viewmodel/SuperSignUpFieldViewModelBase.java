/*
 * Common base for every sign-up field model. It wraps one field entity, reads the field's settings
 * from it (type, key, hint, input type, mandatory flag), and keeps the error text that the bound
 * view shows. Subclasses write mErrorText directly or through these setters, and must notify
 * BR.error for the view to update.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.core.util.Pair;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.List;

/**
 * Base class of ViewModels which can be shown in sign up screen.
 */
public abstract class SuperSignUpFieldViewModelBase extends BaseObservable {

    final SuperSignUpEntity mSuperSignUpEntity;

    /**
     * An empty string means no error is shown.
     */
    String mErrorText = "";

    SuperSignUpFieldViewModelBase(final SuperSignUpEntity superSignUpEntity) {
        mSuperSignUpEntity = superSignUpEntity;
    }

    int getUiType() {
        return mSuperSignUpEntity.getUiType();
    }

    @Bindable
    public String getError() {
        return mErrorText;
    }

    abstract boolean validate();

    protected boolean isMandatory() {
        return mSuperSignUpEntity.isMandatory();
    }

    int getAccountType() {
        return mSuperSignUpEntity.getAccountType();
    }

    public abstract List<Pair<String, Object>> getOutputData();

    public String getKey() {
        return mSuperSignUpEntity.getKey();
    }

    public abstract String getHint();

    public void setErrorMessage(final String hint) {
        mErrorText = JavaUtil.safeValue(hint, "");

        notifyPropertyChanged(BR.error);
    }

    void clearErrorMessage() {
        mErrorText = "";

        notifyPropertyChanged(BR.error);
    }

    @Bindable
    public int getInputType() {
        return mSuperSignUpEntity.getInputType();
    }

    /**
     * Does nothing by default; fields that hold background work, such as the captcha, override it
     * to stop that work.
     */
    public void cleanUp() {

    }
}
