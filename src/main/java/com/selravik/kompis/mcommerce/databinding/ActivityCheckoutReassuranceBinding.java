/*
 * Abstract Android data-binding class for the checkout reassurance layout. It keeps final
 * references to the scroll container, the options list and the toolbar, and it holds the bound
 * ReassuranceViewModel. The inflate overloads create the view tree from
 * R.layout.activity_checkout_reassurance, and the bind overloads attach to a view that already
 * exists. Both paths go through ViewDataBinding. A subclass must implement setReassurance, and
 * getReassurance reads the stored model back.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel;

public abstract class ActivityCheckoutReassuranceBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView reassuranceMainContent;

  @NonNull
  public final RecyclerView reassuranceOptionsRecyclerView;

  @NonNull
  public final IkeaToolBar toolbar;

  @Bindable
  protected ReassuranceViewModel mReassurance;

  /**
   * The subclass passes in views it has already located, and this constructor only stores them.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields to track.
   */
  protected ActivityCheckoutReassuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView reassuranceMainContent,
      RecyclerView reassuranceOptionsRecyclerView, IkeaToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reassuranceMainContent = reassuranceMainContent;
    this.reassuranceOptionsRecyclerView = reassuranceOptionsRecyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model in mReassurance and schedule a rebind, or the view is
   * never refreshed.
   */
  public abstract void setReassurance(@Nullable ReassuranceViewModel reassurance);

  @Nullable
  public ReassuranceViewModel getReassurance() {
    return mReassurance;
  }

  @NonNull
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or only measured against
    // it.
    return ViewDataBinding.<ActivityCheckoutReassuranceBinding>inflateInternal(inflater, R.layout.activity_checkout_reassurance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new tree is not attached to any parent.
    return ViewDataBinding.<ActivityCheckoutReassuranceBinding>inflateInternal(inflater, R.layout.activity_checkout_reassurance, null, false, component);
  }

  public static ActivityCheckoutReassuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutReassuranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout. The cast assumes the view
    // really comes from activity_checkout_reassurance.
    return (ActivityCheckoutReassuranceBinding)bind(component, view, R.layout.activity_checkout_reassurance);
  }
}
