/*
 * Holds typed references into the map_web_view layout, a FrameLayout root containing a WebView, a
 * progress spinner, a static image and a reload container with its own image and text. inflate
 * creates the tree and passes it to bind, which looks up the six child views by id in a fixed
 * order inside a labeled block. The first view that cannot be found breaks out of the block with
 * id still holding its value, and the code after the block turns that id into a resource name for
 * a NullPointerException. A binding is returned only when all six views were found.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class MapWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout storeMapReloadContainer;

  @NonNull
  public final ImageView storeMapReloadImage;

  @NonNull
  public final TextView storeMapReloadText;

  @NonNull
  public final ProgressBar storeMapSpinner;

  @NonNull
  public final WebView storeMapWebview;

  @NonNull
  public final ImageView storeStaticImage;

  private MapWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout storeMapReloadContainer, @NonNull ImageView storeMapReloadImage,
      @NonNull TextView storeMapReloadText, @NonNull ProgressBar storeMapSpinner,
      @NonNull WebView storeMapWebview, @NonNull ImageView storeStaticImage) {
    this.rootView = rootView;
    this.storeMapReloadContainer = storeMapReloadContainer;
    this.storeMapReloadImage = storeMapReloadImage;
    this.storeMapReloadText = storeMapReloadText;
    this.storeMapSpinner = storeMapSpinner;
    this.storeMapWebview = storeMapWebview;
    this.storeStaticImage = storeStaticImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not resolve the root's layout parameters against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_web_view, parent, false);
    // Attachment happens here rather than in the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapWebViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the value it held at the break is still
    // readable after the block ends.
    int id;
    missingId: {
      id = R.id.store_map_reload_container;
      LinearLayout storeMapReloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadContainer == null) {
        // If the reload container is missing, id still equals R.id.store_map_reload_container at
        // the break, and the exception names that view; later lookups never run.
        break missingId;
      }

      id = R.id.store_map_reload_image;
      ImageView storeMapReloadImage = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadImage == null) {
        // Example: the container is found but the reload image is absent, so id is
        // R.id.store_map_reload_image when control leaves the block.
        break missingId;
      }

      id = R.id.store_map_reload_text;
      TextView storeMapReloadText = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadText == null) {
        break missingId;
      }

      id = R.id.store_map_spinner;
      ProgressBar storeMapSpinner = ViewBindings.findChildViewById(rootView, id);
      if (storeMapSpinner == null) {
        break missingId;
      }

      id = R.id.store_map_webview;
      WebView storeMapWebview = ViewBindings.findChildViewById(rootView, id);
      if (storeMapWebview == null) {
        break missingId;
      }

      id = R.id.store_static_image;
      ImageView storeStaticImage = ViewBindings.findChildViewById(rootView, id);
      if (storeStaticImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with any other root type fails here with a
      // ClassCastException after all lookups succeed.
      return new MapWebViewBinding((FrameLayout) rootView, storeMapReloadContainer,
          storeMapReloadImage, storeMapReloadText, storeMapSpinner, storeMapWebview,
          storeStaticImage);
    }
    // Reached only through one of the breaks above, so id is always the first id that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
