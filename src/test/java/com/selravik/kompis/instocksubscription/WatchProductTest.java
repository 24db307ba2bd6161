package com.selravik.kompis.instocksubscription;

import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.checks;
import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.clearSingletons;
import static com.selravik.kompis.instocksubscription.InStockSubscriptionTest.subscriptions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ProductPage;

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

/** Watching a product from the app's start: the list's watch button on a product out of stock in the favourite store. */
@RunWith(RobolectricTestRunner.class)
public class WatchProductTest {

    /** The lists screen is Compose. */
    @Rule
    public final ComposeTestRule rule = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        clearSingletons();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
        clearSingletons();
    }

    @Test
    public void theListsWatchButtonOnAnOutOfStockProductStoresItAndSchedulesTheCheck() throws Exception {
        // The market's remote config offers the watch button.
        AppStart.remoteConfig(Map.of("shouldWatchProductShow", true));
        ProductDetailsFragment page = ProductPage.open("New products", "GLIMT", "Table lamp");
        WelcomeActivity activity = (WelcomeActivity) page.requireActivity();
        // The brass one, the lamp's other colour, is out of stock in the favourite store.
        find(page.requireView().findViewById(com.selravik.product.R.id.product_detail_option_info), "white").performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker colours = picker.findViewById(R.id.dialog_number_picker);
        colours.setValue(Arrays.asList(colours.getDisplayedValues()).indexOf("brass"));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView article = page.requireView().findViewById(com.selravik.product.R.id.product_detail_article_number);
        AppStart.waitFor(() -> "100.000.07".contentEquals(article.getText()));
        page.requireView().findViewById(com.selravik.product.R.id.collected_btn).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The added-to-list popup leads to the lists, where the list opens on its items.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        Fragment lists = AppStart.shown(activity, R.id.content);
        AppStart.waitFor(() -> !FindersKt.onAllNodesWithText(rule, "Favourite", true, false, false)
                .fetchSemanticsNodes(true, "").isEmpty());
        ActionsKt.performClick(FindersKt.onNodeWithText(rule, "Favourite", true, false, false));
        View[] watch = new View[1];
        AppStart.waitFor(() -> {
            AppStart.layOut(lists.requireView());
            watch[0] = lists.requireView().findViewById(R.id.stock_watch_product);
            return watch[0] != null && watch[0].isShown();
        });
        watch[0].performClick();

        assertTrue(AppStart.next() instanceof FeatureHintActivity);
        View watching = ((View) watch[0].getParent()).findViewById(R.id.stock_watching);
        AppStart.waitFor(watching::isShown);
        assertEquals(1, checks());
        List<InStockSubscriptionEntity> watched = subscriptions();
        assertEquals(1, watched.size());
        assertEquals("10000007", watched.get(0).getProductNumber());
    }

    private static View find(View view, String text) {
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
