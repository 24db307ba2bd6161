/*
 * Tests the feature hint that the first watched product opens. The first subscription starts the
 * hint activity, whose title names the product and which offers the "don't show again" box.
 * Ticking the box and pressing the positive button finishes the hint. After the welcome screen's
 * queue of started activities is emptied, a second subscription starts nothing, so the setting has
 * taken effect.
 */
package com.selravik.kompis.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The feature hint that the first watched product opens (the shopping list's watch button): it
 * explains the feature; once "don't show again" is ticked, the next watch opens no hint.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureHintTest {

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void theHintExplainsWatchingAndCanBeTurnedOff() {
        WelcomeActivity welcome = AppStart.returningUser();

        // Watching a product from the welcome screen starts the hint, which AppStart.next takes
        // from the queue.
        InStockNotificationUtil.addInStockSubscription(welcome, item("10000001", "LUNDA"));
        FeatureHintActivity hint = (FeatureHintActivity) AppStart.next();
        TextView title = hint.findViewById(R.id.hero_title);
        assertTrue(title.getText().toString().contains("LUNDA"));
        assertEquals(View.VISIBLE, hint.findViewById(R.id.hero_do_not_show_again).getVisibility());
        hint.findViewById(R.id.hero_do_not_show_again_checkbox).performClick();
        hint.findViewById(R.id.hero_positive_button).performClick();
        assertTrue(hint.isFinishing());

        // Empties the welcome screen's queue of started activities, so the assertion below only
        // sees what the second watch starts.
        while (shadowOf(welcome).getNextStartedActivity() != null) {
            // what the welcome screen started before
        }
        InStockNotificationUtil.addInStockSubscription(welcome, item("10000007", "GLIMT"));
        // Null means the second watch, with the box ticked, opened no hint.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    /**
     * Builds a product from lenient JSON that holds only the number, type, name and type name; the
     * values are pasted in as they are, so they must not contain a quote.
     */
    private static RetailItemCommunication item(String itemNo, String name) {
        return new Gson().fromJson("{ItemNo: '" + itemNo + "', ItemType: 'ART', ProductName: '" + name
                + "', ProductTypeName: 'Table'}", RetailItemCommunication.class);
    }
}
