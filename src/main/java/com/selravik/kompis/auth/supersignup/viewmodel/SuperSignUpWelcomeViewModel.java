/*
 * Supplies the signed-in user's first name to data binding, read through the shared UserRepository
 * and UserDatabase singletons.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.auth.user.UserRepository;
import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.base.user.model.User;

public class SuperSignUpWelcomeViewModel extends BaseObservable {

    private final User mUser;

    public SuperSignUpWelcomeViewModel() {
        mUser = UserRepository.getInstance(UserDatabase.getInstance())
                .getUser().getValue();
    }

    @Bindable
    public String getUserFirstName() {
        // mUser is read once at construction and may be null, so the repository is read again
        // here; when there is still no user, an empty string is returned.
        User user = mUser != null ? mUser
                : UserRepository.getInstance(UserDatabase.getInstance()).getUser().getValue();
        return user != null ? user.getFirstName() : "";
    }
}
