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
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Backend;

/**
 * Test support: starts the app as a user does, from the launcher activity the manifest names, with the backend
 * stand-in, and follows the screens the app starts. Call {@link #stop()} after each test.
 */
public final class AppStart {

    private AppStart() {
    }

    /** A returning user in Sweden, in English: the splash routes on to the welcome screen, home tab first. */
    public static WelcomeActivity returningUser() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYetStarted) {
            // The system starts the providers the manifest names; Robolectric leaves that to the test.
            Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        }
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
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

    /**
     * Sets the remote config's values as the server would, on the config the app reads: AppRemoteConfig keeps the
     * first test's Firebase instance for the whole process. Call before {@link #returningUser()}; {@link #stop()}
     * clears them.
     */
    public static void remoteConfig(Map<String, Object> values) {
        RuntimeEnvironment.getApplication();
        try {
            Field config = AppRemoteConfig.class.getDeclaredField("mFirebaseRemoteConfig");
            config.setAccessible(true);
            ((FirebaseRemoteConfig) config.get(AppRemoteConfig.getInstance())).setDefaultsAsync(values);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Ends the background work the started app began, then the backend stand-in. */
    public static void stop() {
        for (int i = 0; i < 100 && !ShoppingListSyncService.getInstance().isSyncCompleted(); i++) {
            idle();
        }
        remoteConfig(Map.of());
        Backend.stop();
        FirebaseApp.clearInstancesForTest();
    }

    /** Starts the activity an intent names, as the system does, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the app to start an activity, and starts it. */
    public static Activity next() {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The system's permission dialog (notifications, asked for at start) is left unanswered.
            if (next != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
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
