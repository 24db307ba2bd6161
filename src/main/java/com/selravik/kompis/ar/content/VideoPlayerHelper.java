/*
 * Drives one MediaPlayer for a renderer. setupSurfaceTexture supplies a texture, and load prepares
 * a source asynchronously. The prepared, completion and error callbacks then move a shared status,
 * which play, pause, seekTo and the position queries check before touching the player. The surface
 * texture has its own lock because updateVideoData and getSurfaceTextureTransformMatrix read it
 * while load and deInit may create or release it. setupSurfaceTexture must come before load for
 * frames to reach the texture, since load makes the Surface. unload frees the player and surface
 * but keeps the texture; deInit also frees the texture.
 */
package com.selravik.kompis.ar.content;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.selravik.kompis.base.ui.FullscreenPlaybackActivity;

import java.io.IOException;

import timber.log.Timber;

/**
 * Plays one video onto an OpenGL texture, through a MediaPlayer that draws into a SurfaceTexture,
 * or over the whole screen.
 */
public class VideoPlayerHelper implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * NOT_READY and ERROR are the two states in which play, seekTo and the position queries leave
     * the player alone.
     */
    public enum MEDIA_STATE {
        REACHED_END,
        PAUSED,
        STOPPED,
        PLAYING,
        READY,
        NOT_READY,
        ERROR
    }

    private final Activity mActivity;
    private final Object mSurfaceTextureLock = new Object();
    private MediaPlayer mMediaPlayer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    /**
     * Volatile so a status written on one thread is seen by readers on another without taking a
     * lock.
     */
    private volatile MEDIA_STATE mStatus = MEDIA_STATE.NOT_READY;
    private String mMovieUrl;
    private boolean mPlayImmediately;
    /**
     * Kept even without a prepared player, so getCurrentPosition can report it and onPrepared can
     * apply it later.
     */
    private int mSeekPosition;

    public VideoPlayerHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Frames are drawn into the texture with this name.
     */
    public void setupSurfaceTexture(int textureId) {
        synchronized (mSurfaceTextureLock) {
            mSurfaceTexture = new SurfaceTexture(textureId);
        }
    }

    /**
     * Prepares the video; it starts once ready if playImmediately is set. False when the source
     * can't be read, which leaves the status at ERROR.
     */
    public boolean load(String url, boolean playImmediately, int seekPosition) {
        // Releases any previous player first, so only one MediaPlayer exists at a time and the
        // status restarts at NOT_READY.
        unload();
        mMovieUrl = url;
        mPlayImmediately = playImmediately;
        mSeekPosition = seekPosition;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        try {
            mMediaPlayer.setDataSource(url);
            synchronized (mSurfaceTextureLock) {
                if (mSurfaceTexture != null) {
                    mSurface = new Surface(mSurfaceTexture);
                    mMediaPlayer.setSurface(mSurface);
                }
            }
            // Returns at once. The status stays NOT_READY until onPrepared sets READY, so texture
            // playback refuses to start until then.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Timber.e(e, "Unable to load %s", url);
            mStatus = MEDIA_STATE.ERROR;
            return false;
        }
        return true;
    }

    public void unload() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Resetting here also clears an earlier ERROR, so the next load starts from a clean
        // status.
        mStatus = MEDIA_STATE.NOT_READY;
    }

    public void deInit() {
        unload();
        synchronized (mSurfaceTextureLock) {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.release();
                mSurfaceTexture = null;
            }
        }
    }

    public MEDIA_STATE getStatus() {
        return mStatus;
    }

    public boolean isPlayableOnTexture() {
        synchronized (mSurfaceTextureLock) {
            return mSurfaceTexture != null;
        }
    }

    public boolean isPlayableFullscreen() {
        return mMovieUrl != null;
    }

    /**
     * Fullscreen playback opens the full-screen player; on the texture a prepared video starts at
     * seekPosition, or where it is when that is negative.
     */
    public boolean play(boolean fullScreen, int seekPosition) {
        if (fullScreen) {
            if (!isPlayableFullscreen()) {
                return false;
            }
            mActivity.startActivity(FullscreenPlaybackActivity.getStartIntent(mActivity,
                    new FullscreenPlaybackActivity.Builder(mMovieUrl).setShouldAutoPlay(true)));
            return true;
        }
        // READY, PLAYING, PAUSED and REACHED_END all pass this check.
        if (mMediaPlayer == null || mStatus == MEDIA_STATE.NOT_READY || mStatus == MEDIA_STATE.ERROR) {
            return false;
        }
        // Zero is a valid position and seeks to the start. Any negative value, such as -1, keeps
        // the current position.
        if (seekPosition >= 0) {
            mMediaPlayer.seekTo(seekPosition);
        }
        mMediaPlayer.start();
        mStatus = MEDIA_STATE.PLAYING;
        return true;
    }

    public boolean pause() {
        // Only a playing video can pause; a second call returns false and leaves PAUSED as it is.
        if (mMediaPlayer == null || mStatus != MEDIA_STATE.PLAYING) {
            return false;
        }
        mMediaPlayer.pause();
        mStatus = MEDIA_STATE.PAUSED;
        return true;
    }

    public void seekTo(int position) {
        // Stored even when the player can't seek yet, so onPrepared and getCurrentPosition use it
        // later.
        mSeekPosition = position;
        if (mMediaPlayer != null && mStatus != MEDIA_STATE.NOT_READY && mStatus != MEDIA_STATE.ERROR) {
            mMediaPlayer.seekTo(position);
        }
    }

    public int getCurrentPosition() {
        if (mMediaPlayer == null || mStatus == MEDIA_STATE.NOT_READY || mStatus == MEDIA_STATE.ERROR) {
            return mSeekPosition;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    public int getPlaybackPercentage() {
        if (mMediaPlayer == null || mStatus == MEDIA_STATE.NOT_READY || mStatus == MEDIA_STATE.ERROR) {
            return 0;
        }
        int duration = mMediaPlayer.getDuration();
        // Integer percent, rounded down: 12,345 ms of a 60,000 ms video gives 1,234,500 / 60,000 =
        // 20. A duration of 0 or less gives 0 instead of dividing by it.
        return duration > 0 ? mMediaPlayer.getCurrentPosition() * 100 / duration : 0;
    }

    public int getVideoWidth() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mMediaPlayer == null ? 0 : mMediaPlayer.getVideoHeight();
    }

    /**
     * Latches the newest video frame into the texture; runs on the GL thread.
     */
    public void updateVideoData() {
        synchronized (mSurfaceTextureLock) {
            if (mSurfaceTexture != null) {
                // updateTexImage needs the GL context that owns the texture to be current on the
                // calling thread.
                mSurfaceTexture.updateTexImage();
            }
        }
    }

    public void getSurfaceTextureTransformMatrix(float[] matrix) {
        synchronized (mSurfaceTextureLock) {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.getTransformMatrix(matrix);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // READY is set before play is called, so play's state check passes.
        mStatus = MEDIA_STATE.READY;
        if (mPlayImmediately) {
            play(false, mSeekPosition);
        } else if (mSeekPosition > 0) {
            mediaPlayer.seekTo(mSeekPosition);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mStatus = MEDIA_STATE.REACHED_END;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Timber.e("Video error %d, %d", what, extra);
        mStatus = MEDIA_STATE.ERROR;
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
