/*
 * Binds the social_item layout, whose root is a single ImageView. It exposes that view twice,
 * through getRoot and as socialIcon, and both refer to the same object.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

public final class SocialItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; it is kept as a named field so callers can set the image without
   * casting getRoot.
   */
  @NonNull
  public final ImageView socialIcon;

  private SocialItemBinding(@NonNull ImageView rootView, @NonNull ImageView socialIcon) {
    this.rootView = rootView;
    this.socialIcon = socialIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by the explicit addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no child lookups that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the icon, so no id lookup happens, and the only failures possible are
    // the null check and the cast.
    ImageView socialIcon = (ImageView) rootView;
    return new SocialItemBinding((ImageView) rootView, socialIcon);
  }
}
