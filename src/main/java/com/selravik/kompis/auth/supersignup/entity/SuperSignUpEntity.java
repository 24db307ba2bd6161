package com.selravik.kompis.auth.supersignup.entity;

import com.selravik.kompis.base.util.JavaUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Entity class holding data on super sign up input fields.
 */
public class SuperSignUpEntity {

    // UI types
    public static final int TEXT = 1;
    /**
     * UI type values double as RecyclerView view types in SignUpAdapter. They must stay distinct
     * and match its onCreateViewHolder cases. DATE_PICKER/DATA_PICKER share one layout, as do
     * CHECKBOX/CHECKBOX_ALL.
     */
    public static final int CHECKBOX = 2;
    public static final int DATE_PICKER = 3;
    public static final int DATA_PICKER = 4;
    public static final int CHECKBOX_ALL = 5;
    public static final int CAPTCHA = 6;
    public static final int SIGN_UP_BUTTON = 7;

    // Input types
    public static final int TEXT_INPUT = 0;
    /**
     * Input types are a separate number space from UI types. For example, PASSWORD and TEXT are
     * both 1, so the two sets must not be mixed.
     */
    public static final int PASSWORD = 1;
    public static final int DATE = 2;
    public static final int PHONE = 3;
    public static final int EMAIL = 4;

    /**
     * These marker annotations have no members and source retention only. They label which
     * constant set a value belongs to, but do not restrict the value.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface UiType {
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface InputType {
    }

    /**
     * Types of account a field is intended to.
     */
    public static class Account {
        /**
         * FAMILY fields are added and removed by SignUpAdapter when the family account toggle
         * changes. REGULAR fields always stay in the list.
         */
        public static final int REGULAR = 0;
        public static final int FAMILY = 1;

        @Retention(RetentionPolicy.SOURCE)
        private @interface AccountType {
        }
    }

    private final String mHint;
    private final String mKey;

    private final boolean mMandatory;
    private final String mErrorText;
    private final boolean mRequiresReenter;
    @InputType
    private final int mInputType;
    @Account.AccountType
    private final int mAccountType;
    @UiType
    private final int mUiType;
    private final String mData;

    /**
     * Parametric constructor
     *
     * @param hint             to show when input is empty
     * @param mandatory        if true the input is required
     * @param errorText        field to show when super sign up input data is not valid
     * @param requiresReenter  if true the field must be repeated in another InputField
     * @param inputType        type of input
     * @param accountTypeValue type of account
     * @param uiTypeValue      type of ui
     */
    public SuperSignUpEntity(final String superKey, final String hint, final boolean mandatory,
            final String errorText, final boolean requiresReenter, @InputType final int inputType,
            @UiType final int uiTypeValue, @Account.AccountType final int accountTypeValue, final String data) {
        // Values are stored as given, with no range checks. Unknown UI, input or account numbers
        // pass through unchanged.
        mKey = superKey;
        mHint = hint;
        mMandatory = mandatory;
        mErrorText = errorText;
        mRequiresReenter = requiresReenter;
        mInputType = inputType;
        this.mAccountType = accountTypeValue;
        this.mUiType = uiTypeValue;
        this.mData = data;
    }

    /**
     * Get hint to show in input fields
     *
     * @return the hint to show
     */
    public String getHint() {
        return mHint;
    }

    /**
     * Get type of input field
     *
     * @return the type of input
     */
    @InputType
    public int getInputType() {
        return mInputType;
    }

    /**
     * Get flag that indicates if information is mandatory
     *
     * @return true if information is required
     */
    public boolean isMandatory() {
        return mMandatory;
    }

    /**
     * Get the value
     *
     * @return the value
     */
    public String getData() {
        return JavaUtil.safeValue(mData, "");
    }

    /**
     * Get error text to display when value is not valid
     *
     * @return the error text
     */
    public String getErrorText() {
        return mErrorText;
    }

    /**
     * Get flag that indicates if field needs to be filled again
     *
     * @return true the field needs to be filled again
     */
    public boolean isRequiresReenter() {
        return mRequiresReenter;
    }

    /**
     * Get the type of account this filed is intended to
     *
     * @return the type
     */
    @Account.AccountType
    public int getAccountType() {
        return mAccountType;
    }

    /**
     * The adapter uses this value directly as the view type for the row.
     */
    @UiType
    public int getUiType() {
        return mUiType;
    }

    public String getKey() {
        return mKey;
    }
}
