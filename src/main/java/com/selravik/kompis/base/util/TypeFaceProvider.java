/*
 * Builds a SpannableString that shows one substring of a message in the noto_bold font, using a
 * private MetricAffectingSpan.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

import com.selravik.kompis.base.R;

public class TypeFaceProvider {

    @SuppressWarnings("InstantiationOfUtilityClass")
    private TypeFaceProvider() {

    }

    /**
     * Example: for the message "Add 3 items" with highlight "3", start is 4 and end is 5, so only
     * that character is bold. A highlight missing from the message leaves the text unstyled. An
     * empty highlight matches at 0 and gives a zero-length span.
     */
    public static SpannableString createStringWithBoldHighlight(Context context,
                                                                String fullMessage,
                                                                String highLightText) {
        SpannableString spanString = new SpannableString(fullMessage);
        // Only the first match is bolded. If the text is not found, the message is returned
        // without bold.
        int start = fullMessage.indexOf(highLightText);
        if (start < 0) {
            return spanString;
        }
        int end = start + highLightText.length();
        spanString.setSpan(new TypefaceSpan(context), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanString;
    }


    /**
     * Sets the typeface for both measuring and drawing, so the layout width and the rendered
     * glyphs come from the same bold font.
     */
    private static class TypefaceSpan extends MetricAffectingSpan {

        private final Typeface mTypeface;

        /**
         * @param context        - Context
         */
        TypefaceSpan(Context context) {
            // Each span loads the font from resources when it is constructed.
            mTypeface = ResourcesCompat.getFont(context, R.font.noto_bold);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(mTypeface);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(mTypeface);
        }
    }
}
