/*
 * Holds typed references into the network_error_toast_view layout, a LinearLayout root with one
 * required TextView below it. inflate builds the tree and passes it to bind, which finds the text
 * view by id and throws a NullPointerException naming the resource if it is absent. The root is
 * returned by getRoot and is also stored in the loggedOut field.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class NetworkErrorToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loggedOut;

  @NonNull
  public final TextView toastText;

  private NetworkErrorToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loggedOut, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.loggedOut = loggedOut;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only in the next step, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.network_error_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorToastViewBinding bind(@NonNull View rootView) {
    // The loggedOut field is the root view itself, not a looked-up child; a root that is not a
    // LinearLayout fails with a ClassCastException.
    LinearLayout loggedOut = (LinearLayout) rootView;

    int id = R.id.toast_text;
    // The lookup searches below the root, so a toast_text id placed on the root itself would not
    // be found.
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      // The numeric id is turned back into its resource name so the exception message says which
      // view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new NetworkErrorToastViewBinding((LinearLayout) rootView, loggedOut, toastText);
  }
}
