/*
 * Declares the typed holder for the additional_item layout: four view references, plus a nullable
 * AdditionalItemViewModel slot that a subclass fills through setItem. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.additional_item. The bind overloads wrap a view
 * that was already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated component-taking variants only matter
 * to callers that supply their own component.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

/**
 * Binding for additional_item, one product card of the additional products list. The view holder
 * fills the card views by id.
 */
public abstract class AdditionalItemBinding extends ViewDataBinding {
  /**
   * The four view fields are final and assigned once in the constructor, so each keeps pointing at
   * the same view for the life of the binding.
   */
  @NonNull
  public final android.widget.TextView productDetailPriceValue;

  @NonNull
  public final android.widget.ImageView productIcon;

  @NonNull
  public final android.widget.TextView productName;

  @NonNull
  public final android.widget.TextView productType;

  /**
   * Holds whatever setItem last stored; getItem reads it, and the subclass's click handler reads
   * it when a click happens.
   */
  @Bindable
  protected com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel mItem;

  protected AdditionalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView productDetailPriceValue,
      android.widget.ImageView productIcon,
      android.widget.TextView productName,
      android.widget.TextView productType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productDetailPriceValue = productDetailPriceValue;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productType = productType;
  }

  /**
   * A subclass must store the model in mItem and schedule a rebind; passing null is accepted.
   */
  public abstract void setItem(@Nullable com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel item);

  @Nullable
  public com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Both parent-aware inflate paths end here; the layout id is what ties this binding type to
    // additional_item.
    return ViewDataBinding.<AdditionalItemBinding>inflateInternal(inflater, R.layout.additional_item, root, attachToRoot, component);
  }

  @NonNull
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<AdditionalItemBinding>inflateInternal(inflater, R.layout.additional_item, null, false, component);
  }

  public static AdditionalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the additional_item id lets the lookup build this layout's binding around a view
    // that was already inflated.
    return (AdditionalItemBinding)bind(component, view, R.layout.additional_item);
  }
}
