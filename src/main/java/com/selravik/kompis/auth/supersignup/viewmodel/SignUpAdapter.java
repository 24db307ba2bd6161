/*
 * RecyclerView adapter that shows the sign-up form as a list of field view models and collects
 * their values. update stores the fields in two lists. mOriginalList keeps every field in server
 * order, while mSignUpViewModels is the displayed list that family-account fields are inserted
 * into or removed from. Validation, JSON output, credentials and backend errors all walk the
 * displayed list, so hidden family fields are neither validated nor sent. The nested OutputBuilder
 * merges each field's key-value pairs into one JSON object, adds a username and a preferred store,
 * and wraps the result under userDetails.
 */
package com.selravik.kompis.auth.supersignup.viewmodel;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.databinding.SuperSignUpButtonBinding;
import com.selravik.kompis.auth.databinding.SuperSignUpCaptchaBinding;
import com.selravik.kompis.auth.databinding.SuperSignUpCheckBoxBinding;
import com.selravik.kompis.auth.databinding.SuperSignUpPickerBinding;
import com.selravik.kompis.auth.databinding.SuperSignUpTextFieldBinding;
import com.selravik.kompis.auth.login.remote.LoginBody;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpError;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.base.databindings.DataBindingViewHolder;
import com.selravik.kompis.base.model.stores.StoreRef;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Adapter showing the super sign up fields.
 */

