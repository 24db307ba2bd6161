/*
 * Base binding for activity_vision_mlkit. It stores the ten views that the concrete binding pulls
 * from its mapped array. It has no layout variables, so it declares no setters or getters. The
 * static inflate overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * end in ViewDataBinding.inflateInternal with this layout's id, and the bind overloads wrap an
 * already inflated view the same way. Callers reach the views through the public final fields,
 * which are each set once in the constructor.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

/**
 * Binding for activity_vision_mlkit: the camera preview, the scan controls and the cart button.
 */
public abstract class ActivityVisionMlkitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnScan;

  @NonNull
  public final android.widget.ImageView btnStoreCart;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.ImageView ivInfoIcon;

  @NonNull
  public final android.widget.ImageView ivScan;

  @NonNull
  public final androidx.camera.view.PreviewView previewView;

  @NonNull
  public final android.widget.FrameLayout scannerContainer;

  @NonNull
  public final android.widget.TextView tvEnterArticle;

  @NonNull
  public final android.widget.TextView tvProductCount;

  @NonNull
  public final android.widget.TextView tvScanHelpMessage;

  /**
   * The parameters follow the alphabetical order of the field names, not layout order, and the
   * concrete binding must pass its array slots in this same order. A mismatch gives a cast failure
   * or, between two views of the same type, a swapped field.
   */
  protected ActivityVisionMlkitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnScan,
      android.widget.ImageView btnStoreCart,
      android.widget.ImageButton closeButton,
      android.widget.ImageView ivInfoIcon,
      android.widget.ImageView ivScan,
      androidx.camera.view.PreviewView previewView,
      android.widget.FrameLayout scannerContainer,
      android.widget.TextView tvEnterArticle,
      android.widget.TextView tvProductCount,
      android.widget.TextView tvScanHelpMessage) {
    // _localFieldCount sizes ViewDataBinding's table of watched observables; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnScan = btnScan;
    this.btnStoreCart = btnStoreCart;
    this.closeButton = closeButton;
    this.ivInfoIcon = ivInfoIcon;
    this.ivScan = ivScan;
    this.previewView = previewView;
    this.scannerContainer = scannerContainer;
    this.tvEnterArticle = tvEnterArticle;
    this.tvProductCount = tvProductCount;
    this.tvScanHelpMessage = tvScanHelpMessage;
  }

  @NonNull
  public static ActivityVisionMlkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisionMlkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_vision_mlkit and returns the binding created for it, cast
    // to this type. A non-null root with attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ActivityVisionMlkitBinding>inflateInternal(inflater, R.layout.activity_vision_mlkit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVisionMlkitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVisionMlkitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and its layout_ attributes have
    // no parent to be resolved against.
    return ViewDataBinding.<ActivityVisionMlkitBinding>inflateInternal(inflater, R.layout.activity_vision_mlkit, null, false, component);
  }

  public static ActivityVisionMlkitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVisionMlkitBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view to this type.
    return (ActivityVisionMlkitBinding)bind(component, view, R.layout.activity_vision_mlkit);
  }
}
