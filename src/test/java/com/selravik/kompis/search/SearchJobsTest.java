package com.selravik.kompis.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.selravik.ikano.store.databinding.FragmentSelectPhotoOptionBinding;
import com.selravik.ikano.store.databinding.FragmentSuggestSearchBinding;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.visualsearch.fragment.SelectPhotoOptionFragment;
import com.selravik.kompis.visualsearch.fragment.VisualSearchProductListFragment;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.product.ProductDetailsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** The search jobs, from SearchActivity as the home screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {

    @Before
    public void chooseSwedenInSwedish() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\",\"barCodeEnabled\":true}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");
        waitFor(() -> KillSwitchManager.getInstance().isSearchSuggestionsEnabled());
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static SearchActivity open(Intent intent) {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible();
        return controller.get();
    }

    private static Intent search() {
        return new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class);
    }

    private static Fragment content(SearchActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.selravik.kompis.R.id.content);
    }

    private static FragmentSuggestSearchBinding suggestScreen(SearchActivity activity) {
        return DataBindingUtil.getBinding(content(activity).requireView());
    }

    private static List<String> chips(ChipGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((Chip) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void typingAQueryShowsMatchingSuggestionsAndAProductOpensItsDetails() {
        SearchActivity activity = open(search());
        FragmentSuggestSearchBinding screen = suggestScreen(activity);

        screen.searchProductsTextView.setText("solv");
        waitFor(() -> screen.rvSearch.getAdapter() != null && screen.rvSearch.getAdapter().getItemCount() >= 2);
        screen.rvSearch.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        screen.rvSearch.layout(0, 0, 1080, 4000);
        // the completion "solvik" first, then the SOLVIK sofa
        RecyclerView.ViewHolder product = screen.rvSearch.findViewHolderForAdapterPosition(1);
        product.itemView.performClick();

        Fragment details = content(activity);
        assertTrue(details instanceof ProductDetailsFragment);
        assertEquals("10000005", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_ID));
        assertEquals("ART", details.requireArguments().getString(ProductDetailsFragment.PRODUCT_TYPE));
    }

    @Test
    public void anEmptyQueryShowsTheTopSearches() {
        FragmentSuggestSearchBinding screen = suggestScreen(open(search()));

        waitFor(() -> screen.chipPopularItems.getChildCount() > 0);
        assertTrue(chips(screen.chipPopularItems).containsAll(List.of("sofa", "table", "chair", "lamp", "storage")));
        assertEquals(View.VISIBLE, screen.chipPopularItems.getVisibility());
    }

    @Test
    public void recentPhrasesComeBackAndCanBeCleared() {
        SearchRepository.getInstance().saveSearchPhrase("lunda");
        SearchActivity activity = open(search());
        FragmentSuggestSearchBinding screen = suggestScreen(activity);
        waitFor(() -> chips(screen.chipGroupRecent).contains("lunda") && screen.chipGroupRecent.getVisibility() == View.VISIBLE);

        screen.tvClear.performClick();
        ShadowLooper.idleMainLooper();
        com.selravik.kompis.base.util.IkeaDialogFragment dialog = (com.selravik.kompis.base.util.IkeaDialogFragment)
                content(activity).getChildFragmentManager().findFragmentByTag("dialog");
        dialog.requireDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();

        waitFor(() -> screen.chipGroupRecent.getVisibility() == View.GONE);
        assertTrue(SearchRepository.getInstance().getRecentSearchPhrases("").blockingFirst().isEmpty());
    }

    @Test
    public void submittingAQueryShowsTheResults() {
        SearchActivity activity = open(search());
        FragmentSuggestSearchBinding screen = suggestScreen(activity);

        screen.searchProductsTextView.setText("glimt");
        screen.searchProductsTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Fragment results = content(activity);
        assertTrue(results instanceof BrowseFragment);
        assertEquals("glimt", results.requireArguments().getString("SEARCH_TEXT"));
        assertEquals(CatalogService.CATALOG_TYPE.SIK_SEARCH, results.requireArguments().getSerializable("PLP_TYPE_ENUM"));
    }

    @Test
    public void aBannerOrNotificationOpensItsProductList() {
        Intent intent = search()
                .putExtra("searchText", "lunda")
                .putExtra("headingText", "Tables")
                .putExtra("PLP_type", CatalogService.CATALOG_TYPE.SIK_SEARCH)
                .putExtra("enum_for_analytics", Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK);
        SearchActivity activity = open(intent);

        Fragment list = content(activity);
        assertTrue(list instanceof BrowseFragment);
        assertEquals("lunda", list.requireArguments().getString("SEARCH_TEXT"));
        assertEquals("Tables", list.requireArguments().getString("HEADING_TEXT"));
        // back from the first screen leaves the search
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
