/*
 * Declares the data-bound slider row, which holds one SliderModel variable and three view
 * references: the container, a RecyclerView and a title TextView. setSlider is abstract, so the
 * implementing subclass controls what a new slider changes and when. Every inflate and bind
 * overload targets the list_row_image_layout layout, and those without a component argument use
 * DataBindingUtil's default component. The RecyclerView and TextView are exposed for the caller to
 * fill.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.shoppinglist.R;

public abstract class ListRowImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImageItems;

  @NonNull
  public final RecyclerView rvImageItems;

  /**
   * The slider whose image list decides whether the row is shown.
   */
  @Bindable
  protected SliderModel mSlider;

  @NonNull
  public final TextView tvImageItems;

  protected ListRowImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageItems, RecyclerView rvImageItems, TextView tvImageItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageItems = clImageItems;
    this.rvImageItems = rvImageItems;
    this.tvImageItems = tvImageItems;
  }

  public abstract void setSlider(@Nullable SliderModel slider);

  @Nullable
  public SliderModel getSlider() {
    return mSlider;
  }

  @NonNull
  public static ListRowImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the deprecated one inflate the same layout
    // with the same setup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the concrete subclass registered for this layout, which the cast
    // relies on.
    return (ListRowImageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no parent LayoutParams.
    return (ListRowImageLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_layout, null, false, component);
  }

  public static ListRowImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowImageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must come from list_row_image_layout, otherwise the cast to this type does
    // not hold.
    return (ListRowImageLayoutBinding)bind(component, view, R.layout.list_row_image_layout);
  }
}
