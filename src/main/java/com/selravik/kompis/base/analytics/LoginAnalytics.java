/*
 * Sends login and sign_up events and sets the userId user property through the
 * FirebaseAnalyticsController singleton. Each event carries only the method parameter. loginType
 * and trackLogin both log a login event with identical content.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class LoginAnalytics {

    /**
     * A null or empty userId is skipped by the builder, so setUserProperties receives an empty
     * list and no property is changed.
     */
    public static void setUserIdProperty(String userId) {
        FirebaseAnalyticsController.Builder  builder= new FirebaseAnalyticsController.Builder();
        builder.setUserId(userId);
        FirebaseAnalyticsController.getInstance().setUserProperties(builder.build());
    }


    public static final class Auth {
        public static final class Value {
            public static final String EMAIL = "email address";
            public static final String UNKNOWN = "UnKnown";

        }
    }

    /**
     * This produces exactly the same event as trackLogin.
     */
    public static void loginType(String loginType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalyticsController.METHOD, loginType);
        FirebaseAnalyticsController.getInstance().firebaseTrack("login", bundle);
    }

    /**
     * This sends the same sign_up event as SignUpAnalytics.trackSignUp.
     */
    public static void signupType(String signupType) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalyticsController.METHOD, signupType);
        FirebaseAnalyticsController.getInstance().firebaseTrack("sign_up", bundle);
    }

    public static void trackLogin(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalyticsController.METHOD, method);
        FirebaseAnalyticsController.getInstance().firebaseTrack("login", bundle);
    }


}
