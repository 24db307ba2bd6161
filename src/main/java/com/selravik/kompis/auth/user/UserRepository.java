/*
 * Keeps one process-wide repository that turns login responses into saved users and reports
 * login-state changes as a stream. handleLoginResponse maps the AuthResponse with UserMapper,
 * carries over the local family number, then passes the user to UserDatabase; getUser reads back
 * through the same database. getLoginObservable is static and does not use the instance: it wraps
 * a UserService login listener so that each subscriber receives a single LoginStatus.
 */
package com.selravik.kompis.auth.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.auth.user.mapper.UserMapper;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.StringUtil;

import io.reactivex.Observable;

public class UserRepository {

    private static UserRepository sInstance;
    private UserDatabase mDatabase;

    private UserRepository(@NonNull final UserDatabase database) {
        mDatabase = database;
    }

    /**
     * Only the database from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized UserRepository getInstance(@NonNull final UserDatabase database) {
        if (sInstance == null) {
            sInstance = new UserRepository(database);
        }
        return sInstance;
    }

    public LiveData<User> getUser() {
        return mDatabase.getUser();
    }

    /**
     * The family number is copied onto the mapped user before saveUser passes it on, so the saved
     * user already holds it.
     */
    public void handleLoginResponse(@NonNull final AuthResponse authResponse) {
        User user = UserMapper.mapAuthResponseToUser(authResponse);
        checkFamilyCards(user);
        mDatabase.saveUser(user);
    }


    /**
     * A user without a family number is left unchanged; otherwise the local family number is taken
     * from the user UserService currently returns and copied onto the new one.
     */
    private void checkFamilyCards(final User user) {
        if (StringUtil.isEmpty(user.getIkeaFamilyNumber())) {
            return;
        }
        String familyLocalNumber = UserService.getInstance().getUser().getLocalIkeaFamilyNumber();

        // Always use the locally assigned family number
        user.setLocalIkeaFamilyNumber(familyLocalNumber);
    }

    /**
     * Each subscription registers its own listener. The first login-start or logout event emits
     * one LoginStatus and completes, and the cancellable removes the listener once the stream
     * completes or is disposed.
     */
    public static Observable<LoginStatus> getLoginObservable() {

        return Observable.create(
                emitter -> {
                    final UserService.UserLoginStateListener listener =
                            new UserService.UserLoginStateListener() {
                                @Override
                                public void onLoginStarted(final boolean mIsAutoLogin,
                                        final String previouslySelectedShoppingBagId) {
                                    emitter.onNext(new LoginStatus(true, false));
                                    emitter.onComplete();
                                }

                                @Override
                                public void onLogout() {
                                    emitter.onNext(new LoginStatus(false, true));
                                    emitter.onComplete();
                                }

                                @Override
                                public void onLogout(final boolean isLoginSync) {
                                    emitter.onNext(new LoginStatus(false, true));
                                    emitter.onComplete();
                                }
                            };

                    UserService.getInstance().addLoginListener(listener);
                    emitter.setCancellable(() -> UserService.getInstance()
                            .removeLoginListener(listener));
                }
        );
    }

    /**
     * Holds two flags; the observable builds only (true, false) for a login start, or (false,
     * true) for either logout callback.
     */
    public static class LoginStatus {

        private boolean mSuccessfulLogin;
        private boolean mIsLogout;

        LoginStatus(final boolean success, final boolean isLogout) {
            mSuccessfulLogin = success;
            mIsLogout = isLogout;
        }

        public boolean isSuccessfulLogin() {
            return mSuccessfulLogin;
        }

        public boolean isLogout() {
            return mIsLogout;
        }
    }
}
