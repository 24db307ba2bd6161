package com.selravik.kompis.auth.supersignup.viewmodel;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

public final class SuperSignUpCheckAll extends SuperSignUpCheckBoxViewModel {

    /**
     * Create CheckBox logic for sign up screen
     *
     * @param superSignUpEntity Pojo object which contains all the information related to a field
     *                          in sign up screen.
     */
    SuperSignUpCheckAll(final SuperSignUpEntity superSignUpEntity,
                        final SuperSignUpViewModel.SignUpAdapterHandler signUpHandler) {
        super(superSignUpEntity, signUpHandler);
    }

    /**
     * Sets the state without calling the handler, so the adapter can sync this box from the other
     * boxes without looping back into setCheckBoxes.
     */
    void updateChecked(boolean check) {
        if(this.mValue == check) {
            return;
        }
        this.mValue = check;
        notifyPropertyChanged(BR.checked);
    }

    @Override
    public void setChecked(boolean check) {
        // The guard skips the notify and the handler call when nothing changed. Only a real user
        // change pushes the new state to every box.
        if(this.mValue == check) {
            return;
        }
        this.mValue = check;
        notifyPropertyChanged(BR.checked);
        if(mSignUpHandler != null) {
            mSignUpHandler.setCheckBoxes(check);
        }
    }
}
