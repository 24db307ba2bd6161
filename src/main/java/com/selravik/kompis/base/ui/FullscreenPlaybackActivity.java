/*
 * Plays one video over the whole screen, with the view built in code rather than from a layout.
 * Callers describe the video with Builder and start the activity with the Intent that
 * getStartIntent returns; its extras carry the URL, auto-play and fit-to-width into onCreate.
 * onCreate puts a VideoView on a black frame and attaches media controls, then seeks to any saved
 * position once the video is prepared. onSaveInstanceState stores that position, so a recreated
 * activity, e.g. after rotation, resumes where it was. The activity closes itself when the URL
 * extra is missing or when playback ends.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a video over the whole screen, with the system's playback controls.
 */
public class FullscreenPlaybackActivity extends AppCompatActivity {

    /**
     * These are the keys for the intent extras and the saved state; getStartIntent and onCreate
     * must use the same strings.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_AUTO_PLAY = "extra_auto_play";
    private static final String EXTRA_FIT_TO_WIDTH = "extra_fit_to_width";
    private static final String STATE_POSITION = "state_position";

    private VideoView mVideoView;

    /**
     * What to play and how.
     */
    public static class Builder {
        private final String mUrl;
        private boolean mShouldAutoPlay;
        private boolean mFitToWidth;

        public Builder(final String url) {
            mUrl = url;
        }

        /** Starts playing as soon as the video is ready. */
        public Builder setShouldAutoPlay(final boolean shouldAutoPlay) {
            mShouldAutoPlay = shouldAutoPlay;
            return this;
        }

        /** Fills the screen's width instead of fitting the whole screen. */
        public Builder setFitToWidth(final boolean fitToWidth) {
            mFitToWidth = fitToWidth;
            return this;
        }
    }

    public static Intent getStartIntent(final Context context, final Builder builder) {
        return new Intent(context, FullscreenPlaybackActivity.class)
                .putExtra(EXTRA_URL, builder.mUrl)
                .putExtra(EXTRA_AUTO_PLAY, builder.mShouldAutoPlay)
                .putExtra(EXTRA_FIT_TO_WIDTH, builder.mFitToWidth);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        // With fit-to-width the view fills the width, wraps its height and is centred vertically
        // by Gravity.CENTER; otherwise it fills the whole screen.
        boolean fitToWidth = getIntent().getBooleanExtra(EXTRA_FIT_TO_WIDTH, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                fitToWidth ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        root.addView(mVideoView, params);
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        // A missing URL ends the activity at once; the black frame and controls have already been
        // set up by then.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            finish();
            return;
        }
        mVideoView.setVideoURI(Uri.parse(url));
        // This is zero on a fresh start. After recreation it is the position in milliseconds that
        // onSaveInstanceState stored; getInt returns 0 if the key is absent.
        int position = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_POSITION);
        boolean autoPlay = getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false);
        // The seek, and the start when auto-play is on, run once the media is prepared; without
        // auto-play, nothing plays until the user presses play on the controls.
        mVideoView.setOnPreparedListener(player -> {
            mVideoView.seekTo(position);
            if (autoPlay) {
                mVideoView.start();
            }
        });
        // When the video ends, the activity finishes and the screen that started it shows again.
        mVideoView.setOnCompletionListener(player -> finish());
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current playback position in milliseconds under STATE_POSITION, which onCreate
        // reads back.
        if (mVideoView != null) {
            outState.putInt(STATE_POSITION, mVideoView.getCurrentPosition());
        }
    }
}
