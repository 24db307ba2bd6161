/*
 * Checks two web page activities under Robolectric: InternalWeBViewActivity reached by tapping a
 * slide on the home screen, and WebViewActivity built from the intent ApiHelper makes. Web views
 * are read through Robolectric's shadow, which records the last URL handed to the view rather than
 * loading it. The two recreate tests rebuild the activity as a configuration change does and check
 * that JavaScript is still on in the new view. setUp prepares analytics before any activity is
 * built, and tearDown calls AppStart.stop after each test.
 */
package com.selravik.kompis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import androidx.test.core.app.ApplicationProvider;

/**
 * The app's web pages: a link of the form ikano://url=... on the home screen opens the internal
 * web page, and the web page screen shows the page it is given under the given title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    /**
     * Given straight to both web screens; the home-screen test instead expects the URL its slide
     * carries.
     */
    private static final String PAGE = "https://shop.example/help";

    @Before
    public void setUp() {
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void aWebLinkOnTheHomeScreenOpensTheInternalWebPage() {
        WelcomeActivity welcome = AppStart.returningUser();
        View home = AppStart.shown(welcome, R.id.content).requireView();
        // Slide position 2 is the one tapped below, so the slider must hold all three slides
        // first.
        AppStart.waitFor(() -> imageSlider(home) != null && imageSlider(home).getAdapter().getItemCount() == 3);
        RecyclerView slider = imageSlider(home);
        // A RecyclerView only makes view holders for laid-out rows, so without this
        // findViewHolderForAdapterPosition could return null.
        AppStart.layOut(slider);

        // Taps the third slide; the URL asserted below is the one its link carries.
        AppStart.clickable(slider.findViewHolderForAdapterPosition(2).itemView).performClick();

        InternalWeBViewActivity page = (InternalWeBViewActivity) AppStart.next();
        WebView webView = page.findViewById(com.selravik.vision.R.id.webview);
        // The shadow's last loaded URL shows which address the link handed to the web view.
        assertEquals("https://shop.example/se/kitchen", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theInternalWebPageKeepsItsScriptsWhenTheScreenTurns() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InternalWeBViewActivity.class)
                .putExtra(InternalWeBViewActivity.OPEN_URL, PAGE);
        ActivityController<InternalWeBViewActivity> page = Robolectric.buildActivity(InternalWeBViewActivity.class, intent).setup();

        // recreate destroys the activity and builds a new one from its saved state, as a screen
        // turn does; page.get() then returns the new instance.
        page.recreate();

        WebView webView = page.get().findViewById(com.selravik.vision.R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    /** The first picture slider that shows pictures. */
    private static RecyclerView imageSlider(View view) {
        // Depth-first search: a RecyclerView counts only if its adapter is an ImageSliderAdapter
        // with at least one item, so an empty slider is passed over and its children searched.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ImageSliderAdapter
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = imageSlider(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under the view matches, which keeps the waitFor condition false.
        return null;
    }

    @Test
    public void theWebPageScreenShowsItsPageUnderItsTitle() {
        Intent intent = ApiHelper.WebViewActivityApi.getWebViewActivityIntent(
                ApplicationProvider.getApplicationContext(), PAGE, "Terms");

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = page.findViewById(com.selravik.vision.R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // The title given to the intent helper shows as the action bar title.
        assertEquals("Terms", page.getSupportActionBar().getTitle());
    }

    @Test
    public void theWebPageScreenKeepsItsScriptsWhenTheScreenTurns() {
        Intent intent = ApiHelper.WebViewActivityApi.getWebViewActivityIntent(
                ApplicationProvider.getApplicationContext(), PAGE, "Terms");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, intent).setup();

        page.recreate();

        WebView webView = page.get().findViewById(com.selravik.vision.R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
