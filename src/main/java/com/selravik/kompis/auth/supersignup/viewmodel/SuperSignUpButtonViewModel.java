/*
 * View model for the sign-up button row. It wraps a fixed entity with empty strings, the
 * SIGN_UP_BUTTON UI type and the regular account type. It adds nothing to the submitted JSON and
 * always passes validation. A press is forwarded to the SignUpHandler it was given.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.core.util.Pair;

import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays sign up button.
 */
public class SuperSignUpButtonViewModel extends SuperSignUpFieldViewModelBase {


    private final SuperSignUpViewModel.SignUpHandler mSignUpHandler;

    SuperSignUpButtonViewModel(SuperSignUpViewModel.SignUpHandler signUpHandler) {
        // SIGN_UP_BUTTON (7) makes SignUpAdapter inflate the button layout. The regular account
        // type keeps the row displayed when family fields are removed.
        super(new SuperSignUpEntity("",
                "",
                false,
                "",
                false,
                SuperSignUpEntity.TEXT_INPUT,
                SuperSignUpEntity.SIGN_UP_BUTTON,
                SuperSignUpEntity.Account.REGULAR,
                ""));
        mSignUpHandler = signUpHandler;
    }


    @Override
    public String getHint() {
        return mSuperSignUpEntity.getHint();
    }

    @Override
    public List <Pair <String, Object>> getOutputData() {
        // Empty, so OutputBuilder receives no keys from the button.
        return new ArrayList <>();
    }

    /**
     * Attempts to do a sign up request to backend.
     */
    public void attemptSignUp() {
        // With no handler, a press does nothing.
        if (mSignUpHandler == null) {
            return;
        }
        mSignUpHandler.attemptSignUp();
    }

    @Override
    boolean validate() {
        return true;
    }
}
