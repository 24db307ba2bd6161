/*
 * Checked exception carrying backend validation results for an entered address, either as a plain
 * fatal or non-fatal flag or as separate lists of per-field errors for the delivery and billing
 * forms. Callers read the lists through getters that pass an empty list as the fallback for null,
 * and each InputFieldError pairs one FIELD constant with its message.
 */
package com.selravik.kompis.mcommerce.checkout;

import com.selravik.kompis.base.util.JavaUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Error wrapper for errors coming from the backend with respect to what we entered.
 */
public class DeliveryAddressError extends IOException {

    private final List<InputFieldError> mDeliveryInputFieldErrors;
    private final List<InputFieldError> mBillingInputFieldErrors;
    /**
     * Only the flag constructor can set this to true; the list constructor always sets false.
     */
    private final boolean mIsFatalError;

    /**
     * Leaves both lists null, so the getters fall back to empty lists; no detail message is passed
     * to IOException.
     */
    public DeliveryAddressError(boolean isFatal) {
        mDeliveryInputFieldErrors = null;
        mBillingInputFieldErrors = null;
        mIsFatalError = isFatal;
    }

    /**
     * Field-level errors are never fatal, and either list may be null.
     */
    public DeliveryAddressError(List<InputFieldError> deliveryInputFieldErrors,
                                List<InputFieldError> billingInputFieldErrors) {
        mDeliveryInputFieldErrors = deliveryInputFieldErrors;
        mBillingInputFieldErrors = billingInputFieldErrors;
        mIsFatalError = false;
    }

    public List<InputFieldError> getDeliveryInputFieldErrors() {
        return JavaUtil.safeValue(mDeliveryInputFieldErrors, Collections.emptyList());
    }

    public List<InputFieldError> getBillingInputFieldErrors() {
        return JavaUtil.safeValue(mBillingInputFieldErrors, Collections.emptyList());
    }

    public boolean isFatalError() {
        return mIsFatalError;
    }

    /**
     * Error for a single input field.
     */
    public static class InputFieldError {
        private final FIELD mField;
        private final String mMessage;

        public InputFieldError(FIELD field, String message) {
            this.mField = field;
            this.mMessage = message;
        }

        public FIELD getField() {
            return mField;
        }

        public String getMessage() {
            return mMessage;
        }

        public enum FIELD {
            FIRST_NAME,
            LAST_NAME,
            ADDRESS,
            POSTAL_CODE,
            CITY,
            EMAIL,
            MOBILE_NUMBER,
            COMPANY
        }
    }
}
