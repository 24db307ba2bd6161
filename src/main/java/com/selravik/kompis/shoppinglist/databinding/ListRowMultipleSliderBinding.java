/*
 * Declares the row that hosts a horizontal list of slider items: a container, a RecyclerView and
 * two text views, plus one bindable SliderModel variable. Static factories inflate
 * list_row_multiple_slider, or bind to an existing view, through ViewDataBinding and cast the
 * result to this type. The concrete subclass implements setSlider and turns the slider into view
 * state.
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

public abstract class ListRowMultipleSliderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPopularItems;

  @NonNull
  public final RecyclerView rvMultiSliderItems;

  @NonNull
  public final TextView tvPopularItems;

  @NonNull
  public final TextView tvViewAllPopularItems;

  /**
   * Holds the last slider passed to setSlider; it is null until one is set.
   */
  @Bindable
  protected SliderModel mSlider;

  /**
   * Views are assigned by position. The subclass passes them in from the slots it located, so the
   * parameter order must stay in step with those slots.
   */
  protected ListRowMultipleSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPopularItems, RecyclerView rvMultiSliderItems, TextView tvPopularItems,
      TextView tvViewAllPopularItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPopularItems = clPopularItems;
    this.rvMultiSliderItems = rvMultiSliderItems;
    this.tvPopularItems = tvPopularItems;
    this.tvViewAllPopularItems = tvViewAllPopularItems;
  }

  public abstract void setSlider(@Nullable SliderModel slider);

  @Nullable
  public SliderModel getSlider() {
    return mSlider;
  }

  /**
   * Delegates with the default binding component. With attachToRoot true, the row is added to
   * root.
   */
  @NonNull
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListRowMultipleSliderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multiple_slider, root, attachToRoot, component);
  }

  /**
   * With no parent, the row is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ListRowMultipleSliderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_row_multiple_slider, null, false, component);
  }

  /**
   * The view must have been inflated from list_row_multiple_slider, because the binding lookup is
   * keyed on that layout id.
   */
  public static ListRowMultipleSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowMultipleSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowMultipleSliderBinding)bind(component, view, R.layout.list_row_multiple_slider);
  }
}
