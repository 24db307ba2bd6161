/*
 * Holds all seven views of campaign_view_fragment_layout under its LinearLayout root: four
 * TextViews (details, header, hidden title, title), the campaignIcon ImageView and two
 * LinearLayout containers, compaignLinkLayout and internalLinksLayout. Callers go through inflate,
 * which may add the root to a parent, or straight to bind with an existing view. bind resolves the
 * children one by one in a fixed order, and construction happens only when all seven are found.
 * Otherwise a NullPointerException names the first id missing, so the check order decides which id
 * is reported when several are absent.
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

public final class CampaignViewFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignDetails;

  @NonNull
  public final TextView campaignHeader;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignIcon;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final LinearLayout compaignLinkLayout;

  @NonNull
  public final LinearLayout internalLinksLayout;

  private CampaignViewFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignDetails, @NonNull TextView campaignHeader,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignIcon,
      @NonNull TextView campaignTitle, @NonNull LinearLayout compaignLinkLayout,
      @NonNull LinearLayout internalLinksLayout) {
    this.rootView = rootView;
    this.campaignDetails = campaignDetails;
    this.campaignHeader = campaignHeader;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignIcon = campaignIcon;
    this.campaignTitle = campaignTitle;
    this.compaignLinkLayout = compaignLinkLayout;
    this.internalLinksLayout = internalLinksLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the method gets its own root back. The manual addView
    // below then attaches it, and it requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_view_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, with id still holding that view's id. For
    // example, a layout without the icon and without the title reports the icon, because
    // campaign_icon is checked before campaign_title.
    missingId: {
      id = R.id.campaign_details;
      TextView campaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetails == null) {
        break missingId;
      }

      id = R.id.campaign_header;
      TextView campaignHeader = ViewBindings.findChildViewById(rootView, id);
      if (campaignHeader == null) {
        break missingId;
      }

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

      id = R.id.campaign_title;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      // The two LinearLayouts come last, so a missing container is reported only after all text
      // and image views are found.
      id = R.id.compaign_link_layout;
      LinearLayout compaignLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (compaignLinkLayout == null) {
        break missingId;
      }

      id = R.id.internal_links_layout;
      LinearLayout internalLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalLinksLayout == null) {
        break missingId;
      }

      // All seven references are passed in one call, so the holder is never left partly filled.
      // The root must be a LinearLayout, or the cast throws.
      return new CampaignViewFragmentLayoutBinding((LinearLayout) rootView, campaignDetails,
          campaignHeader, campaignHiddenTitle, campaignIcon, campaignTitle, compaignLinkLayout,
          internalLinksLayout);
    }
    // id holds the view that failed, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
