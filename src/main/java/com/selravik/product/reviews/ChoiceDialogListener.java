package com.selravik.product.reviews;

import android.util.Pair;

import java.util.List;

/**
 * Implemented by the activity that shows a ChoiceDialog; it gets the choices with their checks
 * when the user confirms.
 */
public interface ChoiceDialogListener {

    void onDialogPositiveClick(ChoiceDialog dialog, List<Pair<String, Boolean>> itemCheckedList);

    void onDialogNegativeClick(ChoiceDialog dialog);
}
