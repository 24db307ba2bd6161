// Stand-in for Play services Vision's BarcodeDetector, whose detection needs Play services' native
// module and does not run on this host: it hands each frame to ZXing (com.google.zxing core) and
// reports what ZXing reads as a Barcode. Only the members the app calls.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeDetector extends Detector<Barcode> {

    private final MultiFormatReader mReader = new MultiFormatReader();
    private BarcodeDetector(final int formats) {
        final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        final List<BarcodeFormat> zxingFormats = new ArrayList<>();
        for (BarcodeFormat format : BarcodeFormat.values()) {
            final int visionFormat = toVisionFormat(format);
            if (visionFormat != 0 && (formats == Barcode.ALL_FORMATS || (formats & visionFormat) != 0)) {
                zxingFormats.add(format);
            }
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, zxingFormats);
        mReader.setHints(hints);
    }

    @Override
    public SparseArray<Barcode> detect(final Frame frame) {
        final SparseArray<Barcode> barcodes = new SparseArray<>();
        final LuminanceSource source = luminanceOf(frame);
        if (source == null) {
            return barcodes;
        }
        try {
            final Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            final Barcode barcode = new Barcode();
            barcode.format = toVisionFormat(result.getBarcodeFormat());
            barcode.rawValue = result.getText();
            barcode.displayValue = result.getText();
            barcode.rawBytes = result.getRawBytes();
            // At most one barcode is reported, at key 0, with only its format and values set;
            // Vision's detector can report several per frame, with corner points and a value
            // format.
            barcodes.append(0, barcode);
        } catch (ReaderException notFound) {
            // Nothing readable in this frame
        } finally {
            mReader.reset();
        }
        return barcodes;
    }

    @Override
    public boolean isOperational() {
        // Always true here; Vision's detector reports false until its native module is ready.
        return true;
    }

    private static LuminanceSource luminanceOf(final Frame frame) {
        final Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        final ByteBuffer grey = frame.getGrayscaleImageData();
        if (grey == null) {
            return null;
        }
        final int width = frame.getMetadata().getWidth();
        final int height = frame.getMetadata().getHeight();
        final byte[] data = new byte[grey.remaining()];
        grey.duplicate().get(data);
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    private static int toVisionFormat(final BarcodeFormat format) {
        switch (format) {
            case CODE_128: return Barcode.CODE_128;
            case CODE_39: return Barcode.CODE_39;
            case CODE_93: return Barcode.CODE_93;
            case CODABAR: return Barcode.CODABAR;
            case DATA_MATRIX: return Barcode.DATA_MATRIX;
            case EAN_13: return Barcode.EAN_13;
            case EAN_8: return Barcode.EAN_8;
            case ITF: return Barcode.ITF;
            case QR_CODE: return Barcode.QR_CODE;
            case UPC_A: return Barcode.UPC_A;
            case UPC_E: return Barcode.UPC_E;
            case PDF_417: return Barcode.PDF417;
            case AZTEC: return Barcode.AZTEC;
            default: return 0;
        }
    }

    public static class Builder {
        private int mFormats = Barcode.ALL_FORMATS;

        public Builder(final Context context) {
        }

        /**
         * The formats are ignored, so every format is read, unlike Vision's builder, which limits
         * detection to the formats given.
         */
        public Builder setBarcodeFormats(final int formats) {
                return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(mFormats);
        }
    }
}
