package com.selravik.kompis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.Backend;

/**
 * Test support: starts the app as a user does, from the launcher activity the manifest names, with the backend
 * stand-in, and follows the screens the app starts. Call {@link #stop()} after each test.
 */
public final class AppStart {

    private static final Map<Activity, ActivityController<? extends Activity>> STARTED = new HashMap<>();

    private AppStart() {
    }

    /** A returning user in Sweden, in English: the splash routes on to the welcome screen, home tab first. */
    public static WelcomeActivity returningUser() {
        Context context = begin();
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedConfig(new Gson().fromJson("{\"countryCode\":\"se\",\"countryName\":\"Sweden\"}", Country.class),
                null, "English", "en", "dd/MM/yyyy");
        try {
            config.updateFirstTimeExp(false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return (WelcomeActivity) next();
    }

    /** A user who opens the app for the first time: the splash routes on to the first run. */
    public static FirstUserExperienceActivity firstTimeUser() {
        Context context = begin();
        try {
            // As after a fresh install, whatever an earlier test of the class left.
            AppConfigManager.getInstance().updateFirstTimeExp(true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return (FirstUserExperienceActivity) next();
    }

    /** Starts what the system starts before the launcher activity, and the backend stand-in. */
    private static Context begin() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYetStarted) {
            // The system starts the providers the manifest names; Robolectric leaves that to the test.
            Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        }
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        return context;
    }

    /** Ends the started activities, the background work the app began, then the backend stand-in. */
    public static void stop() {
        // Their fragments leave the app's managers, which would otherwise call them in the next test.
        for (ActivityController<? extends Activity> controller : STARTED.values()) {
            controller.pause().stop().destroy();
        }
        idle();
        for (int i = 0; i < 100 && !ShoppingListSyncService.getInstance().isSyncCompleted(); i++) {
            idle();
        }
        Backend.stop();
        FirebaseApp.clearInstancesForTest();
        STARTED.clear();
    }

    /** Starts the activity an intent names, as the system does, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            STARTED.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Returns from a finished activity to the one that started it, as the system does: its result, then a resume. */
    public static void backTo(Activity caller, Activity finished) {
        ActivityController<? extends Activity> controller = STARTED.get(caller);
        controller.pause().stop();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.restart().resume();
        idle();
    }

    /** Answers the app's last permission request as a user who allows it. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The system's permission screen, which the request started.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        idle();
    }

    /** Waits for the app to start an activity, and starts it. */
    public static Activity next() {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return start(next);
            }
            idle();
        }
        throw new AssertionError("No activity was started");
    }

    /** Selects the bottom tab with this tag and returns the fragment the content then shows. */
    public static Fragment tab(WelcomeActivity activity, String tag) {
        TabLayout tabs = activity.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tag.equals(tabs.getTabAt(i).getTag())) {
                tabs.getTabAt(i).select();
            }
        }
        return shown(activity, R.id.content);
    }

    /** The fragment a container of the welcome screen shows once the main thread is idle. */
    public static Fragment shown(WelcomeActivity activity, int container) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Runs the main thread, giving the network and file threads time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lays a view out at a phone's width, so that lists bind their rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The view itself or the first view in it that a tap acts on. */
    public static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
