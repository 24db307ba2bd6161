/*
 * Wraps an inflated dialog layout that has a RelativeLayout root and exposes eight of its child
 * views as final fields, so callers reach them without their own lookups. Both inflate overloads
 * build the view tree from the layout resource and pass it to bind. bind finds each child by id
 * and either returns a fully populated binding or throws when any one of them is absent. An
 * instance is therefore complete from the moment it exists, and its fields never change
 * afterwards.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaHeroDialogViewBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout because bind casts the root
   * to that class before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout heroDoNotShowAgain;

  @NonNull
  public final AppCompatCheckBox heroDoNotShowAgainCheckbox;

  @NonNull
  public final ImageView heroImageView;

  @NonNull
  public final TextView heroMessage;

  @NonNull
  public final AppCompatButton heroPositiveButton;

  @NonNull
  public final TextView heroSecondaryMessage;

  @NonNull
  public final TextView heroTitle;

  @NonNull
  public final TextView heroWarningMessage;

  /**
   * Private, so instances come only from bind, which has already checked every view here for null.
   */
  private IkeaHeroDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout heroDoNotShowAgain, @NonNull AppCompatCheckBox heroDoNotShowAgainCheckbox,
      @NonNull ImageView heroImageView, @NonNull TextView heroMessage,
      @NonNull AppCompatButton heroPositiveButton, @NonNull TextView heroSecondaryMessage,
      @NonNull TextView heroTitle, @NonNull TextView heroWarningMessage) {
    this.rootView = rootView;
    this.heroDoNotShowAgain = heroDoNotShowAgain;
    this.heroDoNotShowAgainCheckbox = heroDoNotShowAgainCheckbox;
    this.heroImageView = heroImageView;
    this.heroMessage = heroMessage;
    this.heroPositiveButton = heroPositiveButton;
    this.heroSecondaryMessage = heroSecondaryMessage;
    this.heroTitle = heroTitle;
    this.heroWarningMessage = heroWarningMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaHeroDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaHeroDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and bind receives
    // the layout's own root rather than the parent. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ikea_hero_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaHeroDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return straight to the throw, so only the first missing view in
    // this fixed order is reported. For example, if hero_title and hero_message are both absent,
    // the message names hero_message because it is checked earlier.
    missingId: {
      id = R.id.hero_do_not_show_again;
      LinearLayout heroDoNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (heroDoNotShowAgain == null) {
        break missingId;
      }

      id = R.id.hero_do_not_show_again_checkbox;
      AppCompatCheckBox heroDoNotShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (heroDoNotShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.hero_image_view;
      ImageView heroImageView = ViewBindings.findChildViewById(rootView, id);
      if (heroImageView == null) {
        break missingId;
      }

      id = R.id.hero_message;
      TextView heroMessage = ViewBindings.findChildViewById(rootView, id);
      if (heroMessage == null) {
        break missingId;
      }

      id = R.id.hero_positive_button;
      AppCompatButton heroPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (heroPositiveButton == null) {
        break missingId;
      }

      id = R.id.hero_secondary_message;
      TextView heroSecondaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (heroSecondaryMessage == null) {
        break missingId;
      }

      id = R.id.hero_title;
      TextView heroTitle = ViewBindings.findChildViewById(rootView, id);
      if (heroTitle == null) {
        break missingId;
      }

      id = R.id.hero_warning_message;
      TextView heroWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (heroWarningMessage == null) {
        break missingId;
      }

      // Even when all eight children are found, this cast throws ClassCastException if the view
      // given to bind is not a RelativeLayout.
      return new IkeaHeroDialogViewBinding((RelativeLayout) rootView, heroDoNotShowAgain,
          heroDoNotShowAgainCheckbox, heroImageView, heroMessage, heroPositiveButton,
          heroSecondaryMessage, heroTitle, heroWarningMessage);
    }
    // Runs only after a break, when id still holds the id of the failed lookup; getResourceName
    // turns it into the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
