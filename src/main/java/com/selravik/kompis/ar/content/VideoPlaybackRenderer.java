/*
 * Draws the camera background through ArRenderer and, while an image target is tracked, draws the
 * current video frame from a VideoPlayerHelper's external OES texture on a quad fitted to the
 * target's width and the video's aspect ratio. Each onDrawFrame calls mArRenderer.render(), which
 * receives this object as its ArRendererControl at construction; it then reads the mIsTracking
 * flag that renderFrame sets. While tracked, ready, paused or finished videos start playing; after
 * more than 500 ms without tracking a playing video is paused and its position saved. Changes
 * between playing and not playing are reported to the activity through PlayBackEvents, and taps
 * that land on the target plane inside the target's bounds switch to full-screen playback.
 */
package com.selravik.kompis.ar.content;

import android.app.Activity;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selravik.kompis.ar.content.VideoPlayerHelper.MEDIA_STATE;
import com.selravik.kompis.ar.utils.ArMathHelper;
import com.selravik.kompis.ar.utils.ArUtils;
import com.vuforia.ImageTarget;
import com.vuforia.Matrix44F;
import com.vuforia.Renderer;
import com.vuforia.State;
import com.vuforia.Tool;
import com.vuforia.TrackableResult;
import com.vuforia.Vec2F;
import com.vuforia.Vec3F;
import com.vuforia.Vuforia;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

public class VideoPlaybackRenderer implements GLSurfaceView.Renderer, ArRendererControl {

    /**
     * Untransformed UVs of the four quad corners, (0,0),(1,0),(1,1),(0,1), in the same corner
     * order as the vertices in mQuadVerticesArray; setVideoDimensions maps each one through the
     * surface texture matrix.
     */
    private final float[] mVideoQuadTextureCoords = {0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f,};

    // Stores the projection matrix to use for video plane tap interaction
    private Matrix44F mTappingProjectionMatrix;
    private final double[] mQuadVerticesArray;
    private final double[] mQuadTexCoordsArray;
    private final double[] mQuadNormalsArray;
    private final short[] mQuadIndicesArray;
    private Buffer mQuadVertices;
    private Buffer mQuadIndices;
    private VideoContent mVideoContent;
    /**
     * Half of the tracked target's width and height (z stays 0), so the target spans -x..x and
     * -y..y around its pose centre; renderFrame sets it and the tap test reads it.
     */
    private Vec3F mTargetPositiveDimension;
    /**
     * Video height divided by width, used to scale the quad's y axis relative to its x axis.
     */
    private float mVideoQuadAspectRatio;
    private final DisplayMetrics mMetrics;
    /**
     * Playing state last reported through mPlayBackEvents; starting false means the first event
     * fires when playback first begins.
     */
    private boolean mWasPlaying;

    /**
     * Time without tracking after which a playing video is paused, 500 ms, compared against
     * SystemClock.uptimeMillis() differences.
     */
    private static final long LOST_TRIGGER_THRESHOLD = TimeUnit.MILLISECONDS.toMillis(500);
    private static final int TEXTURE_ID = -1;
    /**
     * Two triangles of three indices each cover the quad.
     */
    private static final int NUM_QUAD_INDEX = 6;

    /**
     * A 4x4 matrix has 16 cells, the size the surface texture transform is written into.
     */
    private final int mCellsInTextureCoordinatesTransformation = 16;
    // Stores the transformation applied to the texture coordinates buffer
    private final float[] mTextureCoordinatesTransformation = new float[mCellsInTextureCoordinatesTransformation];
    private int mVideoPlaybackShaderId = 0;
    private int mVideoPlaybackVertexHandle = 0;
    private int mVideoPlaybackTexCoordHandle = 0;
    private int mVideoPlaybackMvpMatrixHandle = 0;
    private int mVideoPlaybackTexSamplerOesHandle = 0;
    private PlayBackEvents mPlayBackEvents;

    private  final ArRenderer mArRenderer;
    private boolean mIsTracking;

    public enum PlayBackStatus{
        PLAYING,
        NOT_PLAYING
    }

