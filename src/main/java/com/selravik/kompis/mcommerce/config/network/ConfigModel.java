/*
 * Gson data-transfer object for the mobile-commerce config response, turned into a stored
 * MComConfigHolder by toHolder. Conversion checks the data but mostly just logs problems. A
 * missing postal code rule, a short checkout timeout, a missing terms URL or no usable reassurance
 * only produce error logs, while an empty payment method list makes toHolder return null. Getters
 * pass null lists, strings and the postal code helper through JavaUtil.safeValue with empty
 * defaults. As a side effect, extracting payment methods resets and then sets the Google Pay
 * entity id on MComConfigRepository.
 */
package com.selravik.kompis.mcommerce.config.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.db.PostalCodeHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

class ConfigModel {
    @SerializedName("userDetailsFields")
    private List<UserDetailsFieldModel> mUserDetailsFields;

    @SerializedName("paymentMethods")
    private List<PaymentMethodModel> mPaymentMethods;

    @SerializedName("reassurance")
    private List<ReassuranceModel> mReassurances;

    @SerializedName("googleGeocodeCityKey")
    private String mGoogleGeocodeCityKey;

    @SerializedName("customerSupportNumber")
    private String mCustomerSupportNumber;

    /**
     * The JSON key GPSPositionSupport maps to this flag, which the holder receives as its
     * location-service setting.
     */
    @SerializedName("GPSPositionSupport")
    private boolean mIsLocationServiceEnabled;

    /**
     * Both timeouts arrive in minutes and are converted to milliseconds in toHolder.
     */
    @SerializedName("checkoutTimeoutMinutes")
    private int mCheckoutTimeoutMinutes;

    @SerializedName("deliveryPriceTimeoutMinutes")
    private int mDeliveryPriceTimeoutMinutes;

    @SerializedName("termsAndConditionsUrl")
    private String mTermsAndConditionsUrl;

    @SerializedName("discountCodeEnabled")
    private boolean mDiscountCodeEnabled;

    @SerializedName("discountFamilyEnabled")
    private boolean mDiscountFamilyEnabled;

    @SerializedName("showVat")
    private boolean mShowVat;

    @SerializedName("postalCodeHelper")
    private PostalCodeHelper mPostalCodeHelper;

    /**
     * Printed by the network service's debug log after a successful conversion.
     */
    @Override
    public String toString() {
        return "ConfigModel{"
                + "mUserDetailsFields=" + mUserDetailsFields
                + ", mPaymentMethods=" + mPaymentMethods
                + ", mReassurances=" + mReassurances
                + ", mGoogleGeocodeCityKey='" + mGoogleGeocodeCityKey + '\''
                + ", mCustomerSupportNumber='" + mCustomerSupportNumber + '\''
                + ", mIsLocationServiceEnabled=" + mIsLocationServiceEnabled
                + ", mCheckoutTimeoutMinutes=" + mCheckoutTimeoutMinutes
                + ", mDeliveryPriceTimeoutMinutes=" + mDeliveryPriceTimeoutMinutes
                + ", mTermsAndConditionsUrl='" + mTermsAndConditionsUrl + '\''
                + ", mDiscountCodeEnabled=" + mDiscountCodeEnabled
                + ", mDiscountFamilyEnabled=" + mDiscountFamilyEnabled
                + ", mShowVat=" + mShowVat
                + ", mPostalCodeHelper=" + mPostalCodeHelper
                + '}';
    }

    private List<UserDetailsFieldModel> getUserDetailsFields() {
        return JavaUtil.safeValue(mUserDetailsFields, Collections.emptyList());
    }

    private List<PaymentMethodModel> getPaymentMethods() {
        return JavaUtil.safeValue(mPaymentMethods, Collections.emptyList());
    }

    private String getCustomerSupportNumber() {
        return JavaUtil.safeValue(mCustomerSupportNumber, "");
    }

    private List<ReassuranceModel> getReassurances() {
        return JavaUtil.safeValue(mReassurances, Collections.emptyList());
    }

    private PostalCodeHelper getPostalCodeHelper() {
        return JavaUtil.safeValue(mPostalCodeHelper, new PostalCodeHelper());
    }

