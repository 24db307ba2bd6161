package com.selravik.kompis.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.NumberPickerDialogBinding;
import com.selravik.kompis.base.products.model.GPRUISelectionCriteriaValue;

/**
 * A dialog with a wheel for picking one value: an entry of a list, a quantity or a size.
 * The listener gets the picked index (list) or value (quantity, size) on OK, and onCancel otherwise.
 */
public class CustomPicker {

    public enum PickerModeEnum {
        /** A list of texts, or a range of numbers. */
        NORMAL,
        /** A range of sizes shown with their unit. */
        PRODUCT_SIZE
    }

    public interface SelectionListener {
        void onSelection(int selected);

        void onCancel();
    }

    private final Context mContext;
    private final PickerModeEnum mMode;
    private final SelectionListener mListener;
    private String mTitle;
    private String mSubtitle;
    private String[] mDisplayValues;
    private int mMinValue;
    private int mMaxValue;
    private boolean mAddMode;
    private AlertDialog mDialog;
    private NumberPicker mNumberPicker;

    public CustomPicker(final Context context, final PickerModeEnum mode, final SelectionListener listener) {
        mContext = context;
        mMode = mode;
        mListener = listener;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    public void setSubtitle(final String subtitle) {
        mSubtitle = subtitle;
    }

    /**
     * The texts to pick from; the listener gets the index of the picked one.
     */
    public void setDisplayValue(final String[] values) {
        mDisplayValues = values;
    }

    /**
     * The option texts to pick from; options that are not available in the current combination are marked.
     */
    public void setGPRDisplayValue(final String[] values, final GPRUISelectionCriteriaValue[] options) {
        String[] shown = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            boolean unsupported = options != null && i < options.length && options[i] != null && options[i].isUnSupported();
            shown[i] = unsupported ? values[i] + " (" + mContext.getString(R.string.option_unavailable) + ")" : values[i];
        }
        mDisplayValues = shown;
    }

    /**
     * The numbers to pick from, both ends included; the listener gets the picked number.
     */
    public void setUnitRange(final int minValue, final int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
        mDisplayValues = null;
    }

    /**
     * In add mode the confirm button adds to the list instead of saving a change.
     */
    public void setAddMode(final boolean addMode) {
        mAddMode = addMode;
    }

    /**
     * Shows the list or range with the given entry selected (an index for a list, a number for a range).
     */
    public void showPicker(final int selected) {
        show(selected, null);
    }

    /**
     * Shows the size range with the given size selected, each size followed by the unit.
     */
    public void showSizePicker(final int currentSize, final String unit) {
        show(currentSize, unit);
    }

    public boolean isPickerVisible() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * @return the entry the wheel stands on: an index for a list, a number for a range
     */
    public int getCurrentSelectedValue() {
        return mNumberPicker == null ? 0 : mNumberPicker.getValue();
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void show(final int selected, final String unit) {
        NumberPickerDialogBinding binding = NumberPickerDialogBinding.inflate(LayoutInflater.from(mContext));
        final NumberPicker picker = binding.dialogNumberPicker;
        mNumberPicker = picker;
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (mDisplayValues != null && mDisplayValues.length > 0) {
            mNumberPicker.setMinValue(0);
            mNumberPicker.setMaxValue(mDisplayValues.length - 1);
            mNumberPicker.setDisplayedValues(mDisplayValues);
        } else {
            mNumberPicker.setMinValue(mMinValue);
            mNumberPicker.setMaxValue(Math.max(mMinValue, mMaxValue));
            if (mMode == PickerModeEnum.PRODUCT_SIZE && unit != null) {
                mNumberPicker.setFormatter(value -> value + unit);
            }
        }
        mNumberPicker.setValue(Math.max(mNumberPicker.getMinValue(), Math.min(mNumberPicker.getMaxValue(), selected)));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(binding.getRoot())
                .setPositiveButton(mAddMode ? R.string.add_to_list : R.string.ok,
                        (dialog, which) -> mListener.onSelection(picker.getValue()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> mListener.onCancel())
                .setOnCancelListener(dialog -> mListener.onCancel());
        if (mSubtitle != null) {
            builder.setMessage(mSubtitle);
        }
        mDialog = builder.create();
        mDialog.show();
    }
}
