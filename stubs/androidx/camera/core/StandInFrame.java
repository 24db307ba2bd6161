/* Stand-in camera frame for the ImageAnalysis stand-in: a YUV_420_888 picture, read from the file that the system property "standin.camera.picture" names (a plain grey frame without one), as both the ImageProxy and the android.media.Image behind it. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

import java.nio.ByteBuffer;

final class StandInFrame implements ImageProxy {

    private final Runnable mOnClose;
    private final FrameImage mImage;
    private Rect mCropRect;
    private boolean mClosed;

    StandInFrame(Runnable onClose) {
        mOnClose = onClose;
        mImage = new FrameImage(picture());
        mCropRect = new Rect(0, 0, mImage.getWidth(), mImage.getHeight());
    }

    private static Bitmap picture() {
        String path = System.getProperty("standin.camera.picture");
        if (path != null) {
            try (java.io.InputStream in = new java.io.FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (java.io.IOException e) {
                // An unreadable picture gives the grey frame.
            }
        }
        int[] grey = new int[640 * 480];
        java.util.Arrays.fill(grey, Color.GRAY);
        return Bitmap.createBitmap(grey, 640, 480, Bitmap.Config.ARGB_8888);
    }

    @Override
    public synchronized void close() {
        if (!mClosed) {
            mClosed = true;
            mOnClose.run();
        }
    }

    @NonNull
    @Override
    public Rect getCropRect() {
        return mCropRect;
    }

    @Override
    public void setCropRect(Rect rect) {
        mCropRect = rect == null ? new Rect(0, 0, getWidth(), getHeight()) : rect;
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getHeight() {
        return mImage.getHeight();
    }

    @Override
    public int getWidth() {
        return mImage.getWidth();
    }

    @NonNull
    @Override
    public PlaneProxy[] getPlanes() {
        Image.Plane[] planes = mImage.getPlanes();
        PlaneProxy[] proxies = new PlaneProxy[planes.length];
        for (int i = 0; i < planes.length; i++) {
            final Image.Plane plane = planes[i];
            proxies[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return plane.getRowStride();
                }

                @Override
                public int getPixelStride() {
                    return plane.getPixelStride();
                }

                @NonNull
                @Override
                public ByteBuffer getBuffer() {
                    return plane.getBuffer();
                }
            };
        }
        return proxies;
    }

    @NonNull
    @Override
    public ImageInfo getImageInfo() {
        final long timestamp = mImage.getTimestamp();
        return new ImageInfo() {
            @NonNull
            @Override
            public TagBundle getTagBundle() {
                return TagBundle.emptyBundle();
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }

            // Always 0 here, whereas CameraX reports the rotation that turns the sensor's frame
            // upright.
            @Override
            public int getRotationDegrees() {
                return 0;
            }

            // Writes nothing into the builder, whereas CameraX fills in the frame's Exif fields,
            // such as orientation.
            @Override
            public void populateExifData(@NonNull ExifData.Builder exifBuilder) {
            }
        };
    }

    @Override
    public Image getImage() {
        return mImage;
    }

    /** The picture as YUV 4:2:0 planes: its luminance, and neutral chroma. */
    static final class FrameImage extends Image {
        private final int mWidth;
        private final int mHeight;
        private final long mTimestamp = System.nanoTime();
        private final Plane[] mPlanes;

        FrameImage(Bitmap bitmap) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
            int[] pixels = new int[mWidth * mHeight];
            bitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
            byte[] y = new byte[mWidth * mHeight];
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                y[i] = (byte) ((299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000);
            }
            int chromaWidth = (mWidth + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((mHeight + 1) / 2)];
            // Chroma is always neutral (128), so every frame is colourless even when the picture
            // has colour; only its luminance reaches the analyzer.
            java.util.Arrays.fill(chroma, (byte) 128);
            mPlanes = new Plane[]{plane(y, mWidth), plane(chroma.clone(), chromaWidth), plane(chroma, chromaWidth)};
        }

        private static Plane plane(final byte[] data, final int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(data);
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return mWidth;
        }

        @Override
        public int getHeight() {
            return mHeight;
        }

        @Override
        public long getTimestamp() {
            return mTimestamp;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return mPlanes;
        }

        /**
         * Does nothing, unlike android.media.Image, whose planes can no longer be used once it is
         * closed.
         */
        @Override
        public void close() {
        }
    }
}