    /**
     * Returns null only when no payment method survives extractPaymentMethods. cc and lc are the
     * codes the request was made with; they are stored in the holder, and getConfig later looks it
     * up by the same codes.
     */
    MComConfigHolder toHolder(final String cc, final String lc) {
        String customerSupportNumber = getCustomerSupportNumber();
        List<UserDetailsFieldModel> userDetailsFields = getUserDetailsFields();

        UserDetailsFieldModel postalCodeData = null;
        // Takes the first field whose name equals postalCode, ignoring case. A missing field or an
        // empty validation regex is only logged, and conversion goes on.
        for (UserDetailsFieldModel userDetailsField : userDetailsFields) {
            if ("postalCode".equalsIgnoreCase(userDetailsField.getFieldName())) {
                postalCodeData = userDetailsField;
                break;
            }
        }

        if (postalCodeData == null || TextUtils.isEmpty(postalCodeData.getValidationRegex())) {
            Timber.e("Missing postal code config for retailCode: %s, languageCode: %s", cc, lc);
        }

        ArrayList<String> paymentMethods =  extractPaymentMethods();
        if (paymentMethods.isEmpty()) {
            Timber.e("No valid payment methods, data: %s, retailCode: %s, languageCode: %s",
                    getPaymentMethods(), cc, lc);
            return null;
        }

        checkTimeoutValue(mCheckoutTimeoutMinutes);

        if (StringUtil.isEmpty(mTermsAndConditionsUrl)) {
            Timber.e("No terms and conditions url provided");
        }

        ArrayList<ReassuranceHolder> reassurances = new ArrayList<>();
        // Entries without a title or text are skipped with a log. For kept entries, empty logo
        // URLs are dropped, so the holder gets only non-empty ones.
        for (ReassuranceModel reassuranceData : getReassurances()) {
            String title = reassuranceData.getTitle();
            String text = reassuranceData.getText();
            if (StringUtil.isEmpty(title) || StringUtil.isEmpty(text)) {
                Timber.e("Invalid reassurance data: %s", reassuranceData);
                continue;
            }

            ArrayList<String> logoUrls = new ArrayList<>();
            for (ImageUrlModel imageUrl : reassuranceData.getLogoTypes()) {
                String url = imageUrl.getImageUrl();
                if (!StringUtil.isEmpty(url)) {
                    logoUrls.add(url);
                }
            }

            ReassuranceHolder reassurance =
                    new ReassuranceHolder(title,
                                          text,
                                          reassuranceData.getImageUrl(),
                                          reassuranceData.getTextUrl(),
                                          reassuranceData.getTextUrlMatch(),
                                          logoUrls);

            reassurances.add(reassurance);
        }

        // Logs the raw field, which may be null, because the getter's default is not used here.
        if (reassurances.isEmpty()) {
            Timber.e("No valid reassurances data: %s, retailCode: %s, languageCode: %s",
                     mReassurances, cc, lc);
        }

        // Text and URL come from the response's helper, or from a new default PostalCodeHelper
        // when the response has none.
        PostalCodeHelp postalCodeHelper =
                new PostalCodeHelp(getPostalCodeHelper().getText(),
                        getPostalCodeHelper().getUrl());

        // Timeouts are converted here: 15 minutes becomes 900000 ms and 0 stays 0. The user
        // details list is passed as a new ArrayList copy.
        MComConfigHolder config =
                new MComConfigHolder(cc,
                                     lc,
                                     customerSupportNumber,
                                     paymentMethods,
                                     mGoogleGeocodeCityKey,
                                     new ArrayList<>(userDetailsFields),
                                     mTermsAndConditionsUrl,
                                     mIsLocationServiceEnabled,
                                     TimeUnit.MINUTES.toMillis(mCheckoutTimeoutMinutes),
                                     TimeUnit.MINUTES.toMillis(mDeliveryPriceTimeoutMinutes),
                                     mDiscountCodeEnabled,
                                     mDiscountFamilyEnabled,
                                     mShowVat,
                                     postalCodeHelper);

        // Reassurances are attached after construction because the constructor takes none.
        config.setReassurances(reassurances);
        return config;
    }

    /**
     * Clears the repository's Google Pay entity id first so that an id from a previous config does
     * not survive. If several GOOGLEPAY entries carry an id, the last one wins. Every other method
     * is added by its paymentAciValue unchanged, and GOOGLEPAY is added only with a non-empty
     * entity id.
     */
    private ArrayList<String> extractPaymentMethods() {
        MComConfigRepository.getInstance().setGooglePayEntityId(null);

        ArrayList<String> result = new ArrayList<>();
        for (PaymentMethodModel paymentMethod : getPaymentMethods()) {
            String paymentMethodAci = paymentMethod.getPaymentAciValue();

            if ("GOOGLEPAY".equalsIgnoreCase(paymentMethodAci)) {
                String entityId = paymentMethod.getPaymentEntity();

                if (StringUtil.isEmpty(entityId)) {
                    // Google Pay without an entity id is not usable, so it is left out
                    Timber.e("Empty entity sent for google pay, payment: %s", paymentMethod);
                    continue;
                }
                MComConfigRepository.getInstance().setGooglePayEntityId(entityId);
            }

            result.add(paymentMethodAci);
        }
        return result;
    }

    /**
     * Logs only values from 1 to 29 minutes: 10 is logged, while 0 and 30 or more pass silently.
     * It never changes the value.
     */
    private void checkTimeoutValue(final int timeout) {
        if (timeout <= 0 || timeout >= 30) {
            return;
        }

        Timber.e("Checkout timeout value very low: %d min", timeout);
    }
}
