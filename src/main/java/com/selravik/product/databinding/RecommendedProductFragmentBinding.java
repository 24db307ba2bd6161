/*
 * Base type for the binding of the recommended_product_fragment layout. It holds eleven non-null
 * view references, the two bindable variables and the static factories. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads hand the layout id to ViewDataBinding.inflateInternal or bind, and
 * the result is cast to this type. The setters are abstract so that the subclass can mark its
 * dirty bits and request a rebind; the getters return the stored fields.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.product.R;

public abstract class RecommendedProductFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final Button shoppingCartLink;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvShowingProducts;

  /**
   * A boxed Boolean so it can hold null; the subclass treats null as false when it binds.
   */
  @Bindable
  protected Boolean mIsAppBarVisible;

  /**
   * A primitive int, so it reads 0 until setTotalProductCount is called.
   */
  @Bindable
  protected int mTotalProductCount;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are filled from the subclass's bindings array in the order of this parameter list.
   */
  protected RecommendedProductFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, ProgressBar changeStateProgressBar,
      RelativeLayout header, TextView headerText, TextView messageText, RecyclerView productCard,
      RelativeLayout progressBar, Button shoppingCartLink, Toolbar toolbar, TextView toolbarTitle,
      TextView tvShowingProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.changeStateProgressBar = changeStateProgressBar;
    this.header = header;
    this.headerText = headerText;
    this.messageText = messageText;
    this.productCard = productCard;
    this.progressBar = progressBar;
    this.shoppingCartLink = shoppingCartLink;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvShowingProducts = tvShowingProducts;
  }

  /**
   * Implementations only store the value and schedule a rebind; the views change on a later
   * executeBindings pass, not inside this call.
   */
  public abstract void setIsAppBarVisible(@Nullable Boolean isAppBarVisible);

  @Nullable
  public Boolean getIsAppBarVisible() {
    return mIsAppBarVisible;
  }

  public abstract void setTotalProductCount(int totalProductCount);

  public int getTotalProductCount() {
    return mTotalProductCount;
  }

  @NonNull
  public static RecommendedProductFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component so that callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendedProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view is created without a parent.
    return (RecommendedProductFragmentBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.recommended_product_fragment, null, false, component);
  }

  @NonNull
  public static RecommendedProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendedProductFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag is forwarded unchanged, so the inflated view is added to root only
    // when it is true.
    return (RecommendedProductFragmentBinding)ViewDataBinding.inflateInternal(inflater,
        R.layout.recommended_product_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecommendedProductFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommendedProductFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which concrete binding to create for a view already inflated
    // from this layout.
    return (RecommendedProductFragmentBinding)bind(component, view, R.layout.recommended_product_fragment);
  }
}
