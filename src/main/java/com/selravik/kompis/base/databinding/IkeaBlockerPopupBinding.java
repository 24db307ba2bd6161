/*
 * Gives typed access to the blocking pop-up layout: an image, a title, a message, and a row
 * holding an action button and a cancel/close button. The inflate overloads create the
 * RelativeLayout tree, optionally add it to a parent, and pass it to bind. bind resolves the six
 * child ids in order and builds an immutable holder, and it can also be called on an existing
 * tree. A missing child aborts with a NullPointerException naming the first id not found, and a
 * root that is not a RelativeLayout fails with ClassCastException.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaBlockerPopupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns the concrete layout without a cast at call sites.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final AppCompatImageView blockingPopupImage;

  @NonNull
  public final TextView blockingPopupMessage;

  @NonNull
  public final TextView blockingPopupTitle;

  @NonNull
  public final AppCompatButton cancelCloseButton;

  private IkeaBlockerPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout actionButtons,
      @NonNull AppCompatImageView blockingPopupImage, @NonNull TextView blockingPopupMessage,
      @NonNull TextView blockingPopupTitle, @NonNull AppCompatButton cancelCloseButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtons = actionButtons;
    this.blockingPopupImage = blockingPopupImage;
    this.blockingPopupMessage = blockingPopupMessage;
    this.blockingPopupTitle = blockingPopupTitle;
    this.cancelCloseButton = cancelCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaBlockerPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaBlockerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards, so the returned root is the pop-up itself
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ikea_blocker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaBlockerPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from action_button to cancel_close_button, and id is assigned before each one,
    // so a break leaves it naming the first absent view. For example, if only blocking_popup_title
    // is missing, the four views before it are found and the exception names blocking_popup_title.
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.blocking_popup_image;
      AppCompatImageView blockingPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (blockingPopupImage == null) {
        break missingId;
      }

      id = R.id.blocking_popup_message;
      TextView blockingPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockingPopupMessage == null) {
        break missingId;
      }

      id = R.id.blocking_popup_title;
      TextView blockingPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockingPopupTitle == null) {
        break missingId;
      }

      id = R.id.cancel_close_button;
      AppCompatButton cancelCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelCloseButton == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching getRoot's return type.
      return new IkeaBlockerPopupBinding((RelativeLayout) rootView, actionButton, actionButtons,
          blockingPopupImage, blockingPopupMessage, blockingPopupTitle, cancelCloseButton);
    }
    // The full resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
