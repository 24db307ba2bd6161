/*
 * Holds the current user and the guest session in memory, persists them to disk through two
 * DataPersisters, and tells registered listeners on the main thread when the user logs in, logs
 * out or changes the local family card. init(Context) must run before the first getInstance();
 * otherwise the constructor throws. Async login and sign-up results are matched to callbacks by a
 * random request id. The result side calls saveResponse/saveSignUpResponse, the UI side calls
 * attachRequest/attachSignUpRequest, and whichever arrives second completes the callback. Login
 * state changes go through handleUserLogin or the two logout variants, which reset persisted data
 * before posting listener events.
 */
package com.selravik.kompis.base.user.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.SignUpStickyRequest;
import com.selravik.kompis.base.SignUpStickyResponse;
import com.selravik.kompis.base.StickyRequest;
import com.selravik.kompis.base.StickyResponse;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.user.model.CaptchaResponse;
import com.selravik.kompis.base.user.model.DeleteAccountResponse;
import com.selravik.kompis.base.user.model.FamilyCard;
import com.selravik.kompis.base.user.model.GuestUserModel;
import com.selravik.kompis.base.user.model.Profile;
import com.selravik.kompis.base.user.model.ResponseHeaders;
import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.model.UserDetails;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

/**
 * <p>
 * Provides user login and sign up status and allows updating it. The user
 * details are persisted on the disk
 *
 */
public abstract class UserService {

    /**
     * Used both as the folder name for the session persister and as the persistable id returned by
     * UserData.
     */
    public static final String USERDATA = "sessiondata";
    /**
     * Eviction runs only when size is above this value, before the add. A list of 6 drops one and
     * grows back to 6, so each response list holds at most six entries.
     */
    private static final int STICKY_RESPONSE_CACHE_SIZE = 5;
    private static final int STICKY_REQUEST_CACHE_SIZE = 5;
    /**
     * Static, so listeners survive replacement of sInstance. It is read only through copies made
     * inside posted runnables.
     */
    private static final HashSet<UserLoginStateListener> LOGIN_STATE_LISTENERS = new HashSet<>();
    private static final String FOLDER_NAME = "userdata";
    private static UserService sInstance;
    private static Context sApplicationContext;
    private final DataPersister<User> mDataPersister;
    /**
     * Accessed only inside runnables posted to mHandler, so the set is touched only on the main
     * looper thread.
     */
    private final HashSet<User.LocalFamilyCardChanged> mLocalFamilyCardChangedListeners = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Each of these four lists is wrapped so that single add, remove and size calls are
     * synchronized. Results are cached here when no callback is attached for their id yet.
     */
    private final List<StickyResponse> mResponseList = Collections.synchronizedList(new ArrayList<>());
    private final List<StickyRequest> mRequestList = Collections.synchronizedList(new ArrayList<>());
    private final List<SignUpStickyResponse> mSignUpResponseList = Collections.synchronizedList(new ArrayList<>());
    private final List<SignUpStickyRequest> mSignUpRequestList = Collections.synchronizedList(new ArrayList<>());
    /**
     * The data persister for the session details
     */
    private DataPersister<UserData> mUserDataPersister;

    /**
     * The user details
     */
    private User mUser;

    /**
     * Guest session in memory; the constructor guarantees it is non-null.
     */
    private UserData sUserData;
    private Random mRandomNo = new Random();

    /**
     * Requires init(Context) first. The user is taken from the first loaded entry, if any, and the
     * session falls back to an empty UserData so later getters never see null.
     */
    @SuppressWarnings("unchecked")
    protected UserService() {
        if (sApplicationContext == null) {
            throw new IllegalStateException("UserService is not initialised, this should be done in your Application class");
        }
        mDataPersister = new DataPersister<>(sApplicationContext, FOLDER_NAME, User.class);
        mUserDataPersister = new DataPersister<>(sApplicationContext, USERDATA, UserData.class);
        final List<User> userList = mDataPersister.load();
        if (!userList.isEmpty()) {
            mUser = userList.get(0);
        }
        List<UserData> sessionList = mUserDataPersister.load();
        if (!sessionList.isEmpty()) {
            sUserData = sessionList.get(0);
        } else {
            sUserData = new UserData();
        }
    }

