/*
 * Holds the views of campaign_link_item: a LinearLayout root with a selectArrow ImageView and a
 * title TextView. inflate builds the layout, adds it to a parent only when asked and passes the
 * root to bind. bind fetches the two children by id and throws NullPointerException with the
 * resource name of whichever is missing first.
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

public final class CampaignLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final TextView title;

  private CampaignLinkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.selectArrow = selectArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives back the item root itself. A later addView attaches it
    // when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.campaign_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run arrow first, then title. The break out of this block carries the failing id to
    // the error code below.
    missingId: {
      id = R.id.select_arrow;
      ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout root.
      return new CampaignLinkItemBinding((LinearLayout) rootView, selectArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
