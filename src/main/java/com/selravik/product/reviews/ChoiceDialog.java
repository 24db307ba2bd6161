/*
 * Shows an AlertDialog built from names and check flags stored in the fragment's arguments. In
 * multiple mode each tap sets its own flag; in single mode a tap checks one item and clears all
 * the others. OK passes every name, paired with its final flag, to the hosting activity, and
 * cancel calls the activity's negative method. The activity must implement ChoiceDialogListener,
 * or the cast in the button handlers fails.
 */
package com.selravik.product.reviews;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices, one or several of which may be checked, shown by an activity that is a
 * ChoiceDialogListener.
 */
public class ChoiceDialog extends DialogFragment {

    private static final String TITLE = "TITLE";
    private static final String NAMES = "NAMES";
    private static final String CHECKED = "CHECKED";
    private static final String MULTIPLE = "MULTIPLE";

    public static ChoiceDialog newInstance(@StringRes int title, List<Pair<String, Boolean>> choices, boolean multipleChoice) {
        ArrayList<String> names = new ArrayList<>();
        // Null choices give an empty list. A null flag counts as unchecked, because
        // Boolean.TRUE.equals is false for null.
        boolean[] checked = new boolean[choices == null ? 0 : choices.size()];
        for (int i = 0; i < checked.length; i++) {
            names.add(choices.get(i).first);
            checked[i] = Boolean.TRUE.equals(choices.get(i).second);
        }
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putStringArrayList(NAMES, names);
        args.putBooleanArray(CHECKED, checked);
        args.putBoolean(MULTIPLE, multipleChoice);
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        final String[] names = args.getStringArrayList(NAMES).toArray(new String[0]);
        // The tap listeners change this array, and the OK handler reads it to build the result.
        final boolean[] checked = args.getBooleanArray(CHECKED);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setTitle(args.getInt(TITLE));
        if (args.getBoolean(MULTIPLE)) {
            builder.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked);
        } else {
            // -1 preselects nothing. If several flags are set, the last one wins: [true, false,
            // true] preselects index 2.
            int selected = -1;
            for (int i = 0; i < checked.length; i++) {
                if (checked[i]) {
                    selected = i;
                }
            }
            builder.setSingleChoiceItems(names, selected, (dialog, which) -> {
                // Keeps the flags in line with radio behaviour, so OK reports exactly the tapped
                // item as checked.
                for (int i = 0; i < checked.length; i++) {
                    checked[i] = i == which;
                }
            });
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            List<Pair<String, Boolean>> result = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                result.add(new Pair<>(names[i], checked[i]));
            }
            ((ChoiceDialogListener) requireActivity()).onDialogPositiveClick(this, result);
        });
        builder.setNegativeButton(android.R.string.cancel,
                (dialog, which) -> ((ChoiceDialogListener) requireActivity()).onDialogNegativeClick(this));
        return builder.create();
    }
}
