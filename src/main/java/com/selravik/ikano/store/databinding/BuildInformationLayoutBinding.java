/*
 * Holds typed references to the LinearLayout root of build_information_layout and its two
 * TextViews, enviroment and serverUrl. Both inflate overloads lead to bind, which looks up each
 * child by id and builds the holder, or throws NullPointerException naming the first id not found.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class BuildInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enviroment;

  @NonNull
  public final TextView serverUrl;

  private BuildInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enviroment, @NonNull TextView serverUrl) {
    this.rootView = rootView;
    this.enviroment = enviroment;
    this.serverUrl = serverUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. The parent is adding it afterwards only on request. If attachToParent is
    // true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.build_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out with id still holding the id it was
    // looking for, so a single error path below reports the right name.
    missingId: {
      id = R.id.enviroment;
      TextView enviroment = ViewBindings.findChildViewById(rootView, id);
      if (enviroment == null) {
        break missingId;
      }

      id = R.id.server_url;
      TextView serverUrl = ViewBindings.findChildViewById(rootView, id);
      if (serverUrl == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BuildInformationLayoutBinding((LinearLayout) rootView, enviroment, serverUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
