/*
 * Runs the email/password login screen: it checks that a password was typed, starts an
 * asynchronous login through UserService and keeps the returned request id so that, after the
 * fragment is recreated, onResume can reattach the same callback to the pending request. On
 * success the callback resets the guest session, hands the result to UserService, optionally syncs
 * the shopping cart and then merges shopping lists through FavouriteListViewModel before telling
 * the host listener. On failure it clears the password and picks a dialog from the server's reason
 * code. The host activity must implement both UserCredentialsApi and AccountInteractionListener.
 * Field text, focus, progress flag, request id, error text and the expired-password popup flag are
 * saved in onSaveInstanceState and restored in onActivityCreated.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.UserCredentialsApi;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.analytics.LoginAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.util.AccountUtil;

import java.io.IOException;
import java.util.HashMap;

import timber.log.Timber;

/**
 * A Login screen that offers login via email/password.
 */
public class LoginFragment extends ContentFragment {

    /**
     * A handler to Provide UserCredentialsApi Interface to Save User Credentials
     */
    private UserCredentialsApi mUserCredentialsApi;
    /**
     * A handler to Provide AccountInteractionListener Interface
     */
    private AccountInteractionListener mInteractionListener;
    /**
     * The inflated root view of this fragment
     */
    private View mRootView;

    /**
     * Whether a login request is in progress
     */
    private boolean mIsLoginInProgress = false;

    /**
     * Id returned by UserService.loginAsync for the running request; 0 means no request, and
     * onResume only reattaches when this is non-zero and mIsLoginInProgress is also set.
     */
    private long mLoginRequestId = 0;

    /**
     * Saved-state key marking that the expired-password popup was showing when state was saved.
     */
    private static final String PASSWORD_EXPIRE_POPUP = "PASSWORD_EXPIRE_POPUP";

    /**
     * Child fragment tag of the reset-password popup, used to find an instance restored by the
     * fragment manager.
     */
    private static final String PASSWORD_RESET_POPUP = "PASSWORD_RESET_POPUP";

    /**
     * Child fragment tag shared by every generic error popup, so at most one of them is shown at a
     * time.
     */
    private static final String PASSWORD_ERROR_POPUP = "PASSWORD_ERROR_POPUP";

    /**
     * Argument key for the origin enum, written by newInstance and read in onAttach.
     */
    private static final String FRAGMENT_ORIGIN = "FRAGMENT_ORIGIN";

    private static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";

    /**
     * Saved-state key for the password error text, so the error is shown again after recreation.
     */
    private static final String KEY_PASSWORD_ERROR_VISIBLE = "KEY_PASSWORD_ERROR_VISIBLE";

    /**
     * Login id and password copied from the fields when a request starts or is reattached; the
     * success path passes both to the credentials API.
     */
    private String mLoginId;

    private String mPassword;

    /**
     * Error text currently set on the password layout, or null when none; kept so
     * onSaveInstanceState can store it.
     */
    private String mPasswordErrorText;

    /**
     * Origin taken from the arguments; it chooses the family layout in onViewCreated and is passed
     * to every login analytics call.
     */
    private ApiHelper.AccountActivityApi.OriginEnum mOriginEnum;

    /**
     * Email used to prefill the username field, taken from the arguments and replaced by saved
     * state when present.
     */
    private String mEmailText;

    /**
     * Last expired-password popup built, kept so onSaveInstanceState can check whether it is
     * showing.
     */
    private CustomPopUp mPwdExpirePopUp;

    /**
     * Reset-password popup, either newly created or found again by tag after recreation.
     */
    private CustomInformationPopUp mAlertPopup;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private static final String LOGIN_IN_PROCESS = "LOGIN_IN_PROCESS";

    private static final String LOGIN_REQUEST_ID = "LOGIN_REQUEST_ID";

    private static final String EMAIL_HAS_FOCUS = "EMAIL_HAS_FOCUS";

    private static final String PASSWORD_HAS_FOCUS = "PASSWORD_HAS_FOCUS";

    private static final String KEY_EMAIL_CONTENT = "KEY_EMAIL_CONTENT";

    private static final String KEY_PASS_CONTENT = "KEY_PASS_CONTENT";

