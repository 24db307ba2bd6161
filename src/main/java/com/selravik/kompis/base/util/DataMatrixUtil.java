package com.selravik.kompis.base.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Draws codes as square Data Matrix bitmaps.
 */
public final class DataMatrixUtil {

    private DataMatrixUtil() {
    }

    /**
     * @param content the text to encode
     * @param size    the width and height of the bitmap in pixels
     * @return the Data Matrix bitmap, or null for empty content, a size below 1 or a failed encoding
     */
    public static Bitmap getEncodedBitmap(final String content, final int size) {
        if (TextUtils.isEmpty(content) || size < 1) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
        BitMatrix matrix;
        try {
            matrix = new DataMatrixWriter().encode(content, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Data Matrix encoding failed");
            return null;
        }
        int modules = Math.max(matrix.getWidth(), matrix.getHeight());
        int scale = Math.max(1, size / modules);
        int offsetX = (size - matrix.getWidth() * scale) / 2;
        int offsetY = (size - matrix.getHeight() * scale) / 2;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = (x - offsetX) / scale;
                int my = (y - offsetY) / scale;
                boolean dark = x >= offsetX && y >= offsetY && mx < matrix.getWidth() && my < matrix.getHeight()
                        && matrix.get(mx, my);
                pixels[y * size + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
