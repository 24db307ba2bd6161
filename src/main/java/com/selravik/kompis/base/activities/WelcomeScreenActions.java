package com.selravik.kompis.base.activities;

import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

/**
 * Actions that can be triggered from the welcome screen
 */
public interface WelcomeScreenActions {

    /**
     * Navigates to the catalogue selected type
     *
     * @param type
     *         type
     */
    void navigateToPLPFromBanner(CatalogService.CATALOG_TYPE type, String category, String url,
                                 Analytics.ANALYTICS_PUSH push);

    /**
     * Navigates to the Product Detail Page of the given product id
     *
     * @param productId
     *         productId
     */
    void navigateToProduct(final String productId, final String campaignId);

    /**
     * Navigates to the Product Detail Page of the given product id
     *
     * @param productId
     *         productId
     */
    void navigateToProductFromNotificationClick(final String productId, final String campaignId);

    /**
     * Shows the category screen
     *
     * @param categoryCode
     *         category code
     */
    void showProductCategory(final String categoryCode, final boolean isMainCategory);

    /**
     * Starts the scan flow from the welcome screen.
     */
    void scanAction();

    /**
     * fromNav tells the implementation whether the cart was opened from navigation.
     */
    void showShoppingCart(boolean fromNav);

    void showBrowseProducts();

    void showNewProductsList();

    void showProfileScreen();

    void showPopularProductsList();

    void showCampaignList();

    void showOfferList();

    /**
     * Runs a product search for the given token.
     */
    void searchProductAction(String searchToken);

    void visualSearch();

    /**
     * Called when a product is picked from a list; position is its index in that list.
     */
    void productSelectedAction(final RetailItemCommunication item, int position, boolean is_myschedule);

    /**
     * Shows a set of recommended products; analytics is passed on as a plain string.
     */
    void recommendedProductDisplayAction(
        final List<RetailItemCommunication> items, String analytics, final boolean is_myschedule);

    /**
     * Display shopping list
     */
    void showShoppingList();

    /**
     * Opens the detail screen of the given campaign.
     */
    void showCampaignDetail(final Campaign campaign);

    void showProductDetail(RetailItemCommunication retailItemCommunication);
}
