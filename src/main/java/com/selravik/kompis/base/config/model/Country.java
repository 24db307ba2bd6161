/*
 * Holds one country's entry of the JSON configuration. Gson fills each annotated field from the
 * key in its @SerializedName, and every getter returns its field unchanged, so a missing key reads
 * as false for a flag and as null for a string or nested object. Languages, Regions,
 * DigitalTicket, SurveyNotification and AugmentedRealityConfigurationModel carry the nested parts.
 * The selected region is the one value set from code, through setSelectedRegion. Sorting uses
 * compareTo, which orders countries by name without regard to case, and toString gives that same
 * name.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A country of the configuration, with its languages, regions and feature settings. Countries sort
 * by name.
 */
public class Country implements Serializable, Comparable<Country> {

    /**
     * Gson matches the JSON key in the annotation, not the Java field name, so fields and getters
     * can be renamed freely, while editing an annotation string changes which key is read.
     */
    @SerializedName("countryCode")
    private String mCountryCode;

    @SerializedName("countryName")
    private String mCountryName;

    @SerializedName("languages")
    private Languages mLanguages;

    @SerializedName("regions")
    private Regions mRegions;

    @SerializedName("loginEnabled")
    private boolean mLoginEnabled;

    @SerializedName("barCodeEnabled")
    private boolean mBarCodeEnabled;

    @SerializedName("wifiEnabled")
    private boolean mWifiEnabled;

    @SerializedName("metric")
    private boolean mMetric;

    @SerializedName("metricStoreDistance")
    private boolean mMetricStoreDistance;

    @SerializedName("maximumRetailPriceEnabled")
    private boolean mMaximumRetailPriceEnabled;

    @SerializedName("nwpSupported")
    private boolean mNwpSupproted;

    @SerializedName("showNLPDateInterval")
    private boolean mShowNLPDateInterval;

    @SerializedName("showVATInformation")
    private boolean mShowVATInformation;

    @SerializedName("formerPriceCrossOutTRO")
    private boolean mFformerPriceCrossOutTRO;

    @SerializedName("formerPriceCrossoutNLP")
    private boolean mFormerPriceCrossoutNLP;

    @SerializedName("detailedUnitPrice")
    private boolean mDetailedUnitPrice;

    @SerializedName("alwaysShowProductDisclaimer")
    private boolean mAlwaysShowProductDisclaimer;

    @SerializedName("lightSourceWarning")
    private boolean mLightSourceWarning;

    @SerializedName("enablePrf")
    private boolean mEnablePrf;

    /**
     * Nothing ties this to mEnablePrf: the flag can be true while the URL is null, so a caller
     * reading it needs its own null check.
     */
    @SerializedName("prfUrl")
    private String mPrfUrl;

    @SerializedName("commerceLink")
    private boolean mCommerceLink;

    /**
     * Null when the country's entry has no "californiaPropUrl" key.
     */
    @SerializedName("californiaPropUrl")
    private String mCaliforniaPropUrl;

    @SerializedName("familyCardDisabled")
    private boolean mFamilyCardDisabled;

    @SerializedName("memberCardSuperLight")
    private boolean mMemberCardSuperLight;

    @SerializedName("memberFull")
    private boolean mMemberFull;

    @SerializedName("memberLight")
    private boolean mMemberLight;

    @SerializedName("showProductWarning")
    private boolean mShowProductWarning;

    /**
     * These three nested objects are null when their keys are missing, so a chained call such as
     * getAugmentedReality().getEnabledStoreIdList() needs a null check first.
     */
    @SerializedName("digitalTicket")
    private DigitalTicket mDigitalTicket;

    @SerializedName("surveyNotification")
    private SurveyNotification mSurveyNotification;

    @SerializedName("augmentedReality")
    private AugmentedRealityConfigurationModel mAugmentedReality;

    /**
     * The region chosen for this country, if any.
     */
    private Region mSelectedRegion;

