/*
 * A stateless object of static helpers. It picks a product's thumbnail URL from its image list,
 * turns deep-link action strings into screen navigation through WelcomeScreenActions or opens them
 * as web pages, and adds divider decorations to RecyclerViews. The two redirect methods run the
 * same ordered chain of checks on the action string. The first one tags navigation as a
 * notification click when asked to and sends such clicks to a separate product method. The second
 * one records a BannerAnalytics event for each branch. Neither method lets an exception escape.
 */
package com.selravik.kompis.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.selravik.kompis.InternalWeBViewActivity
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.analytics.AnalyticsWebInterface
import com.selravik.kompis.base.analytics.BannerAnalytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.browse.service.CatalogService
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.base.util.DividerAll
import com.selravik.vision.R

import kotlin.jvm.JvmStatic

import timber.log.Timber

object AppUtils {

    /**
     * getThumbnailImageURL compares an image's size and sort number to these two values, ignoring
     * case; only an image that matches both is used.
     */
    private const val PRODUCT_OPTION_IMAGE_SIZE = "S3"
    private const val PRODUCT_OPTION_SORT_NO = "1"

    @JvmStatic
    fun getThumbnailImageURL(mItem: RetailItemCommunication?): String {
        // This empty string is returned when the item, its image list or its image collection is
        // null, or when no image matches.
        var imagePath = ""
        if(mItem?.retailItemImageList != null
            && mItem.retailItemImageList!!.retailItemImage != null){

            val retailItemImages = mItem.retailItemImageList!!.retailItemImage
            // The loop never breaks, so the last matching image wins. For example, if two images
            // have size "s3" and sort number "1", the second one's URL is returned.
            for (image in retailItemImages!!){
                if (image.imageSize.equals(PRODUCT_OPTION_IMAGE_SIZE, ignoreCase = true) && image.sortNo.equals(PRODUCT_OPTION_SORT_NO, ignoreCase = true)) {
                    // A matching image must have a non-null imageUrl. Nothing in this method
                    // catches the exception that a null value would throw.
                    imagePath = image.imageUrl!!
                }
            }
        }
        return imagePath
    }

