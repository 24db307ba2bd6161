/*
 * An information dialog whose texts, optional image and two buttons come from an argument bundle
 * built by newInstance and read back in onCreateView. Any text that is null or empty hides its
 * view, buttons included. The click listener lives only in a field, set through showPopup or
 * setListener, and each button tells the listener, if any, before closing the dialog.
 */
package com.selravik.kompis.base.view;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.databinding.IkeaInformationPopupBinding;

/**
 * An information dialog: optional image, title, subtitle, message and link line, a primary button
 * and an optional second one. Empty texts hide their views. Its texts survive recreation; the
 * listener does not, so a screen that finds the popup again by its tag sets it with setListener.
 */
public class CustomInformationPopUp extends DialogFragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static final String KEY_PRIMARY_BUTTON = "primary_button";
    private static final String KEY_OTHER_BUTTON = "other_button";
    private static final String KEY_TITLE = "title";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_SUB_TITLE = "sub_title";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_LINK_TITLE = "link_title";

    /**
     * Told which button was pressed; the popup closes after either.
     */
    public interface CustomPopUpClickListener {
        void onPrimaryBtnClick();

        void onSecondaryBtnClick();
    }

    /**
     * Kept outside the arguments, so it is null after the fragment is recreated until setListener
     * is called again; clicks then still close the dialog.
     */
    private CustomPopUpClickListener mListener;

    /**
     * @param imageRes a drawable resource to show above the title, or null for none
     */
    public static CustomInformationPopUp newInstance(final String primaryButton, final String otherButton, final String title,
                                                     @Nullable final Integer imageRes, final String subTitle,
                                                     final String description, final String linkTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_PRIMARY_BUTTON, primaryButton);
        args.putString(KEY_OTHER_BUTTON, otherButton);
        args.putString(KEY_TITLE, title);
        // The image is stored only when given, so onCreateView can tell no image from a resource
        // id by the key's presence alone.
        if (imageRes != null) {
            args.putInt(KEY_IMAGE, imageRes);
        }
        args.putString(KEY_SUB_TITLE, subTitle);
        args.putString(KEY_DESCRIPTION, description);
        args.putString(KEY_LINK_TITLE, linkTitle);
        CustomInformationPopUp popUp = new CustomInformationPopUp();
        popUp.setArguments(args);
        return popUp;
    }

    public void setListener(@Nullable final CustomPopUpClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the popup under the tag, with the listener for its buttons.
     */
    public void showPopup(final FragmentManager fragmentManager, final String tag, @Nullable final CustomPopUpClickListener listener) {
        // The click handlers read this field when a button is pressed, so setting it here or later
        // with setListener both take effect.
        mListener = listener;
        show(fragmentManager, tag);
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is dismissed.
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature must be requested before the dialog's content view is set, which
        // DialogFragment does after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        IkeaInformationPopupBinding binding = IkeaInformationPopupBinding.inflate(inflater, container, false);
        // Throws when the fragment was built without arguments, so instances come from
        // newInstance.
        Bundle args = requireArguments();
        setText(binding.infoPopupTitle, args.getString(KEY_TITLE));
        setText(binding.infoPopupSubTitle, args.getString(KEY_SUB_TITLE));
        setText(binding.infoPopupDesc, args.getString(KEY_DESCRIPTION));
        setText(binding.infoPopupLinkTitle, args.getString(KEY_LINK_TITLE));
        setText(binding.infoPopupBtn, args.getString(KEY_PRIMARY_BUTTON));
        setText(binding.infoPopupOtherBtn, args.getString(KEY_OTHER_BUTTON));
        // Without the key the image view is removed from the layout instead of left blank.
        if (args.containsKey(KEY_IMAGE)) {
            binding.infoPopImage.setImageResource(args.getInt(KEY_IMAGE));
            binding.infoPopImage.setVisibility(View.VISIBLE);
        } else {
            binding.infoPopImage.setVisibility(View.GONE);
        }
        // The listener runs before the dismiss; allowing state loss keeps a press that arrives
        // after the activity saved its state from throwing.
        binding.infoPopupBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPrimaryBtnClick();
            }
            dismissAllowingStateLoss();
        });
        binding.infoPopupOtherBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSecondaryBtnClick();
            }
            dismissAllowingStateLoss();
        });
        return binding.getRoot();
    }

    /**
     * Empty or null text hides the view, so passing an empty other-button label gives a
     * single-button popup.
     */
    private static void setText(final TextView view, final String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
