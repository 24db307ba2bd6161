package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

/**
 * Bitmap decoding and caching.
 */
public final class BitmapUtil {

    private static final int JPEG_QUALITY = 90;

    private BitmapUtil() {
    }

    /**
     * Decodes base64 image data, with or without a "data:image/...;base64," prefix.
     *
     * @return the bitmap, or null when the data is not a decodable image
     */
    public static Bitmap getBitmapFromBase64(final String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64;
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            Timber.w(e, "Not base64 image data");
            return null;
        }
    }

    /**
     * Decodes a drawable resource subsampled to about the requested size.
     */
    public static Bitmap decodeBitmap(final Resources res, final int resId, final int reqWidth, final int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * @return the file in the app's cache folder under the given name
     */
    public static File getCacheFile(final Context context, final String fileName) {
        return new File(context.getCacheDir(), fileName);
    }

    /**
     * Writes the bitmap as a JPEG into the cache file of the given name.
     */
    public static void saveBitmap(final Bitmap bitmap, final Context context, final String fileName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getCacheFile(context, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Timber.e(e, "Could not save the bitmap");
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
