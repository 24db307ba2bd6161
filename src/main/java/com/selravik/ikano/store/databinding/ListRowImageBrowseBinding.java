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

/**
 * Binding for list_row_image_browse. It exposes the three views that have ids, plus one slider
 * variable.
 */
public abstract class ListRowImageBrowseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clImageItems;

  @NonNull
  public final RecyclerView rvImageItems;

  @NonNull
  public final TextView tvImageItems;

  /**
   * In the implementation, this only decides whether clImageItems is shown.
   */
  @Bindable
  protected SliderModel mSlider;

  protected ListRowImageBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clImageItems, RecyclerView rvImageItems, TextView tvImageItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clImageItems = clImageItems;
    this.rvImageItems = rvImageItems;
    this.tvImageItems = tvImageItems;
  }

  /**
   * Abstract so the implementation can flag the change and schedule a rebind.
   */
  public abstract void setSlider(@Nullable SliderModel slider);

  @Nullable
  public SliderModel getSlider() {
    return mSlider;
  }

  @NonNull
  public static ListRowImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_image_browse, root, attachToRoot, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result holds only because this layout id's binding class is this one. Another layout id
    // here would not yield this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_browse, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.inflate(inflater, R.layout.list_row_image_browse, null, false, component)
   *             instead
   */
  @NonNull
  @Deprecated
  public static ListRowImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_row_image_browse, null, false, component);
  }

  public static ListRowImageBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as type Object so that it still compiles
   * in compatibility mode.
   * @deprecated Use DataBindingUtil.bind(view, component)
   *             instead
   */
  @Deprecated
  public static ListRowImageBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_row_image_browse layout for this cast to hold.
    return (ListRowImageBrowseBinding)bind(component, view, R.layout.list_row_image_browse);
  }
}
