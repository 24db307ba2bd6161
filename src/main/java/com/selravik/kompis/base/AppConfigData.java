/*
 * Holds the user's chosen Country and Region objects, a language code, the favourite store and a
 * few flags in one Persistable record, and derives settings from them on demand. Every
 * language-based getter calls getLanguage, which searches the country's language list for
 * mLanguageCode on each call. Until a country and a matching language code are both set, these
 * getters return null or false. Country getters read mCountry directly, and store getters read the
 * StoreInformation of mFavStore. After a new Config loads, resetConfigData swaps the held Country
 * and Region for the matching objects in it; without that call they stay the objects from the
 * earlier load.
 */
package com.selravik.kompis.base;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.config.LocalVisionCloudConfig;
import com.selravik.kompis.base.config.model.AugmentedRealityConfigurationModel;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.config.model.Currency;
import com.selravik.kompis.base.config.model.DigitalTicket;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.config.model.Language;
import com.selravik.kompis.base.config.model.Region;
import com.selravik.kompis.base.config.model.Share;
import com.selravik.kompis.base.config.model.SignUpCheckBox;
import com.selravik.kompis.base.config.model.SignUpCheckBoxAll;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.config.model.SurveyNotification;
import com.selravik.kompis.base.config.model.UserInputFields;
import com.selravik.kompis.base.model.stores.StoreInformation;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.Persistable;

import java.util.List;

/**
 * What AppConfigManager keeps on file: the user's country, region, language and favourite store,
 * the last kill switch config and whether the first run is done. The language's and country's
 * settings are read from the selected country of the configuration.
 */
class AppConfigData implements Persistable {

    /**
     * Starts true, so a newly created record counts as a first run until setFirstTimeUser(false)
     * is called; nothing in this class sets it back to true.
     */
    private boolean mFirstTimeUser = true;
    /**
     * mCountry and mRegion are set together by setCountry, so passing a null region clears any
     * region left from the previous country.
     */
    private Country mCountry;
    private Region mRegion;
    private String mLanguageName;
    private String mLanguageCode;
    private String mDateFormat;
    private StoreRef mFavStore;
    /**
     * Never null: it starts as a new KillSwitchConfig, and setKillSwitchConfig replaces a null
     * argument with a new one, so callers can read it without a null check.
     */
    private KillSwitchConfig mKillSwitchConfig = new KillSwitchConfig();
    private boolean mScanAndShopEnabled;
    private LocalVisionCloudConfig mVisionCloudConfig;

    @Override
    public String getPersistableId() {
        // A constant, so every AppConfigData instance reports the same id.
        return "APP_CONFIG_DATA";
    }

    boolean isFirstTimeUser() {
        return mFirstTimeUser;
    }

    void setFirstTimeUser(final boolean firstTimeUser) {
        mFirstTimeUser = firstTimeUser;
    }

    Country getCountry() {
        return mCountry;
    }

    void setCountry(final Country country, final Region region) {
        mCountry = country;
        mRegion = region;
    }

    /**
     * Takes the selected country, and its region, from a newly loaded configuration, so their
     * settings are current. A country the configuration no longer has is kept as it was.
     */
    void resetConfigData(final Config config) {
        // A null config leaves every field untouched.
        if (config == null) {
            return;
        }
        // Only whether the config has a vision cloud section matters here. When it has one, a new
        // LocalVisionCloudConfig built without arguments replaces the held one; when it has none,
        // the previous value stays.
        if (config.getVisionCloudConfig() != null) {
            mVisionCloudConfig = new LocalVisionCloudConfig();
        }
        // With no selected country there is nothing to match, and with no country list the old
        // Country and Region are kept.
        if (mCountry == null || config.getCountries() == null) {
            return;
        }
        // Countries are matched by code through TextUtils.equals, which is case-sensitive and also
        // treats two null codes as equal; a held "SE" matches a new "SE" but not "se".
        for (Country country : config.getCountries()) {
            if (TextUtils.equals(country.getCountryCode(), mCountry.getCountryCode())) {
                mCountry = country;
                // The region is swapped only when one is held and the new country has regions;
                // otherwise mRegion stays the old object, even if the new country no longer lists
                // it.
                if (mRegion != null && country.getRegions() != null) {
                    // The loop does not stop at a match, so if two regions share a code the last
                    // one wins.
                    for (Region region : country.getRegions().getRegions()) {
                        if (TextUtils.equals(region.getCode(), mRegion.getCode())) {
                            mRegion = region;
                        }
                    }
                }
                // Stops after the first matching country, so a later country with the same code is
                // ignored.
                return;
            }
        }
    }

