/*
 * Builds a cancelable quantity dialog around a NumberPicker, and passes the chosen value to a
 * callback only when OK is pressed. The caller gets the AlertDialog back and must show it.
 */
package com.selravik.kompis.base.util;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.base.R;

import timber.log.Timber;

public class IkeaQuantityPickerDialogHelper {
    private IkeaQuantityPickerDialogHelper() {}

    public static AlertDialog createNumberPickerDialog(final Activity activity,
                                                       int minValue,
                                                       int maxValue,
                                                       int selectedValue,
                                                       boolean allowZero,
                                                       final OnNumberPickedListener onNumberPickedListener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with a null parent, since the builder attaches the view to the dialog.
        final View dialogView = activity.getLayoutInflater().inflate(R.layout.number_picker_dialog, null);

        builder.setTitle(R.string.quantity_picker_title);
        builder.setView(dialogView);

        final NumberPicker picker = dialogView.findViewById(R.id.dialog_number_picker);
        picker.setMaxValue(maxValue);
        // A minimum above 1 is used as given; otherwise allowZero alone decides the floor. For
        // example, minValue 1 with allowZero true gives 0, and minValue 0 with allowZero false
        // gives 1.
        if (minValue > 1) {
            picker.setMinValue(minValue);
        } else {
            picker.setMinValue(allowZero ? 0 : 1);
        }
        picker.setValue(selectedValue);
        // With wrapping off, scrolling stops at the ends instead of going from max back to min.
        picker.setWrapSelectorWheel(false);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) ->
        {
            final int value = picker.getValue();
            Timber.d("New value: %d", value);
            // The callback must be non-null, since it is called without a check.
            onNumberPickedListener.onNumberPicked(value);
        });

        // Cancel does nothing beyond the dismiss the dialog does by default, so the callback is
        // never called.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) ->
        {
            // Empty
        });

        final AlertDialog dialog = builder.create();
        // Back press and outside touches also close the dialog without a value being reported.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    public interface OnNumberPickedListener {
        void onNumberPicked(int newValue);
    }
}
