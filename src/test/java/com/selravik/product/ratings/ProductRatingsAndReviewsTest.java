/*
 * Exercises the ratings and review managers against Backend with no screen shown. setUp prepares
 * the singletons the app prepares at start and selects a country and English. Each test sends a
 * request through a manager, blocks in await until the answer arrives and feeds it into the view
 * models the ratings screen uses. The second test builds its second request from the sort and star
 * choices of the first answer, so that request depends on what the first one returned.
 */
package com.selravik.product.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.product.ratings.model.ProductDetailsSummary;
import com.selravik.product.ratings.model.ProductWithType;
import com.selravik.product.ratings.model.RatingViewModel;
import com.selravik.product.ratings.model.ReviewsViewModel;
import com.selravik.product.reviews.ProductReviewsManager;
import com.selravik.product.reviews.ReviewDescriptor;
import com.selravik.product.reviews.model.ProductReviews;
import com.selravik.product.reviews.model.Review;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/**
 * Ratings and reviews as the ratings screen joins them: the summary fills the star bars, the
 * reviews come sorted, and a star filter chosen from the answer's own values narrows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductRatingsAndReviewsTest {

    private static final ProductWithType TABLE = new ProductWithType("10000001", "ART");

    @Before
    public void setUp() throws Exception {
        // @Config(application = Application.class) makes Robolectric run a plain Application, so
        // the preparation the app's own start would do happens here.
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(app);
        SecureUtil.init(app);
        AppConfigManager.init(app);
        RetrofitHelper.init(app, app.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
    }

    @After
    public void tearDown() {
        // Runs after each test so the next setUp starts Backend afresh.
        Backend.stop();
    }

    @Test
    public void theSummaryFillsTheStarBars() {
        AtomicReference<ProductDetailsSummary> answer = new AtomicReference<>();
        ProductDetailsRatingsManager.getInstance().request(answer::set, TABLE);
        await(answer);

        RatingViewModel model = new RatingViewModel(null, 1, 0, new HashMap<>());
        model.update(answer.get());
        // The summary counts 3 reviews: one with five stars and none with three.
        assertEquals(3, model.getProductRating().getTotalReviewCount());
        assertEquals(1, model.getRatingModel(RatingViewModel.RATING_ITEM.FIVE_STAR).getNbrReviews());
        assertEquals(0, model.getRatingModel(RatingViewModel.RATING_ITEM.THREE_STAR).getNbrReviews());
    }

    @Test
    public void reviewsComeNewestFirstAndTheDialogsChoicesSortAndNarrowThem() {
        ReviewsViewModel model = new ReviewsViewModel();
        ReviewDescriptor descriptor = new ReviewDescriptor(TABLE);
        // The first request asks for up to 50 reviews, newest submission first; the answer's
        // ratings come back as 5, 4, 2.
        descriptor.setLimit(50);
        descriptor.setSort("SubmissionTime:desc");
        ProductReviews reviews = load(descriptor);
        model.update(reviews);
        assertEquals(List.of(5f, 4f, 2f), ratings(reviews));

        // The dialogs list the answer's own choices: lowest rating first, and every star value but 4.
        List<Pair<String, Boolean>> sorts = new ArrayList<>();
        // Only the sort whose id is "Rating:asc" is marked chosen, and the pair keeps the display
        // name the model turns into the descriptor's sort value.
        for (ProductReviews.Sort sort : reviews.getSorts()) {
            sorts.add(new Pair<>(sort.getName(), sort.getId().equals("Rating:asc")));
        }
        List<Pair<String, Boolean>> stars = new ArrayList<>();
        // Every star value the model offers is chosen except "4". From 5, 4, 2 this leaves 5 and
        // 2, and the ascending rating sort returns them as 2, 5.
        for (Pair<String, Boolean> value : model.getFilterList("Rating")) {
            stars.add(new Pair<>(value.first, !value.first.equals("4")));
        }
        // setSortList and setFilter return the request values for the chosen pairs, and the
        // descriptor sends them on the next load.
        descriptor.setSort(model.setSortList(sorts));
        descriptor.setRating(model.setFilter("Rating", stars));
        reviews = load(descriptor);
        model.update(reviews);

        assertEquals(List.of(2f, 5f), ratings(reviews));
        // The button names the chosen stars from highest to lowest ("5, 2"), unlike the ascending
        // order of the results.
        assertEquals("5, 2", model.getStarsButtonText());
    }

    private static ProductReviews load(ReviewDescriptor descriptor) {
        AtomicReference<ProductReviews> answer = new AtomicReference<>();
        // The manager delivers through answer::set, and await then blocks until that reference is
        // filled.
        ProductReviewsManager.getInstance().request(answer::set, descriptor);
        await(answer);
        return answer.get();
    }

    private static List<Float> ratings(ProductReviews reviews) {
        List<Float> ratings = new ArrayList<>();
        for (Review review : reviews.getResults()) {
            ratings.add(review.getRating());
        }
        return ratings;
    }

    /**
     * Shared by both tests; null means no answer yet, so a null delivered by a manager would also
     * count as none.
     */
    private static void await(AtomicReference<?> answer) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (answer.get() == null) {
            // Each round moves the paused main-looper clock on 20 ms and runs the tasks that fall
            // due, where the manager's answer is delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The deadline is checked after idling, so at least one round always runs; after 10 s
            // of wall-clock time the test fails with "No answer".
            if (System.currentTimeMillis() > deadline) {
                fail("No answer");
            }
        }
    }
}