    /**
     * Saved-state key for the password field's selected state.
     */
    private static final String KEY_EYES_OPEN = "KEY_EYES_OPEN0";

    /**
     * Keys read on restore to show a login error popup again with its saved message.
     */
    private static final String LOGIN_ERROR_POPUP = "LOGIN_ERROR_POPUP";

    private static final String LOGIN_ERROR_POPUP_MSG = "LOGIN_ERROR_POPUP_MSG";

    /**
     * Reason codes compared with the reason code of a failed login in showPopUp; each selects a
     * dedicated dialog instead of the generic error popup.
     */
    private static final String PASSWORD_EXPIRE_ERROR = "5001";

    private static final String PASSWORD_RESET_ERROR = "7001";

    private static final String PASSWORD_RULE_RESET_ERROR = "5005";

    private static final String PAUSED_ACCOUNT_ERROR = "4010";

    /**
     * Layouts are looked up in onViewCreated; the EditTexts are the fields embedded in them, so
     * they are null until the view exists.
     */
    private TextInputLayout mUsernameInputLayout;

    private TextInputLayout mPasswordInputLayout;

    private EditText mUsernameEditText;

    private EditText mPasswordEditText;

    /**
     * Fragment-scoped view model whose shopping-list merge must finish before login is reported as
     * complete.
     */
    private FavouriteListViewModel favouriteListViewModel;

