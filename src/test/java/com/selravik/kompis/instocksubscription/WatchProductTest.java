/*
 * Robolectric and Compose test that starts on a product page and adds two colours of a lamp to a
 * list. It then opens that list and taps the watch button on the row that is out of stock. The
 * colour, rows and find helpers walk the classic view tree, while the list picker and the lists
 * screen are found through Compose semantics. It shares the singleton reset and the database and
 * scheduler helpers with InStockSubscriptionTest, and it ends by checking one scheduled stock
 * check and one stored subscription.
 */
package com.selravik.kompis.instocksubscription;

import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.checks;
import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.clearSingletons;
import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.subscriptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.SemanticsMatcher;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ProductPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Watching a product from the app's start: the list offers its watch button only on a product out of stock in the favourite store. */
@RunWith(RobolectricTestRunner.class)
public class WatchProductTest {

    /** The lists screen is Compose. */
    @Rule
    public final ComposeTestRule rule = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        // Runs before the first database access, so the test writes to a new database.
        clearSingletons();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
        // AppStart stops first, then the singletons are cleared so the test's database is closed.
        clearSingletons();
    }

    @Test
    public void theListsWatchButtonOnAnOutOfStockProductStoresItAndSchedulesTheCheck() throws Exception {
        // The market's remote config offers the watch button.
        AppStart.remoteConfig(Map.of("shouldWatchProductShow", true));
        // The page opens inside the welcome activity, which the later steps come back to.
        ProductDetailsFragment page = ProductPage.open("New products", "GLIMT", "Table lamp");
        WelcomeActivity activity = (WelcomeActivity) page.requireActivity();
        // The brass one, the lamp's other colour, is out of stock in the favourite store; its popup is closed.
        colour(page, "white", "brass", "100.000.07");
        // First add: no picker appears, only a popup, which the test then dismisses.
        page.requireView().findViewById(com.selravik.product.R.id.collected_btn).performClick();
        // The popup shows asynchronously, so the test waits for a showing dialog.
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        // The white one, in stock there, goes on the list too.
        colour(page, "brass", "white", "100.000.06");
        page.requireView().findViewById(com.selravik.product.R.id.collected_btn).performClick();
        // With a list already, the picker asks which list it goes to.
        Activity chooser = AppStart.next();
        // The finder arguments mean substring match, case-sensitive, on the merged tree.
        // fetchSemanticsNodes requires at least one root.
        AppStart.waitFor(() -> !FindersKt.onAllNodesWithText(rule, "Favourite", true, false, false)
                .fetchSemanticsNodes(true, "").isEmpty());
        ActionsKt.performClick(FindersKt.onNodeWithText(rule, "Favourite", true, false, false));
        // Up to 10 seconds, idling the app each round, until the picker finishes after the choice.
        rule.waitUntil(10_000, () -> {
            AppStart.idle();
            return chooser.isFinishing();
        });
        // Brings the welcome activity back in front of the finished picker so its popup can show.
        AppStart.backTo(activity, chooser);
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The added-to-list popup leads to the lists, where the list opens on its items.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        // The popup's button replaces the content fragment with the lists screen.
        Fragment lists = AppStart.shown(activity, R.id.content);
        // The list's card, not the closed picker's.
        SemanticsMatcher list = FiltersKt.hasText("Favourite", true, false).and(FiltersKt.hasText("Items", true, false));
        AppStart.waitFor(() -> !rule.onAllNodes(list, false).fetchSemanticsNodes(true, "").isEmpty());
        ActionsKt.performClick(rule.onNode(list, false));
        List<View> rows = new ArrayList<>();
        // Each round re-reads the fragment now in R.id.content, lays it out and collects its rows
        // afresh. It waits for both colours' rows and at least one shown watch button; isShown
        // stays false until the view and all its ancestors are visible.
        AppStart.waitFor(() -> {
            View shown = AppStart.shown(activity, R.id.content).requireView();
            AppStart.layOut(shown);
            rows.clear();
            rows(shown, rows);
            return rows.size() == 2 && rows.stream().anyMatch(row -> row.findViewById(R.id.stock_watch_product).isShown());
        });
        // One-element array so the loop's lambda-free body can keep the out-of-stock row's button.
        View[] watch = new View[1];
        for (View row : rows) {
            // Each row's watch button must be shown exactly when its stock text reads Out of
            // stock. With one row of each kind, watch[0] ends as the out-of-stock row's button.
            boolean outOfStock = "Out of stock".contentEquals(((TextView) row.findViewById(R.id.in_stock)).getText());
            assertEquals(outOfStock, row.findViewById(R.id.stock_watch_product).isShown());
            watch[0] = outOfStock ? row.findViewById(R.id.stock_watch_product) : watch[0];
        }
        watch[0].performClick();

        // The first watch opens a feature hint activity.
        assertTrue(AppStart.next() instanceof FeatureHintActivity);
        // The watching indicator is a sibling of the watch button and shows once the watch is
        // stored.
        View watching = ((View) watch[0].getParent()).findViewById(R.id.stock_watching);
        AppStart.waitFor(watching::isShown);
        // Exactly one InStockService job is pending. The stored product number 10000007 is the
        // brass article shown as 100.000.07, without its dots.
        assertEquals(1, checks());
        List<InStockSubscriptionEntity> watched = subscriptions();
        assertEquals(1, watched.size());
        assertEquals("10000007", watched.get(0).getProductNumber());
    }

    /** Picks another colour of the product on its page. */
    private static void colour(ProductDetailsFragment page, String shown, String wanted, String articleNumber) {
        // Taps the text showing the current colour inside the option info, which opens the picker
        // dialog.
        find(page.requireView().findViewById(com.selravik.product.R.id.product_detail_option_info), shown).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker colours = picker.findViewById(R.id.dialog_number_picker);
        // The wanted name's index is used as the picker value, which lines up when the picker's
        // values start at 0.
        colours.setValue(Arrays.asList(colours.getDisplayedValues()).indexOf(wanted));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView article = page.requireView().findViewById(com.selravik.product.R.id.product_detail_article_number);
        // Waits until the page shows the chosen article's number, the sign that the colour switch
        // finished.
        AppStart.waitFor(() -> articleNumber.contentEquals(article.getText()));
    }

    private static void rows(View view, List<View> rows) {
        // Depth-first. A view with id sl_item_layout is taken as a row and its children are not
        // searched further.
        if (view.getId() == R.id.sl_item_layout) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    private static View find(View view, String text) {
        // Depth-first. Returns the first TextView whose text equals the given text, or null if
        // none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