    /**
     * Null until setCountry is given a non-null country.
     */
    String getCountryCode() {
        return mCountry != null ? mCountry.getCountryCode() : null;
    }

    String getCountryName() {
        return mCountry != null ? mCountry.getCountryName() : null;
    }

    String getRegionCode() {
        return mRegion != null ? mRegion.getCode() : null;
    }

    String getRegionName() {
        return mRegion != null ? mRegion.getName() : null;
    }

    String getLanguageName() {
        return mLanguageName;
    }

    void setLanguageName(final String languageName) {
        mLanguageName = languageName;
    }

    /**
     * Changing this code changes the answer of every language-based getter at its next call,
     * because the lookup is redone each time.
     */
    String getLanguageCode() {
        return mLanguageCode;
    }

    void setLanguageCode(final String languageCode) {
        mLanguageCode = languageCode;
    }

    String getDateFormat() {
        return mDateFormat;
    }

    void setDateFormat(final String dateFormat) {
        mDateFormat = dateFormat;
    }

    StoreRef getFavStore() {
        return mFavStore;
    }

    void setFavStore(final StoreRef favStore) {
        mFavStore = favStore;
    }

    KillSwitchConfig getKillSwitchConfig() {
        return mKillSwitchConfig;
    }

    void setKillSwitchConfig(final KillSwitchConfig killSwitchConfig) {
        mKillSwitchConfig = killSwitchConfig != null ? killSwitchConfig : new KillSwitchConfig();
    }

    boolean isScanAndShopEnabled() {
        return mScanAndShopEnabled;
    }

    void setScanAndShopEnabled(final boolean scanAndShopEnabled) {
        mScanAndShopEnabled = scanAndShopEnabled;
    }

    LocalVisionCloudConfig getVisionCloudConfig() {
        return mVisionCloudConfig;
    }

    // ---- settings of the selected language ----

