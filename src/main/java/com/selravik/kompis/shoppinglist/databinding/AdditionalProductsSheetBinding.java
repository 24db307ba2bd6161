/*
 * Typed holder for the additional_products_sheet layout; it exposes no view fields and no
 * variables. Its inflate overloads route to ViewDataBinding.inflateInternal with
 * R.layout.additional_products_sheet, and its bind overloads wrap a view that was already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

/**
 * Binding for additional_products_sheet, which the module mapper lists; no screen inflates it yet.
 */
public abstract class AdditionalProductsSheetBinding extends ViewDataBinding {
  /**
   * The local field count is the number of observables the subclass tracks; the concrete subclass
   * passes 0.
   */
  protected AdditionalProductsSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware inflate paths end here with this layout's id.
    return ViewDataBinding.<AdditionalProductsSheetBinding>inflateInternal(inflater, R.layout.additional_products_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, and the caller
    // must add it to a container.
    return ViewDataBinding.<AdditionalProductsSheetBinding>inflateInternal(inflater, R.layout.additional_products_sheet, null, false, component);
  }

  public static AdditionalProductsSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalProductsSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the lookup build this layout's binding around the given view.
    return (AdditionalProductsSheetBinding)bind(component, view, R.layout.additional_products_sheet);
  }
}
