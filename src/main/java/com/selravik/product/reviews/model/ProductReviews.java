/*
 * Gson fills the fields from the JSON names. A default instance, such as the one the service
 * builds after a failure, has every list null. The getters turn a null list into a new empty one,
 * so callers can loop without null checks. Sort pairs a display name with the id sent back as the
 * sort query. Filter holds named values, and each value is both shown and sent back.
 */
package com.selravik.product.reviews.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a product's reviews, as the reviews endpoint returns it, with the sort orders and the
 * filters (such as "Rating" and "ContentLocale") that it offers, the chosen ones marked.
 */
public class ProductReviews {

    @SerializedName("results")
    private List<Review> mResults;

    @SerializedName("sorts")
    private List<Sort> mSorts;

    @SerializedName("filters")
    private List<Filter> mFilters;

    public List<Review> getResults() {
        // When the field is null, the returned list is a fresh one, so adding to it changes
        // nothing here.
        return mResults == null ? new ArrayList<>() : mResults;
    }

    public List<Sort> getSorts() {
        return mSorts == null ? new ArrayList<>() : mSorts;
    }

    public List<Filter> getFilters() {
        return mFilters == null ? new ArrayList<>() : mFilters;
    }

    /**
     * The name is shown in the dialog and on the button, while the id is what the next request
     * sends.
     */
    public static class Sort {
        @SerializedName("id")
        private String mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("selected")
        private boolean mSelected;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public boolean isSelected() {
            return mSelected;
        }
    }

    public static class Filter {
        @SerializedName("name")
        private String mName;
        @SerializedName("values")
        private List<FilterValue> mValues;

        public String getName() {
            return mName;
        }

        public List<FilterValue> getValues() {
            return mValues == null ? new ArrayList<>() : mValues;
        }
    }

    /**
     * The value string is both the label in the dialog and the text joined into the rating or
     * contentLocale query.
     */
    public static class FilterValue {
        @SerializedName("value")
        private String mValue;
        @SerializedName("selected")
        private boolean mSelected;

        public String getValue() {
            return mValue;
        }

        public boolean isSelected() {
            return mSelected;
        }
    }
}
