/*
 * Wraps an AlertDialog built from a custom layout with one primary button, a close icon and an
 * HTML-formatted body. The nested builder collects the context, texts, cancelability and an
 * optional listener. build passes them to the private constructor, which inflates and wires the
 * view at once, so show can be called right away. The button notifies the listener and dismisses,
 * the close icon only dismisses, and cancel and back-key events go to the listener.
 */
package com.selravik.kompis.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.selravik.kompis.base.R;

/**
 * Purpose: Show a Alert Dialog Box Using Single Button
 */

public class ShoppingCartDialog {

    /**
     * Optional. Every use is null-checked.
     */
    private final CustomPopupClickListener mIkeaClickListener;
    private AlertDialog mAlertDialog;
    /**
     * Package-visible and assigned in init. setButtonColorBlack reads it.
     */
    Button primaryBtn;

    private ShoppingCartDialog(CustomPopUpBuilder builder) {
        mIkeaClickListener = builder.mListener;
        init(builder.mContext, builder.mPrimaryButtonText, builder.mBodyText, builder.mCancelable);
    }

    /**
     * Changes only the button background. The null check covers the case where the button was not
     * found.
     */
    public void setButtonColorBlack() {
        if (primaryBtn != null) {
            primaryBtn.setBackgroundResource(R.drawable.bg_black_rounded);
        }
    }

    /**
     * Shared by the primary button and the close icon, which are told apart by view id. The button
     * calls the listener before dismissing. The icon dismisses without any callback, and dismiss
     * does not fire the cancel listener.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.popup_btn) {
                if (mIkeaClickListener != null) {
                    mIkeaClickListener.onPrimaryBtnClick();
                }
                mAlertDialog.dismiss();
            } else if (id == R.id.iv_cancel) {
                mAlertDialog.dismiss();
            }
        }
    };

    private void init(Context context, String primaryButtonText, String bodyText, boolean cancelable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_shopping_cart, null, false);

        // Layout direction is set explicitly from LocaleUtil rather than inherited from the
        // context.
        if (LocaleUtil.isLanguageRTLSupported()) {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        TextView mPopupTitle = view.findViewById(R.id.popup_title);
        TextView mPopupDesc = view.findViewById(R.id.popup_desc);
        primaryBtn = view.findViewById(R.id.popup_btn);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        primaryBtn.setOnClickListener(mOnClickListener);
        iv_cancel.setOnClickListener(mOnClickListener);

        primaryBtn.setText(primaryButtonText);
        // The body is parsed as HTML in legacy mode, so markup renders as formatting. An empty
        // body hides the view on the next line.
        mPopupDesc.setText(HtmlCompat.fromHtml(bodyText, HtmlCompat.FROM_HTML_MODE_LEGACY));
        mPopupDesc.setVisibility(TextUtils.isEmpty(bodyText) ? View.GONE : View.VISIBLE);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(view);
        // The builder is set cancelable here, but the caller's value set on the created dialog
        // below is what takes effect.
        alertDialogBuilder.setCancelable(true);
        mAlertDialog = alertDialogBuilder.create();
        // Runs only on cancellation, such as back or an outside touch while cancelable. It does
        // not run on dismiss.
        mAlertDialog.setOnCancelListener(dialog -> {
            if (mIkeaClickListener != null) {
                mIkeaClickListener.onCancel();
            }
        });
        mAlertDialog.setCancelable(cancelable);
        // When the listener returns true on back key-up, the event is consumed and the dialog
        // stays open. Any other case returns false, so default back handling, including cancelling
        // if allowed, goes ahead.
        mAlertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if ((mIkeaClickListener != null) && (mIkeaClickListener.onBackKeyPressed())) {
                    return true;
                }
            }
            return false;
        });

        // Outside-touch cancellation follows the same flag. A non-cancelable dialog therefore
        // closes through its button, its icon or dismiss().
        mAlertDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public boolean isShowing() {
        return mAlertDialog.isShowing();
    }

    public void show() {
        mAlertDialog.show();
    }

    /**
     * Callbacks the caller implements. onBackKeyPressed decides whether the back key is consumed.
     */
    public interface CustomPopupClickListener {
        void onPrimaryBtnClick();

        void onCancel();

        /**
         * Back key pressed
         *
         * @return true - consumed | false - passed down to other handler
         */
        boolean onBackKeyPressed();
    }

    /**
     * No-op implementation so callers override only what they need. Its false from
     * onBackKeyPressed leaves back handling to the dialog.
     */
    public static class CustomPopupClickListenerAdapter implements CustomPopupClickListener {

        @Override
        public void onPrimaryBtnClick() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public boolean onBackKeyPressed() {
            return false;
        }
    }

    /**
     * If their setters are not called, cancelable defaults to true and the listener stays null.
     */
    public static class CustomPopUpBuilder {

        private final Context mContext;
        private final String mPrimaryButtonText;
        private String mBodyText;
        private boolean mCancelable = true;


        private CustomPopupClickListener mListener;

        public CustomPopUpBuilder(Context context, String primaryButtonText, String bodyText) {
            mContext = context;
            mPrimaryButtonText = primaryButtonText;
            mBodyText = bodyText;
        }

        public CustomPopUpBuilder setBodyText(String mBodyText) {
            this.mBodyText = mBodyText;
            return this;
        }

        public CustomPopUpBuilder setCancelable(boolean mCancelable) {
            this.mCancelable = mCancelable;
            return this;
        }

        public CustomPopUpBuilder setListener(CustomPopupClickListener mListener) {
            this.mListener = mListener;
            return this;
        }

        /**
         * Creates the dialog immediately, so the context must be able to inflate views at this
         * point.
         */
        public ShoppingCartDialog build() {
            return new ShoppingCartDialog(this);
        }
    }
}
