/*
 * Builds and wraps a two-button alert dialog that shows its title, body and secondary button only
 * when they have text. CustomPopUpBuilder collects the texts, the cancelable flag and an optional
 * listener. build() passes them to the private constructor, which inflates the layout and creates
 * the AlertDialog at once, so show(), dismiss() and isShowing() all act on that one dialog. Button
 * clicks, cancellation and the back key are reported to the listener, and a button reports to the
 * listener before it dismisses the dialog.
 */
package com.selravik.kompis.base.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selravik.kompis.base.R;

public class CustomPopUp {
  /**
   * Optional receiver of every callback; each use is null-checked, so a popup without a listener
   * still works and simply closes.
   */
  private final CustomPopupClickListener mIkeaClickListener;
  private AlertDialog mAlertDialog;

  /**
   * One handler serves both buttons, told apart by view id. Either click notifies the listener
   * first and then dismisses. A dismiss does not fire the cancel listener, so onCancel never
   * follows a button click.
   */
  private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      int id = v.getId();
      if (id == R.id.popup_btn) {
        if (mIkeaClickListener != null) {
          mIkeaClickListener.onPrimaryBtnClick();
        }
        mAlertDialog.dismiss();
      } else if (id == R.id.popup_other_btn) {
        if (mIkeaClickListener != null) {
          mIkeaClickListener.onSecondaryBtnClick();
        }
        mAlertDialog.dismiss();
      }
    }
  };

  private CustomPopUp(CustomPopUpBuilder builder) {
    this.mIkeaClickListener = builder.mListener;
    init(builder.mContext, builder.mPrimaryButtonText, builder.mSecondaryButtonText,
        builder.mTitle, builder.mBodyText, builder.mCancelable);
  }

  private void init(Context context, String primaryButtonText, String otherButtonText, String title,
      String desc, boolean mCancelable) {
    // Inflated with no parent because the dialog built below takes the view as its content.
    View view = LayoutInflater.from(context).inflate(R.layout.ikea_popup, null, false);
    if(LocaleUtil.isLanguageRTLSupported()) {
      view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }else {
      view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    TextView titleTextView = view.findViewById(R.id.popup_title);
    TextView descTextView = view.findViewById(R.id.popup_desc);

    Button mDialogMainButton = view.findViewById(R.id.popup_btn);
    Button mDialogOtherButton = view.findViewById(R.id.popup_other_btn);

    mDialogMainButton.setOnClickListener(mOnClickListener);
    mDialogOtherButton.setOnClickListener(mOnClickListener);
    mDialogMainButton.setText(primaryButtonText);
    mDialogOtherButton.setText(otherButtonText);
    titleTextView.setText(title);
    descTextView.setText(desc);

    // Empty or null texts hide their view, so a popup given only the required texts shows one
    // button; the primary button is never hidden.
    descTextView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    mDialogOtherButton.setVisibility(TextUtils.isEmpty(otherButtonText) ? View.GONE : View.VISIBLE);

    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setView(view);
    builder.setCancelable(true);

    mAlertDialog = builder.create();
    // Fires when the dialog is cancelled by the back key or an outside touch, which the cancelable
    // flag below allows or blocks.
    mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialogInterface) {
        if (mIkeaClickListener != null) {
          mIkeaClickListener.onCancel();
        }
      }
    });
    // This later call replaces the true passed to the AlertDialog builder above, so the flag from
    // CustomPopUpBuilder is the one that applies.
    mAlertDialog.setCancelable(mCancelable);

    // The listener is called once per back press, on the up event. Returning true consumes the
    // key, so the dialog is not cancelled and onCancel is not called. With no listener, false
    // leaves the default back handling.
    mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Anything other than the back key's up event, including its down event, returns false and
        // keeps the default handling.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
          if (mIkeaClickListener != null) {
            result = mIkeaClickListener.onBackKeyPressed();
          }
        }
        return result;
      }
    });
    // Outside touches cancel the dialog only when the popup is cancelable, the same rule as for
    // the back key.
    mAlertDialog.setCanceledOnTouchOutside(mCancelable);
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

  public static class CustomPopUpBuilder {
    private final String mPrimaryButtonText;
    private final String mTitle;
    private final Context mContext;
    private String mSecondaryButtonText;
    private String mBodyText;
    /**
     * Defaults to true, so a popup cancels on back and on outside touches unless
     * setCancelable(false) is called.
     */
    private boolean mCancelable = true;
    private CustomPopupClickListener mListener;

    /**
     * Context, primary button text and title are required here; every other option has a setter
     * that returns this for chaining.
     */
    public CustomPopUpBuilder(Context context, String primaryButtonText, String title) {
      this.mContext = context;

      this.mPrimaryButtonText = primaryButtonText;
      this.mTitle = title;
    }

    public CustomPopUpBuilder setSecondaryButtonText(String secondaryButtonText) {
      this.mSecondaryButtonText = secondaryButtonText;
      return this;
    }

    public CustomPopUpBuilder setBodyText(String bodyText) {
      this.mBodyText = bodyText;
      return this;
    }

    public CustomPopUpBuilder setCancelable(boolean cancelable) {
      this.mCancelable = cancelable;
      return this;
    }

    public CustomPopUpBuilder setListener(CustomPopupClickListener listener) {
      this.mListener = listener;
      return this;
    }

    public CustomPopUp build() {
      return new CustomPopUp(this);
    }
  }

  public interface CustomPopupClickListener {

    void onPrimaryBtnClick();

    void onSecondaryBtnClick();

    void onCancel();

    boolean onBackKeyPressed();
  }

  /**
   * No-op implementation so callers override only the callbacks they need; onBackKeyPressed
   * returns false, so back still cancels a cancelable dialog.
   */
  public static class CustomPopupClickListenerAdapter implements CustomPopupClickListener {

    @Override
    public void onPrimaryBtnClick() {
    }

    @Override
    public void onSecondaryBtnClick() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean onBackKeyPressed() {
      return false;
    }
  }
}