    public String getCountryCode() {
        return mCountryCode;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public Languages getLanguages() {
        return mLanguages;
    }

    public Regions getRegions() {
        return mRegions;
    }

    public boolean isLoginEnabled() {
        return mLoginEnabled;
    }

    public boolean isBarCodeEnabled() {
        return mBarCodeEnabled;
    }

    public boolean isWifiEnabled() {
        return mWifiEnabled;
    }

    public boolean isMetric() {
        return mMetric;
    }

    public boolean isMetricStoreDistance() {
        return mMetricStoreDistance;
    }

    public boolean isMaximumRetailPriceEnabled() {
        return mMaximumRetailPriceEnabled;
    }

    public boolean isNwpSupproted() {
        return mNwpSupproted;
    }

    public boolean isShowNLPDateInterval() {
        return mShowNLPDateInterval;
    }

    public boolean isShowVATInformation() {
        return mShowVATInformation;
    }

    public boolean isFformerPriceCrossOutTRO() {
        return mFformerPriceCrossOutTRO;
    }

    public boolean isFormerPriceCrossoutNLP() {
        return mFormerPriceCrossoutNLP;
    }

    public boolean isDetailedUnitPrice() {
        return mDetailedUnitPrice;
    }

    public boolean isAlwaysShowProductDisclaimer() {
        return mAlwaysShowProductDisclaimer;
    }

    public boolean isLightSourceWarning() {
        return mLightSourceWarning;
    }

    public boolean isEnablePrf() {
        return mEnablePrf;
    }

    public String getPrfUrl() {
        return mPrfUrl;
    }

    public boolean isCommerceLink() {
        return mCommerceLink;
    }

    public String getCaliforniaPropUrl() {
        return mCaliforniaPropUrl;
    }

    public boolean isFamilyCardDisabled() {
        return mFamilyCardDisabled;
    }

    public boolean isMemberCardSuperLight() {
        return mMemberCardSuperLight;
    }

    public boolean isMemberFull() {
        return mMemberFull;
    }

    public boolean isMemberLight() {
        return mMemberLight;
    }

    public boolean isShowProductWarning() {
        return mShowProductWarning;
    }

    public DigitalTicket getDigitalTicket() {
        return mDigitalTicket;
    }

    public SurveyNotification getSurveyNotification() {
        return mSurveyNotification;
    }

    public AugmentedRealityConfigurationModel getAugmentedReality() {
        return mAugmentedReality;
    }

    public Region getSelectedRegion() {
        return mSelectedRegion;
    }

    /**
     * Accepts null to clear the choice and does not check the region against getRegions. As a
     * plain field, the region travels with the Country when the object is serialized.
     */
    public void setSelectedRegion(final Region selectedRegion) {
        mSelectedRegion = selectedRegion;
    }

    @Override
    public int compareTo(final Country other) {
        // A null name counts as empty, so nameless countries sort first. Names compare without
        // regard to case: "sweden" against "Spain" compares "w" with "p" and puts Spain first. A
        // null other still throws NullPointerException.
        final String name = mCountryName == null ? "" : mCountryName;
        final String otherName = other.mCountryName == null ? "" : other.mCountryName;
        return name.compareToIgnoreCase(otherName);
    }

    @Override
    public String toString() {
        // Returns the raw name, so a country without one gives null here rather than an empty
        // string.
        return mCountryName;
    }

    /**
     * The regions of a country.
     */
    public static class Regions implements Serializable {

        /**
         * The initializer gives an empty list when the "region" key is absent, provided the object
         * is built through its constructor.
         */
        @SerializedName("region")
        private List<Region> mRegions = new ArrayList<>();

        public List<Region> getRegions() {
            // Guards against a null field, for example an explicit null in the JSON, by returning
            // a fresh empty list. Additions to that fallback list are not kept.
            return mRegions == null ? new ArrayList<Region>() : mRegions;
        }
    }
}
