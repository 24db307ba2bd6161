package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.util.Pair;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.base.util.IkeaUrlSpan;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * View model which handles CheckBox in sign up screen.
 */
public class SuperSignUpCheckBoxViewModel extends SuperSignUpFieldViewModelBase {

    private boolean mValid = true;
    SuperSignUpViewModel.SignUpAdapterHandler mSignUpHandler;

    boolean mValue;

    /**
     * Create CheckBox logic for sign up screen
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     */
    SuperSignUpCheckBoxViewModel(final SuperSignUpEntity superSignUpEntity,
                                 final SuperSignUpViewModel.SignUpAdapterHandler signUpHandler) {
        super(superSignUpEntity);
        mSignUpHandler = signUpHandler;
    }

    /**
     * Lets the handler be replaced after construction; null turns the callbacks off.
     */
    void setSignUpHandler(SuperSignUpViewModel.SignUpAdapterHandler adapterHandler) {
        this.mSignUpHandler = adapterHandler;
    }

    @Override
    boolean validate() {
        if (isMandatory()) {
            // A mandatory box is valid only when checked. The valid property is notified on both
            // paths so that an earlier error clears.
            mValid = mValue;
            notifyPropertyChanged(BR.valid);
            return mValue;
        } else {
            mValid = true;
            notifyPropertyChanged(BR.valid);
            return true;
        }
    }

    @Bindable
    public boolean isValid() {
        return mValid;
    }

    public SpannableString getTitle() {
        SpannableString ss = new SpannableString(mSuperSignUpEntity.getHint());

        String url = mSuperSignUpEntity.getData();
        if (StringUtil.isEmpty(url)) {
            return ss;
        } else {
            // When data holds a URL, the whole hint text becomes one link.
            ss.setSpan(new IkeaUrlSpan(url), 0, ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return ss;
        }

    }

    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List<Pair<String, Object>> getOutputData() {
        // Always sends a Boolean under the entity key, including false when unchecked.
        return Collections.singletonList(new Pair<>(mSuperSignUpEntity.getKey(), mValue));
    }

    /**
     * Check whether this CheckBox is checked.
     *
     * @return True if this CheckBox is checked. Otherwise false.
     */
    @Bindable
    public boolean isChecked() {
        return mValue;
    }

    /**
     * Set the CheckBox is checked or not.
     *
     * @param checked True if this CheckBox is checked. Otherwise false.
     */
    public void setChecked(final boolean checked) {
        // Unlike the check-all box, this has no equality guard, so every call notifies the binding
        // and asks the adapter to recompute the check-all state.
        mValue = checked;
        notifyPropertyChanged(BR.checked);
        if(mSignUpHandler != null) {
            mSignUpHandler.toggleCheckAll();
        }
    }

}
