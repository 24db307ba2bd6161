/*
 * Checks the home carousel's campaigns and CampaignService's per-store answers against the Backend
 * server. The first test starts the app as a returning Canadian user and compares what the screens
 * show with headlines fetched straight from the server by servedHeadlines. The second sets up the
 * app's singletons by hand in pickStore and fetches campaigns per store number. The third checks
 * CampaignPagerAdapter's page count with no server at all. This class's own waitFor idles the main
 * looper between polls so callbacks posted there can run.
 */
package com.selravik.kompis.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.selravik.kompis.AppStart.layOut;
import static com.selravik.kompis.AppStart.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.campaign.model.CampaignResponse;
import com.selravik.kompis.base.campaign.service.CampaignService;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The favourite store's campaigns on the home carousel, in a market without store offers: from the
 * app's start, and against the backend stand-in once the user has picked a country and a favourite
 * store and the kill switch has been read as the app reads it at start.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest {

    private Application mApp;

    /** What the application does at start, then the user's country, language and store. */
    private void pickStore() throws Exception {
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        // Every later service call goes to the Backend server, whose base URL start() returns.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Gson gson = new Gson();
        AppConfigManager config = AppConfigManager.getInstance();
        // Gson reads these single-quoted, unquoted-name literals because its fromJson parses
        // leniently.
        config.updateSelectedCountry(gson.fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        config.saveFavStore(gson.fromJson("{StoreNo: '012', StoreName: 'Kungshamn'}", StoreRef.class));
        KillSwitchManager.init(mApp);
        List<Object> killSwitch = new ArrayList<>();
        // The callback collects what the kill switch reports, and pickStore returns only once
        // something has arrived.
        KillSwitchManager.getInstance().registerCallback(killSwitch::addAll);
        waitFor(() -> !killSwitch.isEmpty());
    }

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void theFavouriteStoresCampaignsOfTodayOpenFromTheCarouselAndItsList() throws Exception {
        WelcomeActivity activity = AppStart.returningUser("ca", "Canada", "English", "en");
        // Headlines for market ca/en and the favourite store saved by returningUser, in the
        // server's order.
        List<String> served = servedHeadlines("ca/en", AppConfigManager.getInstance().getFavStore().getStoreNo());
        Fragment home = shown(activity, R.id.content);
        // The carousel is a CampaignFragment among home's child fragments.
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.carousel_content) instanceof CampaignFragment);
        ViewPager carousel = home.requireView().findViewById(R.id.view_pager);
        // Five campaigns and the see-all page.
        AppStart.waitFor(() -> carousel.getAdapter().getCount() == 6);
        // Laying out makes the pager's pages child views that can be clicked.
        layOut(home.requireView());

        // Child 0 is taken as the first campaign's page, so its header must match the first served
        // headline.
        carousel.getChildAt(0).performClick();
        Fragment campaign = shown(activity, R.id.content);
        assertTrue(campaign instanceof CampaignViewFragment);
        assertEquals(served.get(0), ((TextView) campaign.requireView().findViewById(R.id.campaign_header)).getText().toString());

        activity.onBackPressed();
        // The pager is looked up again from the fragment now shown rather than reusing carousel.
        ViewPager again = shown(activity, R.id.content).requireView().findViewById(R.id.view_pager);
        // Page 5, the last of six, is the see-all page; jumping there without animation lets the
        // next layout create it at once.
        again.setCurrentItem(5, false);
        layOut(again);
        // Campaign pages are tagged with a Campaign, so the child with another tag type is the
        // see-all page.
        for (int i = 0; i < again.getChildCount(); i++) {
            if (again.getChildAt(i).getTag().getClass() != Campaign.class) {
                again.getChildAt(i).performClick();
            }
        }
        Fragment list = shown(activity, R.id.content);
        assertTrue(list instanceof CampaignListFragment);
        ListView campaigns = list.requireView().findViewById(R.id.campaign_all_list);
        layOut(campaigns);
        // The list holds every served campaign, not only the five on the carousel.
        assertEquals(served.size(), campaigns.getAdapter().getCount());
        // The last row's header must match the last served headline, so the list keeps the
        // server's order.
        campaigns.performItemClick(campaigns.getChildAt(served.size() - 1), served.size() - 1, 0);

        campaign = shown(activity, R.id.content);
        assertEquals(served.get(served.size() - 1),
                ((TextView) campaign.requireView().findViewById(R.id.campaign_header)).getText().toString());
    }

    @Test
    public void theAnswerIsKeptForItsStoreCountryAndLanguageOnly() throws Exception {
        pickStore();
        // The favourite store's: the store change has the app's campaign manager fetch them too.
        assertNotNull(fetch("012"));
        Backend.stop();

        // Kept: with the stand-in gone, a new request would answer nothing.
        assertNotNull(fetch("012"));

        // Store 016 has no kept answer, so this request goes to the stopped server and must end
        // with a null result and an error.
        AtomicReference<Exception> error = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        CampaignService.getInstance().getAllCampaignsAsync(new ServiceCallback<CampaignResponse>() {
            @Override
            public void done(CampaignResponse result, Exception e) {
                assertNull(result);
                error.set(e);
                done.set(true);
            }
        }, "016");
        // The callback sets done, and waitFor idles the main looper so a callback posted there can
        // run.
        waitFor(done::get);
        assertNotNull(error.get());
    }

    @Test
    public void aLongListEndsInSeeAllAndNoCampaignsShowOnePlaceholder() {
        mApp = ApplicationProvider.getApplicationContext();
        // Only page counts, widths and the scrolling flag are read, so null is passed as the
        // second argument.
        CampaignPagerAdapter adapter = new CampaignPagerAdapter(mApp, null);
        List<Campaign> campaigns = new ArrayList<>();
        // Seven campaigns, more than the carousel shows.
        for (int i = 0; i < 7; i++) {
            campaigns.add(new Campaign());
        }

        adapter.setCampaignList(campaigns);
        // Five campaigns and the see-all page.
        assertEquals(6, adapter.getCount());
        // With six pages the carousel scrolls.
        assertTrue(adapter.shouldScrollingEnabled());

        adapter.setCampaignList(new ArrayList<>());
        // An empty list still gives one page, a placeholder at full width (1f, compared exactly),
        // with scrolling off.
        assertEquals(1, adapter.getCount());
        assertEquals(1f, adapter.getPageWidth(0), 0f);
        assertFalse(adapter.shouldScrollingEnabled());
    }

    /**
     * Blocks until CampaignService answers for storeNo and returns the result, or null; the error
     * is dropped, so callers test for null.
     */
    private CampaignResponse fetch(String storeNo) {
        AtomicReference<CampaignResponse> answer = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        CampaignService.getInstance().getAllCampaignsAsync(new ServiceCallback<CampaignResponse>() {
            @Override
            public void done(CampaignResponse result, Exception e) {
                answer.set(result);
                done.set(true);
            }
        }, storeNo);
        waitFor(done::get);
        return answer.get();
    }

    /** What the stand-in serves the store today, read straight from it. */
    private List<String> servedHeadlines(String market, String storeNo) throws Exception {
        List<String> headlines = new ArrayList<>();
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(BackendRepository.getInstance().getServicesBaseUrl() + "stores/v1/" + market + "/campaigns/" + storeNo).build()).execute()) {
            // 204 No Content means the store has no campaigns, so an empty list is returned
            // without reading the body.
            if (response.code() == 204) {
                return headlines;
            }
            // Reads CampaignList.Campaign[].MainHeadline in array order; the response is closed by
            // the try block.
            for (JsonElement e : JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("CampaignList").getAsJsonArray("Campaign")) {
                headlines.add(e.getAsJsonObject().get("MainHeadline").getAsString());
            }
        }
        return headlines;
    }

    /**
     * Polls for ten seconds of real time, idling the main looper each round so posted callbacks
     * can make the condition true; the 10 ms sleep gives background threads time, and timing out
     * fails with AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
