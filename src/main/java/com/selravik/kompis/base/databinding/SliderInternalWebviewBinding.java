/*
 * Binds the internal web view slider layout: a RelativeLayout root holding a progress spinner, a
 * toolbar and a WebView. Inflation hands the root to bind, which resolves the three children by id
 * in that order and builds the binding only when all of them are present.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.IkeaToolBar;

public final class SliderInternalWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar purchaseSpinner;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final WebView webview;

  private SliderInternalWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar purchaseSpinner, @NonNull IkeaToolBar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.purchaseSpinner = purchaseSpinner;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderInternalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderInternalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it rather than the parent; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.slider_internal_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderInternalWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id set to the view just searched sends control to the message code below;
    // the toolbar is not looked up if purchase_spinner is absent.
    missingId: {
      id = R.id.purchase_spinner;
      ProgressBar purchaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires the inflated root to be a RelativeLayout, else the cast throws
      // ClassCastException.
      return new SliderInternalWebviewBinding((RelativeLayout) rootView, purchaseSpinner, toolbar,
          webview);
    }
    // A failing bind reports the resource name of the missing id in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