    /**
     * @return the selected language among the country's languages, or null
     */
    @Nullable
    private Language getLanguage() {
        // A missing country, language holder or list yields null, which every dependent getter
        // turns into null or false.
        if (mCountry == null || mCountry.getLanguages() == null || mCountry.getLanguages().getLanguage() == null) {
            return null;
        }
        for (Language language : mCountry.getLanguages().getLanguage()) {
            // Case is ignored, so a stored code "sv" matches a language whose value is "SV". A
            // null mLanguageCode never matches, because equalsIgnoreCase(null) is false.
            if (language.getValue() != null && language.getValue().equalsIgnoreCase(mLanguageCode)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Unlike getCurrencyForLanguages, this gives null when the selected language is not found,
     * even if other languages of the country name a currency.
     */
    Currency getCurrency() {
        final Language language = getLanguage();
        return language != null ? language.getCurrency() : null;
    }

    /**
     * @return the currency of the country's first language that names one
     */
    Currency getCurrencyForLanguages() {
        // Languages are tried in list order and the selection is ignored. With languages [A
        // without currency, B with EUR], the result is EUR whichever language is selected.
        if (mCountry != null && mCountry.getLanguages() != null && mCountry.getLanguages().getLanguage() != null) {
            for (Language language : mCountry.getLanguages().getLanguage()) {
                if (language.getCurrency() != null) {
                    return language.getCurrency();
                }
            }
        }
        return null;
    }

    String getCalendar() {
        final Language language = getLanguage();
        return language != null ? language.getCalendar() : null;
    }

    Share getShare() {
        final Language language = getLanguage();
        return language != null ? language.getShare() : null;
    }

    List<Social> getSocialList() {
        final Language language = getLanguage();
        return language != null ? language.getSocialList() : null;
    }

    List<UserInputFields> getSignUpFields() {
        final Language language = getLanguage();
        return language != null ? language.getSignUpFields() : null;
    }

    List<SignUpCheckBox> getSignUpCheckBoxFields() {
        final Language language = getLanguage();
        return language != null ? language.getSignUpCheckBoxFields() : null;
    }

    SignUpCheckBoxAll getSignUpCheckBoxAll() {
        final Language language = getLanguage();
        return language != null ? language.getSignUpCheckBoxAll() : null;
    }

    /**
     * Boolean getters from here on return false rather than null when no language matches, so an
     * unset language reads as the feature being off.
     */
    boolean isSignUpCheckBoxSupported() {
        final Language language = getLanguage();
        return language != null && language.isSignUpCheckBox();
    }

    boolean isNativeSignUpSupported() {
        final Language language = getLanguage();
        return language != null && language.isSignUpNwpSupported();
    }

    boolean isDisclaimerPIPBold() {
        final Language language = getLanguage();
        return language != null && language.isDisclaimerPIPBold();
    }

    boolean isShowFoodComparisionPrice() {
        final Language language = getLanguage();
        return language != null && language.isShowFoodComparisionPrice();
    }

    boolean isShowPerPiecePrice() {
        final Language language = getLanguage();
        return language != null && language.isShowPerPiecePrice();
    }

    String getMobileLoginUrl() {
        final Language language = getLanguage();
        return language != null ? language.getMobileLoginUrl() : null;
    }

    String getFullSiteLoginUrl() {
        final Language language = getLanguage();
        return language != null ? language.getFullsiteLoginUrl() : null;
    }

    String getPasswordRecoveryUri() {
        final Language language = getLanguage();
        return language != null ? language.getPassRecoveryUri() : null;
    }

    String getFamilyCardUrl() {
        final Language language = getLanguage();
        return language != null ? language.getFullSiteFamilyCardUrl() : null;
    }

    String getExternalFamilyCardUrl() {
        final Language language = getLanguage();
        return language != null ? language.getMobileFamilyCardUrl() : null;
    }

    String getNewLogoUrl() {
        final Language language = getLanguage();
        return language != null ? language.getNewLargeLogoUrl() : null;
    }

    String getNewLowerPriceLogoUrl() {
        final Language language = getLanguage();
        return language != null ? language.getLowerPriceUrl() : null;
    }

    String getSignUpUriForIkeaAccount() {
        final Language language = getLanguage();
        return language != null ? language.getProfileUrl() : null;
    }

    /**
     * @param label the name of an information page, e.g. "PrivacyPolicy"
     */
    String getInformationUrl(final String label) {
        final Language language = getLanguage();
        // Null when no language matches or the language has no url table; otherwise it is whatever
        // the table's get returns for the label.
        return language != null && language.getUrls() != null ? language.getUrls().get(label) : null;
    }

    // ---- settings of the selected country ----

    boolean isFamilyCardDisabled() {
        // Country flags read false while no country is set.
        return mCountry != null && mCountry.isFamilyCardDisabled();
    }

    boolean isMemberCardSuperLight() {
        return mCountry != null && mCountry.isMemberCardSuperLight();
    }

    boolean isMemberFull() {
        return mCountry != null && mCountry.isMemberFull();
    }

    boolean isMemberLight() {
        return mCountry != null && mCountry.isMemberLight();
    }

    boolean showProductWarning() {
        return mCountry != null && mCountry.isShowProductWarning();
    }

    DigitalTicket getDigitalTicket() {
        return mCountry != null ? mCountry.getDigitalTicket() : null;
    }

    SurveyNotification getSurveyConfig() {
        return mCountry != null ? mCountry.getSurveyNotification() : null;
    }

    AugmentedRealityConfigurationModel getAugmentedRealityConfiguration() {
        return mCountry != null ? mCountry.getAugmentedReality() : null;
    }

    // ---- services of the favourite store ----

    @Nullable
    private StoreInformation getFavStoreInformation() {
        // The store-based flags below depend only on the favourite store, not on the selected
        // country; with no favourite store or no store information they are false.
        return mFavStore != null ? mFavStore.getStoreInformation() : null;
    }

    boolean isSelectedStoreDigitalTicketSupported() {
        final StoreInformation information = getFavStoreInformation();
        return information != null && information.isDigitalTicket();
    }

    boolean isSelectedStoreLbsSupported() {
        final StoreInformation information = getFavStoreInformation();
        return information != null && information.isLbs();
    }

    boolean isSurveySupported() {
        final StoreInformation information = getFavStoreInformation();
        return information != null && information.isSurvey();
    }
}
