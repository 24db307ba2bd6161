/*
 * Keeps the latest ProductReviews answer and copies its results into a list that a RecyclerView
 * adapter binds to review cards. Callers call setLoading before a request and pass the answer to
 * update, which hides the spinner and refreshes both the adapter and the bound views. The sort and
 * filter lists are rebuilt from the last answer each time they are read. The set methods turn a
 * dialog's checked items into the values sent with the next request.
 */
package com.selravik.product.ratings.model;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.product.BR;
import com.selravik.product.R;
import com.selravik.product.reviews.model.ProductReviews;
import com.selravik.product.reviews.model.Review;

import java.util.ArrayList;
import java.util.List;

/**
 * The reviews part of the ratings and reviews screen: the list of review cards, the loading
 * spinner, and the sort order and filters that the last answer offered, with the user's choices.
 */
public class ReviewsViewModel extends BaseObservable {

    /**
     * The adapter reads from this list, which update empties and refills from each answer's
     * results.
     */
    private final List<Review> mReviews = new ArrayList<>();
    /**
     * Each card is inflated through data binding, so onBindViewHolder can get the binding back
     * from the item view and set the review as its item variable.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.product_review_card, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the card's root view.
            return new RecyclerView.ViewHolder(binding.getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            binding.setVariable(BR.item, mReviews.get(position));
            // Binding at once keeps a recycled card from briefly showing the previous review until
            // the next frame.
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return mReviews.size();
        }
    };
    /**
     * Starts as an empty answer, so the getters work before the first update: the lists come out
     * empty, the sort text is null and the filter texts are empty.
     */
    private ProductReviews mProductReviews = new ProductReviews();
    private boolean mLoading;

    public void setLoading() {
        // While loading, isEmptyReviewsVisible is false, so the spinner and the empty message
        // never show together.
        mLoading = true;
        notifyChange();
    }

    public void update(ProductReviews productReviews) {
        mLoading = false;
        mProductReviews = productReviews;
        // An answer without results, such as the empty one built after a failed request, empties
        // the list and brings up the empty message.
        mReviews.clear();
        mReviews.addAll(productReviews.getResults());
        // The whole list is replaced, so no finer-grained notification applies.
        mAdapter.notifyDataSetChanged();
        notifyChange();
    }

    public boolean isSpinnerVisible() {
        return mLoading;
    }

    public boolean isEmptyReviewsVisible() {
        // This is also true before the first setLoading, while nothing has been loaded.
        return !mLoading && mReviews.isEmpty();
    }

    public int getEmptyMessage() {
        return R.string.reviews_empty;
    }

    public RecyclerViewInitializer getInitializer() {
        return recyclerView -> {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(mAdapter);
        };
    }

    /** The sort orders by name, the chosen one checked. */
    public List<Pair<String, Boolean>> getSortList() {
        List<Pair<String, Boolean>> list = new ArrayList<>();
        for (ProductReviews.Sort sort : mProductReviews.getSorts()) {
            list.add(new Pair<>(sort.getName(), sort.isSelected()));
        }
        return list;
    }

    /** The values of the named filter, the chosen ones checked. */
    public List<Pair<String, Boolean>> getFilterList(String filterName) {
        List<Pair<String, Boolean>> list = new ArrayList<>();
        for (ProductReviews.FilterValue value : values(filterName)) {
            list.add(new Pair<>(value.getValue(), value.isSelected()));
        }
        return list;
    }

    /** Returns the id of the sort order checked in the dialog, to send with the next request. */
    public String setSortList(List<Pair<String, Boolean>> itemCheckedList) {
        // Sorts are matched by name, and the first sort in the answer's order whose name is
        // checked wins. The result is null when nothing matches, so the next request sends no
        // sort.
        for (ProductReviews.Sort sort : mProductReviews.getSorts()) {
            for (Pair<String, Boolean> item : itemCheckedList) {
                if (item.second && item.first.equals(sort.getName())) {
                    return sort.getId();
                }
            }
        }
        return null;
    }

    /** Returns the values checked in the dialog, comma-separated, to send with the next request. */
    public String setFilter(String filterName, List<Pair<String, Boolean>> itemCheckedList) {
        // Example: the checks ("5", true), ("4", false), ("3", true) give "5,3". With nothing
        // checked the result is an empty string.
        List<String> checked = new ArrayList<>();
        for (Pair<String, Boolean> item : itemCheckedList) {
            if (item.second) {
                checked.add(item.first);
            }
        }
        return TextUtils.join(",", checked);
    }

    public String getSortButtonText() {
        // Takes the first sort marked selected, or null when the answer marks none.
        for (ProductReviews.Sort sort : mProductReviews.getSorts()) {
            if (sort.isSelected()) {
                return sort.getName();
            }
        }
        return null;
    }

    public String getStarsButtonText() {
        // The filter names must match the names the endpoint uses for its filters.
        return chosenValues("Rating");
    }

    public String getLanguageButtonText() {
        return chosenValues("ContentLocale");
    }

    public boolean supportsMultipleLanguages() {
        // The language button is worth offering only when more than one locale is present.
        return values("ContentLocale").size() > 1;
    }

    private List<ProductReviews.FilterValue> values(String filterName) {
        // The first filter with the name wins. An unknown name gives an empty list, so its dialog
        // list and button text come out empty.
        for (ProductReviews.Filter filter : mProductReviews.getFilters()) {
            if (filterName.equals(filter.getName())) {
                return filter.getValues();
            }
        }
        return new ArrayList<>();
    }

    /** The chosen values of the filter, or all its values while none is chosen. */
    private String chosenValues(String filterName) {
        List<String> chosen = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (ProductReviews.FilterValue value : values(filterName)) {
            all.add(value.getValue());
            if (value.isSelected()) {
                chosen.add(value.getValue());
            }
        }
        // Example: values 5, 4 and 3, with 4 and 3 selected, give "4, 3". With none selected the
        // result is "5, 4, 3".
        return TextUtils.join(", ", chosen.isEmpty() ? all : chosen);
    }
}
