/*
 * Wraps the watching_product_button layout, whose root is the button itself. getRoot and
 * stockWatching hold the same Button object. inflate hands the inflated root to bind, which checks
 * it for null and casts it, with no child lookup.
 */
package com.selravik.kompis.instocksubscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.instocksubscription.R;

public final class WatchingProductButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button stockWatching;

  private WatchingProductButtonBinding(@NonNull Button rootView, @NonNull Button stockWatching) {
    this.rootView = rootView;
    this.stockWatching = stockWatching;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchingProductButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchingProductButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when attachToParent is true; a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.watching_product_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchingProductButtonBinding bind(@NonNull View rootView) {
    // Rejects a null root before the cast, which would otherwise pass null on silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a Button fails here with ClassCastException.
    Button stockWatching = (Button) rootView;

    return new WatchingProductButtonBinding((Button) rootView, stockWatching);
  }
}