class SignUpAdapter extends DataBindingBaseAdapter <SignUpAdapter.SuperSignUpViewHolder>
        implements SuperSignUpViewModel.SignUpAdapterHandler {

    /**
     * Rows currently shown; an index here is the adapter position.
     */
    private final ArrayList <SuperSignUpFieldViewModelBase> mSignUpViewModels;
    /**
     * Every field from the last update, in its original order. It is used to put family fields
     * back at their old positions and to clean up all view models, shown or hidden.
     */
    private final ArrayList <SuperSignUpFieldViewModelBase> mOriginalList;

    SignUpAdapter() {
        mSignUpViewModels = new ArrayList <>();
        mOriginalList = new ArrayList <>();
    }

    @Override
    protected Object getObjForPosition(final int position) {
        return mSignUpViewModels.get(position);
    }

    @Override
    protected int getLayoutIdForPosition(final int position) {
        // Returns the field's UI-type code, not a layout resource id; onCreateViewHolder switches
        // on these codes as view types.
        return mSignUpViewModels.get(position).getUiType();
    }

    @Override
    public SuperSignUpViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SuperSignUpViewHolder superSignUpViewHolder = null;
        // Both picker UI types share one layout, and so do the two checkbox types. Any other code
        // logs an error and leaves the holder null.
        switch (viewType) {
            case SuperSignUpEntity.TEXT:
                SuperSignUpTextFieldBinding superSignUpTextBinding =
                        SuperSignUpTextFieldBinding.inflate(layoutInflater, parent, false);
                superSignUpViewHolder =
                        new SuperSignUpViewHolder(superSignUpTextBinding);
                break;
            case SuperSignUpEntity.DATE_PICKER:
            case SuperSignUpEntity.DATA_PICKER:
                SuperSignUpPickerBinding superSignUpPickerBinding =
                        SuperSignUpPickerBinding.inflate(layoutInflater, parent, false);
                superSignUpViewHolder = new SuperSignUpViewHolder(superSignUpPickerBinding);
                break;
            case SuperSignUpEntity.CHECKBOX:
            case SuperSignUpEntity.CHECKBOX_ALL:
                SuperSignUpCheckBoxBinding superSignUpCheckboxBinding =
                        SuperSignUpCheckBoxBinding.inflate(layoutInflater, parent, false);
                superSignUpViewHolder =
                        new SuperSignUpViewHolder(superSignUpCheckboxBinding);
                break;
            case SuperSignUpEntity.CAPTCHA:
                SuperSignUpCaptchaBinding superSignUpCaptchaBinding =
                        SuperSignUpCaptchaBinding.inflate(layoutInflater, parent, false);
                superSignUpViewHolder =
                        new SuperSignUpViewHolder(superSignUpCaptchaBinding);
                break;
            case SuperSignUpEntity.SIGN_UP_BUTTON:
                SuperSignUpButtonBinding superSignUpButtonBinding =
                        SuperSignUpButtonBinding.inflate(layoutInflater, parent, false);
                superSignUpViewHolder =
                        new SuperSignUpViewHolder(superSignUpButtonBinding);
                break;
            default:
                Timber.e("View type is not supported.");
        }
        return superSignUpViewHolder;
    }

    @Override
    public int getItemCount() {
        return mSignUpViewModels.size();
    }

    /**
     * Fills both lists with the same items and redraws everything, so the displayed list starts
     * out with every field, family ones included.
     */
    public void update(final List <SuperSignUpFieldViewModelBase> signUpFieldViewModelBases) {
        mSignUpViewModels.clear();
        mOriginalList.clear();
        mOriginalList.addAll(signUpFieldViewModelBases);
        mSignUpViewModels.addAll(signUpFieldViewModelBases);
        notifyDataSetChanged();
    }

    /**
     * An empty form is reported as invalid. The loop does not stop at the first failure, so
     * validate runs on every displayed field.
     */
    boolean validateInputData() {
        if (mSignUpViewModels.isEmpty()) {
            return false;
        }
        boolean isValid = true;
        for (SuperSignUpFieldViewModelBase signUpField : mSignUpViewModels) {
            if (!signUpField.validate()) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * All displayed fields write into one JSONObject, so a key used by two fields keeps the later
     * field's value.
     */
    String getValuesAsJsonString(final boolean isFamilyAccount) {
        OutputBuilder outputBuilder = new OutputBuilder();
        for (SuperSignUpFieldViewModelBase signUpField : mSignUpViewModels) {
            outputBuilder.add(signUpField.getOutputData());
        }
        // The account type is added after the field pairs, so it overwrites any field that also
        // uses the key accountType.
        return outputBuilder.setAccountType(isFamilyAccount)
                .build();
    }

    /**
     * Uses the same field pairs as the JSON output: the username as resolved by addUsername and
     * the value under the password key. If either is empty, the Observable fails with Missing
     * credentials.
     */
    Observable <LoginBody> getCredentials() {
        OutputBuilder outputBuilder = new OutputBuilder();
        for (SuperSignUpFieldViewModelBase signUpField : mSignUpViewModels) {
            outputBuilder.add(signUpField.getOutputData());
        }

        String username = outputBuilder.getUsername();
        String password = outputBuilder.getPassword();

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            return Observable.just(new LoginBody(username, password));
        }

        return Observable.error(new Throwable("Missing credentials."));
    }

    @Override
    public void toggleFamilyFields(final boolean shouldAdd) {
        if (shouldAdd) {
            addFamilyFields();
        } else {
            removeFamilyFields();
        }
    }

    @Override
    public void setCheckBoxes(final boolean isChecked) {
        for (SuperSignUpFieldViewModelBase viewModel : mSignUpViewModels) {
            if (viewModel instanceof SuperSignUpCheckBoxViewModel
                    && !(viewModel instanceof SuperSignUpCheckAll)) {
                ((SuperSignUpCheckBoxViewModel) viewModel).setChecked(isChecked);
            }
        }
    }

    @Override
    public void toggleCheckAll() {
        List <SuperSignUpCheckAll> superSignUpCheckAllList = new ArrayList <>();
        boolean isAllChecked = true;
        for (SuperSignUpFieldViewModelBase viewModel : mSignUpViewModels) {
            if (viewModel instanceof SuperSignUpCheckAll) {
                superSignUpCheckAllList.add((SuperSignUpCheckAll) viewModel);
            } else if (viewModel instanceof SuperSignUpCheckBoxViewModel &&
                    !((SuperSignUpCheckBoxViewModel) viewModel).isChecked()) {
                isAllChecked = false;
            }
        }
        for (SuperSignUpCheckAll viewModel : superSignUpCheckAllList) {
            viewModel.updateChecked(isAllChecked);
        }
    }

    /**
     * Inserting at the original index in ascending order restores each family field to its old
     * place. For example, with original [A, F1, B, F2] and displayed [A, B], i=1 gives [A, F1, B]
     * and i=3 gives [A, F1, B, F2]. This only holds while family fields are hidden; otherwise they
     * are added a second time.
     */
    private void addFamilyFields() {
        for (int i = 0; i < mOriginalList.size(); i++) {
            SuperSignUpFieldViewModelBase viewModel = mOriginalList.get(i);
            if (viewModel.getAccountType() == SuperSignUpEntity.Account.FAMILY) {
                mSignUpViewModels.add(i, viewModel);
                notifyItemInserted(i);
            }
        }
    }

    /**
     * positionToRemove is the current adapter position after earlier removals. It does not advance
     * on a removal because the next item moves into that slot. For [A, F1, B, F2]: A moves it to
     * 1, F1 is removed at 1, B moves it to 2, and F2 is removed at 2.
     */
    private void removeFamilyFields() {
        int positionToRemove = 0;
        Iterator <SuperSignUpFieldViewModelBase> iterator = mSignUpViewModels.iterator();
        while (iterator.hasNext()) {
            SuperSignUpFieldViewModelBase viewModel = iterator.next();
            if (viewModel.getAccountType() == SuperSignUpEntity.Account.FAMILY) {
                iterator.remove();
                notifyItemRemoved(positionToRemove);
            } else {
                positionToRemove++;
            }
        }
    }

    /**
     * A later error with the same key replaces an earlier one. Every displayed field without a
     * matching error has its message cleared, so each call replaces all earlier errors.
     */
    void updateErrors(final List <SuperSignUpError> errors) {
        Map <String, SuperSignUpError> errorMap = new HashMap <>();
        for (SuperSignUpError error : errors) {
            errorMap.put(error.getKey(), error);
        }
        for (SuperSignUpFieldViewModelBase viewModel : mSignUpViewModels) {
            SuperSignUpError error = errorMap.get(viewModel.getKey());
            if (error == null) {
                viewModel.clearErrorMessage();
            } else {
                viewModel.setErrorMessage(error.getErrorMessage());
            }
        }
    }

    void cleanUpViewModels() {
        // Walks mOriginalList so that hidden family fields are cleaned up as well.
        for (SuperSignUpFieldViewModelBase viewModel : mOriginalList) {
            viewModel.cleanUp();
        }
    }

    /**
     * Collects pairs in the shared mValues object. build and getUsername both add the username key
     * to it as a side effect.
     */
    private static class OutputBuilder {

        private static final String USERNAME_SELECTOR_KEY = "usernameSelector";
        private static final String ROOT_OBJECT_NAME = "userDetails";
        private static final String ACCOUNT_KEY = "accountType";
        private static final String REGULAR_ACCOUNT = "MINIMUM";
        private static final String FAMILY_ACCOUNT = "FAMILY";
        private static final String FAVORITE_STORE_KEY = "preferredStoreId";
        private static final String USERNAME_KEY = "username";
        private static final String EMAIL_KEY = "email";
        private static final String PASSWORD_KEY = "password";

        private JSONObject mValues = new JSONObject();

        OutputBuilder() {
        }

        public OutputBuilder add(List <Pair <String, Object>> values) {
            for (Pair <String, Object> pair : values) {
                add(pair);
            }
            return this;
        }

        public OutputBuilder add(Pair <String, Object> values) {
            return add(values.first, values.second);
        }

        private OutputBuilder add(String field, Object value) {
            try {
                // A failing put is logged and skipped, so the remaining pairs are still added.
                mValues.put(field, value);
            } catch (JSONException e) {
                Timber.e(e, "Failed to add value pair.");
            }
            return this;
        }

        public OutputBuilder setAccountType(final boolean isFamilyAccount) {
            add(ACCOUNT_KEY, isFamilyAccount ? FAMILY_ACCOUNT : REGULAR_ACCOUNT);
            return this;
        }

        /**
         * Username and store are added to mValues before wrapping, so they sit inside userDetails
         * next to the field values.
         */
        public String build() {
            JSONObject output = new JSONObject();
            try {
                addUsername();
                addFavoriteStore();
                output.put(ROOT_OBJECT_NAME, mValues);
            } catch (JSONException e) {
                Timber.e(e, "Failed to add value pairs to final output.");
            }
            return output.toString();
        }

        /**
         * optString returns an empty string for a missing key. So a non-empty selector makes the
         * username the value stored under the key it names. For example, usernameSelector phone
         * with phone 12345 gives 12345. With no selector the email is copied, or an empty string
         * if there is none.
         */
        private void addUsername() throws JSONException {
            String usernameSelector = mValues.optString(USERNAME_SELECTOR_KEY);
            String email = mValues.optString(EMAIL_KEY);
            if (!TextUtils.isEmpty(usernameSelector) || email == null) {
                email = mValues.optString(usernameSelector);
            }
            if (email == null) {
                return;
            }
            mValues.put(USERNAME_KEY, email);
        }

        /**
         * Reads the favourite store from the AppConfigManager singleton at build time. No store,
         * or an empty store number, leaves preferredStoreId out.
         */
        private void addFavoriteStore() throws JSONException {
            AppConfigManager appConfigManager = AppConfigManager.getInstance();
            StoreRef favStore = appConfigManager.getFavStore();
            if (favStore == null) {
                return;
            }
            String storeNo = favStore.getStoreNo();
            if (TextUtils.isEmpty(storeNo)) {
                return;
            }
            mValues.put(FAVORITE_STORE_KEY, storeNo);
        }

        /**
         * A JSON failure returns an empty string, which getCredentials treats as missing.
         */
        String getUsername() {
            try {
                addUsername();
            } catch (JSONException e) {
                return "";
            }
            return mValues.optString(USERNAME_KEY);
        }

        String getPassword() {
            // Empty string when no field supplied the password key.
            return mValues.optString(PASSWORD_KEY);
        }
    }

    /**
     * ViewHolder of the adapter.
     */
    static class SuperSignUpViewHolder
            extends DataBindingViewHolder <SuperSignUpFieldViewModelBase> {

        private final ViewDataBinding mViewDataBinding;

        SuperSignUpViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            mViewDataBinding = binding;
        }

        @Override
        public void bind(final SuperSignUpFieldViewModelBase obj) {
            // The field becomes the layout's model variable. executePendingBindings applies it at
            // once, so a recycled row does not briefly show the previous field.
            mViewDataBinding.setVariable(BR.model, obj);
            mViewDataBinding.executePendingBindings();
        }
    }
}
