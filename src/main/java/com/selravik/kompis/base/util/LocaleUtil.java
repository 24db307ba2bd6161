package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Language;

import java.util.List;
import java.util.Locale;

/**
 * Applies the language and country the user selected to the app's resources.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * Sets the selected language, with the selected country, as the locale of the activity and of the
     * application, and lays the window out right to left for such languages. Nothing changes while
     * no language is selected.
     */
    public static void applyLocaleString(final Activity activity) {
        if (activity == null) {
            return;
        }
        final AppConfigManager config = AppConfigManager.getInstance();
        final String languageCode = config.getLanguageCode();
        if (TextUtils.isEmpty(languageCode)) {
            return;
        }
        final String countryCode = config.getCountryCode();
        final Locale locale = TextUtils.isEmpty(countryCode) ? new Locale(languageCode)
                : new Locale(languageCode, countryCode.toUpperCase(Locale.US));
        Locale.setDefault(locale);
        updateResources(activity.getResources(), locale);
        updateResources(activity.getApplicationContext().getResources(), locale);
        activity.getWindow().getDecorView().setLayoutDirection(
                isLanguageRTLSupported() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * @return whether the selected language is written right to left
     */
    public static boolean isLanguageRTLSupported() {
        final AppConfigManager config = AppConfigManager.getInstance();
        final String languageCode = config.getLanguageCode();
        final List<Language> languages = config.getLanguages();
        if (languageCode == null || languages == null) {
            return false;
        }
        for (Language language : languages) {
            if (languageCode.equalsIgnoreCase(language.getValue())) {
                return language.isRTL();
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(final Resources resources, final Locale locale) {
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
