/*
 * Holds typed references into the logout_toast_view layout, a LinearLayout root with one required
 * TextView below it. inflate builds the view tree and passes it to bind, which looks up the text
 * view by id and throws a NullPointerException naming the resource when that view is missing. The
 * root is exposed twice, through getRoot and as the loggedOut field.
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

public final class LogoutToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loggedOut;

  @NonNull
  public final TextView toastText;

  private LogoutToastViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loggedOut,
      @NonNull TextView toastText) {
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
  public static LogoutToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's layout parameters against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // below, so parent must then be non-null even though it is marked nullable.
    View root = inflater.inflate(R.layout.logout_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutToastViewBinding bind(@NonNull View rootView) {
    // The root itself serves as loggedOut, because the id lookup below only searches below the
    // root; a root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout loggedOut = (LinearLayout) rootView;

    int id = R.id.toast_text;
    TextView toastText = ViewBindings.findChildViewById(rootView, id);
    if (toastText == null) {
      // getResourceName turns the numeric id back into its resource name so the exception message
      // names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LogoutToastViewBinding((LinearLayout) rootView, loggedOut, toastText);
  }
}
