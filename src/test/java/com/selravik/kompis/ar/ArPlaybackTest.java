/*
 * Robolectric tests that follow the home screen's AR tile into the camera view, and the video that
 * the renderer plays over a found picture. Each test gets a camera and a ten-second video that
 * prepares at once from setUp. Tests that build their own config go through inSweden, which
 * selects a market whose AR list holds only store 012 and waits for the kill switch to allow AR.
 * The renderer draws one frame against a shown target, and touches are then checked against where
 * the video lands. tearDown stops the app and clears the target held by the renderer singleton, so
 * no test sees another's state.
 */
package com.selravik.kompis.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.HomeFragmentTileBinding;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.ar.content.VideoContent;
import com.selravik.kompis.ar.content.VideoPlaybackRenderer;
import com.selravik.kompis.ar.content.VideoPlayerHelper;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.ui.FullscreenPlaybackActivity;
import com.selravik.kompis.fragments.TilesViewModel;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.vuforia.ImageTarget;
import com.vuforia.Matrix34F;
import com.vuforia.Renderer;
import com.vuforia.TrackableResult;
import com.vuforia.Vec3F;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.backend.Backend;

/**
 * The home screen's AR tile, its camera view and the video played on a found picture.
 */
@RunWith(RobolectricTestRunner.class)
public class ArPlaybackTest {

    /**
     * Parses the JSON built in inSweden and store; plain fromJson accepts the unquoted names and
     * single quotes those strings use.
     */
    private final Gson mGson = new Gson();
    private Application mApp;

    @Before
    public void setUp() {
        mApp = ApplicationProvider.getApplicationContext();
        // The camera view is only reached on a device that reports a camera, so the shadow package
        // manager is told there is one.
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // MediaInfo takes a duration of 10,000 ms and a preparation delay of 0, so the AR video
        // URL prepares on the next looper idle without a network.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mApp.getString(R.string.ar_video_url)),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /** The market as the app loads it, with its kill switch. */
    private void inSweden() throws Exception {
        // Analytics and config are set up in this order before the selected country is stored.
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        // The HTTP layer needs the cache directory before any backend call is made; its address
        // then comes from the stub backend.
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // The country's AR section lists only store 012, so a favourite store 014 gets no AR.
        AppConfigManager.getInstance().updateSelectedCountry(mGson.fromJson(
                "{countryCode: 'se', countryName: 'Sweden', augmentedReality: {enabledStoreIds: ['012']}}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        // The kill switch loads its flags on its own, so the loop idles the main looper and sleeps
        // 25 ms up to 200 times, about five seconds, until AR is on; after that it returns whether
        // AR is on or not.
        KillSwitchManager.init(mApp);
        for (int i = 0; i < 200 && !KillSwitchManager.getInstance().isAugmentedRealityEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @After
    public void tearDown() {
        // The app start and the renderer's shown target outlive a test, so both are reset here.
        AppStart.stop();
        Renderer.getInstance().showTarget(null);
    }

    @Test
    public void theHomeArTileOfAnArStoreOpensTheCameraView() {
        // The returning user's favourite store, Kungshamn, shows pictures in AR.
        WelcomeActivity welcome = AppStart.returningUser();
        View home = AppStart.shown(welcome, R.id.content).requireView();
        // The tile is bound after the home view appears, so the wait repeats the search until it
        // finds an AR tile that is on screen.
        AppStart.waitFor(() -> arTile(home) != null && arTile(home).isShown());

        AppStart.clickable(arTile(home)).performClick();

        // The click starts a new activity, which AppStart.next takes from the queue of started
        // activities.
        ArPlaybackActivity activity = (ArPlaybackActivity) AppStart.next();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The camera view is a GL surface placed as the first child of the content frame.
        assertTrue(content.getChildAt(0) instanceof GLSurfaceView);
    }

    @Test
    public void inAStoreWithoutArTheTileOpensNothing() throws Exception {
        inSweden();
        // Store 014 is not in the AR list that inSweden set up.
        AppConfigManager.getInstance().saveFavStore(store("014"));

        shadowOf(Looper.getMainLooper()).idle();
        // A bare activity stands in for the home screen, so anything the click starts shows up in
        // its queue of started activities.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new TilesViewModel().handleClick(new View(home), TilesViewModel.TileType.AR);

        // Null means the click on the AR tile started no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theVideoPlaysOnAFoundPictureAndATapOnItOpensItFullScreen() throws Exception {
        inSweden();
        ArPlaybackActivity activity = Robolectric.buildActivity(ArPlaybackActivity.class).setup().get();
        // The renderer, content and player are wired by hand: the player goes into the content and
        // the content into the renderer.
        VideoPlaybackRenderer renderer = new VideoPlaybackRenderer(activity);
        VideoContent content = new VideoContent(activity.getString(R.string.ar_video_url), "poster");
        VideoPlayerHelper player = new VideoPlayerHelper(activity);
        content.setVideoPlayerHelper(player);
        renderer.setVideoContent(content);
        // Idling the looper lets the player prepare the video registered in setUp, so it reaches
        // READY before the renderer is activated.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoPlayerHelper.MEDIA_STATE.READY, player.getStatus());
        renderer.setActive(true);

        // A 0.2 x 0.1 picture half a metre straight ahead of the camera.
        Matrix34F pose = new Matrix34F();
        // Read as three rows of four, the first three columns are the identity rotation and the
        // last column moves the picture to z = -0.5 in front of the camera.
        pose.setData(new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, -0.5f});
        Renderer.getInstance().showTarget(new TrackableResult(new ImageTarget(new Vec3F(0.2f, 0.1f, 0f)), pose));
        // A single frame drawn while the target is shown is enough to start playback, as the next
        // assertion checks.
        renderer.onDrawFrame(null);
        assertEquals(VideoPlayerHelper.MEDIA_STATE.PLAYING, player.getStatus());

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // With the picture straight ahead it is drawn around the screen's centre, so a touch at
        // the top left corner misses it and returns false.
        assertFalse(renderer.handleTouch(0, 0));
        // A touch at the centre, for example 540 by 960 on a 1080 by 1920 screen, hits the video
        // and returns true.
        assertTrue(renderer.handleTouch(width / 2f, height / 2f));
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenPlaybackActivity.class.getName(), fullScreen.getComponent().getClassName());
        // Opening the full-screen player leaves the video in the AR view paused.
        assertEquals(VideoPlayerHelper.MEDIA_STATE.PAUSED, player.getStatus());
    }

    /**
     * Searches depth first and returns the first view whose data binding is a tile binding of AR
     * type, or null when no view in the tree has one.
     */
    private static View arTile(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof HomeFragmentTileBinding
                && ((HomeFragmentTileBinding) binding).getTileType() == TilesViewModel.TileType.AR) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = arTile(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that is not the AR tile, or a group where no child holds it.
        return null;
    }

    /**
     * The store number is pasted into the JSON as it is, so it must not contain a quote.
     */
    private StoreRef store(String storeNo) {
        return mGson.fromJson("{StoreNo: '" + storeNo + "'}", StoreRef.class);
    }
}
