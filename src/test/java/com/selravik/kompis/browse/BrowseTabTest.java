/*
 * Drives the browse tab end to end under Robolectric, from AppStart.returningUser() through the
 * real fragments and adapters, with the Backend server supplying catalogue, rooms and products.
 * Tests open screens by clicking the row that shows a given text and use waitFor on adapters that
 * fill asynchronously. They check which fragment shown() finds in the content or
 * right_nav_container. Among the private helpers, row and items read what a list shows, choose
 * drives the filter panel and diningTables opens a product list; they keep no state between calls.
 * tearDown calls AppStart.stop after each test.
 */
package com.selravik.kompis.browse;

import static com.selravik.kompis.AppStart.clickable;
import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.shown;
import static com.selravik.kompis.AppStart.waitFor;
import static com.selravik.kompis.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.FragmentFilterPLPBinding;
import com.selravik.ikano.store.databinding.ProductCardGridBinding;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.filter.FilterPLPFragment;
import com.selravik.kompis.fragments.HomeFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.product.ProductDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/** The browse tab as a returning user reaches it: categories and rooms, a product list with its filters and sort, a product. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTabTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void homeShowsFirstAndACatalogueCategoryOfTheBrowseTabOpensItsSubCategories() {
        WelcomeActivity activity = AppStart.returningUser();
        assertTrue(shown(activity, R.id.content) instanceof HomeFragment);

        Fragment browse = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        assertTrue(browse instanceof BrowsingScreenFragment);
        RecyclerView catalogue = browse.requireView().findViewById(R.id.rvCatalog);
        // The catalogue is bound asynchronously, and clicking before its four categories are there
        // would find no Furniture row.
        waitFor(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 4);
        clickable(row(catalogue, "Furniture")).performClick();

        // A catalogue category opens in the right-hand panel, not in the main content.
        Fragment categories = shown(activity, R.id.right_nav_container);
        assertTrue(categories instanceof BrowseCategoryNewFragment);
        assertEquals("Furniture", ((TextView) categories.requireView().findViewById(R.id.tvHeader)).getText().toString());
        RecyclerView subCategories = categories.requireView().findViewById(R.id.rv_category);
        assertEquals(3, subCategories.getAdapter().getItemCount());
        // row throws AssertionError when no row shows the text, so this call is itself the check
        // that Sofas is listed.
        row(subCategories, "Sofas");
        // No view of the browse screen or its category panel reads as its id.
        assertEquals(List.of(), AppStart.idTexts(activity.getWindow().getDecorView()));
    }

    @Test
    public void aCategoryOfARoomListsItsProductsAColourAndASortNarrowAndOrderThemAndAProductOpensItsDetails() {
        WelcomeActivity activity = AppStart.returningUser();
        ProductCardGridBinding screen = diningTables(activity);
        // the category's tables, most popular first
        waitFor(() -> items(screen.productCard).equals(List.of("10000001", "10000011", "10000002")));

        // Tapping tvFilter puts FilterPLPFragment into right_nav_container.
        screen.tvFilter.performClick();
        FilterPLPFragment filter = (FilterPLPFragment) shown(activity, R.id.right_nav_container);
        FragmentFilterPLPBinding panel = DataBindingUtil.getBinding(filter.requireView());
        // Section 1 of llFilter holds the colours, and choose returns only once the panel has
        // stopped loading its new count.
        choose(filter, panel, 1, "white");
        // Two of the three tables are white.
        assertEquals(Integer.valueOf(2), filter.getViewModel().getTotalProductCount().getValue());
        // Section 0 holds the sort options.
        choose(filter, panel, 0, "Price: high to low");
        panel.clView.performClick();

        // Only the two white tables remain, with 10000011 now first because of the high-to-low
        // price sort, and 10000002 is gone.
        waitFor(() -> items(screen.productCard).equals(List.of("10000011", "10000001")));
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, so the list is laid out before the card is read.
        layOut(screen.productCard);
        screen.productCard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout).performClick();
        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);
    }

    @Test
    public void aProductTappedAsTheRoomViewSwitchesOpensOnceTheListIsRedrawn() {
        WelcomeActivity activity = AppStart.returningUser();
        ProductCardGridBinding screen = diningTables(activity);
        waitFor(() -> !items(screen.productCard).isEmpty());
        layOut(screen.productCard);
        View card = screen.productCard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout);

        // The second tap comes before the list is drawn again.
        screen.roomSwitch.performClick();
        // This tap lands while the list is still switching to the room view, before it is redrawn.
        card.performClick();
        // The switch is allowed to finish before the list is laid out again.
        AppStart.idle();
        layOut(screen.productCard);
        // The same card view, tapped after the redraw, must still open the product details.
        card.performClick();
        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);
    }

    @Test
    public void aProductOfTheBrowseTabShowsWithItsPriceInItsRecentlyViewedRowWhenTheUserComesBack() {
        WelcomeActivity activity = AppStart.returningUser();
        Fragment browse = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        RecyclerView catalogue = browse.requireView().findViewById(R.id.rvCatalog);
        waitFor(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() == 4);
        clickable(row(catalogue, "Furniture")).performClick();
        RecyclerView categories = shown(activity, R.id.right_nav_container).requireView().findViewById(R.id.rv_category);
        clickable(row(categories, "Chairs")).performClick();
        // Chairs puts the product grid into the content, and its binding gives the list.
        ProductCardGridBinding screen = DataBindingUtil.getBinding(shown(activity, R.id.content).requireView());
        waitFor(() -> !items(screen.productCard).isEmpty());
        layOut(screen.productCard);
        screen.productCard.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.row_layout).performClick();
        assertTrue(shown(activity, R.id.content) instanceof ProductDetailsFragment);
        // Back leaves the details, and the browse tab is then opened again to read its recently
        // viewed row.
        activity.onBackPressed();

        Fragment again = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        RecyclerView recent = again.requireView().findViewById(R.id.rvRecentlyViewed);
        // Only the one product that was opened is in the row.
        assertEquals(1, recent.getAdapter().getItemCount());
        View viewed = row(recent, "BIRKA");
        // The family price, and its label.
        assertEquals("345 kr", ((TextView) viewed.findViewById(R.id.product_detail_price_value)).getText().toString());
        // The family price label is visible next to that price.
        assertEquals(View.VISIBLE, viewed.findViewById(R.id.family_price_text).getVisibility());
    }

    @Test
    public void seeAllRoomsOpensTheRoomsPanelWhenTheRoomsFailedToLoad() {
        WelcomeActivity activity = AppStart.returningUser();
        // The network goes away before the browse tab is first opened.
        Backend.stop();
        Fragment browse = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        // The error message appears because the rooms request reached no server.
        waitFor(() -> browse.requireView().findViewById(R.id.tv_error_message).isShown());

        // The rooms' "See all", the first of the screen.
        clickable(withText(browse.requireView(), activity.getString(R.string.see_all))).performClick();
        // Even with no rooms loaded, See all still opens BrowseCategoryNewFragment headed with the
        // room string.
        Fragment rooms = shown(activity, R.id.right_nav_container);
        assertTrue(rooms instanceof BrowseCategoryNewFragment);
        assertEquals(activity.getString(R.string.room), ((TextView) rooms.requireView().findViewById(R.id.tvHeader)).getText().toString());
    }

    /** The browse tab's Dining room, then its Tables: the product list they open. */
    private static ProductCardGridBinding diningTables(WelcomeActivity activity) {
        Fragment browse = AppStart.tab(activity, WelcomeActivity.TAB_BROWSE_PRODUCT);
        RecyclerView rooms = browse.requireView().findViewById(R.id.rvRooms);
        // Only a non-empty adapter is required here, unlike the exact count of four for the
        // catalogue.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        clickable(row(rooms, "Dining")).performClick();
        RecyclerView categories = shown(activity, R.id.right_nav_container).requireView().findViewById(R.id.rv_category);
        clickable(row(categories, "Tables")).performClick();
        Fragment plp = shown(activity, R.id.content);
        // getBinding's type is inferred from the return type, so a fragment with a different
        // layout would fail here with ClassCastException.
        assertTrue(plp instanceof BrowseProductListFragment);
        return DataBindingUtil.getBinding(plp.requireView());
    }

    /** Picks a value of the filter panel's section, as a tap does, and waits for the panel's new count. */
    private static void choose(FilterPLPFragment filter, FragmentFilterPLPBinding panel, int section, String value) {
        // section is the index of a child of llFilter; valuesOf finds the first RecyclerView
        // inside it, and row picks the value's row there.
        clickable(row(valuesOf(panel.llFilter.getChildAt(section)), value)).performClick();
        // The panel's loading animation turning FALSE marks the new count as arrived. A null
        // value, like TRUE, keeps the wait going.
        waitFor(() -> Boolean.FALSE.equals(filter.getViewModel().getShowBouncingBallAnimation().getValue()));
    }

    /**
     * Depth-first search for the first RecyclerView at or under view; returns null when there is
     * none.
     */
    private static RecyclerView valuesOf(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = valuesOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns item numbers in adapter order, or an empty list while the adapter is not yet a
     * ProductAndCategoryAdapter, so waitFor can poll before the list is set up. Every item is cast
     * to RetailItemCommunication.
     */
    private static List<String> items(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        if (list.getAdapter() instanceof ProductAndCategoryAdapter) {
            ProductAndCategoryAdapter adapter = (ProductAndCategoryAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                numbers.add(((RetailItemCommunication) adapter.getItem(i)).getItemNo());
            }
        }
        return numbers;
    }

    /** The row of a list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Each position is scrolled to and laid out in turn so rows beyond the screen get a
        // holder, and pending bindings run so the row's text is current before it is compared.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            ViewDataBinding binding = DataBindingUtil.getBinding(row);
            if (binding != null) {
                binding.executePendingBindings();
            }
            if (shows(row, text)) {
                return row;
            }
        }
        // A missing row fails the test here instead of returning null to the caller.
        throw new AssertionError("No row shows " + text);
    }

    /**
     * True when view or any descendant is a TextView whose text equals text exactly; contentEquals
     * compares against any CharSequence the TextView holds.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
