/*
 * Holds typed references to the eleven child views of the offer_welcome_item layout, whose root is
 * a LinearLayout: product icon, names, type, new and new-price images and texts, and three label
 * texts. inflate creates the tree and passes it to bind, which looks up each child by id in a
 * fixed order inside a labeled block. The first view that cannot be found breaks out of the block
 * with id still set to its value, and the code after the block turns that id into a resource name
 * for a NullPointerException. Only when all eleven views are found does bind build and return the
 * binding.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class OfferWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameLocal;

  @NonNull
  public final ImageView productNewImageView;

  @NonNull
  public final ImageView productNewPriceImageView;

  @NonNull
  public final TextView productNewPriceTextView;

  @NonNull
  public final TextView productNewTextView;

  @NonNull
  public final TextView productType;

  /**
   * Typed as AppCompatTextView, so the layout must declare this view with that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvLimitedEdition;

  @NonNull
  public final TextView tvShowLastChanceUptoDate;

  @NonNull
  public final AppCompatTextView tvTopSeller;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded, which is
   * what lets every field be marked non-null.
   */
  private OfferWelcomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productIcon,
      @NonNull TextView productName, @NonNull TextView productNameLocal,
      @NonNull ImageView productNewImageView, @NonNull ImageView productNewPriceImageView,
      @NonNull TextView productNewPriceTextView, @NonNull TextView productNewTextView,
      @NonNull TextView productType, @NonNull AppCompatTextView tvLimitedEdition,
      @NonNull TextView tvShowLastChanceUptoDate, @NonNull AppCompatTextView tvTopSeller) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productNameLocal = productNameLocal;
    this.productNewImageView = productNewImageView;
    this.productNewPriceImageView = productNewPriceImageView;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productType = productType;
    this.tvLimitedEdition = tvLimitedEdition;
    this.tvShowLastChanceUptoDate = tvShowLastChanceUptoDate;
    this.tvTopSeller = tvTopSeller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout parameters are not resolved against a container, which
    // matters when the row is placed in a list later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the next step does it, and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.offer_welcome_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferWelcomeItemBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that its value at the moment of a break is still
    // available to build the error message.
    int id;
    missingId: {
      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        // If the icon is missing, id is R.id.product_icon at the break and the exception names
        // that view; none of the later lookups run.
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_local;
      TextView productNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (productNameLocal == null) {
        break missingId;
      }

      id = R.id.product_new_image_view;
      ImageView productNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewImageView == null) {
        break missingId;
      }

      id = R.id.product_new_price_image_view;
      ImageView productNewPriceImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceImageView == null) {
        // Example: the first four views exist but the new-price image does not, so id is
        // R.id.product_new_price_image_view when control leaves the block.
        break missingId;
      }

      id = R.id.product_new_price_text_view;
      TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_new_text_view;
      TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewTextView == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.tvLimitedEdition;
      // The result is assigned to AppCompatTextView, so a view with this id declared as a plain
      // TextView fails with a ClassCastException rather than the missing-view exception.
      AppCompatTextView tvLimitedEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedEdition == null) {
        break missingId;
      }

      id = R.id.tvShowLastChanceUptoDate;
      // This one is assigned to a plain TextView, so any TextView subclass in the layout is
      // accepted.
      TextView tvShowLastChanceUptoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLastChanceUptoDate == null) {
        break missingId;
      }

      id = R.id.tvTopSeller;
      // Like tvLimitedEdition, this lookup requires an AppCompatTextView and fails with a
      // ClassCastException for a plain TextView.
      AppCompatTextView tvTopSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSeller == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast to LinearLayout here, and a root
      // of another type fails with a ClassCastException.
      return new OfferWelcomeItemBinding((LinearLayout) rootView, productIcon, productName,
          productNameLocal, productNewImageView, productNewPriceImageView, productNewPriceTextView,
          productNewTextView, productType, tvLimitedEdition, tvShowLastChanceUptoDate, tvTopSeller);
    }
    // Reached only through a break, so id always holds the first id, in lookup order, that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
