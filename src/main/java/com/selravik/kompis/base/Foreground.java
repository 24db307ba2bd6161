package com.selravik.kompis.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Automagically keeps tracks of foreground/background state.
 * Allows idiomatic registration of listeners for app backgrounded/resumed events.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * A pause counts as going to background only if no activity resumes within these 500 ms, so
     * switching between two activities never reports background.
     */
    private static final long CHECK_DELAY = 500;

    public interface Listener {
        public void onBecameForeground();
        public void onBecameBackground();
    }

    private static Foreground sInstance;

    /**
     * Starts not foreground and paused, so the first resume always reports foreground.
     */
    private boolean mForeground = false, mPaused = true;

    private Runnable mCheck;

    /**
     * new Handler() binds to the Looper of the thread that creates the instance, so init must run
     * on a thread with a Looper, normally the main thread.
     */
    private final Handler mHandler = new Handler();

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback without a
     * ConcurrentModificationException.
     */
    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Its not key that you register a listener in the init of your App Class this
     * just makes sure the receiver here is instantiated and registers for activity
     * lifecycle callbacks.
     * <pre>{@code
     * public class App extends Application {
     *   void onCreate() {
     *     Foreground.init(this);
     *   }
     * }
     * }</pre>
     * @param application the application to register the lifecycle callbacks with
     * @return an initialised Foreground instance
     */
    public static synchronized Foreground init (Application application) {
        // Registers the callbacks only once; later calls ignore their argument and return the
        // existing instance.
        if (sInstance == null) {
            sInstance = new Foreground ();
            application.registerActivityLifecycleCallbacks (sInstance);
        }
        return sInstance;
    }

    /**
     * Returns the instance created by {@link Foreground#init}, so once you have called
     * {@link Foreground#init} somewhere you can come here for an instance.
     * &nbsp;
     * The Application instance is not retained.
     * @return the initialized Foreground instance
     * @throws IllegalStateException if {@link Foreground} is not initialised
     */
    public static Foreground getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException ("Foreground is not initialised - invoke " +
                    "at least once with parameterize init/getInstance");
        }
        return sInstance;
    }

    public boolean isForeground() {
        return mForeground;
    }

    public void addListener (Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener (Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityResumed (Activity activity) {
        mPaused = false;
        boolean wasBackground = !mForeground;
        mForeground = true;

        // Cancels the background check posted by the previous pause, so a quick activity switch
        // never fires it.
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        if (wasBackground) {
            Timber.i("went foreground");
            for (Listener l : mListeners) {
                l.onBecameForeground();
            }
        }
        else {
            Timber.i("still foreground");
        }
    }

    @Override
    public void onActivityPaused (Activity activity) {
        mPaused = true;

        // Only the check from the most recent pause is kept pending.
        if (mCheck != null) {
            mHandler.removeCallbacks(mCheck);
        }

        mHandler.postDelayed(mCheck = new Runnable(){
            @Override
            public void run() {
                // Reports background only if no resume has happened since this pause, and only
                // once per foreground period.
                if (mForeground && mPaused) {
                    mForeground = false;
                    Timber.i("went background");
                    for (Listener l : mListeners) {
                        l.onBecameBackground();
                    }
                }
                else {
                    Timber.i("still foreground");
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated (Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted (Activity activity) {}

    @Override
    public void onActivityStopped (Activity activity) {}

    @Override
    public void onActivitySaveInstanceState (Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed (Activity activity) {}
}
