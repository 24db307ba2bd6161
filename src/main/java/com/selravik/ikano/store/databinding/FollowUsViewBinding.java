/*
 * Wraps a social links card, a CardView root holding one RecyclerView; bind refuses a view tree
 * without that list.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FollowUsViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView socialRecyclerView;

  private FollowUsViewBinding(@NonNull CardView rootView,
      @NonNull RecyclerView socialRecyclerView) {
    this.rootView = rootView;
    this.socialRecyclerView = socialRecyclerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always gets the card itself; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.follow_us_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUsViewBinding bind(@NonNull View rootView) {
    int id;
    // The single required child is checked here; if it is missing, id still holds its id for the
    // error message.
    missingId: {
      id = R.id.social_recycler_view;
      RecyclerView socialRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialRecyclerView == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws.
      return new FollowUsViewBinding((CardView) rootView, socialRecyclerView);
    }
    // The message uses the resource name of the missing list, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
