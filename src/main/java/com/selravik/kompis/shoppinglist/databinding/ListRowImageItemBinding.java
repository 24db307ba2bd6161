/*
 * Declares the data-bound image row: three view references plus the bindable variables imageModel,
 * listener and position. The setters are abstract, so an implementing subclass decides how each
 * value change marks the row for rebinding. Every inflate and bind overload routes to the
 * list_row_image_item layout, and the overloads without a component argument pass
 * DataBindingUtil's default component. Callers set the variables after inflating and the subclass
 * reflects them in the views.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.slider.model.ImageModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.slider.adapter.ImageSliderAdapter;

public abstract class ListRowImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final ImageView ivImage;

  /**
   * Source of the row's text, colours, image URL and button type; it is also passed to the
   * listener when the row is clicked.
   */
  @Bindable
  protected ImageModel mImageModel;

  /**
   * Receives row clicks; while it is null, clicks are ignored.
   */
  @Bindable
  protected ImageSliderAdapter.ImageItemListener mListener;

  /**
   * Stored for the layout, but the shown implementation reads it in no binding expression.
   */
  @Bindable
  protected Integer mPosition;

  @NonNull
  public final TextView tvTitle;

  protected ListRowImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivButton, ImageView ivImage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivButton = ivButton;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  public abstract void setImageModel(@Nullable ImageModel imageModel);

  @Nullable
  public ImageModel getImageModel() {
    return mImageModel;
  }

  public abstract void setListener(@Nullable ImageSliderAdapter.ImageItemListener listener);

  @Nullable
  public ImageSliderAdapter.ImageItemListener getListener() {
    return mListener;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ListRowImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so both three-argument paths inflate the same
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout being registered to this binding class; inflateInternal
    // creates the concrete subclass.
    return (ListRowImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row is neither attached nor given parent LayoutParams.
    return (ListRowImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_item, null, false, component);
  }

  public static ListRowImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the view must come from list_row_image_item for the cast to
    // this type to hold.
    return (ListRowImageItemBinding)bind(component, view, R.layout.list_row_image_item);
  }
}
