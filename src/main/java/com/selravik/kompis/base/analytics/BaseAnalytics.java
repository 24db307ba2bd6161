/*
 * Sends search analytics to Firebase through Analytics.firebaseTrack, which queues them for the
 * analytics thread. Both methods put the text under the same search_term key and differ only in
 * event name.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public final class BaseAnalytics {

    private BaseAnalytics() {
        // Non-instantiable class
    }

    public static void trackSearchPhrase(String phrase) {
        Bundle bundle = new Bundle();
        bundle.putString(Search.Parameter.PHRASE, phrase);
        Analytics.firebaseTrack(Search.Event.SEARCH, bundle);
    }

    public static void trackSearchViewResults(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(Search.Parameter.PHRASE, query);
        Analytics.firebaseTrack(Search.Event.SEARCH_VIEW_RESULT, bundle);
    }

    private final static class Search {

        final static class Event {

            static final String SEARCH = "search";
            static final String SEARCH_VIEW_RESULT = "search_view_result";
        }


        final static class Parameter {

            static final String PHRASE = "search_term";
        }
    }
}
