package com.selravik.kompis.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.AppRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The web checkout as the cart opens it: the configured checkout page loads with the family
 * number handed over as a cookie, and leaving it early asks first. Started by the cart's intent:
 * the cart page's checkout button stays hidden from the start, as its list reloads empty (README).
 */
@RunWith(RobolectricTestRunner.class)
public class KnowItCheckoutActivityTest {

    @Test
    public void theCheckoutPageLoadsWithTheFamilyNumber() {
        Context context = ApplicationProvider.getApplicationContext();
        KnowItCheckoutActivity checkout = Robolectric.buildActivity(KnowItCheckoutActivity.class,
                ApiHelper.CheckoutActivityApi.getCheckoutAcivityIntent(context, "6275980000000001")).setup().get();

        WebView webView = checkout.findViewById(com.selravik.vision.R.id.webview);
        assertEquals(AppRemoteConfig.getInstance().getANDROID_CHECKOUT_URL(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(".store.example").contains("6275980000000001"));
        assertTrue(KnowItCheckoutActivity.Companion.isCheckoutInProgress());

        checkout.onBackPressed();
        assertTrue(!checkout.isFinishing());
    }

    @Test
    public void theCheckoutPageKeepsItsScriptsWhenTheScreenTurns() {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<KnowItCheckoutActivity> checkout = Robolectric.buildActivity(KnowItCheckoutActivity.class,
                ApiHelper.CheckoutActivityApi.getCheckoutAcivityIntent(context, "6275980000000001")).setup();

        checkout.recreate();

        WebView webView = checkout.get().findViewById(com.selravik.vision.R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }
}
