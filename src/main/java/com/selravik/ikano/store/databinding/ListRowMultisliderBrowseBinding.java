/*
 * Gives typed access to the four views of list_row_multislider_browse and holds the SliderModel
 * connected to it. The public final view fields are filled once, through the constructor, from
 * views the subclass finds in the inflated layout. mSlider is written by the subclass's setSlider
 * and read back by getSlider. The inflate and bind methods create or attach the binding for this
 * one layout, and the short overloads supply DataBindingUtil.getDefaultComponent() to the
 * deprecated Object-component versions.
 */
package com.selravik.ikano.store.databinding;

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

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.slider.model.SliderModel;

public abstract class ListRowMultisliderBrowseBinding extends ViewDataBinding {
  /**
   * Root container of the row; the subclass sets its visibility from the slider's item list.
   */
  @NonNull
  public final ConstraintLayout clPopularItems;

  /**
   * Found by ID only; nothing in the binding fills it, so callers set its adapter and items.
   */
  @NonNull
  public final RecyclerView rvMultiSliderItems;

  /**
   * Found by ID only, with no binding expression; callers set its text.
   */
  @NonNull
  public final TextView tvPopularItems;

  /**
   * Found by ID only, with no binding expression; any click handling is attached by callers.
   */
  @NonNull
  public final TextView tvViewAllPopularItems;

  /**
   * Read by the subclass in executeBindings to decide the row's visibility.
   */
  @Bindable
  protected SliderModel mSlider;

  /**
   * The subclass passes 0 as _localFieldCount and the views in this order, which differs from
   * their slot order in the bindings array.
   */
  protected ListRowMultisliderBrowseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPopularItems, RecyclerView rvMultiSliderItems,
      TextView tvPopularItems, TextView tvViewAllPopularItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPopularItems = clPopularItems;
    this.rvMultiSliderItems = rvMultiSliderItems;
    this.tvPopularItems = tvPopularItems;
    this.tvViewAllPopularItems = tvViewAllPopularItems;
  }

  /**
   * Implementations must store the value in mSlider, because getSlider reads only that field.
   */
  public abstract void setSlider(@Nullable SliderModel slider);

  @Nullable
  public SliderModel getSlider() {
    return mSlider;
  }

  @NonNull
  public static ListRowMultisliderBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate paths reach inflateInternal with the
    // same layout ID.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_multislider_browse, root, attachToRoot, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowMultisliderBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.list_row_multislider_browse into root, attaching it only when attachToRoot
    // is true, and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multislider_browse, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowMultisliderBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_multislider_browse, null, false, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowMultisliderBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the view without a parent; the caller attaches getRoot()
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multislider_browse, null, false, component);
  }

  public static ListRowMultisliderBrowseBinding bind(@NonNull View view) {
    // Delegates with the default component to the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.bind(view, component)
   *             instead
   */
  @Deprecated
  public static ListRowMultisliderBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_row_multislider_browse; otherwise the cast to this type fails.
    return (ListRowMultisliderBrowseBinding)bind(component, view, R.layout.list_row_multislider_browse);
  }
}
