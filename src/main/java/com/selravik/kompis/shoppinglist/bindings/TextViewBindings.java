package com.selravik.kompis.shoppinglist.bindings;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for the text views of the list, cart and scan-and-shop price views.
 */
public final class TextViewBindings {

    private TextViewBindings() {
        // Private constructor, avoid instantiation
    }

    /**
     * Strikes the text through, for a price that a lower one replaces, or takes the stroke away.
     */
    @BindingAdapter("textStrike")
    public static void textStrike(TextView view, boolean strike) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(strike ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
