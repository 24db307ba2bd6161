/*
 * Starts the app as a returning user through AppStart and drives the home tab the way a finger
 * would, then checks which fragment fills the content container or which activity starts. Remote
 * config is set before the start, so screens read it from the beginning. Each test waits with
 * waitFor until data-bound rows or carousels fill, then lays them out and clicks. The private
 * helpers find a slider row by its title, the first text view in a view, a carousel's see-all
 * page, and the centre of a row to tap.
 */
package com.selravik.kompis.fragments;

import static com.selravik.kompis.AppStart.clickable;
import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.shown;
import static com.selravik.kompis.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.FragmentHomeBinding;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.browse.BrowsingScreenFragment;
import com.selravik.kompis.offer.OfferListFragment;
import com.selravik.kompis.promotion.NewProductsListFragment;
import com.selravik.kompis.promotion.NewProductsPagerFragment;
import com.selravik.kompis.promotion.PopularProductsPagerFragment;
import com.selravik.kompis.recentlyviewed.RecentlyViewedListFragment;
import com.selravik.kompis.shoppinglist.slider.helper.SliderWeBViewActivity;
import com.selravik.kompis.SearchActivity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab as a returning user sees it, and the screens its banners, sliders, carousels and recently viewed row open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void aFlashBannerOpensItsScreen() {
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        // The banner's schedule runs an hour on either side of now in epoch seconds; it carries
        // both English and local text, so the English text shown proves which one is read.
        AppStart.remoteConfig(Collections.singletonMap("banners", "{banners: [{sortId: 1, isActive: 1, type: 'text', scheduleDateStart: "
                + (now - 3600) + ", scheduleDateEnd: " + (now + 3600) + ", message_en: 'Browse the winter rooms', message_lc: 'Vinterns rum',"
                + " action: 'ikano://browse'}]}"));
        WelcomeActivity activity = AppStart.returningUser();
        FragmentHomeBinding home = DataBindingUtil.findBinding(shown(activity, R.id.content).requireView());

        // Laying out the root gives the banner list its children; before that, getChildAt(0) has
        // no row to return.
        layOut(home.getRoot());
        View banner = home.rvBanner.getChildAt(0);
        assertEquals("Browse the winter rooms", ((TextView) textIn(banner)).getText().toString());
        // The banner is tapped with touch events dispatched to the list, not with performClick on
        // the row.
        tap(home.rvBanner, banner);

        assertTrue(shown(activity, R.id.content) instanceof BrowsingScreenFragment);
    }

    @Test
    public void aSliderProductOpensItsPageAndAnImageSliderItsSearch() {
        WelcomeActivity activity = AppStart.returningUser();
        FragmentHomeBinding home = DataBindingUtil.findBinding(shown(activity, R.id.content).requireView());
        // The New in row is only added once its data arrives, so it is waited for before layout.
        waitFor(() -> row(home, "New in") != null);
        layOut(home.getRoot());

        RecyclerView products = row(home, "New in").findViewById(R.id.rv_multi_slider_items);
        layOut(products);
        // Clicking the first product of the row replaces the content with that product's page.
        clickable(products.findViewHolderForAdapterPosition(0).itemView).performClick();
        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);

        activity.onBackPressed();
        // After back, the binding is taken afresh from the fragment now shown rather than reused.
        FragmentHomeBinding again = DataBindingUtil.findBinding(shown(activity, R.id.content).requireView());
        waitFor(() -> row(again, "Get inspired") != null);
        RecyclerView images = row(again, "Get inspired").findViewById(R.id.rv_image_items);
        layOut(images);
        clickable(images.findViewHolderForAdapterPosition(0).itemView).performClick();

        // An image slider leaves the content fragment as it is and starts SearchActivity with the
        // item's search text.
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("throw", search.getStringExtra("searchText"));
    }

    @Test
    public void aCartImageSliderOpensItsPageInTheSliderWebView() {
        AppStart.remoteConfig(Collections.singletonMap("enableCheckout", true));
        WelcomeActivity activity = AppStart.returningUser();
        // The cart tab has its own multiple-slider container, so it is found on the activity
        // instead of through a home binding.
        AppStart.tab(activity, WelcomeActivity.TAB_SHOPPING_CART);
        waitFor(() -> activity.findViewById(R.id.ll_multiple_slider) != null
                && ((ViewGroup) activity.findViewById(R.id.ll_multiple_slider)).getChildCount() > 0);
        ViewGroup rows = activity.findViewById(R.id.ll_multiple_slider);
        RecyclerView images = rows.getChildAt(0).findViewById(R.id.rv_image_items);
        layOut(images);
        clickable(images.findViewHolderForAdapterPosition(0).itemView).performClick();

        // The slider item's page opens in a new activity whose web view has loaded the item's
        // link.
        Activity web = AppStart.next();
        assertTrue(web instanceof SliderWeBViewActivity);
        assertEquals("https://shop.example/kitchen-planner", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theStoreOffersSeeAllListsThemAndOneOpensItsProductPage() throws Exception {
        WelcomeActivity activity = AppStart.returningUser();
        // The store the user picks in the store picker: it has more offers than the carousel shows.
        AppConfigManager.getInstance().saveFavStore(new Gson().fromJson("{StoreNo: '014', StoreName: 'Västkusten'}", StoreRef.class));
        Fragment home = shown(activity, R.id.content);
        ViewPager offers = home.requireView().findViewById(R.id.view_pager);
        // Ten offers and the see-all page.
        waitFor(() -> offers.getAdapter().getCount() == 11);
        // Index 10 is the last of the 11 pages, the see-all page; it is selected without
        // animation, so the pager holds it as a child once laid out.
        offers.setCurrentItem(10, false);
        layOut(home.requireView());
        seeAll(offers).performClick();
        Fragment list = shown(activity, R.id.content);
        assertTrue(list instanceof OfferListFragment);
        RecyclerView products = list.requireView().findViewById(R.id.product_card);
        // The full list shows 11 offers, one more than the carousel's ten, before the first one is
        // opened.
        waitFor(() -> products.getAdapter().getItemCount() == 11);
        layOut(products);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);
    }

    @Test
    public void newProductsOpenTheirPageAndSeeAllListsThem() {
        // numOfNewItems is set before start, yet the carousel still waits for ten products and a
        // see-all page.
        AppStart.remoteConfig(Collections.singletonMap("numOfNewItems", "20"));
        WelcomeActivity activity = AppStart.returningUser();
        Fragment home = shown(activity, R.id.content);
        TabLayout tabs = home.requireView().findViewById(R.id.header_tabs);
        // Tab 1 switches the carousel area to new products; idling lets the child fragment
        // transaction run before the area is looked up.
        tabs.getTabAt(1).select();
        AppStart.idle();
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.carousel_content) instanceof NewProductsPagerFragment);
        ViewPager carousel = home.requireView().findViewById(R.id.carousel_content).findViewById(R.id.view_pager);
        // Ten products and the see-all page.
        waitFor(() -> carousel.getAdapter().getCount() == 11);

        carousel.setCurrentItem(10, false);
        layOut(home.requireView());
        seeAll(carousel).performClick();
        Fragment list = shown(activity, R.id.content);
        assertTrue(list instanceof NewProductsListFragment);
        RecyclerView products = list.requireView().findViewById(R.id.product_card);
        layOut(products);
        assertEquals(11, products.getAdapter().getItemCount());

        // The click goes to row_layout inside the card, not to the item view itself.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout).performClick();
        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);

        // Two backs leave the product page and then the list, returning to home, whose header tab
        // 2 brings up the Popular carousel.
        activity.onBackPressed();
        activity.onBackPressed();
        Fragment back = shown(activity, R.id.content);
        ((TabLayout) back.requireView().findViewById(R.id.header_tabs)).getTabAt(2).select();
        AppStart.idle();
        assertTrue(back.getChildFragmentManager().findFragmentById(R.id.carousel_content)
                instanceof PopularProductsPagerFragment);
    }

    @Test
    public void thePopularCarouselShowsItsProductsAgainWhenTheUserComesBackToTheHomeTab() {
        WelcomeActivity activity = AppStart.returningUser();
        Fragment home = shown(activity, R.id.content);
        ((TabLayout) home.requireView().findViewById(R.id.header_tabs)).getTabAt(2).select();
        ViewPager carousel = shown(activity, R.id.content).requireView().findViewById(R.id.carousel_content).findViewById(R.id.view_pager);
        waitFor(() -> carousel.getAdapter().getCount() > 1);
        // The Popular product count is kept so it can be compared after switching away to Browse
        // and back to Home.
        int products = carousel.getAdapter().getCount();

        AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        Fragment again = AppStart.tab(activity, WelcomeActivity.TAB_HOME);
        // The home tab makes the Popular carousel again, while its manager holds the products.
        assertTrue(again.getChildFragmentManager().findFragmentById(R.id.carousel_content) instanceof PopularProductsPagerFragment);
        assertEquals(products, ((ViewPager) again.requireView().findViewById(R.id.carousel_content).findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aViewedProductShowsInRecentlyViewedAndItsListOpensIt() {
        WelcomeActivity activity = AppStart.returningUser();
        Fragment home = shown(activity, R.id.content);
        ViewPager offers = home.requireView().findViewById(R.id.view_pager);
        waitFor(() -> offers.getAdapter().getCount() > 1);
        layOut(home.requireView());
        String viewed = ((RetailItemCommunication) offers.getChildAt(0).getTag()).getItemNo();
        offers.getChildAt(0).performClick();
        TextView type = shown(activity, R.id.content).requireView().findViewById(R.id.product_detail_type);
        // The user goes back once the page shows the product.
        waitFor(() -> type.getText().length() > 0);
        activity.onBackPressed();

        FragmentHomeBinding again = DataBindingUtil.findBinding(shown(activity, R.id.content).requireView());
        // The home tab reads the recently viewed products back from the database as it returns.
        waitFor(() -> again.rvRecentlyViewed.getAdapter() != null && again.rvRecentlyViewed.getAdapter().getItemCount() == 1);
        again.tvViewAll.performClick();
        Fragment list = shown(activity, R.id.content);
        assertTrue(list instanceof RecentlyViewedListFragment);
        RecyclerView products = list.requireView().findViewById(R.id.product_card);
        layOut(products);
        // Opening the only recently viewed row brings the product page back.
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout).performClick();

        Fragment page = shown(activity, R.id.content);
        assertTrue(page instanceof ProductDetailsFragment);
    }

    private static Intent started() {
        // Takes the next activity started on the application, removing it from the shadow's queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The slider row with this title, once the home screen shows it. */
    private static View row(FragmentHomeBinding home, String title) {
        // Rows are checked in container order; the first whose first text view matches the title
        // wins. Null means the row is not there yet, which is what waitFor polls on.
        for (int i = 0; i < home.llMultipleSlider.getChildCount(); i++) {
            View row = home.llMultipleSlider.getChildAt(i);
            TextView text = (TextView) textIn(row);
            // contentEquals compares characters, so a styled CharSequence from getText still
            // matches the plain title.
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The first text view in a view. */
    private static View textIn(View view) {
        // Searches depth-first: each child of a group is searched completely before the next one,
        // so the first text view in child order is returned.
        if (view instanceof TextView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The carousel's see-all page, a marker in place of a product. */
    private static View seeAll(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // A page counts as see-all when its tag is of any class other than exactly
            // RetailItemCommunication, so every child must carry a tag.
            if (child.getTag().getClass() != RetailItemCommunication.class) {
                return child;
            }
        }
        // Only the pages the pager has created as children are searched, so the see-all page must
        // be current or next to it.
        throw new AssertionError("no see-all page");
    }

    /** A finger's tap on a row of a list. */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, the same space its touch events use; for
        // example, a row at top 0 that is 120 high is tapped at y 60.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down and up share one point and are 50 ms apart, well short of a long press, so the list
        // sees them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
