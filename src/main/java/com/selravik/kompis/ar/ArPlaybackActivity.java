package com.selravik.kompis.ar;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.selravik.ikano.store.R;
import com.selravik.kompis.ar.content.VideoContent;
import com.selravik.kompis.ar.content.VideoPlaybackRenderer;
import com.selravik.kompis.ar.content.VideoPlayerHelper;

/**
 * The camera view of the home screen's AR tile: when the store's picture is found, its video plays
 * on it; a tap on the playing video opens it full screen.
 */
public class ArPlaybackActivity extends AppCompatActivity implements VideoPlaybackRenderer.PlayBackEvents {

    private GLSurfaceView mGlView;
    private VideoPlaybackRenderer mRenderer;
    private VideoPlayerHelper mVideoPlayerHelper;
    private String mMovieUrl;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(com.selravik.vision.R.string.ar_tile_header);
        mMovieUrl = getString(R.string.ar_video_url);

        mRenderer = new VideoPlaybackRenderer(this);
        mVideoPlayerHelper = new VideoPlayerHelper(this);
        final VideoContent videoContent = new VideoContent(mMovieUrl, getString(R.string.ar_target_name));
        videoContent.setVideoPlayerHelper(mVideoPlayerHelper);
        mRenderer.setVideoContent(videoContent);

        mGlView = new GLSurfaceView(this);
        mGlView.setEGLContextClientVersion(2);
        mGlView.setRenderer(mRenderer);
        mGlView.setOnTouchListener((view, event) -> event.getAction() == MotionEvent.ACTION_UP
                && mRenderer.handleTouch(event.getX(), event.getY()));
        setContentView(mGlView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGlView.onResume();
        mRenderer.setActive(true);
        // Loaded again once the surface is back.
        mRenderer.loadMovie();
    }

    @Override
    protected void onPause() {
        // Resumes from here when the screen comes back.
        mRenderer.updateSeekTimeForContent(mMovieUrl, mVideoPlayerHelper.getCurrentPosition());
        mRenderer.setActive(false);
        mRenderer.pauseMovie();
        mRenderer.unloadMovie();
        mGlView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mRenderer.destroyVideoContent();
        super.onDestroy();
    }

    /**
     * Keeps the screen on while a video plays; called on the GL thread.
     */
    @Override
    public void playbackEvent(final VideoPlaybackRenderer.PlayBackStatus status) {
        runOnUiThread(() -> {
            if (status == VideoPlaybackRenderer.PlayBackStatus.PLAYING) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
