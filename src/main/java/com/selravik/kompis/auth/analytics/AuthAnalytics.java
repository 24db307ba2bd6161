package com.selravik.kompis.auth.analytics;

import android.os.Bundle;
import android.util.Patterns;

import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.util.StringUtil;

/**
 * Authentication analytics helper functions. Contains functions for tracking different types if
 * authentications.
 */
public final class AuthAnalytics {

    /**
     * A sign-in method is classed as a phone login when the phone number starts with "+" or "00",
     * e.g. "+46..." or "0046...".
     */
    private final static String PHONE_PREFIX_PLUS_SIGN = "+";
    private final static String PHONE_PREFIX_ZEROES = "00";

    private AuthAnalytics() {
    }

    /**
     * Tracks user sing in with some of the possible {@link AuthAnalytics.Login.Value}
     */
    public static void loginType(String loginMethod) {
        Bundle params = new Bundle();
        params.putString(Login.Parameter.METHOD, loginMethod);
        Analytics.firebaseTrack(Login.EVENT, params);
    }

    /**
     * Checks if sign in input is associated with any login method:
     * If phone number input includes international dialling code (e.g. "+004" or "00004")
     * if email input is a valid email,
     * if sign in input equals the family card number.
     */
    public static String mapToLoginMethod(String signInInput, String phoneNumber, String familyCard) {

        if (StringUtil.isEmpty(signInInput)) {
            return Login.Value.UNKNOWN;
        }

        if (isValidEmail(signInInput)) {
            return Login.Value.EMAIL;
        }

        if (signInInput.equals(familyCard)) {
            return Login.Value.FAMILY;
        }

        // Reached only when the input is neither an email nor the family card. At that point the
        // signInInput itself decides whether it is a phone number.
        if (isPhoneNumber(signInInput)) {
            return Login.Value.PHONE;
        }

        return Login.Value.UNKNOWN;
    }

    /**
     * Empty or null input is rejected before the pattern runs.
     */
    private static boolean isValidEmail(CharSequence target) {
        if (StringUtil.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private static boolean isPhoneNumber(String signInInput) {
        return signInInput.startsWith(PHONE_PREFIX_PLUS_SIGN)
                || signInInput.startsWith(PHONE_PREFIX_ZEROES);
    }

    /**
     * Log in event, parameters, and values.
     */
    static final class Login {
        static final String EVENT = "login";

        static final class Value {
            public final static String EMAIL = "email";
            public final static String UNKNOWN = "unknown";
            public final static String PHONE = "phone";
            public final static String FAMILY = "family";
        }

        static final class Parameter {
            /**
             * The login event reports the method under the "sign_up_method" key.
             */
            static final String METHOD = "sign_up_method";
        }
    }
}
