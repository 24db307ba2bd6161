/*
 * Shows a product's average rating, loads its per-star rating summary and a page of its user
 * reviews, and lets the user re-sort and filter those reviews through choice dialogs. onCreate
 * reads product data from the intent, builds the two view models bound to the layout, then starts
 * a ratings request and a reviews request when the intent carries both a product ID and a type.
 * Each reviews response refreshes the view model and the choice lists the dialogs open with. A
 * confirmed dialog stores a query parameter taken from the view model and calls getReviews again,
 * which rebuilds the request from all three stored parameters. Requests still pending are
 * cancelled in onDestroy.
 */
package com.selravik.product.ratings;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.managers.BaseRequestManager;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.product.R;
import com.selravik.product.databinding.ProductRatingsAndReviewsBinding;
import com.selravik.product.ratings.model.ProductDetailsSummary;
import com.selravik.product.ratings.model.ProductRating;
import com.selravik.product.ratings.model.ProductWithType;
import com.selravik.product.ratings.model.RatingViewModel;
import com.selravik.product.ratings.model.ReviewsViewModel;
import com.selravik.product.reviews.ChoiceDialog;
import com.selravik.product.reviews.ChoiceDialogListener;
import com.selravik.product.reviews.ProductReviewsManager;
import com.selravik.product.reviews.ReviewDescriptor;
import com.selravik.product.reviews.model.ProductReviews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * An @{Activity} which present the average review score for the given product and handle the filtering and sorting in
 * the user reviews for that product.
 */
public class ProductRatingsAndReviewsActivity extends BaseLocaleActivity implements ChoiceDialogListener {
    /**
     * Upper bound on reviews asked for per request, set as the limit of every ReviewDescriptor
     * built in getReviews.
     */
    private static final int DEFAULT_NBR_REVIEWS_TO_LOAD = 50;
    /**
     * Fragment tags double as dialog identifiers: onDialogPositiveClick switches on the tag to
     * decide which selection changed, so each show call must pass its matching tag.
     */
    private static final String SORT_DIALOG_TAG = "sort_dialog_tag";
    private static final String STAR_DIALOG_TAG = "star_dialog_tag";
    private static final String LANGUAGE_DIALOG_TAG = "language_dialog_tag";

    private RatingViewModel mRatingViewModel;
    private ReviewsViewModel mReviewsViewModel;
    /**
     * Sort sent with the first request, before any dialog is used; the rating and language
     * parameters start null, so getReviews leaves those filters off until the user picks one.
     */
    private String mSortSelectionQueryParam = "SubmissionTime:desc";
    private String mRatingSelectionQueryParam;
    private String mLanguageSelectionQueryParam;
    private ProductWithType mProductWithTypeFromIntent;
    /**
     * These lists stay null until the first reviews response arrives, so a dialog opened before
     * then is created with a null list.
     */
    private List<Pair<String, Boolean>> mSortChoiceList;
    private List<Pair<String, Boolean>> mStarChoiceList;
    private List<Pair<String, Boolean>> mLanguageChoiceList;
    /**
     * Each flag is set when its request starts and cleared when its callback delivers data, so
     * onDestroy only cancels requests still in flight.
     */
    private boolean mRatingsRequested;
    private boolean mReviewsRequested;

    //region ---Activity lifecycle---
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setupToolbar and setupCompoundDrawables, since both look
        // up views in it.
        ProductRatingsAndReviewsBinding binding = DataBindingUtil.setContentView(this, R.layout.product_ratings_and_reviews);
        setupToolbar();
        setupCompoundDrawables(binding.getRoot());

        String imageUrl = getIntent().getStringExtra("PRODUCT_IMAGE_URL");
        if(!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageAsync(this, binding.ratingProductImage, imageUrl);
        }

        // The average, display value and review count come from intent extras; the per-star
        // breakdown is filled in later by mRatingViewModel.update when the ratings request
        // returns.
        mRatingViewModel = new RatingViewModel(getAverageProductRatingFromIntent(),
                getResources().getColor(R.color.rating_progress_color_five_stars),
                getResources().getColor(R.color.rating_progress_background), getRatingPalette());
        mReviewsViewModel = new ReviewsViewModel();
        binding.setReviewsViewModel(mReviewsViewModel);
        binding.setRatingViewModel(mRatingViewModel);

        mProductWithTypeFromIntent = getProductWithTypeFromIntent();
        // Without both a product ID and a type no ratings request is made, and getReviews returns
        // early too, so the screen shows only what the intent carried.
        if(mProductWithTypeFromIntent != null) {
            mRatingsRequested = true;
            ProductDetailsRatingsManager.getInstance().request(mRatingsCallback, mProductWithTypeFromIntent);
        }

