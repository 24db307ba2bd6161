package com.selravik.kompis.mcommerce.bindings;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;
import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;

/**
 * Collection of various BindingAdapters for android binding library.
 */
public class MComBindingAdapters {

    private MComBindingAdapters() {
        // no instances
    }

    /**
     * Sets the hint of a {@link TextInputLayout} from a string resource.
     *
     * @param view the view, must be a {@link TextInputLayout}
     * @param res the res that is used as a hint
     */
    @BindingAdapter(value = {"setHint"})
    public static void setHint(final View view, @StringRes final int res) {
        // The cast throws ClassCastException if this attribute is put on any view other than a
        // TextInputLayout. The hint text is resolved through the view's own context.
        final TextInputLayout textInputLayout = (TextInputLayout) view;
        textInputLayout.setHint(view.getContext().getString(res));
    }

    /**
     * Set layout width of {@link View}, either match_parent or wrap_content.
     *
     * @param view    the view
     * @param isMatch true if match_parent, false if wrap_content
     */
    @BindingAdapter(value = {"layout_match"})
    public static void setLayoutWidth(final View view, final boolean isMatch) {
        // The view must already have layout params, for example from being inflated inside a
        // parent. Only the width is changed; the height is kept.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = isMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The same params object is set back because changing the width field alone does not make
        // the view lay itself out again.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Change orientation of LinearLayout using databinding.
     * true for vertical, false for horizontal.
     *
     * @param view         the view
     * @param isVertical true if LinearLayout should be vertical, false for horizontal
     */
    @BindingAdapter("android:orientation")
    public static void setOrientation(final View view, final boolean isVertical) {
        // Binds a boolean instead of the usual int orientation. The cast fails unless the view is
        // a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) view;
        linearLayout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    /**
     * Method to set errorMessage for {@link TextInputLayout}
     * e.g. app:errorMessage="@{@string/error_message}"
     *
     * @param view         the text input layout
     * @param errorMessage the error message
     */
    @BindingAdapter(value = "errorMessage")
    public static void setErrorMessage(final TextInputLayout view, final String errorMessage) {
        view.setError(errorMessage);
    }

    /**
     * Method to set listener which will clear edittext when drawable right is clicked.
     * e.g. app:editTextClearListener="@{booleanValue}"
     *
     * @param editText     the edittext as custom view
     * @param isBindingUsed value of the binding attribute, not used
     */
    @BindingAdapter("editTextClearListener")
    public static void setEditTextClearListener(final EditText editText, final boolean isBindingUsed) {
        // Replaces any touch listener set earlier on this EditText. The bound boolean is ignored,
        // so binding any value installs the listener.
        editText.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (UiUtil2.isTouchPositionOnDrawableRight(motionEvent, editText)) {
                    // Clears only when there is text, so an empty field is left untouched.
                    if (!StringUtil.isEmpty(editText.getText().toString())) {
                        editText.setText("");
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the touch
            // itself, before or after clearing.
            return false;
        });
    }
}
