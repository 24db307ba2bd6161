/*
 * Checks that a visual product search is refused when no language or favourite store is set: the
 * callback sees a 400 failure and no matches. The callback fields record whichever of its three
 * methods fires.
 */
package com.selravik.kompis.visualsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The visual search call (its answer is the search job's, in SearchJobsTest): no market, no call. */
@RunWith(RobolectricTestRunner.class)
public class VisualSearchServiceTest {

    private List<RetailItemCommunication> mMatches;
    /**
     * Stays 0 until a failure callback runs; -1 marks a throwable, and any other value is the
     * failing status code.
     */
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

    @Test
    public void withoutALanguageNoRequestIsSent() {
        AppConfigManager.getInstance().clearLanguageAndFavoriteStore();

        // The assertions follow this call with no looper idling, so getProduct must deliver the
        // 400 before it returns. A blank 64×64 bitmap is enough to make the call.
        VisualSearchService.INSTANCE.getProduct(mCallback, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));

        assertEquals(400, mFailure);
        assertTrue(mMatches == null);
    }
}
