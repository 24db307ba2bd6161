/*
 * Logs search, select_content, view_search_results and visual-search events through the
 * FirebaseAnalyticsController singleton. Each method builds a fresh Bundle and logs it. The event
 * name is fixed in every method except trackVisualSearch, where the caller chooses it.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;
import android.text.TextUtils;

public class SearchAnalytics {
    public static final String HISTORICAL_SEARCH = "historical_searches";
    public static final String ACTION_SEARCH = "hard_search";
    public static final String AUTOCOMPLETE_SEARCH = "autocomplete_search";

    /**
     * Track search.
     *
     * @param searchTerm The search term.
     * @param searchType The search type.
     * @param numberOfInternalSearches Number of internal searches
     * @param internalSearchHits internal search hits
     */
    public static void trackSearch(String searchTerm, String searchType, int numberOfInternalSearches, int internalSearchHits ) {
        // The two counts are stored with putInt, unlike the other analytics classes here, which
        // send numbers as strings.
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        bundle.putString("search_type", searchType);
        bundle.putInt("number_of_internal_searches", numberOfInternalSearches);
        bundle.putInt("internal_search_hits", internalSearchHits);

        FirebaseAnalyticsController.getInstance().firebaseTrack("search",bundle);
    }

    /**
     * This logs a select_content event whose content_type and item_id come straight from the
     * caller.
     */
    public static void trackContent(String contentType, String itemNo) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("item_id", itemNo);

        FirebaseAnalyticsController.getInstance().firebaseTrack("select_content",bundle);
    }

    public static void trackViewSearchResults(String searchTerm, String searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", searchTerm);
        bundle.putString("search_type", searchType);

        FirebaseAnalyticsController.getInstance().firebaseTrack("view_search_results",bundle);
    }

    /**
     * SEARCH_TYPE equals the search_type key written by trackSearch and trackViewSearchResults.
     * The other constants are visual-search strings, and passing one as eventName to
     * trackVisualSearch logs an event of that name.
     */
    public static final class Param {
        public static final String SEARCH_TYPE = "search_type";
        public static final String VISUAL_SEARCH_OPENED = "visual_search_opened";
        public static final String VISUAL_SEARCH_IMAGE_SELECTED = "visual_search_image_selected";
        public static final String VISUAL_SEARCH_CAMERA_CLICKED = "visual_search_camera_clicked";
        public static final String VISUAL_SEARCH_GALLERY_CLICKED = "visual_search_gallery_clicked";
        public static final String VISUAL_SEARCH_RESULT = "visual_search_result";
        public static final String VISUAL_SEARCH_NO_RESULT = "visual_search_no_result";
        public static final String VISUAL_SEARCH_INSPIRATIONAL_CLICKED = "visual_search_inspirational_clicked";
    }


    /**
     * Track visual search
     *
     * @param screenName Name of the screen.
     * @param eventName Type of event.
     */

    public static void trackVisualSearch(String screenName, String eventName){
        // screen_name is added only when non-empty; otherwise the event is logged with an empty
        // bundle.
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(screenName)) bundle.putString("screen_name", screenName);
        FirebaseAnalyticsController.getInstance().firebaseTrack(eventName, bundle);
    }

}
