/*
 * Logs a sign_up event carrying the given method through the FirebaseAnalyticsController
 * singleton.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class SignUpAnalytics {

    public static void trackSignUp(String method) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalyticsController.METHOD, method);
        FirebaseAnalyticsController.getInstance().firebaseTrack("sign_up", bundle);
    }
}
