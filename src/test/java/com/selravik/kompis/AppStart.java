package com.selravik.kompis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.fte.FirstUserExperienceActivity;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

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
        return returningUser("se", "Sweden", "English", "en");
    }

    /** A returning user in another market, in one of its languages (data.json "config"). */
    public static WelcomeActivity returningUser(String countryCode, String countryName, String language, String languageCode) {
        launch(countryCode, countryName, language, languageCode);
        return (WelcomeActivity) next();
    }

    /** The same user starting the app: the launcher activity, before it routes on. */
    public static Activity launch() {
        return launch("se", "Sweden", "English", "en");
    }

    private static Activity launch(String countryCode, String countryName, String language, String languageCode) {
        Context context = begin();
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedConfig(new Gson().fromJson("{\"countryCode\":\"" + countryCode + "\",\"countryName\":\"" + countryName + "\"}", Country.class),
                null, language, languageCode, "dd/MM/yyyy");
        try {
            config.updateFirstTimeExp(false);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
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
        // The system names the app's process after its package; WorkManager runs work in that process only.
        context.getApplicationInfo().processName = context.getPackageName();
        try {
            WorkManager.getInstance(context);
        } catch (IllegalStateException notYetStarted) {
            // The system starts the providers the manifest names; Robolectric leaves that to the test.
            Robolectric.setupContentProvider(InitializationProvider.class, context.getPackageName() + ".androidx-startup");
        }
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // The list keeps the application of the process's first test, where a device has one per process: the
        // picker a sign-in's list sync starts is started from this test's.
        try {
            Field list = ShoppingListRepository.class.getDeclaredField("mShoppingCart");
            list.setAccessible(true);
            Object shoppingList = list.get(ShoppingListRepository.getInstance());
            Field application = shoppingList.getClass().getDeclaredField("mContext");
            application.setAccessible(true);
            application.set(shoppingList, context);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // On a device Retrofit answers on the main thread; under Robolectric on OkHttp's. The app's client runs
        // its calls on the main thread instead, so that the app's callbacks touch their views there.
        RetrofitHelper.setClient(RetrofitHelper.getClient().newBuilder().dispatcher(new Dispatcher(new OnMainThread())).build());
        return context;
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
        remoteConfig(Map.of());
        Backend.stop();
        RetrofitHelper.setClient(null);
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

    /** Brings a started activity back to the front, as the system does when the one started over it closes. */
    public static void back(Activity activity) {
        STARTED.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Turns the device, as a user does: the system builds the activity anew from its saved state, and returns it. */
    public static Activity turn(Activity activity) {
        ActivityController<? extends Activity> controller = STARTED.remove(activity);
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        STARTED.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Returns from a finished activity to the one that started it, as the system does: its result, then a resume. */
    public static void backTo(Activity caller, Activity finished) {
        ActivityController<? extends Activity> controller = STARTED.get(caller);
        controller.pause().stop();
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.restart().resume();
        idle();
    }

    /**
     * Signs the stand-in's seed account in on the account screen's login form, which the welcome screen started, and
     * returns the bag picker that the sign-in's list sync starts.
     */
    public static Activity signIn(Activity welcome, FragmentActivity account) {
        idle();
        View login = account.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        ((TextInputLayout) login.findViewById(R.id.til_email)).getEditText().setText("anna@example.com");
        ((TextInputLayout) login.findViewById(R.id.til_password)).getEditText().setText("lingon2026");
        login.findViewById(R.id.email_sign_in_button).performClick();
        waitFor(account::isFinishing);
        backTo(welcome, account);
        return next();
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
        for (int i = 0; i < 400; i++) {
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
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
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

    /** The first shown text view, in the screen's order, with this text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The texts that a shown view holds and that are only its id's name made readable ("search_empt_desc" as
     * "Search empt desc", "tvSearchby" as "Searchby"), not one of the app's strings: placeholders that no user is
     * meant to read.
     */
    public static List<String> idTexts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getId() != View.NO_ID) {
            String text = ((TextView) view).getText().toString();
            String[] words = view.getResources().getResourceEntryName(view.getId())
                    .replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT).split("_");
            String name = String.join(" ", words);
            if (!text.isEmpty() && (text.equalsIgnoreCase(name) || text.equalsIgnoreCase(name.substring(words[0].length()).trim()))
                    && !appStrings(view.getContext()).contains(text)) {
                found.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(idTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> appStrings(Context context) {
        List<String> strings = new ArrayList<>();
        for (Field field : R.string.class.getFields()) {
            try {
                strings.add(context.getString(field.getInt(null)));
            } catch (ReflectiveOperationException | RuntimeException notAString) {
                // A library's string that has no value here.
            }
        }
        return strings;
    }

    /** Runs each task on the main thread when its looper comes to it. */
    private static final class OnMainThread extends AbstractExecutorService {
        private final Handler mMain = new Handler(Looper.getMainLooper());

        private final ExecutorService mBackground = Executors.newCachedThreadPool();

        /** RxJava's Retrofit calls answer on OkHttp's threads, as on a device; Retrofit's own callbacks on the main thread. */
        @Override
        public void execute(Runnable task) {
            try {
                Field callback = task.getClass().getDeclaredField("responseCallback");
                callback.setAccessible(true);
                Object retrofitCall = callback.get(task);
                Field answer = retrofitCall.getClass().getDeclaredField("val$callback");
                answer.setAccessible(true);
                if (answer.get(retrofitCall).getClass().getName().startsWith("retrofit2.adapter.rxjava2.")) {
                    mBackground.execute(task);
                    return;
                }
            } catch (ReflectiveOperationException notAnOkHttpCall) {
                // Posted to the main thread below.
            }
            mMain.post(task);
        }

        @Override
        public void shutdown() {
        }

        @Override
        public List<Runnable> shutdownNow() {
            return List.of();
        }

        @Override
        public boolean isShutdown() {
            return false;
        }

        @Override
        public boolean isTerminated() {
            return false;
        }

        @Override
        public boolean awaitTermination(long timeout, TimeUnit unit) {
            return true;
        }
    }
}
