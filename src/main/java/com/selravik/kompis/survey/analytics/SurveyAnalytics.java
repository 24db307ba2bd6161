/*
 * Reports a shown survey notification by passing the survey id and a fixed event value to the
 * shared analytics helper.
 */
package com.selravik.kompis.survey.analytics;

import com.selravik.kompis.base.analytics.Analytics;

public class SurveyAnalytics {

    private static final String NOTIFICATION_EVENT_VALUE = "receive_survey";

    private SurveyAnalytics() {
    }

    public static void trackShowSurveyNotification(String surveyId) {
        Analytics.trackNotificationShow(surveyId, NOTIFICATION_EVENT_VALUE);
    }
}
