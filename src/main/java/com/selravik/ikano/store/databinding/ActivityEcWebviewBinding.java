/*
 * Gives typed access to the views of the web view screen: a purchase spinner, a shopping-bag
 * status text, a toolbar and the web view itself, all found under the inflated root. Both inflate
 * overloads end in bind, which succeeds only when all four views are present.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.ui.IkeaToolBar;

public final class ActivityEcWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar purchaseSpinner;

  @NonNull
  public final TextView shoppingBagReady;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityEcWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar purchaseSpinner,
      @NonNull TextView shoppingBagReady, @NonNull IkeaToolBar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.purchaseSpinner = purchaseSpinner;
    this.shoppingBagReady = shoppingBagReady;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params come from the parent. The
    // root is then added by hand when attachToParent is true, which keeps the return value the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ec_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: purchase_spinner, shopping_bag_ready, toolbar, webview. id is
    // updated before each lookup, so a break reports the first absent view; for example, a layout
    // lacking both toolbar and webview reports toolbar.
    missingId: {
      id = R.id.purchase_spinner;
      ProgressBar purchaseSpinner = ViewBindings.findChildViewById(rootView, R.id.purchase_spinner);
      if (purchaseSpinner == null) {
        break missingId;
      }

      id = R.id.shopping_bag_ready;
      TextView shoppingBagReady = ViewBindings.findChildViewById(rootView, R.id.shopping_bag_ready);
      if (shoppingBagReady == null) {
        break missingId;
      }

      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so all four fields are non-null.
      return new ActivityEcWebviewBinding((RelativeLayout) rootView, purchaseSpinner,
          shoppingBagReady, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException carrying the resource name, never as a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