    /**
     * A listener which would listen to the Login responses
     */
    private final ServiceCallback<AuthResponse> mServiceCallback = new ServiceCallback<AuthResponse>() {
        // Success requires a non-null result with a successful auth; any other case, including a
        // null result with an exception, takes the failure branch.
        @Override
        public void done(final AuthResponse result, final Exception exception) throws IOException,
                IkeaNetworkRequestThrowable {
            if (null != result && result.isAuthSuccessful()) {
                // Bag id and guest session are reset before handleUserLogin so the new user's data
                // does not mix with guest data.
                reset();
                UserService.getInstance().handleUserLogin(result, mLoginId, false, null);
                UsageTracker.i().loginSuccess(result.getEncFamilyCardID(), mOriginEnum, false);
                UserService.getInstance().getUser();
                // Every success path ends in loginComplete: after the cart sync callback (success
                // or failure), after a synchronous exception from the sync call, when checkout is
                // unsupported, or when offline.
                if (NetworkUtil.isConnectionAvailable(getContext())) {
                    if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                        try {
                            ShoppingCartManager.getInstance().syncShoppingCart(new ServiceCallback<Boolean>() {
                                @Override
                                protected void done(Boolean result, Exception exception) {
                                    // A null sync result counts as failure, but the flow carries
                                    // on to loginComplete either way.
                                    if (result != null && result) {
                                        Timber.e(" sync cart result: %s", "success");
                                    } else {
                                        Timber.e(" sync cart result: %s", "failed");
                                    }
                                    loginComplete();
                                }
                            });
                        } catch (Exception e) {
                            Timber.e("Some Exception Occured while merging online and local cart!");
                            loginComplete();
                        }
                    } else {
                        loginComplete();
                    }
                }else{
                    // Authentication has already succeeded, so being offline only shows a toast
                    // and does not stop completion.
                    ConnectionUIUtil.showNetworkToast(getContext(), false);
                    loginComplete();
                }
                // Runs on every success branch right after completion is started, not after the
                // cart sync finishes.
                mUserCredentialsApi.saveCredential(mLoginId, mPassword);
                LoginAnalytics.loginType("email address");
            } else {
                // The password is cleared on every failure, so the user always types it again.
                mIsLoginInProgress = false;
                showProgress(false);
                resetPasswordField();
                // Stays "" when the result or its nested authentication reason is missing; for
                // example a null result with an IOException calls showPopUp("", exception), which
                // falls through to the generic message.
                String errorCode = "";
                if (null != result && null != result.getAuthenticationResult()
                        && null != result.getAuthenticationResult().getAuthReason()) {
                    errorCode = result.getAuthenticationResult().getAuthReason().getReasonCode();
                    showPopUp(errorCode, exception);
                } else {
                    showPopUp("", exception);
                }

                // Analytics get "" as the error code when the server gave no reason.
                UsageTracker.i().loginFailed(mOriginEnum, false, errorCode);
                DeveloperAnalyticsUtil.logEvent("Login failed, reason code: " + errorCode);
            }
        }
    };
    /**
     * Starts the shopping-list merge and observes its LiveData with the fragment as owner;
     * progress is hidden and onLoginSuccess called only when the observed value is false, so a
     * true value leaves the spinner showing until a later false arrives.
     */
    private void loginComplete() {
        favouriteListViewModel.mergeSL();
        favouriteListViewModel.getMergeSl().observe(this, mergeSl -> {
            if (!mergeSl) {
                mIsLoginInProgress = false;
                showProgress(false);
                mInteractionListener.onLoginSuccess();
            }
        });
    }

    /**
     * A common listener to listen the Click events for views
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Dispatches on view id; ids not listed are ignored.
            switch (v.getId()) {
                case R.id.sign_up_button:
                    mInteractionListener.showSignUpOptions(mOriginEnum);
                    break;
                case R.id.forgot_password:
                    // Password recovery needs an activity; the false flag differs from the true
                    // passed by the reset-password dialog.
                    if (null != getActivity()) {
                        UsageTracker.i().forgotPassword();
                        AccountUtil.handlePasswordRecovery(getActivity(), false);
                    } else {
                        Timber.e("Activity was null, this should not be possible!");
                    }
                    break;
                case R.id.email_sign_in_button:
                    attemptLogin();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a map in which both keys hold the same services base URL from BackendRepository.
     */
    private static HashMap<String, Object> getServerDebugData() {
        HashMap<String, Object> mServerDebugData = new HashMap<>();
        final BackendRepository backendManager = BackendRepository.getInstance();
        mServerDebugData.put("serverUri", backendManager.getServicesBaseUrl());
        mServerDebugData.put("restServerUri", backendManager.getServicesBaseUrl());
        return mServerDebugData;
    }

    /**
     * Packs the origin as a Serializable and the email only when non-empty; onAttach reads them
     * back, so a missing email leaves mEmailText null.
     */
    public static LoginFragment newInstance(final ApiHelper.AccountActivityApi.OriginEnum origin, final String userName) {
        final LoginFragment mLoginFragment = new LoginFragment();
        Bundle b = new Bundle();
        b.putSerializable(FRAGMENT_ORIGIN, origin);
        if(!TextUtils.isEmpty(userName)) {
            b.putString(KEY_USER_EMAIL, userName);
        }
        mLoginFragment.setArguments(b);
        return mLoginFragment;
    }

    private void setPasswordEditTextOnFocusChangeListener() {
        // Gaining focus always clears the error; losing focus clears it only when the password is
        // empty, so an error set while text is present stays visible after leaving the field.
        mPasswordEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (isPasswordEmpty()) {
                    removeTextInputLayoutError(mPasswordInputLayout);
                    mPasswordErrorText = null;
                }
            } else {
                removeTextInputLayoutError(mPasswordInputLayout);
                mPasswordErrorText = null;
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The root is kept because onViewCreated and onActivityCreated find their views through
        // it.
        mRootView = inflater.inflate(R.layout.fragment_login, container, false);
        return mRootView;
    }

    private void removeTextInputLayoutError(TextInputLayout textInputLayout) {
        // Disabling the error also removes the space the layout keeps for the error line.
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, before any login can complete, because loginComplete dereferences it.
        favouriteListViewModel = new ViewModelProvider(this, new ALLBAGSViewModelFactory()).get(FavouriteListViewModel.class);

        // get TextInputLayouts and their embedded EditTexts
        mUsernameInputLayout = mRootView.findViewById(R.id.til_email);
        mPasswordInputLayout = mRootView.findViewById(R.id.til_password);
        mUsernameEditText = mUsernameInputLayout.getEditText();
        mPasswordEditText = mPasswordInputLayout.getEditText();

        // set hint depending on family membership
        if (isFamilyFull()) {
            mUsernameInputLayout.setHint(getString(com.selravik.vision.R.string.prompt_email_new));
        } else {
            // will display non-family account hint
            mUsernameInputLayout.setHint(getString(com.selravik.vision.R.string.prompt_non_family_email_new));
        }

        // Argument prefill; onActivityCreated runs after this and overwrites the text when saved
        // state holds an email.
        if (!TextUtils.isEmpty(mEmailText)) {
            mUsernameEditText.setText(mEmailText);
        }

        mRootView.findViewById(R.id.email_sign_in_button).setOnClickListener(mOnClickListener);
        mRootView.findViewById(R.id.sign_up_button).setOnClickListener(mOnClickListener);
        mRootView.findViewById(R.id.forgot_password).setOnClickListener(mOnClickListener);
        mPasswordEditText.setOnEditorActionListener((textView, id, keyEvent) -> {
            // IME_NULL covers the Enter key and IME_ACTION_DONE the keyboard's done action; both
            // start login and consume the event, other actions are left to the default handling.
            if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Family origin shows the benefits block and family header, with lighter benefit text when
        // member-light is configured; other origins only get sign-up text chosen by full
        // membership.
        if (ApiHelper.AccountActivityApi.OriginEnum.FROM_FAMILY.equals(mOriginEnum)) {
            final TextView mIkeaLoginInfo = mRootView.findViewById(R.id.ikea_card_info);
            mRootView.findViewById(R.id.benefits).setVisibility(View.VISIBLE);
            mIkeaLoginInfo.setVisibility(View.VISIBLE);
            if (AppConfigManager.getInstance().isMemberLight()) {
                mIkeaLoginInfo.setText(getString(com.selravik.vision.R.string.ikea_account_benefits_light_family));
            }

            // Show alternative header for family users
            mRootView.findViewById(R.id.family_login_header_info).setVisibility(View.VISIBLE);

        } else {
            TextView mSignUpInfo = mRootView.findViewById(R.id.sign_up_info);

            if (isFamilyFull()) {
                mSignUpInfo.setText(getString(com.selravik.vision.R.string.dont_have_ikea_account));
            } else {
                // Will show non-family sign up for account text
                mSignUpInfo.setText(getString(com.selravik.vision.R.string.dont_have_ikea_account_for_non_family));
            }
        }

        setPasswordEditTextOnFocusChangeListener();
    }

    /**
     * Text is set only when non-empty, and focus is requested before the cursor moves to the end
     * of the restored text.
     */
    private void restorePasswordEditBoxState(boolean hasFocus, final String keyPassContent) {
        if (!TextUtils.isEmpty(keyPassContent)) {
            mPasswordEditText.setText(keyPassContent);
        }
        if (hasFocus) {
            mPasswordInputLayout.requestFocus();
            mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.log_in);
    }

    /**
     * Runs after onViewCreated, so all view fields exist; restores error text, progress flag,
     * request id, any error popup, email, focus, password and the expired-password popup in that
     * order.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            mPasswordErrorText = savedInstanceState.getString(KEY_PASSWORD_ERROR_VISIBLE, null);
            if (!TextUtils.isEmpty(mPasswordErrorText)) {
                mPasswordInputLayout.setError(mPasswordErrorText);
            }

            mIsLoginInProgress = savedInstanceState.getBoolean(LOGIN_IN_PROCESS, false);
            mLoginRequestId = savedInstanceState.getLong(LOGIN_REQUEST_ID, 0);
            Timber.i("mIsLoginInProgress :: %s", mIsLoginInProgress);

            String mLoginErrorMsg = savedInstanceState.getString(LOGIN_ERROR_POPUP_MSG, "");
            // The message defaults to "" when the popup flag is set without a saved message.
            if (savedInstanceState.getBoolean(LOGIN_ERROR_POPUP, false)) {
                showErrorPopUp(mLoginErrorMsg);
            }

            if (savedInstanceState.containsKey(KEY_EMAIL_CONTENT)) {
                mEmailText = savedInstanceState.getString(KEY_EMAIL_CONTENT);
                mUsernameEditText.setText(mEmailText);
            }

            if (savedInstanceState.getBoolean(EMAIL_HAS_FOCUS, false)) {
                mUsernameInputLayout.requestFocus();
                mUsernameEditText.setSelection(mUsernameEditText.getText().length());
            }

            restorePasswordEditBoxState(savedInstanceState.getBoolean(PASSWORD_HAS_FOCUS, false),
                    savedInstanceState.getString(KEY_PASS_CONTENT));

            if (savedInstanceState.getBoolean(PASSWORD_EXPIRE_POPUP, false)) {
                showPasswordExpiredPopUp();
            }

        }
    }

    /**
     * Chooses the full-site or mobile login URL by the nwp setting and opens it only when
     * non-empty, recording the exit for analytics.
     */
    private void handlePasswordExpire() {
        String uriToOpen;
        if (AppConfigManager.getInstance().isNwpSupported()) {
            uriToOpen = AppConfigManager.getInstance().getFullsiteLoginUrl();
        } else {
            uriToOpen = AppConfigManager.getInstance().getMobileLoginUrl();
        }
        Timber.i("Password expire Uri :: %s", uriToOpen);
        if (!TextUtils.isEmpty(uriToOpen)) {
            ChromeCustomTabsHelper.openUrl(getActivity(), uriToOpen);
            UsageTracker.i().trackExitApp("password_temporary", uriToOpen, UsageTracker.ScreenType.LOGIN);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the callback that onPause marked invalid; reattachment needs both conditions,
        // so a restored flag with id 0 starts nothing.
        mServiceCallback.markValid();
        if (mIsLoginInProgress && 0 != mLoginRequestId) {
            attachToExistingLoginRequest();
        }
        UsageTracker.i().viewLogin();
    }

    /**
     * Re-reads the fields, already restored by onActivityCreated, so a later success saves the
     * right credentials; when login is disabled it shows a toast and clears the password instead
     * of attaching.
     */
    private void attachToExistingLoginRequest() {
        removeTextInputLayoutError(mUsernameInputLayout);

        mLoginId = mUsernameEditText.getText().toString();
        mPassword = mPasswordEditText.getText().toString();

        if (AppConfigManager.getInstance().isLoginEnabled()) {
            showProgress(true);
            mIsLoginInProgress = true;
            mServiceCallback.markValid();
            UserService.getInstance().attachRequest(mLoginRequestId, mServiceCallback);
        } else {
            UiUtil2.showCustomToast(com.selravik.vision.R.string.login_disabled_message, getActivity());
            resetPasswordField();
        }

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the view exists; empty texts are skipped, and the error text is
        // stored even when null.
        if (null != mUsernameEditText && null != mPasswordEditText) {
            if (!TextUtils.isEmpty(mUsernameEditText.getText())) {
                outState.putString(KEY_EMAIL_CONTENT, mUsernameEditText.getText().toString());
            }
            outState.putBoolean(EMAIL_HAS_FOCUS, mUsernameEditText.hasFocus());

            if (!TextUtils.isEmpty(mPasswordEditText.getText())) {
                outState.putString(KEY_PASS_CONTENT, mPasswordEditText.getText().toString());
            }

            outState.putBoolean(PASSWORD_HAS_FOCUS, mPasswordEditText.hasFocus());
            outState.putBoolean(KEY_EYES_OPEN, mPasswordEditText.isSelected());
            outState.putBoolean(LOGIN_IN_PROCESS, mIsLoginInProgress);
            outState.putLong(LOGIN_REQUEST_ID, mLoginRequestId);
            // The expired flag is written only while the popup is showing, so an absent key
            // restores as false.
            if (null != mPwdExpirePopUp && mPwdExpirePopUp.isShowing()) {
                outState.putBoolean(PASSWORD_EXPIRE_POPUP, mPwdExpirePopUp.isShowing());
            }
            outState.putString(KEY_PASSWORD_ERROR_VISIBLE, mPasswordErrorText);
        }
    }

    /**
     * Attempts to log in the user with the credentials entered in the login form. If the password is missing,
     * the error is presented and no actual login attempt is made.
     */
    private void attemptLogin() {
        // Only the password is checked here; an empty username still goes to the server.
        if (!validateCredentials()) {
            return;
        }
        // Offline shows a toast and keeps the typed input; nothing else changes.
        if(NetworkUtil.isConnectionAvailable(getActivity())) {
            // hide keyboard when login button clicked
            UiUtil2.hideKeyBoard(mPasswordEditText.getContext(), mPasswordEditText);

            mLoginId = mUsernameEditText.getText().toString();
            mPassword = mPasswordEditText.getText().toString();

            if (AppConfigManager.getInstance().isLoginEnabled()) {
                showProgress(true);

                mServiceCallback.markValid();
                // The returned id is stored so a recreated fragment can reattach; the callback is
                // marked valid first so the result is not dropped.
                mLoginRequestId = UserService.getInstance().loginAsync(mLoginId, mPassword, mServiceCallback);
                mIsLoginInProgress = true;
            } else {
                UiUtil2.showCustomToast(com.selravik.vision.R.string.login_disabled_message, getActivity());
                // Disabled login clears the password field directly while leaving the email.
                mPasswordEditText.setText("");
            }

        } else{
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
        }
    }

    @Override
    public void onPause() {
        // Marked invalid before super.onPause; onResume, attemptLogin and
        // attachToExistingLoginRequest mark it valid again.
        mServiceCallback.markInvalid();
        super.onPause();
        final FragmentActivity activity = getActivity();
        if (null != activity) {
            UiUtil2.hideKeyBoard(activity, mUsernameInputLayout);
            UiUtil2.hideKeyBoard(activity, mPasswordInputLayout);
        }
    }

    /**
     * Shows the progress UI
     */
    private void showProgress(final boolean show) {
        // The progress bar belongs to the host listener, so this fragment only asks it to toggle.
        mInteractionListener.showProgressBar(show);
    }

    private void showPasswordExpiredPopUp() {
        // Non-cancelable; the primary button opens the web login page, and the secondary cancel
        // button has no handler here.
        mPwdExpirePopUp = new CustomPopUp.CustomPopUpBuilder(getActivity(), getString(com.selravik.vision.R.string.ikea_com),
                getString(com.selravik.vision.R.string.password_expired_error_msg))
                .setSecondaryButtonText(getString(com.selravik.vision.R.string.cancel))
                .setCancelable(false)
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {

                    @Override
                    public void onPrimaryBtnClick() {
                        handlePasswordExpire();
                    }
                }).build();
        mPwdExpirePopUp.show();
    }

    private void resetPasswordField() {
        mPasswordEditText.setText("");
    }

    private void showErrorPopUp(final String message) {
        showErrorPopUp(getString(com.selravik.vision.R.string.login_failed), message);
    }

    private void showErrorPopUp(final String title, final String message) {
        // A popup already under this tag blocks a second one, so repeated failures or restores
        // show only one.
        if (null != getChildFragmentManager().findFragmentByTag(PASSWORD_ERROR_POPUP)) {
            // Popup is already shown
            return;
        }

        final CustomInformationPopUp cp = CustomInformationPopUp.newInstance(getString(R.string.ok), "", title, null, "", message, "");
        cp.showPopup(getChildFragmentManager(), PASSWORD_ERROR_POPUP, null);
        // Cancelable is set after showPopup on the same instance.
        cp.setCancelable(false);
    }

    private void showPopUp(String errorCode, Exception exception) {
        // Returns early when detached, since every dialog needs the activity.
        if (null == getActivity()) {
            return;
        }
        Timber.i("Login error Code : %s", errorCode);

        // Special codes are checked first; any other code, including "", gets a generic message
        // from UiUtil2.getErrorMsg built from the code and the exception.
        if (PASSWORD_EXPIRE_ERROR.equals(errorCode)) {
            showPasswordExpiredPopUp();
            return;
        }

        if (PASSWORD_RESET_ERROR.equals(errorCode) || PASSWORD_RULE_RESET_ERROR.equals(errorCode)) {
            showPasswordResetDialog(errorCode);
            return;
        }

        if (PAUSED_ACCOUNT_ERROR.equals(errorCode)) {
            showPausedAccountDialog();
            return;
        }
        showErrorPopUp(UiUtil2.getErrorMsg(errorCode, exception, getActivity()));
    }

    @Override
    public void onAttach(final Context context) {
        // Both interfaces come from the host context; a host missing either rethrows
        // ClassCastException naming the context.
        super.onAttach(context);
        try {
            mUserCredentialsApi = (UserCredentialsApi) context;
            mInteractionListener = (AccountInteractionListener) context;

        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be a UserCredentialsApi and AccountInteractionListener");
        }

        // Arguments are read here, before onViewCreated uses mOriginEnum and mEmailText.
        final Bundle b = getArguments();
        if (null != b) {
            mOriginEnum = (ApiHelper.AccountActivityApi.OriginEnum) b.getSerializable(FRAGMENT_ORIGIN);
            mEmailText = b.getString(KEY_USER_EMAIL, null);
        }
    }

    /**
     * #@TODO Technical debt.
     * There must be no specialized dialogs in login fragment, mainly, since this is shown
     * independently of the flow the application was in. It must be possible to enter log-in
     * whatever flow it is.
     *
     * @param errorCode reason code of the failed login
     */
    private void showPasswordResetDialog(final String errorCode) {

        // Progress is hidden again so the dialog is never shown over the spinner.
        showProgress(false);

        if (null != mAlertPopup && mAlertPopup.isShowing()) {
            // popup already shown - suppress extra dialogs
            return;
        }

        final CustomInformationPopUp.CustomPopUpClickListener listener = new CustomInformationPopUp.CustomPopUpClickListener() {

            @Override
            public void onPrimaryBtnClick() {
                AccountUtil.handlePasswordRecovery(getActivity(), true);
            }

            @Override
            public void onSecondaryBtnClick() {
            }
        };

        // After recreation the fragment manager already holds the popup, so only its listener is
        // reattached; otherwise the message is chosen by code, e.g. PASSWORD_RULE_RESET_ERROR
        // gives the password-rule text.
        if (null != getChildFragmentManager().findFragmentByTag(PASSWORD_RESET_POPUP)) {
            mAlertPopup = (CustomInformationPopUp) getChildFragmentManager().findFragmentByTag(PASSWORD_RESET_POPUP);
            mAlertPopup.setListener(listener);
        } else {
            String mPasswordRequiredMsg = null;
            if (PASSWORD_RESET_ERROR.equals(errorCode)) {
                mPasswordRequiredMsg = getString(com.selravik.vision.R.string.new_password_description);
            } else if (PASSWORD_RULE_RESET_ERROR.equals(errorCode)) {
                mPasswordRequiredMsg = getString(com.selravik.vision.R.string.password_rule_error_message);
            }
            mAlertPopup = CustomInformationPopUp.newInstance(getString(com.selravik.vision.R.string.create_new_password),
                    getString(com.selravik.vision.R.string.cancel),
                    getString(com.selravik.vision.R.string.new_password_required), null, "", mPasswordRequiredMsg, "");
            mAlertPopup.setCancelable(false);
            mAlertPopup.showPopup(getChildFragmentManager(), PASSWORD_RESET_POPUP, listener);
        }
    }

    private void showPausedAccountDialog() {
        // Goes through the generic error popup, so it shares the PASSWORD_ERROR_POPUP tag and is
        // skipped while another error popup is shown.
        showErrorPopUp(getString(com.selravik.vision.R.string.account_paused_title),
                getString(com.selravik.vision.R.string.account_paused_msg));
    }

    /**
     * Validates input necessary for login
     *
     * @return True if all input is valid
     */
    private boolean validateCredentials() {
        // Clearing focus fires the password focus listener first; with an empty password it clears
        // the error, and validatePassword then sets it again.
        mUsernameInputLayout.clearFocus();
        mPasswordInputLayout.clearFocus();

        return validatePassword();
    }

    /**
     * Checks if password is empty
     *
     * @return True if password is empty, false otherwise
     */
    private boolean isPasswordEmpty() {
        return TextUtils.isEmpty(mPasswordEditText.getText().toString());
    }

    /**
     * Validates password field
     *
     * @return True if password is valid, false otherwise
     */
    private boolean validatePassword() {
        // Valid means non-empty; the error text is stored in mPasswordErrorText as well so it
        // survives recreation.
        final boolean valid = !TextUtils.isEmpty(mPasswordEditText.getText().toString());
        if (!valid) {
            mPasswordErrorText = getString(com.selravik.vision.R.string.invalid_password_msg);
            mPasswordInputLayout.setError(mPasswordErrorText);
        }
        return valid;
    }

    private boolean isFamilyFull() {
        return AppConfigManager.getInstance().isMemberFull();
    }

    private void reset() {
        // Clears the bag id and guest session before the logged-in user is handled.
        UserService.getInstance().resetBagId();
        UserService.getInstance().resetGuestSession();

    }
}
