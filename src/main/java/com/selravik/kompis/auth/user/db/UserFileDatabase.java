/*
 * Delegates saving to UserService and republishes UserService's current user through one reused
 * MutableLiveData.
 */
package com.selravik.kompis.auth.user.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;

final class UserFileDatabase extends UserDatabase {

    private MutableLiveData<User> mUserMutableLiveData = new MutableLiveData<>();

    @Override
    public void saveUser(@NonNull final User userToSave) {
        UserService.getInstance().saveUserAndNotify(userToSave);
    }

    @Override
    public LiveData<User> getUser() {
        User user = UserService.getInstance().getUser();
        // postValue applies the value later on the main thread, so a getValue() straight after
        // this call still sees the previous value.
        mUserMutableLiveData.postValue(user);
        return mUserMutableLiveData;
    }
}
