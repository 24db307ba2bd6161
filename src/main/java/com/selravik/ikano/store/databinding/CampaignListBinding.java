/*
 * Gives typed access to the single ListView, campaignAllList, inside the LinearLayout root of
 * campaign_list. inflate inflates it without attaching, adds it to the parent on request and calls
 * bind. bind finds the list by id or throws NullPointerException naming that id.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class CampaignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView campaignAllList;

  private CampaignListBinding(@NonNull LinearLayout rootView, @NonNull ListView campaignAllList) {
    this.rootView = rootView;
    this.campaignAllList = campaignAllList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the return value is the list layout's root; the following addView needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup still uses the labeled block, so a null list breaks out with id set for the
    // error message.
    missingId: {
      id = R.id.campaign_all_list;
      ListView campaignAllList = ViewBindings.findChildViewById(rootView, id);
      if (campaignAllList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CampaignListBinding((LinearLayout) rootView, campaignAllList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
