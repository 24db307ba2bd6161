/*
 * Holds the playback state for one video tied to a named trigger: its URL, saved seek position,
 * model-view matrix, when tracking was lost and whether a load is pending. Playback calls go to an
 * attached VideoPlayerHelper, and each one does nothing (or reports not playing, not playable, or
 * 0%) until setVideoPlayerHelper has supplied one. The saved seek position links the calls:
 * saveSeekPosition or setSeekPosition records it, and loadVideo and play then start from it.
 */
package com.selravik.kompis.ar.content;

import com.vuforia.Matrix44F;

public class VideoContent {

    private final String mMovieUrl;
    private final String mTriggerName;
    /**
     * Four (u, v) corner pairs, in the order (0,0), (1,0), (1,1), (0,1); the getter hands out this
     * array itself, so a caller's writes change it here.
     */
    private final float[] mVideoQuadTextureCoordsTransformed = new float[]
            {
                    0.f, 0.f,
                    1.f, 0.f,
                    1.f, 1.f,
                    0.f, 1.f,
            };

    private int mSeekPosition = 0;
    /**
     * Stays at -1L until a caller records a time through setLostTrackingSince.
     */
    private long mLostTrackingSince = -1L;
    private boolean mLoadRequested;
    private Matrix44F mModelViewMatrix;
    private VideoPlayerHelper mVideoPlayerHelper;
    private boolean mShouldPlayImmediately;

    public VideoContent(String movieUrl, String trigger) {
        this.mMovieUrl = movieUrl;
        this.mTriggerName = trigger;
    }

    String getMovieUrl() {
        return mMovieUrl;
    }

    float[] getVideoQuadTextureCoordsTransformed() {
        return mVideoQuadTextureCoordsTransformed;
    }

    boolean isPlaying() {
        return mVideoPlayerHelper != null && mVideoPlayerHelper.getStatus() == VideoPlayerHelper.MEDIA_STATE.PLAYING;
    }

    public String getTriggerName() {
        return mTriggerName;
    }

    public int getPlaybackPercentage() {
        return mVideoPlayerHelper == null ? 0 : mVideoPlayerHelper.getPlaybackPercentage();
    }

    void play(boolean fullScreen) {
        if (mVideoPlayerHelper != null) {
            mVideoPlayerHelper.play(fullScreen, mSeekPosition);
        }
    }

    /**
     * Every state except the five listed, such as one still loading or in error, counts as not
     * playable.
     */
    boolean isPlayable() {
        if (mVideoPlayerHelper == null) {
            return false;
        }

        VideoPlayerHelper.MEDIA_STATE status = mVideoPlayerHelper.getStatus();
        return (status == VideoPlayerHelper.MEDIA_STATE.PAUSED)
                || (status == VideoPlayerHelper.MEDIA_STATE.READY)
                || (status == VideoPlayerHelper.MEDIA_STATE.STOPPED)
                || (status == VideoPlayerHelper.MEDIA_STATE.REACHED_END)
                || (status == VideoPlayerHelper.MEDIA_STATE.PLAYING);
    }

    boolean isPlayableFullScreen() {
        return mVideoPlayerHelper != null
                && mVideoPlayerHelper.isPlayableFullscreen();
    }

    /**
     * Called before playback is interrupted, so that a later play or load resumes at the current
     * position rather than the start.
     */
    void saveSeekPosition() {
        if (mVideoPlayerHelper == null) {
            return;
        }
        mSeekPosition = mVideoPlayerHelper.getCurrentPosition();
    }

    /**
     * The position is stored even without a helper, so a helper attached later loads and plays
     * from it.
     */
    void setSeekPosition(int seekPosition) {
        mSeekPosition = seekPosition;
        if (mVideoPlayerHelper != null) {
            mVideoPlayerHelper.seekTo(seekPosition);
        }
    }

    Matrix44F getModelViewMatrix() {
        return mModelViewMatrix;
    }

    void setModelViewMatrix(Matrix44F modelViewMatrix) {
        mModelViewMatrix = modelViewMatrix;
    }

    VideoPlayerHelper getVideoPlayerHelper() {
        return mVideoPlayerHelper;
    }

    public void setVideoPlayerHelper(VideoPlayerHelper videoPlayerHelper) {
        this.mVideoPlayerHelper = videoPlayerHelper;
    }

    void setShouldPlayImmediately(boolean shouldPlayImmediately) {
        mShouldPlayImmediately = shouldPlayImmediately;
    }

    long getLostTrackingSince() {
        return mLostTrackingSince;
    }

    void setLostTrackingSince(long lostTrackingSince) {
        this.mLostTrackingSince = lostTrackingSince;
    }

    boolean isLoadRequested() {
        return mLoadRequested;
    }

    public void setLoadRequested(boolean mLoadRequested) {
        this.mLoadRequested = mLoadRequested;
    }

    /**
     * Passes the saved seek position and the play-immediately flag. Without a helper the method
     * returns early and mLoadRequested stays set, so the caller can ask for the load again once a
     * helper exists.
     */
    void loadVideo() {
        if(mVideoPlayerHelper == null) {
            return;
        }

        mVideoPlayerHelper.load(mMovieUrl, mShouldPlayImmediately, mSeekPosition);
        mLoadRequested = false;
    }
}
