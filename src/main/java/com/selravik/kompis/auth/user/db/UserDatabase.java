/*
 * Abstract user store with one lazily created, process-wide instance, always a UserFileDatabase;
 * subclasses save a user and expose it as LiveData.
 */
package com.selravik.kompis.auth.user.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.user.model.User;

public abstract class UserDatabase {

    private static UserDatabase sInstance;

    public static synchronized UserDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new UserFileDatabase();
        }
        return sInstance;
    }

    public abstract void saveUser(@NonNull final User userToSave);

    public abstract LiveData<User> getUser();
}
