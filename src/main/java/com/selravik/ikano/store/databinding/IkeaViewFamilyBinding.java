/*
 * Declares the typed binding for R.layout.ikea_view_family, exposing the removeCard TextView and a
 * FamilyCardViewModel variable. setFamily is left to a subclass, and getFamily reads the stored
 * field. The static factories pass the layout id to ViewDataBinding, which inflates or binds the
 * view and returns the matching subclass instance.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.user.FamilyCardViewModel;

public abstract class IkeaViewFamilyBinding extends ViewDataBinding {
  @NonNull
  public final TextView removeCard;

  @Bindable
  protected FamilyCardViewModel mFamily;

  protected IkeaViewFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView removeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCard = removeCard;
  }

  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), so this overload matches the deprecated one
    // called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IkeaViewFamilyBinding>inflateInternal(inflater, R.layout.ikea_view_family, root, attachToRoot, component);
  }

  @NonNull
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IkeaViewFamilyBinding>inflateInternal(inflater, R.layout.ikea_view_family, null, false, component);
  }

  public static IkeaViewFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IkeaViewFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.ikea_view_family, because the binding
    // class is chosen from that layout id.
    return (IkeaViewFamilyBinding)bind(component, view, R.layout.ikea_view_family);
  }
}
