/*
 * Builds a snackbar from a custom layout, with the item's product name as its title and a string
 * resource as its subtitle.
 */
package com.selravik.vision.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.ui.IkeaSnackBar;
import com.selravik.vision.R;

/**
 * Tells that a scanned item was added, with the item's name; a tap on it opens the item.
 */
class ProductAddedFeedbackSnackbar extends IkeaSnackBar {
    private static final int DURATION_MILLIS = 3000;

    private ProductAddedFeedbackSnackbar(final ViewGroup parent, final View content) {
        super(parent, content);
    }

    static ProductAddedFeedbackSnackbar make(final View parent, final LocalRangeItemsHolder holder,
                                             @StringRes final int message, final View.OnClickListener onClickListener) {
        // The parent must be a ViewGroup, and any other view throws ClassCastException here.
        final ViewGroup parentGroup = (ViewGroup) parent;
        // Inflated against the parent for its layout params but not attached to it; the snackbar's
        // constructor receives it instead.
        final View content = LayoutInflater.from(parentGroup.getContext()).inflate(R.layout.product_added_feedback, parentGroup, false);
        ((TextView) content.findViewById(R.id.feedback_title)).setText(JavaUtil.safeValue(holder.getProductName(), ""));
        ((TextView) content.findViewById(R.id.feedback_subtitle)).setText(message);
        final ProductAddedFeedbackSnackbar snackbar = new ProductAddedFeedbackSnackbar(parentGroup, content);
        // The listener is set on the whole bar's view, not only on the inflated content, so a tap
        // anywhere on the bar runs it.
        snackbar.getView().setOnClickListener(onClickListener);
        snackbar.setDuration(DURATION_MILLIS);
        return snackbar;
    }
}
