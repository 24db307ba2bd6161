/*
 * Abstract data-binding holder for the checkout_help_content layout: it exposes five child views
 * and one bindable CheckoutHelpViewModel variable. Every static inflate and bind overload passes
 * the layout ID to ViewDataBinding's inflateInternal or bind, which creates the concrete binding.
 * Overloads that take no component use DataBindingUtil's default component. A subclass supplies
 * setCheckoutHelp, which stores the model, listens to it and schedules a rebind.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel;

public abstract class CheckoutHelpContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView additional;

  @NonNull
  public final TextView body;

  @NonNull
  public final LottieAnimationView headerImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView title;

  /**
   * May be null; a subclass assigns it in setCheckoutHelp after registering for the model's change
   * notifications, and getCheckoutHelp only reads it.
   */
  @Bindable
  protected CheckoutHelpViewModel mCheckoutHelp;

  protected CheckoutHelpContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView additional, TextView body, LottieAnimationView headerImage, Button nextButton,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additional = additional;
    this.body = body;
    this.headerImage = headerImage;
    this.nextButton = nextButton;
    this.title = title;
  }

  /**
   * Implementations store the model, subscribe to its property changes and request a rebind, so
   * the views show its values on the next binding pass.
   */
  public abstract void setCheckoutHelp(@Nullable CheckoutHelpViewModel checkoutHelp);

  @Nullable
  public CheckoutHelpViewModel getCheckoutHelp() {
    return mCheckoutHelp;
  }

  @NonNull
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, as
    // LayoutInflater.inflate does, and returns the binding for the new view tree.
    return ViewDataBinding.<CheckoutHelpContentBinding>inflateInternal(inflater, R.layout.checkout_help_content, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutHelpContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the returned binding's root is detached, and the
    // caller must add it to a container itself.
    return ViewDataBinding.<CheckoutHelpContentBinding>inflateInternal(inflater, R.layout.checkout_help_content, null, false, component);
  }

  public static CheckoutHelpContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutHelpContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind looks up the binding by layout ID and returns a general ViewDataBinding;
    // the cast assumes the view was inflated from checkout_help_content.
    return (CheckoutHelpContentBinding)bind(component, view, R.layout.checkout_help_content);
  }
}
