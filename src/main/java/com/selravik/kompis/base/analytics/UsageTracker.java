/*
 * All callers share the single instance returned by i(). Each event method copies its arguments
 * into a fresh Bundle under fixed keys, turning an object argument into one of its ids or into
 * text. It then passes the event name and that Bundle to track, which hands both to
 * FirebaseAnalyticsController. Link helpers all go through appendTrackingId, and appendTags adds a
 * link type on top. The only mutable state is a back-press flag: setBackPressed raises it, and
 * isBackPressed reads and lowers it in one step.
 */
package com.selravik.kompis.base.analytics;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.Collection;

/**
 * Tracks what the user does in the app: each event goes to Firebase Analytics with its values, and
 * links that leave the app carry the analytics id of this installation.
 */
public final class UsageTracker {

    /**
     * Query parameter carrying the analytics id on links that leave the app.
     */
    private static final String TRACKING_ID_PARAMETER = "cid";
    /**
     * appendTags adds this after the analytics id, so it comes last in the query.
     */
    private static final String LINK_TYPE_PARAMETER = "link_type";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final UsageTracker INSTANCE = new UsageTracker();

    /**
     * Screens from which a link can leave the app.
     */
    public enum ScreenType {
        /**
         * Sent by name as screen_type in trackExitApp, so PIP becomes "PIP" and renaming a
         * constant changes the recorded value.
         */
        PIP, LOGIN, INFORMATION
    }

    /**
     * Product carousels a product page can be opened from.
     */
    public enum Carousel {
        /**
         * Sent by name as carousel in viewPipFromCarousel, so NEW becomes "NEW".
         */
        NEW, POPULAR, OFFER
    }

    /**
     * A one-shot flag shared by every caller of the instance; it is not tied to any particular
     * screen.
     */
    private boolean mBackPressed;

    private UsageTracker() {
    }

    /**
     * Returns the same object every time, so the back-press flag is shared across the app.
     */
    public static UsageTracker i() {
        return INSTANCE;
    }

    /**
     * Marks that the next screen shown is reached by going back.
     */
    public void setBackPressed() {
        mBackPressed = true;
    }

    /**
     * @return whether the screen shown was reached by going back; the mark is cleared
     */
    public boolean isBackPressed() {
        // The flag is read and cleared in one call, so only the first caller after setBackPressed
        // sees true. For example, setBackPressed followed by isBackPressed gives true, and a
        // second isBackPressed gives false.
        final boolean backPressed = mBackPressed;
        mBackPressed = false;
        return backPressed;
    }

    /**
     * Adds the analytics id and the link type to a link.
     */
    public String appendTags(final String url, final String linkType) {
        // The analytics id goes on first. If the result is empty, or null because the url was
        // null, it is returned without a link type, and an empty linkType likewise leaves only the
        // id added.
        final String tracked = appendTrackingId(url);
        if (TextUtils.isEmpty(tracked) || TextUtils.isEmpty(linkType)) {
            return tracked;
        }
        // appendQueryParameter encodes the value and adds it to any existing query rather than
        // replacing it. For example, "a/b?q=1" with type "pip" becomes
        // "a/b?q=1&cid=<id>&link_type=pip", and a link that already carries link_type gets a
        // second one.
        return Uri.parse(tracked).buildUpon().appendQueryParameter(LINK_TYPE_PARAMETER, linkType).build().toString();
    }

    public void addToSL(final boolean fromProductPage, final RetailItemCommunication item, final String source, final int quantity) {
        // A null item gives a null item_no instead of failing; every item, store and campaign
        // argument below follows the same pattern.
        final Bundle bundle = new Bundle();
        bundle.putBoolean("from_product_page", fromProductPage);
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("source", source);
        bundle.putInt("quantity", quantity);
        track("add_to_s_l", bundle);
    }

