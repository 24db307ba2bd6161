/*
 * Binds a layout that inflates straight into a caller's container, exposing a camera overlay
 * CoordinatorLayout and a SurfaceView. inflate adds the layout's views to the given parent and
 * then binds against that parent, so getRoot returns the caller's container rather than a new
 * view. bind searches below whatever view it receives and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class FullscreenLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CoordinatorLayout cameraOverlayCoordinator;

  @NonNull
  public final SurfaceView surfaceViewFrame;

  private FullscreenLayoutBinding(@NonNull View rootView,
      @NonNull CoordinatorLayout cameraOverlayCoordinator,
      @NonNull SurfaceView surfaceViewFrame) {
    this.rootView = rootView;
    this.cameraOverlayCoordinator = cameraOverlayCoordinator;
    this.surfaceViewFrame = surfaceViewFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it, which is why the
    // parent, not the inflate result, is bound next.
    inflater.inflate(R.layout.fullscreen_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FullscreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, checking the camera overlay first, so a break leaves id on the
    // first missing view.
    missingId: {
      id = R.id.camera_overlay_coordinator;
      CoordinatorLayout cameraOverlayCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlayCoordinator == null) {
        break missingId;
      }

      id = R.id.surfaceViewFrame;
      SurfaceView surfaceViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewFrame == null) {
        break missingId;
      }

      return new FullscreenLayoutBinding(rootView, cameraOverlayCoordinator, surfaceViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
