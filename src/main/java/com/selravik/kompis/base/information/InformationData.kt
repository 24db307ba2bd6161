/*
 * Holds one information entry with English and local-language variants of its title and action,
 * plus a link type. Each time title or action is read, the variant to show is picked from
 * AppConfigManager's current language code.
 */
package com.selravik.kompis.base.information

import com.selravik.kompis.base.AppConfigManager

data class InformationData (
    val title_en: String,
    val title_lc: String,
    val link_type: String,
    val action_en: String,
    val action_lc: String
) {
    // Text in der aktuellen Sprache, sonst in der anderen; leer wird zu null
    val title: String?
        get() {
            return try {
                val currentLangCode = AppConfigManager.getInstance().languageCode
                // Only a code equal to "en", ignoring case, tries English first; a null code or
                // any other code, such as "de", tries the local text first.
                if (currentLangCode?.equals("en", ignoreCase = true) == true) {
                    title_en.ifBlank { title_lc.ifBlank { null } }
                } else {
                    title_lc.ifBlank { title_en.ifBlank { null } }
                }
            } catch (e: Exception) {
                // If reading the language code throws, English is tried first, just as for an "en"
                // code.
                title_en.ifBlank { title_lc.ifBlank { null } }
            }
        }
    val action: String?
        get() {
            return try {
                val currentLangCode = AppConfigManager.getInstance().languageCode
                if (currentLangCode?.equals("en", ignoreCase = true) == true) {
                    action_en.ifBlank { action_lc.ifBlank { null } }
                } else {
                    action_lc.ifBlank { action_en.ifBlank { null } }
                }
            } catch (e: Exception) {
                action_en.ifBlank { action_lc.ifBlank { null } }
            }
        }
}
