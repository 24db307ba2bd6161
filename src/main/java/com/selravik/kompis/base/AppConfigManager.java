/*
 * Holds the app's selected country, region, language, date format, favourite store and
 * remote-derived feature flags in one process-wide instance, kept in memory and written to disk
 * through a DataPersister. init must run once before getInstance, and the constructor reloads the
 * first saved record and pushes it to analytics. Each update method validates its input, changes
 * the in-memory record, optionally notifies listeners, then calls reset followed by save. Listener
 * sets are read and changed only inside runnables posted to a main-looper Handler, so registration
 * and notification run in posting order on the main thread. The remaining getters combine stored
 * country data, kill-switch flags and JSON strings from AppRemoteConfig parsed with Gson.
 */
package com.selravik.kompis.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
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
import com.selravik.kompis.base.flashbanner.BannerData;
import com.selravik.kompis.base.flashbanner.FlashBannerModel;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.information.InformationData;
import com.selravik.kompis.base.information.InformationModel;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.model.visualsearch.Images;
import com.selravik.kompis.base.model.visualsearch.VSImages;
import com.selravik.kompis.base.notification.NotificationService;
import com.selravik.kompis.base.scanGo.ScanStoreList;
import com.selravik.kompis.base.scanGo.ScanStores;
import com.selravik.kompis.base.trackoption.TrackData;
import com.selravik.kompis.base.trackoption.TrackOptionModel;
import com.selravik.kompis.base.update.NewAppMigrationResponse;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.UiUtil2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AppConfigManager {

    /**
     * Storage folder name handed to DataPersister, so every instance reads and writes the same
     * saved record.
     */
    private static final String FOLDER_NAME = "appConfig";
    private static final String EXCEPTION_SAVING = "exception saving ";
    /**
     * Store number used when no favourite store is set; getFavStoreId parses it to -1.
     */
    public static final String NOSTORECONFIGVALUE = "-1";
    public static final String NOSTORECONFIGNAME = "";

    /**
     * Set by init or by setTestMockAppConfigManager; getInstance throws while it is still null.
     */
    private static AppConfigManager sInstance;

    @NonNull
    private final Context mApplicationContext;

    @NonNull
    private final HashSet<FavoriteStoreListener> mFavoriteStoreListeners;

    @NonNull
    private final HashSet<LanguageListener> mLanguageListeners;

    @NonNull
    private final Handler mHandler;

    @NonNull
    private final HashSet<InsideStoreListener> mInsideStoreListener;

    @NonNull
    private final DataPersister<AppConfigData> mDataPersister;

    /**
     * Never null: the constructor and resetAppConfigData always assign an instance, and every
     * getter reads it directly.
     */
    @NonNull
    private AppConfigData mAppConfigData;

    /**
     * First country accepted by an update call, kept only in memory and never written by the
     * persister, so it is lost on process restart.
     */
    public Country mPreviousCountry;

    /**
     * Builds the listener sets and the main-looper Handler before loading, so listener calls made
     * right after init are safe. Analytics is refreshed at the end, so user properties reflect the
     * loaded record.
     */
    private AppConfigManager(@NonNull final Context context) {
        mFavoriteStoreListeners = new HashSet<>();
        mLanguageListeners = new HashSet<>();
        mInsideStoreListener = new HashSet<>();
        mHandler = new Handler(Looper.getMainLooper());
        mApplicationContext = context.getApplicationContext();
        mDataPersister = new DataPersister<>(context, FOLDER_NAME, AppConfigData.class);

        // Only the first loaded entry is used. A stored null entry and an empty load both fall
        // back to a fresh AppConfigData.
        final List<AppConfigData> savedData = mDataPersister.load();
        if (!savedData.isEmpty()) {
            mAppConfigData = savedData.get(0);
            if (mAppConfigData == null) {
                Timber.e("AppConfigData read from file is null");
                mAppConfigData = new AppConfigData();
            }
        } else {
            mAppConfigData = new AppConfigData();
        }
        updateAnalyticsUserData();
    }

    /**
     * Replaces the singleton outright, bypassing init's null check, so a test can inject a
     * prepared instance.
     */
    public static void setTestMockAppConfigManager(AppConfigManager appConfigManager) {
        sInstance = appConfigManager;
    }

    /**
     * Not synchronized; it relies on init having completed, normally from the Application class.
     */
    @NonNull
    public static AppConfigManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppConfigManager is not initialised, this should be "
                    + "done in your Application class");
        }
        return sInstance;
    }

    /**
     * Synchronized so concurrent first calls create only one instance. Later calls are ignored
     * even with a different context.
     */
    public static synchronized void init(@NonNull final Context context) {
        if (sInstance == null) {
            sInstance = new AppConfigManager(context.getApplicationContext());
        }
    }

    /**
     * getCurrency never returns null, so only the symbol needs a check. When the configured
     * currency has no symbol, the symbol of the US locale's currency is returned instead.
     */
    @NonNull
    public static String getCurrencySymbol() {
        Currency currency = getInstance().getCurrency();
        if (currency.getSymbol() != null) {
            return currency.getSymbol();
        } else {
            java.util.Currency defaultCurrency = java.util.Currency.getInstance(Locale.US);
            return defaultCurrency.getSymbol();
        }
    }

    /**
     * Adding and removing are posted rather than run directly, so the set is only touched on the
     * main thread, the same thread that iterates it while notifying.
     */
    public void registerFavoriteStoreCallback(@NonNull final FavoriteStoreListener listener) {
        mHandler.post(() -> mFavoriteStoreListeners.add(listener));
    }

    public void unregisterFavoriteStoreCallback(@NonNull final FavoriteStoreListener listener) {
        mHandler.post(() -> mFavoriteStoreListeners.remove(listener));
    }

    public void registerInStoreCallback(@NonNull final InsideStoreListener listener) {
        mHandler.post(() -> mInsideStoreListener.add(listener));
    }

    public void unregisterInStoreCallback(@NonNull final InsideStoreListener listener) {
        mHandler.post(() -> mInsideStoreListener.remove(listener));
    }

    public void registerLanguageListener(@NonNull final LanguageListener languageListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLanguageListeners.add(languageListener);
            }
        });
    }

    public void unregisterLanguageListener(@NonNull final LanguageListener languageListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLanguageListeners.remove(languageListener);
            }
        });
    }

    /**
     * Posted to the main thread, so listeners run after the caller returns and see the already
     * updated language fields.
     */
    private void informSubscribersLanguageChanged() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (LanguageListener languageListener : mLanguageListeners) {
                    languageListener.onLanguageChanged();
                }
            }
        });
    }

    /**
     * Returns early when the flag is unchanged, avoiding a disk write. On a failed save the
     * in-memory flag is already changed, and the IOException is logged and rethrown.
     */
    public void updateFirstTimeExp(boolean isFirstTimeUser) throws IOException {
        try {
            if (mAppConfigData.isFirstTimeUser() == isFirstTimeUser) {
                return;
            }

            mAppConfigData.setFirstTimeUser(isFirstTimeUser);

            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
        } catch (IOException e) {
            Timber.w(e, EXCEPTION_SAVING);
            throw e;
        }
    }

    /**
     * Silently ignores a null country or one missing a name or code. It persists the country and
     * region but, unlike the language updates, notifies no listener and does not refresh
     * analytics.
     */
    public void updateSelectedCountry(@Nullable Country country, @Nullable Region region) throws IOException {
        if (country == null) {
            return;
        }

        final String retailName = country.getCountryName();
        final String retailCode = country.getCountryCode();
        if (TextUtils.isEmpty(retailName) || TextUtils.isEmpty(retailCode)) {
            return;
        }

        // Only the first accepted country is recorded, so later selections keep the original
        // previous country until setPreviousCountry is called directly.
        if (mPreviousCountry == null) {
            setPreviousCountry(country);
        }

        mAppConfigData.setCountry(country, region);

        mDataPersister.reset();
        try {
            mDataPersister.save(mAppConfigData);
        } catch (IOException exc) {
            Timber.w(exc, EXCEPTION_SAVING);
            throw exc;
        }
    }

    /**
     * Country, region and language are applied together. Here a failed save is only logged, not
     * thrown. dateFormat is stored even when empty because only name and code are checked.
     */
    public void updateSelectedConfig(@Nullable Country country, @Nullable Region region,
                                     @NonNull final String languageName, @NonNull final String languageCode,
                                     @NonNull final String dateFormat) {
        if (country == null || TextUtils.isEmpty(languageName) || TextUtils.isEmpty(languageCode)) {
            return;
        }

        if (mPreviousCountry == null) {
            setPreviousCountry(country);
        }

        mAppConfigData.setCountry(country, region);
        mAppConfigData.setLanguageName(languageName);
        mAppConfigData.setLanguageCode(languageCode);
        mAppConfigData.setDateFormat(dateFormat);
        // Language listeners are posted before the save, so they run even if persisting fails.
        informSubscribersLanguageChanged();

        mDataPersister.reset();
        try {
            // Clearing the favourite store goes through saveFavStore, which writes and notifies on
            // its own. The following save then writes the record again, now including the new
            // country and language.
            clearFavoriteStore();
            mDataPersister.save(mAppConfigData);
            updateAnalyticsUserData();
        } catch (IOException exc) {
            Timber.w(exc, EXCEPTION_SAVING);
        }
    }

    /**
     * Dereferences previousCountry for logging, so a null argument throws.
     */
    public void setPreviousCountry(Country previousCountry) {
        Timber.d("Set previous country: %s", previousCountry.getCountryName());
        mPreviousCountry = previousCountry;
    }

    /**
     * Falls back to the current country when no previous one was recorded, which makes the result
     * null only when neither exists.
     */
    Country getPreviousCountry() {
        return mPreviousCountry == null ? getCountry() : mPreviousCountry;
    }

    /**
     * Skips all work when name, code and date format all equal the stored values, so repeated
     * calls do not notify listeners or rewrite the file. An empty name or code is ignored.
     */
    public void updateSelectedLanguage(@NonNull final String languageName,
                                       @NonNull final String languageCode,
                                       @NonNull final String dateFormat) throws IOException {
        if (TextUtils.isEmpty(languageName) || TextUtils.isEmpty(languageCode)) {
            return;
        }

        if (TextUtils.equals(languageName, mAppConfigData.getLanguageName()) && TextUtils.equals(languageCode, mAppConfigData.getLanguageCode())
                && TextUtils.equals(dateFormat, mAppConfigData.getDateFormat())) {
            return;
        }

        mAppConfigData.setLanguageName(languageName);
        mAppConfigData.setLanguageCode(languageCode);
        mAppConfigData.setDateFormat(dateFormat);
        informSubscribersLanguageChanged();

        try {
            mDataPersister.reset();
            mDataPersister.save(mAppConfigData);
            updateAnalyticsUserData();
        } catch (IOException exc) {
            Timber.w(exc, EXCEPTION_SAVING);
            throw exc;
        }
    }

    /**
     * Replaces the record with an empty one and resets storage without saving, so the on-disk
     * state follows whatever reset leaves. mPreviousCountry and the listener sets are untouched.
     */
    public void resetAppConfigData() {
        mAppConfigData = new AppConfigData();
        mDataPersister.reset();
    }

    /**
     * The new store is set in memory first. On a failed save that value stays and any listener
     * notification is already queued, before the IOException is rethrown.
     */
    public void saveFavStore(@Nullable final StoreRef storeRef) throws IOException {
        final StoreRef oldFavStore = mAppConfigData.getFavStore();
        mAppConfigData.setFavStore(storeRef);

        // The change counts when either side is null or the store numbers differ ignoring case.
        // Old "12A" with new "12a" notifies nobody, while any call with null, including
        // clearFavoriteStore with nothing stored, always notifies and re-arms the closest-store
        // notification.
        if (oldFavStore == null || storeRef == null
                || !oldFavStore.getStoreNo().equalsIgnoreCase(storeRef.getStoreNo())) {
            NotificationService.getInstance()
                    .setClosestStoreNotificationDismissed(mApplicationContext, false);

            // Listeners receive the new store, or null when it was cleared, on the main thread.
            mHandler.post(() -> {
                for (final FavoriteStoreListener listener : mFavoriteStoreListeners) {
                    listener.onFavoriteStoreChanged(storeRef);
                }
            });
        }

        mDataPersister.reset();
        try {
            mDataPersister.save(mAppConfigData);
            updateAnalyticsUserData();
        } catch (IOException exc) {
            Timber.w(exc, EXCEPTION_SAVING);
            throw exc;
        }
    }

    /**
     * Nothing is stored. The value is only forwarded to the listeners registered at the time the
     * posted runnable runs.
     */
    public void setInStoreState(boolean isInside) {
        mHandler.post(() -> {
            for (final InsideStoreListener listener : mInsideStoreListener) {
                listener.onInsideFavoriteStoreChanged(isInside);
            }
        });
    }

    /**
     * Persists and notifies as well, unlike clearLanguageAndFavoriteStore, which changes only
     * memory.
     */
    public void clearFavoriteStore() throws IOException {
        saveFavStore(null);
    }

    @Nullable
    public DigitalTicket getDigitalTicket() {
        return mAppConfigData.getDigitalTicket();
    }

    @Nullable
    public AugmentedRealityConfigurationModel getAugmentedRealityConfiguration() {
        return mAppConfigData.getAugmentedRealityConfiguration();
    }

    /**
     * Requires a back camera, the kill-switch flag, an AR configuration, a favourite store, and
     * that store's number appearing in the configured enabled-store list. Any missing piece yields
     * false.
     */
    public boolean isArSupportEnabled(@NonNull final Context context) {
        if (!UiUtil2.hasBackCamera(context)) {
            return false;
        }

        final AugmentedRealityConfigurationModel armConfig = getAugmentedRealityConfiguration();
        return KillSwitchManager.getInstance().isAugmentedRealityEnabled()
                && armConfig != null
                && getFavStore() != null
                && armConfig.getEnabledStoreIdList() != null
                && armConfig.getEnabledStoreIdList().contains(getFavStore().getStoreNo());
    }

    /**
     * False only when the family card is disabled and the super-light external URL is not in use.
     * Either a non-disabled card or the external URL path makes it true.
     */
    public boolean isFamilyCardSupported() {
        return (!mAppConfigData.isFamilyCardDisabled() ||
                shouldShowExternalFamilyCardUrl());
    }

    public boolean shouldShowExternalFamilyCardUrl() {
        return mAppConfigData.isMemberCardSuperLight();
    }

    public @Nullable
    String getExternalFamilyCardUrl() {
        return mAppConfigData.getExternalFamilyCardUrl();
    }

    public boolean isMemberFull() {
        return mAppConfigData.isMemberFull();
    }

    public boolean isMemberLight() {
        return mAppConfigData.isMemberLight();
    }

    public boolean isMemberCardLight() {
        return false;
    }


    /**
     * Reads the kill-switch config without a null check, unlike the nullable getter further down.
     */
    public boolean isSyncShoppingBag() {
        return mAppConfigData.getKillSwitchConfig().isSyncShoppingBag();
    }

    public boolean isPerformStockCheck() {
        return mAppConfigData.getKillSwitchConfig().isPerformStockCheck();
    }

    /**
     * No selected country means non-metric.
     */
    public boolean isMetric() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isMetric());
    }

    public boolean isSelectedStoreLbsSupported() {
        return mAppConfigData.isSelectedStoreLbsSupported();
    }

    public SurveyNotification getSurveyConfig() {
        return mAppConfigData.getSurveyConfig();
    }

    /**
     * All three must hold: Google Play services available, surveys allowed by the config, and
     * surveys not switched off by the kill switch.
     */
    public boolean isSurveySupported(@NonNull final Context context) {
        return GoogleApiUtil.isGooglePlayAvailable(context)
                && mAppConfigData.isSurveySupported()
                && KillSwitchManager.getInstance().isSurveyEnabled();
    }

    public boolean isDigitalTicketSupported() {
        return mAppConfigData.isSelectedStoreDigitalTicketSupported()
                && KillSwitchManager.getInstance().isDigitalTicketEnabled();
    }

    public boolean isSuperSignUpSupported() {
        return KillSwitchManager.getInstance().isSuperSignUpEnabled();
    }

    public boolean isSearchSuggestionsEnabled() {
        return KillSwitchManager.getInstance().isSearchSuggestionsEnabled();
    }

    @Nullable
    public StoreRef getFavStore() {
        return mAppConfigData.getFavStore();
    }

    /**
     * Parses the favourite store number. A numeric number such as "123" gives 123, and a
     * non-numeric one such as "A12" hits NumberFormatException and gives -1, the same value as
     * NOSTORECONFIGVALUE.
     */
    public int getFavStoreId() {
        int storeNo;
        try {
            storeNo = Integer.parseInt(JavaUtil.safeValue(JavaUtil.safeValue(mAppConfigData.getFavStore(), new StoreRef())
                    .getStoreNo(), NOSTORECONFIGVALUE));
        } catch (NumberFormatException exc) {
            storeNo = -1;
        }

        return storeNo;
    }

    @Nullable
    public String getInformationUrl(@Nullable String label) {
        return mAppConfigData.getInformationUrl(label);
    }

    @Nullable
    public String getCountryCode() {
        return mAppConfigData.getCountryCode();
    }

    @Nullable
    public String getLanguageCode() {
        return mAppConfigData.getLanguageCode();
    }

    /**
     * Falls back to the device locale's language in lower case, so a device set to Swedish yields
     * "sv" when no language has been chosen.
     */
    @Deprecated
    @NonNull
    public String getLanguageCodeWithDefault() {
        final String language = getLanguageCode();
        return TextUtils.isEmpty(language)
                ? Locale.getDefault().getLanguage().toLowerCase(Locale.US) : language;
    }

    @Nullable
    public KillSwitchConfig getKillSwitchConfig() {
        return mAppConfigData.getKillSwitchConfig();
    }

    /**
     * Changes memory only; nothing is saved here, so the value survives a restart only if a later
     * update writes the record.
     */
    public void setKillSwitchConfig(KillSwitchConfig killSwitchConfig) {
        mAppConfigData.setKillSwitchConfig(killSwitchConfig);
    }

    public boolean isShowFoodComparisonPrice() {
        return mAppConfigData.isShowFoodComparisionPrice();
    }

    public boolean isShowPerPiecePrice() {
        return mAppConfigData.isShowPerPiecePrice();
    }

    @Nullable
    public String getRegionCode() {
        return mAppConfigData.getRegionCode();
    }

    /**
     * The region code wins over the country code when it is non-empty, so a country with regions
     * is identified by the selected region.
     */
    @Nullable
    public String getRetailCode() {
        String regionCode = getRegionCode();
        return !TextUtils.isEmpty(regionCode) ? regionCode : getCountryCode();
    }

    /**
     * Falls back to the device locale's country in lower case, for example "SE" becomes "se", when
     * neither region nor country code is set.
     */
    @Deprecated
    @NonNull
    public String getRetailCodeWithDefault() {
        final String country = getRetailCode();
        return TextUtils.isEmpty(country)
                ? Locale.getDefault().getCountry().toLowerCase(Locale.US) : country;
    }

    public boolean isFirstTimeUser() {
        return mAppConfigData.isFirstTimeUser();
    }

    /**
     * Never returns null: a missing currency is logged with the current country and language and
     * replaced by a new empty Currency, which getCurrencySymbol relies on.
     */
    @NonNull
    public Currency getCurrency() {
        Currency currency = mAppConfigData.getCurrency();
        if (currency == null) {
            Timber.w("Trying to get a currency that is null, country: %s, language: %s",
                    mAppConfigData.getCountryCode(), mAppConfigData.getLanguageCode());
            return new Currency();
        } else {
            return currency;
        }
    }

    @Nullable
    public String getNewLogoUrl() {
        return mAppConfigData.getNewLogoUrl();
    }

    @Nullable
    public String getNewLowerPriceLogoUrl() {
        return mAppConfigData.getNewLowerPriceLogoUrl();
    }

    @Nullable
    public String getRegionName() {
        return mAppConfigData.getRegionName();
    }

    public boolean isDisclaimerPIPBold() {
        return mAppConfigData.isDisclaimerPIPBold();
    }

    public String getSignUpUriForIkeaAccount() {
        return mAppConfigData.getSignUpUriForIkeaAccount();
    }

    @Nullable
    public String getCountryName() {
        return mAppConfigData.getCountryName();
    }

    @Nullable
    public String getLanguageName() {
        return mAppConfigData.getLanguageName();
    }

    @Nullable
    public String getDateFormat() {
        return mAppConfigData.getDateFormat();
    }

    @Nullable
    public Currency getCurrencyForLanguages() {
        return mAppConfigData.getCurrencyForLanguages();
    }

    @Nullable
    public String getCalendar() {
        return mAppConfigData.getCalendar();
    }

    @Nullable
    public String getFamilyCardUrl() {
        return mAppConfigData.getFamilyCardUrl();
    }

    /**
     * False when no share configuration exists.
     */
    public boolean isShareSupported() {
        return mAppConfigData.getShare() != null ?
                mAppConfigData.getShare().isSupported() : false;
    }

    @Nullable
    public List<Social> getSocialList() {
        return mAppConfigData.getSocialList();
    }

    public boolean isNativeSignUpSupported() {
        return mAppConfigData.isNativeSignUpSupported();
    }

    @Nullable
    public List<UserInputFields> getSignUpFields() {
        return mAppConfigData.getSignUpFields();
    }

    @Nullable
    public Share getShare() {
        return mAppConfigData.getShare();
    }

    @Nullable
    public String getPasswordRecoveryUri() {
        return mAppConfigData.getPasswordRecoveryUri();
    }

    @Nullable
    public String getFullsiteLoginUrl() {
        return mAppConfigData.getFullSiteLoginUrl();
    }

    @Nullable
    public String getMobileLoginUrl() {
        return mAppConfigData.getMobileLoginUrl();
    }

    /**
     * In-memory only: it neither saves nor notifies language or favourite-store listeners, and the
     * country is kept.
     */
    public void clearLanguageAndFavoriteStore() {
        mAppConfigData.setLanguageCode(null);
        mAppConfigData.setDateFormat(null);
        mAppConfigData.setLanguageName(null);
        mAppConfigData.setFavStore(null);
    }

    /**
     * Presence of a country alone decides whether a configuration has been selected.
     */
    public boolean hasConfig() {
        return mAppConfigData.getCountry() != null;
    }

    /**
     * Both the selected country and the kill switch must allow login. The kill-switch config is
     * dereferenced without a null check.
     */
    public boolean isLoginEnabled() {
        final Country country = mAppConfigData.getCountry();
        final boolean isCountryEnabled = country != null && country.isLoginEnabled();
        final boolean killSwitchEnabled = getKillSwitchConfig().isLoginEnabled();

        return isCountryEnabled && killSwitchEnabled;
    }

    public boolean isBarCodeEnabled() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isBarCodeEnabled());
    }

    /**
     * Read from remote config, not from the stored country, so it can change without any local
     * update.
     */
    public boolean isVisualSearchEnabled() {
        return AppRemoteConfig.getInstance().isVisualSearchEnable();
    }

    @Nullable
    public LocalVisionCloudConfig getVisualSearchConfig() {
        return mAppConfigData.getVisionCloudConfig();
    }

    public boolean isWifiEnabled() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isWifiEnabled());
    }

    public boolean isMaximumRetailPriceEnabled() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isMaximumRetailPriceEnabled());
    }

    public boolean isNwpSupported() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isNwpSupproted());
    }

    public boolean isShowNLPDateInterval() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isShowNLPDateInterval());
    }

    public boolean isShowVATInformation() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isShowVATInformation());
    }

    public boolean isFormerPriceCrossOutTRO() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isFformerPriceCrossOutTRO());
    }

    public boolean isFormerPriceCrossoutNLP() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isFormerPriceCrossoutNLP());
    }

    public boolean isDetailedUnitPrice() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isDetailedUnitPrice());
    }

    public boolean isAlwaysShowProductDisclaimer() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isAlwaysShowProductDisclaimer());
    }

    public boolean isLightSourceWarning() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isLightSourceWarning());
    }

    public boolean isEnablePrf() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isEnablePrf());
    }

    public boolean isRatingAndReviewsEnabled() {
        return KillSwitchManager.getInstance().isRatingsAndReviewsEnabled();
    }

    /**
     * An empty region list is turned into null, so callers only need one check for "no regions".
     */
    @Nullable
    public List<Region> getRegions() {
        final Country country = mAppConfigData.getCountry();
        if (country == null || country.getRegions() == null) {
            return null;
        }

        final List<Region> regions = country.getRegions().getRegions();
        return regions.isEmpty() ? null : regions;
    }

    /**
     * Unlike getRegions, an empty language list is returned as is.
     */
    @Nullable
    public List<Language> getLanguages() {
        final Country country = mAppConfigData.getCountry();
        if (country == null || country.getLanguages() == null) {
            return null;
        }

        return country.getLanguages().getLanguage();
    }

    public boolean isCommerceLink() {
        final Country country = mAppConfigData.getCountry();
        return country != null && country.isCommerceLink();
    }

    @Nullable
    public String getPrfUrl() {
        final Country country = mAppConfigData.getCountry();
        return country != null ? country.getPrfUrl() : null;
    }

    @Nullable
    public String getCaliforniaPropUrl() {
        final Country country = mAppConfigData.getCountry();
        return country != null ? country.getCaliforniaPropUrl() : null;
    }

    public boolean isMetricStoreDistance() {
        final Country country = mAppConfigData.getCountry();
        return (country != null && country.isMetricStoreDistance());
    }

    public boolean isSignUpCheckBoxSupported() {
        return mAppConfigData.isSignUpCheckBoxSupported();
    }

    /**
     * Never null; a missing list becomes an empty immutable list, so callers must not add to it.
     */
    @NonNull
    public List<SignUpCheckBox> getSignUpCheckBoxFields() {
        final List<SignUpCheckBox> signUpCheckBoxFields = mAppConfigData.getSignUpCheckBoxFields();
        return signUpCheckBoxFields == null ? Collections.emptyList() : signUpCheckBoxFields;
    }

    @Nullable
    public SignUpCheckBoxAll getSignUpCheckBoxAll() {
        return mAppConfigData.getSignUpCheckBoxAll();
    }

    /**
     * Whether the family card should be shown: the user is a full or light member,
     * or the sign-up is not native.
     *
     * @return true if the family card should be shown
     */
    public boolean isNativeFamilyCardOrNonNativeSignUp() {
        // True for full or light members, or whenever sign-up is not native, regardless of
        // membership.
        return (isMemberFull() || isMemberLight() || !isNativeSignUpSupported());
    }

    public boolean showProductWarning() {
        return mAppConfigData.showProductWarning();
    }

    @Nullable
    public Country getCountry() {
        return mAppConfigData.getCountry();
    }

    /**
     * Called on the main thread after a language, language code or date format change has been
     * applied in memory.
     */
    public interface LanguageListener {

        void onLanguageChanged();

    }

    /**
     * newStore is null when the favourite store was cleared.
     */
    public interface FavoriteStoreListener {

        void onFavoriteStoreChanged(@Nullable final StoreRef newStore);

    }

    public interface InsideStoreListener {

        void onInsideFavoriteStoreChanged(boolean inStore);

    }

    /**
     * Replaces config-derived fields and persists them. A failed save is only logged, so callers
     * cannot tell the write failed.
     */
    public void resetConfigData(Config config) {
        mAppConfigData.resetConfigData(config);
        mDataPersister.reset();
        try {
            mDataPersister.save(mAppConfigData);
        } catch (IOException exc) {
            Timber.w(exc, EXCEPTION_SAVING);
        }

    }

    /**
     * Local prices are shown only when the user is in store
     * and Scan&Shop is enabled.
     *
     * @return true if local prices should be shown otherwise false
     */
    public boolean shouldShowLocalPrice() {
        // Needs both the device to be in a store, as LocationUtil reports, and the flag set by
        // setScanAndShopEnabled.
        return (LocationUtil.isInStore(mApplicationContext) && mAppConfigData.isScanAndShopEnabled());
    }

    /**
     * Record whether Scan&Go function is enabled with selected store
     *
     * @param isScanAndGoEnabled true if the selected store supports the Scan&Go function
     */
    public void setScanAndShopEnabled(boolean isScanAndGoEnabled) {
        // Changes memory only, without saving.
        mAppConfigData.setScanAndShopEnabled(isScanAndGoEnabled);
    }

    /**
     * Updates the analytics service to map the user's current config data
     */
    private void updateAnalyticsUserData() {
        // Set the config to be mapped to user state in Firebase
        FirebaseAnalyticsController.Builder builder = new FirebaseAnalyticsController.Builder();
        builder.setCountry(getCountryCode())
                .setLanguage(getLanguageCode());
        if (getFavStore() != null) {
            builder.setStore(getFavStore().getStoreNo());
        }
        FirebaseAnalyticsController.getInstance().setUserProperties(builder.build());
    }

    /**
     * Orders banners by ascending sortId; a null sortId on the left side would throw and the whole
     * call would return null through the catch below.
     */
    private final Comparator<BannerData> bannerComparator = (o1, o2) -> o1.sortId.compareTo(o2.sortId);

    /**
     * Parses banners from remote config, sorts them, then removes inactive banners, unknown types,
     * banners outside their schedule window, text banners with no message for the current
     * language, and image banners whose image extension is not png, jpg or gif. Returns null for
     * empty JSON or any exception, otherwise the filtered list, possibly empty.
     */
    public ArrayList<BannerData> getFlashBannerJson(@NonNull Context context) {
        try {
            String bannerJson = AppRemoteConfig.getInstance().getFlashBannerJson();
            if (!TextUtils.isEmpty(bannerJson)) {
                final ArrayList<BannerData> banners = (ArrayList<BannerData>) new Gson()
                        .fromJson(bannerJson, FlashBannerModel.class).banners;
                Collections.sort(banners, bannerComparator);

                final Iterator<BannerData> iter = banners.iterator();

                while (iter.hasNext()) {
                    final BannerData banner = iter.next();
                    // remove banner by default if not active
                    if (banner.isActive != 1) {
                        iter.remove();
                        continue;
                    }

                    // Language choice is binary: "en" checks message_en, every other language
                    // checks message_lc. With language "sv" and an empty message_lc the banner is
                    // removed even if message_en is set.
                    if (banner.type.equalsIgnoreCase("text") &&
                            DateUtil.isDateWithinCurrentTimeRange(banner.scheduleDateStart,
                                    banner.scheduleDateEnd)) {
                        // remove banner by default if localized messages not available
                        if (getInstance().getLanguageCode().equalsIgnoreCase("en")
                                && TextUtils.isEmpty(banner.message_en)) {
                            iter.remove();
                        } else if (!getInstance().getLanguageCode().equalsIgnoreCase("en")
                                && TextUtils.isEmpty(banner.message_lc)) {
                            iter.remove();
                        }
                    } else if (banner.type.equalsIgnoreCase("image") &&
                            DateUtil.isDateWithinCurrentTimeRange(banner.scheduleDateStart,
                                    banner.scheduleDateEnd)) {
                        // remove banner by default if image format not supported
                        if (getInstance().getLanguageCode().equalsIgnoreCase("en")) {
                            // The extension check uses contains, so an extension string that
                            // includes ".png" anywhere passes. Both language images are preloaded
                            // once the chosen one passes.
                            if (UiUtil2.getImageExtension(banner.image_en).contains(".png") ||
                                    UiUtil2.getImageExtension(banner.image_en).contains(".jpg") ||
                                    UiUtil2.getImageExtension(banner.image_en).contains(".gif")) {
                                // preload image url
                                ImageLoader.preLoadImageBanner(context, banner.image_en);
                                ImageLoader.preLoadImageBanner(context, banner.image_lc);
                            } else {
                                iter.remove();
                            }

                        } else {
                            if (UiUtil2.getImageExtension(banner.image_lc).contains(".png") ||
                                    UiUtil2.getImageExtension(banner.image_lc).contains(".jpg") ||
                                    UiUtil2.getImageExtension(banner.image_lc).contains(".gif")) {
                                // preload image url
                                ImageLoader.preLoadImageBanner(context, banner.image_lc);
                                ImageLoader.preLoadImageBanner(context, banner.image_en);
                            } else {
                                iter.remove();
                            }
                        }
                    } else {
                        // Reached for any other type and for text or image banners outside their
                        // schedule window.
                        iter.remove();
                    }
                }
                return banners;
            }
        } catch (IllegalStateException excep) {
            Timber.d("Error parsing json");
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }

        return null;
    }

    /**
     * The new app's migration texts per country; null for empty JSON or any parse failure.
     */
    @Nullable
    public NewAppMigrationResponse getNewAppMigrationConfig() {
        try {
            String json = AppRemoteConfig.getInstance().getNewAppMigrationJson();
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, NewAppMigrationResponse.class);
            }
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }
        return null;
    }

    /**
     * Returns null for empty JSON or any parse failure. The cast assumes the parsed options list
     * is an ArrayList; otherwise the ClassCastException is caught and null is returned.
     */
    public ArrayList<TrackData> getTrackOrderOption() {
        try {
            String json = AppRemoteConfig.getInstance().getTrackOrderOptionJson();
            if (!TextUtils.isEmpty(json)) {
                return (ArrayList<TrackData>) new Gson()
                        .fromJson(json, TrackOptionModel.class).getTrackOptions();
            }
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }

        return null;
    }

    /**
     * The information screen's entries; null for empty JSON or any parse failure.
     */
    @Nullable
    public List<InformationData> getInformation() {
        try {
            String json = AppRemoteConfig.getInstance().getInformationJson();
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, InformationModel.class).getInformation();
            }
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }

        return null;
    }

    public String getDeviceUtil() {
        return AppRemoteConfig.getInstance().getDeviceUtil();
    }

    public String getEula() {
        return AppRemoteConfig.getInstance().getEula_IKEA();
    }

    /**
     * Never null: empty JSON or any failure yields the empty list created first.
     */
    @NonNull
    public ArrayList<Images> getVSImages() {
        ArrayList<Images> images = new ArrayList<>();
        try {
            String json = AppRemoteConfig.getInstance().getVSRecommendedJson();
            if (!TextUtils.isEmpty(json)) {
                return (ArrayList<Images>) new Gson()
                        .fromJson(json, VSImages.class).getImages();
            }
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }

        return images;
    }

    /**
     * The JSON is first parsed as a tree and accepted only as a non-empty object. "{}" or a
     * top-level array returns the empty list, and a null or malformed string throws inside the try
     * and also returns the empty list.
     */
    @NonNull
    public ArrayList<ScanStores> getStoresForScan() {
        ArrayList<ScanStores> stores = new ArrayList<>();
        try {
            String json = AppRemoteConfig.getInstance().getScanStores();
            JsonElement obj = JsonParser.parseString(json);
            if (obj.isJsonObject() && obj.getAsJsonObject().size() > 0) {
                return (ArrayList<ScanStores>) new Gson()
                        .fromJson(json, ScanStoreList.class).getStores();
            }
        } catch (Exception excep) {
            Timber.d("Error parsing json");
        }

        return stores;
    }
}
