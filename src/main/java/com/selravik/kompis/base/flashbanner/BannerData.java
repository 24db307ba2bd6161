package com.selravik.kompis.base.flashbanner;

import com.selravik.kompis.base.AppConfigManager;

/**
 * One flash banner of the home screen, as remote config lists it: a text or image banner, shown
 * while active and inside its schedule, in order of sortId. Texts and images come in English
 * (_en) and the country's language (_lc).
 */
public class BannerData {

    public Integer sortId;
    /**
     * 1 for an active banner.
     */
    public int isActive;
    /**
     * "text" or "image".
     */
    public String type;
    public long scheduleDateStart;
    public long scheduleDateEnd;
    public String message_en;
    public String message_lc;
    public String heading_en;
    public String heading_lc;
    public String image_en;
    public String image_lc;
    public String fontSize;
    public String bgColor;
    public String textColor;
    /**
     * Deep link the banner opens, such as a cart, browse, plp or pip link.
     */
    public String action;

    public String getAction() {
        return action;
    }

    /**
     * The English message when the app language is exactly "en", else the local one.
     */
    public String getLocalizedBannerText() {
        return isEnglish() ? message_en : message_lc;
    }

    public String getLocalizedHeadingText() {
        return isEnglish() ? heading_en : heading_lc;
    }

    private static boolean isEnglish() {
        return "en".equals(AppConfigManager.getInstance().getLanguageCode());
    }
}
