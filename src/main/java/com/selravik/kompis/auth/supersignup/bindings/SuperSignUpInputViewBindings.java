/*
 * Data binding adapters that set up sign-up form views. They turn the entity's input-type codes
 * into Android keyboard flags, put a re-enter label in front of hints, make spannable text
 * clickable, and show a captcha bitmap or a placeholder. Each adapter is static and keeps no
 * state. Data binding calls one whenever a layout binds the matching attribute to a value of the
 * given type.
 */
package com.selravik.kompis.auth.supersignup.bindings;

import android.graphics.Bitmap;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;

import java.util.Locale;

/**
 * Bindings for super sign up inputs
 */
public final class SuperSignUpInputViewBindings {

    private SuperSignUpInputViewBindings() {
    }

    /**
     * Maps the entity's input-type codes to Android InputType flags. For example, DATE (2) becomes
     * a date-variation datetime keyboard, and any code outside 0 to 4 falls back to plain text.
     */
    @BindingAdapter({"android:inputType"})
    public static void setInput(final TextInputEditText editText, final int uiType) {
        int inputType;
        switch (uiType) {
            case SuperSignUpEntity.PASSWORD:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            case SuperSignUpEntity.DATE:
                inputType = InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE;
                break;
            case SuperSignUpEntity.PHONE:
                inputType = InputType.TYPE_CLASS_PHONE;
                break;
            case SuperSignUpEntity.EMAIL:
                inputType = InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case SuperSignUpEntity.TEXT_INPUT:
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        // setInputType also updates the key listener and, for the password variation, the masking
        // transformation. setRawInputType then sets the same flags as the raw content type without
        // changing any other state.
        editText.setInputType(inputType);
        editText.setRawInputType(inputType);
    }

    /**
     * Puts the re_enter string, then one space, in front of whatever hint is bound. A null hint is
     * formatted as the text null after the prefix.
     */
    @BindingAdapter("android:hint")
    public static void setInput(final TextInputLayout editText, final String newHint) {
        String reEnter = editText.getContext().getResources().getString(R.string.re_enter);
        String hint = String.format(Locale.getDefault(), "%s %s", reEnter, newHint);
        editText.setHint(hint);
    }

    @BindingAdapter("android:text")
    public static void setTitle(final TextView textView, final SpannableString data) {
        textView.setText(data);
        textView.setLinkTextColor(textView.getContext().getResources().getColor(R.color.colorPrimaryDark));
        // LinkMovementMethod lets the clickable spans in the text react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @BindingAdapter("android:src")
    public static void setCaptchaImage(final ImageView imageView, final Bitmap bitmap) {
        // A null bitmap shows the no_image_med placeholder instead of leaving the view empty.
        if (bitmap == null) {
            imageView.setImageResource(R.drawable.no_image_med);
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
