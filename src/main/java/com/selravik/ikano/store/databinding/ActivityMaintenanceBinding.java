/*
 * Base binding for activity_maintenance. It holds the two id'd views the concrete binding hands
 * over, plus the data variable that the concrete setData stores. Each static inflate overload
 * without a component fills in DataBindingUtil.getDefaultComponent() and ends in
 * ViewDataBinding.inflateInternal with the activity_maintenance layout id. The bind overloads do
 * the same through ViewDataBinding.bind for a view that is already inflated.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

/**
 * Binding for activity_maintenance: the notice text, the OK button and the customer service link.
 */
public abstract class ActivityMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnOk;

  @NonNull
  public final android.widget.TextView textCs;

  /**
   * Written only by the concrete setData. getData returns whatever was last set, or null before
   * any call.
   */
  @Bindable
  protected com.selravik.kompis.base.maintenance.MaintenanceModel mData;

  protected ActivityMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnOk,
      android.widget.TextView textCs) {
    // The count passed on sizes ViewDataBinding's table of watched observables; the concrete class
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.textCs = textCs;
  }

  public abstract void setData(@Nullable com.selravik.kompis.base.maintenance.MaintenanceModel data);

  @Nullable
  public com.selravik.kompis.base.maintenance.MaintenanceModel getData() {
    return mData;
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_maintenance and returns the binding created for it, cast
    // to this type. A non-null root with attachToRoot true adds the inflated view to root.
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is not attached and its layout_ attributes have
    // no parent to be resolved against.
    return ViewDataBinding.<ActivityMaintenanceBinding>inflateInternal(inflater, R.layout.activity_maintenance, null, false, component);
  }

  public static ActivityMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for the view to this type.
    return (ActivityMaintenanceBinding)bind(component, view, R.layout.activity_maintenance);
  }
}
