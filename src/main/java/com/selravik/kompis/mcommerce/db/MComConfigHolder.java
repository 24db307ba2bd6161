/*
 * Holds one set of commerce settings that is built in a single constructor call and read back
 * through getters. Two pieces of state change after construction: the reassurance list, set later
 * through setReassurances, and a postal code Pattern compiled on first request. The postal code
 * regex and hint are not stored as fields of their own. They are looked up in the user detail
 * field list under the name "postalCode", matched without regard to case, and the compiled pattern
 * is then reused.
 */
package com.selravik.kompis.mcommerce.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MComConfigHolder {

    //Field names as they appear in the user detail fields
    public static final String FIRST_NAME_FIELD_NAME = "firstName";
    public static final String SURNAME_FIELD_NAME = "lastName";
    public static final String EMAIL_FIELD_NAME = "email";
    public static final String MOBILE_FIELD_NAME = "mobileNumber";
    public static final String COMPANY_FIELD_NAME = "company";
    public static final String ADDRESS_FIELD_NAME = "addressLine1";
    public static final String POSTAL_CODE_FIELD_NAME = "postalCode";
    public static final String CITY_FIELD_NAME = "city";

    @NonNull
    private final String mRetailCode;
    @NonNull
    private final String mLanguageCode;
    @NonNull
    private final String mCustomerSupportNumber;
    @NonNull
    private final ArrayList<String> mPaymentMethods;
    @NonNull
    private final String mGoogleGeocodeCityKey;
    private final boolean mIsLocationServiceEnabled;
    private final long mCheckoutTimeoutInMillis;
    private final long mDeliveryPriceTimeoutInMillis;
    @NonNull
    private final String mTermsAndConditionsUrl;
    private final boolean mDiscountCodeEnabled;
    private final boolean mDiscountFamilyEnabled;
    private final boolean mShowVat;

    /**
     * Null until setReassurances runs; this field and the cached pattern are the only fields that
     * can change after construction.
     */
    @Nullable
    private ArrayList<ReassuranceHolder> mReassurances;

    @NonNull
    private final ArrayList<UserDetailsFieldModel> mUserDetailFields;

    @NonNull
    private final PostalCodeHelp mPostalCodeHelp;

    /**
     * Fallback used when no postal code field exists or its regex is null or empty, so every
     * postal code input passes validation.
     */
    private static final String MATCH_ANYTHING_REGEX = ".*";
    /**
     * Cache for the compiled postal code regex, written only inside the synchronized
     * getPostalCodePattern.
     */
    private Pattern mPostalCodePattern;

    public MComConfigHolder(@NonNull final String retailCode,
                            @NonNull final String languageCode,
                            @NonNull final String customerSupportNumber,
                            @NonNull final ArrayList<String> paymentMethods,
                            @NonNull final String googleGeocodeCityKey,
                            @NonNull final ArrayList<UserDetailsFieldModel> userDetailFields,
                            @NonNull final String termsAndConditionsUrl,
                            final boolean isLocationServiceEnabled,
                            final long checkoutTimeoutInMillis,
                            final long deliveryPriceTimeoutInMillis,
                            final boolean discountCodeEnabled,
                            final boolean discountFamilyEnabled,
                            final boolean showVat,
                            @NonNull final PostalCodeHelp postalCodeHelp) {

        // The lists and the help object are stored as the references passed in, not copied, so
        // later changes the caller makes to those lists show up through the getters.
        mRetailCode = retailCode;
        mLanguageCode = languageCode;
        mCustomerSupportNumber = customerSupportNumber;
        mPaymentMethods = paymentMethods;
        mGoogleGeocodeCityKey = googleGeocodeCityKey;
        mUserDetailFields = userDetailFields;
        mTermsAndConditionsUrl = termsAndConditionsUrl;
        mIsLocationServiceEnabled = isLocationServiceEnabled;
        mCheckoutTimeoutInMillis = checkoutTimeoutInMillis;
        mDeliveryPriceTimeoutInMillis = deliveryPriceTimeoutInMillis;
        mDiscountCodeEnabled = discountCodeEnabled;
        mDiscountFamilyEnabled = discountFamilyEnabled;
        mShowVat = showVat;
        mPostalCodeHelp = postalCodeHelp;
    }

    @NonNull
    public String getRetailCode() {
        return mRetailCode;
    }

    @NonNull
    public String getLanguageCode() {
        return mLanguageCode;
    }

    //Validation regex and hint are stored in userDetailFields under the postal code field name

    @NonNull
    private String getPostalCodeRegex() {
        // Example: a field named "PostalCode" whose regex is "[0-9]{4}" yields that regex, while a
        // regex of "" or no matching field yields ".*".
        UserDetailsFieldModel postalCodeInputField = getPostalCodeInputField();
        String postalCodeRegex = MATCH_ANYTHING_REGEX;

        if (postalCodeInputField != null && !TextUtils.isEmpty(postalCodeInputField.getValidationRegex())) {
            postalCodeRegex = postalCodeInputField.getValidationRegex();
        }

        return postalCodeRegex;
    }

    @NonNull
    public String getPostalCodeHint() {
        UserDetailsFieldModel postalCodeInputField = getPostalCodeInputField();
        // With no postal code field the hint is the empty string; otherwise the field's hint is
        // returned exactly as it is.
        String postalCodeHint = "";
        if (postalCodeInputField != null) {
            postalCodeHint = postalCodeInputField.getHint();
        }
        return postalCodeHint;
    }

    @NonNull
    public String getCustomerSupportNumber() {
        return mCustomerSupportNumber;
    }

    @NonNull
    public ArrayList<String> getPaymentMethods() {
        return mPaymentMethods;
    }

    @NonNull
    public ArrayList<ReassuranceHolder> getReassurances() {
        // mReassurances is null until setReassurances runs, and each call builds a new empty list
        // as the alternative value given to JavaUtil.safeValue.
        return JavaUtil.safeValue(mReassurances, new ArrayList<ReassuranceHolder>());
    }

    public void setReassurances(ArrayList<ReassuranceHolder> reassurances) {
        this.mReassurances = reassurances;
    }

    @NonNull
    public String getGoogleGeocodeCityKey() {
        return mGoogleGeocodeCityKey;
    }

    @NonNull
    public ArrayList<UserDetailsFieldModel> getUserDetailFields() {
        return mUserDetailFields;
    }

    /**
     * Synchronized so that concurrent first calls compile only once and every caller gets the same
     * instance. Because the result is cached, a postal code regex changed in the field list after
     * the first call is not picked up. If the configured regex is invalid, Pattern.compile throws
     * PatternSyntaxException and the cache stays null, so the next call tries again.
     */
    public synchronized Pattern getPostalCodePattern() {
        //Compiled once and cached
        if (mPostalCodePattern == null) {
            mPostalCodePattern = Pattern.compile(getPostalCodeRegex());
        }
        return mPostalCodePattern;
    }

    @Nullable
    private UserDetailsFieldModel getPostalCodeInputField() {
        // Linear scan that returns the first match. A field whose name is null never matches,
        // because equalsIgnoreCase returns false for a null argument.
        for (UserDetailsFieldModel field : mUserDetailFields) {
            if (POSTAL_CODE_FIELD_NAME.equalsIgnoreCase(field.getFieldName())) {
                return field;
            }
        }
        return null;
    }

    public boolean isLocationServiceEnabled() {
        return mIsLocationServiceEnabled;
    }

    public long getCheckoutTimeoutInMillis() {
        return mCheckoutTimeoutInMillis;
    }

    public long getDeliveryPriceTimeoutInMillis() {
        return mDeliveryPriceTimeoutInMillis;
    }

    @NonNull
    public String getTermsAndConditionsUrl() {
        return mTermsAndConditionsUrl;
    }

    public boolean isDiscountCodeEnabled() {
        return mDiscountCodeEnabled;
    }

    public boolean isDiscountFamilyEnabled() {
        return mDiscountFamilyEnabled;
    }

    public boolean isShowVat() {
        return mShowVat;
    }

    @NonNull
    public PostalCodeHelp getPostalCodeHelp() {
        return mPostalCodeHelp;
    }

    @Override
    public String toString() {
        // mPostalCodePattern prints null until getPostalCodePattern has run, and mReassurances
        // prints null until setReassurances has run.
        return "MComConfigHolder{" +
                "mRetailCode='" + mRetailCode + '\'' +
                ", mLanguageCode='" + mLanguageCode + '\'' +
                ", mCustomerSupportNumber='" + mCustomerSupportNumber + '\'' +
                ", mPaymentMethods=" + mPaymentMethods +
                ", mReassurances=" + mReassurances +
                ", mGoogleGeocodeCityKey='" + mGoogleGeocodeCityKey + '\'' +
                ", mUserDetailFields=" + mUserDetailFields +
                ", mIsLocationServiceEnabled=" + mIsLocationServiceEnabled +
                ", mCheckoutTimeoutInMillis=" + mCheckoutTimeoutInMillis +
                ", mDeliveryPriceTimeoutInMillis=" + mDeliveryPriceTimeoutInMillis +
                ", mTermsAndConditionsUrl='" + mTermsAndConditionsUrl + '\'' +
                ", mDiscountCodeEnabled=" + mDiscountCodeEnabled +
                ", mDiscountFamilyEnabled=" + mDiscountFamilyEnabled +
                ", mShowVat=" + mShowVat +
                ", mPostalCodeHelp='" + mPostalCodeHelp + '\'' +
                ", mPostalCodePattern=" + mPostalCodePattern +
                '}';
    }

}
