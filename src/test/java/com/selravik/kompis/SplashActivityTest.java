/*
 * Drives the app's real start-up under Robolectric against the local server that Backend.start()
 * opens, and checks where the splash screen sends a returning user, a first-time user and a user
 * with no network. setUp starts the androidx startup provider and points BackendRepository at the
 * server before any test launches. tearDown waits for the background shopping-list sync, then
 * stops the server and clears Firebase, in that order. The routing tests go launch, routeOn,
 * startActivity: Robolectric does not start the next activity itself, so routeOn polls for the
 * started intent and startActivity builds it by hand. idle pairs a real sleep with virtual
 * main-looper time so background threads and posted work both move on.
 */
package com.selravik.kompis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.Backend;

/**
 * Starts the app as its manifest says, with the backend stand-in, and lets the splash route on.
 * Each test prints the activity and fragments that show and saves the screen to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashActivityTest {

    /**
     * JUnit makes a new instance for each test, so this is the application Robolectric made for
     * that test.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The system starts the providers the manifest names; Robolectric leaves that to the test.
        // androidx.startup's starts WorkManager, which WelcomeActivity enqueues its fences work on.
        Robolectric.setupContentProvider(InitializationProvider.class, mContext.getPackageName() + ".androidx-startup");
        // Sends later backend requests made through BackendRepository to the local server; it is
        // set before any activity starts.
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
    }

    @After
    public void tearDown() throws Exception {
        // The started app syncs its shopping list in the background: that ends before the server.
        for (int i = 0; i < 100 && !ShoppingListSyncService.getInstance().isSyncCompleted(); i++) {
            idle();
        }
        Backend.stop();
        // Firebase keeps its app instances in static state that lives across tests in one class
        // loader; clearing them lets the next test's application set Firebase up again.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void returningUserReachesWelcomeWithItsTabs() throws Exception {
        AppConfigManager config = AppConfigManager.getInstance();
        // A saved market and language plus the first-time flag turned off make the splash route to
        // WelcomeActivity, which the test then checks.
        config.updateSelectedConfig(new Gson().fromJson("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}", Country.class),
                null, "English", "en", "dd/MM/yyyy");
        config.updateFirstTimeExp(false);

        Activity next = launchAndRouteOn("welcome");

        assertEquals(WelcomeActivity.class, next.getClass());
        TabLayout tabs = next.findViewById(com.selravik.vision.R.id.bottom_navigation);
        // A lower bound only: five or more tabs also pass.
        assertTrue(tabs.getTabCount() >= 4);
        assertNotNull(config.getFavStore());
    }

    @Test
    public void firstTimeUserReachesFirstRun() throws Exception {
        // Unlike the returning-user test, no market is saved and the first-time flag is left as it
        // is; the expected route is the first-run screen.
        Activity next = launchAndRouteOn("first-run");

        assertEquals(FirstUserExperienceActivity.class, next.getClass());
    }

    @Test
    public void offlineShowsNoNetworkDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the splash shows its dialog
        // instead of routing on; this test therefore polls for the dialog's tag rather than
        // calling routeOn.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        FragmentActivity splash = (FragmentActivity) launch();
        // Up to 100 rounds of idle; the tag must match the one the splash gives the dialog
        // fragment.
        for (int i = 0; i < 100 && splash.getSupportFragmentManager().findFragmentByTag("NO_NETWORK_POP_UP") == null; i++) {
            idle();
        }

        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("NO_NETWORK_POP_UP"));
        show(splash, "offline");
    }

    /** Starts the launcher activity, lets it route on and shows the activity it starts. */
    private Activity launchAndRouteOn(String name) throws Exception {
        launch();
        // The splash returned by launch is not needed; what matters is the intent it starts, which
        // routeOn reads.
        return show(startActivity(routeOn()), name);
    }

    /** Starts the launcher activity the manifest names. */
    private Activity launch() throws Exception {
        // The launcher intent is resolved from the manifest's main launcher entry, so the test
        // follows the manifest instead of naming the splash class.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        return startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws Exception {
        // Robolectric builds activities from a class, so it is loaded from the intent's component
        // name; an intent without a component throws here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and post-resume; visible attaches the
        // window so the decor view gets a size for the screenshot.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** Runs the main thread, giving the network and file threads time, until an activity is started. */
    private Intent routeOn() throws InterruptedException {
        // 200 rounds give about 5 s of real time and 20 s of looper time before the test fails.
        for (int i = 0; i < 200; i++) {
            // getNextStartedActivity removes the intent it returns, so each started intent is seen
            // once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        throw new AssertionError("The splash did not route on");
    }

    private static void idle() throws InterruptedException {
        // The real sleep lets network and file threads work; idleFor then runs main-thread tasks
        // due within the next 100 ms of virtual time, including those the threads posted.
        Thread.sleep(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Prints the activity and its fragments, and saves what the screen shows. */
    private static Activity show(Activity activity, String name) throws Exception {
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            // Each top fragment is listed with its direct children as Parent/Child; deeper levels
            // are not walked.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragments.append(' ').append(fragment.getClass().getSimpleName());
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    fragments.append('/').append(child.getClass().getSimpleName());
                }
            }
        }
        System.out.println("[start] activity: " + activity.getClass().getSimpleName() + ", fragments:" + fragments);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws if the width or height is zero, so the window must have been laid
        // out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; the target directory must exist or FileOutputStream
        // throws.
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen saved to " + png.getPath());
        return activity;
    }
}
