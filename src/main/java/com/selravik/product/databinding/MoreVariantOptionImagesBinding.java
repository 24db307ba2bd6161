/*
 * Declares the data-binding contract for the more_variant_option_images layout. It exposes the
 * layout's ConstraintLayout and two bindable variables: a nullable Integer position and a
 * PlpVariantThumbnail variant. The setters are abstract for a concrete binding to implement, and
 * the getters only return the stored fields. Static inflate and bind overloads create the binding
 * or attach it to an existing view, and fall back to DataBindingUtil's default component when none
 * is given.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.PlpVariantThumbnail;
import com.selravik.product.R;

public abstract class MoreVariantOptionImagesBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  /**
   * A boxed Integer, so unlike an int position it can be null until it is set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected PlpVariantThumbnail mVariant;

  /**
   * Forwards the component, root and count of observed local fields to ViewDataBinding, then keeps
   * the ConstraintLayout reference.
   */
  protected MoreVariantOptionImagesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
  }

  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setVariant(PlpVariantThumbnail variant);

  public PlpVariantThumbnail getVariant() {
    return mVariant;
  }

  @NonNull
  public static MoreVariantOptionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil.getDefaultComponent() so that default adapters apply without the
    // caller passing a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreVariantOptionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.more_variant_option_images and returns the binding, typed
    // by the type argument.
    return ViewDataBinding.<MoreVariantOptionImagesBinding>inflateInternal(inflater, R.layout.more_variant_option_images, root, attachToRoot, component);
  }

  @NonNull
  public static MoreVariantOptionImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreVariantOptionImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<MoreVariantOptionImagesBinding>inflateInternal(inflater, R.layout.more_variant_option_images, null, false, component);
  }

  public static MoreVariantOptionImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreVariantOptionImagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from more_variant_option_images.
    return (MoreVariantOptionImagesBinding)bind(component, view, R.layout.more_variant_option_images);
  }
}