        // Called unconditionally; the null product check happens inside getReviews.
        getReviews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if(itemId == android.R.id.home) {
            finish();
            return true;
        }
        // Any item other than Up is logged as an error and then passed to the superclass.
        Timber.e(new IllegalStateException(), "Not implemented");
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling uses the same final callback instance that was passed to request, so the
        // manager is given the registration it received.
        if(mRatingsRequested) {
            mRatingsRequested = false;
            ProductDetailsRatingsManager.getInstance().cancel(mRatingsCallback);
        }

        if(mReviewsRequested) {
            mReviewsRequested = false;
            ProductReviewsManager.getInstance().cancel(mReviewsCallback);
        }
    }

    /**
     * If nothing is checked the confirmation is ignored: the previous selection stays and no new
     * request is made. For example, unchecking every star and pressing OK keeps the old rating
     * filter.
     */
    @Override public void onDialogPositiveClick(ChoiceDialog dialog, List<Pair<String, Boolean>> itemCheckedList) {
        if(!hasSelectedItem(itemCheckedList)) {
            return;
        }

        switch(dialog.getTag()) {
            case SORT_DIALOG_TAG: {
                // The view model converts the checked list into the query string; the filter keys
                // "Rating" and "ContentLocale" must match the keys used with getFilterList in
                // mReviewsCallback.
                mSortSelectionQueryParam = mReviewsViewModel.setSortList(itemCheckedList);
                break;
            }
            case STAR_DIALOG_TAG: {
                mRatingSelectionQueryParam = mReviewsViewModel.setFilter("Rating", itemCheckedList);
                break;
            }
            case LANGUAGE_DIALOG_TAG: {
                mLanguageSelectionQueryParam = mReviewsViewModel.setFilter("ContentLocale", itemCheckedList);
                break;
            }
            default:
                Timber.e("Click from Dialog with unknown tag: %s", dialog.getTag());
                break;
        }

        // Also reached for an unknown tag, in which case the request is repeated with the
        // unchanged parameters.
        getReviews();
    }

    @Override public void onDialogNegativeClick(ChoiceDialog dialog) {
    }

    public void showSortDialog(View view) {
        // The sort dialog differs from the two filter dialogs only in its title, its list, its tag
        // and a false third argument.
        ChoiceDialog sortDialog = ChoiceDialog.newInstance(R.string.reviews_sort_by_title, mSortChoiceList, false);
        sortDialog.show(getSupportFragmentManager(), SORT_DIALOG_TAG);
    }


    public void showStarsDialog(View view) {
        ChoiceDialog starDialog = ChoiceDialog.newInstance(R.string.reviews_filter_by_stars_title, mStarChoiceList, true);
        starDialog.show(getSupportFragmentManager(), STAR_DIALOG_TAG);
    }

    public void showLanguageDialog(View view) {
        ChoiceDialog languageDialog = ChoiceDialog.newInstance(R.string.reviews_filter_by_language_title, mLanguageChoiceList, true);
        languageDialog.show(getSupportFragmentManager(), LANGUAGE_DIALOG_TAG);
    }
    //endregion

    /**
     * Set the toolbar and its data
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            // If the extra is missing or empty the toolbar keeps whatever title it already had.
            String productName = getIntent().getStringExtra("PRODUCT_NAME");
            if(!TextUtils.isEmpty(productName)) {
                actionBar.setTitle(productName);
            }
        }
    }

    /**
     * Set the compound drawables on the three buttons on the screen.
     *
     * @param rootView Root view for retrieving the buttons
     */
    private void setupCompoundDrawables(View rootView) {
        // Set the drawables for filter/sort buttons programmatically.
        TextView sortButton = rootView.findViewById(R.id.reviews_sort_button);
        TextView filterStarButton = rootView.findViewById(R.id.reviews_filter_stars_button);
        TextView filterLanguageButton = rootView.findViewById(R.id.reviews_filter_language);
        // The drawables are applied only when all three buttons are found; if any one is missing,
        // none of them get drawables.
        if(sortButton != null && filterStarButton != null && filterLanguageButton != null) {
            Drawable arrowDropDown = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_drop_down_blue);
            Drawable starDropDown = AppCompatResources.getDrawable(this, R.drawable.ic_star_yellow);
            sortButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDropDown, null);
            // The star button gets a star at the start and the arrow at the end; the same arrow
            // Drawable instance is shared by all three buttons.
            filterStarButton.setCompoundDrawablesRelativeWithIntrinsicBounds(starDropDown, null, arrowDropDown, null);
            filterLanguageButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDropDown, null);
        }
    }

    /**
     * Extract the @{ProductRating} from the passed in @{Intent}
     *
     * @return The @{ProductRating} from the activity Intent
     */
    private ProductRating getAverageProductRatingFromIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to an average of 0 and 0 reviews, while the display value may
        // be null.
        float average = intent.getFloatExtra("PRODUCT_RATING", 0);
        String displayValue = intent.getStringExtra("PRODUCT_RATING_DISPLAY_VALUE");
        int nbrReviews = intent.getIntExtra("PRODUCT_NBR_REVIEWS", 0);
        return new ProductRating(average, displayValue, nbrReviews);
    }

    /**
     * Get the @{Map} of @{RatingViewModel.RATING_ITEM} to color
     *
     * @return The mapping of review rating sections to a color
     */
    private Map<RatingViewModel.RATING_ITEM, Integer> getRatingPalette() {
        HashMap<RatingViewModel.RATING_ITEM, Integer> ratingPaletteMap = new HashMap<>();
        // The five-star color is also passed on its own as the first color argument in onCreate.
        ratingPaletteMap.put(RatingViewModel.RATING_ITEM.FIVE_STAR, getResources().getColor(R.color.rating_progress_color_five_stars));
        ratingPaletteMap.put(RatingViewModel.RATING_ITEM.FOUR_STAR, getResources().getColor(R.color.rating_progress_color_four_stars));
        ratingPaletteMap.put(RatingViewModel.RATING_ITEM.THREE_STAR, getResources().getColor(R.color.rating_progress_color_three_stars));
        ratingPaletteMap.put(RatingViewModel.RATING_ITEM.TWO_STAR, getResources().getColor(R.color.rating_progress_color_two_stars));
        ratingPaletteMap.put(RatingViewModel.RATING_ITEM.ONE_STAR, getResources().getColor(R.color.rating_progress_color_one_stars));
        return ratingPaletteMap;
    }

    /**
     * Helper to extracts {@link ProductWithType} from the passed in {@Intent}
     *
     * @return The {@link ProductWithType} or null if some data is missing in the {@Intent}
     */
    private ProductWithType getProductWithTypeFromIntent() {
        Intent intent = getIntent();
        String productNbr = intent.getStringExtra("PRODUCT_ID");
        String productType = intent.getStringExtra("PRODUCT_TYPE");

        // Both values must be non-empty; returning null here disables both the ratings and the
        // reviews requests.
        if(!TextUtils.isEmpty(productNbr) && !TextUtils.isEmpty(productType)) {
            return new ProductWithType(productNbr, productType);
        }
        return null;
    }

    //region ---Reviews and ratings callbacks---
    private final BaseRequestManager.ManagerCallback<ProductDetailsSummary> mRatingsCallback = new BaseRequestManager.ManagerCallback<ProductDetailsSummary>() {
        @Override public void onDataChanged(ProductDetailsSummary productDetailsSummary) {
            // Clearing the flag before updating means onDestroy will not try to cancel a request
            // that has already completed.
            mRatingsRequested = false;
            mRatingViewModel.update(productDetailsSummary);
        }
    };

    private final BaseRequestManager.ManagerCallback<ProductReviews> mReviewsCallback = new BaseRequestManager.ManagerCallback<ProductReviews>() {
        @Override public void onDataChanged(ProductReviews productReviews) {
            mReviewsRequested = false;
            mReviewsViewModel.update(productReviews);

            // The choice lists are re-read after every update, so the next dialog opened reflects
            // the latest response and selections.
            mSortChoiceList = mReviewsViewModel.getSortList();
            mStarChoiceList = mReviewsViewModel.getFilterList("Rating");
            mLanguageChoiceList = mReviewsViewModel.getFilterList("ContentLocale");
        }
    };
    //endregion

    /**
     * Request review info for the given product and use the user selections in the filter dialogs.
     */
    private void getReviews() {
        if(mProductWithTypeFromIntent == null) {
            return;
        }

        // Get sort and filter selection and use of the review data
        mReviewsRequested = true;
        ReviewDescriptor reviewDescriptor = new ReviewDescriptor(mProductWithTypeFromIntent);
        reviewDescriptor.setLimit(DEFAULT_NBR_REVIEWS_TO_LOAD);

        // Empty parameters are skipped, so the matching setter is never called on the descriptor
        // for them.
        if(!TextUtils.isEmpty(mSortSelectionQueryParam)) {
            reviewDescriptor.setSort(mSortSelectionQueryParam);
        }
        if(!TextUtils.isEmpty(mRatingSelectionQueryParam)) {
            reviewDescriptor.setRating(mRatingSelectionQueryParam);
        }
        if(!TextUtils.isEmpty(mLanguageSelectionQueryParam)) {
            reviewDescriptor.setContentLocale(mLanguageSelectionQueryParam);
        }

        // The loading state is set first; mReviewsCallback replaces it through update when data
        // arrives.
        mReviewsViewModel.setLoading();
        ProductReviewsManager.getInstance().request(mReviewsCallback, reviewDescriptor);
    }

    /**
     * @param itemCheckedList The current selection for a filter
     * @return <code>true</code> if the passed in list has any checked items or <code>false</code> if no items are checked
     */
    private boolean hasSelectedItem(List<Pair<String, Boolean>> itemCheckedList) {
        // Returns on the first checked entry; an empty list, or one with nothing checked, gives
        // false.
        for(Pair<String, Boolean> item : itemCheckedList) {
            if(item.second) {
                return true;
            }
        }
        return false;
    }
}
