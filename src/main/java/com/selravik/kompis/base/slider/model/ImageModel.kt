/*
 * Holds one slider image entry read by Gson, with English (_en) and local-language (_lc) versions
 * of title, text, image and action, plus colour and button settings. Each localized getter reads
 * the language code from AppConfigManager when it is called. It returns the English value when the
 * code equals "en" ignoring case, and the local value otherwise. Results therefore follow a
 * language change without reparsing.
 */
package com.selravik.kompis.base.slider.model

import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.AppConfigManager

class ImageModel() {


    /**
     * Titles default to an empty string, which lets getLocalizeTitle return a non-null String. The
     * other fields stay null when their key is missing.
     */
    @SerializedName("title_en")
    var titleEn: String = ""

    @SerializedName("title_lc")
    var titleLc: String = ""

    @SerializedName("text_en")
    var textEn: String? = null

    @SerializedName("text_lc")
    var textLc: String? = null

    @SerializedName("image_en")
    var imageEn: String? = null

    @SerializedName("image_lc")
    var imageLc: String? = null

    @SerializedName("action_en")
    var actionEn: String? = null

    @SerializedName("action_lc")
    var actionLc: String? = null

    @SerializedName("text_color")
    var textColor: String? = null

    @SerializedName("text_bg_color")
    var textBgColor: String? = null

    @SerializedName("button_type")
    var buttonType: String? = null


    /**
     * Any code other than "en", such as "sv", returns textLc even when textLc is null; there is no
     * fallback to English.
     */
    fun getLocalizedSliderText(): String? {
        val desc: String?
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            desc = textEn
        else
            desc = textLc
        return desc
    }

    fun getLocalizedImageUrl(): String? {
        val desc: String?
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            desc = imageEn
        else
            desc = imageLc
        return desc
    }

    fun getLocalizedAction(): String? {
        val desc: String?
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            desc = actionEn
        else
            desc = actionLc
        return desc
    }

    fun getLocalizeTitle(): String {
        val desc: String
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            desc = titleEn
        else
            desc = titleLc
        return desc
    }

}
