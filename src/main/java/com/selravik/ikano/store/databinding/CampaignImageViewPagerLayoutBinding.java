/*
 * Gives typed access to a FrameLayout root holding campaignHiddenTitle, a TextView, and
 * campaignImage, an ImageView, from campaign_image_view_pager_layout. The one-argument inflate
 * delegates with no parent. The full inflate inflates the layout, optionally adds it to the parent
 * and hands the root to bind. bind finds both children by id in a fixed order and fails fast with
 * the resource name of the first one absent.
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

public final class CampaignImageViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignImage;

  private CampaignImageViewPagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignImage) {
    this.rootView = rootView;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignImage = campaignImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root; the parent's addView
    // below does the attaching. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.campaign_image_view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the image, so when both are missing the exception names the
    // title's id.
    missingId: {
      id = R.id.campaign_hidden_title;
      TextView campaignHiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignHiddenTitle == null) {
        break missingId;
      }

      id = R.id.campaign_image;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is of another type throws
      // ClassCastException here.
      return new CampaignImageViewPagerLayoutBinding((FrameLayout) rootView, campaignHiddenTitle,
          campaignImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
