/*
 * Holds the texts and store link for one screen, parsed by Gson from paired English and
 * local-language fields. Each getter picks the English or local variant from the app's current
 * language code. If the chosen variant is blank, it falls back to the other one. If the language
 * lookup throws, it returns the English variant.
 */
package com.selravik.kompis.base.update

import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.AppConfigManager

data class DescriptionInfo(
    @SerializedName("title_en") val titleEn: String,
    @SerializedName("title_lc") val titleLc: String,
    @SerializedName("description_en") val subtitleEn: String,
    @SerializedName("description_lc") val subtitleLc: String,
    @SerializedName("primaryButtonText_en") val actionTextEn: String,
    @SerializedName("primaryButtonText_lc") val actionTextLc: String,
    @SerializedName("androidPlayStoreUrl") val actionUrlAndroid: String
) {
    fun getActionUrl(): String{
        return actionUrlAndroid
    }

    fun getActionText(): String {
        return try {
            // The match ignores case, so "EN" also selects English, while any other code, such as
            // "de", prefers the local text; if both variants are blank the result is blank.
            if (AppConfigManager.getInstance().getLanguageCode().equals("en", true)) {
                if (actionTextEn.isBlank()) actionTextLc else actionTextEn
            } else {
                if (actionTextLc.isBlank()) actionTextEn else actionTextLc
            }
        } catch (exception: Exception) {
            // Any exception from the language lookup ends here with the English text, even when
            // that text is blank.
            actionTextEn
        }
    }

    fun getSubtitle(): String {
        return try {
            if (AppConfigManager.getInstance().getLanguageCode().equals("en", true)) {
                if (subtitleEn.isBlank()) subtitleLc else subtitleEn
            } else {
                if (subtitleLc.isBlank()) subtitleEn else subtitleLc
            }
        } catch (exception: Exception) {
            subtitleEn
        }
    }

    fun getTitle(): String {
        return try {
            if (AppConfigManager.getInstance().getLanguageCode().equals("en", true)) {
                if (titleEn.isBlank()) titleLc else titleEn
            } else {
                if (titleLc.isBlank()) titleEn else titleLc
            }
        } catch (exception: Exception) {
            titleEn
        }
    }
}
