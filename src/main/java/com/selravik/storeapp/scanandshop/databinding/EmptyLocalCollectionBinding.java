/*
 * Abstract data-binding holder for the empty_local_collection layout: it exposes an icon, a header
 * text and the root ConstraintLayout, plus one bindable StoreNameViewModel. Every inflate and bind
 * overload passes the layout ID to ViewDataBinding's inflateInternal or bind. Overloads without a
 * component use DataBindingUtil's default component. A subclass supplies setStore, which keeps the
 * views in step with the store model.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.storeapp.scanandshop.R;

public abstract class EmptyLocalCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTextHeader;

  /**
   * The subclass fills this from binding slot 0, which is the layout root.
   */
  @NonNull
  public final ConstraintLayout shoppingListEmpty;

  /**
   * May be null; a subclass assigns it in setStore after registering for its change notifications.
   */
  @Bindable
  protected StoreNameViewModel mStore;

  protected EmptyLocalCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyIcon, TextView emptyTextHeader, ConstraintLayout shoppingListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyTextHeader = emptyTextHeader;
    this.shoppingListEmpty = shoppingListEmpty;
  }

  /**
   * Implementations store the model, listen to its storeName and valid properties and request a
   * rebind.
   */
  public abstract void setStore(@Nullable StoreNameViewModel store);

  @Nullable
  public StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given root and attach flag, as LayoutInflater.inflate does, and returns
    // the binding for the new tree.
    return ViewDataBinding.<EmptyLocalCollectionBinding>inflateInternal(inflater, R.layout.empty_local_collection, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyLocalCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attachment, the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<EmptyLocalCollectionBinding>inflateInternal(inflater, R.layout.empty_local_collection, null, false, component);
  }

  public static EmptyLocalCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyLocalCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from empty_local_collection, since the superclass
    // bind returns a general ViewDataBinding.
    return (EmptyLocalCollectionBinding)bind(component, view, R.layout.empty_local_collection);
  }
}
