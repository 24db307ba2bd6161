/*
 * Wraps the watch_product_button layout, whose root view is itself the button. getRoot and
 * stockWatchProduct therefore return the same Button. inflate passes the inflated root to bind,
 * which rejects null and casts the root without any child lookup.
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

public final class WatchProductButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button stockWatchProduct;

  private WatchProductButtonBinding(@NonNull Button rootView, @NonNull Button stockWatchProduct) {
    this.rootView = rootView;
    this.stockWatchProduct = stockWatchProduct;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchProductButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchProductButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; the parent is only attached below,
    // and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.watch_product_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchProductButtonBinding bind(@NonNull View rootView) {
    // Stops a null root here, since the cast below would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a Button.
    Button stockWatchProduct = (Button) rootView;

    return new WatchProductButtonBinding((Button) rootView, stockWatchProduct);
  }
}
