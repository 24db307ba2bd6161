/* Stand-in for ML Kit's text recognition client (served, but its recogniser needs Play services and native code this host lacks): a plain recogniser that reports every frame as unreadable. */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import java.nio.ByteBuffer;

public class TextRecognition {

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new UnavailableTextRecognizer();
    }

    static final class UnavailableTextRecognizer implements TextRecognizer {

        /**
         * The options are ignored and every call fails with UNAVAILABLE, where ML Kit's recogniser
         * returns the text it reads.
         */
        private static <T> Task<T> unavailable() {
            return Tasks.forException(new MlKitException("Text recognition is not available on this host", MlKitException.UNAVAILABLE));
        }

        @Override public Task<Text> process(InputImage image) { return unavailable(); }
        @Override public Task<Text> process(MlImage image) { return unavailable(); }
        @Override public Task<Text> process(Bitmap bitmap, int rotationDegrees) { return unavailable(); }
        @Override public Task<Text> process(Image image, int rotationDegrees) { return unavailable(); }
        @Override public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) { return unavailable(); }
        @Override public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) { return unavailable(); }
        @Override public int getDetectorType() { return Detector.TYPE_TEXT_RECOGNITION; }
        @Override public Feature[] getOptionalFeatures() { return new Feature[0]; }
        @Override public void close() { }
    }
}
