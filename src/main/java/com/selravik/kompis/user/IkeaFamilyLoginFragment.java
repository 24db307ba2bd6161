/*
 * A fragment shows a text field for a family card number, splits the digits into groups with
 * spaces as the user types, and checks the number with ZxingBarcodeManager.isFamilyCardNumber when
 * OK is pressed. On success it saves the number without whitespace, refreshes the shopping list
 * receipt and moves the activity-scoped FamilyViewModel to SHOW_CARD, which it shares with
 * IkeaFamilyViewFragment. The origin is observed from that view model to set mLaunchedFromAccount.
 * Focus, error and origin are written to the bundle on save and reapplied in onActivityCreated,
 * after onCreateView has bound the views. Each onResume shows either the sign-up button or the
 * login button, never both.
 */
package com.selravik.kompis.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.ZxingBarcodeManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import timber.log.Timber;

/*
 *   Responsible for displaying a view to accept the IKEA family card.
 *
 */
@SuppressWarnings("PMD.ExcessiveImports")
public class IkeaFamilyLoginFragment
        extends ContentFragment {

    private static final String KEY_EDITBOX_FOCUS = "KEY_EDITBOX_FOCUS";
    private static final String KEY_FAMILY_ERROR = "KEY_FAMILY_ERROR";

    private EditText mFakeFocusView;
    private TextInputLayout mIkeaFamilyView;
    private EditText mIkeaNumber;
    private Button mSignUpButton;
    private Button mLoginButton;

    private FamilyViewModel mViewModel;
    private boolean mLaunchedFromAccount = false;
    private int mDefaultHintColor;

    /**
     * Only pure insertions (before == 0) that start at index 5, 10, 15 or 20 append a space.
     * Typing from an empty field gives a space after the sixth digit. Inserting at 5 yields
     * "123456", which becomes "123456 " with the cursor at 7. The next trigger at 10 gives "123456
     * 7890 ", so later groups hold four digits. The setText call fires this watcher again with
     * start 0, which matches none of the trigger positions, so it does not recurse.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence number, final int start,
                                  final int before, final int count) {
            // Insert a separating space after every group of digits
            if (before == 0 && (start == 5 || start == 10 || start == 15 || start == 20)) {
                // If the cursor cannot be placed at start + 2, the exception is logged and the
                // text keeps its appended space.
                try {
                    mIkeaNumber.setText(number + " ");
                    mIkeaNumber.setSelection(start + 2);
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e, "Setting cursor position of family card failed");
                }
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                      final int after) {

        }

        @Override
        public void afterTextChanged(final Editable number) {
        }
    };

    /**
     * This flag is true while the invalid-number error is shown, so that onSaveInstanceState can
     * keep the error across recreation.
     */
    private boolean mIsErrorEnable = false;
    /**
     * checkValidation moves focus away on failure. The next time the field gains focus, the error
     * and the hint color are reset, which clears the error once the user returns to edit.
     */
    private final View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (hasFocus) {
                mIkeaNumber.setHintTextColor(mDefaultHintColor);
                mIkeaFamilyView.setErrorEnabled(false);
                mIsErrorEnable = false;
            }
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                case R.id.ikea_ok_button:
                    if (checkValidation()) {

                        // Validation runs on the grouped text, but the saved value drops every
                        // whitespace character. For example, "123456 7890" is stored as
                        // "1234567890".
                        String familyCardNumber = mIkeaNumber.getText().toString().trim()
                                .replaceAll("\\s", "");
                        UserService.getInstance().saveLocalIkeaFamilyNumber(familyCardNumber);

                        UsageTracker.i().familyCardManuallyEntered();
                        ShoppingListRepository.getInstance().updateReceipt();

                        // The origin is written back before the status change, so the shared view
                        // model still carries where the flow started.
                        mViewModel.setOrigin(mLaunchedFromAccount ?
                                ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT :
                                ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
                        mViewModel.setFamilyStatus(FamilyViewModel.FamilyStatus.SHOW_CARD);


                    }
                    // The keyboard is hidden whether or not validation passed.
                    UiUtil2.hideKeyBoard(mIkeaNumber.getContext(), mIkeaNumber);
                    break;
                case R.id.sign_up_button:
                    UiUtil2.handleSignUpForIkeaFamily(getActivity());
                    break;
                case R.id.login_button:
                    mViewModel.setFamilyStatus(FamilyViewModel.FamilyStatus.PROMPT_EMAIL_LOGIN);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On failure this sets the error text, raises mIsErrorEnable and moves focus to the hidden
     * fake_focus field, so the focus listener can clear the error on the next tap. It returns the
     * check result unchanged.
     */
    private boolean checkValidation() {

        String familyCardNumber = mIkeaNumber.getText().toString().trim();

        boolean checkResult = ZxingBarcodeManager.isFamilyCardNumber(familyCardNumber);

        if (!checkResult) {
            mIkeaFamilyView.setError(getResources().getString(com.selravik.vision.R.string.family_invalid_email_error_new));
            mIsErrorEnable = true;
            mFakeFocusView.requestFocus();
        }

        return checkResult;
    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // mIkeaNumber is null if no view has been created yet. Both flags are stored only when
        // true and are read back with a default of false.
        if (mIkeaNumber != null) {
            if (mIkeaNumber.hasFocus()) {
                outState.putBoolean(KEY_EDITBOX_FOCUS, true);
            }
        }
        if (mIsErrorEnable) {
            outState.putBoolean(KEY_FAMILY_ERROR, true);
        }
        // Unlike the other keys, the origin flag is written on every save.
        outState.putBoolean("LaunchedFromAccount", mLaunchedFromAccount);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so the view fragment reads and writes the same
        // origin and status.
        mViewModel = ViewModelProviders.of(getActivity()).get(FamilyViewModel.class);
        mViewModel.getOrigin().observe(this, oe -> {
            if (oe != null) {
                // A null origin is ignored, so the flag keeps its last value.
                mLaunchedFromAccount = ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT.equals(oe);
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ikea_family, container, false);
        mIkeaFamilyView = root.findViewById(R.id.ikea_family_lay);
        mIkeaNumber = root.findViewById(R.id.ikea_family_number);
        mFakeFocusView = root.findViewById(R.id.fake_focus);
        mSignUpButton = root.findViewById(R.id.sign_up_button);
        mLoginButton = root.findViewById(R.id.login_button);
        mIkeaNumber.addTextChangedListener(mTextWatcher);
        mIkeaNumber.setOnFocusChangeListener(mFocusChangeListener);
        root.findViewById(R.id.ikea_ok_button).setOnClickListener(mOnClickListener);
        mSignUpButton.setOnClickListener(mOnClickListener);
        mLoginButton.setOnClickListener(mOnClickListener);
        mIkeaNumber.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        // The hint color is captured right after inflation, so the focus listener can restore it
        // after an error.
        mDefaultHintColor = mIkeaNumber.getCurrentHintTextColor();
        TextView header = ((TextView) root.findViewById(R.id.ikea_family_card_header));
        header.setText(com.selravik.vision.R.string.ikea_family_header);
        return root;
    }

    /**
     * Restoring happens here rather than in onCreate because the views are needed, and they exist
     * only after onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {

            if (savedInstanceState.getBoolean(KEY_EDITBOX_FOCUS, false)) {
                mIkeaNumber.requestFocus();
            }

            if (savedInstanceState.getBoolean(KEY_FAMILY_ERROR, false)) {
                mIkeaFamilyView.setErrorEnabled(true);
                mIkeaFamilyView.setError(getResources()
                        .getString(com.selravik.vision.R.string.family_invalid_email_error_new));
                mIsErrorEnable = true;
            }

            if (savedInstanceState.containsKey("LaunchedFromAccount")) {
                boolean launchedFromAccount = savedInstanceState.getBoolean("LaunchedFromAccount", false);
                // Pushing the saved origin into the view model makes the observer from onCreate
                // set mLaunchedFromAccount again.
                mViewModel.setOrigin(launchedFromAccount ?
                        ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT :
                        ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
            }
        }
    }

    /**
     * The login button is offered only when the user is logged out and both member-full and login
     * are enabled in the config. In every other case, sign-up is offered.
     */
    private boolean shouldShowLoginButton() {
        return !UserService.getInstance().getUser().isLoggedIn() &&
                AppConfigManager.getInstance().isMemberFull() &&
                AppConfigManager.getInstance().isLoginEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This is re-evaluated on each resume, so a login done elsewhere swaps the buttons when
        // the user comes back.
        boolean shouldShowLoginButton = shouldShowLoginButton();
        mSignUpButton.setVisibility(shouldShowLoginButton ? View.GONE : View.VISIBLE);
        mLoginButton.setVisibility(shouldShowLoginButton ? View.VISIBLE : View.GONE);

        // The view is tracked only when the resume follows a back press.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewIkeaFamily(mLaunchedFromAccount);
        }

    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.ikea_family);
    }
}
