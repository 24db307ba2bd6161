package com.selravik.kompis.base.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravik.kompis.base.AppConfigManager;

import java.util.Locale;

/**
 * This util class is used to send developer logs and exceptions to Crashlytics.
 */
public class DeveloperAnalyticsUtil {
    /**
     * Long form gives "[country:language:Developer build@prod] message"; the short one gives e.g.
     * "[NA:NA@prod] msg" when both codes are null.
     */
    private static final String FORMAT_MESSAGE = "[%s:%s:%s@%s] %s";
    private static final String FORMAT_MESSAGE_JOB_ID = "[%s:%s@%s] %s";
    private static final String NA = "NA";

    private DeveloperAnalyticsUtil() {
        // util class
    }

    /**
     * Use to print event on crash analytics console with country, language details
     */
    public static void logEvent(String message) {
        // Always uses the short format, since false is passed.
        String eventMessage = getEventMessage(message, false);

        FirebaseCrashlytics.getInstance().log(eventMessage);
    }

    /**
     * This method is used for sending exceptions to Crashlytics.
     */
    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable); // Log exception
    }

    private static String getEventMessage(String message, boolean isDeveloperBuild) {
        String eventMessage;
        final AppConfigManager instance = AppConfigManager.getInstance();
        // Null codes become "NA" so the message never shows "null".
        String country = instance.getRetailCode() != null ? instance.getRetailCode() : NA;
        String language = instance.getLanguageCode() != null ? instance.getLanguageCode() : NA;
        if (isDeveloperBuild) {
            // Locale.ENGLISH keeps the formatting independent of the device locale.
            eventMessage = String.format(Locale.ENGLISH, FORMAT_MESSAGE, country, language, "Developer build", "prod", message);
        } else {
            eventMessage = String.format(Locale.ENGLISH, FORMAT_MESSAGE_JOB_ID, country, language, "prod", message);
        }
        return eventMessage;
    }

}
