/*
 * Models one row of an order price summary for data binding: a row kind from TYPE, an optional
 * custom label and an already formatted amount string, all fixed at construction. getColor maps
 * the kind to a color resource id. getLabelShown and the static setLabelText both choose the label
 * text, and a non-empty custom label always wins over the kind's default string. setLabelText and
 * setTextViewTextColor act on a TextView directly from the values passed in, not from an instance.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.R;

import timber.log.Timber;

public class OrderPriceAdapterItem extends BaseObservable {

  public enum TYPE {
    SUB_TOTAL,
    DELIVERY,
    FAMILY,
    MANUAL_PROMOTION,
    VAT,
    PRICE_EXCL_VAT,
    TOTAL
  }

  private final TYPE mType;
  private final String mCustomLabel;
  private final String mAmount;

  /**
   * The custom label may be null, and label lookups then fall back to the string for the type.
   */
  OrderPriceAdapterItem(final TYPE type, final String customLabel, final String amount) {
    mType = type;
    mCustomLabel = customLabel;
    mAmount = amount;
  }

  OrderPriceAdapterItem(final TYPE type, final String amount) {
    this(type, null, amount);
  }

  @Bindable
  public String getCustomLabel() {
    return mCustomLabel;
  }

  @Bindable
  public String getAmount() {
    return mAmount;
  }

  @Bindable
  public TYPE getType() {
    return mType;
  }

  /**
   * Returns a color resource id, not a resolved color; setTextViewTextColor turns it into a color
   * through the view's resources. Every current TYPE constant has a case, so the logging default
   * only covers a constant that lacks one.
   */
  @Bindable
  public int getColor() {
    switch (mType) {
      case TOTAL:
      case DELIVERY:
      case SUB_TOTAL:
        return R.color.faded_black;
      case PRICE_EXCL_VAT:
      case VAT:
        return R.color.mid_gray;
      case MANUAL_PROMOTION:
        return R.color.colorPrimaryDark;
      case FAMILY:
        return R.color.family_blue;
      default:
        Timber.e("Unknown type: %s", mType);
        return R.color.faded_black;
    }
  }

  /**
   * Unlike setLabelText, a MANUAL_PROMOTION row without a custom label falls to the default branch
   * here and yields an empty string.
   */
  public String getLabelShown(final Context context) {
    if (!StringUtil.isEmpty(getCustomLabel())) {
      return getCustomLabel();
    }
    switch (getType()) {
      case SUB_TOTAL:
        return context.getString(R.string.price_subtotal);
      case DELIVERY:
        return context.getString(R.string.delivery);
      case FAMILY:
        return context.getString(R.string.ikea_family);
      case TOTAL:
        return context.getString(R.string.price_total);
      case VAT:
        return context.getString(R.string.vat);
      case PRICE_EXCL_VAT:
        return context.getString(R.string.price_total_excluding_vat);
      default:
        return "";
    }
  }

  public static void setTextViewTextColor(final TextView textView, final int colorResource) {
    textView.setTextColor(textView.getContext().getResources().getColor(colorResource));
  }

  /**
   * Sets the color before the text. A MANUAL_PROMOTION row with an empty label is only logged and
   * keeps whatever text the view already shows.
   */
  public static void setLabelText(final TextView textView,
      final TYPE type,
      final String customLabel,
      final int colorResource) {
    setTextViewTextColor(textView, colorResource);
    if (!StringUtil.isEmpty(customLabel)) {
      textView.setText(customLabel);
    } else {
      switch (type) {
        case SUB_TOTAL:
          textView.setText(R.string.price_subtotal);
          break;
        case DELIVERY:
          textView.setText(R.string.delivery);
          break;
        case FAMILY:
          textView.setText(R.string.ikea_family);
          break;
        case TOTAL:
          textView.setText(R.string.price_total);
          break;
        case VAT:
          textView.setText(R.string.vat);
          break;
        case PRICE_EXCL_VAT:
          textView.setText(R.string.price_total_excluding_vat);
          break;
        case MANUAL_PROMOTION:
          Timber.d("Manual promotion found without any label");
          break;
        default:
          Timber.e("Unknown type: %s", type);
          break;
      }
    }
  }
}
