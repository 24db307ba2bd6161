/*
 * Binds the tooltip_layout layout: a LinearLayout root with action and close texts, an arrow image
 * and the tooltip text. bind looks up the four children in a fixed order. The first one missing
 * stops the process with a NullPointerException naming its id, so a binding always has all four
 * fields set.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class TooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the view with id action_button may be any TextView subclass, a Button
   * included.
   */
  @NonNull
  public final TextView actionButton;

  /**
   * Also a TextView; as with actionButton, the class decides only what the lookup accepts.
   */
  @NonNull
  public final TextView closeButton;

  /**
   * ImageView for the arrow; its type must match the layout, or the lookup assignment fails.
   */
  @NonNull
  public final ImageView tooltipArrow;

  @NonNull
  public final TextView tooltipText;

  private TooltipLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
      @NonNull TextView closeButton, @NonNull ImageView tooltipArrow,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.tooltipArrow = tooltipArrow;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; attaching is done by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is action_button, close_button, tooltip_arrow, tooltip_text, which is
      // also the priority for which missing id gets reported.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      // The id is reassigned before each lookup so that a break reports the lookup that just
      // failed.
      id = R.id.tooltip_arrow;
      ImageView tooltipArrow = ViewBindings.findChildViewById(rootView, R.id.tooltip_arrow);
      if (tooltipArrow == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, R.id.tooltip_text);
      if (tooltipText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout for the cast.
      return new TooltipLayoutBinding((LinearLayout) rootView, actionButton, closeButton,
          tooltipArrow, tooltipText);
    }
    // Turns the last assigned id into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
