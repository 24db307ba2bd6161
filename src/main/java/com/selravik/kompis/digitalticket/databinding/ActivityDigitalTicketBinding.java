/*
 * View binding for the digital ticket activity layout, whose one required child is the content
 * FrameLayout. inflate adds the layout straight into the given parent and then binds from that
 * parent, so the parent becomes the root. bind looks the FrameLayout up under any root and throws,
 * naming the missing id, when it is absent.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.digitalticket.R;

public final class ActivityDigitalTicketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityDigitalTicketBinding(@NonNull View rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the annotation does not stop a null, and the layout is always
    // attached to parent, which then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.activity_digital_ticket, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityDigitalTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves the labeled block, so one throw reports the resource name of
      // whichever id failed.
      if (content == null) {
        break missingId;
      }

      return new ActivityDigitalTicketBinding(rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
