/*
 * Two stateless helpers for slider banners. One picks a product's thumbnail URL from its image
 * list. The other turns a banner or push-notification link into navigation: it opens an app screen
 * through the welcome-screen actions, or shows a URL in the in-app web view activity or in a
 * custom tab. Link routing is decided by prefix and substring checks in a fixed order.
 */
package com.selravik.kompis.shoppinglist.slider.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;

import timber.log.Timber;

public class SliderAppUtils {
    /**
     * A thumbnail must match both this size and this sort number. Both comparisons ignore case.
     */
    private static final String PRODUCT_OPTION_IMAGE_SIZE = "S3";
    private static final String PRODUCT_OPTION_SORT_NO = "1";



    /**
     * Returns the URL of the first image matching both constants. It returns an empty string when
     * the item, its image list or the inner list is null, or when nothing matches.
     */
    public static String getThumbnailImageURL(RetailItemCommunication retailItemCommunication) {
        String imageURL = "";
        if (retailItemCommunication != null && retailItemCommunication.getRetailItemImageList() != null &&
                retailItemCommunication.getRetailItemImageList().getRetailItemImage() != null) {

            for (RetailItemImage retailItemImage : retailItemCommunication.getRetailItemImageList().getRetailItemImage()) {
                if (PRODUCT_OPTION_IMAGE_SIZE.equalsIgnoreCase(retailItemImage.getImageSize()) && PRODUCT_OPTION_SORT_NO.equalsIgnoreCase(retailItemImage.getSortNo())) {
                    imageURL = retailItemImage.getImageUrl();
                    break;
                }
            }

        }
        return imageURL;
    }

    /**
     * The first matching branch wins, so order matters. The exact store-cart link comes first.
     * Keyword checks such as cart, browse and plp are skipped for web links, so a URL that merely
     * contains those words is not mistaken for an app screen. A null or empty link does nothing.
     */
    public static void redirectLinkFromBanner(Context mContext, String link, WelcomeScreenActions mWelcomeScreenActions, String title, boolean isPush) {
        try {
            if (link != null && !link.isEmpty()) {
                // Push clicks are tagged as notification clicks for analytics, and all other links
                // as none.
                Analytics.ANALYTICS_PUSH analyticsPush;
                if (isPush) {
                    analyticsPush = Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK;
                } else {
                    analyticsPush = Analytics.ANALYTICS_PUSH.NONE;
                }
                boolean isWebLink = link.startsWith("ikano://url=") || link.startsWith("http://") || link.startsWith("https://");
                if (link.equals("ikano://storecart")) {
                    mWelcomeScreenActions.showShoppingCart(true);
                } else if (!isWebLink && link.contains("cart")) {
                    mWelcomeScreenActions.showShoppingCart(false);
                } else if (!isWebLink && link.contains("browse")) {
                    mWelcomeScreenActions.showBrowseProducts();
                } else if (!isWebLink && link.contains("plp")) {
                    // Takes the text between the first and second "=". Example: "...plp=123" gives
                    // "123". A link without "=" throws an index exception, which the outer catch
                    // logs.
                    String[] split = link.split("=");
                    mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.CATALOG_PLP, split[1], title, analyticsPush);
                } else if (!isWebLink && link.contains("pip")) {
                    // Expects the product before "&" and the store after it. Example:
                    // "...pip=123&store=45" gives product "123" and store "45".
                    String[] split = link.split("&");
                    String[] product = split[0].split("=");
                    String[] store = split[1].split("=");
                    if (isPush) {
                        mWelcomeScreenActions.navigateToProductFromNotificationClick(store[1], product[1]);
                    } else {
                        mWelcomeScreenActions.navigateToProduct(store[1], product[1]);
                    }
                } else if (!isWebLink && link.contains("profile")) {
                    mWelcomeScreenActions.showProfileScreen();
                } else if (!isWebLink && link.contains("searchresult")) {
                    String[] split = link.split("=");
                    mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SIK_SEARCH, split[1], title, analyticsPush);
                } else if (!isWebLink && link.contains("special")) {
                    String[] split = link.split("=");
                    mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT, split[1], title, analyticsPush);
                } else if (!isWebLink && link.contains("productpage")) {
                    String[] split = link.split("=");
                    mWelcomeScreenActions.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.GENA_PAGE, split[1], title, analyticsPush);
                } else if (link.contains("ikano://url=")) {
                    final String gotoUrl = link.replace("ikano://url=", "");
                    try {
                        AnalyticsWebInterface.trackWebViewUrl(gotoUrl);
                        Intent webViewIntent = new Intent(mContext, SliderWeBViewActivity.class);
                        webViewIntent.putExtra(SliderWeBViewActivity.OPEN_URL, gotoUrl);
                        mContext.startActivity(webViewIntent);
                    } catch (ActivityNotFoundException e) {
                        Timber.d("No activity found");
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else {
                    // Every other link, in practice plain http or https, opens in a custom tab
                    // with the tracking id appended.
                    ChromeCustomTabsHelper.openUrl(mContext, UsageTracker.i().appendTrackingIdToLinkToCampaignLink(link));

                }
            }
        } catch (Exception e) {
            // Any failure, such as a malformed link, is logged, and no navigation happens.
            Timber.e(e);
        }
    }

}
