/*
 * Gson model of server feature switches, together with the retail and language codes they belong
 * to and a locally set update time. Callers read the switches through getters and use
 * isValidLocaleParameters to test whether a copy fits a given pair of codes. equals and hashCode
 * cover the same nineteen fields, mLastUpdatedTime included.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.util.Objects;

public class KillSwitchConfig implements Persistable {

    /**
     * The true initializers act as defaults: Gson builds the object through the no-argument
     * constructor, so a switch missing from the JSON stays on, while booleans further down without
     * an initializer are off unless sent.
     */
    @SerializedName("showCampaigns")
    private boolean mIsShowCampaigns = true;
    @SerializedName("syncShoppingBag")
    private boolean mIsSyncShoppingBag = true;
    /**
     * The JSON key and the field name differ; isLoginEnabled returns this value as parsed.
     */
    @SerializedName("doLogout")
    private boolean mLoginEnabled = true;
    @SerializedName("performStockCheck")
    private boolean mIsPerformStockCheck = true;
    /**
     * Has no SerializedName, so Gson writes it under its field name; it is part of equals, so two
     * copies with identical switches but different times are not equal.
     */
    private long mLastUpdatedTime = 0;
    @SerializedName("alert")
    private ConfigAlert mAlertConfig;
    @SerializedName("showStore")
    private boolean mIsShowStoreInfo = true;
    @SerializedName("catalogCache")
    private CatalogCache mCatalogCache;
    @SerializedName("augmentedReality")
    private boolean mAugmentedRealityEnabled;
    @SerializedName("showRatingsAndReviews")
    private boolean mRatingsAndReviewsEnabled;
    @SerializedName("digitalTicketEnabled")
    private boolean mShowDigitalTicket;
    @SerializedName("visualSearchEnabled")
    private boolean mVisualSearchEnabled;
    @SerializedName("surveyNotificationsEnabled")
    private boolean mIsSurveyEnabled;
    /**
     * Read from the countryCode key but exposed as the retail code; either code stays null when
     * the JSON omits it.
     */
    @SerializedName("countryCode")
    private String mRetailCode;
    @SerializedName("languageCode")
    private String mLanguageCode;
    @SerializedName("blockApp")
    private BlockApp mBlockApp;
    @SerializedName("superSignUpEnabled")
    private boolean mIsSuperSignUpEnabled;
    @SerializedName("showProductSuggestions")
    private boolean mIsSearchSuggestionsEnabled;
    @SerializedName("mCommerceEnabled")
    private boolean mMCommerceEnabled;

    /**
     * Null when the JSON has no blockApp entry, so callers must check before use.
     */
    public BlockApp getBlockApp() {
        return mBlockApp;
    }

    public boolean isSearchSuggestionsEnabled() {
        return mIsSearchSuggestionsEnabled;
    }

    public boolean isAugmentedRealityEnabled() {
        return mAugmentedRealityEnabled;
    }

    public boolean isRatingsAndReviewsEnabled() {
        return mRatingsAndReviewsEnabled;
    }

    public boolean isDigitalTicketEnabled() {
        return mShowDigitalTicket;
    }

    public boolean isSurveyEnabled() {
        return mIsSurveyEnabled;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    public boolean isShowCampaigns() {
        return mIsShowCampaigns;
    }

    public boolean isSyncShoppingBag() {
        return mIsSyncShoppingBag;
    }

    public boolean isLoginEnabled() {
        return mLoginEnabled;
    }

    public boolean isPerformStockCheck() {
        return mIsPerformStockCheck;
    }

    public boolean isShowStoreInfo() {
        return mIsShowStoreInfo;
    }

    /**
     * Null when the JSON has no catalogCache entry.
     */
    public CatalogCache getCatalogCache() {
        return mCatalogCache;
    }

    /**
     * Null when the JSON has no alert entry.
     */
    public ConfigAlert getAlertDetails() {
        return mAlertConfig;
    }

    @Override
    public String getPersistableId() {
        return "KillSwitchConfig";
    }

    public boolean isVisualSearchEnabled() {
        return mVisualSearchEnabled;
    }

    public String getRetailCode() {
        return mRetailCode;
    }

    public void setRetailCode(String retailCode) {
        mRetailCode = retailCode;
    }

    public String getLanguageCode() {
        return mLanguageCode;
    }

    public void setLanguageCode(String languageCode) {
        mLanguageCode = languageCode;
    }

    /**
     * True only when both arguments are non-null and either this config has neither code set or
     * both codes match exactly. Example: arguments ("sv", "SE") against stored (null, null) or
     * ("sv", "SE") give true; against ("sv", null) or ("en", "SE") give false, and a null argument
     * always gives false.
     */
    public boolean isValidLocaleParameters(String lastLanguageCode, String lastRetailCode) {
        if (lastLanguageCode != null && lastRetailCode != null &&
                ((mLanguageCode == null && mRetailCode == null) ||
                        (lastLanguageCode.equals(mLanguageCode) && lastRetailCode.equals(mRetailCode)))) {
            return true;
        }

        return false;
    }

    public boolean isMCommerceEnabled() {
        return false;
    }

    public boolean isSuperSignUpEnabled() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KillSwitchConfig)) return false;
        KillSwitchConfig that = (KillSwitchConfig) o;
        // Primitives are compared directly and object fields through Objects.equals, which treats
        // two nulls as equal and otherwise defers to each type's own equals.
        return mIsShowCampaigns == that.mIsShowCampaigns &&
                mIsSyncShoppingBag == that.mIsSyncShoppingBag &&
                mLoginEnabled == that.mLoginEnabled &&
                mIsPerformStockCheck == that.mIsPerformStockCheck &&
                mLastUpdatedTime == that.mLastUpdatedTime &&
                mIsShowStoreInfo == that.mIsShowStoreInfo &&
                mMCommerceEnabled == that.mMCommerceEnabled &&
                mAugmentedRealityEnabled == that.mAugmentedRealityEnabled &&
                mRatingsAndReviewsEnabled == that.mRatingsAndReviewsEnabled &&
                mShowDigitalTicket == that.mShowDigitalTicket &&
                mIsSurveyEnabled == that.mIsSurveyEnabled &&
                mIsSuperSignUpEnabled == that.mIsSuperSignUpEnabled &&
                mIsSearchSuggestionsEnabled == that.mIsSearchSuggestionsEnabled &&
                mVisualSearchEnabled == that.mVisualSearchEnabled &&
                Objects.equals(mAlertConfig, that.mAlertConfig) &&
                Objects.equals(mCatalogCache, that.mCatalogCache) &&
                Objects.equals(mRetailCode, that.mRetailCode) &&
                Objects.equals(mLanguageCode, that.mLanguageCode) &&
                Objects.equals(mBlockApp, that.mBlockApp);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares, so equal objects always get equal
        // hash codes; the different field order does not affect this.
        return Objects.hash
                (
                        mIsShowCampaigns,
                        mIsSyncShoppingBag,
                        mLoginEnabled,
                        mIsPerformStockCheck,
                        mLastUpdatedTime,
                        mAlertConfig,
                        mIsShowStoreInfo,
                        mCatalogCache,
                        mMCommerceEnabled,
                        mAugmentedRealityEnabled,
                        mRatingsAndReviewsEnabled,
                        mShowDigitalTicket,
                        mIsSurveyEnabled,
                        mIsSuperSignUpEnabled,
                        mIsSearchSuggestionsEnabled,
                        mVisualSearchEnabled,
                        mRetailCode,
                        mLanguageCode,
                        mBlockApp
                );
    }

    @Override
    public String toString() {
        return "KillSwitchConfig{" +
                "mIsShowCampaigns=" + mIsShowCampaigns +
                ", mIsSyncShoppingBag=" + mIsSyncShoppingBag +
                ", mLoginEnabled=" + mLoginEnabled +
                ", mIsPerformStockCheck=" + mIsPerformStockCheck +
                ", mLastUpdatedTime=" + mLastUpdatedTime +
                ", mAlertConfig=" + mAlertConfig +
                ", mIsShowStoreInfo=" + mIsShowStoreInfo +
                ", mCatalogCache=" + mCatalogCache +
                ", mAugmentedRealityEnabled=" + mAugmentedRealityEnabled +
                ", mRatingsAndReviewsEnabled=" + mRatingsAndReviewsEnabled +
                ", mShowDigitalTicket=" + mShowDigitalTicket +
                ", mVisualSearchEnabled=" + mVisualSearchEnabled +
                ", mIsSurveyEnabled=" + mIsSurveyEnabled +
                ", mRetailCode='" + mRetailCode + '\'' +
                ", mLanguageCode='" + mLanguageCode + '\'' +
                ", mBlockApp=" + mBlockApp +
                '}';
    }
}
