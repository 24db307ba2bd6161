/*
 * Wraps the list of per-country migration settings and finds an entry by country code.
 */
package com.selravik.kompis.base.update

import com.google.gson.annotations.SerializedName

data class NewAppMigrationResponse(
    @SerializedName("newAppMigrationCountryData") val newAppMigrationCountryData: List<CountryData>
){
    fun getCountryData(countryCode: String): CountryData? {
        // The match ignores case and returns the first matching entry, or null when none matches.
        return newAppMigrationCountryData.find { it.country.equals(countryCode, true) }
    }
}