    public static interface PlayBackEvents{
        public void playbackEvent(PlayBackStatus status);
    }
    public VideoPlaybackRenderer(Activity activity) {
        // Four corners of three floats each, (-1,-1,0), (1,-1,0), (1,1,0), (-1,1,0): a square of
        // side 2 in the z = 0 plane centred on the origin, later scaled to the target.
        mQuadVerticesArray = new double[]{
                -1.0f, -1.0f, 0.0f, 1.0f,
                -1.0f, 0.0f, 1.0f, 1.0f,
                0.0f, -1.0f, 1.0f, 0.0f};
        mQuadTexCoordsArray = new double[]{0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 0.0f,
                1.0f};
        mQuadNormalsArray = new double[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f, 1.0f};
        // Triangles 0-1-2 and 2-3-0 wind counterclockwise seen from +z, so they survive the
        // back-face culling enabled in renderFrame.
        mQuadIndicesArray = new short[]{0, 1, 2, 2, 3, 0};
        // If the activity does not implement PlayBackEvents only an error is logged and
        // mPlayBackEvents stays null.
        if (activity instanceof PlayBackEvents){
            mPlayBackEvents = (PlayBackEvents) activity;
        }else {
            Timber.e("Activity must implement PlayBackEvents");
        }
        mTappingProjectionMatrix = null;

        mMetrics = new DisplayMetrics();
        // Screen size in pixels is kept for converting tap coordinates in
        // isTapOnScreenInsideTarget.
        activity.getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        mArRenderer = new ArRenderer(this, activity, 0.01f, 5f);

        mTargetPositiveDimension = new Vec3F();
        mIsActive = false;
        mTargetPositiveDimension.setData(new float[]{0f, 0f, 0f});
    }

    /**
     * Remembers whether the content was playing so it can resume after loading, and flags a load
     * that onSurfaceChanged performs and then clears.
     */
    public void loadMovie() {
        if (mVideoContent != null) {
            mVideoContent.setShouldPlayImmediately(mVideoContent.isPlaying());
            mVideoContent.setLoadRequested(true);
        }
    }

    public void unloadMovie() {
        Timber.d("unloadMovie");
        if (mVideoContent != null && mVideoContent.getVideoPlayerHelper() != null) {
            mVideoContent.getVideoPlayerHelper().unload();
        }
    }

    public void pauseMovie() {
        if (mVideoContent != null && mVideoContent.getVideoPlayerHelper() != null && mVideoContent.getVideoPlayerHelper().isPlayableOnTexture()) {
            mVideoContent.getVideoPlayerHelper().pause();
        }
    }

    public void destroyVideoContent() {
        if (mVideoContent != null && mVideoContent.getVideoPlayerHelper() != null) {
            // If the activity is destroyed we make sure to release all resources
            mVideoContent.getVideoPlayerHelper().deInit();
            mVideoContent = null;
        }
    }

    /**
     * A null or empty URL is ignored, and the seek position is only changed when the URL matches
     * the current content's movie URL.
     */
    public void updateSeekTimeForContent(String movieUrl, int seekTimeMs) {
        if (TextUtils.isEmpty(movieUrl)) {
            return;
        }
        if (mVideoContent != null && movieUrl.equals(mVideoContent.getMovieUrl())) {
            mVideoContent.setSeekPosition(seekTimeMs);
        }
    }

