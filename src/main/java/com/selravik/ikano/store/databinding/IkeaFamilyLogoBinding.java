/*
 * Holds references to the three TextViews of R.layout.ikea_family_logo under a RelativeLayout
 * root. bind resolves them in order and throws with the resource name of the first id not found.
 * inflate creates the tree detached and routes it through bind, attaching it to the parent only
 * afterwards.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class IkeaFamilyLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ikeaFamilyText1;

  @NonNull
  public final TextView ikeaFamilyText2;

  @NonNull
  public final TextView registeredMark;

  private IkeaFamilyLogoBinding(@NonNull RelativeLayout rootView, @NonNull TextView ikeaFamilyText1,
      @NonNull TextView ikeaFamilyText2, @NonNull TextView registeredMark) {
    this.rootView = rootView;
    this.ikeaFamilyText1 = ikeaFamilyText1;
    this.ikeaFamilyText2 = ikeaFamilyText2;
    this.registeredMark = registeredMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaFamilyLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaFamilyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // requires, while parent still provides layout params.
    View root = inflater.inflate(R.layout.ikea_family_logo, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaFamilyLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ikea_family_text_1;
      TextView ikeaFamilyText1 = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyText1 == null) {
        break missingId;
      }

      id = R.id.ikea_family_text_2;
      TextView ikeaFamilyText2 = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyText2 == null) {
        break missingId;
      }

      id = R.id.registered_mark;
      TextView registeredMark = ViewBindings.findChildViewById(rootView, id);
      if (registeredMark == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new IkeaFamilyLogoBinding((RelativeLayout) rootView, ikeaFamilyText1, ikeaFamilyText2,
          registeredMark);
    }
    // id holds the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