    /**
     * Uses the same event name as the overload above, with a position key added, so both versions
     * land in one event.
     */
    public void addToSL(final boolean fromProductPage, final int position, final RetailItemCommunication item, final String source, final int quantity) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("from_product_page", fromProductPage);
        bundle.putInt("position", position);
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("source", source);
        bundle.putInt("quantity", quantity);
        track("add_to_s_l", bundle);
    }

    public void alternateProductImage() {
        // Events without values still send an empty Bundle rather than null.
        track("alternate_product_image", new Bundle());
    }

    public void clearSL(final Collection<RetailItemCommunication> items, final String listName) {
        final Bundle bundle = new Bundle();
        // A null collection counts as 0 items; only the size is sent, not the items themselves.
        bundle.putInt("items_count", items != null ? items.size() : 0);
        bundle.putString("list_name", listName);
        track("clear_s_l", bundle);
    }

    public void countryChanged() {
        track("country_changed", new Bundle());
    }

    /**
     * Only the store number is sent; a null store gives a null store_no.
     */
    public void currentStoreChanged(final StoreRef store) {
        final Bundle bundle = new Bundle();
        bundle.putString("store_no", store != null ? store.getStoreNo() : null);
        track("current_store_changed", bundle);
    }

    public void familyCardManuallyEntered() {
        track("family_card_manually_entered", new Bundle());
    }

    public void fileOpen(final String fileName, final String fileType) {
        final Bundle bundle = new Bundle();
        bundle.putString("file_name", fileName);
        bundle.putString("file_type", fileType);
        track("file_open", bundle);
    }

    public void filterEvent() {
        track("filter_event", new Bundle());
    }

    public void forgotPassword() {
        track("forgot_password", new Bundle());
    }

    public void formError(final String error) {
        final Bundle bundle = new Bundle();
        bundle.putString("error", error);
        track("form_error", bundle);
    }

    public void funkyChunkExpanded() {
        track("funky_chunk_expanded", new Bundle());
    }

    /**
     * collected and quantity are sent as given, so the same event records both checking and
     * unchecking an item.
     */
    public void handleCollected(final RetailItemCommunication item, final String listName, final String source, final boolean collected, final int quantity) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("list_name", listName);
        bundle.putString("source", source);
        bundle.putBoolean("collected", collected);
        bundle.putInt("quantity", quantity);
        track("handle_collected", bundle);
    }

    public void languageChanged() {
        track("language_changed", new Bundle());
    }

    public void linkToBuyOnlineClick(final RetailItemCommunication item, final int quantity) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putInt("quantity", quantity);
        track("link_to_buy_online_click", bundle);
    }

    public void loginFailed(final ApiHelper.AccountActivityApi.OriginEnum origin, final boolean autoLogin, final String error) {
        final Bundle bundle = new Bundle();
        // String.valueOf turns a null origin into the text "null", so the key is always present.
        // The same holds for every enum and Uri argument below.
        bundle.putString("origin", String.valueOf(origin));
        bundle.putBoolean("auto_login", autoLogin);
        bundle.putString("error", error);
        track("login_failed", bundle);
    }

    /**
     * The family card id is sent as given, null included.
     */
    public void loginSuccess(final String familyCardId, final ApiHelper.AccountActivityApi.OriginEnum origin, final boolean autoLogin) {
        final Bundle bundle = new Bundle();
        bundle.putString("family_card_id", familyCardId);
        bundle.putString("origin", String.valueOf(origin));
        bundle.putBoolean("auto_login", autoLogin);
        track("login_success", bundle);
    }

    public void nativeSignUpFailures(final ApiHelper.AccountActivityApi.OriginEnum origin, final String error) {
        final Bundle bundle = new Bundle();
        bundle.putString("origin", String.valueOf(origin));
        bundle.putString("error", error);
        track("native_sign_up_failures", bundle);
    }

    public void nativeSignUpInitiate(final ApiHelper.AccountActivityApi.OriginEnum origin) {
        final Bundle bundle = new Bundle();
        bundle.putString("origin", String.valueOf(origin));
        track("native_sign_up_initiate", bundle);
    }

    public void pipOptionChanged(final String option) {
        final Bundle bundle = new Bundle();
        bundle.putString("option", option);
        track("pip_option_changed", bundle);
    }

    /**
     * Nine values go into one event, each sent unchanged, including listIndex.
     */
    public void pipPageViewed(final RetailItemCommunication item, final boolean fromList, final StoreRef store, final boolean fromSearch, final boolean fromScan, final int listIndex, final boolean optionChanged, final boolean storeOffer, final boolean familyOffer) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putBoolean("from_list", fromList);
        bundle.putString("store_no", store != null ? store.getStoreNo() : null);
        bundle.putBoolean("from_search", fromSearch);
        bundle.putBoolean("from_scan", fromScan);
        bundle.putInt("list_index", listIndex);
        bundle.putBoolean("option_changed", optionChanged);
        bundle.putBoolean("store_offer", storeOffer);
        bundle.putBoolean("family_offer", familyOffer);
        track("pip_page_viewed", bundle);
    }

    public void popCategoryNavigationInfo(final String category) {
        final Bundle bundle = new Bundle();
        bundle.putString("category", category);
        track("pop_category_navigation_info", bundle);
    }

    public void removeFromToSL(final RetailItemCommunication item, final String listName) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("list_name", listName);
        track("remove_from_to_s_l", bundle);
    }

    /**
     * A second overload of the same event that adds the list position.
     */
    public void removeFromToSL(final int position, final RetailItemCommunication item, final String listName) {
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("list_name", listName);
        track("remove_from_to_s_l", bundle);
    }

    public void resetSortingAndFilterEvent() {
        track("reset_sorting_and_filter_event", new Bundle());
    }

    /**
     * scanType is sent as the raw int, with no mapping to a name.
     */
    public void scanCompleted(final int scanType, final String scanResult, final String source, final RetailItemCommunication item) {
        final Bundle bundle = new Bundle();
        bundle.putInt("scan_type", scanType);
        bundle.putString("scan_result", scanResult);
        bundle.putString("source", source);
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        track("scan_completed", bundle);
    }

    public void scanFailed() {
        track("scan_failed", new Bundle());
    }

    public void searchFrom(final String source) {
        final Bundle bundle = new Bundle();
        bundle.putString("source", source);
        track("search_from", bundle);
    }

    public void seeProductLocation() {
        track("see_product_location", new Bundle());
    }

    public void signupInitiated(final boolean nativeSignUp, final ApiHelper.AccountActivityApi.OriginEnum origin) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("native_sign_up", nativeSignUp);
        bundle.putString("origin", String.valueOf(origin));
        track("signup_initiated", bundle);
    }

    /**
     * saved and success are independent booleans, so all four combinations can be recorded.
     */
    public void smartLockEvent(final boolean saved, final boolean success) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("saved", saved);
        bundle.putBoolean("success", success);
        track("smart_lock_event", bundle);
    }

    /**
     * Follows the same counting rule as clearSL: only the number of items and the store number are
     * sent.
     */
    public void stockCheckResult(final Collection<RetailItemCommunication> items, final String storeNo) {
        final Bundle bundle = new Bundle();
        bundle.putInt("items_count", items != null ? items.size() : 0);
        bundle.putString("store_no", storeNo);
        track("stock_check_result", bundle);
    }

    public void switchShoppingListEvent(final String listName) {
        final Bundle bundle = new Bundle();
        bundle.putString("list_name", listName);
        track("switch_shopping_list_event", bundle);
    }

    /**
     * The url is sent unchanged, with no tracking id added here, unlike the appendTrackingId
     * helpers.
     */
    public void trackExitApp(final String linkType, final String url, final ScreenType screenType) {
        final Bundle bundle = new Bundle();
        bundle.putString("link_type", linkType);
        bundle.putString("url", url);
        bundle.putString("screen_type", String.valueOf(screenType));
        track("track_exit_app", bundle);
    }

    /**
     * Only the campaign's main headline is sent, so two campaigns with the same headline look
     * alike in the event.
     */
    public void trackExitAppForCampaign(final String url, final Campaign campaign) {
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("campaign", campaign != null ? campaign.getMainHeadline() : null);
        track("track_exit_app_for_campaign", bundle);
    }

    /**
     * The whole Uri, query included, is sent as text, and a null Uri is sent as "null".
     */
    public void trackFamilyDeepLink(final Uri uri) {
        final Bundle bundle = new Bundle();
        bundle.putString("uri", String.valueOf(uri));
        track("track_family_deep_link", bundle);
    }

    public void trackFollowUs(final String network) {
        final Bundle bundle = new Bundle();
        bundle.putString("network", network);
        track("track_follow_us", bundle);
    }

    public void trackPromotionClicked(final String title) {
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        track("track_promotion_clicked", bundle);
    }

    public void trackPromotionProductClicked(final String title, final String productNo) {
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("product_no", productNo);
        track("track_promotion_product_clicked", bundle);
    }

    /**
     * Same text conversion as trackFamilyDeepLink, under its own event name.
     */
    public void trackScanUriByQr(final Uri uri) {
        final Bundle bundle = new Bundle();
        bundle.putString("uri", String.valueOf(uri));
        track("track_scan_uri_by_qr", bundle);
    }

    public void trackShare() {
        track("track_share", new Bundle());
    }

    public void viewCampaignDetails(final Campaign campaign, final boolean fromCarousel) {
        final Bundle bundle = new Bundle();
        bundle.putString("campaign", campaign != null ? campaign.getMainHeadline() : null);
        bundle.putBoolean("from_carousel", fromCarousel);
        track("view_campaign_details", bundle);
    }

    public void viewCampaignList() {
        track("view_campaign_list", new Bundle());
    }

    /**
     * backPressed comes from the caller rather than from the flag, so this method does not clear
     * mBackPressed.
     */
    public void viewCategory(final boolean backPressed) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("back_pressed", backPressed);
        track("view_category", bundle);
    }

    public void viewHomePage() {
        track("view_home_page", new Bundle());
    }

    public void viewIkeaFamily(final boolean loggedIn) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("logged_in", loggedIn);
        track("view_ikea_family", bundle);
    }

    public void viewIkeaFamilyView() {
        track("view_ikea_family_view", new Bundle());
    }

    public void viewInformation() {
        track("view_information", new Bundle());
    }

    public void viewInitiate(final int step) {
        final Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        track("view_initiate", bundle);
    }

    public void viewLogin() {
        track("view_login", new Bundle());
    }

    public void viewNWPStoreOfferList(final String storeNo, final String source) {
        final Bundle bundle = new Bundle();
        bundle.putString("store_no", storeNo);
        bundle.putString("source", source);
        track("view_n_w_p_store_offer_list", bundle);
    }

    public void viewNativeSignUp() {
        track("view_native_sign_up", new Bundle());
    }

    /**
     * Sends a subset of pipPageViewed's keys under a different event name, without the search,
     * scan, index or option values.
     */
    public void viewPIP(final RetailItemCommunication item, final boolean fromList, final StoreRef store, final boolean storeOffer, final boolean familyOffer) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putBoolean("from_list", fromList);
        bundle.putString("store_no", store != null ? store.getStoreNo() : null);
        bundle.putBoolean("store_offer", storeOffer);
        bundle.putBoolean("family_offer", familyOffer);
        track("view_p_i_p", bundle);
    }

    public void viewPipFromCarousel(final RetailItemCommunication item, final Carousel carousel) {
        final Bundle bundle = new Bundle();
        bundle.putString("item_no", item != null ? item.getItemNo() : null);
        bundle.putString("carousel", String.valueOf(carousel));
        track("view_pip_from_carousel", bundle);
    }

    public void viewSL() {
        track("view_s_l", new Bundle());
    }

    /**
     * The search text is sent exactly as the caller passes it.
     */
    public void viewSearchResult(final String searchText, final int resultCount, final String source) {
        final Bundle bundle = new Bundle();
        bundle.putString("search_text", searchText);
        bundle.putInt("result_count", resultCount);
        bundle.putString("source", source);
        track("view_search_result", bundle);
    }

    public void viewSettings() {
        track("view_settings", new Bundle());
    }

    public void viewSignUp() {
        track("view_sign_up", new Bundle());
    }

    public void viewStoreMap(final StoreRef store) {
        final Bundle bundle = new Bundle();
        bundle.putString("store_no", store != null ? store.getStoreNo() : null);
        track("view_store_map", bundle);
    }

    public void viewStorePage(final StoreRef store) {
        final Bundle bundle = new Bundle();
        bundle.putString("store_no", store != null ? store.getStoreNo() : null);
        track("view_store_page", bundle);
    }

    /**
     * Like viewCategory, it takes backPressed as an argument and leaves the shared flag untouched.
     */
    public void viewTopLevelCategory(final boolean backPressed, final boolean seasonal) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("back_pressed", backPressed);
        bundle.putBoolean("seasonal", seasonal);
        track("view_top_level_category", bundle);
    }

    public void zoomProductImage() {
        track("zoom_product_image", new Bundle());
    }

    /**
     * Every appendTrackingIdTo method from here on only delegates to appendTrackingId, so they
     * differ only in name, and a change there affects all of them at once.
     */
    public String appendTrackingIdToCaliforniaTitleUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToEcoFeeUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToForgotPasswordUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToLinkToBuyUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToLinkToCampaignLink(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToLinkToShareProductUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToResetTempPasswordRecoveryUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToSignUpUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToPrivacyPolicyUri(final String uri) {
        return appendTrackingId(uri);
    }

    public String appendTrackingIdToProductRecallUri(final String uri) {
        return appendTrackingId(uri);
    }

    private String appendTrackingId(final String uri) {
        // Null or empty input is returned as is, so a missing link stays missing rather than
        // becoming a bare cid query.
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        // The id is fetched from FirebaseAnalyticsController on every call, not kept in this
        // class. The existing path and parameters stay in place, and cid is appended last.
        return Uri.parse(uri).buildUpon()
                .appendQueryParameter(TRACKING_ID_PARAMETER,
                        FirebaseAnalyticsController.getInstance().getAnalyticsCustomerId())
                .build().toString();
    }

    private void track(final String event, final Bundle bundle) {
        // Every event method passes through here, so a change to how events are sent belongs in
        // this one place.
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle);
    }
}
