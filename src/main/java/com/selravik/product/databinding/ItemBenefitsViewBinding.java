/*
 * Turns the item_benefits_view layout, whose root must be a LinearLayout, into a binding with two
 * ImageViews and three TextViews found by id. inflate inflates the layout and hands its root to
 * bind. bind checks each id in turn and throws, naming the first one that is missing, so a
 * returned binding holds all five views.
 */
package com.selravik.product.databinding;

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

import com.selravik.product.R;

public final class ItemBenefitsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final ImageView storyDesignImage;

  @NonNull
  public final TextView storyDesignText;

  @NonNull
  public final TextView storyDesignTitle;

  private ItemBenefitsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandIcon,
      @NonNull TextView expandText, @NonNull ImageView storyDesignImage,
      @NonNull TextView storyDesignText, @NonNull TextView storyDesignTitle) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandText = expandText;
    this.storyDesignImage = storyDesignImage;
    this.storyDesignText = storyDesignText;
    this.storyDesignTitle = storyDesignTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBenefitsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBenefitsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects; the parent is
    // still used for layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.item_benefits_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in this order: expand_icon, expand_text, story_design_image, story_design_text,
   * story_design_title. If both expand_text and story_design_title are missing, only expand_text
   * is reported, because it is checked first.
   */
  @NonNull
  public static ItemBenefitsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_text;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.story_design_image;
      ImageView storyDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (storyDesignImage == null) {
        break missingId;
      }

      id = R.id.story_design_text;
      TextView storyDesignText = ViewBindings.findChildViewById(rootView, id);
      if (storyDesignText == null) {
        break missingId;
      }

      id = R.id.story_design_title;
      TextView storyDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyDesignTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though every
      // child was found.
      return new ItemBenefitsViewBinding((LinearLayout) rootView, expandIcon, expandText,
          storyDesignImage, storyDesignText, storyDesignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
