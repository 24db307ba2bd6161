/*
 * Calls RecommendedProductController.showRecommendedProducts directly, on a bare Activity, for an
 * item that has nothing to recommend, after setUp has initialised the app's singletons by hand. A
 * dynamic proxy of WelcomeScreenActions records in mShown every list the controller asks to
 * display. The test asserts that no list was recorded and that a dialog was shown instead. The
 * only sign that the controller has finished is the ProgressBar handed to it: waitUntilHidden
 * steps the main looper until that bar is GONE. Backend.start supplies the services' base URL, and
 * the class-level teardown stops it once after all tests.
 */
package com.selravik.product.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.SecureUtil;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;

/** Recommendations after adding to the cart: without products that go with the item, the cart dialog shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendedProductControllerTest {

    /**
     * A plain Activity built and set up by Robolectric; the controller takes it as its context and
     * the dialog's host.
     */
    private Activity mActivity;
    /**
     * Each entry is the list argument of one recommendedProductDisplayAction call, in call order.
     */
    private final List<List<RetailItemCommunication>> mShown = new ArrayList<>();
    /**
     * Built in setUp as a proxy; the controller reports through it instead of through a real
     * welcome screen.
     */
    private WelcomeScreenActions mActions;

    @Before
    public void setUp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(app);
        SecureUtil.init(app);
        AppConfigManager.init(app);
        // 1 << 20 is 1 048 576, passed together with the app's cache directory.
        RetrofitHelper.init(app, app.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // Gson parses leniently here, so the unquoted keys and single-quoted values are accepted;
        // the second argument is passed as null.
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        // The user and cart services are initialised only after the country and language are set.
        UserService.init(app);
        ShoppingCartManager.init(app);
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler returns null for every method, so the controller can only call
        // WelcomeScreenActions methods whose return type is void or an object; a primitive return
        // type would fail on unboxing.
        mActions = (WelcomeScreenActions) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WelcomeScreenActions.class}, (proxy, method, args) -> {
                    if (method.getName().equals("recommendedProductDisplayAction")) {
                        // The first argument is taken unchecked as the list of items to display.
                        mShown.add((List<RetailItemCommunication>) args[0]);
                    }
                    return null;
                });
    }

    /** The app's Kotlin services keep the first base URL they see: one stand-in serves the whole class. */
    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void withoutRecommendationsTheCartDialogShows() {
        ProgressBar progress = new ProgressBar(mActivity);
        // The progress bar is the controller's only observable sign of completion here, and the
        // test waits on it next.
        RecommendedProductController.INSTANCE.showRecommendedProducts("99999999", "NONE", progress, mActivity, true, mActions);
        waitUntilHidden(progress);

        // Zero recorded lists means the controller never asked to display recommendations.
        assertEquals(0, mShown.size());
        // The latest dialog Robolectric saw being shown must exist, which is the cart dialog path.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    private static void waitUntilHidden(ProgressBar progress) {
        // The deadline is ten seconds of wall-clock time, not of the looper's clock, so a slow
        // reply fails with "No answer" instead of hanging.
        long deadline = System.currentTimeMillis() + 10_000;
        while (progress.getVisibility() != View.GONE) {
            // Each step advances the paused main looper by 20 ms and runs whatever became due,
            // which lets responses posted back to the main thread run; a 10 s limit allows about
            // 500 steps if each one is fast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No answer");
            }
        }
        // A last idle runs tasks posted at the moment the bar was hidden, so they have run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