    // Called when the surface is created or recreated.
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Timber.d("onSurfaceCreated");
        initRendering();
        Vuforia.onSurfaceCreated();
        mArRenderer.onSurfaceCreated();
    }

    // Called when the surface changed size.
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Timber.d( "Surface changed");
        Vuforia.onSurfaceChanged(width, height);
        mArRenderer.onConfigurationChanged(mIsActive);
        // A load requested by loadMovie while the surface was gone is carried out here, once, on
        // the GL thread.
        if (mVideoContent != null && mVideoContent.isLoadRequested()) {
            mVideoContent.loadVideo();
            mVideoContent.setLoadRequested(false);
        }
    }

    // Called to draw the current frame.
    @Override
    public void onDrawFrame(GL10 gl) {
        // While inactive nothing is drawn and no playback state is updated.
        if (!mIsActive) {
            return;
        }
        mArRenderer.render();

        if ( mVideoContent == null){
            return;
        }
        // Without a video player helper the status is treated as an error
        VideoPlayerHelper videoPlayerHelper = null;
        // With no player helper the status stays ERROR, which handleTracking ignores apart from
        // resetting the lost-tracking timer.
        MEDIA_STATE currentStatus = MEDIA_STATE.ERROR;
        videoPlayerHelper = mVideoContent.getVideoPlayerHelper();
        if (videoPlayerHelper != null) {

            if (videoPlayerHelper.isPlayableOnTexture()) {
                // We update the video texture if it's playing
                if (videoPlayerHelper.getStatus() == MEDIA_STATE.PLAYING) {
                    videoPlayerHelper.updateVideoData();
                }

                // We retrieve the latest texture transformation matrix for
                // the video-frame.
                // NOTE: This won't be present if the video is not using a
                // texture
                videoPlayerHelper.getSurfaceTextureTransformMatrix(mTextureCoordinatesTransformation);
                // Recomputes the aspect ratio and the transformed texture coordinates each frame
                // from the player's current size and matrix.
                setVideoDimensions(videoPlayerHelper.getVideoWidth(), videoPlayerHelper.getVideoHeight(), mTextureCoordinatesTransformation);

            }
            currentStatus = videoPlayerHelper.getStatus();
        }
        // mIsTracking was set by renderFrame during mArRenderer.render() above in this same frame.
        if (isTracking()) {
            handleTracking(currentStatus);
        } else {
            if (mVideoContent == null) return;
            // Remove playback when lost tracking for some time
            if (mVideoContent.getLostTrackingSince() < 0) {
                // A negative value means tracking was held until now, so the first lost frame only
                // records the time; e.g. lost at 10000 ms, the pause happens on the first frame
                // after 10500 ms.
                mVideoContent.setLostTrackingSince(SystemClock.uptimeMillis());
            } else {
                if ((SystemClock.uptimeMillis() - mVideoContent.getLostTrackingSince()) > LOST_TRIGGER_THRESHOLD) {
                    // Only a playing video is paused, so later lost frames past the threshold do
                    // nothing once it has stopped.
                    if (videoPlayerHelper != null && mVideoContent.isPlaying()) {
                        // Pause and seek to save position
                        Timber.d( "Trigger lost: %s", mVideoContent.getTriggerName());
                        videoPlayerHelper.pause();
                        mVideoContent.saveSeekPosition();
                    }
                }
            }
        }
        boolean isPlaying = mVideoContent.isPlaying();
        // Events fire only on a change, not every frame.
        if (isPlaying != mWasPlaying){
            final PlayBackStatus playbackStatus = isPlaying?PlayBackStatus.PLAYING:PlayBackStatus.NOT_PLAYING;
            mPlayBackEvents.playbackEvent(playbackStatus);
            mWasPlaying = isPlaying;
        }
    }

    /**
     * REACHED_END first rewinds to 0 and then falls through to the same play(false) call as READY
     * and PAUSED; any other status, such as PLAYING, starts nothing. Every tracked frame ends by
     * marking tracking as held, which restarts the lost-tracking timer.
     */
    private void handleTracking(MEDIA_STATE currentStatus) {
        if (mVideoContent == null) return;
        switch (currentStatus) {
            case REACHED_END:
                mVideoContent.setSeekPosition(0);
                // falls through
            case READY:
            case PAUSED:
                Timber.d( "Trigger found: %s", mVideoContent.getTriggerName());
                mVideoContent.play(false);
                break;
            default:
                break;
        }
        mVideoContent.setLostTrackingSince(-1);
    }

    /**
     * Prevent rendering
     *
     * @param active Should render
     */
    public void setActive(boolean active) {

        // Turning rendering back on also reconfigures the camera video background before the next
        // frame.
        mIsActive = active;
        if (mIsActive) {
            mArRenderer.configureVideoBackground();
        }
    }

    /**
     * Runs from onSurfaceCreated, so it rebuilds GL objects after every surface (and context)
     * recreation.
     */
    private void initRendering() {
        Timber.d("ArPlaybackActivity VideoPlaybackRenderer initRendering");

        // Define clear color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, Vuforia.requiresAlpha() ? 0.0f : 1.0f);

        // Texture parameters are only set when video content was already attached when the surface
        // was created.
        if (mVideoContent != null) {
            // Now generate the OpenGL texture object and add settings

            int[] textures = new int[1];
            // The fixed texture id is bound, not the generated name
            int textureID = TEXTURE_ID;
            //noinspection ResourceType
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureID);
            // Linear minification and magnification filtering on the external OES target used by
            // the video surface texture.
            GLES20
                    .glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER,
                            GL10.GL_LINEAR);
            GLES20
                    .glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER,
                            GL10.GL_LINEAR);

            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        }

        // The vertex shader multiplies each position by the model-view-projection matrix and
        // passes the UV through; the fragment shader samples a samplerExternalOES, which needs the
        // GL_OES_EGL_image_external extension declared in the source.
        mVideoPlaybackShaderId = ArUtils.createProgramFromShaderSrc(" \nattribute vec4 vertexPosition; \nattribute vec2 vertexTexCoord; \nvarying vec2 texCoord; \nuniform mat4 modelViewProjectionMatrix; \n\nvoid main() \n{ \n   gl_Position = modelViewProjectionMatrix * vertexPosition; \n   texCoord = vertexTexCoord; \n} \n",
                " \n#extension GL_OES_EGL_image_external : require \nprecision mediump float; \nvarying vec2 texCoord; \nuniform samplerExternalOES texSamplerOES; \n \nvoid main() \n{ \n   gl_FragColor = texture2D(texSamplerOES, texCoord); \n} \n");

        // Locations are looked up by name, so these strings must match the attribute and uniform
        // names in the shader source above.
        mVideoPlaybackVertexHandle = GLES20.glGetAttribLocation(mVideoPlaybackShaderId, "vertexPosition");
        mVideoPlaybackTexCoordHandle = GLES20.glGetAttribLocation(mVideoPlaybackShaderId, "vertexTexCoord");
        mVideoPlaybackMvpMatrixHandle = GLES20.glGetUniformLocation(mVideoPlaybackShaderId, "modelViewProjectionMatrix");
        mVideoPlaybackTexSamplerOesHandle = GLES20.glGetUniformLocation(mVideoPlaybackShaderId, "texSamplerOES");

        final int videoPlaybackShaderID = ArUtils.createProgramFromShaderSrc(" \nattribute vec4 vertexPosition; \nattribute vec2 vertexTexCoord; \nvarying vec2 texCoord; \nuniform mat4 modelViewProjectionMatrix; \n\nvoid main() \n{ \n   gl_Position = modelViewProjectionMatrix * vertexPosition; \n   texCoord = vertexTexCoord; \n} \n",
                " \n\nprecision mediump float; \nvarying vec2 texCoord; \nuniform sampler2D texSampler2D; \n \nvoid main() \n{ \n   gl_FragColor = texture2D(texSampler2D, texCoord); \n} \n");
        GLES20.glGetAttribLocation(videoPlaybackShaderID, "vertexPosition");
        GLES20.glGetAttribLocation(videoPlaybackShaderID, "vertexTexCoord");
        GLES20.glGetUniformLocation(videoPlaybackShaderID, "modelViewProjectionMatrix");
        GLES20.glGetUniformLocation(videoPlaybackShaderID, "texSampler2D");

        // Only the vertex and index buffers are kept; renderFrame builds the texture coordinate
        // buffer each frame from the transformed coordinates.
        mQuadVertices = fillBuffer(mQuadVerticesArray);
        fillBuffer(mQuadTexCoordsArray);
        mQuadIndices = fillBuffer(mQuadIndicesArray);
        fillBuffer(mQuadNormalsArray);
    }

    /**
     * Narrows each double to a float in a direct little-endian buffer that GL can read; 12 vertex
     * values give 48 bytes. rewind() sets the position back to 0 so GL reads from the first value.
     */
    private Buffer fillBuffer(double[] array) {
        // Convert to floats because OpenGL doesn't work on doubles
        ByteBuffer bb = ByteBuffer.allocateDirect(4 * array.length); // each float takes 4 bytes
        bb.order(ByteOrder.LITTLE_ENDIAN);
        for (double d : array)
            bb.putFloat((float) d);
        bb.rewind();

        return bb;

    }

    /**
     * Two bytes per index match GL_UNSIGNED_SHORT in glDrawElements; the 6 quad indices take 12
     * bytes.
     */
    private Buffer fillBuffer(short[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(2 * array.length); // each short takes 2 bytes
        bb.order(ByteOrder.LITTLE_ENDIAN);
        for (short s : array)
            bb.putShort(s);
        bb.rewind();

        return bb;

    }

    /**
     * Used per frame for the eight transformed UV floats, 32 bytes, allocating a fresh direct
     * buffer on each call.
     */
    private Buffer fillBuffer(float[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(4 * array.length); // each float takes 4 bytes
        bb.order(ByteOrder.LITTLE_ENDIAN);
        for (float d : array)
            bb.putFloat(d);
        bb.rewind();

        return bb;

    }

    /**
     * Requires a non-null content with a player helper. The fresh Matrix44F gives the tap test a
     * model-view matrix before the first tracked frame; the surface texture is tied to TEXTURE_ID,
     * the same id renderFrame binds; and clearing the load flag stops onSurfaceChanged from
     * loading the video a second time.
     */
    public void setVideoContent(VideoContent videoContent) {
        mVideoContent = videoContent;
        videoContent.setModelViewMatrix(new Matrix44F());
        mVideoContent.getVideoPlayerHelper().setupSurfaceTexture(TEXTURE_ID);
        mVideoContent.loadVideo();
        mVideoContent.setLoadRequested(false);
    }
    public VideoContent getCurrentVideoContent(){
        return mVideoContent;
    }

    /**
     * Gates onDrawFrame and is passed to mArRenderer.onConfigurationChanged.
     */
    private boolean mIsActive;

    @Override
    public void renderFrame(State state, float[] projectionMatrix) {
        // The camera background is drawn before depth testing is enabled, so the video quad is
        // drawn over it.
        mArRenderer.renderVideoBackground();
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);

        // set matrix
        if (mTappingProjectionMatrix == null){
            mTappingProjectionMatrix = new Matrix44F();
            mTappingProjectionMatrix.setData(projectionMatrix);
        }
        // Reset each frame so that tracking counts only if this frame yields a result.
        mIsTracking = false;

        // Did we find any trackables this frame?
        if (state.getNumTrackableResults() > 0 && mVideoContent != null) {
            // Gets current trackable result
            TrackableResult trackableResult = state.getTrackableResult(0);

            final ImageTarget imageTarget = (ImageTarget) trackableResult.getTrackable();

            mVideoContent.setModelViewMatrix(Tool.convertPose2GLMatrix(trackableResult.getPose()));
            mIsTracking = true;

            float[] targetPositiveDimensions = new float[]{0, 0, 0};
            mTargetPositiveDimension.setData(targetPositiveDimensions);
            // The field is replaced by the target's size vector, then overwritten with half its
            // width and height, e.g. a 0.2 by 0.1 target gives 0.1 and 0.05 with z left at 0.
            mTargetPositiveDimension = imageTarget.getSize();
            targetPositiveDimensions[0] = mTargetPositiveDimension.getData()[0] / 2.0f;
            targetPositiveDimensions[1] = mTargetPositiveDimension.getData()[1] / 2.0f;
            mTargetPositiveDimension.setData(targetPositiveDimensions);

            // The pose delivers the center of the target, thus the dimensions
            // go from -width/2 to width/2, same for height

            VideoPlayerHelper player;
           MEDIA_STATE currentStatus;
            player = mVideoContent.getVideoPlayerHelper();
            if (player != null) {
                currentStatus = player.getStatus();
            } else {
                currentStatus = MEDIA_STATE.ERROR;
            }
            // Render depending on status
            if (currentStatus == MEDIA_STATE.PAUSED || currentStatus == MEDIA_STATE.STOPPED || currentStatus == MEDIA_STATE.PLAYING) {
                // Transforming the pose to GL matrix
                float[] modelViewMatrixVideo = Tool.convertPose2GLMatrix(trackableResult.getPose()).getData();
                float[] modelViewProjectionVideo = new float[16];

                // Here we use the aspect ratio of the video frame
                Matrix.scaleM(modelViewMatrixVideo, 0, mTargetPositiveDimension.getData()[0], mTargetPositiveDimension.getData()[0] * mVideoQuadAspectRatio,
                        mTargetPositiveDimension.getData()[0]);

                // Projection times model-view gives the matrix the vertex shader applies.
                Matrix.multiplyMM(modelViewProjectionVideo, 0, projectionMatrix, 0, modelViewMatrixVideo, 0);

                // Activate video shader program --------------------------------

                GLES20.glUseProgram(mVideoPlaybackShaderId);

                // Prepare for rendering the video quad ------------------------

                GLES20.glVertexAttribPointer(mVideoPlaybackVertexHandle, 3,
                        GLES20.GL_FLOAT, false, 0, mQuadVertices);

                // Two floats per corner with stride 0, taken from the coordinates
                // setVideoDimensions transformed this frame.
                GLES20.glVertexAttribPointer(mVideoPlaybackTexCoordHandle, 2,
                        GLES20.GL_FLOAT, false, 0, fillBuffer(mVideoContent.getVideoQuadTextureCoordsTransformed()));

                GLES20.glEnableVertexAttribArray(mVideoPlaybackVertexHandle);
                GLES20.glEnableVertexAttribArray(mVideoPlaybackTexCoordHandle);

                // Texture unit 0 here matches the value 0 given to the sampler uniform below.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, TEXTURE_ID);


                // Pass the model view projection matrix to the shader
                GLES20.glUniformMatrix4fv(mVideoPlaybackMvpMatrixHandle, 1, false, modelViewProjectionVideo, 0);
                GLES20.glUniform1i(mVideoPlaybackTexSamplerOesHandle, 0);

                // Finally draw primitives ------------------------------------
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, NUM_QUAD_INDEX,
                        GLES20.GL_UNSIGNED_SHORT, mQuadIndices);

                // Attributes and program are released so later GL drawing in the frame does not
                // inherit them.
                GLES20.glDisableVertexAttribArray(mVideoPlaybackVertexHandle);
                GLES20.glDisableVertexAttribArray(mVideoPlaybackTexCoordHandle);

                GLES20.glUseProgram(0);


            }

            ArUtils.checkGLError("ArPlaybackActivity renderFrame");
        }
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // Closes the Vuforia renderer frame after the augmentation is drawn.
        Renderer.getInstance().end();
    }

    /**
     * Only reacts while the video is playing. A tap outside the target returns false and changes
     * nothing; a tap inside stops AR rendering and returns true only if full-screen playback
     * starts.
     */
    public boolean handleTouch(float x, float y) {
        if (mVideoContent != null && mVideoContent.isPlaying()) {
            if (!isTapOnScreenInsideTarget(x, y)) {
                return false;
            }
            setActive(false);
            if (handlePlayFullscreen()) {
                return true;
            }
        }
        return false;
    }

    public void playInFullScreen() {
        if (mVideoContent == null) return;
        if (mVideoContent.isPlaying()) {
            setActive(false);
            handlePlayFullscreen();
        }
    }

    /**
     * Requires content that is playable both at all and in full screen. Texture playback is paused
     * first; at REACHED_END the position is reset to 0, otherwise the current position is saved so
     * full screen resumes there, and play(true) starts it.
     */
    private boolean handlePlayFullscreen() {
        if (mVideoContent != null && mVideoContent.isPlayableFullScreen() && mVideoContent.isPlayable()) {
            pauseMovie();
            final VideoPlayerHelper player = mVideoContent.getVideoPlayerHelper();
            if (player != null && player.getStatus() == MEDIA_STATE.REACHED_END) {
                // UX: Just start it all over again
                mVideoContent.setSeekPosition(0);
            } else {
                mVideoContent.saveSeekPosition();
            }
            mVideoContent.play(true);
            return true;
        }
        return false;
    }

    /**
     * Checks if the tap hits the target plane within the target bounds
     *
     * @param tapX tap x position
     * @param tapY tap y position
     * @return the tap was inside target
     */
    private boolean isTapOnScreenInsideTarget(float tapX, float tapY) {
        // Uses the projection captured in renderFrame and the last stored model-view, so the test
        // reflects the most recent tracked pose.
        if (mVideoContent == null) return false;
        Vec3F intersection;
        // Get the current projection matrix
        Matrix44F projectionMatrix = mTappingProjectionMatrix;
        // Get the current trackable mvMatrix
        Matrix44F modelViewMatrix = mVideoContent.getModelViewMatrix();

        // Find the plane Intersection:
        intersection = ArMathHelper.getPointToPlaneIntersection(ArMathHelper.matrix44FInverse(projectionMatrix),
                modelViewMatrix, mMetrics.widthPixels, mMetrics.heightPixels,
                new Vec2F(tapX, tapY), new Vec3F(0, 0, 0),
                new Vec3F(0, 0, 1));
        if (intersection == null) {
            Timber.e("Intersection was null");
            return false;
        }
        // Compare the points directly
        return intersection.getData()[0] >= -(mTargetPositiveDimension.getData()[0])
                && intersection.getData()[0] <= (mTargetPositiveDimension.getData()[0])
                && intersection.getData()[1] >= -(mTargetPositiveDimension.getData()[1])
                && intersection.getData()[1] <= (mTargetPositiveDimension.getData()[1]);
    }

    private void setVideoDimensions(float videoWidth, float videoHeight, float[] textureCoordMatrix) {
        // the quad original aspect ratio
        mVideoQuadAspectRatio = videoHeight / videoWidth;
        // The results are written into the array this getter returns, the same getter renderFrame
        // reads when it builds the texture coordinate buffer.
        float[] textureCoords = mVideoContent.getVideoQuadTextureCoordsTransformed();
        // copy the values
        float[] mtx = textureCoordMatrix;
        float u, v;
        u = this.mVideoQuadTextureCoords[0];
        v = this.mVideoQuadTextureCoords[1];
        textureCoords[0] = uvMultMat4f(u, v, mtx)[0];
        textureCoords[1] = uvMultMat4f(u, v, mtx)[1];

        u = this.mVideoQuadTextureCoords[2];
        v = this.mVideoQuadTextureCoords[3];

        textureCoords[2] = uvMultMat4f(u, v, mtx)[0];
        textureCoords[3] = uvMultMat4f(u, v, mtx)[1];

        u = this.mVideoQuadTextureCoords[4];
        v = this.mVideoQuadTextureCoords[5];

        textureCoords[4] = uvMultMat4f(u, v, mtx)[0];
        textureCoords[5] = uvMultMat4f(u, v, mtx)[1];

        u = this.mVideoQuadTextureCoords[6];
        v = this.mVideoQuadTextureCoords[7];

        textureCoords[6] = uvMultMat4f(u, v, mtx)[0];
        textureCoords[7] = uvMultMat4f(u, v, mtx)[1];
    }

    private float[] uvMultMat4f(float u, float v, float[] pMat) {
        // Treats pMat as a column-major 4x4 matrix applied to (u, v, 0, 1), so only columns 0, 1
        // and the translation in cells 12 and 13 contribute. The identity returns (u, v)
        // unchanged; a vertical flip with cell 5 = -1 and cell 13 = 1 maps v = 0 to 1 and v = 1 to
        // 0.
        float x = pMat[0] * u + pMat[4] * v + pMat[12] * 1.f;
        float y = pMat[1] * u + pMat[5] * v + pMat[13] * 1.f;
        return new float[]{x, y};
    }

    private boolean isTracking() {
        return mIsTracking;
    }

}
