package com.selravik.kompis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.test.core.app.ApplicationProvider;

/**
 * The app's web pages: a link of the form ikano://url=... opens the internal web page, and the
 * web page screen shows the page it is given under the given title.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {

    private static final String PAGE = "https://shop.example/help";

    @Before
    public void setUp() {
        FirebaseAnalyticsController.initialize(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void aWebLinkOpensTheInternalWebPage() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        AppUtils.redirectLinkFromOther(home, "ikano://url=" + PAGE, null, "Help", false);

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(InternalWeBViewActivity.class.getName(), open.getComponent().getClassName());
        InternalWeBViewActivity page = Robolectric.buildActivity(InternalWeBViewActivity.class, open).setup().get();
        WebView webView = page.findViewById(com.selravik.vision.R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theWebPageScreenShowsItsPageUnderItsTitle() {
        Intent intent = ApiHelper.WebViewActivityApi.getWebViewActivityIntent(
                ApplicationProvider.getApplicationContext(), PAGE, "Terms");

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebView webView = page.findViewById(com.selravik.vision.R.id.webview);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Terms", page.getSupportActionBar().getTitle());
    }
}
