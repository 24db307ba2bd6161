/*
 * Binds a LinearLayout-rooted layout holding three TextViews: a title, a message and an OK
 * control. The inflate overloads inflate without attaching, optionally add the view to the parent,
 * and then hand the root to bind. bind looks up each child by ID and stops at the first one it
 * cannot find, naming that resource in the exception.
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

/**
 * <p>The Android data binding class for R.layout.dialog_ikea_closed.
 * <p>Concrete type is {@link android.widget.LinearLayout}.
 */
public final class DialogIkeaClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  private DialogIkeaClosedBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull TextView okButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIkeaClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIkeaClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of the parent, which is what bind expects. A
    // true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_ikea_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIkeaClosedBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up. When a lookup returns null, the break
    // leaves the block with the missing view's ID still in it, and that ID becomes the resource
    // name in the error message.
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new DialogIkeaClosedBinding((LinearLayout) rootView, messageText, okButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
