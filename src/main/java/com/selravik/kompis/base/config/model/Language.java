/*
 * Holds one language entry of the app configuration as read by Gson, which matches JSON keys to
 * fields through the @SerializedName annotations. The class only carries data: each getter returns
 * its stored field, and nothing is written back after parsing. A key missing from the JSON leaves
 * its field at the Java default: null for objects and false for booleans. The calendar field is
 * the exception and keeps its initial "G". getVisualSearchLocale is the only getter that applies a
 * fallback, so callers of the other object getters must expect null.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;
import java.util.List;

public class Language implements Serializable {

    /**
     * Display name of the language, kept apart from the "value" key below; toString prints both so
     * entries can be told apart in logs.
     */
    @SerializedName("name")
    private String mName;

    @SerializedName("value")
    private String mValue;

    @SerializedName("urls")
    private Urls mUrls;

    @SerializedName("share")
    protected Share mShare;

    @SerializedName("signUp")
    protected boolean mSignUp;

    /**
     * One entry per signup form field, in JSON order; null when the "signUpFields" key is absent,
     * not an empty list.
     */
    @SerializedName("signUpFields")
    protected List<UserInputFields> mSignUpField;

    @SerializedName("follow")
    protected List<Social> mSocialList;

    @SerializedName("currency")
    private Currency mCurrency;

    @SerializedName("mobileLoginUrl")
    private String mMobileLoginUrl;

    @SerializedName("fullsiteLoginUrl")
    private String mFullsiteLoginUrl;

    @SerializedName("familyCardUrl")
    private String mFullSiteFamilyCardUrl;

    @SerializedName("mobileFamilyCardUrl")
    private String mMobileFamilyCardUrl;

    @SerializedName("logoXlarge")
    private String mNewLargeLogoUrl;

    @SerializedName("profileUrl")
    private String mProfileUrl;

    @SerializedName("lowerPriceLink")
    private String mLowerPriceUrl;

    /**
     * Gson runs the implicit no-arg constructor, so this initializer survives when the "calendar"
     * key is missing; an explicit JSON null still replaces it with null.
     */
    @SerializedName("calendar")
    private String mCalendar = "G";

    @SerializedName("namePresentation")
    private String mNamePresentation;

    @SerializedName("recoverPassword")
    private String mPassRecoveryUri;

    @SerializedName("isRTL")
    private boolean mIsRTL;

    @SerializedName("disclaimerPIPBold")
    private boolean mDisclaimerPIPBold;

    @SerializedName("showFoodComparisionPrice")
    private boolean mShowFoodComparisionPrice;

    @SerializedName("perPiecePrice")
    private boolean mShowPerPiecePrice;

    @Expose
    @SerializedName("signUpNWP")
    private boolean mIsSignUpNwpSupported;

    @Expose
    @SerializedName("signUpCheckBox")
    private boolean mIsSignUpCheckBox;

    @Expose
    @SerializedName("signUpCheckBoxAll")
    private SignUpCheckBoxAll mSignUpCheckBoxAll;

    @Expose
    @SerializedName("signUpCheckBoxUrl")
    private List<SignUpCheckBox> mSignUpCheckBoxUrl;

    @SerializedName("visualSearchLocale")
    private String mVisualSearchLocale;

    public String getDateFormat() {
        return mDateFormat;
    }

    @SerializedName("dateFormat")
    private String mDateFormat;

    public String getMobileLoginUrl() { return mMobileLoginUrl; }

    public String getFullsiteLoginUrl() { return mFullsiteLoginUrl; }

    public Currency getCurrency() {
        return mCurrency;
    }

    public String getFullSiteFamilyCardUrl() {
        return mFullSiteFamilyCardUrl;
    }

    public String getLowerPriceUrl() {
        return mLowerPriceUrl;
    }

    public String getCalendar() {
        return mCalendar;
    }

    public String getNamePresentation() {
        return mNamePresentation;
    }

    /**
     * Returns the flag read from the "signUp" key, the same field as mSignUp above.
     */
    public boolean isSignUpIrwSupported() { return mSignUp; }

    public List<Social> getSocialList() {
        return mSocialList;
    }

    public Share getShare() {
        return mShare;
    }

    public List<UserInputFields> getSignUpFields(){ return mSignUpField; }

    /**
     * Returns the list parsed from the "signUpCheckBoxUrl" key.
     */
    public List<SignUpCheckBox> getSignUpCheckBoxFields() { return mSignUpCheckBoxUrl; }

    public String getMobileFamilyCardUrl() {
        return mMobileFamilyCardUrl;
    }

    public String getName() {
        return mName;
    }

    public String getNewLargeLogoUrl() {
        return mNewLargeLogoUrl;
    }

    public String getPassRecoveryUri() {
        return mPassRecoveryUri;
    }

    public String getProfileUrl() {
        return mProfileUrl;
    }

    public Urls getUrls() {
        return mUrls;
    }

    public String getValue() {
        return mValue;
    }

    public SignUpCheckBoxAll getSignUpCheckBoxAll() {
        return mSignUpCheckBoxAll;
    }

    public boolean isRTL() { return mIsRTL;}

    public boolean isDisclaimerPIPBold() { return mDisclaimerPIPBold;}

    public boolean isShowFoodComparisionPrice() { return mShowFoodComparisionPrice; }

    public boolean isShowPerPiecePrice() { return mShowPerPiecePrice; }

    public boolean isSignUpCheckBox() { return mIsSignUpCheckBox; }

    public boolean isSignUpNwpSupported() {
        return mIsSignUpNwpSupported;
    }

    /**
     * The raw value goes through JavaUtil.safeValue with an empty-string fallback, unlike the
     * other getters, which return fields exactly as parsed.
     */
    public String getVisualSearchLocale() {
        return JavaUtil.safeValue(mVisualSearchLocale, "");
    }

    /**
     * Prints only name, URLs and value; mUrls is rendered through its own toString, or as "null"
     * when absent.
     */
    @Override
    public String toString() {
        return "Language [mName=" + mName + ", mUrls=" + mUrls + ", mValue=" + mValue + "]";
    }
}