    /**
     * Routes an action string to a screen or a web page. fromNotificationClick chooses the
     * analytics push tag given to list-page navigation and which product navigation method is
     * called.
     */
    @JvmStatic
    fun redirectLinkFromOther(
        context: Context?,
        action: String?,
        mWelcomeScreenActions: WelcomeScreenActions?,
        title: String?,
        fromNotificationClick :Boolean) {

        // A null or empty action does nothing.
        if(action.isNullOrEmpty()){
            return
        }
        // Parsing errors are caught here, such as indexing [1] on a split that found no "=", and
        // are only logged. The caller is not told that navigation did not happen.
        try {

            val push: Analytics.ANALYTICS_PUSH = if(fromNotificationClick){
                Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK
            } else {
                Analytics.ANALYTICS_PUSH.NONE
            }

            val isInAppWebUrl = action!!.contains("ikano://url=")

            // This exact match must come before the "cart" check because this action contains
            // "cart". All later checks are substring matches, and the first match wins. An in-app
            // web link is never routed to a screen; any other web link containing "cart" or
            // "browse" is routed to that screen, not opened.
            if(action == "ikano://storecart"){
                // Only the exact store-cart action passes true. Any other action containing "cart"
                // passes false.
                mWelcomeScreenActions?.showShoppingCart(true)
            } else if(!isInAppWebUrl && action!!.contains("cart")){
                mWelcomeScreenActions?.showShoppingCart(false)
            } else if(!isInAppWebUrl && action!!.contains("browse")){
                mWelcomeScreenActions?.showBrowseProducts()
            } else if(!isInAppWebUrl && action!!.contains("plp")) {
                val plp = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.CATALOG_PLP, plp[1], title, push)
            } else if(!isInAppWebUrl && action!!.contains("pip")) {
                val pip = action.split("&");
                val catalogId=pip[0].split("=")
                val productId=pip[1].split("=")
                // Notification clicks use their own product navigation method. Banner clicks in
                // redirectLinkBannerClickOnly always use navigateToProduct.
                if(fromNotificationClick){
                    mWelcomeScreenActions?.navigateToProductFromNotificationClick(productId[1],catalogId[1])
                } else {
                    mWelcomeScreenActions?.navigateToProduct(productId[1],catalogId[1])
                }

            } else if(!isInAppWebUrl && action!!.contains("profile")){
                mWelcomeScreenActions?.showProfileScreen()
            } else if(!isInAppWebUrl && action!!.contains("searchresult")) {
                val searchResult = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SIK_SEARCH, searchResult[1], title, push)
            } else if(!isInAppWebUrl && action!!.contains("special")) {
                val specialProduct = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT, specialProduct[1], title, push)
            } else if(!isInAppWebUrl && action!!.contains("productpage")){
                val productPageUrl = action.split("=")
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.GENA_PAGE, productPageUrl[1], title, push)
            } else if(action!!.contains("ikano://url=")) {
                val urlToOpen = action.replace("ikano://url=".toRegex(), "")
                // This inner try keeps failures to start the web view apart from the outer catch.
                // A missing activity is logged only at debug level.
                try{
                    AnalyticsWebInterface.trackWebViewUrl(urlToOpen)
                    val webIntent = Intent(context, InternalWeBViewActivity::class.java)
                    webIntent.putExtra("OPEN_URL", urlToOpen)
                    // With a null context, nothing is started and nothing is logged.
                    context?.startActivity(webIntent)
                } catch (activityNotFoundException: ActivityNotFoundException){
                    Timber.d("No activity found")
                } catch (ex :Exception) {
                    Timber.e(ex)
                }
            } else {
                // Any action that matched no keyword is treated as an external link. A tracking id
                // is appended through UsageTracker, and the link opens in a custom tab.
                ChromeCustomTabsHelper.openUrl(context, UsageTracker.i().appendTrackingIdToLinkToCampaignLink(action))
            }

        } catch (e : Exception){
            Timber.e(e)
        }

    }

    /**
     * Uses the same check order as redirectLinkFromOther, but the push tag is always NONE and
     * there is no notification path. Each branch records a BannerAnalytics event instead of
     * calling AnalyticsWebInterface.
     */
    @JvmStatic
    fun redirectLinkBannerClickOnly(context: Context?, action: String?, mWelcomeScreenActions: WelcomeScreenActions?, title: String?) {

        if(action.isNullOrEmpty()){
            return
        }
        try {
            val isInAppWebUrl = action!!.contains("ikano://url=")
            if(action == "ikano://storecart"){
                // For the cart and browse branches, the event is recorded before navigating, with
                // empty extra key and value.
                BannerAnalytics.trackOpenFromBanner("sng_open_from_banner", action, "", "")
                mWelcomeScreenActions?.showShoppingCart(true)
            } else if(!isInAppWebUrl && action!!.contains("cart")){
                BannerAnalytics.trackOpenFromBanner("cart_open_from_banner", action, "", "")
                mWelcomeScreenActions?.showShoppingCart(false)
            } else if(!isInAppWebUrl && action!!.contains("browse")){
                BannerAnalytics.trackOpenFromBanner("browse_open_from_banner", action, "", "")
                mWelcomeScreenActions?.showBrowseProducts()
            } else if(!isInAppWebUrl && action!!.contains("plp")) {
                val plp = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.CATALOG_PLP, plp[1], title, Analytics.ANALYTICS_PUSH.NONE)
                // From here on, the event is recorded after navigating. An exception thrown by
                // navigation therefore skips the event.
                BannerAnalytics.trackOpenFromBanner("plp_open_from_banner", action, "search_text", plp[1])
            } else if(!isInAppWebUrl && action!!.contains("pip")) {
                val pip = action.split("&");
                val catalogId=pip[0].split("=")
                val productId=pip[1].split("=")
                mWelcomeScreenActions?.navigateToProduct(productId[1],catalogId[1])
                BannerAnalytics.trackOpenFromBanner("pip_open_from_banner", action, "article_number", productId[1])
            } else if(!isInAppWebUrl && action!!.contains("profile")){
                mWelcomeScreenActions?.showProfileScreen()
                BannerAnalytics.trackOpenFromBanner("profile_open_from_banner", action, "", "")
            } else if(!isInAppWebUrl && action!!.contains("searchresult")){
                val searchResult = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SIK_SEARCH, searchResult[1], title, Analytics.ANALYTICS_PUSH.NONE)
                // The searchresult, special and productpage branches all reuse the
                // "plp_open_from_banner" event name and the "search_text" key.
                BannerAnalytics.trackOpenFromBanner("plp_open_from_banner", action, "search_text", searchResult[1])
            } else if(!isInAppWebUrl && action!!.contains("special")) {
                val specialProduct = action.split("=");
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.SPECIAL_PRODUCT, specialProduct[1], title, Analytics.ANALYTICS_PUSH.NONE)
                BannerAnalytics.trackOpenFromBanner("plp_open_from_banner", action, "search_text", specialProduct[1])
            } else if(!isInAppWebUrl && action!!.contains("productpage")){
                val productPageUrl = action.split("=")
                mWelcomeScreenActions?.navigateToPLPFromBanner(CatalogService.CATALOG_TYPE.GENA_PAGE, productPageUrl[1], title, Analytics.ANALYTICS_PUSH.NONE)
                BannerAnalytics.trackOpenFromBanner("plp_open_from_banner", action, "search_text", productPageUrl[1])
            } else if(action!!.contains("ikano://url=")) {
                val urlToOpen = action.replace("ikano://url=".toRegex(), "")
                try{
                    // The in-app web event carries the URL with the prefix removed. The external
                    // fallback below sends the whole action string.
                    BannerAnalytics.trackOpenFromBanner("weburl_open_from_banner", action, "web_URL", urlToOpen)
                    val webIntent = Intent(context, InternalWeBViewActivity::class.java)
                    webIntent.putExtra("OPEN_URL", urlToOpen)
                    context?.startActivity(webIntent)
                } catch (activityNotFoundException: ActivityNotFoundException){
                    Timber.d("No activity found")
                }
                catch (ex : Exception){
                    Timber.e(ex)
                }
            } else {
                BannerAnalytics.trackOpenFromBanner("weburl_open_from_banner", action, "web_URL", action)
                // The external link is opened with the tracking id appended. The analytics event
                // above records the action string without it.
                ChromeCustomTabsHelper.openUrl(context, UsageTracker.i().appendTrackingIdToLinkToCampaignLink(action))
            }

        } catch (e : Exception){
            Timber.e(e)
        }

    }

    /**
     * Adds two decorations, one vertical and one horizontal, each with its own divider drawable.
     * Calling this again on the same RecyclerView appends another pair.
     */
    @JvmStatic
    fun addDivider(context: Context, recyclerView: RecyclerView) {
        val dividerVertical = DividerAll(context, DividerAll.VERTICAL)
        // setDrawable is skipped when the resource resolves to null. The decoration is still
        // added.
        val drawableVertical = ContextCompat.getDrawable(context, R.drawable.layer_view_line_divider)
        if (drawableVertical != null) {
            dividerVertical.setDrawable(drawableVertical)
        }
        recyclerView.addItemDecoration(dividerVertical)

        val dividerHorizontal = DividerAll(context, DividerAll.HORIZONTAL)
        val drawableHorizontal = ContextCompat.getDrawable(context, R.drawable.layer_view_line_divider_)
        if (drawableHorizontal != null) {
            dividerHorizontal.setDrawable(drawableHorizontal)
        }
        recyclerView.addItemDecoration(dividerHorizontal)
    }

    fun addDividerTransparent(context: Context, rv: RecyclerView) {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
        // The drawable comes from the com.selravik.ikano.store R class, not the imported
        // com.selravik.vision R class.
        ContextCompat.getDrawable(context, com.selravik.ikano.store.R.drawable.divider_transaprent)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        rv.addItemDecoration(dividerItemDecoration)
    }
}
