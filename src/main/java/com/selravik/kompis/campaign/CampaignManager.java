/*
 * Singleton that fetches the campaigns for the user's favorite store and publishes them through
 * BaseManager.setData. It starts a load on first access and again whenever AppConfigManager
 * reports a favorite-store or language change. An empty list is published when the kill switch
 * disables campaigns. Nothing is requested when no favorite store is set. Each usable response
 * records its store, retail code, language and update time, and isDataValid compares these with
 * the current configuration to decide whether the cached campaigns still hold.
 */
package com.selravik.kompis.campaign;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.campaign.model.CampaignResponse;
import com.selravik.kompis.base.campaign.service.CampaignService;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.LibConst;
import com.selravik.kompis.base.util.ServiceCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class CampaignManager extends BaseManager<Campaign>
        implements AppConfigManager.FavoriteStoreListener, AppConfigManager.LanguageListener {

    /**
     * Update time taken from the response itself, compared against System.currentTimeMillis in
     * isCampaignsValid.
     */
    private long mLastUpdateTime;

    private String mCurrentCampaignCountryCode;
    private String mCurrentCampaignLanguageCode;
    private String mCurrentCampaignStoreId;

    private CampaignManager() {

        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        AppConfigManager.getInstance().registerLanguageListener(this);

        // The first fetch starts as soon as the single instance is created.
        loadDataFromCloud();
    }

    @Override
    protected void loadDataFromCloud() {

        boolean isCampaignEnabled = KillSwitchManager.getInstance().isCampaignEnabled();
        Timber.d("Load campaigns from cloud, isCampaignEnabled: %b", isCampaignEnabled);
        if (!isCampaignEnabled) {
            setData(new ArrayList<>());
            Timber.i("Disabled campaigns");
            return;
        }

        StoreRef mFavoriteStore = AppConfigManager.getInstance().getFavStore();
        // Without a favorite store nothing is requested and the current data is left as it is.
        if (mFavoriteStore == null) {
            return;
        }

        // The result arrives asynchronously in mCampaignCallback.
        CampaignService.getInstance().getAllCampaignsAsync(mCampaignCallback, mFavoriteStore.getStoreNo());
    }

    private final ServiceCallback<CampaignResponse> mCampaignCallback = new ServiceCallback<CampaignResponse>() {

        @Override
        public void done(final CampaignResponse result, final Exception exception) {

            // A null result or a missing campaign list publishes an empty list, so listeners get
            // an empty state rather than waiting. The remembered codes are updated only on a
            // usable response.
            if (result != null && result.getCampaignList() != null) {
                mCurrentCampaignCountryCode = result.getRetailCode();
                mCurrentCampaignLanguageCode = result.getLanguageCode();
                mCurrentCampaignStoreId = result.getStoreId();
                mLastUpdateTime = result.getLastUpdateTime();
                setData(result.getCampaignList().getCampaign());
            } else {
                setData(new ArrayList<Campaign>());
            }
        }
    };

    @Override
    protected boolean isDataUpdateNeeded() {
        // Always reports that an update is needed; whether the cached data still matches is judged
        // separately by isDataValid.
        return true;
    }

    @Override
    protected boolean isDataValid() {

        // Any null field means no usable response has been stored yet. This check also keeps the
        // equalsIgnoreCase calls in isCampaignsValid from running on null.
        if (mCurrentCampaignCountryCode == null
                || mCurrentCampaignLanguageCode == null
                || mCurrentCampaignStoreId == null) {
            return false;
        }

        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();

        if (storeRef == null) {
            return false;
        }

        return isCampaignsValid(storeRef);
    }

    /**
     * Cached campaigns are valid only if store, retail code and language all match,
     * case-insensitively. They must also be younger than LibConst.CAMPAIGNS_VALID_CACHE_TIME (two
     * hours), measured from the response's own update time.
     */
    private boolean isCampaignsValid(final StoreRef currentStore) {

        boolean isStoreIdMatched = mCurrentCampaignStoreId.equalsIgnoreCase(currentStore.getStoreNo());
        boolean isCountryCodeMatched = mCurrentCampaignCountryCode.equalsIgnoreCase(AppConfigManager.getInstance().getRetailCode());
        boolean isLanguageCodeMatched = mCurrentCampaignLanguageCode.equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode());

        // cached campaigns stay valid for two hours
        return  isStoreIdMatched
                && isCountryCodeMatched
                && isLanguageCodeMatched
                && System.currentTimeMillis() - mLastUpdateTime < LibConst.CAMPAIGNS_VALID_CACHE_TIME;
    }

    public static CampaignManager getInstance() {
        // Lazy-holder idiom: INSTANCE is built on the first getInstance call, and the JVM's class
        // initialization makes that happen once even across threads.
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final CampaignManager INSTANCE = new CampaignManager();
    }

    @Override
    public void onFavoriteStoreChanged(final StoreRef store) {

        // A store change reloads without clearing, so the old campaigns stay visible until the new
        // response arrives.
        loadDataFromCloud();
    }

    @Override
    public void onLanguageChanged() {
        // Clears first so campaigns in the previous language aren't shown meanwhile. If
        // loadDataFromCloud then returns early for lack of a favorite store, the list stays empty.
        setData(new ArrayList<Campaign>());
        loadDataFromCloud();
    }
}
