/*
 * Presents a configurable account sign-up form, validates it, and submits it through UserService,
 * finishing the host activity with RESULT_OK once the account exists and the local shopping data
 * has been merged. Remote app configuration decides which fields, which validation patterns, which
 * captcha and which consent check boxes appear. A click runs the checks in order and then
 * attemptSignUp, and the result returns to mSignUpServiceCallback, which either saves the user and
 * moves to signupComplete or maps server errors onto fields and pop-ups. The form values, the
 * pending request ID and the captcha challenge are kept in saved state, so a recreated fragment
 * can restore the inputs and reattach to a running request in onResume. On first creation a Google
 * Play services credentials client is connected, and once it connects it offers an account hint
 * picker that fills in the email and name.
 */
package com.selravik.kompis.user;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.UserCredentialsApi;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.LoginAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.config.model.UserInputFields;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.user.model.CaptchaResponse;
import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.model.UserDetails;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.user.data.SignUpData;
import com.selravik.kompis.util.LinkTouchMovementMethod;
import com.selravik.kompis.util.NamePresentationUtil;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class SignUpFormFragment extends ContentFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Bundle keys for saved instance state and fragment arguments; each must stay unique within
     * the bundle it is written to.
     */
    private static final String SIGN_UP_DATA = "sign_up_data";
    private static final String SIGN_UP_ERROR_VIEW_SHOWN = "sign_up_error_view";
    /**
     * Field names from the remote sign-up configuration, matched case-insensitively in
     * initInputFields.
     */
    private static final String FIELD_FIRST_NAME = "firstName";
    private static final String FIELD_LAST_NAME = "lastName";
    private static final String FIELD_EMAIL = "email";
    private static final String FIELD_PASSWORD = "password";
    private static final String FIELD_MOBILE_NUMBER = "mobileNumber";
    private static final String FIELD_CAPTCHA = "captcha";
    private static final String FRAGMENT_ORIGIN_ARGUMENT_KEY = "ORIGIN";
    /**
     * Despite the name, this key stores the whole CaptchaChallenge object and not just its URL.
     */
    private static final String CAPTCHA_IMAGE_URL = "captcha_image_url";
    private static final String CHECKBOX_STATE_KEY = "CHECKBOX_STATE";

    private LinearLayout mCaptchaContainer;
    private ImageView mCaptchaImage;
    private ProgressBar mCaptchaProgressBar;

    private TextInputLayout mFirstNameView;
    private TextInputLayout mLastNameView;
    private TextInputLayout mEmailView;
    private TextInputLayout mPasswordView;
    private TextInputLayout mMobileNumberView;
    private TextInputLayout mCaptchaView;
    private View mProgressView;
    private TextView mTxtPasswordSuggestion;
    private TextView mCheckBoxErrorView;

    /**
     * Holds the typed values, the in-progress flag and the request ID of the pending sign-up. It
     * is replaced wholesale when state is restored, and it is refreshed from the views only by
     * readInputData.
     */
    private SignUpData mSignUpData = new SignUpData();
    private UserCredentialsApi mUserCredentialsApi;

    /**
     * When set, the Google account hint picker is not shown.
     */
    private static boolean sIsGoogleAccountHintDisabled = false;

    /**
     * Lets onActivityResult recognise the result of the hint picker started in
     * showAccountHintDialog.
     */
    private static final int REQUEST_CODE_USER_HINT = 2378;
    private GoogleApiClient mCredentialsApiClient;
    private FavouriteListViewModel favouriteListViewModel;
    /**
     * Updated only by the text watchers from setEmailListener and setPasswordEditListener, and
     * false until the matching field's text first changes.
     */
    private boolean isEmailValid;
    private boolean isPasswordValid;

    /**
     * The origin is stored as a Serializable argument, read back in onCreate, and passed to the
     * analytics calls for initiated and failed sign-ups.
     */
    public static SignUpFormFragment newInstance(final ApiHelper.AccountActivityApi.OriginEnum origin) {
        SignUpFormFragment fragment = new SignUpFormFragment();
        Bundle args = new Bundle();
        args.putSerializable(FRAGMENT_ORIGIN_ARGUMENT_KEY, origin);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag is static, so it affects every later instance in the process; nothing in this class
     * sets it back to false.
     */
    public static void disableGoogleAccountHint() {
        sIsGoogleAccountHintDisabled = true;
    }

    private ApiHelper.AccountActivityApi.OriginEnum mFragmentOrigin;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Stays null when the fragment was created without arguments, and is then reported to
            // analytics as null.
            mFragmentOrigin = (ApiHelper.AccountActivityApi.OriginEnum) args.getSerializable(FRAGMENT_ORIGIN_ARGUMENT_KEY);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.signup_form, container, false);

        final FragmentActivity activity = getActivity();
        // The credentials client is built only when there is no saved state, so the hint picker is
        // offered on the first showing and not again after recreation. The connection result
        // arrives in onConnected or onConnectionFailed.
        if (savedInstanceState == null && activity != null) {
            final GoogleApiClient.Builder googleApiClient = GoogleApiUtil.getGoogleApiClient(activity);
            if (googleApiClient != null) {
                Timber.d("View created for the first time, connect to CREDENTIALS_API");
                mCredentialsApiClient = googleApiClient.addConnectionCallbacks(this).addApi(Auth.CREDENTIALS_API).build();
                mCredentialsApiClient.connect();
            }
        }

        return v;
    }

    @Override
    public void onViewCreated(final View rootView, final Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // Using the fragment as the ViewModel owner keeps the same FavouriteListViewModel across
        // configuration changes, and signupComplete relies on it.
        favouriteListViewModel = new ViewModelProvider(this, new ALLBAGSViewModelFactory()).get(FavouriteListViewModel.class);
        mProgressView = rootView.findViewById(R.id.progress_bar_container);
        // Setting any click listener, even null, makes the overlay clickable, so while it is shown
        // it absorbs taps that would otherwise reach the form beneath it.
        mProgressView.setOnClickListener(null);
        mProgressView.setFocusable(true);

        mFirstNameView = rootView.findViewById(R.id.til_fname);
        mLastNameView = rootView.findViewById(R.id.til_lname);
        mEmailView = rootView.findViewById(R.id.til_email);
        mEmailEditText = rootView.findViewById(R.id.sign_up_email_edit_text);
        mPasswordView = rootView.findViewById(R.id.til_password);
        mPasswordEditText = rootView.findViewById(R.id.et_password);
        mMobileNumberView = rootView.findViewById(R.id.til_mobilenumber);
        mCaptchaView = rootView.findViewById(R.id.til_captcha);
        mCaptchaContainer = rootView.findViewById(R.id.captcha_container);
        mCaptchaImage = rootView.findViewById(R.id.captchaimage);
        mTxtPasswordSuggestion = rootView.findViewById(R.id.txt_password_suggestion);
        mCaptchaProgressBar = rootView.findViewById(R.id.progressbar);
        mCheckBoxErrorView = rootView.findViewById(R.id.checkbox_error_msg);
        mCheckBoxContainer = rootView.findViewById(R.id.checkbox_container);

        setFocusChangeListenerOnEditTextView(mFirstNameView);
        setFocusChangeListenerOnEditTextView(mLastNameView);
        setFocusChangeListenerOnEditTextView(mEmailView);
        setFocusChangeListenerOnEditTextView(mPasswordView);
        setFocusChangeListenerOnEditTextView(mMobileNumberView);


        final View signUpButton = rootView.findViewById(R.id.email_sign_up_button);
        signUpButton.setOnClickListener(mOnClickListener);
        mTxtRefreshCaptcha = rootView.findViewById(R.id.txt_refresh_captcha);
        mTextViewPrivacyPolicy = rootView.findViewById(R.id.txt_privacy_policy);

        // Restoring first puts back any saved captcha challenge, so initInputFields can reuse it
        // instead of requesting a new one.
        restoreFromSavedInstanceState(savedInstanceState);

        // The config pass must run before the email and password listeners, because those read the
        // validation regex that it stores in each view's tag.
        initInputFields();
        // This runs after initInputFields, which always makes the privacy text visible, so with
        // check boxes supported the text ends up hidden and the boxes take its place.
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            mCheckBoxContainer.setVisibility(View.VISIBLE);
            mTextViewPrivacyPolicy.setVisibility(View.GONE);
        }

        setEmailListener();

        setPasswordEditListener();

    }

    /**
     * A watcher is added only when the field is shown and a regex is configured; otherwise
     * isPasswordValid stays false and the click handler skips the pattern check for this field.
     */
    private void setPasswordEditListener() {
        String regex = mPasswordView.getTag().toString();
        if(mPasswordView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(regex)) {
            Pattern pattern = Pattern.compile(regex);
            mPasswordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String editableText = s.toString();
                    Matcher matcher = pattern.matcher(editableText);
                    // matches() needs the whole input to fit the pattern. For example, with a
                    // pattern of .{8,} the input abc fails and sets the error, while abcdefgh
                    // clears it.
                    boolean matchFound = matcher.matches();
                    if (matchFound) {
                        isPasswordValid = true;
                        removeTextInputLayoutError(mPasswordView);
                    } else {
                        isPasswordValid = false;
                        mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                    }

                }
            });
        }
    }

    /**
     * Works like setPasswordEditListener, for the email field and isEmailValid.
     */
    private void setEmailListener() {
        String regex = mEmailView.getTag().toString();

        if(mEmailView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(regex)) {
            Pattern pattern = Pattern.compile(regex);
            mEmailEditText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    String editableText = s.toString();
                    Matcher matcher = pattern.matcher(editableText);
                    boolean matchFound = matcher.matches();
                    if (matchFound) {
                        isEmailValid = true;
                        removeTextInputLayoutError(mEmailView);
                    } else {
                        isEmailValid = false;
                        mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                    }
                }
            });
        }

    }


    /**
     * Runs before the listeners are attached, so restoring text into the email and password fields
     * does not update the validity flags.
     */
    private void restoreFromSavedInstanceState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        mSignUpData = savedInstanceState.getParcelable(SIGN_UP_DATA);
        if (null != mSignUpData) {

            setTextSafely(mEmailView, mSignUpData.getUserEmail());
            setTextSafely(mFirstNameView, mSignUpData.getFirstName());
            setTextSafely(mLastNameView, mSignUpData.getLastName());
            setTextSafely(mPasswordView, mSignUpData.getPassword());
            setTextSafely(mMobileNumberView, mSignUpData.getMobileNumber());
            setTextSafely(mCaptchaView, mSignUpData.getCaptcha());
        }
        // Stays null when no challenge had been saved, and initInputFields then fetches a fresh
        // one.
        mCaptchaChallenge = (CaptchaChallenge) savedInstanceState.getSerializable(CAPTCHA_IMAGE_URL);
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            boolean[] boxOptions = savedInstanceState.getBooleanArray(CHECKBOX_STATE_KEY);
            if (boxOptions != null) {
                mCheckBoxContainer.setCheckBoxValues(boxOptions);
            }
            // Restores the check-box error view to the visibility it had when state was saved.
            boolean isCheckBoxViewShown = savedInstanceState.getBoolean(SIGN_UP_ERROR_VIEW_SHOWN);
            hideCheckBoxErrorView(!isCheckBoxViewShown);
        }

    }

    /**
     * Does nothing when the layout has no EditText child.
     */
    private void setTextSafely(final TextInputLayout view, final String text) {
        final EditText editText = view.getEditText();
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Clearing errors when focus leaves a field lets a user fix one field and move on without
     * stale error text; the captcha field gets no such listener.
     */
    private void setFocusChangeListenerOnEditTextView(final TextInputLayout inputLayoutView) {
        final EditText editText = inputLayoutView.getEditText();
        if (editText != null) {
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    removeTextInputLayoutError(inputLayoutView);
                }
            });
        }
    }

    /**
     * The host activity must implement UserCredentialsApi, which is used after a successful
     * sign-up to save the email and password. A failed cast is rethrown with a message naming the
     * host.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            mUserCredentialsApi = (UserCredentialsApi) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be a " + UserCredentialsApi.class.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // markValid here and markInvalid in onStop bracket the started period of the captcha
        // callback.
        mServiceCallback.markValid();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A recreated fragment with a sign-up still pending and a real request ID reattaches to
        // it, so the progress overlay returns and the result is still delivered here.
        if (mSignUpData.isSignUpInProgress() && mSignUpData.getSignUpRequestID() != SignUpData.NO_REQUEST_ID) {
            attachToExistingSignUpRequest();
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.sign_up);
    }

    @Override
    public void onStop() {
        super.onStop();
        mServiceCallback.markInvalid();
        // Cancels any captcha image load still running for the ImageView once the fragment is
        // stopped.
        ImageLoader.cancelRequest(getActivity(), mCaptchaImage);
    }


    /**
     * The spinner shown here is hidden again by the captcha callback when there is no result, or
     * by the image step that follows.
     */
    private void getCaptcha() {
        mCaptchaProgressBar.setVisibility(View.VISIBLE);
        UserService.getInstance().getCaptcha(mServiceCallback);
    }


  /* handle the result of captcha */

    private final ServiceCallback<CaptchaChallenge> mServiceCallback = new ServiceCallback<CaptchaChallenge>() {
        @Override
        public void done(final CaptchaChallenge result, final Exception exception) {
            // Results that arrive after detachment are dropped. With no challenge the spinner is
            // hidden and the placeholder image shown. Any exception is only logged.
            if (getActivity() == null) {
                return;
            }
            if (result == null) {
                Timber.w(exception, "Captcha challenge request returned no challenge");
                mCaptchaProgressBar.setVisibility(View.INVISIBLE);
                mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
                return;
            }
            // The typed answer is cleared because it belongs to the previous image.
            mCaptchaChallenge = result;
            if (null != mCaptchaView && null != mCaptchaView.getEditText()) {
                mCaptchaView.getEditText().setText("");
            }
            handleCaptchaChallenge();
        }
    };
    /**
     * Returning false from both methods leaves Glide to update the target as usual; the listener
     * only hides the spinner and, on failure, shows the placeholder and logs the captcha URL or an
     * empty string.
     */
    private final RequestListener<Drawable> mGlideCallbackListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target,
                                    final boolean isFirstResource) {
            mCaptchaProgressBar.setVisibility(View.INVISIBLE);
            mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
            Timber.w(e, "Glide failed to load uri %s",
                    null !=mCaptchaChallenge && null!=mCaptchaChallenge.getCaptchaURL() ? mCaptchaChallenge.getCaptchaURL() : "");
            return false;
        }

        @Override
        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target,
                                       final DataSource dataSource, final boolean isFirstResource) {
            mCaptchaProgressBar.setVisibility(View.INVISIBLE);
            return false;
        }
    };

    /**
     * Without connectivity a toast is shown and nothing is submitted, so the in-progress flag
     * stays false.
     */
    private void attemptSignUp() {
        if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
            return;
        }

        final UserDetails userDetails = new UserDetails();

        userDetails.setFirstName(mSignUpData.getFirstName());
        userDetails.setLastName(mSignUpData.getLastName());
        userDetails.setEmailid(mSignUpData.getUserEmail());
        userDetails.setPassword(mSignUpData.getPassword());
        userDetails.setMobileNumber(mSignUpData.getMobileNumber());
        // The privacy flag is always sent as true; consent is enforced earlier by the click
        // handler's check-box step.
        userDetails.setPrivacyPolicyChecked(true);

        showProgressBar(true);
        mSignUpData.setSignUpInProgress(true);

        final CaptchaResponse captchaResponse;
        // A captcha answer is sent only when the captcha block is visible. A missing challenge or
        // missing EditText gives empty strings rather than null, and a hidden block sends null.
        if (mCaptchaContainer.getVisibility() == View.VISIBLE) {
            captchaResponse = new CaptchaResponse();
            captchaResponse.setCaptchaId(mCaptchaChallenge != null ? mCaptchaChallenge.getCaptchaId() : "");
            final EditText captchaEditText = mCaptchaView.getEditText();
            captchaResponse.setCaptchaSolution(captchaEditText != null ? captchaEditText.getText().toString() : "");
        } else {
            captchaResponse = null;
        }

        // The returned request ID is kept in mSignUpData, so it survives in saved state and
        // onResume can reattach to the same request.
        mSignUpData.setSignUpRequestID(UserService.getInstance().signupAsync(
                userDetails, captchaResponse,
                mSignUpServiceCallback, AppConfigManager.getInstance().getLanguageCode(), AppConfigManager.getInstance().getRetailCode()));
    }

    /**
     * Rereads the restored field values into mSignUpData and clears stale errors before showing
     * progress again and handing the new callback to the running request.
     */
    private void attachToExistingSignUpRequest() {
        getFieldDataAndResetErrors();

        showProgressBar(true);
        mSignUpData.setSignUpInProgress(true);
        mServiceCallback.markValid();
        UserService.getInstance().attachSignUpRequest(
                mSignUpData.getSignUpRequestID(), mSignUpServiceCallback);
    }

    private void showProgressBar(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Without an attached activity, without a result, or with an empty error list, a generic error
     * pop-up is shown. Otherwise every error is handled, so several fields can show errors at
     * once.
     */
    private void showSignUpResponseError(final SignUpResponse result, final Exception exception) {
        if (getActivity() == null || result == null || result.getErrors().isEmpty()) {
            showError(exception);
            return;
        }

        for (com.selravik.kompis.base.user.model.Error error : result.getErrors()) {
            if (error == null || error.getErrorCode() == null) {
                continue;
            }

            // The exact codes are checked before the 100 prefix rule further down, which would
            // otherwise catch them as service unavailable.
            if (error.getErrorCode().equals("10020")) {
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.signup_useralreadyloggedin_error));
            } else if (error.getErrorCode().equals("10090")) {
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.signup_all_mandatory_fields_error));
            } else if (error.getErrorCode().equals("10030")) {
                mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_exist_error));
            } else if (error.getErrorMessage() != null && error.getErrorCode().equals("10010")) {
                if (error.getErrorMessage().matches("ws_createNormalUser\\.firstName\\.error\\..*$")
                        || error.getErrorMessage().matches("firstName\\.error\\..*$")) {
                    mFirstNameView.setError(getString(com.selravik.vision.R.string.signup_firstname_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.lastName\\.error\\..*$")
                        || error.getErrorMessage().matches("lastName\\.error\\..*$")) {
                    mLastNameView.setError(getString(com.selravik.vision.R.string.signup_lastname_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.email1\\.error\\..*$")
                        || error.getErrorMessage().matches("email\\.error\\..*$")) {
                    mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.logonPassword\\.error\\..*$")
                        || error.getErrorMessage().matches("password\\.error\\..*$")) {
                    mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.captcha\\.error\\..*$")
                        || error.getErrorMessage().matches("captcha\\.error\\..*$")) {
                    mCaptchaView.setError(getString(com.selravik.vision.R.string.signup_captcha_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.phone2\\.error\\..*$")
                        || error.getErrorMessage().matches("phone\\.error\\..*$")) {
                    mMobileNumberView.setError(getString(com.selravik.vision.R.string.signup_phone_error));
                } else {
                    Timber.e("Unhandled error message: %s", error.getErrorMessage());
                }
            } else if (error.getErrorCode().matches("100.*$")) {
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.service_unavailable));
            } else if (error.getErrorCode().equals("3101")) {
                mCaptchaView.setError(getString(com.selravik.vision.R.string.signup_captcha_error));
            } else {
                showError(exception);
            }
        }
    }

    /**
     * Checks stop at the first invalid field, so only one required-field error shows per attempt.
     * The mobile number and captcha fields are not checked here.
     */
    private boolean isAllFieldValid() {
        if (!isFieldValid(mFirstNameView)) {
            mFirstNameView.setError(getString(com.selravik.vision.R.string.signup_firstname_error));
            return false;
        }
        if (!isFieldValid(mLastNameView)) {
            mLastNameView.setError(getString(com.selravik.vision.R.string.signup_lastname_error));
            return false;
        }
        if (!isFieldValid(mEmailView)) {
            mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
            return false;
        }
        if (!isFieldValid(mPasswordView)) {
            mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
            return false;
        }
        return true;
    }

    /**
     * A field is valid only when it is visible and not empty, so a hidden field counts as invalid.
     * A layout without an EditText makes requireNonNull throw, which is logged and treated as
     * invalid.
     */
    private boolean isFieldValid(TextInputLayout field) {

        try {
            String txtValue = Objects.requireNonNull(field.getEditText()).getText().toString();
            return field.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(txtValue);
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * The dialog is shown with the title string as its fragment tag.
     */
    private void showSignUpErrorPopUp(final String message) {
        final IkeaDialogFragment fragment = IkeaDialogFragment.newInstance(getString(R.string.ok), "",
                getString(com.selravik.vision.R.string.signup_error_title), message);
        fragment.showPopup(getFragmentManager(), getString(com.selravik.vision.R.string.signup_error_title));
    }

    private void showError(final Exception exception) {
        if (getActivity() == null) {
            return;
        }
        // UiUtil2 builds the message from the fixed code 500 and the exception.
        showSignUpErrorPopUp(UiUtil2.getErrorMsg("500", exception, getActivity()));
    }

    /**
     * Reads the values first and then clears every error, including captcha and mobile, so each
     * attempt starts with no stale messages.
     */
    private void getFieldDataAndResetErrors() {
        readInputData();

        removeTextInputLayoutError(mFirstNameView);
        removeTextInputLayoutError(mLastNameView);
        removeTextInputLayoutError(mEmailView);
        removeTextInputLayoutError(mPasswordView);
        removeTextInputLayoutError(mCaptchaView);
        removeTextInputLayoutError(mMobileNumberView);
    }

    private void readInputData() {
        mSignUpData.setFirstName(readDataSafely(mFirstNameView));
        mSignUpData.setLastName(readDataSafely(mLastNameView));
        mSignUpData.setUserEmail(readDataSafely(mEmailView));
        mSignUpData.setPassword(readDataSafely(mPasswordView));
        mSignUpData.setMobileNumber(readDataSafely(mMobileNumberView));
        mSignUpData.setCaptcha(readDataSafely(mCaptchaView));
    }

    /**
     * Returns null rather than an empty string when the layout has no EditText.
     */
    private String readDataSafely(final TextInputLayout inputLayoutView) {
        final EditText editText = inputLayoutView.getEditText();
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * The remote config list decides visibility; a field whose entry is not mandatory is hidden
     * with GONE, and a field with no entry keeps its layout default. A null list returns early, so
     * the privacy text is never set up either.
     */
    private void initInputFields() {
        final List<UserInputFields> userInputFields = AppConfigManager.getInstance().getSignUpFields();
        if (userInputFields == null) {
            return;
        }

        for (final UserInputFields input : userInputFields) {
            final String fieldName = input.getFieldName();
            if (fieldName == null) {
                continue;
            }

            if (fieldName.equalsIgnoreCase(FIELD_FIRST_NAME)) {
                mFirstNameView.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_LAST_NAME)) {
                mLastNameView.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_EMAIL)) {
                mEmailView.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);
                mEmailView.setTag(input.getFieldRegex());
            } else if (fieldName.equalsIgnoreCase(FIELD_MOBILE_NUMBER)) {
                mMobileNumberView.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_PASSWORD)) {
                mPasswordView.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);
                mTxtPasswordSuggestion.setVisibility(input.isMandatory() ? View.VISIBLE : View.GONE);

                // The configured password hint is split on a comma and space and shown one item
                // per line; for example, 8 characters, one digit becomes two lines. The field info
                // must not be null here.
                String[] separateTxtToShow = input.getFieldInfo().split(", ");
                mTxtPasswordSuggestion.setText(TextUtils.join("\n", separateTxtToShow));
                mPasswordView.setTag(input.getFieldRegex());
            } else if (fieldName.equalsIgnoreCase(FIELD_CAPTCHA)) {
                // A mandatory captcha reuses a restored challenge when there is one, so a rotation
                // shows the same image, and requests a new one otherwise.
                if (input.isMandatory()) {
                    mCaptchaContainer.setVisibility(View.VISIBLE);
                    if(mCaptchaChallenge == null) {
                        initCaptcha();
                    } else {
                        mCaptchaProgressBar.setVisibility(View.VISIBLE);
                        handleCaptchaChallenge();
                    }
                    initRefreshCaptchaUI();
                }
            }
        }
        showPrivacyPolicy();
    }

    /**
     * When the NWP flag is set, the challenge's URL field holds base64 image data that is decoded
     * locally; otherwise it is loaded as an image URL. Cancelling first stops an older load from
     * replacing the newer image.
     */
    private void handleCaptchaChallenge() {
        if (mCaptchaChallenge == null) {
            Timber.e("Captcha challenge was null");
            return;
        }

        if(AppConfigManager.getInstance().isNwpSupported()) {
            setBase64BitmapToImageView(mCaptchaChallenge.getCaptchaURL());
        } else {
            ImageLoader.cancelRequest(getActivity(), mCaptchaImage);
            ImageLoader.loadImageAsyncCallback(getActivity(), mCaptchaImage, mCaptchaChallenge.getCaptchaURL(),
                    mGlideCallbackListener);
        }
    }

    /**
     * Also runs from the try-another link and after a failed sign-up, so the next attempt always
     * uses a fresh challenge.
     */
    private void initCaptcha() {
        if (ConnectivityUtil.isConnectionAvailable(getActivity())) {
            getCaptcha();
        } else {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
        }
    }

    private void initRefreshCaptchaUI() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // makeSpannableString turns the try-another text into a link that fetches a new captcha;
        // LinkTouchMovementMethod is what lets the link receive taps.
        final SpannableString refreshCaptchaSpanTxt = UiUtil2.makeSpannableString(activity, getString(com.selravik.vision.R.string.captcha_cannot_read),
                getString(com.selravik.vision.R.string.try_another), view -> {
                    initCaptcha();
                });
        mTxtRefreshCaptcha.setText(refreshCaptchaSpanTxt);
        mTxtRefreshCaptcha.setMovementMethod(new LinkTouchMovementMethod());
    }

    private void showPrivacyPolicy() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final SpannableString privacyPolicySpanTxt = UiUtil2.makeSpannableString(activity, getString(com.selravik.vision.R.string.agree_to_privacy_policy),
                getString(com.selravik.vision.R.string.ikea_privacy_policy), view -> {
                    openPrivacyPolicy();
                });
        mTextViewPrivacyPolicy.setVisibility(View.VISIBLE);
        mTextViewPrivacyPolicy.setText(privacyPolicySpanTxt);
        mTextViewPrivacyPolicy.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * Nothing opens when the config has no privacy policy URL.
     */
    private void openPrivacyPolicy() {
        String url = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy");
        if (!TextUtils.isEmpty(url)) {
            ChromeCustomTabsHelper.openUrl(getActivity(), url);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The listener is attached only to the sign-up button, so any other ID means it was
            // reused by mistake and is just logged.
            if (view.getId() == R.id.email_sign_up_button) {

                if (getActivity().getCurrentFocus() != null)
                    UiUtil2.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());

                // Reads the values and clears old errors first; the checks that follow stop at the
                // first failure and show only that error.
                getFieldDataAndResetErrors();

                if (!isAllFieldValid()) {
                    return;
                }
                // The pattern checks apply only to visible fields that have a regex, mirroring the
                // conditions under which the watchers were attached.
                if (!isEmailValid && mEmailView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEmailView.getTag().toString())) {
                    mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                    return;
                }
                if (!isPasswordValid && mPasswordView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mPasswordView.getTag().toString())) {
                    mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                    return;
                }

                // When check boxes are supported, all of them must be ticked; otherwise the error
                // view is shown and nothing is sent.
                if (AppConfigManager.getInstance().isSignUpCheckBoxSupported() && !mCheckBoxContainer.isAllCheckBoxChecked()) {
                    hideCheckBoxErrorView(false);
                    return;
                }
                hideCheckBoxErrorView(true);
                UsageTracker.i().nativeSignUpInitiate(mFragmentOrigin);
                attemptSignUp();
            } else {
                Timber.e("The click listener was used in an incorrect way.");
            }
        }
    };

    /**
     * Success needs an attached activity, a result and no exception. That path clears the bag and
     * guest session, saves the user and credentials, and then reaches signupComplete on every
     * branch, syncing the shopping cart first only when online and the checkout feature is
     * enabled.
     */
    private final ServiceCallback<SignUpResponse> mSignUpServiceCallback = new ServiceCallback<SignUpResponse>() {

        @Override
        public void done(final SignUpResponse result, final Exception exception) {
            if (getActivity() != null && result != null && exception == null) {
                reset();
                Timber.d("User Sign up:ed successfully");
                saveUser(result);
                LoginAnalytics.signupType("email address");
                mUserCredentialsApi.saveCredential(mSignUpData.getUserEmail(), mSignUpData.getPassword());
                if (NetworkUtil.isConnectionAvailable(getContext())) {
                    // Merge the online and local shopping cart before completing the sign up
                     if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                         try {
                             // signupComplete runs whether the cart sync succeeds or fails, and
                             // also when starting the sync throws, so a cart problem never blocks
                             // finishing the sign-up.
                             ShoppingCartManager.getInstance().syncShoppingCart(new ServiceCallback<Boolean>() {
                                 @Override
                                 protected void done(Boolean result, Exception exception) {
                                     if (result != null && result) {
                                         Timber.e(" sync cart result: %s", "success");
                                     } else {
                                         Timber.e(" sync cart result: %s", "failed");
                                     }
                                     signupComplete();
                                 }
                             });

                         } catch (Exception ex) {
                             Timber.e("Some Exception Occured while merging online and local cart!");
                             signupComplete();
                         }
                     } else {
                         signupComplete();
                     }
                } else {
                    signupComplete();
                }
            } else {
                // The failure path hides progress and clears the flag so the form is usable again,
                // fetches a new captcha if one is shown, and reports only the first error's code
                // to analytics, or an empty string when there is none.
                showProgressBar(false);
                mSignUpData.setSignUpInProgress(false);
                if (mCaptchaContainer.getVisibility() == View.VISIBLE) {
                    initCaptcha();
                }
                showSignUpResponseError(result, exception);
                String errorCode = "";
                if (result != null && !result.getErrors().isEmpty() && result.getErrors().get(0) != null && result.getErrors().get(0).getErrorCode() != null) {
                    errorCode = result.getErrors().get(0).getErrorCode();
                }
                if (getActivity() != null) {
                    Timber.w("Native sign up failed with error code: %s", errorCode);
                    UsageTracker.i().nativeSignUpFailures(mFragmentOrigin, errorCode);
                }
            }
        }
    };

    /**
     * The merge result is observed with the fragment as lifecycle owner. Only an emitted value of
     * false hides progress, thanks the user by first name and finishes the activity with
     * RESULT_OK; a true value leaves the overlay up.
     */
    private void signupComplete() {
        favouriteListViewModel.mergeSL();
        favouriteListViewModel.getMergeSl().observe(this, aBoolean -> {
            if (!aBoolean) {
                showProgressBar(false);
                mSignUpData.setSignUpInProgress(false);
                UiUtil2.showCustomToast(String.format(getString(com.selravik.vision.R.string.generic_thank_you_for_signing_up_message), mSignUpData.getFirstName()), getActivity());
                requireActivity().setResult(Activity.RESULT_OK);
                requireActivity().finish();
            }
        });
    }

    /**
     * The user is built from the form values plus the session cookies and context returned by the
     * sign-up. An IOException while saving is only logged, and the shopping-list sync then does
     * not start.
     */
    private void saveUser(final SignUpResponse signUpResponse) {
        final User user = new User();
        user.setEmail(mSignUpData.getUserEmail());
        user.setFirstName(mSignUpData.getFirstName());
        user.setLastName(mSignUpData.getLastName());
        user.setMobileNumber(mSignUpData.getMobileNumber());
        user.setSessionKey(signUpResponse.getResponseHeaders().getCookies());
        user.setSessionKeyForCheckout(signUpResponse.getResponseHeaders().getCookiesForCheckout());
        user.setSessionContext(signUpResponse.getSessionContext());
        try {
            UserService.getInstance().saveUser(user);
            ShoppingListSyncService.getInstance().startLoginSyncService(false);
        } catch (final IOException exception) {
            Timber.e(exception, "Save user data failed");
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The views are read first so that typed but unsubmitted text is included in the parcel.
        readInputData();
        savedInstanceState.putParcelable(SIGN_UP_DATA, mSignUpData);
        if (null != mCaptchaChallenge) {
            savedInstanceState.putSerializable(CAPTCHA_IMAGE_URL, mCaptchaChallenge);
        }
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            savedInstanceState.putBooleanArray(CHECKBOX_STATE_KEY, mCheckBoxContainer.getCheckBoxValues());
            // isShown records whether the check-box error was visible, which
            // restoreFromSavedInstanceState turns back into the same visibility.
            savedInstanceState.putBoolean(SIGN_UP_ERROR_VIEW_SHOWN, mCheckBoxErrorView.isShown());
        }
    }

    /**
     * Disabling the error as well as clearing it removes the space the error text took up.
     */
    private void removeTextInputLayoutError(final TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnecting here pairs with the connect in onCreateView; nulling the field means a
        // later view gets no stale client.
        if (mCredentialsApiClient != null) {
            mCredentialsApiClient.disconnect();
            mCredentialsApiClient = null;
        }
    }

    private void showAccountHintDialog() {
        if (sIsGoogleAccountHintDisabled) {
            return;
        }

        Timber.d("showAccountHintDialog");

        // Request hint picker intent, showing user all their likely accounts
        final CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder().setShowCancelButton(true).build();
        final HintRequest hintRequest = new HintRequest.Builder().setHintPickerConfig(pickerConfig)
                .setAccountTypes(IdentityProviders.GOOGLE).build();

        // Fire off the request
        final PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(mCredentialsApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE_USER_HINT, null, 0, 0, 0, null);
        } catch (final IntentSender.SendIntentException e) {
            Timber.w(e, "Could not start hint picker Intent");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        switch (requestCode) {
            // On RESULT_OK the credential ID fills the email field, and the display name is split
            // into first and last name using index 0 and index 1 of the returned array.
            case REQUEST_CODE_USER_HINT:
                if (resultCode == Activity.RESULT_OK) {

                    // Obtain the account id and name from the result
                    final Credential credentials = data.getParcelableExtra(Credential.EXTRA_KEY);
                    final String emailAddress = credentials.getId();
                    final String name = credentials.getName();

                    Timber.d("Result, id: %s, name: %s", emailAddress, name);

                    if (mEmailView != null) {
                        final EditText editText = mEmailView.getEditText();
                        if (editText != null) {
                            editText.setText(emailAddress);
                        }
                    }

                    if (mFirstNameView != null) {
                        final String[] nameAndLast = NamePresentationUtil.getFirstAndLastNames(name);
                        final String firstName = nameAndLast[0];
                        final String lastName = nameAndLast[1];
                        if (mLastNameView != null) {
                            final EditText editText = mLastNameView.getEditText();
                            if (editText != null) {
                                editText.setText(lastName);
                            }
                        }
                        final EditText editText = mFirstNameView.getEditText();
                        if (editText != null) {
                            editText.setText(firstName);
                        }
                    }
                } else {
                    Timber.d("Hint Read: NOT OK, resultCode: %d", resultCode);
                }
                break;
        }
    }

    @Override
    public void onConnected(@Nullable final Bundle bundle) {
        Timber.d("onConnected");
        // The hint picker needs the connected client, so it is requested only from this callback.
        showAccountHintDialog();
    }

    @Override
    public void onConnectionSuspended(final int i) {
        Timber.w("onConnectionSuspended, reason: %d", i);
    }

    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        Timber.w("onConnectionFailed: %s", connectionResult);
    }

    private SignUpCheckBoxContainerLayout mCheckBoxContainer;
    private TextInputEditText mEmailEditText;
    private TextInputEditText mPasswordEditText;
    private TextView mTxtRefreshCaptcha;
    private TextView mTextViewPrivacyPolicy;

    /**
     * Passing true hides the view and false shows it. The text is set again each time so it
     * matches the current select-all mode, and focus moves to the view so the message is brought
     * to the user's attention.
     */
    private void hideCheckBoxErrorView(boolean hide) {
        mCheckBoxErrorView.setText(getErrorMessage());
        mCheckBoxErrorView.setVisibility(hide ? View.GONE : View.VISIBLE);
        mCheckBoxErrorView.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Picks the terms-and-conditions message when the container has a select-all box enabled, and
     * the privacy message otherwise.
     */
    private String getErrorMessage() {
        return mCheckBoxContainer.isSelectAllCheckBoxEnabled() ? getString(com.selravik.vision.R.string.terms_and_condition_validation_error) :
                getString(com.selravik.vision.R.string.privacy_error_message);
    }

    /**
     * Set by the captcha callback or restored from saved state; it supplies both the image and the
     * ID that attemptSignUp sends.
     */
    private CaptchaChallenge mCaptchaChallenge;

    /**
     * The spinner is hidden before decoding. Empty input or a bitmap that cannot be decoded shows
     * the placeholder image instead.
     */
    private void setBase64BitmapToImageView(@Nullable String base64CaptchaData) {
        mCaptchaProgressBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(base64CaptchaData)) {
            final Bitmap bitmap = BitmapUtil.getBitmapFromBase64(base64CaptchaData);
            if (bitmap != null) {
                mCaptchaImage.setImageBitmap(bitmap);
            } else {
                mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
            }
        } else {
            mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
        }
    }

    /**
     * Called on a successful sign-up, before the new user is saved.
     */
    private void reset() {
        UserService.getInstance().resetBagId();
        UserService.getInstance().resetGuestSession();
    }
}
