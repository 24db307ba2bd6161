/*
 * Keeps one lazily created cache of local offers and offer filters for the user's favourite store,
 * loaded asynchronously from the local offer products service. Creating the instance registers it
 * for favourite-store and language changes and starts a first load. Each of those changes clears
 * the cached offers and loads again. Service results arrive through
 * mLocalOffersProductServiceCallback, which always stores a single OfferHolder through the
 * inherited setData. Cached data counts as valid only while its first offer matches the current
 * country and language and the favourite store, and is under 12 hours old.
 */
package com.selravik.kompis.offer;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.localoffer.model.LocalOfferFilter;
import com.selravik.kompis.base.localoffer.model.LocalOfferProductsResponse;
import com.selravik.kompis.base.localoffer.model.LocalOfferRetailItemCommunication;
import com.selravik.kompis.base.localoffer.model.OfferFilter;
import com.selravik.kompis.base.localoffer.service.LocalOfferProductsService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.util.ProductUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Serves an interface for offer config-related interactions.
 */
public class OfferManager extends BaseManager<OfferManager.OfferHolder>
        implements AppConfigManager.FavoriteStoreListener, AppConfigManager.LanguageListener {
    /**
     * isDataValid compares the time elapsed since mLastUpdateTime against this 12-hour limit.
     */
    private static final long OFFER_VALID_OFFLINE_TIME = TimeUnit.HOURS.toMillis(12);
    /**
     * Taken from the response's own last-updated time rather than the arrival time, and compared
     * with System.currentTimeMillis; it stays 0 until a response with an offer list arrives.
     */
    private long mLastUpdateTime;

    /**
     * setOffer always wraps both lists in exactly one holder, which is why isDataValid reads only
     * index 0 of mDataList.
     */
    static class OfferHolder {
        final List<LocalOfferRetailItemCommunication> mOffersList;
        final List<OfferFilter> mOfferFiltersList;

        OfferHolder(final List<LocalOfferRetailItemCommunication> localOfferList,
                    final List<OfferFilter> offerFilters) {
            mOffersList = localOfferList;
            mOfferFiltersList = offerFilters;
        }
    }

    public static OfferManager getInstance() { return LazyHolder.INSTANCE; }

    /**
     * Only LazyHolder calls this, so listener registration and the first load happen once, on the
     * first getInstance call.
     */
    private OfferManager() {
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        AppConfigManager.getInstance().registerLanguageListener(this);
        loadDataFromCloud();
    }

    @Override
    protected void loadDataFromCloud() {
        // With the kill switch off, empty lists are stored so that no earlier offers remain
        // visible, and no request is sent.
        if (!KillSwitchManager.getInstance().isOffersEnabled()) {
            // Offers feature switch is disabled
            setOffer(new ArrayList<>(), new ArrayList<>());
            Timber.d("Disabled Offers");
            return;
        }

        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();

        // Without a favourite store no request is made, and the data already stored is left
        // unchanged.
        if (favStore != null) {
            LocalOfferFilter filter = new LocalOfferFilter();
            filter.setIndexFrom(1); //This gets the filtered product in between index starting 1 to 100
            filter.setIndexTo(100);

            // The call is asynchronous; the result is stored later by
            // mLocalOffersProductServiceCallback, not here.
            LocalOfferProductsService.getInstance(IkeaApplication.getContext())
                    .getLocalOfferProductsAsync(mLocalOffersProductServiceCallback,
                            favStore.getStoreNo(), filter);
        }
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return true;
    }

    @Override
    protected boolean isDataValid() {
        boolean isOffersValid = false;
        // All three checks must pass. For example, offers from the favourite store that were
        // updated 13 hours ago are not valid.
        if (!mDataList.isEmpty()) {
            final List<LocalOfferRetailItemCommunication> mOffersList = mDataList.get(0).mOffersList;
            final StoreRef favStore = AppConfigManager.getInstance().getFavStore();

            if (!mOffersList.isEmpty() && favStore != null) {
                // Only the first offer is inspected, so the whole list is judged by it.
                final LocalOfferRetailItemCommunication sampleOffer = mOffersList.get(0);
                final boolean isOffersFromCurrentCountryAndLanguage = ProductUtil.isFromCurrentCountryAndLanguage(sampleOffer);
                // Store numbers are compared case-insensitively.
                final boolean isOffersFromFavStore = sampleOffer.getStoreOffer().getStoreNo().equalsIgnoreCase(favStore.getStoreNo());
                final boolean isValid = System.currentTimeMillis() - mLastUpdateTime < OFFER_VALID_OFFLINE_TIME;

                if (isOffersFromCurrentCountryAndLanguage && isOffersFromFavStore && isValid) {
                    isOffersValid = true;
                }
            }
        }

        Timber.d("Check if current offers are valid: %b", isOffersValid);

        return isOffersValid;
    }

    // Communication service callbacks
    private final ServiceCallback<LocalOfferProductsResponse> mLocalOffersProductServiceCallback = new ServiceCallback<LocalOfferProductsResponse>() {
        @Override
        public void done(final LocalOfferProductsResponse result, final Exception exception) {
            // Both lists start empty, so a null result, or a response lacking either part, stores
            // empty lists. The outcome depends only on result.
            List<OfferFilter> offerFilters = new ArrayList<>();
            List<LocalOfferRetailItemCommunication> offers = new ArrayList<>();

            if (result != null) {

                // Each level of the filter path may be null, and any missing level leaves the
                // filter list empty.
                if (result.getAvailableFilters() != null) {
                    if (result.getAvailableFilters().getOfferFilterList() != null) {
                        if (result.getAvailableFilters().getOfferFilterList().getOfferFilter() != null) {
                            offerFilters = result.getAvailableFilters().getOfferFilterList().getOfferFilter();
                        }
                    }
                }

                if (result.getLocalOfferRICList() != null) {
                    offers = result.getLocalOfferRICList();

                    // The timestamp changes only when an offer list is present; a response with
                    // filters alone keeps the previous time.
                    mLastUpdateTime = result.getLastUpdatedTime();
                }
            }

            setOffer(offers, offerFilters);
        }
    };

    @Override
    public void onFavoriteStoreChanged(final StoreRef store) {
        Timber.d("onFavoriteStoreChanged");

        resetOffers();
    }

    @Override
    public void onLanguageChanged() {
        Timber.d("onLanguageChanged");

        resetOffers();
    }

    /**
     * Clearing first keeps offers from the old store or language out of view while the new request
     * runs. If offers are disabled or no favourite store is set, the lists stay empty.
     */
    private void resetOffers() {
        Timber.d("Reset and load new offers");

        setOffer(new ArrayList<>(), new ArrayList<>());

        loadDataFromCloud();
    }

    private void setOffer(final List<LocalOfferRetailItemCommunication> offerList,
                          final List<OfferFilter> offerFiltersList) {
        final List<OfferHolder> list = new ArrayList<>();
        list.add(new OfferHolder(offerList, offerFiltersList));

        setData(list);
    }

    /**
     * Class initialisation makes creation lazy and guarantees a single instance.
     */
    private static class LazyHolder {
        private static final OfferManager INSTANCE = new OfferManager();
    }
}