    /**
     * Keeps only the application context, so the static field does not hold on to an Activity.
     */
    public static synchronized void init(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single UserAwsService instance. This calls the constructor, so it throws
     * if init has not run.
     */
    public static synchronized UserService getInstance() {
        if (null == sInstance) {
            sInstance = new UserAwsService();
        }
        return sInstance;
    }

    public abstract long signupAsync(UserDetails request, CaptchaResponse captcha,
                                     ServiceCallback<SignUpResponse> cb, String languageCode, String retailCode);

    public abstract long loginAsync(String email, String password, ServiceCallback<AuthResponse> callback);

    /**
     * This methods realize the user account deletion.
     *
     * @param email
     * @param password
     * @param cookie
     * @param accountResponse
     * @param callback
     */
    public abstract void accountDeletion(String email, String password, String cookie, DeleteAccountResponse accountResponse,
                                         ServiceCallback<DeleteAccountResponse> callback);


    public abstract void getGuestSession();

    /*****************Captcha*********************************************/
    @Deprecated
    public abstract void getCaptcha(ServiceCallback<CaptchaChallenge> captchaChallengeServiceCallback);

    /********************************************************************/
    /*******************Guest session related*****************************/
    /********************************************************************/
    public void resetGuestSession() {
        // Clears both the in-memory session fields and the persisted session store.
        Timber.d("reset");
        sUserData.reset();
        mUserDataPersister.reset();
    }

    /**
     * Resets first so no id or cookie from an earlier session survives. An IOException from save
     * propagates to the caller, but the new values are already set in memory by then.
     */
    public void saveData(GuestUserModel guestUser) throws IOException {
        resetGuestSession();
        String sessionId = guestUser.getSessionContext().getUserId();
        sUserData.mUserId = sessionId;
        String cookie = guestUser.getSetCookie();
        String cookieForCheckout = guestUser.getSetCookieForCheckout();
        sUserData.mSessionCookie = cookie;
        sUserData.mSessionCookieForCheckout = cookieForCheckout;
        mUserDataPersister.save(sUserData);
    }

    public String getGuestSessionId() {
        return JavaUtil.safeValue(sUserData.mUserId, "");
    }

    public String getGuestSessionKey() {
        return JavaUtil.safeValue(sUserData.mSessionCookie, "");
    }

    public String getGuestSessionKeyForCheckout() {
        return JavaUtil.safeValue(sUserData.mSessionCookieForCheckout, "");
    }
    /********************************************************************/

    protected void saveResponse(final StickyResponse response) {
        StickyRequest pendingRequest = getPendingRequest(response.getRequestID());

        if (pendingRequest != null && pendingRequest.getCallback().isValid()) {
            pendingRequest.getCallback().callbackDone(response.getResult(), response.getException());
            return;
        }

        if (pendingRequest != null) {
            mRequestList.remove(pendingRequest);
        }

        if (mResponseList != null && mResponseList.size() > STICKY_RESPONSE_CACHE_SIZE) {
            mResponseList.remove(0);
        }
        mResponseList.add(response);
    }

    /**
     * Same flow as saveResponse, for sign-up results and the sign-up lists.
     */
    protected void saveSignUpResponse(final SignUpStickyResponse response) {
        SignUpStickyRequest pendingSignUpRequest = getSignUpPendingRequest(response.getRequestID());

        if (pendingSignUpRequest != null && pendingSignUpRequest.getCallback().isValid()) {
            pendingSignUpRequest.getCallback().callbackDone(response.getResult(), response.getException());
            return;
        }

        if (pendingSignUpRequest != null) {
            mSignUpRequestList.remove(pendingSignUpRequest);
        }

        if (mSignUpResponseList.size() > STICKY_RESPONSE_CACHE_SIZE) {
            mSignUpResponseList.remove(0);
        }
        mSignUpResponseList.add(response);
    }

    /**
     * Pickup side of the sticky login flow. If the result already arrived, the callback runs
     * synchronously on the caller's thread and the cached response is consumed. Otherwise the
     * callback waits in mRequestList for saveResponse.
     */
    public void attachRequest(final long requestID, final ServiceCallback<AuthResponse> cb) {
        StickyResponse response = getResponse(requestID);

        if (response != null) {
            cb.callbackDone(response.getResult(), response.getException());
            mResponseList.remove(response);
        } else {
            saveRequest(requestID, cb);
        }
    }

    /**
     * Sign-up counterpart of attachRequest, using the sign-up response and request lists.
     */
    public void attachSignUpRequest(final long requestId, final ServiceCallback<SignUpResponse> cb) {
        SignUpStickyResponse response = getSignUpResponse(requestId);

        if (response != null) {
            cb.callbackDone(response.getResult(), response.getException());
            mSignUpResponseList.remove(response);
        } else {
            saveSignUpRequest(requestId, cb);
        }
    }

    /**
     * Posted to the main thread so the listener set is never modified while
     * notifyLocalFamilyCardChanged iterates it.
     */
    public void registerLocalFamilyCardListener(final User.LocalFamilyCardChanged changed) {
        mHandler.post(() -> {
            if (!mLocalFamilyCardChangedListeners.add(changed)) {
                Timber.w("You have already added this listener");
            }
        });
    }

    public void unregisterLocalFamilyCardListener(final User.LocalFamilyCardChanged changed) {
        mHandler.post(() -> {
            if (!mLocalFamilyCardChangedListeners.remove(changed)) {
                Timber.w(new IllegalStateException("You have already tried deleting this"));
            }
        });
    }

    /**
     * Each listener's localCardAdded runs on the main thread after the post is handled, not during
     * this call.
     */
    public void notifyLocalFamilyCardChanged() {
        mHandler.post(() -> {
            for (User.LocalFamilyCardChanged l : mLocalFamilyCardChangedListeners) {
                l.localCardAdded();
            }
        });
    }

    /**
     * Evicts the oldest entry when over the cap, then removes any earlier request with the same
     * id, so each id maps to one callback, the newest. For example, attaching id 7 twice leaves
     * only the second callback.
     */
    private void saveSignUpRequest(final long requestId, final ServiceCallback<SignUpResponse> cb) {
        if (mSignUpRequestList.size() > STICKY_REQUEST_CACHE_SIZE) {
            mSignUpRequestList.remove(0);
        }
        int index = -1;

        for (SignUpStickyRequest request : mSignUpRequestList) {
            if (request.getRequestID() == requestId) {
                index = mSignUpRequestList.indexOf(request);
                break;
            }
        }

        if (index != -1) {
            mSignUpRequestList.remove(index);
        }

        mSignUpRequestList.add(new SignUpStickyRequest(requestId, cb));
    }

    /**
     * Login counterpart of saveSignUpRequest: same eviction, same replacement of an existing id,
     * then append.
     */
    private void saveRequest(final long requestId, final ServiceCallback<AuthResponse> cb) {
        if (mRequestList != null && mRequestList.size() > STICKY_REQUEST_CACHE_SIZE) {
            mRequestList.remove(0);
        }
        int index = -1;

        for (StickyRequest request : mRequestList) {
            if (request.getRequestID() == requestId) {
                index = mRequestList.indexOf(request);
                break;
            }
        }

        if (index != -1) {
            mRequestList.remove(index);
        }

        mRequestList.add(new StickyRequest(requestId, cb));
    }

    /**
     * Linear scan returning the first request with the id, or null for an empty list or no match.
     */
    private StickyRequest getPendingRequest(final long requestID) {
        if (mRequestList == null || mRequestList.isEmpty()) {
            return null;
        }

        StickyRequest pendingRequest = null;

        for (StickyRequest request : mRequestList) {
            if (request.getRequestID() == requestID) {
                pendingRequest = request;
                break;
            }
        }

        return pendingRequest;
    }

    private SignUpStickyRequest getSignUpPendingRequest(final long requestId) {
        if (mSignUpRequestList == null || mSignUpRequestList.isEmpty()) {
            return null;
        }

        SignUpStickyRequest pendingRequest = null;

        for (SignUpStickyRequest request : mSignUpRequestList) {
            if (request.getRequestID() == requestId) {
                pendingRequest = request;
                break;
            }
        }

        return pendingRequest;
    }

    /**
     * Returns the first cached sign-up response for the id, or null. Removing it is left to the
     * caller.
     */
    private SignUpStickyResponse getSignUpResponse(final long requestId) {
        if (mSignUpResponseList == null || mSignUpResponseList.isEmpty()) {
            return null;
        }

        SignUpStickyResponse finalResponse = null;

        for (SignUpStickyResponse response : mSignUpResponseList) {
            if (response.getRequestID() == requestId) {
                finalResponse = response;
                break;
            }
        }

        return finalResponse;
    }

    private StickyResponse getResponse(final long requestID) {
        if (mResponseList == null || mResponseList.isEmpty()) {
            return null;
        }

        StickyResponse finalResponse = null;

        for (StickyResponse response : mResponseList) {
            if (response.getRequestID() == requestID) {
                finalResponse = response;
                break;
            }
        }

        return finalResponse;
    }

    /**
     * Ids are random longs rather than a counter; the field is recreated if it is ever null.
     */
    protected long getNextRequestID() {
        if (mRandomNo == null) {
            mRandomNo = new Random();
        }
        return mRandomNo.nextLong();
    }

    /**
     * Full logout. Unlike logout(boolean), it also clears the stored card number, the guest
     * default favourite and the wishlist, and it fires onLogout() with no argument.
     */
    public void logout() {
        AppPreferenceManager.getInstance().setCardNumber(null);
        AppPreferenceManager.getInstance().setGuestDefaultFav("");
        FavouriteListIdManager.INSTANCE.clearWishlist();
        resetGuestSession();
        resetUser();
        resetBagId();
        mHandler.post(() -> {
            // Iterates a copy so listeners can add or remove themselves inside onLogout without
            // disturbing the loop.
            for (UserLoginStateListener listener : new HashSet<>(LOGIN_STATE_LISTENERS)) {
                listener.onLogout();
            }
        });

    }

    /**
     * getUser() guarantees a non-null mUser, so the same object, with its auth data reset, is
     * written back after the store is reset. A save failure is only logged.
     */
    public void resetUser() {
        mDataPersister.reset();
        getUser().resetAuthData();
        try {
            mDataPersister.save(mUser);
        } catch (IOException e) {
            Timber.e(e, "Unable to save user during logout");
        }
    }

    /**
     * Clears every key in the "bagpref" preferences; apply() writes to disk asynchronously.
     */
    public void resetBagId() {
        SharedPreferences bagIdPref = sApplicationContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
        SharedPreferences.Editor clear = bagIdPref.edit();
        clear.clear();
        clear.apply();
    }

    /**
     * Logout used with a sync flag. It clears the guest session, bag preferences, user auth data
     * and the recent-viewed list, but not the preference or wishlist data cleared by logout().
     * Listeners receive onLogout(isLoginSync).
     */
    public void logout(final boolean isLoginSync) {
        resetGuestSession();
        resetBagId();
        Timber.d("logout, isLoginSync: %b", isLoginSync);
        mDataPersister.reset();
        getUser().resetAuthData();
        IkeaAppManager.saveRecentViewed(new ArrayList<>());
        try {
            mDataPersister.save(mUser);
        } catch (IOException e) {
            Timber.e(e, "Unable to save user during logout, isLoginSync: %b", isLoginSync);
        }
        mHandler.post(() -> {
            for (UserLoginStateListener listener : new HashSet<>(LOGIN_STATE_LISTENERS)) {
                listener.onLogout(isLoginSync);
            }
        });

    }

    /**
     * Creates a user if none is loaded yet. An IOException is logged, not thrown, so the number
     * stays set in memory even if the write fails.
     */
    public void saveLocalIkeaFamilyNumber(final String ikeaFamilyNumber) {
        try {
            if (mUser == null) {
                mUser = new User();
            }
            mUser.setLocalIkeaFamilyNumber(ikeaFamilyNumber);
            mDataPersister.reset();
            mDataPersister.save(mUser);
        } catch (IOException e) {
            Timber.w(e, "Exception saving family number");
        }
    }

    /**
     * Never returns null. A fresh, unsaved User is created on first access when nothing was loaded
     * from disk.
     */
    public User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    /**
     * Replaces the in-memory user and resets the store before saving, consistent with the
     * constructor reading only the first loaded entry.
     */
    public void saveUser(final User user) throws IOException {
        mUser = user;
        mDataPersister.reset();
        mDataPersister.save(mUser);
    }

    /**
     * A failed save is logged and listeners are still told that login started, so in-memory state
     * and disk can differ after an IOException.
     */
    private void saveUserAndNotify(final User user, final boolean isAutoLogin, final String bagId) {
        try {
            saveUser(user);
        } catch (IOException e) {
            Timber.e(e, "Saving user data during login failed, auto login %s", isAutoLogin);
        }

        mHandler.post(() -> {
            HashSet<UserLoginStateListener> loginStateListeners = new HashSet<>(LOGIN_STATE_LISTENERS);
            for (UserLoginStateListener listener : loginStateListeners) {
                listener.onLoginStarted(isAutoLogin, bagId);
            }
        });
    }

    public void saveUserAndNotify(final User user) {
        saveUserAndNotify(user, false, null);
    }

    /**
     * Does nothing on a failed auth, so no user is saved and no listener is called. On success a
     * brand-new User is built from the response, replacing the current one.
     */
    public void handleUserLogin(final AuthResponse response, final String username,
                                final boolean isAutoLogin, final String previousBagId) {

        Timber.d("handleUserLogin, isAuthSuccessful: %b, isAutoLogin: %b, previous bagId: %s",
                response.isAuthSuccessful(), isAutoLogin, previousBagId);

        if (!response.isAuthSuccessful()) {
            return;
        }

        final User user = new User();

        Profile profile = response.getProfile();
        if (null != profile) {
            user.setSessionContext(profile.getSessionContext());
            if (profile.getCustomer() != null) {
                user.setCustomer(profile.getCustomer());
            }
        } else {
            Timber.e("No user profile");
        }
        user.setEmail(username);

        ResponseHeaders responseHeaders = response.getResponseHeaders();
        if (null != responseHeaders) {
            user.setSessionKey(responseHeaders.getCookies());
            user.setSessionKeyForCheckout(responseHeaders.getCookiesForCheckout());
        } else {
            Timber.e("No response headers");
        }

        // The family card object is stored on the user only when app config is loaded and reports
        // full membership.
        if (AppConfigManager.getInstance().hasConfig() && AppConfigManager.getInstance().isMemberFull()) {
            user.setFamilyCard(response.getFamilyCard());
        }

        // Independent of the config check above: any first family card id that is not empty marks
        // the user as a family account.
        FamilyCard familyCard = response.getFamilyCard();
        if (FamilyCard.hasFamilyCard(familyCard)) {
            String family_id = FamilyCard.getFirstFamilyCardId(familyCard);
            if (!TextUtils.isEmpty(family_id)) {
                user.setFamilyAccount(true);
            }
        }
        // Keeps a locally entered family number across login, since the new User would otherwise
        // lose it.
        if (!TextUtils.isEmpty(getUser().getLocalIkeaFamilyNumber())) {
            user.setLocalIkeaFamilyNumber(getUser().getLocalIkeaFamilyNumber());
        }
        saveUserAndNotify(user, isAutoLogin, previousBagId);

    }

    /**
     * Not posted to the handler, so registration takes effect immediately on the calling thread.
     */
    public void addLoginListener(final UserLoginStateListener listener) {
        LOGIN_STATE_LISTENERS.add(listener);
    }

    public void removeLoginListener(final UserLoginStateListener listener) {
        LOGIN_STATE_LISTENERS.remove(listener);
    }

    /**
     * Holds user data related to session.
     * <p>
     */
    public static class UserData implements Persistable {

        /**
         * Gson keys are "UserId" and "Set-Cookie". The checkout cookie has no annotation, so it is
         * stored under its field name.
         */
        @SerializedName("UserId")
        public String mUserId = "";
        @SerializedName("Set-Cookie")
        public String mSessionCookie = "";
        public String mSessionCookieForCheckout = "";

        /**
         * Constant id, so every saved session shares one identity in the persister.
         */
        @Override
        public String getPersistableId() {
            return USERDATA;
        }

        /**
         * Sets all three fields back to empty strings rather than null, matching their initial
         * values.
         */
        void reset() {
            mUserId = "";
            mSessionCookie = "";
            mSessionCookieForCheckout = "";
        }
    }

    /**
     * Interface definition for callbacks to be invoked when a user logs in or out.
     *
     */
    public interface UserLoginStateListener {
        void onLogout();

        void onLogout(boolean isLoginSync);

        void onLoginStarted(boolean isAutoLogin, String bagId);
    }
}
