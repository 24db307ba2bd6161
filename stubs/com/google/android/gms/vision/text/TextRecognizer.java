// Stand-in for Play services Vision's TextRecognizer, whose recognition needs Play services' native
// module and does not run on this host. It reads no text: each frame gives no text blocks, so
// only barcodes are found. Only the members the app calls.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public final class TextRecognizer extends Detector<TextBlock> {

    private TextRecognizer() {
    }

    @Override
    public SparseArray<TextBlock> detect(final Frame frame) {
        return new SparseArray<>();
    }

    @Override
    public boolean isOperational() {
        return true;
    }

    public static class Builder {
        public Builder(final Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
