/* Stand-in for ML Kit's barcode scanning client (served, but its detector needs Play services and native code this host lacks): reads the frame's luminance and hands decoding on to ZXing. */
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanning {

    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner();
    }

    /** Every format is read, whatever the options ask for. */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner();
    }

    static final class ZxingBarcodeScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            try {
                return Tasks.forResult(decode(image));
            } catch (RuntimeException e) {
                return Tasks.forException(new MlKitException("Barcode decoding failed", MlKitException.UNKNOWN, e));
            }
        }

        @Override
        public Task<List<Barcode>> process(MlImage image) {
            // MlImage input always fails here, though ML Kit's scanner reads it.
            return Tasks.forException(new MlKitException("MlImage input is not read here", MlKitException.INVALID_ARGUMENT));
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            return process(InputImage.fromBitmap(bitmap, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format));
        }

        @Override
        public int getDetectorType() {
            return Detector.TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** The barcode in the image, or an empty list when ZXing finds none. */
    static List<Barcode> decode(InputImage image) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(luminance(image))), hints);
            List<Barcode> barcodes = new ArrayList<>();
            // Only one barcode is returned, where ML Kit returns every barcode it finds in the
            // image.
            barcodes.add(new Barcode(new ZxingBarcodeSource(result)));
            return barcodes;
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    private static LuminanceSource luminance(InputImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // The image's rotation is not applied to the pixels, unlike ML Kit, which takes the
        // rotation into account.
        switch (image.getFormat()) {
            case InputImage.IMAGE_FORMAT_BITMAP: {
                int[] pixels = new int[width * height];
                image.getBitmapInternal().getPixels(pixels, 0, width, 0, 0, width, height);
                return new RGBLuminanceSource(width, height, pixels);
            }
            case InputImage.IMAGE_FORMAT_YUV_420_888: {
                // The Y plane alone is the luminance; rows may be padded to the row stride.
                Image.Plane plane = image.getPlanes()[0];
                ByteBuffer y = plane.getBuffer().duplicate();
                y.rewind();
                int stride = plane.getRowStride();
                byte[] data = new byte[stride * height];
                y.get(data, 0, Math.min(y.remaining(), data.length));
                return new PlanarYUVLuminanceSource(data, stride, height, 0, 0, width, height, false);
            }
            default: {
                // NV21 and YV12 both start with the full Y plane.
                ByteBuffer buffer = image.getByteBuffer().duplicate();
                buffer.rewind();
                byte[] data = new byte[width * height];
                buffer.get(data, 0, Math.min(buffer.remaining(), data.length));
                return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
        }
    }

    static final class ZxingBarcodeSource implements BarcodeSource {
        private final Result result;

        ZxingBarcodeSource(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            switch (result.getBarcodeFormat()) {
                case AZTEC: return Barcode.FORMAT_AZTEC;
                case CODABAR: return Barcode.FORMAT_CODABAR;
                case CODE_39: return Barcode.FORMAT_CODE_39;
                case CODE_93: return Barcode.FORMAT_CODE_93;
                case CODE_128: return Barcode.FORMAT_CODE_128;
                case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
                case EAN_8: return Barcode.FORMAT_EAN_8;
                case EAN_13: return Barcode.FORMAT_EAN_13;
                case ITF: return Barcode.FORMAT_ITF;
                case PDF_417: return Barcode.FORMAT_PDF417;
                case QR_CODE: return Barcode.FORMAT_QR_CODE;
                case UPC_A: return Barcode.FORMAT_UPC_A;
                case UPC_E: return Barcode.FORMAT_UPC_E;
                default: return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            // Only URL, product and text are told apart, by prefix or format; ML Kit parses the
            // content into more types, such as email, phone or Wi-Fi.
            String text = result.getText();
            if (text.startsWith("http://") || text.startsWith("https://")) {
                return Barcode.TYPE_URL;
            }
            switch (getFormat()) {
                case Barcode.FORMAT_EAN_8:
                case Barcode.FORMAT_EAN_13:
                case Barcode.FORMAT_UPC_A:
                case Barcode.FORMAT_UPC_E:
                    return Barcode.TYPE_PRODUCT;
                default:
                    return Barcode.TYPE_TEXT;
            }
        }

        @Override
        public Rect getBoundingBox() {
            // The box spans ZXing's result points, which for a QR code are pattern centres rather
            // than its edges, so it can be smaller than ML Kit's.
            ResultPoint[] points = result.getResultPoints();
            if (points == null || points.length == 0) {
                return null;
            }
            Rect box = new Rect((int) points[0].getX(), (int) points[0].getY(), (int) points[0].getX(), (int) points[0].getY());
            for (ResultPoint point : points) {
                box.union((int) point.getX(), (int) point.getY());
            }
            return box;
        }

        @Override
        public Point[] getCornerPoints() {
            // No corners are given, unlike ML Kit, which gives the barcode's corner points.
            return null;
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
        @Override public Barcode.ContactInfo getContactInfo() { return null; }
        @Override public Barcode.DriverLicense getDriverLicense() { return null; }
        @Override public Barcode.Email getEmail() { return null; }
        @Override public Barcode.GeoPoint getGeoPoint() { return null; }
        @Override public Barcode.Phone getPhone() { return null; }
        @Override public Barcode.Sms getSms() { return null; }
        /**
         * Every structured value is null, even when getValueType says URL, unlike ML Kit, which
         * fills the one that matches the type.
         */
        @Override public Barcode.UrlBookmark getUrl() { return null; }
        @Override public Barcode.WiFi getWifi() { return null; }
    }
}
