/*
 * Binds a popup layout whose root is kept as a plain View. Eight of its child views become final
 * fields: two buttons, four text views, an image and an inner LinearLayout. Callers either inflate
 * the layout through one of the two inflate methods or bind an existing tree, and both paths end
 * in bind. bind checks each child in turn and throws if any is absent. getRoot returns View and
 * bind performs no cast on the root, so any View carrying the expected children is accepted.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaInformationPopupBinding implements ViewBinding {
  /**
   * Stored as plain View, so a caller that needs a specific container type must cast getRoot()
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout customPopupOuterLayout;

  @NonNull
  public final ImageView infoPopImage;

  @NonNull
  public final Button infoPopupBtn;

  @NonNull
  public final TextView infoPopupDesc;

  @NonNull
  public final TextView infoPopupLinkTitle;

  @NonNull
  public final Button infoPopupOtherBtn;

  @NonNull
  public final TextView infoPopupSubTitle;

  @NonNull
  public final TextView infoPopupTitle;

  /**
   * Private, so instances are created only by bind after all eight lookups succeeded.
   */
  private IkeaInformationPopupBinding(@NonNull View rootView,
      @NonNull LinearLayout customPopupOuterLayout, @NonNull ImageView infoPopImage,
      @NonNull Button infoPopupBtn, @NonNull TextView infoPopupDesc,
      @NonNull TextView infoPopupLinkTitle, @NonNull Button infoPopupOtherBtn,
      @NonNull TextView infoPopupSubTitle, @NonNull TextView infoPopupTitle) {
    this.rootView = rootView;
    this.customPopupOuterLayout = customPopupOuterLayout;
    this.infoPopImage = infoPopImage;
    this.infoPopupBtn = infoPopupBtn;
    this.infoPopupDesc = infoPopupDesc;
    this.infoPopupLinkTitle = infoPopupLinkTitle;
    this.infoPopupOtherBtn = infoPopupOtherBtn;
    this.infoPopupSubTitle = infoPopupSubTitle;
    this.infoPopupTitle = infoPopupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaInformationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaInformationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. attachToRoot stays
    // false, so the later addView keeps bind working on the popup root instead of on parent.
    View root = inflater.inflate(R.layout.ikea_information_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaInformationPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Checks run in declaration order, from custom_popup_outer_layout to info_popup_title. The
    // first null ends the search, and the views after it are never looked up.
    missingId: {
      id = R.id.custom_popup_outer_layout;
      LinearLayout customPopupOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPopupOuterLayout == null) {
        break missingId;
      }

      id = R.id.info_pop_image;
      ImageView infoPopImage = ViewBindings.findChildViewById(rootView, id);
      if (infoPopImage == null) {
        break missingId;
      }

      id = R.id.info_popup_btn;
      Button infoPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupBtn == null) {
        break missingId;
      }

      id = R.id.info_popup_desc;
      TextView infoPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupDesc == null) {
        break missingId;
      }

      id = R.id.info_popup_link_title;
      TextView infoPopupLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupLinkTitle == null) {
        break missingId;
      }

      id = R.id.info_popup_other_btn;
      Button infoPopupOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupOtherBtn == null) {
        break missingId;
      }

      id = R.id.info_popup_sub_title;
      TextView infoPopupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupSubTitle == null) {
        break missingId;
      }

      id = R.id.info_popup_title;
      TextView infoPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the new instance
      // is set.
      return new IkeaInformationPopupBinding(rootView, customPopupOuterLayout, infoPopImage,
          infoPopupBtn, infoPopupDesc, infoPopupLinkTitle, infoPopupOtherBtn, infoPopupSubTitle,
          infoPopupTitle);
    }
    // A failed lookup becomes a NullPointerException instead of a null result, so callers of bind
    // never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
