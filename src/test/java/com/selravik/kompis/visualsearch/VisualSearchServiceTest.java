package com.selravik.kompis.visualsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Backend;

/** The visual search call: a photo goes up, the products of its colour come back; no market, no call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualSearchServiceTest {

    private List<RetailItemCommunication> mMatches;
    private int mFailure;

    private final NetworkCallback<List<RetailItemCommunication>> mCallback = new NetworkCallback<List<RetailItemCommunication>>() {
        @Override
        public void onSuccess(List<RetailItemCommunication> data, int responseCode) {
            mMatches = data;
        }

        @Override
        public void onRequestFailure(int responseCode) {
            mFailure = responseCode;
        }

        @Override
        public void onFailure(Throwable throwable) {
            mFailure = -1;
        }
    };

    @Before
    public void useTheBackendStandIn() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    private static Bitmap photoOf(String colour) {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.parseColor(colour));
        return photo;
    }

    private void waitForAnAnswer() {
        for (int i = 0; i < 200 && mMatches == null && mFailure == 0; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void aPhotoBringsBackTheProductsNearestInColour() {
        Country sweden = new Gson().fromJson("{\"countryName\":\"Sweden\",\"countryCode\":\"se\"}", Country.class);
        AppConfigManager.getInstance().updateSelectedConfig(sweden, null, "Svenska", "sv", "yyyy-MM-dd");

        VisualSearchService.INSTANCE.getProduct(mCallback, photoOf("#8C8C8C"));
        waitForAnAnswer();

        assertEquals(0, mFailure);
        assertEquals(5, mMatches.size());
        assertEquals("10000005", mMatches.get(0).getItemNo());
    }

    @Test
    public void withoutALanguageNoRequestIsSent() {
        AppConfigManager.getInstance().clearLanguageAndFavoriteStore();

        VisualSearchService.INSTANCE.getProduct(mCallback, photoOf("#8C8C8C"));

        assertEquals(400, mFailure);
        assertTrue(mMatches == null);
    }
}
