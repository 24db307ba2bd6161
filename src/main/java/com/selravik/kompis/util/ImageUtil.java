/*
 * Image helpers: reading the EXIF orientation straight from JPEG bytes, rotating and fitting
 * bitmaps, and storing or reloading JPEGs by name in the app cache directory. getImageFile is the
 * single place a name is mapped to a cache path, so saveBitMap, getImage and getImageUri all agree
 * on where a given name lives. The methods keep no state of their own.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

public class ImageUtil {
    public static final String FILE_NAME_VISION_TMP = "vision_tmp.jpg";
    public static final String FILE_NAME_VISION_CROPPED_TMP = "vision_cropped_tmp.jpg";
    public static final String IMAGE_KEY = "image_key";
    public static final String BBOX_RECT_X0 = "bbox.rect_x0";
    public static final String BBOX_RECT_Y0 = "bbox.rect_y0";
    public static final String BBOX_RECT_X1 = "bbox.rect_x1";
    public static final String BBOX_RECT_Y1 = "bbox.rect_y1";
    /**
     * JPEG quality on the 0-100 scale, passed to Bitmap.compress in saveBitMap.
     */
    private static final int COMPRESSION_RATIO = 50;

    private ImageUtil() {
    }

    /**
     * Builds an integer from length bytes starting at offset. It reads forward for big-endian, or
     * from the last byte backward for little-endian. For bytes 0x01 0x02, big-endian gives 0x0102
     * = 258 and little-endian gives 0x0201 = 513. A length of 4 can set the sign bit, and there is
     * no bounds check, so callers must keep offset + length within the array.
     */
    private static int pack(final byte[] bytes, final int offset, final int length,
                            final boolean littleEndian) {
        int step = 1;
        int sPos = offset;
        if (littleEndian) {
            sPos += length - 1;
            step = -1;
        }

        int ret = 0;
        int len = length;
        while (len > 0) {
            ret = (ret << 8) | (bytes[sPos] & 0xFF);
            sPos += step;
            len--;
        }
        return ret;
    }

    /**
     * Returns the rotation in degrees (0, 90, 180 or 270) implied by the EXIF orientation tag. It
     * returns 0 for null input, a malformed structure, a missing tag or a mirrored value. It first
     * walks the JPEG segment markers to the APP1 Exif segment, then reads the TIFF header for byte
     * order, jumps to the first IFD and scans its 12-byte entries for tag 0x0112.
     */
    public static int getOrientation(final byte[] jpeg) {
        if (jpeg == null) {
            return 0;
        }

        int offset = 0;
        int length = 0;

        // Walk through the JPEG markers.
        while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
            // The loop condition has already consumed the 0xFF prefix, so offset points at the
            // marker code. It moves past that code only once the byte is known not to be another
            // 0xFF fill byte.
            final int marker = jpeg[offset] & 0xFF;

            // Check if the marker is a padding.
            if (marker == 0xFF) {
                continue;
            }
            offset++;

            // Check if the marker is SOI or TEM.
            if (marker == 0xD8 || marker == 0x01) {
                continue;
            }
            // Check if the marker is EOI or SOS.
            if (marker == 0xD9 || marker == 0xDA) {
                break;
            }

            // Get the length and check if it is reasonable.
            length = pack(jpeg, offset, 2, false);
            // The stored length counts its own two bytes, so anything under 2 is corrupt. A
            // segment running past the array would make the later reads overrun.
            if (length < 2 || offset + length > jpeg.length) {
                Timber.e("Invalid length");
                return 0;
            }

            // Break if the marker is EXIF in APP1.
            if (marker == 0xE1 && length >= 8
                    && pack(jpeg, offset + 2, 4, false) == 0x45786966
                    && pack(jpeg, offset + 6, 2, false) == 0) {
                // Skips the 2-byte length and the 6-byte Exif identifier. This leaves offset at
                // the TIFF header and length equal to the TIFF data size.
                offset += 8;
                length -= 8;
                break;
            }

            // Skip other markers.
            offset += length;
            // Zeroing length means a walk that ends without finding Exif leaves length at 0, so
            // the parsing block below is skipped.
            length = 0;
        }

        // Parse the EXIF data.
        if (length > 8) {
            // Identify the byte order.
            int tag = pack(jpeg, offset, 4, false);
            // Only the two TIFF byte-order headers are accepted, and the first one selects
            // little-endian reads for every later field.
            if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                Timber.e("Invalid byte order");
                return 0;
            }
            boolean littleEndian = (tag == 0x49492A00);

            // Get the offset and check if it is reasonable.
            int count = pack(jpeg, offset + 4, 4, littleEndian) + 2;
            // count is the IFD0 offset plus 2 for the entry-count field. The offset must be at
            // least 8 to clear the TIFF header, and it must lie inside the data. With the usual
            // offset 8, count is 10 and offset lands just past the entry count, which is why the
            // count is then read at offset - 2.
            if (count < 10 || count > length) {
                Timber.e("Invalid offset");
                return 0;
            }
            offset += count;
            length -= count;

            // Get the count and go through all the elements.
            count = pack(jpeg, offset - 2, 2, littleEndian);
            // Each IFD entry is 12 bytes: tag, type, value count, then the value, whose first two
            // bytes (at offset + 8) hold the orientation. The length check stops the scan before
            // reading past the segment.
            while (count-- > 0 && length >= 12) {
                // Get the tag and check if it is orientation.
                tag = pack(jpeg, offset, 2, littleEndian);
                if (tag == 0x0112) {
                    int orientation = pack(jpeg, offset + 8, 2, littleEndian);
                    // Values 1, 3, 6 and 8 are the unmirrored orientations. The mirrored ones (2,
                    // 4, 5, 7) fall through to the unsupported log and return 0.
                    switch (orientation) {
                        case 1:
                            return 0;
                        case 3:
                            return 180;
                        case 6:
                            return 90;
                        case 8:
                            return 270;
                    }
                    Timber.i("Unsupported orientation");
                    return 0;
                }
                offset += 12;
                length -= 12;
            }
        }

        Timber.i("Orientation not found");
        return 0;
    }

    /**
     * Builds a new bitmap through a rotation matrix with filtering on. For 90 or 270 degrees, the
     * result's width and height are swapped relative to the source.
     */
    public static Bitmap rotateImage(final Bitmap source, final float angle) throws IllegalArgumentException {

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Scales to the largest size that fits inside maxWidth by maxHeight while keeping the aspect
     * ratio, which can also enlarge a small image. For a 4000x3000 source in a 1000x1000 box,
     * ratioBitmap is 1.33 and ratioMax is 1.0, so the width stays 1000 and the height becomes 750.
     * A non-positive bound returns the source itself, not a copy.
     */
    public static Bitmap resize(final Bitmap source, int maxWidth, int maxHeight) throws IllegalArgumentException {

        if (maxHeight > 0 && maxWidth > 0) {
            int width = source.getWidth();
            int height = source.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(source, finalWidth, finalHeight, true);
        } else {
            return source;
        }
    }

    /**
     * Writes the bitmap as JPEG at COMPRESSION_RATIO quality into the named cache file, replacing
     * any existing file of that name. The stream is closed even if compress or flush throws.
     */
    public static void saveBitMap(final Context context, final Bitmap bm, final String fileName) throws IOException {
        File file = getImageFile(context, fileName);
        OutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_RATIO, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }

    public static Bitmap getImage(final Context context, final String fileName) {
        String path = getImageFile(context, fileName).getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 asks for 4 bytes per pixel with full alpha. decodeFile returns null when the
        // file is missing or cannot be decoded, so callers must handle null.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        return BitmapFactory.decodeFile(path, options);
    }

    public static Uri getImageUri(final Context context, final String fileName) {
        File file = getImageFile(context, fileName);
        // Produces a file-scheme URI for the cache path of the given name.
        return Uri.parse(file.toURI().toString());
    }

    public static File getImageFile(final Context context, final String fileName) {
        // All stored images sit directly in the app cache directory, where the system may delete
        // them when storage runs low.
        return new File(context.getCacheDir().toString(), fileName);
    }
}
