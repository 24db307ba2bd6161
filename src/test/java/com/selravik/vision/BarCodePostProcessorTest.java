/*
 * Checks what BarCodePostProcessor hands its listener for barcodes built by hand, running under
 * Robolectric with a plain Application. The processor gets mResults::add as its listener, so each
 * test calls create and then reads the collected ScannerResults in the order their codes were
 * created. The value create returns is checked only for codes that yield nothing.
 */
package com.selravik.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a read barcode becomes: the article number in it, once, or nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarCodePostProcessorTest {

    private final List<ScannerResult> mResults = new ArrayList<>();
    /**
     * JUnit builds a new test instance for each test, so this processor and the list it fills
     * start empty every time.
     */
    private final BarCodePostProcessor mProcessor = new BarCodePostProcessor(mResults::add);

    /**
     * Sets only the format and the raw value, the two fields these tests vary.
     */
    private static Barcode barcode(int format, String value) {
        Barcode barcode = new Barcode();
        barcode.format = format;
        barcode.rawValue = value;
        return barcode;
    }

    @Test
    public void articleNumbersAreFoundInEachKindOfCode() {
        // A price tag's ITF code carries six check digits after the article number.
        mProcessor.create(barcode(Barcode.ITF, "40299687123456"));
        // A data matrix has five fields; the article number ends the second to last.
        mProcessor.create(barcode(Barcode.DATA_MATRIX, "0100000000000001\u001d2100000000000000\u001d91ABCDEFGHIJ\u001d00012345678\u001d9912345"));
        mProcessor.create(barcode(Barcode.QR_CODE, "https://example.org/p/1"));

        assertEquals(3, mResults.size());
        // The ITF value's first eight digits, 40299687, come back grouped as 402.996.87 when
        // getResult gets false, and bare when it gets true.
        assertEquals("402.996.87", mResults.get(0).getResult(false));
        assertEquals("40299687", mResults.get(0).getResult(true));
        assertEquals(1, mResults.get(0).getType());
        assertEquals("123.456.78", mResults.get(1).getResult(false));
        // A code without an article number still reaches the listener, with type 0 and its raw
        // value kept.
        assertEquals(0, mResults.get(2).getType());
        assertEquals("https://example.org/p/1", mResults.get(2).getRawValue());
        assertFalse(mResults.get(0).wasOcr());
    }

    @Test
    public void aCodeWithoutArticleNumberIsNoHit() {
        // Too short or empty values, and a plain string, give null and add nothing to the list.
        assertNull(mProcessor.create(barcode(Barcode.EAN_13, "123")));
        assertNull(mProcessor.create(barcode(Barcode.EAN_13, "")));
        assertNull(mProcessor.create("not a barcode"));
        assertEquals(0, mResults.size());
    }
}
