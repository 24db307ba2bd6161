/*
 * Declares the data-bound form of R.layout.family_card. It has no directly referenced views and
 * exposes a single FamilyCardViewModel variable called family. Each inflate and bind overload
 * funnels into ViewDataBinding with this layout's ID. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import com.selravik.kompis.user.FamilyCardViewModel;

public abstract class FamilyCardBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setFamily. getFamily returns it as is, so it is null until the
   * first setFamily call.
   */
  @Bindable
  protected FamilyCardViewModel mFamily;

  /**
   * No view arguments are taken because the subclass binds the included layout itself.
   */
  protected FamilyCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyCardBinding>inflateInternal(inflater, R.layout.family_card, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This path has no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<FamilyCardBinding>inflateInternal(inflater, R.layout.family_card, null, false, component);
  }

  public static FamilyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FamilyCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.family_card being a subclass of this
    // type.
    return (FamilyCardBinding)bind(component, view, R.layout.family_card);
  }
}
