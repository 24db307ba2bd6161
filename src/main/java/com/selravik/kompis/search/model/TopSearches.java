package com.selravik.kompis.search.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model for JSON response for 'get top searched key words'.
 */
public class TopSearches {

    @SerializedName("result")
    @Expose
    private List<TopSearchPhrases> mTopSearchesEnvelopes;

    /**
     * Returns the list of top searches.
     *
     * @return a copy of the top search phrases, or an empty list.
     */
    @NonNull
    public List<TopSearchPhrases> getTopSearchPhrases() {
        // Null or empty gives Collections.emptyList(), which cannot be modified. Only the
        // non-empty case returns a mutable copy.
        if (mTopSearchesEnvelopes == null || mTopSearchesEnvelopes.isEmpty()) {
            return Collections.emptyList();
        }
        List<TopSearchPhrases> topSearchesEnvelopes = JavaUtil.safeValue(mTopSearchesEnvelopes, Collections.<TopSearchPhrases>emptyList());
        if (topSearchesEnvelopes.isEmpty()) {
            return Collections.emptyList();
        }
        // A fresh copy, so changes made by the caller do not touch the parsed field.
        return new ArrayList<>(topSearchesEnvelopes);
    }

    /**
     * A single top search phrase.
     */
    public static class TopSearchPhrases implements DisplayItems {

        /**
         * Text of the search phrase.
         */
        @SerializedName("text")
        @Expose
        private String mPhrase;

        /**
         * The phrase, which the user searches for.
         *
         * @return the search phrase.
         */
        @NonNull
        public String getPhrase() {
            // Never null; a missing phrase reads as "".
            return JavaUtil.safeValue(mPhrase, "");
        }

        @Override
        public boolean isValid() {
            // Checks the raw field, so a phrase that is missing from the JSON or empty makes the
            // item invalid, even though getPhrase returns "".
            return !StringUtil.isEmpty(mPhrase);
        }

        @Override
        public int getType() {
            return TOP_SEARCH;
        }
    }
}
