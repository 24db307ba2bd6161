/*
 * Wraps the campaign_item_view layout: a FrameLayout root with a hidden title TextView and a
 * campaignIcon ImageView. Callers either inflate it, with or without a parent to add it to, or
 * call bind on a view they already have. Both paths end in bind, which resolves the two children
 * by id and either returns the holder or throws naming the missing id.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class CampaignItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignIcon;

  private CampaignItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignIcon) {
    this.rootView = rootView;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignIcon = campaignIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the return value; adding to the parent is done by
    // hand afterwards, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignItemViewBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips the constructor and leaves in id the view id that
    // failed, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.campaign_hidden_title;
      TextView campaignHiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignHiddenTitle == null) {
        break missingId;
      }

      id = R.id.campaign_icon;
      ImageView campaignIcon = ViewBindings.findChildViewById(rootView, id);
      if (campaignIcon == null) {
        break missingId;
      }

      // The root must really be a FrameLayout, or this cast throws ClassCastException.
      return new CampaignItemViewBinding((FrameLayout) rootView, campaignHiddenTitle, campaignIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
